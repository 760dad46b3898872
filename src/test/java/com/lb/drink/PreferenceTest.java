/*
 * Robolectric test of the drinking-target preferences and the reminder screen. It enters values
 * into preference rows, checks the error toasts and stored values, and reads the recommended
 * target and offset from the finish dialog. A table of raw preference values pins the formula's
 * bands. A third test checks that the reminder toggles persist across screens.
 */
package com.lb.drink;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.csj.eyesee.R;
import com.lb.drink.activity.ActivityTimeReminder;
import com.lb.drink.activity.ActivityUserPreference;
import com.lb.drink.db.DbManager;
import com.lb.drink.model.Settings;
import com.lb.drink.overlay.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreferenceTest extends AppCase {

	/**
	 * Clicks a preference row and answers its input dialog with the given text through
	 * DrinkTest.answer.
	 */
	private static void enter(ActivityUserPreference screen, int row, String value) {
		ListView list = screen.getListView();
		list.performItemClick(list.getChildAt(row), row, row);
		DrinkTest.answer(value);
	}

	/**
	 * Clicks a list preference, idles so its dialog appears, picks an item from the latest dialog,
	 * then idles again so the choice is saved.
	 */
	private static void choose(ActivityUserPreference screen, int row, int item) {
		ListView list = screen.getListView();
		list.performItemClick(list.getChildAt(row), row, row);
		idle();
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		items.performItemClick(items.getChildAt(item), item, item);
		idle();
	}

	/**
	 * Presses finish with a null view and returns the dialog's target and offset texts joined by
	 * one space. Callers split on that space.
	 */
	private static String recommended(ActivityUserPreference screen) {
		screen.handleFinishClicked(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(R.id.drink_value_target)).getText() + " "
				+ ((TextView) dialog.findViewById(R.id.drink_setting_offset)).getText();
	}

	@Test
	public void badInputIsRefusedAndChoicesGiveTheRecommendedTarget() {
		ActivityUserPreference screen = start(ActivityUserPreference.class);
		// Age 3 is refused with the minimum-age message. Height -1 and weight "abc" get
		// input_error, and the defaults of 20, 165 and 60 stay.
		enter(screen, 0, "3");
		assertEquals(app().getString(R.string.input_error_min_age), toast());
		enter(screen, 1, "-1");
		assertEquals(app().getString(R.string.input_error), toast());
		enter(screen, 2, "abc");
		assertEquals(app().getString(R.string.input_error), toast());
		assertEquals(20, AppPreferences.getAge());
		assertEquals(165, AppPreferences.getHeight());
		assertEquals(60, AppPreferences.getWeight());

		enter(screen, 0, "30");
		enter(screen, 1, "175");
		enter(screen, 2, "70");
		// Item 0 is stored as sex 1. Likewise, item 2 later gives target 3 and item 1 gives life
		// style 2.
		choose(screen, 3, 0);
		assertEquals(30, AppPreferences.getAge());
		assertEquals(175, AppPreferences.getHeight());
		assertEquals(70, AppPreferences.getWeight());
		assertEquals(1, AppPreferences.getSex());
		// The summary starts with the two digits of "30", followed by the age unit.
		assertEquals(app().getString(R.string.preference_age_unit), screen.findPreference("preference_age").getSummary().toString().substring(2));

		assertEquals("1850ml " + app().getString(R.string.drink_setting_offset, -250), recommended(screen));
		choose(screen, 4, 2);
		choose(screen, 5, 1);
		assertEquals(3, AppPreferences.getTarget());
		assertEquals(2, AppPreferences.getLifeStyle());
		assertTrue(recommended(screen).startsWith("2950ml "));
	}

	@Test
	public void targetFormulaBands() {
		ActivityUserPreference screen = start(ActivityUserPreference.class);
		// age, height, weight, sex, goal, style -> target
		String[][] cases = {
				{ "8", "100", "50", "2", "1", "1", "560" },
				{ "15", "165", "60", "2", "2", "3", "2800" },
				{ "55", "190", "90", "1", "1", "2", "2370" },
				{ "65", "165", "60", "2", "1", "1", "900" },
				{ "abc", "x", "y", "z", "1", "1", "1500" },
		};
		for (String[] c : cases) {
			screen.getPreferenceManager().getSharedPreferences().edit().putString("preference_age", c[0])
					.putString("preference_height", c[1]).putString("preference_weight", c[2]).putString("preference_sex", c[3])
					.putString("preference_target", c[4]).putString("preference_life_style", c[5]).commit();
			// Only the target, the text before the first space, is compared.
			assertEquals(c[6] + "ml", recommended(screen).split(" ")[0]);
		}
	}

	@Test
	public void reminderSwitchesAreSavedAndShownAgain() {
		ActivityTimeReminder screen = start(ActivityTimeReminder.class);
		ToggleButton sound = (ToggleButton) screen.findViewById(R.id.time_reminder_sound);
		assertTrue(sound.isChecked());
		sound.performClick();
		assertFalse(AppPreferences.isTimeReminderSound());

		ListView list = (ListView) screen.findViewById(R.id.time_reminder_list);
		ToggleButton second = (ToggleButton) list.getChildAt(1).findViewById(R.id.item_list_time_reminder_toggle);
		assertTrue(second.isChecked());
		second.performClick();
		List<Settings> alarms = DbManager.getInstance().getAlarms();
		assertFalse(alarms.get(1).isEnabled());
		assertTrue(alarms.get(0).isEnabled());

		// A freshly opened screen must show the saved sound and alarm switches and the alarm's
		// stored label.
		ActivityTimeReminder again = start(ActivityTimeReminder.class);
		ListView rows = (ListView) again.findViewById(R.id.time_reminder_list);
		assertFalse(((ToggleButton) rows.getChildAt(1).findViewById(R.id.item_list_time_reminder_toggle)).isChecked());
		assertEquals(alarms.get(1).getLabel(), ((TextView) rows.getChildAt(1).findViewById(R.id.item_list_time_reminder_text)).getText().toString());
		assertFalse(((ToggleButton) again.findViewById(R.id.time_reminder_sound)).isChecked());
	}
}
