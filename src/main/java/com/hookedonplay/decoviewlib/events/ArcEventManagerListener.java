package com.hookedonplay.decoviewlib.events;

/**
 * Event Listener
 */
public interface ArcEventManagerListener {

    /**
     * Called when a scheduled event runs
     */
    void onExecuteEventStart(DecoEvent event);

}
