/*
 * Accepts a minimum-age preference edit only if it parses as an integer of at least 5; otherwise
 * it shows an error and returns false so the edit is rejected.
 */
package com.lb.drink.activity;

import android.preference.Preference;

import com.csj.eyesee.R;

final class MinAgePreferenceListener implements Preference.OnPreferenceChangeListener {

	final ActivityUserPreference activity;

	MinAgePreferenceListener(ActivityUserPreference context){
		activity = context;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		boolean isValid = false;

		try {
			// Unparsable text throws into the catch, which shows the generic message instead.
			if (Integer.parseInt((String) newValue) < 5) {
				activity.showInputError(R.string.input_error_min_age); // ages below 5 are rejected
			}
			else {
				isValid = true;
			}
		} catch (NumberFormatException e) {
			activity.showInputError(R.string.input_error);
		}

		return isValid;
	}
}
