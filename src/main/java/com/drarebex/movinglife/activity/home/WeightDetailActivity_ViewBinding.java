/*
 * Fills four view fields of a WeightDetailActivity by resource id when constructed, and sets them
 * back to null in unbind(). Each lookup is a required one, so the activity's layout must already
 * hold all four ids. The quoted field name goes into the lookup's error message.
 */
package com.drarebex.movinglife.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class WeightDetailActivity_ViewBinding implements Unbinder {
  private WeightDetailActivity target;

  @UiThread
  public WeightDetailActivity_ViewBinding(WeightDetailActivity target) {
    // With no root view given, the lookups search the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightDetailActivity_ViewBinding(WeightDetailActivity target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.llFiled = Utils.findRequiredViewAsType(source, R.id.ll_filed, "field 'llFiled'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, com.cynorel.movinglife.R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightDetailActivity target = this.target;
    // The first unbind() nulls target, so a second call fails here instead of clearing fields on
    // an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.llFiled = null;
    target.rvList = null;
    target.tvUnit = null;
  }
}
