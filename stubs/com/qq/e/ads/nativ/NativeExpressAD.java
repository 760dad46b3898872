// Stand-in for the ad network's SDK (not rebuilt): there is no network, so every load answers "no ad".
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.splash.SplashAD;

import java.util.List;

public class NativeExpressAD {

	private final NativeExpressADListener listener;

	public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls onNoAD synchronously and ignores count; the real SDK answers later, after a network
	 * request.
	 */
	public void loadAD(int count) {
		listener.onNoAD(SplashAD.NO_AD);
	}

	public interface NativeExpressADListener {

		void onADLoaded(List<NativeExpressADView> adList);

		void onRenderSuccess(NativeExpressADView view);

		void onRenderFail(NativeExpressADView view);

		void onADExposure(NativeExpressADView view);

		void onADClicked(NativeExpressADView view);

		void onADClosed(NativeExpressADView view);

		void onADLeftApplication(NativeExpressADView view);

		void onADOpenOverlay(NativeExpressADView view);

		void onNoAD(int errorCode);
	}
}
