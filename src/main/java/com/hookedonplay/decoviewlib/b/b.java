package com.hookedonplay.decoviewlib.b;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Interpolator;

import com.hookedonplay.decoviewlib.a.m;

/**
 * Builder to construct an event
 */
public final class b {

    long b = -1L;                // Event ID that can be passed in through Event Listener
    long c_3 = 0L;               // Delay in ms after triggering event
    m d = null;                  // Effect to apply
    long e = 1000L;              // duration to apply effect over
    View[] f = null;             // Views to target
    long g = 2000L;
    int h = -1;
    int i = 2;
    String j = null;
    float k = 0.0F;
    int l = Color.parseColor("#00000000");
    Interpolator m = null;
    d n = null;
    c a = c.EVENT_MOVE;


    public b(float size) {this.k = size;}

    /**
     * Adds a delay of 100 ms
     * @return
     */
    public final b a() {
        this.c_3 = 100L;
        return this;
    }

    /**
     * Sets the position the event applies to
     * @param position
     * @return
     */
    public final b a(int position) {
        this.h = position;
        return this;
    }

    /**
     * Build the event based on current settings
     * @return Object instance to use
     */
    public final a b() {
        return new a(this);
    }

}
