/*
 * On each size change, builds a path covering the left half of the view with a rounded left end.
 */
package com.lb.drink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TabIndicatorView extends View {
	
	Path indicatorPath;
	Path backupPath;
	
	public TabIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaths();
	}
	
	public TabIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaths();
	}
	
	private void initPaths() {
		indicatorPath = new Path();
		backupPath = new Path();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		indicatorPath.reset();
		indicatorPath.moveTo(h / 2, 0);
		indicatorPath.lineTo(w / 2, 0);
		indicatorPath.lineTo(w / 2, h);
		indicatorPath.lineTo(h / 2, h);
		RectF rectF = new RectF(0, 0, h, h);
		// Sweeping 180° from 90° closes the shape with the left half of the h×h circle. For
		// example, w = 200 and h = 40 give (20,0), (100,0), (100,40), (20,40), then an arc back to
		// (20,0).
		indicatorPath.arcTo(rectF, 90, 180);
		indicatorPath.close();
	}
	
}
