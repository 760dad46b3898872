/*
 * Receives the new state after a click flips a SettingItem.
 */
package com.lb.drink.view;

public interface ToggleListener {
	
	void onToggled(boolean on);
	
}
