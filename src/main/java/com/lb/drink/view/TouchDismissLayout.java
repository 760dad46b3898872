/*
 * Finishes the host Activity when a touch falls outside the first child, and passes other touches
 * to RelativeLayout. The context must be an Activity.
 */
package com.lb.drink.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class TouchDismissLayout extends RelativeLayout {
	
	public TouchDismissLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View child = getChildAt(0);
		float tx = event.getX();
		float ty = event.getY();
		// Bounds are strict and in this layout's coordinates. With no child, every touch counts as
		// outside.
		boolean in = (child != null && tx > child.getLeft() && tx < child.getRight() && ty > child.getTop() && ty < child.getBottom());
		if (!in) {
			((Activity) (getContext())).finish();
			return true;
		}
		return super.onTouchEvent(event);
	}
	
}
