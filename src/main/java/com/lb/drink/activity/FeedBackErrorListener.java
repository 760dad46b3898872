package com.lb.drink.activity;

import com.android.volley.aa;

final class FeedBackErrorListener implements com.android.volley.u {
	final ActivityFeedBack feedBackActivity;

	FeedBackErrorListener(ActivityFeedBack activityfeedback) {
		super();
		feedBackActivity = activityfeedback;
	}

	@Override
	public final void a(aa aa) {
		ActivityFeedBack.handleFeedBackResult(feedBackActivity, false);
	}
}
