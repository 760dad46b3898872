package com.lb.drink.overlay;

/**
 * a() tints the menu background; b() resets it to 0, which is fully transparent.
 */
final class RayMenuListener implements com.capricorn.f {
	final MainMenuHandler	menu;

	RayMenuListener(MainMenuHandler menu) {
		this.menu = menu;
	}

	@Override
	public final void a() {
		menu.rayMenu.setBackgroundColor(menu.rayMenu.getResources().getColor(android.R.color.holo_blue_bright));
	}

	@Override
	public final void b() {
		menu.rayMenu.setBackgroundColor(0);
	}

}
