package com.lb.drink.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.csj.eyesee.R;
import com.lb.drink.overlay.AppPreferences;

final class DrinkInputCallback extends MaterialDialog.ButtonCallback {
	final ActivityDrink drinkActivity;
	private final EditText inputField;

	DrinkInputCallback(ActivityDrink activitydrink, EditText edittext) {
		super();
		drinkActivity = activitydrink;
		inputField = edittext;
	}

	@Override
	public final void onPositive(MaterialDialog dialog) {
		int i = 0;
		try {
			i = Integer.parseInt(inputField.getText().toString());
		} catch (NumberFormatException numberformatexception) {
			numberformatexception.printStackTrace();
		}

		if (i <= 0) {
			drinkActivity.showToast(R.string.input_error);
		} else {
			dialog.dismiss();
			AppPreferences.getInstance().setExtraCup(i);
			drinkActivity.addDrink(i);
		}
	}
}
