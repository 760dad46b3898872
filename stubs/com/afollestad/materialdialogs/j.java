// Stand-in for the material-dialogs library: the dialog builder.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class j {

	private final Context context;
	private int titleRes;
	private boolean positive;
	private int negativeRes;
	private k callback;
	private View content;

	public j(Context context) {
		this.context = context;
	}

	/** Sets the title. */
	public j a(int titleRes) {
		this.titleRes = titleRes;
		return this;
	}

	/** Adds the positive button. */
	public j b() {
		positive = true;
		return this;
	}

	/** Adds the negative button, which closes the dialog. */
	public j b(int negativeRes) {
		this.negativeRes = negativeRes;
		return this;
	}

	public j a(k callback) {
		this.callback = callback;
		return this;
	}

	/** Sets the content view. */
	public j a(View content) {
		this.content = content;
		return this;
	}

	/** Builds the dialog. */
	public f d() {
		final f dialog = new f(context);
		if (titleRes != 0) {
			dialog.setTitle(titleRes);
		}
		if (content != null) {
			dialog.setView(content);
		}
		if (positive) {
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							if (callback != null) {
								callback.a(dialog);
							}
						}
					});
		}
		if (negativeRes != 0) {
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(negativeRes),
					(DialogInterface.OnClickListener) null);
		}
		return dialog;
	}
}
