/*
 * Creates the app's SQLite schema at version 1: a table of reminder trigger strings seeded from a
 * string-array resource, two per-package usage-time tables, and a table of screen-on and
 * screen-off records. SQLiteOpenHelper calls onCreate only when the database file is first made,
 * so the seed rows are inserted once.
 */
package com.lb.drink.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.csj.eyesee.R;

public final class DrinkDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Kept so onCreate can read the default reminder values from resources.
	 */
	private Context context;

	public DrinkDatabaseHelper(Context context) {
		super(context, "table_drink", null, 1);
		this.context = context;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {

		//alarm_tbl	
		db.execSQL(
				"create table if not exists alarm_tbl " +
						" (" +
						"[_id] integer primary key autoincrement, " +
						"[trigger] text not null, " +
						"[is_active] integer default 1 " +
						")"
				);

		//Add default values to table
		String[] defaultValues = context.getResources().getStringArray(R.array.timer_reminder_values);
		// One ContentValues is reused and cleared per row; each insert sets only trigger, so _id
		// autoincrements and is_active takes its default of 1, leaving every seeded reminder
		// enabled.
		ContentValues cv = new ContentValues();

		for (int i = 0; i < defaultValues.length; i++) {
			cv.clear();

			cv.put("trigger", defaultValues[i]);
			db.insert("alarm_tbl", null, cv);
		}
		
		//Table history_app_tbl	
		db.execSQL(
				"create table if not exists history_app_tbl " +
						" (" +
						"[_id] integer primary key autoincrement, " +
						"[package_name] text unique not null, " +
						"[time] integer default 0 " +
						")"
				);

		// Table today_app_tbl	
		db.execSQL(
				"create table if not exists today_app_tbl " +
						" (" +
						"[_id] integer primary key autoincrement, " +
						"[package_name] text unique not null, " +
						"[add_time] date default (datetime('now', 'localtime')), " +
						"[time] integer default 0 " +
						")"
				);

		// Table screen_time_tbl
		db.execSQL(
				"create table if not exists screen_time_tbl " +
						" (" +
						"[_id] integer primary key autoincrement, " +
						"[date] date default (datetime('now', 'localtime')), " +
						"[time] time default (datetime('now', 'localtime')), " +
						"[time_screen_on] integer not null, " +
						"[time_screen_off] integer not null " +
						")"
				);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
