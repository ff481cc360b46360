/*
 * Finds the list and add-button views by id under a root view and stores them in the activity's
 * fields. unbind clears those fields and the target reference. The one-argument constructor uses
 * the activity window's decor view as the root.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class AlarmSetWifiScaleActivity_ViewBinding implements Unbinder {
  private AlarmSetWifiScaleActivity target;

  @UiThread
  public AlarmSetWifiScaleActivity_ViewBinding(AlarmSetWifiScaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmSetWifiScaleActivity_ViewBinding(AlarmSetWifiScaleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in the error.
    target.AlarmList = Utils.findRequiredViewAsType(source, R.id.AlarmList, "field 'AlarmList'", ListView.class);
    target.AddAlarm = Utils.findRequiredViewAsType(source, R.id.AddAlarm, "field 'AddAlarm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmSetWifiScaleActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AlarmList = null;
    target.AddAlarm = null;
  }
}
