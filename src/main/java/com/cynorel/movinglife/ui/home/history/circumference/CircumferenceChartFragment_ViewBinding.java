package com.cynorel.movinglife.ui.home.history.circumference;

import OooO0o0.OooO_2;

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
        fragment.chart = (MyLineChart) OooO_2.OooO0OO(source, R.id.chart, "field 'chart'", MyLineChart.class);
        fragment.llCover = (LinearLayout) OooO_2.OooO0OO(source, R.id.ll_cover, "field 'llCover'", LinearLayout.class);
        fragment.chartUnit = (TextView) OooO_2.OooO0OO(source, R.id.chartUnit, "field 'chartUnit'", TextView.class);
        fragment.notDataLayout = OooO_2.OooO0O0(source, R.id.not_data_layout, "field 'notDataLayout'");
    }

    /**
     * A second call throws IllegalStateException. It clears the four view fields, after which the
     * fragment's null checks skip updates.
     */
    @Override
    public void unbind() {
        CircumferenceChartFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the fragment reference first marks the binding as cleared for any later unbind.
        this.fragment = null;
        fragment.chart = null;
        fragment.llCover = null;
        fragment.chartUnit = null;
        fragment.notDataLayout = null;
    }
}
