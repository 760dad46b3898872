/*
 * Accepts a preference edit only if it parses as an integer of zero or more; otherwise it shows
 * the generic input error and returns false so the value is not saved.
 */
package com.lb.drink.activity;

import android.preference.Preference;

import com.csj.eyesee.R;

final class NonNegativeChangeListener implements Preference.OnPreferenceChangeListener {

	final ActivityUserPreference activity;

	NonNegativeChangeListener(ActivityUserPreference context){
		activity=context;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		boolean isPositive = false;

		try {
			// Zero passes; only values below 0 fail here.
			if (Integer.parseInt((String) newValue) < 0) {
				activity.showInputError(R.string.input_error); 	// negative values are rejected
			}
			else {
				isPositive = true;
			}
		} catch (NumberFormatException e) {
			activity.showInputError(R.string.input_error);
		}

		return isPositive;
	}
}
