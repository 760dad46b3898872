/*
 * Handles device-admin lifecycle callbacks. Enabling or disabling admin rights stores the
 * never-exit flag and then notifies the single static listener. Password events show short toasts.
 */
package com.lb.drink.service;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lb.drink.overlay.AppPreferences;

public class EyeseeDeviceAdminReceiver extends DeviceAdminReceiver {
	/**
	 * Static, so it holds one listener at a time. A new call replaces it, null clears it, and the
	 * callbacks skip the notification when it is null.
	 */
	private static EnabledListener listener;
	private static void showToast(Context context, CharSequence msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	public static void setListener(EnabledListener listener) {
		EyeseeDeviceAdminReceiver.listener = listener;
	}

	@Override
	//当用户企图禁用管理器时调用
	public CharSequence onDisableRequested(Context context, Intent intent) {
		// The system shows the returned text as a warning when the user asks to deactivate admin
		// rights.
		return "这是一个可选的消息，警告有关禁止用户的请求";
	}

	@Override
	//当程序不再是设备管理器的时候调用
	public void onDisabled(Context context, Intent intent) {
		// The flag is written before the listener is called, so a listener that reads it sees the
		// new value.
		AppPreferences.getInstance().setNeverExit(false);
		if (listener != null) {
			listener.onEnabledChanged(false);
		}
	}

	@Override
	//当应用程序已被启用为管理设备，在这个设备之前可以做初始设置。
	public void onEnabled(Context context, Intent intent) {
		AppPreferences.getInstance().setNeverExit(true);
		if (listener != null) {
			listener.onEnabledChanged(true);
		}
	}

	@Override
	//当用户改变密码的时候调用
	public void onPasswordChanged(Context context, Intent intent) {
		showToast(context, "设备管理：密码己经改变");
	}

	@Override
	//当用户改变密码失败的时候调用
	public void onPasswordFailed(Context context, Intent intent) {
		showToast(context, "设备管理：改变密码失败");
	}

	@Override
	//当用户改变密码成功的时候调用
	public void onPasswordSucceeded(Context context, Intent intent) {
		showToast(context, "设备管理：改变密码成功");
	}
}
