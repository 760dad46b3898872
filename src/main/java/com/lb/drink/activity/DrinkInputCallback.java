/*
 * Positive-button handler for the drink-amount dialog in ActivityDrink: parses the typed text and,
 * for a positive value, dismisses the dialog, stores it as the extra cup size and adds it as a
 * drink.
 */
package com.lb.drink.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.csj.eyesee.R;
import com.lb.drink.overlay.AppPreferences;

final class DrinkInputCallback extends MaterialDialog.ButtonCallback {
	final ActivityDrink drinkActivity;
	private final EditText inputField;

	DrinkInputCallback(ActivityDrink activityDrink, EditText editText) {
		super();
		drinkActivity = activityDrink;
		inputField = editText;
	}

	@Override
	public final void onPositive(MaterialDialog dialog) {
		int value = 0;
		try {
			value = Integer.parseInt(inputField.getText().toString());
		} catch (NumberFormatException numberFormatException) {
			numberFormatException.printStackTrace();
		}

		// Unparseable text leaves value at 0, so it and negative input only show an error and do
		// not dismiss.
		if (value <= 0) {
			drinkActivity.showToast(R.string.input_error);
		} else {
			dialog.dismiss();
			AppPreferences.getInstance().setExtraCup(value);
			drinkActivity.addDrink(value);
		}
	}
}
