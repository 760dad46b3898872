/*
 * Tracks today's water intake against a daily target and animates it on a wave progress view.
 * Every change goes through addDrink: a resume adds 0, a preset cup adds its size, and the
 * custom-amount dialog hands the input field to DrinkInputCallback. addDrink merges the amount
 * with the stored total for today, caps it at the target, and starts a DrinkProgressThread toward
 * the new percentage. It then writes the total to both AppPreferences and ConfigPrefs. The
 * progress view, the starting percent and the handler are static, so every instance of the class
 * shares them.
 */
package com.lb.drink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.modificator.waterwave_progress.WaterWaveProgress;

import com.afollestad.materialdialogs.MaterialDialog;
import com.csj.eyesee.R;
import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.util.ConfigPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityDrink extends BaseActivity {

	static WaterWaveProgress waterWaveProgress;

	static long lastUpdateTime;
	private TextView remainText;

	/**
	 * Starting percentage for the animation. addDrink sets it to the stored total's share of the
	 * target before starting a thread, or to 0 when the stored date is not today.
	 */
	static int percent = 0;

	static Handler handler = new DrinkProgressHandler();

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drink);
		remainText = (TextView) this.findViewById(R.id.drink_remain_text);
		waterWaveProgress = (WaterWaveProgress) this.findViewById(R.id.drink_progress);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Adding 0 redraws from the stored total without changing it. On a new day it also resets
		// the total to 0 and persists that.
		addDrink(0);
	}

	public void handleCupClicked(View v) {
		switch (v.getId()) {
			case R.id.drink_cup_300:
				addDrink(300);
				break;
			case R.id.drink_cup_220:
				addDrink(220);
				break;
			case R.id.drink_cup_35:
				addDrink(35);
				break;
			case R.id.drink_cup_more:
				// The custom cup dialog is prefilled with the stored extra cup size, and the
				// cursor is placed at the end of the text.
				View contentView = getLayoutInflater().inflate(R.layout.md_stub_inputpref, null);
				EditText input = (EditText) getLayoutInflater().inflate(R.layout.md_dialog_edit, null);
				String extraCup = String.valueOf(AppPreferences.getInstance().getExtraCup());
				input.setText(extraCup);
				Selection.setSelection(input.getText(), extraCup.length());
				((ViewGroup) contentView).addView(input, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

				new MaterialDialog.Builder(
						this)
						.title(R.string.drink_cup_dialog_title)
						.positiveText()
						.negativeText(R.string.dialog_cancel)
						.callback(new DrinkInputCallback(this, input))
						.customView(contentView)
						.build()
						.show();
				break;
			default:
				break;
		}

	}

	final void addDrink(int num) {
		int drinkObjective = AppPreferences.getInstance().getDrinkValue();
		// The stored value has the form "yyyy-MM-dd:millilitres". Index 0 is the date and index 1
		// is the running total.
		String[] dailyInfo = AppPreferences.getInstance().getTodayDrink().split(":");
		String savedDate = dailyInfo[0];
		String today = dateFormat.format(new Date(System.currentTimeMillis()));
		// For example, a stored total of 500, a target of 2000 and a tap of 300 give num 800 and
		// percent 25. The thread gets 40 and the screen shows 1200ml. When the date differs, the
		// old total is ignored and the count restarts from the tapped amount.
		if (today.equals(savedDate)) {
			num += Integer.parseInt(dailyInfo[1]);
			percent = (int) (Integer.parseInt(dailyInfo[1]) * 100f / drinkObjective);
		} else {
			percent = 0;
		}
		// Capping at the target keeps the remaining text from going negative and keeps progress at
		// or below 100.
		num = Math.min(drinkObjective, num);

		DrinkProgressThread progressThread = new DrinkProgressThread((int) (num * 100f / drinkObjective));
		progressThread.start();
		remainText.setText(drinkObjective - num + "ml");
		// Saving with today's date makes the first call on a later day start from zero.
		AppPreferences.getInstance().setTodayDrink(today + ":" + num);
		ConfigPrefs.putIntPref(this, "drink_progress", num);
	}

	public void handleSettingClicked(View v) {
		Intent intent = new Intent(this, ActivityDrinkSetting.class);
		startActivity(intent);
	}

}
