/*
 * Builds a screen-time health report from DbManager data. A line chart shows minutes per day for
 * the week, and a pie chart shows four time periods. One text compares two weekly totals, another
 * grades the average screen time, and AddictionPage fills the addiction section. onCreate also
 * creates a native express ad and requests one. The listener callbacks put the loaded ad into the
 * container, hide it when closed, and the ad view is destroyed with the activity.
 */
package com.lb.drink.activity;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csj.eyesee.R;
import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.ChartView;
import com.db.chart.view.LineChartView;
import com.lb.drink.db.DbManager;
import com.lb.drink.ui.AddictionPage;
import com.lb.drink.util.AppInfoUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class ActivityHealthAnalysis extends BaseActivity implements NativeExpressAD.NativeExpressADListener {
	private static final String TAG = ActivityHealthAnalysis.class.getSimpleName();
	private LineChartView fatigueChart;
	private Paint dashPaint;
	private PieChartView timeChart;
	private TextView fatigueText;
	private TextView frequencyText;
	private ViewGroup adContainer;
	private NativeExpressADView adView;
	private NativeExpressAD nativeAd;

	/**
	 * Returns the ceiling of the largest value, starting from 0, so an empty or all-negative array
	 * gives 0. For example, {12.2, 40.5} gives 41.
	 */
	private static int maxValue(float[] n) {
		float max = 0f;
		for (int i = 0; i < n.length; i++)
			max = Math.max(n[i], max);
		return (int) Math.ceil(max);
	}

	private AddictionPage addictionHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_analysis);

		fatigueChart = (LineChartView) findViewById(R.id.health_analysis_fatigue_linechart);

		// Dashed stroke paint used for the horizontal grid lines of the line chart.
		dashPaint = new Paint();
		dashPaint.setColor(0xffe07686);
		dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
		dashPaint.setStyle(Paint.Style.STROKE);
		dashPaint.setAntiAlias(true);
		dashPaint.setStrokeWidth(Tools.fromDpToPx(0.75f));

		float[] data = new float[7];
		HashMap<Integer, Long> screenTimeWeeklyByDay = DbManager.getInstance().getWeeklyScreenTimeByDay();
		for (int i = 0; i < data.length; i++) {
			// Chart positions 0–5 read map keys 1–6, and the last position reads key 0, so key 0
			// is drawn last. Days with no entry plot as 0 minutes.
			int ind = i < 6 ? i + 1 : 0;
			if (screenTimeWeeklyByDay.containsKey(ind)) {
				data[i] = AppInfoUtils.toMinutes(screenTimeWeeklyByDay.get(ind));
			} else {
				data[i] = 0;
			}
		}
		final String[] dayLabels = getResources().getStringArray(R.array.week_days);

		LineSet lineSet = new LineSet();
		lineSet.addPoints(dayLabels, data);
		lineSet.z()
				.A()
				.c(Tools.fromDpToPx(3f))
				.d(Tools.fromDpToPx(1f))
				.B()
				.y()
				.b(Tools.fromDpToPx(1f)).C().d(dayLabels.length);
		fatigueChart.addData(lineSet);
		// The Y axis runs from 0 to at least 80 in steps of 20. A peak of 130 minutes raises the
		// top to 130, while a peak of 50 keeps it at 80.
		int maxDisplayValue = Math.max(80, maxValue(data));
		fatigueChart.a(Tools.fromDpToPx(4f)).setGrid(ChartView.GridType.HORIZONTAL, dashPaint).j().b(AxisController.LabelPosition.OUTSIDE).l().k()
				.a(AxisController.LabelPosition.OUTSIDE).setAxisBorderValues(0, maxDisplayValue, 20)
				.setLabelsFormat(new DecimalFormat("##'min'")).show();

		// set time chart view
		setupTimeChart();

		fatigueText = (TextView) findViewById(R.id.health_analysis_fatigue_analysis_negative);
		// The negative text is chosen only when getWeeklyScreenTime(1) is strictly greater than
		// getWeeklyScreenTime(2). Equal totals get the positive text.
		boolean isNegative = DbManager.getInstance().getWeeklyScreenTime(1) - DbManager.getInstance().getWeeklyScreenTime(2) > 0l;
		fatigueText.setText(isNegative ? R.string.health_analysis_fatigue_analysis_negative : R.string.health_analysis_fatigue_analysis_positive);


		frequencyText = (TextView) findViewById(R.id.health_analysis_frequency_text);
		int averageTime = AppInfoUtils.toMinutes(DbManager.getInstance().getAverageScreenTime());
		String frequency;
		// The thresholds are strict. 61 minutes or more uses the 60 text, 31–60 uses the 30 text,
		// and 30 or less uses the 0 text. For example, 45 selects frequency_30 with 45 filled in.
		if (averageTime > 60)
			frequency = getString(R.string.health_analysis_frequency_60, averageTime);
		else if (averageTime > 30)
			frequency = getString(R.string.health_analysis_frequency_30, averageTime);
		else
			frequency = getString(R.string.health_analysis_frequency_0, averageTime);
		frequencyText.setText(frequency);

		View addition = findViewById(R.id.addiction_layout);
		addictionHelper = new AddictionPage(this, addition);
		addictionHelper.refresh();

		adContainer = (ViewGroup) findViewById(R.id.container);

		// nativeAd starts null on each new instance, so onCreate always builds it. loadAD(1) then
		// asks for a single ad.
		if (nativeAd == null) {
			ADSize adSize = new ADSize(340, 320);
			nativeAd = new NativeExpressAD(this, adSize, "YOUR_APP_ID", "YOUR_POS_ID", this);
		}

		nativeAd.loadAD(1);
	}

	private void setupTimeChart() {
		timeChart = (PieChartView) this.findViewById(R.id.health_analysis_time_chartview);
		ArrayList<SliceValue> values = new ArrayList<SliceValue>();
		int x1 = AppInfoUtils.toMinutes(DbManager.getInstance().getScreenTimeByPeriod(0, 1));
		int x2 = AppInfoUtils.toMinutes(DbManager.getInstance().getScreenTimeByPeriod(0, 2));
		int x3 = AppInfoUtils.toMinutes(DbManager.getInstance().getScreenTimeByPeriod(0, 3));
		int x4 = AppInfoUtils.toMinutes(DbManager.getInstance().getScreenTimeByPeriod(0, 4));

		// A zero period is raised to 1 so every slice stays visible and the pie never has a zero
		// total. For example, all-zero data gives four equal slices.
		x1 = x1 == 0 ? 1 : x1;
		x2 = x2 == 0 ? 1 : x2;
		x3 = x3 == 0 ? 1 : x3;
		x4 = x4 == 0 ? 1 : x4;

		float data[] = new float[]{x1, x2, x3, x4};
		// The colors follow the same order as the four periods in data.
		int colors[] = new int[]{0xff90fba2, 0xff0cd99a, 0xff0a9871, 0xff0b5224};

		for (int i = 0; i < 4; i++) {
			SliceValue v = new SliceValue(data[i], colors[i]);
			values.add(v);
		}
		PieChartData model = new PieChartData(values);
		model.setSlicesSpacing((int) Tools.fromDpToPx(1.5f));
		model.w();
		model.s();
		model.h();
		model.n();
		timeChart.setPieChartData(model);
	}

	//广告
	@Override
	public void onADLoaded(List<NativeExpressADView> adList) {
		// Any earlier ad view is destroyed and the container is cleared and made visible before
		// the first ad in the list is added and rendered.
		Log.i(TAG, "onADLoaded: " + adList.size());
		if (adView != null) {
			adView.destroy();
		}
		if (adContainer.getVisibility() != View.VISIBLE) {
			adContainer.setVisibility(View.VISIBLE);
		}
		if (adContainer.getChildCount() > 0) {
			adContainer.removeAllViews();
		}

		adView = adList.get(0);
		adContainer.addView(adView);
		adView.render();
	}

	@Override
	public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onRenderFail(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onADExposure(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onADClicked(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onADClosed(NativeExpressADView nativeExpressADView) {
		Log.i(TAG, "onADClosed");
		// The container is hidden only when it holds a view. An empty container keeps its current
		// visibility.
		if (adContainer != null && adContainer.getChildCount() > 0) {
			adContainer.removeAllViews();
			adContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onNoAD(int i) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ad view last shown by onADLoaded, if any.
		if (adView != null) {
			adView.destroy();
		}
	}
}
