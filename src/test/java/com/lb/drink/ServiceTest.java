/*
 * Robolectric test of the app's background receivers. Time ticks create a drink reminder
 * notification only while a reminder matches and today's drink target is unmet. Screen on and off
 * store one session and the usage of the app used last. Boot opens the main screen only while
 * start-up is on.
 */
package com.lb.drink;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.csj.eyesee.R;
import com.lb.drink.activity.ActivityDrink;
import com.lb.drink.activity.ActivityMain;
import com.lb.drink.db.DbManager;
import com.lb.drink.db.DrinkDatabaseHelper;
import com.lb.drink.model.AppUsage;
import com.lb.drink.model.Settings;
import com.lb.drink.overlay.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceTest extends AppCase {

	/**
	 * Cancels every notification first so that a stale one cannot pass the check. It then sends
	 * TIME_TICK and returns the notification with the fixed id, or null.
	 */
	private static Notification tick(NotificationManager notifications) {
		notifications.cancelAll();
		app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle();
		return shadowOf(notifications).getNotification(123321457);
	}

	private static void setReminders(boolean active) {
		long now = System.currentTimeMillis();
		List<Settings> alarms = DbManager.getInstance().getAlarms();
		for (int i = 0; i < 2; i++) {
			Settings alarm = alarms.get(i);
			// Labels the first two alarms with the current minute and the next one as HH:mm, so a
			// tick sent now falls on an enabled reminder.
			alarm.setLabel(new SimpleDateFormat("HH:mm").format(new Date(now + i * 60000L)));
			alarm.setEnabled(active);
			DbManager.getInstance().updateAlarm(alarm);
		}
	}

	@Test
	public void timeTickAtAnActiveReminderNotifiesUntilTheTargetIsReached() {
		service();
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(tick(notifications));

		setReminders(true);
		Notification reminder = tick(notifications);
		assertNotNull(reminder);
		assertEquals(ActivityDrink.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
		// The sound URI ends with the drink resource id. After the reminder sound is switched off,
		// it ends with the short notify sound instead.
		assertTrue(reminder.sound.toString().endsWith("/" + R.raw.drink));
		AppPreferences.setTimeReminderSound(false);
		assertTrue(tick(notifications).sound.toString().endsWith("/" + R.raw.notify_short_sound));

		// Today's date with 1800 stops the reminder. The value is then reset to a past day before
		// the alarms are disabled, so the final null reflects the disabled alarms.
		AppPreferences.setTodayDrink(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ":1800");
		assertNull(tick(notifications));
		AppPreferences.setTodayDrink("2000-01-01:1800");
		setReminders(false);
		assertNull(tick(notifications));
	}

	@Test
	public void screenOnAndOffRecordTheSessionAndTheForegroundApp() {
		service();
		long before = System.currentTimeMillis();
		// the app used last is the one in front
		ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE));
		usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
				.setPackageName("com.example.mail").setFirstTimeStamp(before - 3600000).setLastTimeStamp(before).setLastTimeUsed(before - 600000).build());
		usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
				.setPackageName("com.example.reader").setFirstTimeStamp(before - 3600000).setLastTimeStamp(before).setLastTimeUsed(before - 60000).build());
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		// Four idle seconds between screen on and off give the recorded usage at least 3000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();

		// Reads the session table directly. It must hold one row starting no earlier than the test
		// and ending no earlier than it starts.
		SQLiteDatabase db = new DrinkDatabaseHelper(app()).getReadableDatabase();
		Cursor sessions = db.rawQuery("select time_screen_on, time_screen_off from screen_time_tbl", null);
		assertEquals(1, sessions.getCount());
		sessions.moveToFirst();
		assertTrue(sessions.getLong(0) >= before && sessions.getLong(1) >= sessions.getLong(0));
		sessions.close();

		List<AppUsage> today = DbManager.getInstance().getTodayTopApps();
		List<AppUsage> history = DbManager.getInstance().getHistoryTopApps();
		assertEquals(1, today.size());
		assertEquals("com.example.reader", today.get(0).getPackageName());
		assertTrue(today.get(0).getUsageTime() >= 3000);
		// With this one session, the history total must equal today's.
		assertEquals(today.get(0).getUsageTime(), history.get(0).getUsageTime());
	}

	@Test
	public void bootOpensTheMainScreenOnlyWhenStartUpIsOn() {
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		// Start-up is on by default, so boot opens the main screen. Once start-up is off, boot
		// starts nothing.
		assertEquals(ActivityMain.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		AppPreferences.setStartUpEnabled(false);
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
