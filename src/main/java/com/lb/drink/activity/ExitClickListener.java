/*
 * Menu toggle listener for the exit row: any toggle finishes every tracked BaseActivity and sends
 * the exit action to AppScanService.
 */
package com.lb.drink.activity;

import com.lb.drink.view.ToggleListener;

final class ExitClickListener implements ToggleListener {

	final ActivityMenu menu;
	ExitClickListener(ActivityMenu activityMenu)
        {
            super();
            menu = activityMenu;
        }

        @Override
        public void onToggled(boolean flag)
        {
            BaseActivity.finishAllActivities(menu);
        }
   }
