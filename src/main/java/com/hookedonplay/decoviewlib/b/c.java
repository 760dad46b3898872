package com.hookedonplay.decoviewlib.b;

/**
 * Type of event
 */
public enum c {
    EVENT_MOVE,
    EVENT_SHOW
}
