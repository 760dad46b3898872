/*
 * Dialog button listener holding an ActivityMain reference; its onClick takes no action, leaving
 * the press to the dialog's own handling.
 */
package com.lb.drink.activity;

import android.content.DialogInterface;

final class MainDialogClickListener implements DialogInterface.OnClickListener {
		final ActivityMain mainActivity;
        MainDialogClickListener(ActivityMain activityMain)
        {
            super();
            mainActivity = activityMain;
        }

       @Override
       public void onClick(DialogInterface dialogInterface, int i)
        {
    
        }
}
