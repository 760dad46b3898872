/*
 * Preference screen for age, height and weight, kept in the named shared preferences file, plus a
 * finish action that estimates a daily drink target. handleFinishClicked reads the profile through
 * AppPreferences, adds or subtracts fixed amounts for age, height, sex, goal, life style and
 * weight, then shows the target and its difference from 1600 in a dialog. Age has its own change
 * listener while height and weight share one; the listeners report bad input through
 * showInputError.
 */
package com.lb.drink.activity;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialEditTextPreference;
import com.csj.eyesee.R;
import com.lb.drink.overlay.AppPreferences;

public class ActivityUserPreference extends PreferenceActivity {

	private Preference.OnPreferenceChangeListener changeListener = new NonNegativeChangeListener(
			this);

	void showInputError(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void handleBackClicked(View v) {
		onBackPressed();
	}

	public void handleFinishClicked(View v) {
		final int age = AppPreferences.getInstance().getAge();
		// Age band sets the base: under 10 gives 700, 10-19 gives 1200, 20-49 stays 1500, 50-59
		// gives 1200, 60 and over gives 900.
		int target = 1500;
		if (age < 10) {
			target -= 800;
		} else if (age < 20) {
			target -= 300;
		} else if (age < 50) {
			target += 0;
		} else if (age < 60) {
			target -= 300;
		} else {
			target -= 600;
		}

		// 加上一份身高
		int h = AppPreferences.getInstance().getHeight();
		// Height only counts outside 120-179 cm, at 2 ml per cm: 110 cm subtracts 20, 190 cm adds
		// 20.
		if (h < 120) {
			target += 2 * (h - 120);
		} else if (h < 180) {
			target += 0;
		} else {
			target += 2 * (h - 180);
		}

		// 加上一份性别
		int sex = AppPreferences.getInstance().getSex();
		int bodyWeight = AppPreferences.getInstance().getWeight();
		// Only sex value 1 adds a weight-scaled amount, e.g. 90 kg adds (int)(300 * 1.5) = 450;
		// any other value adds nothing.
		if (sex == 1) {
			target += (int) (300 * (bodyWeight / 60.0f));
		} else {
			target += 0;
		}

		// 加上一份目的
		int goal = AppPreferences.getInstance().getTarget();
		// Goal 2 adds 400 and goal 3 adds 600; other values add nothing.
		if (goal == 2) {
			target += 400;
		} else if (goal == 3) {
			target += 600;
		}
		// 加上一份生活方式
		int style = AppPreferences.getInstance().getLifeStyle();
		if (style == 2) {
			target += 500;
		} else if (style == 3) {
			target += 1200;
		}

		// 加上一份体重
		int weight = AppPreferences.getInstance().getWeight();
		// Weight is read again and applied on its own: 50 kg subtracts 100, 90 kg adds 200, 60-79
		// kg adds nothing.
		if (weight < 60) {
			target += (weight - 60) * 10;
		} else if (weight < 80) {
			target += 0;
		} else {
			target += (weight - 80) * 20;
		}

		// Example: age 30, height 170, sex 0, goal 1, style 1, weight 70 leaves the target at
		// 1500, so the offset shown is 100.
		LayoutInflater inflater = getLayoutInflater();
		View valueView = inflater.inflate(R.layout.dialog_drink_setting_target,
				null);
		TextView drinkTarget = (TextView) valueView
				.findViewById(R.id.drink_value_target);
		drinkTarget.setText(target + "ml");

		TextView drinkOffset = (TextView) valueView
				.findViewById(R.id.drink_setting_offset);
		// Shows 1600 minus the target, so a target above 1600 produces a negative offset.
		drinkOffset.setText(getString(R.string.drink_setting_offset, 1600
				- target));

		MaterialDialog.Builder builder = new MaterialDialog.Builder(this).title(R.string.preference_new_value);
		builder.positiveText().customView(valueView).build().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(
				"Eyesee_preference");
		setContentView(R.layout.activity_user_preference);
		addPreferencesFromResource(R.xml.user_preference);

		MaterialEditTextPreference age = (MaterialEditTextPreference) findPreference("preference_age");
		age.setOnPreferenceChangeListener(new MinAgePreferenceListener(this));
		age.a(getString(R.string.preference_age_unit));

		MaterialEditTextPreference height = (MaterialEditTextPreference) findPreference("preference_height");
		height.setOnPreferenceChangeListener(changeListener);
		height.a("cm");

		MaterialEditTextPreference weight = (MaterialEditTextPreference) findPreference("preference_weight");
		weight.setOnPreferenceChangeListener(changeListener);
		weight.a("kg");
	}
}
