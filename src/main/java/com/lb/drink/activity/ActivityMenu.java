/*
 * Settings menu screen that wires six SettingItem rows to small listener objects, each of which
 * calls back into this activity's package-visible fields and methods. The never-exit row is tied
 * to device-admin status: its toggle either asks for admin rights or opens the system admin page,
 * and whatever comes back through onActivityResult rechecks DevicePolicyManager and writes the
 * answer to both the row and AppPreferences. The activity registers itself with
 * EyeseeDeviceAdminReceiver in onCreate and clears that registration in onDestroy. Update checks
 * share the requestQueue and loadingDialog fields with UpdateToggleListener and its two response
 * listeners.
 */
package com.lb.drink.activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.csj.eyesee.R;
import com.lb.drink.download.UpdateDialog;
import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.service.EnabledListener;
import com.lb.drink.service.EyeseeDeviceAdminReceiver;
import com.lb.drink.view.SettingItem;

public class ActivityMenu extends BaseActivity implements EnabledListener {

	private SettingItem aboutItem;
	private SettingItem updateItem;
	private SettingItem feedbackItem;
	/**
	 * Package-visible so NeverExitCancelListener can uncheck it after the user declines the
	 * confirmation dialog.
	 */
	SettingItem neverExitItem;
	private SettingItem startUpItem;
	private SettingItem exitItem;

	private ComponentName adminComponent;
	private DevicePolicyManager devicePolicyManager;

	/**
	 * Null until the first update check creates it; dismissed by either UpdateResponseListener or
	 * UpdateErrorListener.
	 */
	UpdateDialog loadingDialog;
	/**
	 * Created on the first update check and reused for later ones.
	 */
	com.android.volley.RequestQueue requestQueue;

	/**
	 * Opens the system DeviceAdminAdd screen by class name with request code 2; onActivityResult
	 * ignores the code and re-reads the real admin status.
	 */
	protected final void openDeviceAdminSettings() {
		Intent intent = new Intent();
		intent.setClassName("com.android.settings",
				"com.android.settings.DeviceAdminAdd");
		intent.putExtra("android.app.extra.DEVICE_ADMIN", adminComponent);
		startActivityForResult(intent, 2);
	}

	@Override
	public final void onEnabledChanged(boolean enabled) {
		// Looks the row up by id and sets its selected state, not its checked state, from the
		// receiver's report.
		View item = findViewById(R.id.menu_item_never_exit);
		item.setSelected(enabled);
	}

	/**
	 * Uses the standard add-admin action with request code 1; the outcome arrives in
	 * onActivityResult like the settings path.
	 */
	protected final void requestDeviceAdmin() {
		Intent intent = new Intent(
				DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(
				"android.app.extra.DEVICE_ADMIN",
				adminComponent);
		intent.putExtra("android.app.extra.ADD_EXPLANATION",
				"更新服务");
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes are handled alike: the live admin state decides, so a cancelled or
		// refused request leaves the row and the preference off.
		if (devicePolicyManager.isAdminActive(adminComponent)) {
			neverExitItem.setChecked(true);
			AppPreferences.getInstance().setNeverExit(true);
		} else {
			neverExitItem.setChecked(false);
			AppPreferences.getInstance().setNeverExit(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_menu);

		neverExitItem = (SettingItem) findViewById(R.id.menu_item_never_exit);
		neverExitItem.setTitle(getResources().getText(R.string.never_exit)
				.toString());
		startUpItem = (SettingItem) findViewById(R.id.menu_item_start_up);
		startUpItem.setTitle(getResources().getText(R.string.start_up)
				.toString());
		updateItem = (SettingItem) findViewById(R.id.menu_item_update);
		updateItem.setTitle(getResources().getText(R.string.update).toString());
		feedbackItem = (SettingItem) findViewById(R.id.menu_item_feedback);
		feedbackItem.setTitle(getResources().getText(R.string.feedback)
				.toString());
		aboutItem = (SettingItem) findViewById(R.id.menu_item_about);
		aboutItem.setTitle(getResources().getText(R.string.about).toString());
		exitItem = (SettingItem) findViewById(R.id.menu_item_exit);
		exitItem.setTitle(getResources().getText(R.string.exit).toString());

		// Initial checked states come from stored preferences, not from the live device-admin
		// status.
		neverExitItem.setChecked(AppPreferences.getInstance().isNeverExit());
		startUpItem.setChecked(AppPreferences.getInstance().isStartUp());

		// Registration happens here and is undone in onDestroy, so the receiver's listener matches
		// this activity's lifetime.
		EyeseeDeviceAdminReceiver.setListener(this);
		// adminComponent and devicePolicyManager must be set before any toggle, because the
		// never-exit listeners and onActivityResult both use them.
		adminComponent = new ComponentName(this,
				EyeseeDeviceAdminReceiver.class);
		devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);

		neverExitItem.setToggleListener(new NeverExitToggleListener(this));
		startUpItem.setToggleListener(new StartUpToggleListener(this));
		updateItem.setToggleListener(new UpdateToggleListener(this));
		feedbackItem.setToggleListener(new FeedBackOpenListener(this));
		aboutItem.setToggleListener(new AboutOpenListener(this));
		exitItem.setToggleListener(new ExitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Clears the registration made in onCreate before teardown.
		EyeseeDeviceAdminReceiver.setListener(null);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
