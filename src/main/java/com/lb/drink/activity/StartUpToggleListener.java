/*
 * Start-up row listener: stores each new toggle state as the start-up preference through
 * AppPreferences, which ActivityMenu reads back to set the row's initial check.
 */
package com.lb.drink.activity;

import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.view.ToggleListener;

final class StartUpToggleListener implements ToggleListener {
        final ActivityMenu menu;
        StartUpToggleListener(ActivityMenu activityMenu)
        {
            super();
            menu = activityMenu;
        }

   @Override
   public void onToggled(boolean flag)
        {
            AppPreferences.getInstance().isStartUp();
            AppPreferences.getInstance().setStartUpEnabled(flag);
        }
}
