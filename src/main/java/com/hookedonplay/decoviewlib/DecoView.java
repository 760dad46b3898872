package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.ArcEventManagerListener;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.hookedonplay.decoviewlib.events.DecoEventManager;
import com.hookedonplay.decoviewlib.events.EventType;
import com.hookedonplay.decoviewlib.util.GenericFunctions;

import java.util.ArrayList;

/**
 * Ring view: each series is an arc, and events scheduled through the event manager move or show them
 */
public class DecoView extends View implements ArcEventManagerListener {

    private final ArrayList<SeriesItem> series = new ArrayList<SeriesItem>();
    private final DecoEventManager eventManager = new DecoEventManager(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int totalAngle = 360;
    private int rotateAngle = 0;

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GenericFunctions.initialize(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Removes every series and cancels the scheduled events
     */
    public final void deleteAll() {
        eventManager.resetEvents();
        series.clear();
        invalidate();
    }

    /**
     * Sets the angle the arcs span and how far the start is rotated
     */
    public final void configureAngles(int totalAngle, int rotateAngle) {
        this.totalAngle = totalAngle;
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    /**
     * Adds a series
     *
     * @return index of the series, for events to target
     */
    public final int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    public final void redraw() {
        invalidate();
    }

    /**
     * Schedule an event
     */
    public final void addEvent(DecoEvent event) {
        eventManager.add(event);
    }

    /**
     * A scheduled event runs: the targeted series is shown, and a move takes it to the event's position
     */
    @Override
    public final void onExecuteEventStart(DecoEvent event) {
        SeriesItem item = series.get(event.getIndexPosition());
        item.visible = true;
        if (event.getEventType() == EventType.EVENT_MOVE) {
            item.position = event.getEndPosition();
        }
        invalidate();
    }

    public final float getPosition(int index) {
        return series.get(index).visible ? series.get(index).position : 0.0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float startAngle = 90 + (360 - totalAngle) / 2 + rotateAngle;
        for (SeriesItem item : series) {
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
