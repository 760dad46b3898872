/*
 * Menu toggle listener that opens the about screen: any toggle, on or off, starts ActivityAbout
 * from the held ActivityMenu.
 */
package com.lb.drink.activity;

import android.content.Intent;

import com.lb.drink.view.ToggleListener;

final class AboutOpenListener implements ToggleListener {
	final ActivityMenu menu;

	AboutOpenListener(ActivityMenu activityMenu) {
		super();
		menu = activityMenu;
	}

	@Override
	public final void onToggled(boolean flag) {
		menu.startActivity(new Intent(menu,ActivityAbout.class));
	}
}
