package com.hookedonplay.decoviewlib.b;

/**
 * Event Listener
 */
public interface g {

    /**
     * Called when a scheduled event runs
     */
    void b(a event);

}
