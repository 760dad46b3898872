/*
 * Converts dp to whole pixels by display density: 3 dp at 1.5 gives 5.
 */
package com.lb.drink.util;

import android.content.Context;

public final class DisplayUtil {

	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
