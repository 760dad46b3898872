/*
 * Timed-reminder screen: shows a sound toggle bound to the stored reminder-sound preference,
 * handled by ReminderCheckListener, and a list of alarms loaded from DbManager and shown through
 * ReminderAdapter.
 */
package com.lb.drink.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.csj.eyesee.R;
import com.lb.drink.db.DbManager;
import com.lb.drink.model.Settings;
import com.lb.drink.overlay.AppPreferences;

import java.util.List;

/**
 * 定时提醒页面
 */
public class ActivityTimeReminder extends BaseActivity {

	/**
	 * Package-visible and filled in onCreate before the adapter is created, so ReminderAdapter can
	 * read it.
	 */
	List<Settings> reminders;

	private ListView reminderList;
	private ToggleButton soundToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_reminder);

		soundToggle = (ToggleButton) findViewById(R.id.time_reminder_sound);
		soundToggle.setChecked(AppPreferences.getInstance()
				.isTimeReminderSound());
		soundToggle
				.setOnCheckedChangeListener(new ReminderCheckListener(this));

		reminders = DbManager.getInstance().getAlarms();
		reminderList = (ListView) findViewById(R.id.time_reminder_list);
		reminderList.setAdapter(new ReminderAdapter(this));
	}
}
