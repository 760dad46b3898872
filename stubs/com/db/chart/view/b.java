// Stand-in for the WilliamChart library: axis label position.
package com.db.chart.view;

public enum b {
	OUTSIDE, INSIDE, NONE
}
