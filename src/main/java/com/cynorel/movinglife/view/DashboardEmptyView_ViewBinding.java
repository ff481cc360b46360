/*
 * Binds a DashboardEmptyView's add button and message TextViews, and forwards debounced clicks on
 * the add button to its onViewClicked. unbind clears both fields and the listener, and it throws
 * if it is called a second time.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class DashboardEmptyView_ViewBinding implements Unbinder {
  private DashboardEmptyView target;

  /**
   * Kept so unbind can remove the listener after target.tvAdd has already been set to null.
   */
  private View tvAddView;

  @UiThread
  public DashboardEmptyView_ViewBinding(DashboardEmptyView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addDeviceMsg = Utils.findRequiredViewAsType(source, R.id.addDeviceMsg, "field 'addDeviceMsg'", TextView.class);
  }

  /**
   * Removing the listener matters because it still holds the target that the constructor captured.
   */
  @Override
  public void unbind() {
    DashboardEmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.addDeviceMsg = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
