/*
 * Handles a tap on one radial menu item: it saves the index, updates the menu, and sends
 * AppScanService a hide request for item 0 or a color change for items 1 to 5. It also writes the
 * filter switch and, for colors, prev_color, so the choice can be restored later.
 */
package com.lb.drink.overlay;

import android.content.Intent;
import android.view.View;

import com.lb.drink.service.AppScanService;
import com.lb.drink.util.ConfigPrefs;
import com.lb.drink.util.PrefKeys;

/**
 * 描述: 蓝灯菜单点击事件监听器
 */
final class RayItemClickListener implements View.OnClickListener {
	final MainMenuHandler menu;

	RayItemClickListener(MainMenuHandler menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		// The view's tag must be an Integer index; an index above 5 would fail at the menuColors
		// lookup.
		int index = (Integer) (v.getTag());
		AppPreferences.getInstance().setMenuItem(index);
		menu.onMenuItemChanged(index);
		Intent intent = new Intent(MainMenuHandler.activity, AppScanService.class);
		switch (index) {
		case 0:
			intent.setAction("ACTION_NOTIFY_SHOW");
			intent.putExtra("show", false);
			break;
		case 1:
			intent.setAction("ACTION_NOTIFY_CHANGE_COLOR");
			break;
		case 2:
			intent.setAction("ACTION_NOTIFY_CHANGE_COLOR");
			break;
		case 3:
			intent.setAction("ACTION_NOTIFY_CHANGE_COLOR");
			break;
		case 4:
			intent.setAction("ACTION_NOTIFY_CHANGE_COLOR");
			break;
		case 5:
			intent.setAction("ACTION_NOTIFY_CHANGE_COLOR");
			break;

		}
		
		if (index == 0) {
			//关闭了滤镜
			ConfigPrefs.putBoolPref(MainMenuHandler.activity, PrefKeys.filterKey, false);
		} else {
			// 颜色值
			intent.putExtra("color", MainMenuHandler.menuColors[index]);
			ConfigPrefs.putBoolPref(MainMenuHandler.activity, PrefKeys.filterKey, true);
			// Only color items update prev_color, so turning the filter off keeps the last color
			// for the next restore.
			ConfigPrefs.putIntPref(MainMenuHandler.activity, "prev_color", index);
		}
		
		MainMenuHandler.activity.startService(intent);
	}
}
