// Stand-in for the WilliamChart library: grid orientation.
package com.db.chart.view;

public enum e {
	HORIZONTAL, VERTICAL
}
