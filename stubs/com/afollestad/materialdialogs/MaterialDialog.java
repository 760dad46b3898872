// Stand-in for the material-dialogs library: the dialog, its builder and the button callback.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class MaterialDialog extends AlertDialog {

	MaterialDialog(Context context) {
		super(context);
	}

	/** Runs when the positive button is pressed. */
	public abstract static class ButtonCallback {

		public abstract void onPositive(MaterialDialog dialog);
	}

	public static class Builder {

		private final Context context;
		private int titleRes;
		private boolean positive;
		private int negativeRes;
		private ButtonCallback callback;
		private View content;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder title(int titleRes) {
			this.titleRes = titleRes;
			return this;
		}

		/** Adds the positive button. */
		public Builder positiveText() {
			positive = true;
			return this;
		}

		/** Adds the negative button, which closes the dialog. */
		public Builder negativeText(int negativeRes) {
			this.negativeRes = negativeRes;
			return this;
		}

		public Builder callback(ButtonCallback callback) {
			this.callback = callback;
			return this;
		}

		public Builder customView(View content) {
			this.content = content;
			return this;
		}

		public MaterialDialog build() {
			final MaterialDialog dialog = new MaterialDialog(context);
			if (titleRes != 0) {
				dialog.setTitle(titleRes);
			}
			if (content != null) {
				dialog.setView(content);
			}
			if (positive) {
				// The label is always the platform OK text, since positiveText takes no label
				// here, while the library's positiveText takes one.
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int which) {
								if (callback != null) {
									callback.onPositive(dialog);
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
}
