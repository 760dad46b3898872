// Stand-in for the HelloCharts library: pie chart data. The styling calls do nothing else.
package lecho.lib.hellocharts.model;

import java.util.List;

public class PieChartData {

	public final List<SliceValue> values;

	public PieChartData(List<SliceValue> values) {
		this.values = values;
	}

	public PieChartData setSlicesSpacing(int spacing) { return this; }
	public PieChartData h() { return this; }
	public PieChartData n() { return this; }
	public PieChartData s() { return this; }
	public PieChartData w() { return this; }
}
