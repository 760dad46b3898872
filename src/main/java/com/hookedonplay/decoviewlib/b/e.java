package com.hookedonplay.decoviewlib.b;

import android.os.Handler;

import com.hookedonplay.decoviewlib.a.m;

/**
 * Responsible for processing events with the delay post applied
 */
public final class e {

    private final Handler a = new Handler();

    g b;

    /**
     * Build the event scheduler
     *
     * @param listener Listener to notify when a scheduled event runs
     */
    public e(g listener) {
        this.b = listener;
    }

    public final void a() {
        a.removeCallbacksAndMessages(null);
    }

    /**
     * Schedule Event for future processing
     *
     * @param event event instance to schedule
     */
    public final void a(a event) {
        boolean makeVisible = false;
        boolean instantEvent = false;

        if (event.a() == c.EVENT_SHOW ||
                event.c() == m.EFFECT_SPIRAL_OUT ||
                event.c() == m.EFFECT_SPIRAL_OUT_FILL) {
            makeVisible = true;
        }

        if (event.a() == c.EVENT_MOVE) {
            instantEvent = true;
        }

        a.postDelayed(
                new f(this, makeVisible, event, instantEvent),
                event.b());
    }

}
