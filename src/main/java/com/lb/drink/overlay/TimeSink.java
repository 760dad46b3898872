/*
 * Declares no methods; SessionTimer.setSink accepts an instance and keeps it.
 */
package com.lb.drink.overlay;

public interface TimeSink {
}
