/*
 * Shows the all-time top-apps list, but only once the install time is at least a week old; before
 * that it shows an empty placeholder. On refresh it reads the total screen time and the top apps
 * from DbManager. It fills in each app's name and icon through PackageManager, then passes both to
 * AddictionAdapter.
 */
package com.lb.drink.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.csj.eyesee.R;
import com.lb.drink.db.DbManager;
import com.lb.drink.model.AppUsage;
import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.util.AppInfoUtils;

import java.util.Iterator;
import java.util.List;

public final class AddictionPage {
	private Activity activity;
	private AddictionAdapter adapter;
	private ListView listView;
	private View emptyView;

	public AddictionPage(Activity activity, View view) {
		this.activity = activity;
		listView = (ListView)view.findViewById(R.id.addiction_listview);
		adapter = new AddictionAdapter(LayoutInflater.from(activity));
		listView.setAdapter(adapter);
		emptyView = view.findViewById(R.id.empty_view);
	}

	public final void refresh() {
		long now = System.currentTimeMillis();
		AppPreferences.getInstance();
		// the list is only shown once at least a week (in ms) has passed
		if (now - AppPreferences.getInstallTime() >= 604800000L) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// This total becomes the adapter's denominator, so each bar is that app's share of it.
			long totalTime = DbManager.getInstance().getScreenTimeByPeriod(0, 0);
			List topApps = DbManager.getInstance().getHistoryTopApps();

			PackageManager pm = activity.getPackageManager();
			Iterator iterator = topApps.iterator();

			// Fills each AppUsage in place before handing the list over, so rows can show icon and
			// name.
			while(iterator.hasNext()) {
				AppUsage app = (AppUsage)iterator.next();
				AppInfoUtils.fillAppInfo(pm, app);
			}
			adapter.setData(topApps, totalTime);
		} else {
			// Before the week is up, the adapter keeps whatever data it last had; only the
			// visibility changes.
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			return;
		}

	}
}
