package com.lb.drink.activity;

import com.android.volley.toolbox.u;
import com.android.volley.toolbox.z;
import com.csj.eyesee.R;
import com.lb.drink.download.UpdateDialog;
import com.lb.drink.util.ApiUtils;
import com.lb.drink.view.ToggleListener;

final class UpdateToggleListener implements ToggleListener {
         final ActivityMenu menu;

         UpdateToggleListener(ActivityMenu activitymenu) {
             super();
             menu = activitymenu;
         }

       @Override
       public final void onToggled(boolean flag) {
            if (menu.requestQueue == null)
            {
                menu.requestQueue = z.a(menu.getApplicationContext());
            } else
            {
                menu.requestQueue.b();
            }
            if (menu.loadingDialog == null)
            {
                menu.loadingDialog = new UpdateDialog(menu, menu.getResources().getString(R.string.updateshow), menu.getResources().getString(R.string.updatein));
            }
            menu.loadingDialog.show();
             String url = ApiUtils.buildUpdateUrl(menu.getApplicationContext());
                u ue = new u(url, new UpdateResponseListener(menu), new UpdateErrorListener(menu));
                menu.requestQueue.a(ue);
                menu.requestQueue.a();
        }

}
