/*
 * Robolectric test of the settings menu, reached from the main screen's title menu button. It
 * covers enabling never-exit through a device-admin request, turning start-up off, opening About,
 * and exiting. A second test covers declining never-exit, after which no request is made and the
 * setting stays off.
 */
package com.lb.drink;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.csj.eyesee.R;
import com.lb.drink.activity.ActivityAbout;
import com.lb.drink.activity.ActivityMain;
import com.lb.drink.activity.ActivityMenu;
import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.service.AppScanService;
import com.lb.drink.service.EyeseeDeviceAdminReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppCase {

	@Test
	public void settingsMenuRows() {
		ActivityMain main = start(ActivityMain.class);
		AppScanService service = service();
		main.findViewById(R.id.main_title_menu).performClick();
		assertEquals(ActivityMenu.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		ActivityMenu menu = start(ActivityMenu.class);

		menu.findViewById(R.id.menu_item_never_exit).performClick();
		// Confirming the never-exit dialog leads to a device-admin request started for result. The
		// idle that follows lets that request be issued before it is read back.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
		ComponentName admin = new ComponentName(app(), EyeseeDeviceAdminReceiver.class);
		// Marks the app's receiver as an active admin and sends ADMIN_ENABLED to it. The
		// preference and the selected row are then checked before any activity result is
		// delivered.
		shadowOf((DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
		app().sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
		idle();
		assertTrue(AppPreferences.isNeverExit());
		assertTrue(menu.findViewById(R.id.menu_item_never_exit).isSelected());
		// A later RESULT_OK for the same request must leave never-exit on.
		shadowOf(menu).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertTrue(AppPreferences.isNeverExit());

		// Start-up is on in a fresh test state, so one click on its row must switch it off.
		assertTrue(AppPreferences.isStartUp());
		menu.findViewById(R.id.menu_item_start_up).performClick();
		assertFalse(AppPreferences.isStartUp());

		menu.findViewById(R.id.menu_item_about).performClick();
		assertEquals(ActivityAbout.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		start(ActivityAbout.class);

		// Exit must finish both the main screen and the menu. The service's self-stop is checked
		// only after deliver(service) has been called on it.
		menu.findViewById(R.id.menu_item_exit).performClick();
		assertTrue(main.isFinishing());
		assertTrue(menu.isFinishing());
		deliver(service);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void declinedNeverExitStaysOff() {
		ActivityMenu menu = start(ActivityMenu.class);
		menu.findViewById(R.id.menu_item_never_exit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The negative button must start no admin request and must not turn never-exit on.
		assertEquals(null, shadowOf(menu).getNextStartedActivityForResult());
		assertFalse(AppPreferences.isNeverExit());
	}
}
