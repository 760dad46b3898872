/*
 * Builds the app's two notifications from the stored settings and the overlay state.
 * showNotification posts a one-off drink reminder that opens ActivityDrink and clears when tapped.
 * buildNotification posts nothing and only returns an ongoing panel; the panel's reduce, increase
 * and show buttons send actions to AppScanService, and tapping its body opens ActivityMain.
 * Posting the panel is left to the caller.
 */
package com.lb.drink.overlay;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.csj.eyesee.R;
import com.lb.drink.activity.ActivityDrink;
import com.lb.drink.activity.ActivityMain;
import com.lb.drink.service.AppScanService;
import com.lb.drink.util.ConfigPrefs;
import com.lb.drink.util.PrefKeys;

/**
 * 管理状态栏提醒的显示和控制
 */
public final class NotificationHelper {
	protected Context context;
	protected NotificationManager notificationManager;
	
	/** 构造函数，初始化manager,context对象 */
	public NotificationHelper(Context context) {
		this.notificationManager	= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		this.context = context;
	}
	/** 创建一个新的PendingIntent,利用service需要传递的参数 */
	private PendingIntent createActionIntent(String action){
		Intent intent = new Intent(context, AppScanService.class);
		intent.setAction(action);
		// FLAG_INCLUDE_STOPPED_PACKAGES exists only from API 12, so the flag is set only there.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR1) 
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		// All buttons share request code 98, but their intents differ by action, so each button
		// gets its own PendingIntent and FLAG_UPDATE_CURRENT only refreshes the extras of a
		// matching one.
		return PendingIntent.getService(context, 98, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/** 显示喝水提醒的状态栏通知 */
	public final void showNotification() {
		NotificationCompat.Builder b = new NotificationCompat.Builder(context);
		b.setSmallIcon(R.drawable.notify_icon);
        b.setTicker(context.getString(R.string.app_name));
        b.setWhen(System.currentTimeMillis());
        //默认声音
        int resID = R.raw.notify_short_sound;
        AppPreferences instance = AppPreferences.getInstance();
		// The drink sound plays while the reminder-sound switch is on; otherwise the short sound
		// is used.
		if (instance.isTimeReminderSound()) {
			resID = R.raw.drink;
		}
		// The android.resource URI addresses the raw resource by its id inside this package.
		b.setSound(Uri.parse("android.resource://"+context.getPackageName()+"/"+resID));
        Intent notifyIntent = new Intent(context, ActivityDrink.class);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR1) {
        	notifyIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES
					|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}else{
			notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}
        PendingIntent pi = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    	b.setContentIntent(pi);
    	b.setContentTitle(context.getString(R.string.notify_drink));
    	Notification notification = b.build();
    	notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id is fixed, so each new reminder replaces the previous one instead of stacking.
        notificationManager.notify(123321457, notification);
	}
	
	public final Notification buildNotification(){
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
		views.setOnClickPendingIntent(R.id.notify_reduce, createActionIntent("ACTION_NOTIFY_REDUCE"));
		views.setOnClickPendingIntent(R.id.notify_increase, createActionIntent("ACTION_NOTIFY_INCREASE"));
		views.setOnClickPendingIntent(R.id.notify_show, createActionIntent("ACTION_NOTIFY_SHOW"));
		int currentAlpha = ScreenController.getInstance().getAlpha();
		// Shows the current alpha percent only while the filter preference is on; otherwise the
		// panel reads 0%.
		if(ConfigPrefs.getBoolPref(context, PrefKeys.filterKey)){
			views.setTextViewText(R.id.notify_text, currentAlpha + "%");
		}else{
			views.setTextViewText(R.id.notify_text, "0%");
		}
		views.setImageViewResource(R.id.notify_show, 
				ScreenController.getInstance().isShowing ? R.drawable.notify_show : R.drawable.notify_hide);
		
		// When first_in is set, the show icon is forced and the flag is cleared, so this override
		// happens on one build only.
		if (ConfigPrefs.getBoolPref(context, "first_in")) {
			views.setImageViewResource(R.id.notify_show, R.drawable.notify_show);
			ConfigPrefs.putBoolPref(context, "first_in", false);
		}
		
		Log.d("NotifyManager","isSHowing:"+ScreenController.getInstance().isShowing);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContent(views);
		builder.setSmallIcon(R.drawable.notify_icon);
		builder.setTicker(context.getString(R.string.app_name));
		builder.setWhen(System.currentTimeMillis());
		Intent intent = new Intent(context, ActivityMain.class);
		intent.putExtra("showMain", true);
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR1) {
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}else{
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pi);
		Notification n = builder.build();
		// The assignment replaces every flag the builder set, leaving only FLAG_NO_CLEAR so the
		// panel survives a clear-all.
		n.flags = Notification.FLAG_NO_CLEAR;
		return n;
	}
}
