/*
 * Negative button of the never-exit dialog: dismisses it and unchecks the menu row, so declining
 * leaves the row off without any admin request.
 */
package com.lb.drink.activity;

import android.content.DialogInterface;

final class NeverExitCancelListener implements DialogInterface.OnClickListener
    {
        final ActivityMenu menu;
        NeverExitCancelListener(ActivityMenu activityMenu)
        {
            super();
            menu = activityMenu;
        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i)
        {
            dialogInterface.dismiss();
            menu.neverExitItem.setChecked(false);
        }
    }
