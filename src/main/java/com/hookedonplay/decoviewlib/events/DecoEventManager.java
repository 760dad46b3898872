package com.hookedonplay.decoviewlib.events;

import android.os.Handler;

import com.hookedonplay.decoviewlib.charts.EffectType;

/**
 * Responsible for processing events with the delay post applied
 */
public final class DecoEventManager {

    private final Handler handler = new Handler();

    ArcEventManagerListener listener;

    /**
     * Build the event scheduler
     *
     * @param listener Listener to notify when a scheduled event runs
     */
    public DecoEventManager(ArcEventManagerListener listener) {
        this.listener = listener;
    }

    public final void resetEvents() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Schedule Event for future processing
     *
     * @param event event instance to schedule
     */
    public final void add(DecoEvent event) {
        boolean makeVisible = false;
        boolean instantEvent = false;

        if (event.getEventType() == EventType.EVENT_SHOW ||
                event.getEffectType() == EffectType.EFFECT_SPIRAL_OUT ||
                event.getEffectType() == EffectType.EFFECT_SPIRAL_OUT_FILL) {
            makeVisible = true;
        }

        if (event.getEventType() == EventType.EVENT_MOVE) {
            instantEvent = true;
        }

        handler.postDelayed(
                new ScheduledEventRunnable(this, makeVisible, event, instantEvent),
                event.getDelay());
    }

}
