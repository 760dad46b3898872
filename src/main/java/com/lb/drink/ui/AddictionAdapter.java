/*
 * Feeds the addiction tab's ListView with one row per AppUsage. Each row shows the app's icon,
 * name and formatted usage time. A disabled ColorProgressBar shows the app's share of the total
 * time that AddictionPage supplies through setData.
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

public final class AddictionAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements must be AppUsage; getItemAt casts each one without checking.
	 */
	List items;
	private LayoutInflater inflater;
	/**
	 * Denominator for every row's progress bar, as passed to setData.
	 */
	float totalTime;

	public AddictionAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	private AppUsage getItemAt(int position) {
		return(AppUsage)this.items.get(position);
	}

	/**
	 * notifyDataSetChanged makes the ListView call getCount and getView again, so new data shows
	 * without a new adapter.
	 */
	public final void setData(List list, float totalTime) {
		this.items = list;
		this.totalTime = totalTime;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A zero or negative total, or no list yet, reports no rows, so getView never divides by a
		// zero total.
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
		AddictionViewHolder holder = null;
		// Reuses recycled rows: a new row is inflated once and its views are stored in the tag, so
		// later calls skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_today_app, null);
			holder = new AddictionViewHolder();
			holder.image = (ImageView)convertView.findViewById(R.id.item_today_image);
			holder.title = (TextView)convertView.findViewById(R.id.item_today_title);
			holder.time = (TextView)convertView.findViewById(R.id.item_today_time);
			holder.progress = (ColorProgressBar)convertView.findViewById(R.id.item_today_progress);
			convertView.setTag(holder);
		} else {
			holder = (AddictionViewHolder)convertView.getTag();
		}

		AppUsage app = this.getItemAt(position);
		holder.image.setImageDrawable(app.getIcon());
		holder.time.setText(AppInfoUtils.formatDuration(app.getUsageTime()));
		holder.title.setText(app.getAppName());
		holder.progress.setEnabled(false);
		// Dividing the long by the float gives a fraction, e.g. usage 30 over total 120 gives 0.25
		// of the bar.
		holder.progress.setProgress(app.getUsageTime() / this.totalTime);
		return convertView;
	}
}
