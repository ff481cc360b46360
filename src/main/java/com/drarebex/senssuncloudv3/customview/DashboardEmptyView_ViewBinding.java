/*
 * Wires DashboardEmptyView to its layout. The constructor looks up both labels by id, stores them
 * in the view's fields and routes their clicks through debouncing listeners to onViewClicked. It
 * keeps each label so that unbind can later remove its listener and clear the fields.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DashboardEmptyView_ViewBinding implements Unbinder {
  private DashboardEmptyView target;

  /**
   * Holds the tv_add label so unbind can remove its click listener.
   */
  private View view2131297267;

  private View view2131297452;

  @UiThread
  public DashboardEmptyView_ViewBinding(DashboardEmptyView target) {
    // The view is both target and source because its layout was inflated directly into it.
    this(target, target);
  }

  @UiThread
  public DashboardEmptyView_ViewBinding(final DashboardEmptyView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks this id, so the layout
    // must contain both labels.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardEmptyView target = this.target;
    // A second unbind fails here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.tvShop = null;

    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
  }
}
