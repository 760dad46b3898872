// Stand-in for the WilliamChart library: a line chart that draws its data set's values as a line
// over the labels, scaled between the axis minimum and maximum. The styling calls keep the chain
// and do nothing else.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.db.chart.model.LineSet;

import java.text.DecimalFormat;

public class LineChartView extends ChartView {

	public LineSet set;
	public int min;
	public int max = 100;
	public int step = 10;
	private DecimalFormat format = new DecimalFormat();
	private Paint gridPaint;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(4);
		paint.setTextSize(24);
	}

	/** Adds the data set. */
	public void addData(LineSet set) {
		this.set = set;
	}

	public LineChartView a(float spacing) { return this; }

	/**
	 * The orientation is ignored and only horizontal lines at each step are drawn, while the
	 * library draws the grid the GridType names.
	 */
	public LineChartView setGrid(GridType orientation, Paint gridPaint) {
		this.gridPaint = gridPaint;
		return this;
	}

	public LineChartView a(AxisController.LabelPosition position) { return this; }
	public LineChartView b(AxisController.LabelPosition position) { return this; }
	public LineChartView j() { return this; }
	public LineChartView k() { return this; }
	public LineChartView l() { return this; }

	/** Sets the value axis. */
	public LineChartView setAxisBorderValues(int min, int max, int step) {
		this.min = min;
		this.max = max;
		this.step = step;
		return this;
	}

	public LineChartView setLabelsFormat(DecimalFormat format) {
		this.format = format;
		return this;
	}

	/** Shows the chart. */
	public void show() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (set == null || set.values.length == 0) {
			return;
		}
		float left = 80, bottom = getHeight() - 30, top = 20;
		float dx = (getWidth() - left - 20) / Math.max(1, set.values.length - 1);
		paint.setColor(Color.GRAY);
		for (int v = min; v <= max; v += step) {
			float y = bottom - (bottom - top) * (v - min) / (max - min);
			canvas.drawText(format.format(v), 0, y, paint);
			if (gridPaint != null) {
				canvas.drawLine(left, y, getWidth(), y, gridPaint);
			}
		}
		float lastX = 0, lastY = 0;
		for (int i = 0; i < set.values.length; i++) {
			float x = left + dx * i;
			float y = bottom - (bottom - top) * (set.values[i] - min) / (max - min);
			paint.setColor(Color.GRAY);
			canvas.drawText(set.labels[i], x - 20, getHeight() - 4, paint);
			paint.setColor(0xff3dd273);
			if (i > 0) {
				canvas.drawLine(lastX, lastY, x, y, paint);
			}
			canvas.drawCircle(x, y, 6, paint);
			lastX = x;
			lastY = y;
		}
	}
}
