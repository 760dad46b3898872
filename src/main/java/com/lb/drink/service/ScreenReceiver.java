/*
 * Routes the broadcasts that AppScanService registers for. Screen on resumes usage tracking and
 * screen off stops and records it, both stamped with the current time. Each minute tick runs the
 * service's reminder check.
 */
package com.lb.drink.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * <p/>
 * 用于监听屏幕灭屏，开屏事件，同时也用于计时器
 */
final class ScreenReceiver extends BroadcastReceiver {

	/**
	 * Needed for the service's package-visible usageTracker and onScanTick.
	 */
	final AppScanService service;

	ScreenReceiver(AppScanService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			service.usageTracker.resume(System.currentTimeMillis());
		} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			service.usageTracker.stopAndRecord(System.currentTimeMillis());
		} else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			service.onScanTick();
		}
	}
}
