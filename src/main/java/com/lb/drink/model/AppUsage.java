/*
 * Mutable holder for one app's usage row: package name, display name, usage time and icon. The
 * pages pass each item to AppInfoUtils.fillAppInfo to fill it in, and the adapters read it when
 * drawing list rows.
 */
package com.lb.drink.model;

import android.graphics.drawable.Drawable;

public final class AppUsage {
	private String packageName;
	private String appName;
	public final String getPackageName() {
		return this.packageName;
	}
	public final void setUsageTime(long usageTime) {
		this.usageTime = usageTime;
	}
	public final void setIcon(Drawable icon) {
		this.icon = icon;
	}
	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public final String getAppName() {
		return this.appName;
	}
	public final void setAppName(String appName) {
		this.appName = appName;
	}
	private long usageTime;
	private Drawable icon;
	public final long getUsageTime() {
		return this.usageTime;
	}
	public final Drawable getIcon() {
		return this.icon;
	}
}
