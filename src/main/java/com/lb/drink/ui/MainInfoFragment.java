/*
 * Shows the current session's elapsed value from SessionTimer against a limit of 35. It uses a
 * 280-degree DecoView arc, a good or bad face, a remaining or exceeded time text and a description
 * chosen by range. The checkbox writes the notification preference straight to AppPreferences. The
 * fragment registers itself as the timer's sink while its view exists and unregisters in
 * onDestroyView. All display values are computed once in onCreateView.
 */
package com.lb.drink.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.csj.eyesee.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEventBuilder;
import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.overlay.SessionTimer;
import com.lb.drink.overlay.TimeSink;
import com.lb.drink.util.TimeLog;

public final class MainInfoFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, TimeSink {
	/**
	 * Only the foreground series' range reads this field; the thresholds, texts and gray track
	 * below use the literal 35.
	 */
	private final float fatigueLimit = 35.0F;
	private int grayColor;
	private int greenColor;
	private int redColor;
	private CheckBox checkBox;
	private DecoView progressView;
	private TextView descView;
	private ImageView faceView;
	private TextView remainingTimeView;
	private TextView msgView;
	private SpannableString iconText;

	/**
	 * Scales by the screen density, e.g. 12 dp at density 2.0 gives 24 px.
	 */
	private float dpToPx(float dp) {
	   return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppPreferences.getInstance();
		AppPreferences.setNotifyEnabled(isChecked);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		// mark here and logElapsed before returning bracket the whole view setup.
		TimeLog.mark();
		View view = inflater.inflate(R.layout.fragment_main_info, null);
		this.grayColor = this.getResources().getColor(R.color.progress_color_gray);
		this.greenColor = this.getResources().getColor(R.color.progress_color_green);
		this.redColor = this.getResources().getColor(R.color.progress_color_red);

		// views
		this.progressView = (DecoView)view.findViewById(R.id.fragment_main_info_progress);

		this.descView = (TextView)view.findViewById(R.id.fragment_main_info_des);
		this.descView.setTextColor(this.greenColor);

		this.remainingTimeView = (TextView)view.findViewById(R.id.fragment_main_info_remaining_time);
		this.msgView = (TextView)view.findViewById(R.id.fragment_main_info_msg);
		this.faceView = (ImageView)view.findViewById(R.id.fragment_main_info_faceimage);
		this.checkBox = (CheckBox)view.findViewById(R.id.fragment_main_info_checkbox);
		AppPreferences.getInstance();
		// The stored state is set before the listener is attached, so setting it doesn't trigger a
		// write back.
		this.checkBox.setChecked(AppPreferences.isNotifyEnabled());
		this.checkBox.setOnCheckedChangeListener(this);

		// Clears any series before adding the two below, which keeps the background track at index
		// order first.
		this.progressView.deleteAll();
		this.progressView.configureAngles(280, 0);

		// Gray background track, visible from the start and slightly wider than the foreground arc
		// drawn over it.
		SeriesItem item = new SeriesItem(this.grayColor);
		item.setRange(35.0F, 35.0F);
		item.setInitialVisibility(true);
		item.setLineWidth(this.dpToPx(12.0F));

		this.progressView.addSeries(item.build());
		this.progressView.redraw();

		Drawable drawable = this.getResources().getDrawable(R.drawable.fragment_main_info_sound);
		// ImageSpan draws the drawable at its bounds, so without a 20 dp square it would have no
		// size.
		drawable.setBounds(0, 0, (int)this.dpToPx(20.0F), (int)this.dpToPx(20.0F));
		// 1 is ImageSpan.ALIGN_BASELINE.
		ImageSpan imageSpan = new ImageSpan(drawable, 1);
		// The four characters of "icon" are only a placeholder that the span covers from 0 to 4,
		// so the icon shows instead of the word.
		iconText = new SpannableString("icon");
		iconText.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


		// Registers this fragment with the shared timer; onDestroyView clears it again.
		SessionTimer.getInstance().setSink(this);
		int elapsed = SessionTimer.getInstance().getElapsed();
		// Exactly 35 still counts as not fatigued. For example, elapsed 20 shows 15 remaining, and
		// elapsed 40 shows 5 over.
		boolean isFatigue = elapsed > 35;
		remainingTimeView.setText(!isFatigue ? getString(R.string.fragment_main_info_remain_time_1, 35 - elapsed) : getString(R.string.fragment_main_info_remain_time_2, elapsed - 35));

		faceView.setImageResource(isFatigue ? R.drawable.fragment_main_info_bad : R.drawable.fragment_main_info_good);
		// Foreground arc, red when over the limit and green otherwise. It is hidden at first, and
		// the event added next drives it to the elapsed value.
		item = new SeriesItem(isFatigue ? redColor : greenColor);
		item.setRange(fatigueLimit, 0.0F);
		item.setInitialVisibility(false);
		item.setLineWidth(this.dpToPx(10.0F));
		int seriesIndex = progressView.addSeries(item.build());
		progressView.addEvent((new DecoEventBuilder(elapsed)).setIndex(seriesIndex).setDelay().build());

		String desc;
		// Ranges: above 35 is fatigue, 21 to 35 is level 3, 11 to 20 is level 2, and 10 or less is
		// level 1. For example, elapsed 15 picks comfortable_2.
		if (elapsed > 35) {
			desc = this.getString(R.string.fragment_main_info_fatigue);
		} else if (elapsed > 20) {
			desc = this.getString(R.string.fragment_main_info_comfortable_3);
		} else if (elapsed > 10) {
			desc = this.getString(R.string.fragment_main_info_comfortable_2);
		} else {
			desc = this.getString(R.string.fragment_main_info_comfortable_1);
		}
		descView.setText(desc);

		// The message starts with the icon span, then appends a string that embeds the same
		// description.
		msgView.setText(iconText);
		msgView.append(getString(isFatigue ? R.string.fragment_main_info_msg_2 : R.string.fragment_main_info_msg_1, desc));
		TimeLog.logElapsed("haha");
		return view;
	}

	@Override
	public final void onDestroyView() {
		// Unregisters the sink before the view goes away.
		SessionTimer.getInstance().setSink((TimeSink)null);
		super.onDestroyView();
	}
}
