// Stand-in for the HelloCharts library: pie chart data. The styling calls do nothing else.
package lecho.lib.hellocharts.model;

import java.util.List;

public class l {

	public final List<p> values;

	public l(List<p> values) {
		this.values = values;
	}

	public l a(int spacing) { return this; }
	public l h() { return this; }
	public l n() { return this; }
	public l s() { return this; }
	public l w() { return this; }
}
