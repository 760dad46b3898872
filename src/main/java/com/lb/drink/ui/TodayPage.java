/*
 * Drives the today tab. On refresh it reads a total screen time from DbManager and shows it as
 * formatted text. It loads today's top apps, fills in each app's name and icon through
 * PackageManager, and hands the list and total to TodayAdapter.
 */
package com.lb.drink.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.csj.eyesee.R;
import com.lb.drink.db.DbManager;
import com.lb.drink.model.AppUsage;
import com.lb.drink.util.AppInfoUtils;

import java.util.Iterator;
import java.util.List;

public final class TodayPage {
	private TextView totalTimeView;
	private ListView listView;
	private Activity activity;
	private TodayAdapter adapter;

	public TodayPage(Activity activity, View view) {
		this.activity = activity;
		totalTimeView = (TextView)view.findViewById(R.id.today_screen_total_time);
		listView = (ListView)view.findViewById(R.id.today_listview);

		adapter = new TodayAdapter(LayoutInflater.from(activity));
		listView.setAdapter(this.adapter);
	}

	public final void refresh() {
		// The same total is the header text and the adapter's denominator. A total of 0 still
		// shows formatted text but leaves the list with no rows.
		long totalTime = DbManager.getInstance().getScreenTimeByPeriod(3, 0);
		totalTimeView.setText(AppInfoUtils.formatDuration(totalTime));
		List topApps = DbManager.getInstance().getTodayTopApps();
		PackageManager pm = activity.getPackageManager();

		Iterator iterator = topApps.iterator();
		// Completes each AppUsage in place so the adapter's rows have an icon and name.
		while(iterator.hasNext()) {
			AppUsage app = (AppUsage)iterator.next();
			AppInfoUtils.fillAppInfo(pm, app);
		}
		adapter.setData(topApps, totalTime);
	}
}
