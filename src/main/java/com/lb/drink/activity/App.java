/*
 * Application entry point that stores the application context in a static field and initializes
 * the preference, database and screen singletons before any activity runs. The install time is
 * written only while the stored value is 0, so later launches keep the first value.
 */
package com.lb.drink.activity;

import android.app.Application;
import android.content.Context;

import com.lb.drink.db.DbManager;
import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.overlay.ScreenController;

public class App extends Application {

	public static Context appContext;
	public static boolean splashFinished;

	@Override
	public void onCreate() {
		super.onCreate();

		appContext = getApplicationContext();

		AppPreferences.getInstance().init(getApplicationContext());
		DbManager.getInstance().initHelper(getApplicationContext());
		ScreenController.getInstance().init(getApplicationContext());
		DbManager.getInstance().getAlarmCount();
		if (AppPreferences.getInstance().getInstallTime() == 0) {
			AppPreferences.getInstance().setInstallTime(
					System.currentTimeMillis());
		}
	}
}
