/*
 * Drives the drinking screens through Robolectric: taps cup buttons, answers input dialogs, and
 * checks the remaining-water text, the wave progress and what AppPreferences stores. The day's
 * total is stored as a yyyy-MM-dd date, a colon and millilitres, so TODAY is built with the same
 * pattern, and a stored date other than today counts as zero. Settings clicks are checked only by
 * the next activity they start.
 */
package com.lb.drink;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.csj.eyesee.R;
import com.lb.drink.activity.ActivityCupDetails;
import com.lb.drink.activity.ActivityDrink;
import com.lb.drink.activity.ActivityDrinkPlan;
import com.lb.drink.activity.ActivityDrinkSetting;
import com.lb.drink.activity.ActivityMain;
import com.lb.drink.activity.ActivityTimeReminder;
import com.lb.drink.activity.ActivityUserPreference;
import com.lb.drink.overlay.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.modificator.waterwave_progress.WaterWaveProgress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DrinkTest extends AppCase {

	/**
	 * Must match the date prefix the app writes into the stored total, or every comparison against
	 * the stored value fails.
	 */
	private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	/**
	 * Depth-first search that returns the first EditText in child order, or null if the tree has
	 * none.
	 */
	static EditText firstEditText(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Types the value into the dialog the click opened and presses its positive button. */
	static void answer(String value) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog must contain an EditText and be an AlertDialog; idling afterwards lets
		// work the positive button posts run before checks.
		firstEditText(dialog.getWindow().getDecorView()).setText(value);
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static String remaining(ActivityDrink drink) {
		return ((TextView) drink.findViewById(R.id.drink_remain_text)).getText().toString();
	}

	@Test
	public void cupsAddUpToTheTargetAndBadAmountsAreRefused() throws Exception {
		ActivityMain main = start(ActivityMain.class);
		main.findViewById(R.id.main_drink_layout).performClick();
		assertEquals(ActivityDrink.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		ActivityDrink drink = start(ActivityDrink.class);
		// The default target is 1800 ml, and nothing has been drunk yet.
		assertEquals("1800ml", remaining(drink));

		drink.findViewById(R.id.drink_cup_300).performClick();
		assertEquals("1500ml", remaining(drink));
		assertEquals(TODAY + ":300", AppPreferences.getTodayDrink());
		WaterWaveProgress wave = (WaterWaveProgress) drink.findViewById(R.id.drink_progress);
		// The wave animates over time, so this polls up to 60 times, 100 ms apart, for the
		// progress to reach 16: 300 of 1800 is 16.67 per cent, which shows as 16.
		for (int i = 0; i < 60 && wave.getProgress() < 16; i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals(16, wave.getProgress());

		drink.findViewById(R.id.drink_cup_more).performClick();
		// A non-number and a negative amount are both refused with the input_error toast, and the
		// stored total stays at 300.
		answer("abc");
		assertEquals(app().getString(R.string.input_error), toast());
		drink.findViewById(R.id.drink_cup_more).performClick();
		answer("-5");
		assertEquals(app().getString(R.string.input_error), toast());
		assertEquals(TODAY + ":300", AppPreferences.getTodayDrink());
		drink.findViewById(R.id.drink_cup_more).performClick();
		// A valid custom amount is added like a cup, 1500 → 1400, and saved as the extra cup; the
		// total becomes 300 + 100 + 220 + 35 = 655.
		answer("100");
		assertEquals("1400ml", remaining(drink));
		assertEquals(100, AppPreferences.getExtraCup());

		drink.findViewById(R.id.drink_cup_220).performClick();
		drink.findViewById(R.id.drink_cup_35).performClick();
		assertEquals(TODAY + ":655", AppPreferences.getTodayDrink());
		// With 1700 stored, a 300 cup would reach 2000, but the total stops at the 1800 target and
		// 0 ml remain.
		AppPreferences.setTodayDrink(TODAY + ":1700");
		drink.findViewById(R.id.drink_cup_300).performClick();
		assertEquals("0ml", remaining(drink));
		assertEquals(TODAY + ":1800", AppPreferences.getTodayDrink());
	}

	@Test
	public void aNewDayStartsFromZero() {
		// A stored date other than today makes its 900 ml count as zero: the screen shows the full
		// 1800, and the next cup starts a new total at 35.
		AppPreferences.setTodayDrink("2000-01-01:900");
		ActivityDrink drink = start(ActivityDrink.class);
		assertEquals("1800ml", remaining(drink));
		drink.findViewById(R.id.drink_cup_35).performClick();
		assertEquals(TODAY + ":35", AppPreferences.getTodayDrink());
	}

	@Test
	public void settingsSaveAPositiveTargetAndOpenTheirScreens() {
		ActivityDrink drink = start(ActivityDrink.class);
		// The click handler is called directly with no view.
		drink.handleSettingClicked(null);
		assertEquals(ActivityDrinkSetting.class.getName(), shadowOf(drink).getNextStartedActivity().getComponent().getClassName());

		ActivityDrinkSetting setting = start(ActivityDrinkSetting.class);
		setting.findViewById(R.id.drink_setting_target).performClick();
		// The target dialog shows the current value, 1800 by default, before a new one is typed.
		assertEquals("1800", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.drink_value_old)).getText().toString());
		answer("2500");
		assertEquals(2500, AppPreferences.getDrinkValue());
		setting.findViewById(R.id.drink_setting_target).performClick();
		// Zero is refused with input_error, so only a positive target is saved and 2500 stays.
		answer("0");
		assertEquals(app().getString(R.string.input_error), toast());
		assertEquals(2500, AppPreferences.getDrinkValue());

		int[] rows = { R.id.drink_setting_user_preference, R.id.drink_setting_time_reminder, R.id.drink_setting_plan,
				R.id.drink_setting_cup_container_detail };
		Class<?>[] screens = { ActivityUserPreference.class, ActivityTimeReminder.class, ActivityDrinkPlan.class,
				ActivityCupDetails.class };
		// Rows and screens pair by position: each row's click must start the activity at the same
		// index.
		for (int i = 0; i < rows.length; i++) {
			setting.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		}
		// Starts these two screens through full setup, which must complete without an exception.
		start(ActivityDrinkPlan.class);
		start(ActivityCupDetails.class);
	}
}
