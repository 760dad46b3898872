// Stand-in for the RayMenu library: the row of menu items, shown only while expanded.
package com.capricorn;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class RayLayout extends LinearLayout {

	private boolean expanded;
	OnStateChangeListener listener;

	public RayLayout(Context context) {
		super(context);
		setVisibility(View.GONE);
	}

	/** True while expanded. */
	public boolean isExpanded() {
		return expanded;
	}

	/** Switches between expanded and collapsed. */
	public void switchState(boolean animate) {
		expanded = !expanded;
		setVisibility(expanded ? View.VISIBLE : View.GONE);
		if (listener != null) {
			if (expanded) {
				listener.onExpand();
			} else {
				listener.onCollapse();
			}
		}
	}
}
