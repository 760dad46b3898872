package com.lb.drink.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.csj.eyesee.R;
import com.lb.drink.download.DownloadManager;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateResponseListener implements Response.Listener<JSONObject> {
	final ActivityMenu menu;

	UpdateResponseListener(ActivityMenu activitymenu) {
		super();
		menu = activitymenu;
	}

	@Override
	public final void onResponse(JSONObject jsonobject) {
		int i = -1;
		String url = null;
	
		try {
			i = jsonobject.getInt("code");
			url = jsonobject.getString("url");

		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}

		if (menu.loadingDialog != null) {
			menu.loadingDialog.dismiss();
		}

		if (i == -1) {
			menu.showToast(R.string.request_failed);
		} else if (i == 0 || TextUtils.isEmpty(url)) {
			menu.showToast(R.string.update_not_requested);
		} else {
			String s = (new StringBuilder()).append(menu.getString(R.string.app_name)).append(".apk").toString();
			DownloadManager.getInstance().addUrl(url, s);
		}
	}
}
