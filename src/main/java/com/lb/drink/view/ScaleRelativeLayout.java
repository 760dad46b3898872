/*
 * A RelativeLayout whose height follows its width by a ratio read from the attribute at index 0.
 */
package com.lb.drink.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.csj.eyesee.R;

public class ScaleRelativeLayout extends RelativeLayout {
	
	private float ratio = 0;

	public ScaleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleRelativeLayout);
		this.ratio = ta.getFloat(0, ratio);
		ta.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// When the ratio is 0 or less, measurement is left unchanged. Otherwise height = width ×
		// ratio, truncated (300 × 0.75 = 225), and both sizes are passed on as EXACTLY.
		if (ratio > 0) {
			setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
			int suggestedWidth = getMeasuredWidth();
			int suggestedHeight = (int) (suggestedWidth * ratio);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(suggestedWidth, MeasureSpec.EXACTLY);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(suggestedHeight, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
}
