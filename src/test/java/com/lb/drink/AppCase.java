/*
 * Helpers shared by the app's Robolectric tests: start an activity through its whole setup, run
 * queued main-looper work, read the latest toast, and create AppScanService. Intents the app
 * starts for the service are only queued by Robolectric, so tests call deliver to pass them into
 * one service instance they keep.
 */
package com.lb.drink;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lb.drink.activity.App;
import com.lb.drink.download.DownloadManager;
import com.lb.drink.download.DownloadStore;
import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.overlay.ScreenController;
import com.lb.drink.overlay.SessionTimer;
import com.lb.drink.service.AppScanService;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric: each test gets a fresh App; the app's singletons start anew after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	/**
	 * Each listed class keeps its instance in a private static field; the names must match those
	 * fields, or the reflective reset fails at run time.
	 */
	@After
	public void resetSingletons() {
		ReflectionHelpers.setStaticField(AppPreferences.class, "preferences", null);
		ReflectionHelpers.setStaticField(ScreenController.class, "instance", null);
		ReflectionHelpers.setStaticField(SessionTimer.class, "instance", null);
		ReflectionHelpers.setStaticField(DownloadStore.class, "instance", null);
		ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
		App.splashFinished = false;
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static <T extends Activity> T start(Class<T> type) {
		// setup() takes the activity through create, start, resume and becoming visible, so its
		// views are laid out before the test touches them.
		return Robolectric.buildActivity(type).setup().get();
	}

	protected static void idle() {
		// Runs every task queued on the main looper, so posted work and toasts happen before
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Creates the service and hands it every intent the app has sent to it so far. */
	protected static AppScanService service() {
		AppScanService service = Robolectric.buildService(AppScanService.class).create().get();
		deliver(service);
		return service;
	}

	protected static void deliver(AppScanService service) {
		// getNextStartedService removes each intent it returns, so a later call delivers only
		// intents sent since the last one; every delivery uses start id 1.
		for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
			service.onStartCommand(intent, 0, 1);
		}
	}

	protected static String toast() {
		// Idles first so a toast posted to the looper has been shown before its text is read.
		idle();
		return ShadowToast.getTextOfLatestToast();
	}
}
