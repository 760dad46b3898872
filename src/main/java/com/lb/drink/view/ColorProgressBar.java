/*
 * A draggable progress bar, horizontal or vertical, holding a progress value clamped to 0..1. The
 * constructor reads styled attributes. onSizeChanged lays out the thumb and track rectangles, then
 * calls updateProgress, which recomputes the filled rectangle and the thumb offset, redraws and
 * notifies the listener. onDraw paints the track, the filled part and the thumb. In onTouchEvent,
 * a press on the thumb starts a drag that moves progress by pointer deltas, and a press on the
 * track jumps straight to that spot.
 */
package com.lb.drink.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.csj.eyesee.R;

public class ColorProgressBar extends View {
	
	/**
	 * Set in onSizeChanged to a tenth of the cross-axis size, so it stays zero until the first
	 * layout.
	 */
	private int cornerRadius;
	private int barThickness = 6;
	private boolean vertical = false;
	private float progress = 0f;
	private ProgressListener listener;
	private int progressColor = 0xff40ffac;
	private int backgroundColor = 0xffcccccc;
	private Drawable thumb;
	private Drawable pressedThumb;
	/**
	 * trackRect is the whole bar, and progressRect is its filled part. thumbRect keeps its size
	 * and is moved by progress from a zero origin.
	 */
	private RectF trackRect;
	private RectF progressRect;
	private Rect thumbRect;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Last pointer position, so each move event adds only the distance since the previous event.
	 */
	private PointF touchPoint;
	private boolean dragging = false;

