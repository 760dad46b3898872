package com.lb.drink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import com.lb.drink.overlay.AppPreferences;

/**
 * Fills the whole view with the overlay color at the overlay alpha. The initial values are read
 * from AppPreferences.
 */
public final class OverlayView extends View {
    
    private OverlayColor colorState;
    
    /**
     * Constructs a new View with the color and alpha stored in the preferences.
     * 
     * @param context The Context the view is running in, through which it can
     *            access the current theme, resources, etc.
     */
    public OverlayView(final Context context) {
        super(context);
        AppPreferences.getInstance();
        String hexColor = AppPreferences.getOverlayColor();
        AppPreferences.getInstance();
        int alpha = AppPreferences.getOverlayAlpha();
        colorState = new OverlayColor(hexColor, alpha);
    }
    
    public final int getOverlayAlpha() {
        return colorState.getAlpha();
    }
    
    /**
     * Each setter redraws and then saves the value, so new instances start from the last value
     * set.
     */
    public final void setOverlayAlpha(final int alpha) {
        colorState.setAlpha(alpha);
        invalidate();
        AppPreferences.getInstance();
        AppPreferences.setOverlayAlpha(alpha);
    }
    
    public final void setOverlayColor(String hexColor) {
        colorState.setHexColor(hexColor);
        invalidate();
        AppPreferences.getInstance();
        AppPreferences.setOverlayColor(hexColor);
    }
    
    /**
     * {@inheritDoc} This implementation paints the entire view with the ARGB
     * color defined in {@link #colorState}
     */
    @Override
    protected final void onDraw(final Canvas canvas) {
        Log.i("OverlayView", "onDraw(): color=" + colorState.toArgb());
        // The hex string is parsed again on every draw.
        canvas.drawColor(colorState.toArgb());
    }
    
}
