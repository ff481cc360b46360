/*
 * Binds DashboardHeartView's six child views by id into its fields and clears them again on
 * unbind. It attaches no listeners.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.cynorel.movinglife.R;

public class DashboardHeartView_ViewBinding implements Unbinder {
  private DashboardHeartView target;

  @UiThread
  public DashboardHeartView_ViewBinding(DashboardHeartView target) {
    // Target and source are the same object because the layout was inflated into the view itself.
    this(target, target);
  }

  @UiThread
  public DashboardHeartView_ViewBinding(DashboardHeartView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardHeartView target = this.target;
    // Calling unbind twice fails here. Otherwise the target reference is dropped first and then
    // each bound field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvValue = null;
    target.tvState = null;
    target.chart = null;
  }
}
