/*
 * Fills the seven view fields of DataDetailFragment from its inflated layout and clears them on
 * unbind. The constructor looks each view up by id and expected type. unbind drops the link to the
 * fragment before nulling the fields, so it can run once only.
 */
package com.drarebex.senssuncloudv3.activity.detail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.DrawableTextView;
import com.drarebex.senssuncloudv3.customview.WeightTextView;

public class DataDetailFragment_ViewBinding implements Unbinder {
  private DataDetailFragment target;

  @UiThread
  public DataDetailFragment_ViewBinding(DataDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws at bind time, naming the field, if the id is absent or the view
    // is of another type, so a layout mismatch shows up as soon as the screen opens.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", DrawableTextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", WeightTextView.class);
    target.tvStr = Utils.findRequiredViewAsType(source, R.id.tv_str, "field 'tvStr'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", DrawableTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataDetailFragment target = this.target;
    // Because target is cleared on the first call, a repeated unbind fails here rather than
    // nulling fields of a fragment that may have a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that has been torn
    // down.
    target.tbTitle = null;
    target.tvDate = null;
    target.chart = null;
    target.tvCurrent = null;
    target.tvStr = null;
    target.tvTarget = null;
    target.rvList = null;
  }
}
