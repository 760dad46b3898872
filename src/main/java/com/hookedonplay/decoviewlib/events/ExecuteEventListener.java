package com.hookedonplay.decoviewlib.events;

/**
 * Listener that an event may carry
 */
public interface ExecuteEventListener {
}
