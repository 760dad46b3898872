/*
 * A settings row that inflates its layout into itself, showing a title and an on/off image.
 * Attributes set the title, the visibility and a background style. A click anywhere on the row
 * goes to ToggleClickListener, which flips checked, swaps the image and notifies the listener. For
 * that it reads the package-private toggleView, listener and checked fields directly.
 */
package com.lb.drink.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.csj.eyesee.R;

public class SettingItem extends RelativeLayout {

	private View rootView;
	private TextView titleView;
	/**
	 * The package-private fields toggleView, listener and checked are read and written by
	 * ToggleClickListener.
	 */
	ImageView toggleView;
	private String title;
	ToggleListener listener;
	boolean checked;
	
	public SettingItem(Context context) {
		this(context, null);
	}
	
	public SettingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootView = View.inflate(context, R.layout.view_setting_item, this);
		titleView = (TextView) rootView.findViewById(R.id.view_setting_item_title);
		toggleView = (ImageView) rootView.findViewById(R.id.view_setting_item_toggle);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
		title = ta.getString(0);
		String style = ta.getString(1);
		boolean toggleEnabled = ta.getBoolean(2, false);
		boolean toggleVisible = ta.getBoolean(3, true);
		boolean titleVisible = ta.getBoolean(4, true);
		if (!titleVisible) {
			titleView.setVisibility(View.GONE);
		}
		if (!toggleVisible) {
			toggleView.setVisibility(View.INVISIBLE);
		} else {
			toggleView.setVisibility(View.VISIBLE);
		}
		// This runs after the toggleVisible check, so toggleEnabled decides the final visibility.
		// True hides the image but keeps its space.
		if (toggleEnabled) {
			toggleView.setVisibility(View.INVISIBLE);
		} else {
			toggleView.setVisibility(View.VISIBLE);
		}
		titleView.setText(title);
		// The style attribute must be a decimal integer, because parseInt throws otherwise. Values
		// 0, 1 and 2 pick the first, middle and last row backgrounds, and other numbers keep the
		// default.
		int typeIdx = Integer.parseInt(style);
		switch (typeIdx) {
		case 0:
			rootView.setBackgroundResource(R.drawable.frist_setting_item_selector);
			break;
		case 1:
			rootView.setBackgroundResource(R.drawable.middle_setting_item_selector);
			break;
		case 2:
			rootView.setBackgroundResource(R.drawable.last_setting_item_selector);
			break;
		default:
			break;
		}
		rootView.setOnClickListener(new ToggleClickListener(this));
	}
	
	public final void setToggleListener(ToggleListener listener) {
		this.listener = listener;
	}
	
	public final void setTitle(String title) {
		titleView.setText(title);
	}
	
	/**
	 * This updates the state and the image without calling the listener. Only clicks notify it.
	 */
	public final void setChecked(boolean checked) {
		this.checked = checked;
		if (checked) {
			toggleView.setImageResource(R.drawable.on);
		} else {
			toggleView.setImageResource(R.drawable.off);
		}
	}
	
}
