/*
 * Fills WeightChartFragment's four view fields from a root view and clears them again. The
 * constructor looks up each id and casts the view to the field's type, throwing when a required
 * view is missing. unbind nulls the fields and the stored target, so calling it a second time
 * throws IllegalStateException.
 */
package com.cynorel.movinglife.ui.home.history.weight;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.chart.MyLineChart;

public class WeightChartFragment_ViewBinding implements Unbinder {
	private WeightChartFragment target;

	@UiThread
	public WeightChartFragment_ViewBinding(WeightChartFragment WeightChartFragment, View view) {
		this.target = WeightChartFragment;
		WeightChartFragment.chart = (MyLineChart) Utils.findRequiredViewAsType(view, R.id.chart, "field 'chart'",
				MyLineChart.class);
		WeightChartFragment.llCover = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_cover, "field 'llCover'",
				LinearLayout.class);
		WeightChartFragment.chartUnit = (TextView) Utils.findRequiredViewAsType(view, R.id.chart_unit, "field 'chartUnit'",
				TextView.class);
		WeightChartFragment.notDataLayout = Utils.findRequiredView(view, R.id.notDataLayout, "field 'notDataLayout'");
	}

	@Override
	public void unbind() {
		WeightChartFragment WeightChartFragment = this.target;
		if (WeightChartFragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared first so that any later unbind fails the check above.
		this.target = null;
		WeightChartFragment.chart = null;
		WeightChartFragment.llCover = null;
		WeightChartFragment.chartUnit = null;
		WeightChartFragment.notDataLayout = null;
	}
}
