// Stand-in for the WilliamChart library: the base of its charts, with the grid orientation.
package com.db.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ChartView extends View {

	public enum GridType {
		HORIZONTAL, VERTICAL
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
