/*
 * Wires the main screen's radial filter menu: init builds six items from menuIcons, attaches the
 * click, state, touch, progress and more listeners, and restores the saved item and alpha. The
 * activity and the color progress bar are static so the helper listeners and notifyColorChanged
 * can reach them directly, which means init must run before any of them fire. Item index i means
 * filter off for 0 and color menuColors[i] for 1 to 5. Once registered with ScreenController, it
 * receives onMenuItemChanged and onAlphaChanged to keep the menu in step with the overlay.
 */
package com.lb.drink.overlay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.capricorn.RayLayout;
import com.capricorn.RayMenu;
import com.csj.eyesee.R;
import com.lb.drink.activity.ActivityMain;
import com.lb.drink.service.AppScanService;
import com.lb.drink.util.ConfigPrefs;
import com.lb.drink.util.DisplayUtil;
import com.lb.drink.view.ColorProgressBar;
import com.lb.drink.view.DayProgressView;

/** 点击蓝灯的菜单控制 */
public final class MainMenuHandler implements MenuStateListener {
	static Activity activity;
	public static ColorProgressBar colorProgressBar;

	private static int menuIcons[] = { R.drawable.menu_off, R.drawable.menu_on,
			R.drawable.menu_1, R.drawable.menu_2, R.drawable.menu_3,
			R.drawable.menu_4 };

	/**
	 * Index-aligned with menuIcons and the menu item index; entry 0 is empty because item 0 turns
	 * the filter off.
	 */
	static final String[] menuColors = { "", "#919191", "#919191", "#FBBE28",
			"#AB811B", "#5F512C" };

	public ImageView moreIcon;

	ImageView controlHint;
	RayMenu rayMenu;
	RayLayout itemLayout;

	DayProgressView dayProgress;
	private TextView tipText;
	private TextView tipText1;
	private View seekbarParent;

	public final void init(ActivityMain activity) {
		// Set first, because the pref reads later in init and all the listeners use this static
		// reference.
		MainMenuHandler.activity = activity;
		rayMenu = (RayMenu) activity.findViewById(R.id.ray_menu);
		RayItemClickListener onclickListener = new RayItemClickListener(this);
		for (int index = 0; index < menuIcons.length; index++) {
			rayMenu.addItem(menuIcons[index], index, onclickListener);
		}
		rayMenu.setOnStateChangeListener(new RayMenuListener(this));

		controlHint = (ImageView) rayMenu.findViewById(R.id.control_hint);
		itemLayout = (RayLayout) rayMenu.findViewById(R.id.item_layout);

		ViewGroup controlLayout = (ViewGroup) rayMenu
				.findViewById(R.id.control_layout);
		controlLayout.setClickable(true);
		controlLayout.setOnTouchListener(new ControlTouchListener(this));

		tipText = (TextView) activity.findViewById(R.id.menu_tip);
		String country = activity.getResources().getConfiguration().locale
				.getCountry();
		// The size is converted to pixels and passed as COMPLEX_UNIT_PX, so the 7 dp text scales
		// with screen density.
		tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(activity, 7));
		// For CN and TW locales the tip sits 60 dp from the left; other locales center it
		// horizontally.
		if (country.equals("CN") || country.equals("TW")) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = DisplayUtil.dpToPx(activity, 60);
			tipText.setLayoutParams(lp);
		} else {
			tipText.setGravity(Gravity.CENTER_HORIZONTAL);
		}

		tipText1 = (TextView) activity.findViewById(R.id.menu_tip1);
		dayProgress = (DayProgressView) activity
				.findViewById(R.id.main_menu_day_progress);
		seekbarParent = activity.findViewById(R.id.menu_seekbar_parent);
		colorProgressBar = (ColorProgressBar) seekbarParent
				.findViewById(R.id.menu_seekbar);
		moreIcon = (ImageView) (ImageView) activity
				.findViewById(R.id.menu_more);

		colorProgressBar.setProgressListener(new MenuProgressListener(this));
		seekbarParent.findViewById(R.id.menu_more).setOnClickListener(
				new MoreClickListener(this, (ActivityMain) activity));

		// A stored item of 0 starts the menu in the off state; otherwise it shows the saved
		// prev_color, falling back to 1, so the last chosen color is restored.
		int menuItem = AppPreferences.getInstance().getMenuItem();
		Log.e("MainMenuHandler", "Value值=" + menuItem);
		// 颜色值
		onMenuItemChanged(menuItem == 0 ? menuItem : ConfigPrefs.getIntPref(MainMenuHandler.activity,
				"prev_color", 1));
		// ScreenController.init must already have run, since getAlpha reads its overlay.
		onAlphaChanged(ScreenController.getInstance().getAlpha());

		if (menuItem == 0)
			colorProgressBar.setVisibility(View.INVISIBLE);

	}

	public static void notifyColorChanged() {
		Intent intent = new Intent(activity, AppScanService.class);
		intent.setAction("ACTION_NOTIFY_CHANGE_COLOR");
		// prev_color falls back to 2 here; the value must stay within 0..5 for the menuColors
		// lookup.
		int current = ConfigPrefs.getIntPref(MainMenuHandler.activity,
				"prev_color", 2);
		intent.putExtra("color", menuColors[current]);
		activity.startService(intent);
	}

	/**
	 * ScreenController keeps a single listener, so this clears whichever handler registered last.
	 */
	public static void clearListener() {
		ScreenController.getInstance().setMenuListener(null);
	}

	public final void register() {
		ScreenController.getInstance().setMenuListener(this);
	}

	@Override
	public final void onMenuItemChanged(int menuItem) {
		Log.d("MainMenuHandler", "-->onMenuItemChanged");
		// Wraps indexes into 0..5, for example 7 becomes 1; a negative index keeps its sign under
		// % and would fail the array lookup.
		menuItem = menuItem % menuIcons.length;
		rayMenu.setHintIcon(menuIcons[menuItem]);
		// The more icon is visible in every case; only the tip text and the progress bar depend on
		// the item.
		if (menuItem == 1) {
			tipText.setText(R.string.menu_tip_1);
			colorProgressBar.setVisibility(View.VISIBLE);
			moreIcon.setVisibility(View.VISIBLE);
		} else if (menuItem == 0) {
			tipText.setText(R.string.menu_tip_0);
			colorProgressBar.setVisibility(View.INVISIBLE);
			moreIcon.setVisibility(View.VISIBLE);
		} else {
			tipText.setText("");
			colorProgressBar.setVisibility(View.VISIBLE);
			moreIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onAlphaChanged(int alpha) {
		// Alpha is a 0..100 percentage while the bar takes 0..1, so 75 becomes 0.75.
		colorProgressBar.setProgress(alpha / 100f);
	}

}
