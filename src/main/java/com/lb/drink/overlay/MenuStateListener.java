/*
 * Callbacks that ScreenController uses to push item and alpha changes to the menu.
 */
package com.lb.drink.overlay;

public interface MenuStateListener {
	void onMenuItemChanged(int id);
	void onAlphaChanged(int alpha);
}
