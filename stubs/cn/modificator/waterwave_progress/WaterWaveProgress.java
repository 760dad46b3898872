// Stand-in for the WaterWaveProgress library: a round gauge filled from the bottom to its percent.
package cn.modificator.waterwave_progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaterWaveProgress extends View {

	private int progress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WaterWaveProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = Math.min(getWidth(), getHeight()) / 2f;
		paint.setColor(0xffdde9f5);
		canvas.drawCircle(r, r, r, paint);
		Path circle = new Path();
		circle.addCircle(r, r, r, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(circle);
		paint.setColor(0xff2b8fd6);
		// Fills a flat band with no wave, unlike the library's moving wave; progress 30 in a 200
		// px gauge fills from y 140.
		canvas.drawRect(0, 2 * r * (100 - progress) / 100f, 2 * r, 2 * r, paint);
		canvas.restore();
		paint.setColor(Color.BLACK);
		paint.setTextSize(r / 3);
		canvas.drawText(progress + "%", r, r, paint);
	}
}
