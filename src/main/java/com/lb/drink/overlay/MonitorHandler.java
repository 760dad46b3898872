/*
 * Drives ForegroundMonitor's poll loop: each message runs one check and posts the next after
 * checkInterval milliseconds, until the message is removed.
 */
package com.lb.drink.overlay;

import android.os.Handler;
import android.os.Message;

final class MonitorHandler extends Handler {
	final ForegroundMonitor	monitor;
	MonitorHandler(ForegroundMonitor monitor) {
		this.monitor = monitor;
	}
	@Override
	public final void handleMessage(Message msg) {
		monitor.checkForeground();
		sendEmptyMessageDelayed(0, monitor.checkInterval);
	}
}
