// Stand-in for the ad network's SDK (not rebuilt): the splash ad listener.
package com.qq.e.ads.splash;

public interface SplashADListener {

	void onADClicked();

	void onADDismissed();

	void onADPresent();

	void onADTick(long millisUntilFinished);

	void onNoAD(int errorCode);
}
