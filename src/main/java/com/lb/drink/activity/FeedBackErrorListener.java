/*
 * Volley error callback for a feedback request; any error is passed to ActivityFeedBack's static
 * result handler as a failure for the held activity.
 */
package com.lb.drink.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FeedBackErrorListener implements Response.ErrorListener {
	final ActivityFeedBack feedBackActivity;

	FeedBackErrorListener(ActivityFeedBack activityFeedBack) {
		super();
		feedBackActivity = activityFeedBack;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		ActivityFeedBack.handleFeedBackResult(feedBackActivity, false);
	}
}
