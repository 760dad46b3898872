/*
 * Callback that reports a change in the enabled state to its listener.
 */
package com.lb.drink.service;

public interface EnabledListener {
    void onEnabledChanged(boolean isEnabled);

}
