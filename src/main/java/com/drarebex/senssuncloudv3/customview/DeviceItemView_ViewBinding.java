/*
 * Binds DeviceItemView's logo, name and status fields to its inflated layout and clears them in
 * unbind. Each lookup checks that the id exists and has the expected type, and throws with the
 * quoted field description otherwise.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DeviceItemView_ViewBinding implements Unbinder {
    private DeviceItemView target;

    /**
     * Searches the row itself, since DeviceItemView inflates its layout into itself.
     */
    @UiThread
    public DeviceItemView_ViewBinding(DeviceItemView target) {
        this(target, target);
    }

    @UiThread
    public DeviceItemView_ViewBinding(DeviceItemView target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    }

    /**
     * Target is nulled before the fields, so a second unbind throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        DeviceItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvName = null;
        target.tvState = null;
    }
}
