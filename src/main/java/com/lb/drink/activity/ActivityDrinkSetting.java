package com.lb.drink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.j;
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
		View cv;
		switch (v.getId()) {
			case R.id.drink_setting_target:

				cv = this.getLayoutInflater().inflate(R.layout.dialog_user_preference_drink_value, null);
				TextView t2 = (TextView) cv.findViewById(R.id.drink_value_old);
				t2.setText(""+AppPreferences.getInstance().getDrinkValue());

				EditText input = (EditText) cv.findViewById(R.id.drink_value_new);
				new j(
						this)
						.a(R.string.change_drink_value)
						.b()
						.b(R.string.dialog_back)
						.a(new SettingInputCallback(this, input))
						.a(cv)
						.d()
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
