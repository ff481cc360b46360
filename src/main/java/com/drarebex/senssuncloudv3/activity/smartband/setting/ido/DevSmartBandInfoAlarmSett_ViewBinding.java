/*
 * Connects DevSmartBandInfoAlarmSett to its layout. It fills the AlarmList field and makes a tap
 * on the AddAlarm view call onViewClicked through a debouncing listener. unbind detaches the
 * listener and clears these references.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DevSmartBandInfoAlarmSett_ViewBinding implements Unbinder{
  private DevSmartBandInfoAlarmSett target;

  /**
   * Keeps the AddAlarm view so that unbind can remove its click listener.
   */
  private View view2131296257;

  @UiThread
  public DevSmartBandInfoAlarmSett_ViewBinding(DevSmartBandInfoAlarmSett target) {
    // The activity's decor view is used as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandInfoAlarmSett_ViewBinding(final DevSmartBandInfoAlarmSett target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is not in the layout. The quoted text names the field
    // or method in that error.
    target.AlarmList = Utils.findRequiredViewAsType(source, R.id.AlarmList, "field 'AlarmList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.AddAlarm, "method 'onViewClicked'");
    view2131296257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevSmartBandInfoAlarmSett target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AlarmList = null;

    view2131296257.setOnClickListener(null);
    view2131296257 = null;
  }
}
