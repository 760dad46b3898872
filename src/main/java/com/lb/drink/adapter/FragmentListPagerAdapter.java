/*
 * Feeds a given list of fragments to a ViewPager. The page count is the list size, or 0 for a null
 * list, and each position indexes the list directly.
 */
package com.lb.drink.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class FragmentListPagerAdapter extends FragmentPagerAdapter {

	List fragments;
	FragmentManager fragmentManager;

	public FragmentListPagerAdapter(FragmentManager fragmentManager,
			List fragments) {
		super(fragmentManager);
		this.fragments = fragments;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public int getCount() {
		return null != fragments ? fragments.size() : 0; // guard NP
	}

	@Override
	public Fragment getItem(int position) {
		// The list is raw, so every entry must be a Fragment or this cast fails at runtime.
		return (Fragment) fragments.get(position);
	}
}
