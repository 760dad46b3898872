/*
 * Feeds the today tab's ListView with one row per AppUsage. Each row shows icon, name, formatted
 * usage time and a disabled progress bar. The bar shows the app's share of the total that
 * TodayPage passes through setData.
 */
package com.lb.drink.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.csj.eyesee.R;
import com.lb.drink.model.AppUsage;
import com.lb.drink.util.AppInfoUtils;
import com.lb.drink.view.ColorProgressBar;

import java.util.List;

public final class TodayAdapter extends BaseAdapter {
	/**
	 * Raw list of AppUsage elements, cast without checking in getItemAt.
	 */
	List items;
	private LayoutInflater inflater;
	/**
	 * Denominator for each row's progress fraction.
	 */
	float totalTime;

	public TodayAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	private AppUsage getItemAt(int position) {
		return(AppUsage) items.get(position);
	}

	/**
	 * Replaces the data and makes the ListView query counts and rows again.
	 */
	public final void setData(List list, float totalTime) {
		this.items = list;
		this.totalTime = totalTime;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// With no list, or a total of zero or less, no rows are reported, which keeps getView from
		// dividing by zero.
		return this.totalTime > 0.0F && this.items != null?this.items.size():0;
	}

	@Override
	public final Object getItem(int position) {
		return this.getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TodayViewHolder h = null;
		// Inflates and caches a row's views only when there is no recycled row; otherwise it
		// reuses the holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_today_app, null);
			h = new TodayViewHolder();
			h.image = (ImageView)convertView.findViewById(R.id.item_today_image);
			h.title = (TextView)convertView.findViewById(R.id.item_today_title);
			h.time = (TextView)convertView.findViewById(R.id.item_today_time);
			h.progress = (ColorProgressBar)convertView.findViewById(R.id.item_today_progress);
			convertView.setTag(h);
		} else {
			h = (TodayViewHolder)convertView.getTag();
		}

		AppUsage app = this.getItemAt(position);
		h.image.setImageDrawable(app.getIcon());
		h.time.setText(AppInfoUtils.formatDuration(app.getUsageTime()));
		h.title.setText(app.getAppName());
		h.progress.setEnabled(false);
		// Long divided by float gives a fraction, e.g. 45 over 180 fills a quarter of the bar.
		h.progress.setProgress(app.getUsageTime() / this.totalTime);
		return convertView;
	}
}
