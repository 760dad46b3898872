// Stand-in for the WilliamChart library: unit conversion.
package com.db.chart;

import android.content.res.Resources;

public class a_2 {

	/** Converts dp to pixels. */
	public static float a(float dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}
}
