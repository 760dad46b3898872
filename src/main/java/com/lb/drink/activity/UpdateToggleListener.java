/*
 * Update row listener: any toggle starts an update check by showing the menu's loading dialog and
 * sending a JSON request to the url from ApiUtils, answered by UpdateResponseListener or
 * UpdateErrorListener. The queue and dialog live on ActivityMenu so later presses reuse them.
 */
package com.lb.drink.activity;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.csj.eyesee.R;
import com.lb.drink.download.UpdateDialog;
import com.lb.drink.util.ApiUtils;
import com.lb.drink.view.ToggleListener;

final class UpdateToggleListener implements ToggleListener {
         final ActivityMenu menu;

         UpdateToggleListener(ActivityMenu activityMenu) {
             super();
             menu = activityMenu;
         }

       @Override
       public final void onToggled(boolean flag) {
            // Creates the queue on first use; on later presses the existing queue is stopped, then
            // receives the new request and is started again below.
            if (menu.requestQueue == null)
            {
                menu.requestQueue = Volley.newRequestQueue(menu.getApplicationContext());
            } else
            {
                menu.requestQueue.stop();
            }
            // Created once and reused, so the same dialog instance is shown and dismissed on every
            // check.
            if (menu.loadingDialog == null)
            {
                menu.loadingDialog = new UpdateDialog(menu, menu.getResources().getString(R.string.updateshow), menu.getResources().getString(R.string.updatein));
            }
            menu.loadingDialog.show();
             String url = ApiUtils.buildUpdateUrl(menu.getApplicationContext());
                JsonObjectRequest request = new JsonObjectRequest(url, new UpdateResponseListener(menu), new UpdateErrorListener(menu));
                menu.requestQueue.add(request);
                // start is needed after the earlier stop, and is called on a fresh queue as well.
                menu.requestQueue.start();
        }

}
