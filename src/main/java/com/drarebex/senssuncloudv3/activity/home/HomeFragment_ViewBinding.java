/*
 * Connects HomeFragment's view fields to the inflated layout. The constructor looks up each id in
 * source, casts it to the field's type, and fails with a message naming the field when a view is
 * missing or of the wrong type. The ivHead view also forwards clicks through a debouncing listener
 * to the fragment's onViewClicked. unbind reverses this once, nulling each field and removing the
 * click listener.
 */
package com.drarebex.senssuncloudv3.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.customview.BandStatusView;
import com.cynorel.movinglife.view.DrawableTextView;
import com.drarebex.senssuncloudv3.customview.ScaleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View ivHeadView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.bvHomeNavigation = Utils.findRequiredViewAsType(source, R.id.bv_home_navigation, "field 'bvHomeNavigation'", BottomNavigationView.class);
    target.imgScaleStatus = Utils.findRequiredViewAsType(source, R.id.img_scale_status, "field 'imgScaleStatus'", ScaleStatusView.class);
    target.imgBandStatus = Utils.findRequiredViewAsType(source, R.id.img_band_status, "field 'imgBandStatus'", BandStatusView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", DrawableTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.coMain = Utils.findRequiredViewAsType(source, R.id.co_main, "field 'coMain'", ConstraintLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    View view;
    // Looked up separately from the cast because the same view also receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", DrawerLayout.class);
    target.dwContent = Utils.findRequiredViewAsType(source, R.id.dw_content, "field 'dwContent'", ConstraintLayout.class);
    target.recUsers = Utils.findRequiredViewAsType(source, R.id.rec_users, "field 'recUsers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bvHomeNavigation = null;
    target.imgScaleStatus = null;
    target.imgBandStatus = null;
    target.tvDevice = null;
    target.tvName = null;
    target.coMain = null;
    target.flContainer = null;
    target.ivHead = null;
    target.dw = null;
    target.dwContent = null;
    target.recUsers = null;

    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
  }
}
