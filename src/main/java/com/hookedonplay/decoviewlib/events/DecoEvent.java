/*
 * Holds the settings a DecoEventBuilder collected, with no setters, so an event is read but never
 * changed after build(). DecoEventManager reads the type, effect and delay to decide when to run
 * the event and whether it shows the series and views, and DecoView reads the index and end
 * position when it runs. The constructor is package-private and copies each builder field, so
 * build() is the only way to get one. The linked-view array is the builder's own reference, not a
 * copy.
 */
package com.hookedonplay.decoviewlib.events;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;

import com.hookedonplay.decoviewlib.charts.EffectType;

/**
 * Represents an event that can happen on the decoview
 */
public final class DecoEvent {

    /**
     * Log tag: the class's simple name, used for the constructor's warning.
     */
    private final String tag = getClass().getSimpleName();

    private long eventId;                 // Event ID passed on to the event listener
    private EventType eventType;          // Type of event
    private long delay;                   // Delay in ms after triggering event
    private EffectType effectType;        // Effect to apply
    private long fadeDuration;            // Duration of the fade animation
    private View[] linkedViews;           // Views to target
    private long effectDuration;
    private int indexPosition;
    private int effectRotations;
    private String displayText;
    private float endPosition;
    private int color;
    private Interpolator interpolator;
    private ExecuteEventListener listener;

    /**
     * Copies every builder field as it stands; the builder's defaults give a move to the
     * constructor's end position with no delay, on index -1.
     */
    DecoEvent(DecoEventBuilder builder) {
        this.eventType = builder.eventType;
        this.eventId = builder.eventId;
        this.delay = builder.delay;
        this.effectType = builder.effectType;
        this.fadeDuration = builder.fadeDuration;
        this.linkedViews = builder.linkedViews;
        this.effectDuration = builder.effectDuration;
        this.indexPosition = builder.index;
        this.effectRotations = builder.effectRotations;
        this.displayText = builder.displayText;
        this.endPosition = builder.endPosition;
        this.color = builder.color;
        this.interpolator = builder.interpolator;
        this.listener = builder.listener;

        // -1L is the builder's default id, so the warning appears only when an id was set but no
        // listener was given to receive it.
        if(this.eventId != -1L && listener == null) {
            Log.w(tag, "EventID redundant without specifying an event listener");
        }
    }

    public final EventType getEventType() {
        return eventType;
    }

    public final long getDelay() {
        return delay;
    }

    public final EffectType getEffectType() {
        return effectType;
    }

    public final long getFadeDuration() {
        return fadeDuration;
    }

    public final View[] getLinkedViews() {
        return linkedViews;
    }

    public final long getEffectDuration() {
        return effectDuration;
    }

    /**
     * Used by DecoView as a list index into its series, so it must be set through setIndex to a
     * value that addSeries returned; the builder's default of -1 is not a valid index.
     */
    public final int getIndexPosition() {
        return indexPosition;
    }

    public final int getEffectRotations() {
        return effectRotations;
    }

    public final String getDisplayText() {
        return displayText;
    }

    /**
     * On EVENT_MOVE this becomes the series position; DecoView draws it clamped to the series
     * maximum, so 150 against a max of 100 draws the full angle.
     */
    public final float getEndPosition() {
        return endPosition;
    }

    public final int getColor() {
        return color;
    }

    /**
     * A colour counts as set only when its alpha is above zero; the builder's default colour has
     * alpha 0, so events built without a colour report false, and so does any fully transparent
     * colour.
     */
    public final boolean isColorSet() {
        return (Color.alpha(color) > 0);
    }

    public final Interpolator getInterpolator() {
        return interpolator;
    }

    public final void notifyStartListener() {
        if(listener != null) {
            ExecuteEventListener eventListener = listener;
        }
    }

    public final void notifyEndListener() {
        if(listener != null) {
            ExecuteEventListener eventListener = listener;
        }
    }

}
