// Stand-in for the material-dialogs library: the dialog that the builder j makes.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class f extends AlertDialog {

	f(Context context) {
		super(context);
	}
}
