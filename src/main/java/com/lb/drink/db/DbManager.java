/*
 * Stores and queries an Android app's data in a local SQLite database through one shared DbManager
 * instance. The tables hold alarm rows, per-app usage for today and overall, and
 * screen-on/screen-off timestamp pairs. initHelper must run before any other method, because every
 * query opens its database through the helper it creates. Each method opens its own readable or
 * writable database, logs and swallows any exception, and closes the cursor and database in a
 * finally block. Callers get 0, false or an empty collection when a query fails.
 */
package com.lb.drink.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lb.drink.model.AppUsage;
import com.lb.drink.model.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method is final and reaches storage only through dbHelper, so the class holds no
 * cached query results between calls.
 */
public final class DbManager
{
	/**
	 * Stays null until initHelper is called; any call before that throws inside the try block and
	 * falls through to the default return value.
	 */
	private DrinkDatabaseHelper dbHelper;
	/**
	 * Writes the label into the trigger column and the enabled flag as 1 or 0 into the row whose
	 * _id equals s.getTimeLimit(), the same mapping getAlarms reads back.
	 */
	public final void updateAlarm( Settings s )
	{
		SQLiteDatabase database = null;
		try
		{
			database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put( "trigger", s.getLabel() );
			values.put( "is_active", s.isEnabled() ? 1 : 0 );
			String selection = "[_id] = ?";
			String[] selectionArgs = { String.valueOf( s.getTimeLimit() ) };

			database.update( "alarm_tbl", values, selection, selectionArgs );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(null,  database );
		}
		
	}
	/**
	 * Returns the number of alarm_tbl rows, or 0 when the table is empty or the query fails.
	 */
	public final int getAlarmCount()
	{
		SQLiteDatabase database = null;
		Cursor cursor = null;
		int count = 0;
		try{
			
			database = dbHelper.getReadableDatabase();
			cursor = database.rawQuery( "select count([_id]) from alarm_tbl", null );
			if( cursor != null ){
				if( cursor.moveToNext() )
					count = cursor.getInt( 0 );
			}
		}catch( Exception e ){
			e.printStackTrace();
		}
		finally
		{
			closeQuietly( cursor, database );
		}
		
		return count;
	}
	/**
	 * Builds one Settings per alarm_tbl row; getAlarms and updateAlarm both treat the _id column
	 * as the time limit.
	 */
	public final ArrayList getAlarms()
	{
		ArrayList list = new ArrayList();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try{
			
			database = dbHelper.getReadableDatabase();
			cursor = database.rawQuery( "select * from alarm_tbl", null );
			if( cursor != null ){
				while( cursor.moveToNext() )
				{
					Settings s = new Settings();
					s.setTimeLimit( cursor.getInt( cursor.getColumnIndex( "_id" ) ) );
					s.setLabel( cursor.getString( cursor.getColumnIndex( "trigger" ) ) );
					// Only the exact value 1 counts as enabled, matching the 1/0 that updateAlarm
					// writes.
					s.setEnabled( cursor.getInt( cursor.getColumnIndex( "is_active" ) ) == 1 );
					list.add( s );
				}
			}
		}catch( Exception e ){
			e.printStackTrace();
		}
		finally
		{
			closeQuietly( cursor, database );
		}
		Log.i( "DBManager", list.toString( ) );
		return list;
	}
	/**
	 * True only when at least one row with this exact trigger has is_active = 1; inactive matches
	 * and a failed query both give false.
	 */
	public final boolean hasActiveAlarm( String trigger )
	{
		SQLiteDatabase database = null;
		Cursor cursor = null;
		boolean hasAlarm = false;
		try{
			
			database = dbHelper.getReadableDatabase();
			cursor = database.rawQuery( "select count([_id]) from alarm_tbl where [trigger] = ? and is_active = 1", new String[]{ trigger } );
			if( cursor != null ){
				if( cursor.moveToNext() )
				{
					int count = cursor.getInt( 0 );
					
					if( count > 0 )
						hasAlarm = true;
				}
			}
		}catch( Exception e ){
			e.printStackTrace();
		}
		finally
		{
			closeQuietly( cursor, database );
		}
		return hasAlarm;
	}
	/**
	 * Adds the given usage time to the app's total for today and to its overall total
	 */
	public final void saveAppUsage( String packageName, long time )
	{
		// A null package name returns before any database access.
		if( packageName == null )
			return;
		
		SQLiteDatabase database = null;
		Cursor c = null;
		try{
			database = dbHelper.getWritableDatabase();
			// Only a row added since local midnight is read, so an earlier day's total is ignored
			// and today's count restarts from the new time. For example, a stored 30000 from today
			// plus time 5000 writes 35000.
			c = database.rawQuery( "select [time] from today_app_tbl where [package_name] = ? and [add_time] >= date('now', 'localtime', 'start of day')", new String[]{ packageName } );
			long addTime = time;
			if( c != null )
			{
				if( c.moveToNext() )
					addTime += c.getLong( 0 );
			}
			// The value written is the full running total, so the row is overwritten with the sum
			// rather than incremented in SQL, and add_time is stamped with the current local time.
			database.execSQL( "replace into today_app_tbl ([package_name], [time], [add_time]) values (?, ?, datetime('now', 'localtime'))", new String[]{ packageName, String.valueOf( addTime ) } );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly( c, database );
		}
		// The overall total is kept in a separate pass with its own database handle, so a failure
		// in the daily update does not stop this one.
		SQLiteDatabase db = null;
		try
		{
			db = dbHelper.getWritableDatabase();
			c = db.rawQuery( "select [time] from history_app_tbl where [package_name] = ?", new String[]{ packageName } );
			long addedTime = time;
			if( c != null )
			{
				if( c.moveToNext() )
					addedTime += c.getLong( 0 );
			}
			db.execSQL( "replace into history_app_tbl ([package_name], [time]) values (?, ?)", new String[]{ packageName, String.valueOf( addedTime ) } );
		}

		catch( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly( c, db );
		}

	}
	/**
	 * Created lazily by getInstance, with no synchronization.
	 */
	private static DbManager instance = null;
	private DbManager(){
		
	}
	public static DbManager getInstance()
	{
		if( instance == null)
			instance = new DbManager();
		
		return instance;
	}
	
