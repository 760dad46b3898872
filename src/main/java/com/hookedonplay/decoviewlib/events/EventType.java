package com.hookedonplay.decoviewlib.events;

/**
 * Type of event
 */
public enum EventType {
    EVENT_MOVE,
    EVENT_SHOW
}
