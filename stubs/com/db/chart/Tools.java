// Stand-in for the WilliamChart library: unit conversion.
package com.db.chart;

import android.content.res.Resources;

public class Tools {

	/** Converts dp to pixels. */
	public static float fromDpToPx(float dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}
}
