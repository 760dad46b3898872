/*
 * Ad callback for one interstitial request: it shows the ad as soon as it has loaded and only logs
 * the error code when no ad is available.
 */
package com.lb.drink.overlay;

import android.util.Log;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

final class InterstitialAdListener extends AbstractInterstitialADListener{
	final MainMenuHandler menu;
	private final InterstitialAD iad;
	
	InterstitialAdListener(MainMenuHandler menu, InterstitialAD iad) {
		this.menu = menu;
		this.iad = iad;
	}
	
	@Override
	public final void onADReceive() {
		iad.show();
	}
	
	@Override
	public final void onNoAD(int errorCode) {
        //加载广告失败
        Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + errorCode);
    }
}
