package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.a.t;
import com.hookedonplay.decoviewlib.b.a;
import com.hookedonplay.decoviewlib.b.e;
import com.hookedonplay.decoviewlib.b.g;

import java.util.ArrayList;

/**
 * Ring view: each series is an arc, and events scheduled through the event manager move or show them
 */
public class DecoView extends View implements g {

    private final ArrayList<t> series = new ArrayList<t>();
    private final e scheduler = new e(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int totalAngle = 360;
    private int rotateAngle = 0;

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        com.hookedonplay.decoviewlib.c.a.a(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Removes every series and cancels the scheduled events
     */
    public final void b() {
        scheduler.a();
        series.clear();
        invalidate();
    }

    /**
     * Sets the angle the arcs span and how far the start is rotated
     */
    public final void a(int totalAngle, int rotateAngle) {
        this.totalAngle = totalAngle;
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    /**
     * Adds a series
     *
     * @return index of the series, for events to target
     */
    public final int a(t item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    public final void a() {
        invalidate();
    }

    /**
     * Schedule an event
     */
    public final void a(a event) {
        scheduler.a(event);
    }

    /**
     * A scheduled event runs: the targeted series is shown, and a move takes it to the event's position
     */
    @Override
    public final void b(a event) {
        t item = series.get(event.g());
        item.visible = true;
        if (event.a() == com.hookedonplay.decoviewlib.b.c.EVENT_MOVE) {
            item.position = event.j();
        }
        invalidate();
    }

    public final float getPosition(int index) {
        return series.get(index).visible ? series.get(index).position : 0.0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float startAngle = 90 + (360 - totalAngle) / 2 + rotateAngle;
        for (t item : series) {
            if (!item.visible || item.position <= 0) {
                continue;
            }
            float inset = item.lineWidth / 2;
            RectF bounds = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setColor(item.color);
            paint.setStrokeWidth(item.lineWidth);
            canvas.drawArc(bounds, startAngle, totalAngle * Math.min(item.position, item.max) / item.max, false, paint);
        }
    }
}
