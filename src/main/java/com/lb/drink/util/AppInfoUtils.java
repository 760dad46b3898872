/*
 * Formats durations as readable strings through the app's global context, fills AppUsage entries
 * with the icon and label from the package manager, and converts milliseconds to whole minutes.
 */
package com.lb.drink.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.csj.eyesee.R;
import com.lb.drink.activity.App;
import com.lb.drink.model.AppUsage;

/**
 * <p/>
 * 应用信息工具类，格式化使用时间，填充应用名称和图标
 */
public final class AppInfoUtils {

	/**
	 * 将毫秒数转化为易读的时间格式
	 *
	 * @return 格式化的时间字符串
	 */
	public static String formatDuration(long millis) {
		String result;

		// Integer division truncates. For example, 3,725,000 ms is 3725 s, which gives 1 hour and
		// 2 minutes with the leftover 5 seconds dropped, and 59,999 ms gives 59 seconds.
		long seconds = millis / 1000L;
		if (seconds < 60) {
			// App.appContext must be set before this is called, because it supplies the unit
			// strings.
			result = seconds + App.appContext.getString(R.string.seconds);
		} else if (seconds < 3600) {
			result = seconds / 60 + App.appContext.getString(R.string.minutes);
		} else {
			result = seconds / 3600 + App.appContext.getString(R.string.hours) + (seconds % 3600) / 60
					+ App.appContext.getString(R.string.minutes);
		}

		return result;
	}

	/**
	 * 根据AppUsage对象填充对应的应用程序图标以及名称
	 */
	public static void fillAppInfo(PackageManager pm, AppUsage usage) {
		// If the package is not installed, the usage keeps its earlier icon and name.
		try {
			ApplicationInfo applicationInfo = pm.getApplicationInfo(usage.getPackageName(),
					PackageManager.GET_META_DATA);

			usage.setIcon(applicationInfo.loadIcon(pm));

			usage.setAppName(applicationInfo.loadLabel(pm).toString());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将毫秒数转化为分钟数
	 */
	public static int toMinutes(long duration) {
		// Truncates toward zero, so 119,999 ms gives 1.
		return (int) (duration / 1000 / 60);
	}
}
