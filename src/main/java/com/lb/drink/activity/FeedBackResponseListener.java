package com.lb.drink.activity;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedBackResponseListener implements com.android.volley.v {
	final ActivityFeedBack feedBackActivity;

	FeedBackResponseListener(ActivityFeedBack activityfeedback) {
		super();
		feedBackActivity = activityfeedback;
	}

	@Override
	public final void a(Object obj) {
		JSONObject jsonobject = (JSONObject) obj;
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
