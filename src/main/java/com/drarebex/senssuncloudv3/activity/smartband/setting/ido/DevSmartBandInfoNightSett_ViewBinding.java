/*
 * Binds DevSmartBandInfoNightSett's three view fields under a root view. It also routes clicks on
 * the beginTime and endTime rows to the activity's onClick through DebouncingOnClickListener. The
 * two row views are kept so unbind can remove their listeners as well as null the fields.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DevSmartBandInfoNightSett_ViewBinding implements Unbinder {
  private DevSmartBandInfoNightSett target;

  /**
   * Held only so unbind can detach this row's click listener.
   */
  private View beginTimeView;

  private View endTimeView;

  @UiThread
  public DevSmartBandInfoNightSett_ViewBinding(DevSmartBandInfoNightSett target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandInfoNightSett_ViewBinding(final DevSmartBandInfoNightSett target, View source) {
    this.target = target;

    View view;
    target.beginTv = Utils.findRequiredViewAsType(source, R.id.beginTv, "field 'beginTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.endTv, "field 'endTv'", TextView.class);
    target.slipNight = Utils.findRequiredViewAsType(source, R.id.slipNight, "field 'slipNight'", Switch.class);
    view = Utils.findRequiredView(source, R.id.beginTime, "method 'onClick'");
    beginTimeView = view;
    // doClick passes the clicked view along, so onClick can tell the two rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevSmartBandInfoNightSett target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginTv = null;
    target.endTv = null;
    target.slipNight = null;

    // Removing the listeners drops the anonymous listeners that hold the activity through the
    // captured target.
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
