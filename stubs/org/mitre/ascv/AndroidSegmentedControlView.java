// Stand-in for the AndroidSegmentedControlView library: a row of segments (the radio buttons the
// layout puts in it); a change of pick tells the listener the picked segment's text.
package org.mitre.ascv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class AndroidSegmentedControlView extends RadioGroup {

	public AndroidSegmentedControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Told the text of a newly picked segment. */
	public interface OnSelectionChangedListener {

		void newSelection(String selection);
	}

	public void setOnSelectionChangedListener(final OnSelectionChangedListener listener) {
		setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton picked = (RadioButton) findViewById(checkedId);
				if (picked != null) {
					listener.newSelection(picked.getText().toString());
				}
			}
		});
	}
}
