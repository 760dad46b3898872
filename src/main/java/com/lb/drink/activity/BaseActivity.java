/*
 * Base activity that keeps every created BaseActivity in a static list, added in onCreate and
 * removed in onDestroy, so finishAllActivities can finish them all and then send an exit action to
 * AppScanService. It also offers toast and icon-size helpers used by subclasses and the listener
 * classes.
 */
package com.lb.drink.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.lb.drink.service.AppScanService;

import java.util.ArrayList;
import java.util.Iterator;

public class BaseActivity extends FragmentActivity {

	private static ArrayList activityStack = new ArrayList();

	public static final void finishAllActivities(Context context) {
		Iterator iterator = activityStack.iterator();
		// Entries are not removed here; finish only requests destruction, and each activity leaves
		// the list later in its own onDestroy. Once the iterator is exhausted the exit action is
		// sent.
		do {
			if (!iterator.hasNext()) {
				AppScanService.sendAction(context, "ACTION_EXIT");
				return;
			}
			BaseActivity baseActivity = (BaseActivity) iterator.next();
			if (baseActivity != null) {
				baseActivity.finish();
			}
		} while (true);
	}

	public final void showToast(int resId) {
		Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
	}

	public final int getIconSize() {
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		// Converts 50 dp to pixels, rounding to nearest: density 2.0 gives 100, density 1.5 gives
		// 75.
		return (int) (50.0F * displayMetrics.density + 0.5F);
	}

	public void handleBackClicked(View view) {
		this.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every subclass that calls super.onCreate is tracked, which is what lets
		// finishAllActivities reach it.
		activityStack.add(this);
	}

	@Override
	protected void onDestroy() {
		activityStack.remove(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
