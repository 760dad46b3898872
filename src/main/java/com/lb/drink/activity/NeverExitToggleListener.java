/*
 * Never-exit row listener: switching on shows a confirmation dialog whose buttons are
 * NeverExitAgreeListener and NeverExitCancelListener, while switching off calls
 * openDeviceAdminSettings to open the system device-admin page. Either path can end in
 * ActivityMenu.onActivityResult, which sets the row from the real admin state.
 */
package com.lb.drink.activity;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;

import com.csj.eyesee.R;
import com.lb.drink.view.ToggleListener;

final class NeverExitToggleListener implements ToggleListener {
	final ActivityMenu menu;

	NeverExitToggleListener(ActivityMenu activityMenu) {
		super();
		menu = activityMenu;
	}

	@Override
	public final void onToggled(boolean flag) {
		if (flag) {
			AlertDialog.Builder builder = new AlertDialog.Builder(menu, AlertDialog.THEME_HOLO_LIGHT);
			Drawable drawable = menu.getResources().getDrawable(R.drawable.ic_app);
			// Bounds are set to getIconSize, 50 dp in pixels, in both directions before the
			// drawable goes on the dialog.
			drawable.setBounds(0, 0, menu.getIconSize(), menu.getIconSize());
			builder.setIcon(drawable);
			builder.setTitle(R.string.dialog_reminder);
			builder.setMessage(R.string.dialog_msg_never_exit);
			builder.setPositiveButton(R.string.dialog_btn_never_exit_agree, new NeverExitAgreeListener(menu));
			builder.setNegativeButton(R.string.dialog_btn_never_exit_cancle, new NeverExitCancelListener(menu));
			builder.show();
		}else {
			menu.openDeviceAdminSettings();
		}
	}
}