	public ColorProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.FILL);
		trackRect = new RectF();
		progressRect = new RectF();
		thumbRect = new Rect();
		touchPoint = new PointF();
		TypedArray styleAttrs = context.obtainStyledAttributes(attrs, R.styleable.ColorProgressBar);
		// The attribute value is clamped, so 1.5 in XML starts the bar full.
		progress = clamp(styleAttrs.getFloat(0, progress));
		barThickness = styleAttrs.getDimensionPixelOffset(2, barThickness);
		thumb = styleAttrs.getDrawable(3);
		pressedThumb = styleAttrs.getDrawable(5);
		progressColor = styleAttrs.getColor(1, progressColor);
		backgroundColor = styleAttrs.getColor(6, backgroundColor);
		vertical = styleAttrs.getBoolean(7, vertical);
		styleAttrs.recycle();
	}
	
	/**
	 * For a horizontal track from 20 to 180 with c = 0.5, progressRect ends at 20 + 160 × 0.5 =
	 * 100. A vertical bar fills from the bottom, so its top is at height × (1 − c).
	 */
	private void updateProgress(boolean fromUser, float progress) {
		float c = clamp(progress);
		this.progress = c;
		this.progressRect.set(trackRect.left,
				vertical ? trackRect.top + (trackRect.height()) * (1 - c) : trackRect.top, vertical ? trackRect.right
						: trackRect.left + trackRect.width() * c, trackRect.bottom);
		if (vertical) {
			// The thumb moves from 0 while the track starts half a thumb in. In the horizontal
			// example a 40px thumb moves to 80 and spans 80..120, so it is centred on the fill's
			// end at 100.
			thumbRect.offsetTo(0, (int) (trackRect.height() * (1 - c)));
		} else {
			thumbRect.offsetTo((int) (trackRect.width() * c), 0);
		}
		invalidate();
		if (listener != null) {
			listener.onProgressChanged(fromUser, c);
		}
	}
	
	private static float clamp(float progress) {
		if (progress > 1) {
			progress = 1;
		} else if (progress < 0) {
			progress = 0;
		}
		return progress;
	}
	
	public final void setProgress(float progress) {
		updateProgress(false, progress);
	}
	
	public final void setProgressListener(ProgressListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(backgroundColor);
		canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
		// At zero progress the filled rectangle has no length, so it is skipped.
		if (progress > 0) {
			paint.setColor(progressColor);
			canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
		}
		if (dragging && pressedThumb != null) {
			pressedThumb.setBounds(thumbRect);
			pressedThumb.draw(canvas);
		} else if (thumb != null) {
			thumb.setBounds(thumbRect);
			thumb.draw(canvas);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// If the cross-axis size is not fixed, it is forced to the thumb's intrinsic size, or to
		// barThickness when there is no thumb.
		if (vertical && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(thumb != null ? thumb.getIntrinsicWidth() : barThickness,
					MeasureSpec.EXACTLY);
		} else if (!vertical && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(thumb != null ? thumb.getIntrinsicHeight() : barThickness,
					MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		float left;
		float top;
		float right;
		float bottom;
		if (thumb != null) {
			if (vertical) {
				// The thumb is scaled to the view's cross size and keeps its aspect ratio. For
				// example, h = 40 and a 20×20 drawable give a 40×40 thumb.
				thumbRect.set(0, h - (int) (w * (float) thumb.getIntrinsicHeight() / thumb.getIntrinsicWidth()), w, h);
			} else {
				thumbRect.set(0, 0, (int) (h * (float) thumb.getIntrinsicWidth() / thumb.getIntrinsicHeight()), h);
			}
		} else {
			if (vertical) {
				thumbRect.set(0, h - w, w, h);
			} else {
				thumbRect.set(0, 0, h, h);
			}
		}
		if (vertical) {
			left = (float) (w - barThickness) / 2;
			// The track is inset by half a thumb at each end, so the thumb's centre can reach both
			// ends.
			top = thumb == null ? 0f : thumbRect.height() / 2.0F;
			right = w - left;
			bottom = h - top;
			cornerRadius = w / 10;
		} else {
			left = thumb == null ? 0f : thumbRect.width() / 2.0F;
			top = (float) (h - barThickness) / 2;
			right = w - left;
			bottom = h - top;
			cornerRadius = h / 10;
		}
		trackRect.set(left, top, right, bottom);
		// Reapplies the current progress to the new geometry. The listener is called with fromUser
		// false on every resize.
		updateProgress(false, progress);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		if (this.isEnabled()) {
			boolean bool = false;
			// True only when the thumb rectangle is non-empty, so a press on an empty thumb is
			// never treated as a hit.
			if (thumbRect.left < thumbRect.right && thumbRect.top < thumbRect.bottom) {
				bool = true;
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				float x = event.getX();
				float y = event.getY();
				// the thumb accepts touches up to 15px outside its bounds
				boolean hitThumb = bool && x >= thumbRect.left - 15 && x < thumbRect.right + 15
						&& y >= thumbRect.top - 15 && y < thumbRect.bottom + 15;
				// Every press on an enabled bar is consumed, so the following move and up events
				// reach this view.
				handled = true;
				if (hitThumb) {
					touchPoint.set(event.getX(), event.getY());
					dragging = true;
					invalidate();
					if (listener != null) {
						listener.onDragStart();
					}
					break;
				} else if (vertical && event.getY() <= trackRect.bottom && event.getY() >= trackRect.top) {
					// The value is measured from the bottom: with the track spanning 0..100, y =
					// 25 gives 0.75.
					progress = (trackRect.bottom - event.getY()) / trackRect.height();
					updateProgress(true, progress);
				} else if (!vertical && event.getX() <= trackRect.right && event.getX() >= trackRect.left) {
					progress = (event.getX() - trackRect.left) / trackRect.width();
					updateProgress(true, progress);
				}
				touchPoint.set(event.getX(), event.getY());
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (dragging) {
					if (vertical) {
						// Screen y grows downward, so dragging up raises progress.
						progress -= (event.getY() - touchPoint.y) / trackRect.height();
						updateProgress(true, progress);
					} else {
						progress += (event.getX() - touchPoint.x) / trackRect.width();
						updateProgress(true, progress);
					}
					touchPoint.set(event.getX(), event.getY());
					handled = true;
				}
				break;
			}
			// Any other action, such as up or cancel, ends a drag and restores the normal thumb.
			default:
				if (dragging) {
					touchPoint.set(event.getX(), event.getY());
					dragging = false;
					invalidate();
					if (listener != null) {
						listener.onDragEnd();
					}
					handled = true;
				}
			}
		}
		return handled;
	}
	
}
