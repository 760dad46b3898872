package com.lb.drink.activity;

import android.content.DialogInterface;

final class NeverExitAgreeListener implements DialogInterface.OnClickListener
    {
        final ActivityMenu menu;
        NeverExitAgreeListener(ActivityMenu activitymenu)
        {
            super();
            menu = activitymenu;
        }

        @Override
        public void onClick(DialogInterface dialoginterface, int i)
        {
            dialoginterface.dismiss();
            menu.requestDeviceAdmin();
        }
    }
