/*
 * On each click of the more icon, starts the activity's next-screen animation and creates a fresh
 * interstitial ad request whose listener shows the ad once it loads.
 */
package com.lb.drink.overlay;

import android.view.View;

import com.lb.drink.activity.ActivityMain;
import com.qq.e.ads.interstitial.InterstitialAD;

final class MoreClickListener implements View.OnClickListener {
	final MainMenuHandler menu;
	private final ActivityMain activity;

	MoreClickListener(MainMenuHandler menu, ActivityMain activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showNextWithAnimation();
		InterstitialAD iad = new InterstitialAD(MainMenuHandler.activity,
				"YOUR_APP_ID", "YOUR_PLACEMENT_ID");
		iad.setADListener(new com.lb.drink.overlay.InterstitialAdListener(menu, iad));
		iad.loadAD();
	}
}
