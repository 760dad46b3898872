// Stand-in for the WilliamChart library: a line data set. The styling calls keep the chain and do
// nothing else.
package com.db.chart.b;

public class e {

	public String[] labels = new String[0];
	public float[] values = new float[0];

	public void a(String[] labels, float[] values) {
		this.labels = labels;
		this.values = values;
	}

	public e y() { return this; }
	public e z() { return this; }
	public e A() { return this; }
	public e B() { return this; }
	public e C() { return this; }
	public e b(float width) { return this; }
	public e c(float radius) { return this; }
	public e d(float width) { return this; }
	public e d(int count) { return this; }
}
