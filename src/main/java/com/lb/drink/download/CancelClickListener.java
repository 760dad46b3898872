/*
 * Click handler that dismisses the UpdateDialog passed to its constructor; UpdateDialog creates
 * one as its default upgrade listener when none is set.
 */
package com.lb.drink.download;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final UpdateDialog dialog;
        
	CancelClickListener(UpdateDialog updateDialog) {
		this.dialog = updateDialog;
	}
        
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
