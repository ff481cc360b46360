/*
 * Connects the night-setting activity to its layout. The constructor looks up two text views and a
 * switch, stores them in the activity's fields, and then makes two more views forward their clicks
 * to the activity's onClick. unbind undoes both steps and may be called only once, after
 * construction.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DevSmartBandForNewYcInfoNightSett_ViewBinding implements Unbinder {
  private DevSmartBandForNewYcInfoNightSett target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View view7f090112;

  private View view7f090104;

  @UiThread
  public DevSmartBandForNewYcInfoNightSett_ViewBinding(
      DevSmartBandForNewYcInfoNightSett target) {
    // Uses the window's decor view as the search root, so ids are resolved across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandForNewYcInfoNightSett_ViewBinding(
      final DevSmartBandForNewYcInfoNightSett target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.beginTv = Utils.findRequiredViewAsType(source, R.id.beginTv, "field 'beginTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.endTv, "field 'endTv'", TextView.class);
    target.slipNight = Utils.findRequiredViewAsType(source, R.id.slipNight, "field 'slipNight'", Switch.class);
    view = Utils.findRequiredView(source, R.id.beginTime, "method 'onClick'");
    view7f090104 = view;
    // Both clicks reach the same target.onClick, which must tell them apart by the view passed in.
    // The debouncing wrapper ignores a repeat tap that arrives too quickly after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "method 'onClick'");
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevSmartBandForNewYcInfoNightSett target = this.target;
    // A second call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginTv = null;
    target.endTv = null;
    target.slipNight = null;

    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
  }
}
