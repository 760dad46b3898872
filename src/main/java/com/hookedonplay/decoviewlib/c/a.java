package com.hookedonplay.decoviewlib.c;

import android.content.Context;

/**
 * Display configuration class
 */
public final class a {

    /** This value will only be set once on initialisation */
    private static boolean a = false;
    /** Scaled density of the display */
    private static float b = 3.0F;

    /**
     * Initialise the configuration from the display metrics.
     *
     * @param context Context to obtain information
     *
     */
    public static void a(Context context) {
        a = true;
        b = context.getResources().getDisplayMetrics().scaledDensity;
    }

}
