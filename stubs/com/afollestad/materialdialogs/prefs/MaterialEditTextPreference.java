// Stand-in for the material-dialogs library: an EditTextPreference that shows its value with a unit.
package com.afollestad.materialdialogs.prefs;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

public class MaterialEditTextPreference extends EditTextPreference {

	private String unit = "";

	public MaterialEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the unit shown after the value. */
	public void a(String unit) {
		this.unit = unit;
		setSummary(getText() + unit);
	}

	@Override
	public void setText(String text) {
		super.setText(text);
		setSummary(text + unit);
	}
}