	/**
	 * Get the total screen-on time of sessions longer than 2100000 ms (35min), each reduced by 2100000 ms
	 * @param period - the time period---either 1 or 2(1 = this week, 2 = last week)
	 * @return summed screen time for the period, or 0 for any other period value
	 */
	public final long getWeeklyScreenTime( int period )
	{
		SQLiteDatabase database = null;
		Cursor cursor = null;
		long totalTime = 0;
		try
		{
			String timeClause = "";
			// Any period other than 1 or 2 returns 0 from inside the try block without opening the
			// database; the finally block then closes two nulls, which closeQuietly allows.
			switch( period )
			{
				case 1:
					// 'weekday 1' moves forward to the next Monday, or keeps today if it is
					// already Monday, and '-7 day' then steps back a week.
					timeClause = "date >= date('now', 'localtime', 'weekday 1', '-7 day', 'start of day')";
					break;
				case 2:
					timeClause = "date >= date('now', 'localtime', 'weekday 1', '-14 day', 'start of day') and date < date('now', 'localtime', 'weekday 1', '-7 day', 'start of day')";
					break;
				default: return totalTime;
			}
			database = dbHelper.getReadableDatabase();
			// Only sessions longer than 2100000 ms count, each with 2100000 subtracted before
			// summing. For example, a session from 0 to 3000000 adds 900000 and one from 0 to
			// 300000 adds nothing. The aggregate returns one row, and a SQL NULL sum with no
			// matching rows reads as 0.
			cursor = database.rawQuery("select sum([time_screen_off]-[time_screen_on] - 2100000) from screen_time_tbl where ([time_screen_off]-[time_screen_on]) > 2100000 and " + timeClause, null);
			while( cursor.moveToNext() )
			{
				totalTime = cursor.getLong( 0 );
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally{
			closeQuietly( cursor, database );
		}
		
		return totalTime;
	}
	/**
	 * Fetch a total of screen time for each day, counting only sessions longer than 2100000 ms (35min)
	 * 
	 * @return map containing screen time value for each day in this week(7 days), but returns a map even if the database is null
	 */
	public final HashMap getWeeklyScreenTimeByDay()
	{
		HashMap map = new HashMap();
		
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try
		{
			database = dbHelper.getReadableDatabase();
			// Only sessions longer than 2100000 ms are summed. Rows are grouped by date but keyed
			// by strftime('%w'), which gives 0 for Sunday through 6 for Saturday.
			cursor = database.rawQuery("select strftime('%w', date) as week, sum([time_screen_off]-[time_screen_on] - 2100000) from screen_time_tbl where ([time_screen_off]-[time_screen_on]) > 2100000 and date >= date('now', 'localtime', 'weekday 1', '-7 day', 'start of day') group by date order by week", null);
			while( cursor.moveToNext() ){
				int week = cursor.getInt( 0 );
				long time = cursor.getLong( 1 );
				// Keys are boxed Integer weekdays and values are boxed Long totals; a day with no
				// qualifying sessions has no key at all.
				map.put( week, time );
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		finally{
		
			closeQuietly( cursor, database );
		}
		
		return map;
	}
	
	/**
	 * Get total screen-on time for a date range and a time of day
	 * @param period - 1 = since the start of last week, 2 = since the start of this week, 3 = today, any other value = no date limit
	 * @param timeSlot - 1 = 05:00-11:00, 2 = 11:00-15:00, 3 = 15:00-19:00, 4 = 19:00-05:00, any other value = whole day
	 * @return summed screen time
	 */
	public final long getScreenTimeByPeriod( int period, int timeSlot )
	{
		
		SQLiteDatabase database = null;
		Cursor cursor = null;
		long totalTime = 0;
		try
		{
			database = dbHelper.getReadableDatabase();
			String cellUsageTime = "select sum([time_screen_off]-[time_screen_on]) from screen_time_tbl where ";
			String timeClause = "";
			// Each date condition ends in " and " so that it can be followed directly by the
			// time-of-day condition.
			switch( period )
			{
				case 1:
					timeClause += "date >= date('now', 'localtime', 'weekday 1', '-14 day', 'start of day') and ";
					break;
				case 2:
					timeClause += "date >= date('now', 'localtime', 'weekday 1', '-7 day','start of day') and ";
					break;
				case 3:
					timeClause += "date >= date('now', 'localtime',  'start of day') and ";
					break;
				default: break;
			}
			// "1=1" keeps the WHERE clause valid when no time slot is chosen and when the period
			// adds no date condition.
			String coreClause = "1=1";
			switch( timeSlot )
			{
				case 1:
					// The bounds are strict, so a row whose time is exactly 05:00, 11:00, 15:00 or
					// 19:00 falls into none of the slots.
					coreClause = "time([time]) > time('05:00:00') and time([time]) < time('11:00:00')";
					break;
				case 2:
					coreClause = "time([time]) > time('11:00:00') and time([time]) < time('15:00:00')";
					break;
				case 3:
					coreClause = "time([time]) > time('15:00:00') and time([time]) < time('19:00:00')";
					break;
				case 4:
					coreClause = "(time([time]) > time('19:00:00') or time([time]) < time('05:00:00'))";
					break;
				default: break;
			}
			cursor = database.rawQuery(cellUsageTime + timeClause + coreClause, null);
			if( cursor != null && cursor.moveToNext() )
			{
				totalTime = cursor.getLong( 0 );
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally{
		
			closeQuietly( cursor, database );
		}
		
		return totalTime;
	}
	
	/**
	 * Averages the gaps between one session's screen-off time and the next session's screen-on
	 * time, taking rows in the order the query returns them.
	 */
	public final long getAverageScreenTime(  )
	{
		SQLiteDatabase database = null;
		Cursor cursor = null;
		long totalTime = 0;
		long average = 0;
		int count = 0;
		try
		{
			database = dbHelper.getReadableDatabase();
			cursor = database.rawQuery("select [time_screen_off], [time_screen_on] from screen_time_tbl", null);
			long lastSeen = 0;
			while( cursor.moveToNext() )
			{
				// The first row only seeds lastSeen from its screen-off time, so N rows give N-1
				// gaps. For example, rows (on 100, off 500), (on 800, off 1000) and (on 1300, off
				// 1600) give gaps of 300 and 300, an average of 300.
				if( lastSeen == 0 )
				{
					lastSeen = cursor.getLong( 0 );
					continue;
				}
				//gap between the previous screen-off and this screen-on
				long presence = cursor.getLong( 1 ) - lastSeen;
				totalTime += presence;
				lastSeen = cursor.getLong( 0 );
				count++;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally{
		
			closeQuietly( cursor, database );
		}
		
		// With fewer than two rows count stays 0 and the method returns 0 instead of dividing.
		if( count != 0 )
			average = totalTime / count;
		return average;
	}
	/**
	 * Insert the time when screen is on and off in database
	 * @param timeOn
	 * @param timeOff
	 */
	public final void saveScreenTime( long timeOn, long timeOff)
	{
		SQLiteDatabase database = null;
		try
		{
			ContentValues values = new ContentValues();
			values.put("time_screen_on", timeOn);
			values.put("time_screen_off", timeOff);
			
			database = dbHelper.getWritableDatabase();
			database.insert( "screen_time_tbl", null, values );
		}catch( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(null,  database );
		}
	}
	/**
	 * create the database helper
	 * 
	 * @param context
	 */
	public final void initHelper( Context context )
	{
		// Must be called once, with a Context, before any query; calling it again replaces the
		// helper.
		dbHelper = new DrinkDatabaseHelper( context );
	}
	
	public final List getTodayTopApps()
	{
		List topAppsForToday = new ArrayList();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try
		{
			database = dbHelper.getReadableDatabase();
			String condition =  "[add_time] >= date('now', 'localtime', 'start of day')";
			// Rows are sorted by usage time, largest first, and at most five are returned, all
			// added since local midnight.
			cursor = database.rawQuery("select * from today_app_tbl where " + condition + " order by time desc limit 5", null );
			if( cursor != null )
			{
				while( cursor.moveToNext() )
				{
				
					topAppsForToday.add( readAppUsage( cursor ) );
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(cursor,  database );
		}
		return topAppsForToday;
	}
	public final List getHistoryTopApps()
	{
		List topAppsForHistory = new ArrayList();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try
		{
			database = dbHelper.getReadableDatabase();
			// Same top-five ordering as the daily list, but over the all-time totals that
			// saveAppUsage accumulates.
			cursor = database.rawQuery("select * from history_app_tbl order by time desc limit 5", null );
			if( cursor != null )
			{
				while( cursor.moveToNext() )
				{
				
					topAppsForHistory.add( readAppUsage( cursor ) );
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(cursor,  database );
		}
		return topAppsForHistory;
	}
	/**
	 * Either argument may be null; a cursor that is already closed and a database that is already
	 * closed are both skipped.
	 */
	private static void closeQuietly( Cursor c, SQLiteDatabase d )
	{
		if( c != null )
		{
			if( !c.isClosed() )
				c.close();

		}
		if( d != null ){
			// Ends any transaction still open on the handle before closing it.
			if( d.inTransaction())
				d.endTransaction();
			if( d.isOpen() )
				d.close();
		}
		
	}
	/**
	 * Reads the package_name and time columns by name, so this works for rows from either app
	 * table.
	 */
	private static AppUsage readAppUsage( Cursor cursor )
	{
		AppUsage app = new AppUsage();
		int packageIndex = cursor.getColumnIndex( "package_name" );
		app.setPackageName( cursor.getString( packageIndex ) );
		int timeIndex = cursor.getColumnIndex( "time" );
		app.setUsageTime( cursor.getLong( timeIndex ) );
		
		return app;
	}
}
