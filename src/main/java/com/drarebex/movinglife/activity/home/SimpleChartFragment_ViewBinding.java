/*
 * Finds SimpleChartFragment's subtitle texts, line chart and two linear layouts by id in a root
 * view, sets them on the fragment, and nulls them on unbind. The constructor needs the inflated
 * view. unbind must follow exactly once, since a second call throws.
 */
package com.drarebex.movinglife.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.chart.MyLineChart;

public class SimpleChartFragment_ViewBinding implements Unbinder {
  private SimpleChartFragment target;

  @UiThread
  public SimpleChartFragment_ViewBinding(SimpleChartFragment target, View source) {
    this.target = target;

    // Each required lookup throws with the field name if the id is absent or the view is of
    // another type.
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyLineChart.class);
    target.tvSubStr = Utils.findRequiredViewAsType(source, R.id.tv_sub_str, "field 'tvSubStr'", TextView.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
    target.llCover = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'llCover'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, leaving the fragment with no view references.
    target.tvSub = null;
    target.chart = null;
    target.tvSubStr = null;
    target.llSub = null;
    target.llCover = null;
  }
}
