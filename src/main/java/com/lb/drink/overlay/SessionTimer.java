/*
 * Process-wide timer that measures time since a start moment and records it. getElapsed converts
 * the time since startTime to minutes through AppInfoUtils, start resets the start moment and
 * pause state, and recordElapsed stores startTime with a caller-supplied duration through
 * DbManager.
 */
package com.lb.drink.overlay;

import com.lb.drink.db.DbManager;
import com.lb.drink.util.AppInfoUtils;

public final class SessionTimer {

    private static SessionTimer instance;
    private long startTime;
    private boolean paused;
    private int pauseCount;
    private TimeSink sink;
    private TimeListener listener;

    public static SessionTimer getInstance() {
        if (instance == null) {
            instance = new SessionTimer();
        }
        return instance;
    }

    private SessionTimer() {
        pauseCount = 0;
        paused = false;
        // Until start is called, elapsed time is measured from when the singleton was first
        // created.
        startTime = System.currentTimeMillis();
    }

    public final void start(long time) {
        startTime = time;
        pauseCount = 0;
        paused = false;
    }

    public final void setListener(TimeListener t) {
        listener = t;
    }

    public final void setSink(TimeSink t) {
        sink = t;
    }

    public final int getElapsed() {
        long delta = System.currentTimeMillis() - startTime;
        // The conversion from milliseconds to minutes is done by AppInfoUtils.toMinutes.
        return AppInfoUtils.toMinutes(delta);
    }

    public final void recordElapsed(long duration) {
        // The duration is supplied by the caller, not computed from startTime.
        DbManager.getInstance().saveScreenTime(startTime, duration);
    }

}
