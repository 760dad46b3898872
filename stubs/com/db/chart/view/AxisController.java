// Stand-in for the WilliamChart library: the axis, with the label position.
package com.db.chart.view;

public class AxisController {

	public enum LabelPosition {
		OUTSIDE, INSIDE, NONE
	}
}
