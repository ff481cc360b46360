/*
 * Connects the activity's annotated fields and its click handler to views under a given root. The
 * constructor looks up and casts the eight label and switch fields, and gives each of the eleven
 * clickable views a debouncing listener that forwards to the activity's onClick. The one-argument
 * constructor uses the window's decor view as the root. unbind undoes all of this in one pass,
 * nulling the activity's fields and removing each stored listener, and it may run only once per
 * binding.
 */
package com.drarebex.senssuncloudv3.activity.smartband;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DevSmartBandInfoForIdoActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; the check on this null is what makes a second unbind throw.
     */
    private DevSmartBandInfoForIdoActivity target;

    /**
     * Each of these keeps one of the eleven clickable views found in the constructor, because
     * unbind needs it to remove that view's listener.
     */
    private View view2131296258;
    private View view2131296274;
    private View view2131296280;
    private View view2131296283;
    private View view2131296289;
    private View view2131296294;
    private View view2131296295;
    private View view2131296306;
    private View view2131296315;
    private View view2131297037;
    private View view2131297524;

    @UiThread
    public DevSmartBandInfoForIdoActivity_ViewBinding(DevSmartBandInfoForIdoActivity target) {
        // Searches from the activity's decor view, so every bound id must exist somewhere in the
        // activity's window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DevSmartBandInfoForIdoActivity_ViewBinding(final DevSmartBandInfoForIdoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the id is missing under source or
        // the view has another type; the quoted field name is used only in that error message.
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
        target.deviceMac = Utils.findRequiredViewAsType(source, R.id.deviceMac, "field 'deviceMac'", TextView.class);
        target.deviceVersion = Utils.findRequiredViewAsType(source, R.id.deviceVersion, "field 'deviceVersion'", TextView.class);
        target.devicePower = Utils.findRequiredViewAsType(source, R.id.devicePower, "field 'devicePower'", TextView.class);
        target.slipLost = Utils.findRequiredViewAsType(source, R.id.slipLost, "field 'slipLost'", Switch.class);
        target.slipFindPhone = Utils.findRequiredViewAsType(source, R.id.slipFindPhone, "field 'slipFindPhone'", Switch.class);
        target.slipMsg = Utils.findRequiredViewAsType(source, R.id.slipMsg, "field 'slipMsg'", Switch.class);
        target.slipMusic = Utils.findRequiredViewAsType(source, R.id.slipMusic, "field 'slipMusic'", Switch.class);
        // The same local variable is reused for each clickable view. Its value is saved in a field
        // before it gets a DebouncingOnClickListener, which drops rapid repeat clicks and passes
        // the rest to target.onClick.
        view = Utils.findRequiredView(source, R.id.unlink, "method 'onClick'");
        view2131297524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All eleven listeners call the same onClick, which tells the views apart by their id.
        view = Utils.findRequiredView(source, R.id.restartDevice, "method 'onClick'");
        view2131297037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Listeners are attached even to views the activity may later hide, since hiding happens
        // after binding and does not touch these listeners.
        view = Utils.findRequiredView(source, R.id.CallPhoneLayout, "method 'onClick'");
        view2131296274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.LongSitLayout, "method 'onClick'");
        view2131296289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.AlarmLayout, "method 'onClick'");
        view2131296258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.NoticeLayout, "method 'onClick'");
        view2131296295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.TakephotoLayout, "method 'onClick'");
        view2131296315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.HeartLayout, "method 'onClick'");
        view2131296283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.NightLayout, "method 'onClick'");
        view2131296294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ScreenLayout, "method 'onClick'");
        view2131296306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.FirmwareVersionLayout, "method 'onClick'");
        view2131296280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DevSmartBandInfoForIdoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call stops at the check above instead
        // of touching fields that are already null.
        this.target = null;

        // Nulling the activity's fields drops its references to the views once unbinding is done.
        target.deviceName = null;
        target.deviceMac = null;
        target.deviceVersion = null;
        target.devicePower = null;
        target.slipLost = null;
        target.slipFindPhone = null;
        target.slipMsg = null;
        target.slipMusic = null;

        // Each listener is removed before its field is cleared, because the field is the only
        // handle to that view here.
        view2131297524.setOnClickListener(null);
        view2131297524 = null;
        view2131297037.setOnClickListener(null);
        view2131297037 = null;
        view2131296274.setOnClickListener(null);
        view2131296274 = null;
        view2131296289.setOnClickListener(null);
        view2131296289 = null;
        view2131296258.setOnClickListener(null);
        view2131296258 = null;
        view2131296295.setOnClickListener(null);
        view2131296295 = null;
        view2131296315.setOnClickListener(null);
        view2131296315 = null;
        view2131296283.setOnClickListener(null);
        view2131296283 = null;
        view2131296294.setOnClickListener(null);
        view2131296294 = null;
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        view2131296280.setOnClickListener(null);
        view2131296280 = null;
    }
}
