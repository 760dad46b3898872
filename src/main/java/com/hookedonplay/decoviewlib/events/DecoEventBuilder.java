package com.hookedonplay.decoviewlib.events;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Interpolator;

import com.hookedonplay.decoviewlib.charts.EffectType;

/**
 * Builder to construct an event
 */
public final class DecoEventBuilder {

    long eventId = -1L;                      // Event ID that can be passed in through Event Listener
    long delay = 0L;                         // Delay in ms after triggering event
    EffectType effectType = null;            // Effect to apply
    long fadeDuration = 1000L;               // Duration of the fade animation
    View[] linkedViews = null;               // Views to target
    long effectDuration = 2000L;
    int index = -1;
    int effectRotations = 2;
    String displayText = null;
    float endPosition = 0.0F;
    int color = Color.parseColor("#00000000");
    Interpolator interpolator = null;
    ExecuteEventListener listener = null;
    EventType eventType = EventType.EVENT_MOVE;


    public DecoEventBuilder(float endPosition) {this.endPosition = endPosition;}

    /**
     * Adds a delay of 100 ms
     * @return
     */
    public final DecoEventBuilder setDelay() {
        this.delay = 100L;
        return this;
    }

    /**
     * Sets the index of the series the event applies to
     * @param index
     * @return
     */
    public final DecoEventBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Build the event based on current settings
     * @return Object instance to use
     */
    public final DecoEvent build() {
        return new DecoEvent(this);
    }

}
