/*
 * Volley success callback for a feedback request; the reply counts as success only when its JSON
 * holds integer code 1.
 */
package com.lb.drink.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedBackResponseListener implements Response.Listener<JSONObject> {
	final ActivityFeedBack feedBackActivity;

	FeedBackResponseListener(ActivityFeedBack activityFeedBack) {
		super();
		feedBackActivity = activityFeedBack;
	}

	@Override
	public final void onResponse(JSONObject jsonObject) {
		// A missing or non-integer code leaves 0, so such replies are reported as failures rather
		// than thrown.
		int code = 0;
		boolean success = false;

		try {
			code = jsonObject.getInt("code");
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
		}

		if (code == 1) {
			success = true;
		}
		ActivityFeedBack.handleFeedBackResult(feedBackActivity, success);
	}
}
