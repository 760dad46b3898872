/*
 * Hosts the today and addiction pages inside one ViewFlipper, switched by a segmented tab control
 * through TabSwitchListener. Both pages are built from the inflated view in onCreateView. Both
 * reload from the database on each onResume.
 */
package com.lb.drink.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.csj.eyesee.R;

import org.mitre.ascv.AndroidSegmentedControlView;

public final class MainListFragment extends Fragment {
	TodayPage todayPage;
	AddictionPage addictionPage;
	ViewFlipper flipper;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_list, null);
		this.flipper = (ViewFlipper)view.findViewById(R.id.main_list_flipper);
		AndroidSegmentedControlView tabs = (AndroidSegmentedControlView)view.findViewById(R.id.main_list_tabs);
		// The listener reads this fragment's flipper field when a tab changes, so the flipper must
		// be assigned before any selection happens.
		tabs.setOnSelectionChangedListener(new TabSwitchListener(this));
		this.todayPage = new TodayPage(this.getActivity(), view);
		this.addictionPage = new AddictionPage(this.getActivity(), view);
		return view;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// onResume runs after onCreateView, so both pages exist here; reloading on each resume
		// keeps the data current after returning to the screen.
		this.todayPage.refresh();
		this.addictionPage.refresh();
	}
}
