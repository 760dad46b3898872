// Stand-in for the ad network's SDK (not rebuilt): there is no network, so every load answers "no ad".
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.ads.splash.SplashAD;

public class InterstitialAD {

	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		listener.onNoAD(SplashAD.NO_AD);
	}

	public void show() {
	}
}
