package com.lb.drink.activity;

import android.widget.EditText;

import com.csj.eyesee.R;
import com.lb.drink.overlay.AppPreferences;

final class DrinkInputCallback extends com.afollestad.materialdialogs.k {
	final ActivityDrink drinkActivity;
	private final EditText inputField;

	DrinkInputCallback(ActivityDrink activitydrink, EditText edittext) {
		super();
		drinkActivity = activitydrink;
		inputField = edittext;
	}

	@Override
	public final void a(com.afollestad.materialdialogs.f f) {
		int i = 0;
		try {
			i = Integer.parseInt(inputField.getText().toString());
		} catch (NumberFormatException numberformatexception) {
			numberformatexception.printStackTrace();
		}

		if (i <= 0) {
			drinkActivity.showToast(R.string.input_error);
		} else {
			f.dismiss();
			AppPreferences.getInstance().setExtraCup(i);
			drinkActivity.addDrink(i);
		}
	}
}
