/*
 * Plain mutable holder for a time limit, a label and an enabled flag. No setter checks its input.
 * Until set, the fields keep Java defaults: 0, null and false.
 */
package com.lb.drink.model;

public final class Settings {
	private int timeLimit;
	private String label;
	private boolean enabled;

	public final int getTimeLimit() {
		return this.timeLimit;
	}

	public final void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final String getLabel() {
		return this.label;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}
}
