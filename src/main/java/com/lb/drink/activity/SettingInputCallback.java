package com.lb.drink.activity;

import android.widget.EditText;

import com.csj.eyesee.R;
import com.lb.drink.overlay.AppPreferences;

final class SettingInputCallback extends com.afollestad.materialdialogs.k {

	final ActivityDrinkSetting settingActivity;
	private final EditText inputField;

	SettingInputCallback(ActivityDrinkSetting activitydrinksetting,
			EditText edittext) {
		super();
		settingActivity = activitydrinksetting;
		inputField = edittext;
	}

	@Override
	public final void a(com.afollestad.materialdialogs.f f) {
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
