/*
 * Binds the alarm editor's two wheels and seven check boxes to their layout views by id and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one takes any root view. Each lookup throws, naming the field, when the
 * view is missing or of another type.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lee.wheel.widget.WheelView;
import com.cynorel.movinglife.R;

public class DevSmartBandForNewYcInfoAlarmItemSett_ViewBinding implements Unbinder {
    private DevSmartBandForNewYcInfoAlarmItemSett target;

    @UiThread
    public DevSmartBandForNewYcInfoAlarmItemSett_ViewBinding(DevSmartBandForNewYcInfoAlarmItemSett target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DevSmartBandForNewYcInfoAlarmItemSett_ViewBinding(DevSmartBandForNewYcInfoAlarmItemSett target, View source) {
        this.target = target;

        target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", WheelView.class);
        target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", WheelView.class);
        target.sunCheck = Utils.findRequiredViewAsType(source, R.id.sunCheck, "field 'sunCheck'", CheckBox.class);
        target.monCheck = Utils.findRequiredViewAsType(source, R.id.monCheck, "field 'monCheck'", CheckBox.class);
        target.tueCheck = Utils.findRequiredViewAsType(source, R.id.tueCheck, "field 'tueCheck'", CheckBox.class);
        target.wedCheck = Utils.findRequiredViewAsType(source, R.id.wedCheck, "field 'wedCheck'", CheckBox.class);
        target.thuCheck = Utils.findRequiredViewAsType(source, R.id.thuCheck, "field 'thuCheck'", CheckBox.class);
        target.friCheck = Utils.findRequiredViewAsType(source, R.id.friCheck, "field 'friCheck'", CheckBox.class);
        target.sixCheck = Utils.findRequiredViewAsType(source, R.id.sixCheck, "field 'sixCheck'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevSmartBandForNewYcInfoAlarmItemSett target = this.target;
        // A second unbind call fails here, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any use of them after unbind throws
        // NullPointerException.
        target.hour = null;
        target.minutes = null;
        target.sunCheck = null;
        target.monCheck = null;
        target.tueCheck = null;
        target.wedCheck = null;
        target.thuCheck = null;
        target.friCheck = null;
        target.sixCheck = null;
    }
}
