package com.hookedonplay.decoviewlib.charts;

/**
 * Effects that an event can apply
 */
public enum EffectType {
    EFFECT_SPIRAL_OUT,
    EFFECT_SPIRAL_OUT_FILL
}
