/*
 * Binds the night-settings activity's switch, labels and click handlers to views found under a
 * source view, and releases them again. The constructor looks up the switch and two labels by id
 * and fails when one is missing or of the wrong type. Clicks on both time rows go to the
 * activity's onClick through debouncing listeners. unbind clears the activity's fields and the
 * listeners and can run only once; a second call throws.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DevSmartBandForJeckInfoNightSett_ViewBinding implements Unbinder {
  private DevSmartBandForJeckInfoNightSett target;

  private View beginTimeView;

  private View endTimeView;

  @UiThread
  public DevSmartBandForJeckInfoNightSett_ViewBinding(DevSmartBandForJeckInfoNightSett target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandForJeckInfoNightSett_ViewBinding(final DevSmartBandForJeckInfoNightSett target,
      View source) {
    this.target = target;

    View view;
    target.slipNight = Utils.findRequiredViewAsType(source, R.id.slipNight, "field 'slipNight'", Switch.class);
    target.beginTv = Utils.findRequiredViewAsType(source, R.id.beginTv, "field 'beginTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.endTv, "field 'endTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.beginTime, "method 'onClick'");
    beginTimeView = view;
    // Both rows share the activity's onClick, which picks the target label by the clicked view's
    // id.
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
    DevSmartBandForJeckInfoNightSett target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slipNight = null;
    target.beginTv = null;
    target.endTv = null;

    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
