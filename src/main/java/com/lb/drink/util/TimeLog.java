/*
 * Logs elapsed milliseconds. mark sets the start time, and logElapsed prints the time since the
 * last mark or log, then resets the start.
 */
package com.lb.drink.util;

import android.util.Log;

/**
 * <p/>
 * 耗时日志记录器
 */
public final class TimeLog {

	private static long lastTime = 0L;

	public static void mark() {
		lastTime = System.currentTimeMillis();
	}

	public static void logElapsed(String tag) {
		long current = System.currentTimeMillis();
		Log.i(tag, "耗时: " + (current - lastTime));
		lastTime = current;
	}

}
