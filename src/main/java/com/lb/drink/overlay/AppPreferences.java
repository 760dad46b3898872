/*
 * Static accessors over a single private SharedPreferences file that holds the overlay filter
 * settings, the reminder and startup switches, the drink target and daily progress, and the user's
 * profile. init(Context) must run before any getter or setter, because every accessor reads the
 * static preferences field that only init assigns. getInstance returns a lazily created object
 * with no fields of its own; the accessors are static, so calling them through it or through the
 * class gives the same result. Profile values are stored as strings and parsed to int with a
 * fallback, the rest use native SharedPreferences types, and each setter writes with commit().
 */
package com.lb.drink.overlay;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述: 应用程序配置项
 */
public final class AppPreferences {
	private static AppPreferences instance;

	private AppPreferences(){};
	public static AppPreferences getInstance(){
		if (instance==null) {
			instance = new AppPreferences();
		}
		return instance;
	}
	
	/**
	 * Assigned only by init and read by every accessor; until init has run it is null and any
	 * accessor call throws NullPointerException.
	 */
	private static SharedPreferences preferences;
	private static final String PREF_NAME = "Eyesee_preference";
	
	// 滤镜叠加层透明度 
	private static final String PREF_OVERLAY_ALPHA = "preference_overlay_alpha";
	// 滤镜叠加层颜色值 
	private static final String PREF_OVERLAY_COLOR = "preference_overlay_color";
	// 悬浮窗是否一直在 
	private static final String PREF_IS_NEVER_EXIT = "preference_never_exit";
	// 是否开机自推 
	private static final String PREF_IS_START_UP = "preference_start_up";
	// 是否通知栏状态 
	private static final String PREF_IS_NOTIFY = "preference_notify_fegitue";
	// 时间提醒声音 
	private static final String PREF_TIME_REMINDER_SOUND = "preference_time_reminder_sound";
	// 安装时间 
	private static final String PREF_INSTALL_TIME = "preference_install_time";
	//多喝水多加的水量值
	private static final String PREF_DRINK_EXTRA_CUP = "preference_extra_cup";
	//已喝过水量
	private static final String PREF_TODAY_DRINK = "preference_today_drink";
	//用户喝水的目标值
	private static final String PREF_DRINK_VALUE = "preference_drink_value";
	//用户信息
	private static final String USER_AGE = "preference_age";
	private static final String USER_HEIGHT = "preference_height";
	private static final String USER_WEIGHT = "preference_weight";
	private static final String USER_SEX = "preference_sex";
	private static final String USER_LIFE_STYLE = "preference_life_style";
	private static final String USER_TARGET = "preference_target";

	// 菜单选项 
	private static final String PREF_MENU_ITEM = "preference_menu_item";
	
