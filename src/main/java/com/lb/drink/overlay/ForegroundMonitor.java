/*
 * Polls once per checkInterval for the app in the foreground, adds up how long the same package
 * stays on top, and saves each finished stretch through DbManager. MonitorHandler drives the
 * polling: the constructor posts the first message only when the screen is on, and each handled
 * message calls checkForeground and then posts the next one. pause and stopAndRecord remove the
 * pending message to stop the loop, and resume restarts it and starts SessionTimer. stopAndRecord
 * also records the elapsed session and saves the current package's time.
 */
package com.lb.drink.overlay;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;

import com.lb.drink.db.DbManager;

import java.util.List;

public final class ForegroundMonitor{

	private Handler			handler;
	private ActivityManager activityManager;
	private UsageStatsManager usageStatsManager;
	
	/**
	 * Poll period in milliseconds; it is also the amount added to accumulatedTime on each poll
	 * that finds the same package.
	 */
	int checkInterval = 1000;
	long accumulatedTime = 0;
	String currentPackage = null;

	public ForegroundMonitor(Context context) {
		handler = new MonitorHandler(this);
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if(pm.isScreenOn()) handler.sendEmptyMessageDelayed(0, checkInterval);
	}
	
	private void setCurrentPackage(String packageName){
		currentPackage = packageName;
		accumulatedTime = 0;
	}
	
	protected final void checkForeground(){
		String topPackageName = null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
        	// From API 21 the process list holds only this app; the foreground app is the one
        	// used last in the past day, which needs the usage access that the user grants in Settings.
        	long now = System.currentTimeMillis();
        	List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24 * 3600000L, now);
        	long lastUsed = 0;
        	if (stats!=null) {
    			for (UsageStats s : stats) {
    				// Keeps the entry with the latest last-used time; on ties the first one seen
    				// wins, and a null or empty list leaves topPackageName null.
    				if(s.getLastTimeUsed() > lastUsed){
    					lastUsed = s.getLastTimeUsed();
    					topPackageName = s.getPackageName();
    				}
    			}
    		}
        }else{
        	List<ActivityManager.RunningTaskInfo> res = activityManager.getRunningTasks(1);
    		if (res!=null) {
    			topPackageName = res.get(0).topActivity.getPackageName();
    		}
        }
		
		// A null top package never matches, so it always counts as a switch. Example with 1000 ms
		// polls starting from no package: A, A, A, B saves (null, 0) on the first A, adds 1000
		// twice, then on B saves (A, 2000) and starts B at 0, so the first poll of a new package
		// adds nothing.
		if (topPackageName != null && topPackageName.equals(currentPackage)) {
			accumulatedTime += checkInterval;
		} else {
			DbManager.getInstance().saveAppUsage(currentPackage, accumulatedTime);
			setCurrentPackage(topPackageName);
		}
	}
	
	public final void stopAndRecord(long now){
		// Removes the pending poll, records the session, saves the current stretch and resets to
		// no package, so the first poll after resume starts a fresh stretch.
		handler.removeMessages(0);
		SessionTimer.getInstance().recordElapsed(now);
		DbManager.getInstance().saveAppUsage(currentPackage, accumulatedTime);
		setCurrentPackage(null);
	}
	
	public final void pause(){
		handler.removeMessages(0);
	}
	public final void resume(long now){
		// Posts a message without removing any pending one, so calling this while polling already
		// runs starts a second chain that polls twice per period; call it after pause or
		// stopAndRecord.
		handler.sendEmptyMessageDelayed(0, checkInterval);
		SessionTimer.getInstance().start(now);
	}
}
