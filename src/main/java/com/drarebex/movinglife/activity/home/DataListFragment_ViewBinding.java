/*
 * Connects DataListFragment's three view fields to views in its layout. The constructor looks each
 * one up by id as a required view of the expected type, and unbind sets them back to null.
 */
package com.drarebex.movinglife.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class DataListFragment_ViewBinding implements Unbinder {
  private DataListFragment target;

  @UiThread
  public DataListFragment_ViewBinding(DataListFragment target, View source) {
    this.target = target;

    // These lookups throw if a view is missing or has another class, and the message names the
    // field.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tvTarget, "field 'tvTarget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.rvList = null;
    target.tvTarget = null;
  }
}
