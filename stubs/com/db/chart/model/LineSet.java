// Stand-in for the WilliamChart library: a line data set. The styling calls keep the chain and do
// nothing else.
package com.db.chart.model;

public class LineSet {

	public String[] labels = new String[0];
	public float[] values = new float[0];

	public void addPoints(String[] labels, float[] values) {
		this.labels = labels;
		this.values = values;
	}

	public LineSet y() { return this; }
	public LineSet z() { return this; }
	public LineSet A() { return this; }
	public LineSet B() { return this; }
	public LineSet C() { return this; }
	public LineSet b(float width) { return this; }
	public LineSet c(float radius) { return this; }
	public LineSet d(float width) { return this; }
	public LineSet d(int count) { return this; }
}
