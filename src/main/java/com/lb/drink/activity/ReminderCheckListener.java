/*
 * Writes the sound toggle's checked state straight to AppPreferences as the time-reminder sound
 * setting, with no check or database write.
 */
package com.lb.drink.activity;

import android.widget.CompoundButton;

import com.lb.drink.overlay.AppPreferences;

final class ReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final ActivityTimeReminder activity; 
	
	ReminderCheckListener(ActivityTimeReminder context){
		activity=context;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppPreferences.getInstance().setTimeReminderSound(isChecked);
	}
}
