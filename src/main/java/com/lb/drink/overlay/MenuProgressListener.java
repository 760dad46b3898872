/*
 * Links the color progress bar to the overlay: dragging shows a day progress preview, each change
 * updates the preview's fraction, and changes made by the user send the new alpha to
 * AppScanService.
 */
package com.lb.drink.overlay;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lb.drink.service.AppScanService;

final class MenuProgressListener implements com.lb.drink.view.ProgressListener {
	final MainMenuHandler menu;

	MenuProgressListener(MainMenuHandler menu) {
		this.menu = menu;
	}

	@Override
	public final void onDragEnd() {
		menu.dayProgress.setVisibility(View.GONE);
	}

	@Override
	public final void onProgressChanged(boolean fromUser, float progress) {
		// Changes not made by the user only update the preview and send nothing to the service.
		if (fromUser) {
			Intent intent = new Intent(MainMenuHandler.activity, AppScanService.class);
			intent.setAction("ACTION_NOTIFY_CHANGE_ALPHA");
			// Converts the 0..1 bar value to an int percent by truncation, so 0.456 sends 45.
			intent.putExtra("alpha", (int) (progress * 100));
			MainMenuHandler.activity.startService(intent);
		}
		menu.dayProgress.setFraction(progress);
	}

	@Override
	public final void onDragStart() {
		Log.i("MainMenuHandler", "点击显示");
		menu.dayProgress.setVisibility(View.VISIBLE);
	}
}
