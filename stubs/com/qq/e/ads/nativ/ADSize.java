// Stand-in for the ad network's SDK (not rebuilt): the size of a native ad.
package com.qq.e.ads.nativ;

public class ADSize {

	public ADSize(int width, int height) {
	}
}
