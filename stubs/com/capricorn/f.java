// Stand-in for the RayMenu library: told when the menu opens and closes.
package com.capricorn;

public interface f {

	/** The menu opens. */
	void a();

	/** The menu closes. */
	void b();
}
