/*
 * Caches a reminder row's toggle and label views so recycled rows skip findViewById.
 */
package com.lb.drink.activity;

import android.widget.TextView;
import android.widget.ToggleButton;

final class ViewHolder {

	final ReminderAdapter adapter;

	ToggleButton toggle;
	TextView text;
	
	ViewHolder(ReminderAdapter adapter){
		this.adapter=adapter;
	}
}
