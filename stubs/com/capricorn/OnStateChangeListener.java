// Stand-in for the RayMenu library: told when the menu opens and closes.
package com.capricorn;

public interface OnStateChangeListener {

	/** The menu opens. */
	void onExpand();

	/** The menu closes. */
	void onCollapse();
}
