/*
 * Reads and writes int and boolean values in the private "config" shared preferences file. The
 * file is always looked up through the application context, and the last instance is kept in a
 * static field. Writes use commit, so they finish synchronously before the method returns.
 */
package com.lb.drink.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用于存储配置信息
 */
public final class ConfigPrefs {
	private static SharedPreferences prefs;

	public static int getIntPref(Context context, String key, int def) {
		prefs = getPrefs(context);
		return prefs.getInt(key, def);
	}

	private static SharedPreferences getPrefs(Context context) {
		// Using the application context keeps the static field from holding a reference to an
		// activity or service.
		final Context appContext = context.getApplicationContext();
		return prefs = appContext.getSharedPreferences("config",
				Context.MODE_PRIVATE);
	}
	
	
	public static void putBoolPref(Context context, String key, boolean value) {
		final SharedPreferences.Editor editor = editor(context);
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static boolean getBoolPref(Context context,String key) {
		prefs = getPrefs(context);
		// Boolean keys default to true, so a flag that was never written, such as the filter key,
		// reads as on.
		return prefs.getBoolean(key, true);
	}

	
	
	private static SharedPreferences.Editor editor(Context context) {
		return getPrefs(context).edit();
	}
	public static void putIntPref(Context context, String key, int value) {
		final SharedPreferences.Editor editor = editor(context);
		editor.putInt(key, value);
		editor.commit();
	}
}
