/*
 * Shows the about layout after whatever BaseActivity's onCreate sets up.
 */
package com.lb.drink.activity;

import android.os.Bundle;

import com.csj.eyesee.R;

public class ActivityAbout extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
