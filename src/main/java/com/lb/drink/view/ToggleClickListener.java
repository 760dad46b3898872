/*
 * Flips its SettingItem's checked flag on each click, swaps the toggle image to match, then passes
 * the new state to the item's listener, if one is set.
 */
package com.lb.drink.view;

import android.view.View;

import com.csj.eyesee.R;

final class ToggleClickListener implements View.OnClickListener {
    
    final SettingItem item;
    
    ToggleClickListener(SettingItem item) {
        this.item = item;
    }
    
    @Override
    public final void onClick(View v) {
        item.checked = !item.checked;
        if (item.checked) {
            item.toggleView.setImageResource(R.drawable.on);
        } else {
            item.toggleView.setImageResource(R.drawable.off);
        }
        if (item.listener != null) {
            item.listener.onToggled(item.checked);
        }
    }
    
}
