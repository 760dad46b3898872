package com.lb.drink.overlay;

/**
 * onExpand() tints the menu background; onCollapse() resets it to 0, which is fully transparent.
 */
final class RayMenuListener implements com.capricorn.OnStateChangeListener {
	final MainMenuHandler	menu;

	RayMenuListener(MainMenuHandler menu) {
		this.menu = menu;
	}

	@Override
	public final void onExpand() {
		menu.rayMenu.setBackgroundColor(menu.rayMenu.getResources().getColor(android.R.color.holo_blue_bright));
	}

	@Override
	public final void onCollapse() {
		menu.rayMenu.setBackgroundColor(0);
	}

}
