// Stand-in for the HelloCharts library: a pie chart that draws each slice in proportion to its value.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;

public class PieChartView extends View {

	public PieChartData data;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the data and redraws. */
	public void setPieChartData(PieChartData data) {
		this.data = data;
		invalidate();
	}

	/** The sweep of each slice in degrees, in order. */
	public float[] sweeps() {
		float total = 0;
		for (SliceValue slice : data.values) {
			total += slice.value;
		}
		float[] sweeps = new float[data.values.size()];
		for (int i = 0; i < sweeps.length; i++) {
			sweeps[i] = 360f * data.values.get(i).value / total;
		}
		return sweeps;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data == null) {
			return;
		}
		int size = Math.min(getWidth(), getHeight());
		RectF oval = new RectF(0, 0, size, size);
		float start = -90;
		float[] sweeps = sweeps();
		for (int i = 0; i < sweeps.length; i++) {
			paint.setColor(data.values.get(i).color);
			canvas.drawArc(oval, start, sweeps[i], true, paint);
			start += sweeps[i];
		}
	}
}
