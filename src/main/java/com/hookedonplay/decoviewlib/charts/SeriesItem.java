package com.hookedonplay.decoviewlib.charts;

/**
 * Builder of a series: one arc of the DecoView, drawn from its start to its position against its
 * maximum
 */
public final class SeriesItem {

    public final int color;
    public float max = 100.0F;
    public float position;
    public boolean visible = true;
    public float lineWidth = 30.0F;

    public SeriesItem(int color) {
        this.color = color;
    }

    /**
     * Sets the maximum value and the initial position
     */
    public final SeriesItem setRange(float max, float initial) {
        this.max = max;
        this.position = initial;
        return this;
    }

    /**
     * Sets whether the series is shown before an event moves or shows it
     */
    public final SeriesItem setInitialVisibility(boolean visible) {
        this.visible = visible;
        return this;
    }

    public final SeriesItem setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    /**
     * Build the series item
     */
    public final SeriesItem build() {
        return this;
    }
}
