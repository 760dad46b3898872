/*
 * Volley error callback for the update check: dismisses the menu's loading dialog if it exists and
 * shows a request-failed toast.
 */
package com.lb.drink.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.csj.eyesee.R;

final class UpdateErrorListener implements Response.ErrorListener {
	final ActivityMenu menu;

	UpdateErrorListener(ActivityMenu activityMenu) {
		super();
		menu = activityMenu;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// Null check because loadingDialog is only created by UpdateToggleListener.
		if (menu.loadingDialog != null) {
			menu.loadingDialog.dismiss();
		}

		menu.showToast(R.string.request_failed);
	}
}
