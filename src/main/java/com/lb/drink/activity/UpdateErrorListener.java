package com.lb.drink.activity;

import com.android.volley.aa;
import com.csj.eyesee.R;

final class UpdateErrorListener implements com.android.volley.u {
	final ActivityMenu menu;

	UpdateErrorListener(ActivityMenu activitymenu) {
		super();
		menu = activitymenu;
	}

	@Override
	public final void a(aa aa) {
		if (menu.loadingDialog != null) {
			menu.loadingDialog.dismiss();
		}

		menu.showToast(R.string.request_failed);
	}
}