	/**
	 * Only the first call opens the file, so later calls with another Context keep the preferences
	 * obtained from the first one.
	 */
	public static void init(Context context){
		if(preferences==null)
			preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
	
	/** 获取用户身高 */
	public static int getHeight(){
		// The profile values are stored as strings, so each getter parses them: a missing key
		// yields the string default, and text that is not a number falls back to the int default,
		// for example a stored "abc" gives 165 here.
		return parseIntOrDefault(preferences.getString(USER_HEIGHT, "165"), 165);
	}

	/** 获取用户体重 */
	public static int getWeight(){
		return parseIntOrDefault(preferences.getString(USER_WEIGHT, "60"), 60);
	}

	/** 获取用户性别索引。默认：2 */
	public static int getSex(){
		return parseIntOrDefault(preferences.getString(USER_SEX, "2"), 2);
	}

	/** 获取用户目标索引。默认：1 */
	public static int getTarget(){
		return parseIntOrDefault(preferences.getString(USER_TARGET, "1"), 1);
	}

	/** 获取用户生活习惯索引。默认：1 */
	public static int getLifeStyle(){
		return parseIntOrDefault(preferences.getString(USER_LIFE_STYLE, "1"), 1);
	}
	
	/** 获取用户年龄值 */
	public static int getAge(){
		return parseIntOrDefault(preferences.getString(USER_AGE, "20"), 20);
	}
	
	
	/**
	 * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so each
	 * of those returns defaultValue after printing the stack trace, while "72" returns 72.
	 */
	private static int parseIntOrDefault(String key, int defaultValue){
		try {
			defaultValue = Integer.parseInt(key);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}
	
	/** 安装时间，一个时间值 */
	public static long getInstallTime(){
		// 0 means no install time has been saved yet.
		return preferences.getLong(PREF_INSTALL_TIME, 0);
	}
	public static void setInstallTime(long time){
		// commit() writes synchronously and blocks the calling thread until the write finishes;
		// every setter in this class does the same.
		preferences.edit().putLong(PREF_INSTALL_TIME, time).commit();
	}
	
	/** 时间提醒声音：true(默认）， false */
	public static boolean isTimeReminderSound(){
		return preferences.getBoolean(PREF_TIME_REMINDER_SOUND, true);
	}
	public static void setTimeReminderSound(boolean enabled){
		preferences.edit().putBoolean(PREF_TIME_REMINDER_SOUND, enabled).commit();
	}
	
	/** 通知提醒：true(默认）， false */
	public static boolean isNotifyEnabled(){
		return preferences.getBoolean(PREF_IS_NOTIFY, true);
	}
	public static void setNotifyEnabled(boolean enabled){
		preferences.edit().putBoolean(PREF_IS_NOTIFY, enabled).commit();
	}
	
	/** 开机启动：true(默认）， false */
	public static boolean isStartUp(){
		return preferences.getBoolean(PREF_IS_START_UP, true);
	}
	/**
	 * setStartUpEnabled and setStartUp write the same key with the same value, so either one
	 * changes what isStartUp returns.
	 */
	public static void setStartUpEnabled(boolean enabled){
		preferences.edit().putBoolean(PREF_IS_START_UP, enabled).commit();
	}
	public static void setStartUp(boolean enabled){
		preferences.edit().putBoolean(PREF_IS_START_UP, enabled).commit();
	}
	
	/** 悬浮窗一直存在：true ,false(默认)*/
	public static boolean isNeverExit(){
		return preferences.getBoolean(PREF_IS_NEVER_EXIT, false);
	}
	public static void setNeverExit(boolean enabled){
		preferences.edit().putBoolean(PREF_IS_NEVER_EXIT, enabled).commit();
	}
	
	/** 滤镜叠加层的颜色值。默认：#919191 */
	public static String getOverlayColor(){
		return preferences.getString(PREF_OVERLAY_COLOR, "#919191");
	}
	public static void setOverlayColor(String color){
		preferences.edit().putString(PREF_OVERLAY_COLOR, color).commit();
	}
	
	/** 滤镜叠加层的透明度。默认：100 */
	public static int getOverlayAlpha(){
		return preferences.getInt(PREF_OVERLAY_ALPHA, 100);
	}
	public static void setOverlayAlpha(int alpha){
		preferences.edit().putInt(PREF_OVERLAY_ALPHA, alpha).commit();
	}
	
	/** 休息滤镜的开关 ：[0,1,2,3,4,5]*/
	public static int getMenuItem(){
		// The value is an index into MainMenuHandler's six menu entries, where 0 turns the filter
		// off and 1 to 5 pick a color; RayItemClickListener saves it on each item click, and 2 is
		// returned when nothing is stored.
		return preferences.getInt(PREF_MENU_ITEM, 2);
	}
	public static void setMenuItem(int value){
		preferences.edit().putInt(PREF_MENU_ITEM , value).commit();
	}

	/** 额外喝水的的水值。默认：600*/
	public static int getExtraCup(){
		return preferences.getInt(PREF_DRINK_EXTRA_CUP , 600);
	}
	public static void setExtraCup(int value){
		preferences.edit().putInt(PREF_DRINK_EXTRA_CUP , value).commit();
	}

	/** 返回用户默认的日平均饮水量 */
	public static int getDrinkValue(){
		return preferences.getInt(PREF_DRINK_VALUE , 1800);
	}
	public static void setDrinkValue(int value){
		preferences.edit().putInt(PREF_DRINK_VALUE , value).commit();
	}

	/** 返回当天的日期+用户已喝水的总量 */
	public static String getTodayDrink(){
		// The stored string joins a date and the amount drunk with a colon, and the default keeps
		// that shape with an amount of 0.
		return preferences.getString(PREF_TODAY_DRINK , "2015-09-14:0");
	}
	public static void setTodayDrink(String value){
		preferences.edit().putString(PREF_TODAY_DRINK , value).commit();
	}

}
