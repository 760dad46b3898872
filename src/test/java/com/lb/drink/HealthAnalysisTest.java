/*
 * Robolectric test of the weekly health analysis. It stores two screen sessions, opens the
 * analysis screen from the main screen's tile, and then checks the seven-point fatigue line chart,
 * the four pie slices and the fatigue and frequency texts.
 */
package com.lb.drink;

import android.view.View;
import android.widget.TextView;

import com.csj.eyesee.R;
import com.db.chart.view.LineChartView;
import com.lb.drink.activity.ActivityHealthAnalysis;
import com.lb.drink.activity.ActivityMain;
import com.lb.drink.db.DbManager;

import org.junit.Test;

import java.util.Calendar;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HealthAnalysisTest extends AppCase {

	@Test
	public void tileOpensAnalysisOfTheWeek() {
		long now = System.currentTimeMillis();
		// The session runs from 200 to 150 minutes before now, so it lasts 50 minutes. The next
		// line adds a 5-minute session, which gives 55 minutes in total.
		DbManager.getInstance().saveScreenTime(now - 200 * 60000L, now - 150 * 60000L);
		DbManager.getInstance().saveScreenTime(now - 100 * 60000L, now - 95 * 60000L);

		ActivityMain main = start(ActivityMain.class);
		main.findViewById(R.id.main_eye_layout).performClick();
		// Under Robolectric the click only records the intent it would start. The test checks that
		// intent, then builds the analysis activity separately with start.
		assertEquals(ActivityHealthAnalysis.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		ActivityHealthAnalysis health = start(ActivityHealthAnalysis.class);

		LineChartView chart = (LineChartView) health.findViewById(R.id.health_analysis_fatigue_linechart);
		// Converts Calendar's DAY_OF_WEEK (Sunday 1 to Saturday 7) into a Monday-first index.
		// Monday gives (2+5)%7=0, Saturday gives (7+5)%7=5 and Sunday gives (1+5)%7=6.
		int monday0 = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		assertEquals(7, chart.set.values.length);
		assertEquals("周一", chart.set.labels[0]);
		for (int i = 0; i < 7; i++) {
			// Only today's point may hold a value, and it must be exactly 15. Every other weekday
			// must be 0.
			assertEquals(i == monday0 ? 15f : 0f, chart.set.values[i], 0f);
		}
		assertEquals(80, chart.max);

		PieChartView pie = (PieChartView) health.findViewById(R.id.health_analysis_time_chartview);
		float total = 0;
		for (SliceValue slice : pie.data.values) {
			total += slice.value;
		}
		assertEquals(4, pie.data.values.size());
		// The 55 here matches the 50 + 5 minutes of the two stored sessions.
		assertEquals(55 + 3, total, 0f);

		assertEquals(app().getString(R.string.health_analysis_fatigue_analysis_negative),
				((TextView) health.findViewById(R.id.health_analysis_fatigue_analysis_negative)).getText().toString());
		assertEquals(app().getString(R.string.health_analysis_frequency_30, 50),
				((TextView) health.findViewById(R.id.health_analysis_frequency_text)).getText().toString());
		assertEquals(View.GONE, health.findViewById(R.id.container).getVisibility());
	}
}
