/*
 * Feeds the activity's reminders list to a list view, one row per entry with a label and an
 * enabled toggle. Rows are recycled through a ViewHolder kept in the view's tag, and all toggles
 * share one ItemCheckListener that reads the row position back from the toggle's tag.
 */
package com.lb.drink.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.csj.eyesee.R;
import com.lb.drink.model.Settings;

final class ReminderAdapter extends BaseAdapter {
	
	final ActivityTimeReminder activity; 
	ItemCheckListener checkListener;
	
	ReminderAdapter(ActivityTimeReminder context){
		activity=context;
		checkListener = new ItemCheckListener(activity);
	}
	

	private Settings getReminderAt(int position){
		return activity.reminders.get(position);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of throwing.
		return (activity.reminders!=null) ? activity.reminders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getReminderAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if (convertView == null) {
			// Inflated only when no recycled view is offered; the child views are looked up once
			// here and cached in the holder for later reuse.
			convertView = activity.getLayoutInflater().inflate(R.layout.item_list_time_reminder, null);
			
			holder = new ViewHolder(this);
			
			holder.text = (TextView)convertView.findViewById(R.id.item_list_time_reminder_text);
			holder.toggle = (ToggleButton)convertView.findViewById(R.id.item_list_time_reminder_toggle);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		Settings reminder = getReminderAt(position);
		
		holder.text.setText(reminder.getLabel());
		// Detach the listener so restoring the state of a recycled view does not fire it
		holder.toggle.setOnCheckedChangeListener(null);
		holder.toggle.setChecked(reminder.isEnabled());
		// Set before reattaching the listener so later clicks report this row's current position,
		// not the one the recycled view last showed.
		holder.toggle.setTag(position);
		holder.toggle.setOnCheckedChangeListener(checkListener);
			
		return convertView;
	}
}
