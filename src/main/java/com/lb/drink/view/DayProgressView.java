/*
 * Draws a day-progress dial from a fraction. A day, dusk or night icon moves along a semicircle,
 * over a two-tone circle split by an S-curve, with a percentage, a time label and a hint text.
 * onMeasure makes the height depend on the width. onSizeChanged computes all geometry and builds
 * both paths once. onDraw only repositions the icon and picks the icon and label for the current
 * fraction.
 */
package com.lb.drink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.csj.eyesee.R;

public class DayProgressView extends View {
	
	private float fraction;
	private float centerX;
	private float baseY;
	private float radius;
	private Rect iconRect;
	private float baseTextSize;
	private Paint textPaint;
	private RectF arcRect;
	private RectF outerRect;
	private RectF innerRect;
	private Paint arcPaint;
	private Path fillPath;
	private Path strokePath;
	/**
	 * The order matters: indexes 0, 1 and 2 are chosen in onDraw by the same fraction thresholds
	 * as timeLabels.
	 */
	private int[] drawableIds = new int[] { R.drawable.day2, R.drawable.dusk2, R.drawable.night2 };
	private Drawable[] drawables = new Drawable[drawableIds.length];
	private int strokeColor;
	private int fillColor;
	private String[] timeLabels;
	private String tipText;
	
	public DayProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	private void initViews() {
		iconRect = new Rect();
		strokeColor = 0x803dd273;
		fillColor = 0x80ffff00;
		for (int i = 0; i < drawableIds.length; i++) {
			drawables[i] = getResources().getDrawable(drawableIds[i]);
		}
		// The array needs at least three entries, since onDraw indexes 0 to 2.
		timeLabels = getResources().getStringArray(R.array.day_time_array);
		tipText = getResources().getString(R.string.adjust_tip);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.WHITE);
		// The percentage uses 30sp. The label and the hint use 0.6× and 0.3× of it.
		baseTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics());
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setStyle(Paint.Style.FILL);
		fillPath = new Path();
		strokePath = new Path();
		arcRect = new RectF();
		innerRect = new RectF();
		outerRect = new RectF();
	}
	
	/**
	 * Converts a y value into a text baseline by subtracting the font's descent and adding half
	 * its full top-to-bottom height.
	 */
	private float centerTextY(float bottomTextY) {
		float centerTextY = 0f;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		centerTextY = bottomTextY - fm.descent;
		centerTextY += (fm.bottom - fm.top) / 2;
		return centerTextY;
	}

	/**
	 * Redraws only when the value changes. The value is not clamped.
	 */
	public final void setFraction(float fraction) {
		if (this.fraction != fraction) {
			this.fraction = fraction;
			invalidate();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Fraction 0 puts the icon centre at the left end of the arc, 0.5 at the top and 1 at the
		// right end. The square icon is centred by subtracting half its width on both axes.
		double rad = fraction * Math.PI;
		int x = (int) (centerX - Math.cos(rad) * radius) - iconRect.width() / 2;
		int y = (int) (baseY - Math.sin(rad) * radius) - iconRect.width() / 2;
		iconRect.offsetTo(x, y);
		Drawable drawable;
		// For example, 0.3 selects the second icon and the second label.
		if (fraction < 0.25f) {
			drawable = drawables[0];
		} else if (fraction < 0.6f) {
			drawable = drawables[1];
		} else {
			drawable = drawables[2];
		}
		drawable.setBounds(iconRect);
		drawable.draw(canvas);
		arcPaint.setColor(fillColor);
		canvas.drawPath(fillPath, arcPaint);
		arcPaint.setColor(strokeColor);
		canvas.drawPath(strokePath, arcPaint);
		textPaint.setTextSize(baseTextSize);
		// The value is truncated, so 0.999 shows 99%.
		int percent = (int) (fraction * 100);
		canvas.drawText(new StringBuilder(String.valueOf(percent)).append("%").toString(), outerRect.centerX(),
				centerTextY(arcRect.top - textPaint.getTextSize() / 2 - 2), textPaint);
		textPaint.setTextSize(baseTextSize * 0.6f);
		// The label is centred under the right half of the divider, just below innerRect.
		canvas.drawText(fraction < 0.25f ? timeLabels[0] : fraction < 0.6f ? timeLabels[1] : timeLabels[2], innerRect.centerX(), 
				centerTextY(innerRect.bottom + textPaint.getTextSize() / 2 + 2), textPaint);
		textPaint.setTextSize(baseTextSize * 0.3f);
		// The hint sits below the label, horizontally midway between arcRect's centre and the
		// circle's centre.
		canvas.drawText(tipText, (arcRect.centerX() + outerRect.centerX()) / 2, centerTextY(innerRect.bottom + baseTextSize * 0.6f + 4 + baseTextSize * 0.3f / 2 + 2),
				textPaint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int suggestedWidth = getMeasuredWidth();
		// The height is (w + w/6) / 2. For example, w = 600 gives 350.
		int suggestedHeight = (suggestedWidth + suggestedWidth / 6) / 2;
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(suggestedWidth, MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(suggestedHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// With w = 600 and h = 350: wi = 100, centerX = 300, baseY = 300, radius = 220, and the
		// icon starts at (0,250,100,350).
		int wi = w / 6;
		centerX = w / 2;
		baseY = h - wi / 2;
		radius = centerX - wi / 1 + 20;
		iconRect.set(0, h - wi, wi, h);
		// Continuing that example, rad = 112.5, so the circle is 225 across at (187.5,125).
		// arcRect is 112.5×45 on its left half and innerRect fills the right half, both centred at
		// y = 237.5.
		float rad = (h - wi) * 0.45f;
		outerRect.set(0, 0, 2 * rad, 2 * rad);
		outerRect.offsetTo((w - outerRect.width()) / 2, h - outerRect.height());
		arcRect.set(0, 0, rad, rad * 2 / 5);
		arcRect.offsetTo(outerRect.left, outerRect.centerY() - arcRect.height() / 2);
		innerRect.set(arcRect);
		innerRect.offsetTo(outerRect.centerX(), outerRect.centerY() - arcRect.height() / 2);
		// fillPath is the upper half of the outer circle, closed by an S-curve through arcRect and
		// innerRect. strokePath below is the matching lower half. Both are filled, because
		// arcPaint uses FILL. Both start empty on each size change.
		fillPath.reset();
		strokePath.reset();
		// Sweeping 180° from the left point through the top gives the upper semicircle. The two
		// curves then return through the circle's centre to the left point.
		fillPath.arcTo(outerRect, 180, 180);
		fillPath.quadTo(innerRect.centerX(), innerRect.top, innerRect.left, innerRect.centerY());
		fillPath.quadTo(arcRect.centerX(), arcRect.bottom, arcRect.left, arcRect.centerY());
		fillPath.close();
		strokePath.moveTo(outerRect.left, outerRect.centerY());
		Log.i("DayProgressView", "mArcRect.centerX()=" + arcRect.centerX());
		Log.i("DayProgressView", "mArcRect.bottom=" + arcRect.bottom);
		Log.i("DayProgressView", "mArcRect.right=" + arcRect.right);
		Log.i("DayProgressView", "mArcRect.centerY()=" + arcRect.centerY());
		strokePath.quadTo(arcRect.centerX(), arcRect.bottom, arcRect.right, arcRect.centerY());
		strokePath.quadTo(innerRect.centerX(), innerRect.top, innerRect.right, innerRect.centerY());
		strokePath.arcTo(outerRect, 0, 180);
		strokePath.close();
	}
	
}
