/*
 * Binds CircumferenceChartFragment's four view fields to views in the given root by id, and clears
 * them on unbind. findRequiredViewAsType throws if a view is missing or of the wrong type, so the
 * layout must contain all four ids.
 */
package com.cynorel.movinglife.ui.home.history.circumference;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.chart.MyLineChart;

public class CircumferenceChartFragment_ViewBinding implements Unbinder {
    private CircumferenceChartFragment fragment;

    @UiThread
    public CircumferenceChartFragment_ViewBinding(CircumferenceChartFragment fragment, View source) {
        this.fragment = fragment;
        fragment.chart = (MyLineChart) Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyLineChart.class);
        fragment.llCover = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'llCover'", LinearLayout.class);
        fragment.chartUnit = (TextView) Utils.findRequiredViewAsType(source, R.id.chartUnit, "field 'chartUnit'", TextView.class);
        fragment.notDataLayout = Utils.findRequiredView(source, R.id.not_data_layout, "field 'notDataLayout'");
    }

    @Override
    public void unbind() {
        CircumferenceChartFragment fragment = this.fragment;
        if (fragment == null) {
            // The first unbind nulls the fragment reference, so a second call ends up here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a failure partway cannot leave a reusable binding.
        this.fragment = null;
        fragment.chart = null;
        fragment.llCover = null;
        fragment.chartUnit = null;
        fragment.notDataLayout = null;
    }
}
