package com.lb.drink.activity;

import android.content.DialogInterface;

final class NeverExitCancelListener implements DialogInterface.OnClickListener
    {
        final ActivityMenu menu;
        NeverExitCancelListener(ActivityMenu activitymenu)
        {
            super();
            menu = activitymenu;
        }
        @Override
        public void onClick(DialogInterface dialoginterface, int i)
        {
            dialoginterface.dismiss();
            menu.neverExitItem.setChecked(false);
        }
    }
