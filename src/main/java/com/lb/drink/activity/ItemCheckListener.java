/*
 * Writes a reminder's on/off state to the database whenever its list toggle changes.
 */
package com.lb.drink.activity;

import android.widget.CompoundButton;

import com.lb.drink.db.DbManager;
import com.lb.drink.model.Settings;

final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final ActivityTimeReminder activity;

	ItemCheckListener(ActivityTimeReminder context){
		activity=context;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The tag is the row position set by ReminderAdapter.getView, so it indexes
		// activity.reminders directly.
		Integer i = (Integer)buttonView.getTag();
		Settings set = activity.reminders.get(i);
		set.setEnabled(isChecked);
		DbManager.getInstance().updateAlarm(set);		
	}
}
