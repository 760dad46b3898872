// Stand-in for the ad network's SDK (not rebuilt): there is no network, so every load answers "no ad".
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {

	/** The error code of "no ad". */
	public static final int NO_AD = 5004;

	public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
			SplashADListener listener, int fetchDelay) {
		listener.onNoAD(NO_AD);
	}
}
