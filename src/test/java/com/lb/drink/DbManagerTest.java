/*
 * Checks DbManager's screen-time and app-usage queries against rows written straight into the
 * database, placing each session on a day relative to now through SQLite date modifiers. Session
 * lengths are chosen so each expected sum shows exactly which rows a query counted.
 */
package com.lb.drink;

import android.database.sqlite.SQLiteDatabase;

import com.lb.drink.db.DbManager;
import com.lb.drink.db.DrinkDatabaseHelper;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class DbManagerTest extends AppCase {

	private static final long MIN = 60000L;

	/**
	 * SQLite's 'weekday 1' moves forward to the next Monday, or keeps the day if it already is
	 * one; subtracting 7 days then lands on a Monday within the past seven days.
	 */
	private static final String[] THIS_MONDAY = { "weekday 1", "-7 day" };
	private static final String[] LAST_MONDAY = { "weekday 1", "-14 day" };
	/**
	 * No-op modifiers, so today's rows go through the same two-parameter insert.
	 */
	private static final String[] TODAY = { "+0 day", "+0 day" };

	/** A session of the given minutes on the day that the date modifiers pick, at the given time. */
	private static void session(String[] day, String time, long minutes) {
		SQLiteDatabase db = new DrinkDatabaseHelper(app()).getWritableDatabase();
		// time_screen_on is 0 and time_screen_off is the length in ms, so each row's duration is
		// off minus on.
		db.execSQL("insert into screen_time_tbl ([date], [time], [time_screen_on], [time_screen_off]) "
				+ "values (date('now', 'localtime', ?, ?), ?, ?, ?)", new Object[] { day[0], day[1], time, 0, minutes * MIN });
		db.close();
	}

	@Test
	public void weeklySumsCountSessionsOver35MinutesLessThe35() {
		session(THIS_MONDAY, "09:00:00", 50);
		session(THIS_MONDAY, "10:00:00", 5);
		session(LAST_MONDAY, "10:00:00", 100);
		DbManager db = DbManager.getInstance();
		// Each week counts only sessions over 35 minutes, less 35: week 1 gives 50 − 35 = 15 with
		// the 5-minute session dropped, week 2 gives 100 − 35 = 65 alone, and week 3 has no rows,
		// so 0.
		assertEquals(15 * MIN, db.getWeeklyScreenTime(1));
		assertEquals(65 * MIN, db.getWeeklyScreenTime(2));
		assertEquals(0, db.getWeeklyScreenTime(3));

		// only sessions over 35 minutes count, keyed by weekday with Sunday 0
		session(new String[] { "weekday 0", "+0 day" }, "10:00:00", 45);
		// The Sunday session adds 45 − 35 = 10 under key 0; Monday keeps 15, and the size of 2
		// shows the short session adds no key.
		HashMap byDay = db.getWeeklyScreenTimeByDay();
		assertEquals(15 * MIN, byDay.get(1));
		assertEquals(10 * MIN, byDay.get(0));
		assertEquals(2, byDay.size());
	}

	@Test
	public void timeSlotsAndPeriods() {
		session(TODAY, "08:00:00", 1);
		session(TODAY, "12:00:00", 2);
		session(TODAY, "16:00:00", 4);
		session(TODAY, "22:00:00", 8);
		session(TODAY, "03:00:00", 16);
		session(TODAY, "05:00:00", 32);
		session(new String[] { "-30 day", "+0 day" }, "08:00:00", 64);
		session(new String[] { "-30 day", "+0 day" }, "02:00:00", 128);
		DbManager db = DbManager.getInstance();
		// Lengths are powers of two so each sum names its rows: slot 1 gives 1 + 64 = 65 over all
		// time, slot 4 gives 8 + 16 + 128 = 152 (22:00, 03:00, 02:00), slot 0 sums all eight to
		// 255; periods 2 and 3 give today's 63, and period 1 with slot 1 gives only 1, leaving out
		// the 30-day-old 64.
		assertEquals(65 * MIN, db.getScreenTimeByPeriod(0, 1));
		assertEquals(2 * MIN, db.getScreenTimeByPeriod(0, 2));
		assertEquals(4 * MIN, db.getScreenTimeByPeriod(0, 3));
		assertEquals(152 * MIN, db.getScreenTimeByPeriod(0, 4));
		assertEquals(255 * MIN, db.getScreenTimeByPeriod(0, 0));
		assertEquals(63 * MIN, db.getScreenTimeByPeriod(3, 0));
		assertEquals(63 * MIN, db.getScreenTimeByPeriod(2, 0));
		assertEquals(1 * MIN, db.getScreenTimeByPeriod(1, 1));
		// the night slot keeps to the period too
		assertEquals(24 * MIN, db.getScreenTimeByPeriod(1, 4));
	}

	@Test
	public void averageGapBetweenSessions() {
		DbManager db = DbManager.getInstance();
		// The average is taken over gaps between one session's end and the next one's start: a
		// single session has none, so 0; then 800 − 500 and 1300 − 1000 are both 300.
		db.saveScreenTime(100, 500);
		assertEquals(0, db.getAverageScreenTime());
		db.saveScreenTime(800, 1000);
		db.saveScreenTime(1300, 1600);
		assertEquals(300, db.getAverageScreenTime());
	}

	@Test
	public void appUsageAddsUpTodayAndOverall() {
		DbManager db = DbManager.getInstance();
		// Usage for "a" adds 30000 and 5000; after the rows are backdated a day, today's list
		// holds only the new 1000, while history keeps the sum 36000.
		db.saveAppUsage("a", 30000);
		db.saveAppUsage("a", 5000);
		db.saveAppUsage(null, 5000);
		SQLiteDatabase raw = new DrinkDatabaseHelper(app()).getWritableDatabase();
		raw.execSQL("update today_app_tbl set [add_time] = datetime('now', 'localtime', '-1 day')");
		raw.close();
		db.saveAppUsage("a", 1000);
		assertEquals(1000, db.getTodayTopApps().size() == 1 ? ((com.lb.drink.model.AppUsage) db.getTodayTopApps().get(0)).getUsageTime() : -1);
		assertEquals(36000, ((com.lb.drink.model.AppUsage) db.getHistoryTopApps().get(0)).getUsageTime());
		assertFalse(db.hasActiveAlarm("99:99"));
	}
}
