/*
 * Settings menu for the drink feature, driven by a single click handler that switches on the
 * clicked view's id. The target entry opens a dialog showing the current daily target next to an
 * edit field, which is passed to SettingInputCallback. The other entries start the matching
 * screens.
 */
package com.lb.drink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.csj.eyesee.R;
import com.lb.drink.overlay.AppPreferences;

public class ActivityDrinkSetting extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drink_setting);
	}

	public void handleSettingClicked(View v) {
		Intent intent;
		View contentView;
		switch (v.getId()) {
			case R.id.drink_setting_target:

				contentView = this.getLayoutInflater().inflate(R.layout.dialog_user_preference_drink_value, null);
				TextView oldValueView = (TextView) contentView.findViewById(R.id.drink_value_old);
				// The empty-string concatenation turns the int into text, because setText(int)
				// would treat the number as a resource id.
				oldValueView.setText(""+AppPreferences.getInstance().getDrinkValue());

				EditText input = (EditText) contentView.findViewById(R.id.drink_value_new);
				// Only the callback sees the new value. This dialog just displays the current
				// value and collects input.
				new MaterialDialog.Builder(
						this)
						.title(R.string.change_drink_value)
						.positiveText()
						.negativeText(R.string.dialog_back)
						.callback(new SettingInputCallback(this, input))
						.customView(contentView)
						.build()
						.show();
				break;
			case R.id.drink_setting_user_preference:
				intent = new Intent(this, ActivityUserPreference.class);
				startActivity(intent);
				break;
			case R.id.drink_setting_time_reminder:
				intent = new Intent(this, ActivityTimeReminder.class);
				startActivity(intent);
				break;
			case R.id.drink_setting_plan:
				intent = new Intent(this, ActivityDrinkPlan.class);
				startActivity(intent);
				break;
			case R.id.drink_setting_cup_container_detail:
				intent = new Intent(this, ActivityCupDetails.class);
				startActivity(intent);
				break;
		}
	}
}
