/*
 * Runs as a foreground service that keeps a persistent notification, listens for screen and
 * minute-tick broadcasts, and drives a screen overlay from start commands. Screen on/off
 * broadcasts reach the ForegroundMonitor through ScreenReceiver. Each minute tick calls
 * onScanTick, which posts a reminder when today's stored intake is below the target and the
 * database reports an active alarm for the current minute. Overlay commands arrive as intents from
 * sendAction, are applied to the ScreenController singleton, and the notification is rebuilt
 * afterward. The service registers as the SessionTimer listener in onCreate and clears it in
 * onDestroy.
 */
package com.lb.drink.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.lb.drink.db.DbManager;
import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.overlay.ForegroundMonitor;
import com.lb.drink.overlay.NotificationHelper;
import com.lb.drink.overlay.ScreenController;
import com.lb.drink.overlay.SessionTimer;
import com.lb.drink.overlay.TimeListener;
import com.lb.drink.util.ConfigPrefs;
import com.lb.drink.util.PrefKeys;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppScanService extends Service implements TimeListener {

    /**
     * The date string is compared with the date part of the stored intake record, and the "HH:mm"
     * string is the minute key passed to the alarm lookup.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Package-visible so ScreenReceiver can reach usageTracker.
     */
    ScreenReceiver screenReceiver;
    ForegroundMonitor usageTracker;

	NotificationHelper notifController;

    /**
     * 服务管理方法
     */
	public static void sendAction(Context context, String action) {
		// Starts the service, or delivers to the running one, with an action that onStartCommand
		// matches against literals such as "ACTION_EXIT".
		Intent intent = new Intent(context, AppScanService.class);
		intent.setAction(action);
		context.startService(intent);
    }

	@Override
    public IBinder onBind(Intent intent) {
        return null;
    }
	
	/**
	 * 重新显示状态栏快捷菜单
	 */
    private void refreshNotification() {
		// Re-posting with the same id used in onCreate replaces the existing foreground
		// notification, so it shows the new overlay state.
		startForeground(2536548, notifController.buildNotification());
    }

	/**
	 * 定时检测
	 */
	public final void onScanTick() {
        String now = this.timeFormat.format(new Date(System.currentTimeMillis()));
        int drink =AppPreferences.getInstance().getDrinkValue();
        // The stored record is split at ':' into a date part and an amount part.
        String[] todayDrink = AppPreferences.getInstance().getTodayDrink().split(":");
        boolean show = false;
        String date = todayDrink[0];
        String dateNow = this.dateFormat.format(new Date(System.currentTimeMillis()));
        int cur = 0;
        if (dateNow.equals(date)) {
        	// The amount counts only when its date part equals today's, so a record from an
        	// earlier day leaves cur at 0 and the day's progress starts over.
        	cur += Integer.parseInt(todayDrink[1]);
        }
        // With a target of 1500 and cur 1200 the reminder is due; with cur 1500 or more it is not.
        show = cur >= drink ? false : true;
        if (show) {
            // The lookup key has minute precision, which matches the once-a-minute TIME_TICK that
            // drives this method.
            if (DbManager.getInstance().hasActiveAlarm(now)){
                notifController.showNotification();
            }
        }
    }
	
	@Override
    public void onCreate() {
        super.onCreate();

        Log.i("AppScanService", "onCreate");
        
        // These broadcasts can only be received by a receiver registered at runtime, and onDestroy
        // unregisters it.
        screenReceiver = new ScreenReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(screenReceiver, intentFilter);

        usageTracker = new ForegroundMonitor(this);
        // Must exist before startForeground below builds the notification. onScanTick and
        // refreshNotification use it later.
        notifController = new NotificationHelper(getApplicationContext());

        startForeground(2536548, notifController.buildNotification());

        // Cleared again in onDestroy so the singleton does not keep calling a destroyed service.
        SessionTimer.getInstance().setListener(this);
    }


    @Override
    public void onDestroy() {
		SessionTimer.getInstance().setListener(null);

        unregisterReceiver(screenReceiver);
        usageTracker.pause();
		ScreenController.getInstance().cancel();
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent arrives when the system restarts the service. No action runs, but the
        // visibility sync below still runs.
        if (intent != null) {
			Log.e("AppScanService","onStartCommand-->action:"+intent.getAction());

            if ("ACTION_EXIT".equals(intent.getAction())) {
                stopSelf();
            } else if ("ACTION_NOTIFY_REDUCE".equals(intent.getAction())) {
                // Returns 1 (START_STICKY) and skips the visibility sync when the filter is off.
                // getBoolPref defaults to true, so the filter counts as on until false is stored.
                if(!ConfigPrefs.getBoolPref(this,PrefKeys.filterKey)){return 1;}
				ScreenController.getInstance().decreaseAlpha();
                ScreenController.getInstance().notifyAlphaChanged();
                refreshNotification();
            } else if ("ACTION_NOTIFY_INCREASE".equals(intent.getAction())) {
                if(!ConfigPrefs.getBoolPref(this,PrefKeys.filterKey)){Log.e("AppScan","1"); return 1;}

				ScreenController.getInstance().increaseAlpha();
                ScreenController.getInstance().notifyAlphaChanged();
                refreshNotification();
				Log.e("AppScan","2");
            } else if ("ACTION_NOTIFY_SHOW".equals(intent.getAction())) {
				//设置显/隐
                if (!intent.hasExtra("show")) {
					ScreenController.getInstance().toggle();
                    boolean visible = ScreenController.getInstance().isShowing;
                    int value = visible ? 1 : 0;
					Log.e("AppScanService", "Value值=" + value);
                    AppPreferences.getInstance().setMenuItem(value);
					ScreenController.getInstance().updateMenu(this);
                } else {
                    boolean flag = intent.getBooleanExtra("show", true);
                    if (flag) {
						ScreenController.getInstance().show();
                    } else {
						ScreenController.getInstance().cancel();
					}

                }
                refreshNotification();
            } else if ("ACTION_NOTIFY_CHANGE_ALPHA".equals(intent.getAction())) {
				//修改透明度
                int alpha = intent.getIntExtra("alpha", 50);
				ScreenController.getInstance().setAlpha(alpha);
                refreshNotification();
            } else if ("ACTION_NOTIFY_CHANGE_COLOR".equals(intent.getAction())) {
                //修改色温
				String color = intent.getStringExtra("color");
                ScreenController.getInstance().setOverlayColor(color);
                refreshNotification();
            }
        }
		// Runs after every command, so the stored menu item decides the final overlay visibility.
		if (AppPreferences.getInstance().getMenuItem() != 0) {
			ScreenController.getInstance().show();
		}else {
			ScreenController.getInstance().cancel();
		}
        return super.onStartCommand(intent, flags, startId);
    }
}
