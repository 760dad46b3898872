package com.lb.drink.activity;

import android.content.DialogInterface;

final class MainDialogClickListener implements DialogInterface.OnClickListener {
		final ActivityMain mainActivity;
        MainDialogClickListener(ActivityMain activitymain)
        {
            super();
            mainActivity = activitymain;
        }

       @Override
       public void onClick(DialogInterface dialoginterface, int i)
        {
    
        }
}
