/*
 * Touch handler for the round menu button: on each press it spins the hint icon and shows or hides
 * the more icon and the color progress bar, depending on whether the item layout was already
 * expanded.
 */
package com.lb.drink.overlay;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.lb.drink.util.ConfigPrefs;
import com.lb.drink.util.PrefKeys;

final class ControlTouchListener implements View.OnTouchListener {
	final MainMenuHandler menu;

	ControlTouchListener(MainMenuHandler menu) {
		this.menu = menu;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// The state is read before switchState is called, so isOpen describes the layout as it
			// was at the moment of the press.
			boolean isOpen = menu.itemLayout.isExpanded();
			RotateAnimation animation = new RotateAnimation(
					isOpen ? 45 : 0,
					isOpen ? 0 : 45, 
					RotateAnimation.RELATIVE_TO_SELF, 
					0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 
					0.5f);
			animation.setStartOffset(0);
			animation.setDuration(100);
			animation.setInterpolator(new DecelerateInterpolator());
			// setFillAfter keeps the icon at its end angle, 45 degrees when opening and 0 when
			// closing, instead of snapping back after the 100 ms run.
			animation.setFillAfter(true);
			menu.controlHint.startAnimation(animation);
			if (isOpen) {
				menu.itemLayout.switchState(true);
				menu.moreIcon.setVisibility(View.VISIBLE);
				// On this branch the progress bar reappears only while the filter preference is
				// on.
				if(ConfigPrefs.getBoolPref(MainMenuHandler.activity, PrefKeys.filterKey)){
					MainMenuHandler.colorProgressBar.setVisibility(View.VISIBLE);
				}else{
					MainMenuHandler.colorProgressBar.setVisibility(View.INVISIBLE);
				}
			} else {
				MainMenuHandler.colorProgressBar.setVisibility(View.INVISIBLE);
				menu.moreIcon.setVisibility(View.INVISIBLE);
				menu.itemLayout.switchState(true);
			}
		}
		// Returning false leaves the event unconsumed, so the clickable layout still gets its
		// normal touch handling.
		return false;
	}
}
