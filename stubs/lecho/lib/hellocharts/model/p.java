// Stand-in for the HelloCharts library: one pie slice.
package lecho.lib.hellocharts.model;

public class p {

	public final float value;
	public final int color;

	public p(float value, int color) {
		this.value = value;
		this.color = color;
	}
}
