/*
 * Checks the colour-filter controls on the main screen and the foreground notification of
 * AppScanService. The ray menu picks the overlay colour or turns it off, the ColorProgressBar sets
 * the overlay alpha from 0 to 100, and the notification's actions step the alpha and toggle the
 * overlay. Screen actions reach the overlay as intents started for the service, so each test
 * creates the service once and calls deliver after an action before reading ScreenController.
 * Choices are checked again by starting fresh ActivityMain instances, which restore them from
 * preferences.
 */
package com.lb.drink;

import android.app.Notification;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.csj.eyesee.R;
import com.lb.drink.activity.ActivityMain;
import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.overlay.ScreenController;
import com.lb.drink.service.AppScanService;
import com.lb.drink.util.ConfigPrefs;
import com.lb.drink.util.PrefKeys;
import com.lb.drink.view.ColorProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FilterMenuTest extends AppCase {

	/**
	 * An ACTION_DOWN on the control opens the item layout, whose ray background must then be holo
	 * blue, before the item at the given child index is clicked.
	 */
	private static void pick(ActivityMain main, int item) {
		View control = main.findViewById(R.id.control_layout);
		// Arguments are down time, event time, action, x, y and meta state, so this is a press at
		// (1, 1).
		control.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		ViewGroup items = (ViewGroup) main.findViewById(R.id.item_layout);
		assertTrue(items.isShown());
		assertEquals(app().getColor(android.R.color.holo_blue_bright),
				((ColorDrawable) main.findViewById(R.id.ray_menu).getBackground()).getColor());
		items.getChildAt(item).performClick();
	}

	private static int centreIcon(ActivityMain main) {
		// Robolectric records the resource a drawable was built from, which identifies the centre
		// icon shown.
		return shadowOf(((ImageView) main.findViewById(R.id.control_hint)).getDrawable()).getCreatedFromResId();
	}

	private static String text(ActivityMain main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action, float x) {
		// Touches at the bar's vertical middle, stamped with the current uptime.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0));
	}

	@Test
	public void rayMenuItemsSwitchTheFilterAndTheChoiceIsRestored() {
		ActivityMain main = start(ActivityMain.class);
		AppScanService service = service();

		// Item 3 picks the colour #FBBE28, turns the filter on, saves 3 as prev_color, shows the
		// menu_2 icon and clears the tip.
		pick(main, 3);
		deliver(service);
		assertEquals("#FBBE28", AppPreferences.getOverlayColor());
		assertTrue(ScreenController.getInstance().isShowing);
		assertTrue(ConfigPrefs.getBoolPref(main, PrefKeys.filterKey));
		assertEquals(3, ConfigPrefs.getIntPref(main, "prev_color", 0));
		assertEquals(R.drawable.menu_2, centreIcon(main));
		assertEquals("", text(main, R.id.menu_tip));

		// A new activity restores the chosen icon from preferences and shows the seekbar because
		// the filter is on.
		ActivityMain again = start(ActivityMain.class);
		assertEquals(R.drawable.menu_2, centreIcon(again));
		assertEquals(View.VISIBLE, again.findViewById(R.id.menu_seekbar).getVisibility());

		// Item 0 turns the filter off: the overlay hides, the tip shows menu_tip_0, and the
		// seekbar becomes INVISIBLE, keeping its space in the layout.
		pick(again, 0);
		deliver(service);
		assertFalse(ScreenController.getInstance().isShowing);
		assertFalse(ConfigPrefs.getBoolPref(main, PrefKeys.filterKey));
		assertEquals(app().getString(R.string.menu_tip_0), text(again, R.id.menu_tip));
		assertEquals(View.INVISIBLE, again.findViewById(R.id.menu_seekbar).getVisibility());

		ActivityMain third = start(ActivityMain.class);
		assertEquals(R.drawable.menu_off, centreIcon(third));
		assertEquals(View.INVISIBLE, third.findViewById(R.id.menu_seekbar).getVisibility());
	}

	@Test
	public void barTapsAndDragsSetTheOverlayAlphaWithinZeroToHundred() {
		ActivityMain main = start(ActivityMain.class);
		AppScanService service = service();
		ColorProgressBar bar = (ColorProgressBar) main.findViewById(R.id.menu_seekbar);
		View dayProgress = main.findViewById(R.id.main_menu_day_progress);
		// The track is taken to start half the bar's height in from the left and to span its width
		// less its height, so a tap at 0.4 of the track should give alpha 40, within 1 for
		// rounding.
		float left = bar.getHeight() / 2f, width = bar.getWidth() - bar.getHeight();

		touch(bar, MotionEvent.ACTION_DOWN, left + width * 0.4f);
		touch(bar, MotionEvent.ACTION_UP, left + width * 0.4f);
		deliver(service);
		assertEquals(40, ScreenController.getInstance().getAlpha(), 1);
		assertEquals(ScreenController.getInstance().getAlpha(), AppPreferences.getOverlayAlpha());

		// While the bar is pressed the day-progress view is shown; a drag five track widths past
		// the end clamps alpha at 100, one far to the left clamps it at 0, and releasing hides the
		// view with GONE.
		touch(bar, MotionEvent.ACTION_DOWN, left + width * 0.4f);
		assertEquals(View.VISIBLE, dayProgress.getVisibility());
		touch(bar, MotionEvent.ACTION_MOVE, left + width * 5);
		deliver(service);
		assertEquals(100, ScreenController.getInstance().getAlpha());
		touch(bar, MotionEvent.ACTION_MOVE, -width * 5);
		touch(bar, MotionEvent.ACTION_UP, -width * 5);
		deliver(service);
		assertEquals(0, ScreenController.getInstance().getAlpha());
		assertEquals(View.GONE, dayProgress.getVisibility());

		// a new size draws the shape anew, within the new bounds
		dayProgress.layout(0, 0, 600, 350);
		// Laid out at 600 by 350 and then at 300 by 175, the fill path must fit the second size,
		// so the shape has to be rebuilt on each size change rather than kept from the first
		// layout.
		dayProgress.layout(0, 0, 300, 175);
		RectF bounds = new RectF();
		((Path) ReflectionHelpers.getField(dayProgress, "fillPath")).computeBounds(bounds, true);
		assertTrue(bounds.toString(), bounds.right <= 300 && bounds.bottom <= 175);

		// a tap beside the track moves nothing
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() + 40);
		// A press 40 px beyond the bar's width sends no intent, so the overlay alpha is left
		// alone.
		assertEquals(null, shadowOf(app()).getNextStartedService());
	}

	@Test
	public void moreBackAndTheNotificationSwitchPages() {
		ActivityMain main = start(ActivityMain.class);
		ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.main_flipper);
		// More flips to the body page, and back returns to the menu page instead of finishing the
		// activity.
		main.findViewById(R.id.menu_more).performClick();
		assertEquals(R.id.main_body_layout, flipper.getCurrentView().getId());
		main.onBackPressed();
		assertEquals(R.id.main_menu_layout, flipper.getCurrentView().getId());
		assertFalse(main.isFinishing());

		// The notification's content intent must open ActivityMain straight onto the body page.
		Notification control = shadowOf(service()).getLastForegroundNotification();
		Intent showMain = shadowOf(control.contentIntent).getSavedIntent();
		ActivityMain fromNotification = Robolectric.buildActivity(ActivityMain.class, showMain).setup().get();
		assertEquals(R.id.main_body_layout,
				((ViewFlipper) fromNotification.findViewById(R.id.main_flipper)).getCurrentView().getId());
	}

	private static String percentText(AppScanService service) {
		Notification n = shadowOf(service).getLastForegroundNotification();
		View views = n.contentView.apply(app(), null);
		return ((TextView) views.findViewById(R.id.notify_text)).getText().toString();
	}

	private static void send(AppScanService service, String action) {
		service.onStartCommand(new Intent(app(), AppScanService.class).setAction(action), 0, 1);
	}

	@Test
	public void notificationButtonsStepAlphaAndToggleTheOverlay() {
		ActivityMain main = start(ActivityMain.class);
		AppScanService service = service();
		assertTrue(ScreenController.getInstance().isShowing);
		// Once the service has the activity's intents, the overlay is showing at full alpha, 100.
		assertEquals(100, ScreenController.getInstance().getAlpha());

		// Increase at 100 stays at 100; reduce steps down by 5 to 95, and both the notification
		// text and the bar's progress, 0.95, follow.
		send(service, "ACTION_NOTIFY_INCREASE");
		assertEquals(100, ScreenController.getInstance().getAlpha());
		send(service, "ACTION_NOTIFY_REDUCE");
		assertEquals(95, ScreenController.getInstance().getAlpha());
		assertEquals("95%", percentText(service));
		assertEquals(0.95f, (float) ReflectionHelpers.getField(main.findViewById(R.id.menu_seekbar), "progress"), 0.001f);

		// Steps clamp at both ends: 3 − 5 gives 0 and 98 + 5 gives 100.
		ScreenController.getInstance().setAlpha(3);
		send(service, "ACTION_NOTIFY_REDUCE");
		assertEquals(0, ScreenController.getInstance().getAlpha());
		ScreenController.getInstance().setAlpha(98);
		send(service, "ACTION_NOTIFY_INCREASE");
		assertEquals(100, ScreenController.getInstance().getAlpha());

		// Show toggles the overlay off, selects menu item 0 with its tip, and the notification
		// reads 0%.
		send(service, "ACTION_NOTIFY_SHOW");
		assertFalse(ScreenController.getInstance().isShowing);
		assertEquals(0, AppPreferences.getMenuItem());
		assertEquals(app().getString(R.string.menu_tip_0), text(main, R.id.menu_tip));
		assertEquals("0%", percentText(service));

		// while the filter is off the buttons change nothing
		send(service, "ACTION_NOTIFY_REDUCE");
		assertEquals(100, ScreenController.getInstance().getAlpha());

		// Toggling back on selects menu item 1 and the notification shows the kept alpha, 100%.
		send(service, "ACTION_NOTIFY_SHOW");
		assertTrue(ScreenController.getInstance().isShowing);
		assertEquals(1, AppPreferences.getMenuItem());
		assertEquals("100%", percentText(service));
	}
}
