package com.hookedonplay.decoviewlib.a;

/**
 * Effects that an event can apply
 */
public enum m {
    EFFECT_SPIRAL_OUT,
    EFFECT_SPIRAL_OUT_FILL
}
