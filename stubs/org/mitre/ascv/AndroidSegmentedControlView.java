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

	public void a(final b listener) {
		setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton picked = (RadioButton) findViewById(checkedId);
				if (picked != null) {
					listener.a(picked.getText().toString());
				}
			}
		});
	}
}
