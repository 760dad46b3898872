/*
 * Switches MainListFragment's flipper when the segmented tab selection changes.
 */
package com.lb.drink.ui;

import com.csj.eyesee.R;

final class TabSwitchListener implements org.mitre.ascv.AndroidSegmentedControlView.OnSelectionChangedListener {
	final MainListFragment owner;

	TabSwitchListener(MainListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void newSelection(String selection) {
		// The flipper moves relative to its current child, not to a fixed index. Choosing "today"
		// advances it; any other label steps back.
		if (this.owner.getString(R.string.today).equals(selection)) {
			this.owner.flipper.showNext();
		} else {
			this.owner.flipper.showPrevious();
		}

	}
}
