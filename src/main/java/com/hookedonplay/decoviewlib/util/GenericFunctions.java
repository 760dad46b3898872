package com.hookedonplay.decoviewlib.util;

import android.content.Context;

/**
 * Display configuration class
 */
public final class GenericFunctions {

    /** This value will only be set once on initialisation */
    private static boolean initialized = false;
    /** Scaled density of the display */
    private static float scaledDensity = 3.0F;

    /**
     * Initialise the configuration from the display metrics.
     *
     * @param context Context to obtain information
     *
     */
    public static void initialize(Context context) {
        initialized = true;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }

}
