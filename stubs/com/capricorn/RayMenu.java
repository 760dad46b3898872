// Stand-in for the RayMenu library: a control button showing the current choice, which opens a row
// of items; picking an item closes the row and calls the item's listener.
package com.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.csj.eyesee.R;

public class RayMenu extends LinearLayout {

	private final RayLayout itemLayout;
	private final ImageView hint;

	public RayMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		int size = (int) (56 * getResources().getDisplayMetrics().density);
		itemLayout = new RayLayout(context);
		itemLayout.setId(R.id.item_layout);
		addView(itemLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
		FrameLayout control = new FrameLayout(context);
		control.setId(R.id.control_layout);
		hint = new ImageView(context);
		hint.setId(R.id.control_hint);
		control.addView(hint, new FrameLayout.LayoutParams(size * 2, size * 2));
		addView(control, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/** Adds an item showing the icon, tagged with its index. */
	public void addItem(int icon, int index, final View.OnClickListener listener) {
		ImageView item = new ImageView(getContext());
		item.setImageResource(icon);
		item.setTag(index);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemLayout.switchState(true);
				listener.onClick(v);
			}
		});
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		itemLayout.addView(item, new LayoutParams(size, size));
	}

	/** Shows the current choice's icon on the control. */
	public void setHintIcon(int icon) {
		hint.setImageResource(icon);
	}

	public void setOnStateChangeListener(OnStateChangeListener listener) {
		itemLayout.listener = listener;
	}
}
