/*
 * Volley success callback for the update check: reads code and url from the JSON, dismisses any
 * loading dialog, then either shows a toast or hands the url to DownloadManager to fetch the app's
 * apk.
 */
package com.lb.drink.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.csj.eyesee.R;
import com.lb.drink.download.DownloadManager;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateResponseListener implements Response.Listener<JSONObject> {
	final ActivityMenu menu;

	UpdateResponseListener(ActivityMenu activityMenu) {
		super();
		menu = activityMenu;
	}

	@Override
	public final void onResponse(JSONObject jsonObject) {
		// Both keys share one try block: a missing code keeps -1 and shows request failed, while a
		// valid code with a missing url leaves url null and lands in the not-requested branch.
		int code = -1;
		String url = null;
	
		try {
			code = jsonObject.getInt("code");
			url = jsonObject.getString("url");

		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
		}

		if (menu.loadingDialog != null) {
			menu.loadingDialog.dismiss();
		}

		if (code == -1) {
			menu.showToast(R.string.request_failed);
		} else if (code == 0 || TextUtils.isEmpty(url)) {
			menu.showToast(R.string.update_not_requested);
		} else {
			// The download is saved under the app name plus .apk.
			String fileName = menu.getString(R.string.app_name) + ".apk";
			DownloadManager.getInstance().addUrl(url, fileName);
		}
	}
}
