/*
 * Positive-button handler for the drink-amount dialog in ActivityDrinkSetting: stores a positive
 * parsed value through AppPreferences.setDrinkValue, otherwise shows an input-error toast.
 */
package com.lb.drink.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.csj.eyesee.R;
import com.lb.drink.overlay.AppPreferences;

final class SettingInputCallback extends MaterialDialog.ButtonCallback {

	final ActivityDrinkSetting settingActivity;
	private final EditText inputField;

	SettingInputCallback(ActivityDrinkSetting activityDrinkSetting,
			EditText editText) {
		super();
		settingActivity = activityDrinkSetting;
		inputField = editText;
	}

	@Override
	public final void onPositive(MaterialDialog dialog) {
		int value = 0;
		try {
			value = Integer.parseInt(inputField.getText().toString());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		if (value > 0) {
			AppPreferences.getInstance().setDrinkValue(value);
		} else {// 输入不大于0则提示
			settingActivity.showToast(R.string.input_error);
		}
	}
}
