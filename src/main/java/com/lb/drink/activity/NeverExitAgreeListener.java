/*
 * Positive button of the never-exit dialog: dismisses the dialog, then asks ActivityMenu to
 * request device-admin rights, whose outcome returns through onActivityResult.
 */
package com.lb.drink.activity;

import android.content.DialogInterface;

final class NeverExitAgreeListener implements DialogInterface.OnClickListener
    {
        final ActivityMenu menu;
        NeverExitAgreeListener(ActivityMenu activityMenu)
        {
            super();
            menu = activityMenu;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i)
        {
            dialogInterface.dismiss();
            menu.requestDeviceAdmin();
        }
    }
