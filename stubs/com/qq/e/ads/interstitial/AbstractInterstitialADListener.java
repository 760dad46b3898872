// Stand-in for the ad network's SDK (not rebuilt): the interstitial ad listener.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {

	public abstract void onADReceive();

	public abstract void onNoAD(int errorCode);
}
