package com.lb.drink.view;

import android.graphics.Color;

/**
 * Keeps the color as a hex string and the transparency as a separate alpha value from 0 to 255.
 */
public final class OverlayColor {
    
    /**
     * Overlay color.
     */
    private String hexColor = "#919191";
    
    /**
     * Overlay transparency.
     */
    private int alpha = Color.TRANSPARENT;
    
    /**
     * Instantiates a new OverlayColor object.
     * 
     * @param hexColor Overlay color as a hex String.
     * @param alpha Overlay transparency.
     */
    public OverlayColor(final String hexColor, final int alpha) {
        super();
        this.hexColor = hexColor;
        this.alpha = alpha;
    }
    
    /**
     * Returns the overlay color an ARGB integer value, accounting for the
     * overlay's transparency level.
     * 
     * @return an ARGB color integer.
     */
    public final int toArgb() {
        // parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on an
        // unknown color. Any alpha in the string is dropped and replaced by the alpha field.
        final int color = Color.parseColor(hexColor);
        final int mRed = Color.red(color);
        final int mGreen = Color.green(color);
        final int mBlue = Color.blue(color);
        
        return Color.argb(alpha, mRed, mGreen, mBlue);
    }
    
    /**
     * Sets the Alpha level to be used with the current Overlay color state.
     * 
     * @param alpha Color transparency.
     */
    public final void setAlpha(final int alpha) {
        this.alpha = alpha;
    }
    
    /**
     * Sets the color of the Overlay to a hex String color value.
     * 
     * @param hexColor New Overlay color.
     */
    public final void setHexColor(final String hexColor) {
        this.hexColor = hexColor;
    }
    
    /**
     * Returns the alpha property of the Overlay.
     * 
     * @return the alpha value.
     */
    public final int getAlpha() {
        return alpha;
    }
}
