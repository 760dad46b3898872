package com.lb.drink.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedBackResponseListener implements Response.Listener<JSONObject> {
	final ActivityFeedBack feedBackActivity;

	FeedBackResponseListener(ActivityFeedBack activityfeedback) {
		super();
		feedBackActivity = activityfeedback;
	}

	@Override
	public final void onResponse(JSONObject jsonobject) {
		int i = 0;
		boolean flag = false;

		try {
			i = jsonobject.getInt("code");
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}

		if (i == 1) {
			flag = true;
		}
		ActivityFeedBack.handleFeedBackResult(feedBackActivity, flag);
	}
}
