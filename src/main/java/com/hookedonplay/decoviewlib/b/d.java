package com.hookedonplay.decoviewlib.b;

/**
 * Listener that an event may carry
 */
public interface d {
}
