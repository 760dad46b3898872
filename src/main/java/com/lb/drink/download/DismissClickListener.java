/*
 * Click handler that dismisses the UpdateDialog passed to its constructor; UpdateDialog attaches
 * it to its content layout, so tapping the content closes the dialog.
 */
package com.lb.drink.download;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final UpdateDialog dialog;
        
	DismissClickListener(UpdateDialog updateDialog) {
		this.dialog = updateDialog;
	}
        
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
