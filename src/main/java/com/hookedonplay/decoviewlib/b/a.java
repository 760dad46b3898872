package com.hookedonplay.decoviewlib.b;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;

import com.hookedonplay.decoviewlib.a.m;

/**
 * Represents an event that can happen on the decoview
 */
public final class a {

    private final String a = getClass().getSimpleName();

    private long c;                 // Event ID passed on to the event listener
    private c b_3;                  // Type of event
    private long d;                 // Delay in ms after triggering event
    private m e;                    // Effect to apply
    private long f;                 // Duration of the fade animation
    private View[] g;               // Views to target
    private long h;
    private int i;
    private int j;
    private String k;
    private float l;
    private int m;
    private Interpolator n;
    private d o;

    a(b builder) {
        this.b_3 = builder.a;
        this.c = builder.b;
        this.d = builder.c_3;
        this.e = builder.d;
        this.f = builder.e;
        this.g = builder.f;
        this.h = builder.g;
        this.i = builder.h;
        this.j = builder.i;
        this.k = builder.j;
        this.l = builder.k;
        this.m = builder.l;
        this.n = builder.m;
        this.o = builder.n;

        if(this.c != -1L && o == null) {
            Log.w(a, "EventID redundant without specifying an event listener");
        }
    }

    public final c a() {
        return b_3;
    }

    public final long b() {
        return d;
    }

    public final m c() {
        return e;
    }

    public final long d() {
        return f;
    }

    public final View[] e() {
        return g;
    }

    public final long f() {
        return h;
    }

    public final int g() {
        return i;
    }

    public final int h() {
        return j;
    }

    public final String i() {
        return k;
    }

    public final float j() {
        return  l;
    }

    public final int k() {
        return m;
    }

    public final boolean l() {
        return (Color.alpha(m) > 0);
    }

    public final Interpolator m() {
        return n;
    }

    public final void n() {
        if(o != null) {
            d listener = o;
        }
    }

    public final void o() {
        if(o != null) {
            d listener = o;
        }
    }

}
