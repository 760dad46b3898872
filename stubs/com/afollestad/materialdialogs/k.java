// Stand-in for the material-dialogs library: the button callback of a dialog.
package com.afollestad.materialdialogs;

public abstract class k {

	/** Runs when the positive button is pressed. */
	public abstract void a(f dialog);
}
