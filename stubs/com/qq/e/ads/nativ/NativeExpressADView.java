// Stand-in for the ad network's SDK (not rebuilt): the view of a native ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

public class NativeExpressADView extends View {

	public NativeExpressADView(Context context) {
		super(context);
	}

	public void destroy() {
	}

	public void render() {
	}
}
