/*
 * Tests the app's start path on top of AppCase, using its app(), service() and start() helpers.
 * The first test follows the launcher through ActivityMain, the scan service and SplashActivity's
 * permission answer. The second starts SplashActivity with every permission already granted. The
 * third checks that a Redmi model sees the dialog on the first start only.
 */
package com.lb.drink;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;

import com.csj.eyesee.R;
import com.lb.drink.activity.ActivityMain;
import com.lb.drink.activity.SplashActivity;
import com.lb.drink.db.DbManager;
import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.service.AppScanService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppCase {

	@Test
	public void launcherStartsServiceAndSplashThatClosesAfterPermissionAnswer() {
		// Resolving the launch intent proves the manifest's launcher is ActivityMain, not only
		// that the class exists.
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(ActivityMain.class.getName(), launcher.getComponent().getClassName());
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class, launcher).setup().get();

		// Setting up ActivityMain must record an install time and insert one alarm for each entry
		// of timer_reminder_values.
		assertTrue(AppPreferences.getInstallTime() > 0);
		assertEquals(app().getResources().getStringArray(R.array.timer_reminder_values).length,
				DbManager.getInstance().getAlarmCount());

		// peek leaves the intent in the queue, unlike getNextStartedService, which removes it.
		Intent serviceIntent = shadowOf(app()).peekNextStartedService();
		assertEquals(AppScanService.class.getName(), serviceIntent.getComponent().getClassName());
		AppScanService service = service();
		// A recorded foreground notification shows the service called startForeground during its
		// start.
		assertNotNull(shadowOf(service).getLastForegroundNotification());

		Intent splashIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
		// The answer below must carry this same code, 1024, for SplashActivity to treat it as its
		// own request.
		assertEquals(1024, request.requestCode);
		shadowOf(app()).grantPermissions(request.requestedPermissions);
		// The zero-filled results array means PERMISSION_GRANTED for each permission; splash must
		// finish on that answer.
		splash.onRequestPermissionsResult(1024, request.requestedPermissions, new int[request.requestedPermissions.length]);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashWithPermissionsGrantedClosesOnNoAd() {
		// Granting these three beforehand, plus the overlay setting, leaves SplashActivity nothing
		// to ask for.
		shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION);
		// drawing over other apps is allowed in the system settings, not by a runtime grant
		ShadowSettings.setCanDrawOverlays(true);
		SplashActivity splash = start(SplashActivity.class);
		assertNull(shadowOf(splash).getLastRequestedPermission());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void firstRunOnXiaomiShowsTheDialogOnce() {
		// MODEL is static final, so reflection sets it before ActivityMain starts.
		ReflectionHelpers.setStaticField(Build.class, "MODEL", "Redmi Note 4");
		start(ActivityMain.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals(app().getString(R.string.diaglogMes), shadowOf(dialog).getMessage());
		// Clearing the shadow's record lets the null check below prove the second start showed no
		// dialog at all.
		ShadowAlertDialog.reset();
		start(ActivityMain.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
