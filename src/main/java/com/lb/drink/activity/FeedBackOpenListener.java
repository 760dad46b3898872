/*
 * Menu toggle listener for the feedback row; whichever way the row toggles, it starts
 * ActivityFeedBack using the held menu activity as context.
 */
package com.lb.drink.activity;

import android.content.Intent;

import com.lb.drink.view.ToggleListener;

final class FeedBackOpenListener implements ToggleListener {
	final ActivityMenu menu;
	FeedBackOpenListener(ActivityMenu activityMenu)
       {
          super();
          menu = activityMenu;
      }

     @Override
     public void onToggled(boolean flag)
        {
           menu.startActivity(new Intent(menu,ActivityFeedBack.class));
       }
    }
