/*
 * Caches one today row's four views in its tag so TodayAdapter looks them up once.
 */
package com.lb.drink.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.lb.drink.view.ColorProgressBar;

final class TodayViewHolder {
	ImageView image;
	TextView title;
	TextView time;
	ColorProgressBar progress;
}
