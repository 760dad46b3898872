/*
 * Opens the main activity on the broadcast it is registered for, but only when the stored startup
 * preference is on.
 */
package com.lb.drink.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lb.drink.activity.ActivityMain;
import com.lb.drink.overlay.AppPreferences;

/**
 * <p/>
 * 根据启动设定，打开主界面
 */
public class AutoStartReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The preferences singleton is initialized first, since this receiver can be the first
		// code to run in the process.
		AppPreferences.getInstance().init(context.getApplicationContext());

		if (AppPreferences.getInstance().isStartUp()) {
			Intent starter = new Intent(context, ActivityMain.class);
			// Starting an activity from a non-activity context requires a new task.
			starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(starter);
		}
	}
}
