/*
 * Main screen that flips between a menu page and the page next to it in a ViewFlipper. onCreate
 * starts AppScanService and checks a first-run flag. On first run it shows a dialog for devices
 * whose model starts with MI, HM or Redmi, then clears the flag. Next it builds the menu handler
 * and pager controller and optionally jumps to the next page. It registers the menu handler and
 * calls super.onCreate only after all this, then opens the splash screen if the App flag says it
 * has not finished. Flips forward and back use mirrored 3D flip animations, and back on the menu
 * page falls through to the default behavior.
 */
package com.lb.drink.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import com.csj.eyesee.R;
import com.lb.drink.anim.FlipAnimation;
import com.lb.drink.overlay.MainMenuHandler;
import com.lb.drink.overlay.MainPagerController;
import com.lb.drink.service.AppScanService;

public class ActivityMain extends BaseActivity {
	private ViewFlipper flipper;

	@Override
	protected void onCreate(Bundle b) {
		// The layout and views are set up before super.onCreate, which runs near the end of this
		// method.
		setContentView(R.layout.activity_main);
		flipper = (ViewFlipper) findViewById(R.id.main_flipper);
		startService(new Intent(this, AppScanService.class));

		SharedPreferences preferences = getSharedPreferences("share",
				MODE_PRIVATE);
		// The default of true means a missing key counts as a first run. The flag is set to false
		// below, so the device-model dialog can appear at most once.
		boolean isFirstRun = preferences.getBoolean("isFirstRun", true);
		//判断是否为第一次运行？
		SharedPreferences.Editor editor = preferences.edit();
		if (isFirstRun) {

			Log.d("debug", "第一次运行");

			/* 获取设备型号 */
			String model = Build.MODEL;
			Log.e("ActivityMain", "PhoneModel=" + model);
			if (model.startsWith("MI") || model.startsWith("HM") || model.startsWith("Redmi")) {
				new AlertDialog.Builder(this) //
						.setTitle(R.string.headine) //
						.setMessage(R.string.diaglogMes) //
						.setPositiveButton(R.string.diaglogBtn, new MainDialogClickListener(this)).create().show();
			}

			// 修改判断为否
			editor.putBoolean("isFirstRun", false);
			// commit writes the flag synchronously before setup continues.
			editor.commit();

		} else {

			Log.d("debug", "不是第一次运行");

		}

		mainMenuHandler = new MainMenuHandler();
		mainMenuHandler.init(this);

		MainPagerController mainPagerController = new MainPagerController();
		mainPagerController.setup(this);

		// When the launching intent has showMain set to true, the flipper moves past the menu page
		// immediately, with no custom flip animation set.
		if (getIntent() != null && getIntent().getBooleanExtra("showMain", false)) {
			flipper.showNext();
		}

		mainMenuHandler.register();
		super.onCreate(b);

		// App.splashFinished is a static flag. While it is false, each creation of this activity
		// also starts SplashActivity on top.
		if (!App.splashFinished) {
			Intent intent = new Intent(this, SplashActivity.class);
			startActivity(intent);
		}
	}

	private MainMenuHandler mainMenuHandler;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with register in onCreate, dropping the handler's listener when the activity ends.
		mainMenuHandler.clearListener();
	}

	/**
	 * Rotates the incoming page from 90 to 0 degrees and the outgoing one from 0 to -90 around the
	 * flipper's center. The incoming rotation starts 300 ms later. For example, a 1080 px width
	 * gives centerX 540 and depth 108. If the flipper has no size yet, the animations are left as
	 * they were and it simply flips.
	 */
	public final void showNextWithAnimation() {
		int centerX = flipper.getWidth() / 2;
		int centerY = flipper.getHeight() / 2;
		int depthZ = centerX / 5;
		if (centerX != 0 && centerY != 0) {
			Animation animation = new FlipAnimation(90, 0, centerX, centerY, depthZ);
			animation.setStartOffset(300);
			flipper.setInAnimation(animation);
			FlipAnimation outAnim = new FlipAnimation(0, -90, centerX, centerY, depthZ);
			flipper.setOutAnimation(outAnim);
		}
		flipper.showNext();
	}

	@Override
	public void onBackPressed() {
		boolean hasHandled = false;
		// On the menu page nothing is handled here, so the default back action runs. On any other
		// page it flips back with the angles mirrored from showNextWithAnimation and consumes the
		// press.
		if (flipper.getCurrentView().getId() == R.id.main_menu_layout) {

		} else {
			int centerX = flipper.getWidth() / 2;
			int centerY = flipper.getHeight() / 2;
			int depthZ = centerX / 5;
			if (centerX != 0 && centerY != 0) {
				Animation animation = new FlipAnimation(-90, 0, centerX, centerY,
						depthZ);
				animation.setStartOffset(300);
				flipper.setInAnimation(animation);
				FlipAnimation outAnim = new FlipAnimation(0, 90, centerX,
						centerY, depthZ);
				flipper.setOutAnimation(outAnim);
			}
			flipper.showPrevious();
			hasHandled = true;
		}
		if (!hasHandled) {
			super.onBackPressed();
		}
	}
}
