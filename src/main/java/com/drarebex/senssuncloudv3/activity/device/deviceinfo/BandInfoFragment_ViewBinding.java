/*
 * Connects each annotated field of BandInfoFragment to its view in the inflated layout and later
 * clears those fields. The constructor looks up every id in the source view and casts it to the
 * field's type. ButterKnife's findRequiredViewAsType throws if a view is missing or has another
 * type, and the quoted field name goes into the message. unbind drops the fragment reference and
 * sets every field back to null, so the fragment keeps no view references once its view is
 * destroyed. ButterKnife.bind in the fragment's onCreateView creates this object, and the
 * fragment's onDestroyView calls unbind.
 */
package com.drarebex.senssuncloudv3.activity.device.deviceinfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class BandInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * cleared.
     */
    private BandInfoFragment target;

    @UiThread
    public BandInfoFragment_ViewBinding(BandInfoFragment target, View source) {
        this.target = target;

        // Each lookup pairs a layout id with a field; the quoted text names the field in the error
        // raised when the id is absent or the view has the wrong class.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.imageView24 = Utils.findRequiredViewAsType(source, R.id.imageView24, "field 'imageView24'", ImageView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
        target.deviceMac = Utils.findRequiredViewAsType(source, R.id.deviceMac, "field 'deviceMac'", TextView.class);
        target.deviceVersion = Utils.findRequiredViewAsType(source, R.id.deviceVersion, "field 'deviceVersion'", TextView.class);
        target.devicePower = Utils.findRequiredViewAsType(source, R.id.devicePower, "field 'devicePower'", TextView.class);
        target.constraintLayout6 = Utils.findRequiredViewAsType(source, R.id.constraintLayout6, "field 'constraintLayout6'", LinearLayout.class);
        target.CallPhoneLayout = Utils.findRequiredViewAsType(source, R.id.CallPhoneLayout, "field 'CallPhoneLayout'", LinearLayout.class);
        target.LongSitLayout = Utils.findRequiredViewAsType(source, R.id.LongSitLayout, "field 'LongSitLayout'", LinearLayout.class);
        target.AlarmLayout = Utils.findRequiredViewAsType(source, R.id.AlarmLayout, "field 'AlarmLayout'", LinearLayout.class);
        target.NoticeLayout = Utils.findRequiredViewAsType(source, R.id.NoticeLayout, "field 'NoticeLayout'", LinearLayout.class);
        target.TakephotoLayout = Utils.findRequiredViewAsType(source, R.id.TakephotoLayout, "field 'TakephotoLayout'", LinearLayout.class);
        target.slipLost = Utils.findRequiredViewAsType(source, R.id.slipLost, "field 'slipLost'", Switch.class);
        target.SlipLostLayout = Utils.findRequiredViewAsType(source, R.id.SlipLostLayout, "field 'SlipLostLayout'", LinearLayout.class);
        target.slipFindPhone = Utils.findRequiredViewAsType(source, R.id.slipFindPhone, "field 'slipFindPhone'", Switch.class);
        target.SlipFindPhoneLayout = Utils.findRequiredViewAsType(source, R.id.SlipFindPhoneLayout, "field 'SlipFindPhoneLayout'", LinearLayout.class);
        target.slipMsg = Utils.findRequiredViewAsType(source, R.id.slipMsg, "field 'slipMsg'", Switch.class);
        target.SlipMsgLayout = Utils.findRequiredViewAsType(source, R.id.SlipMsgLayout, "field 'SlipMsgLayout'", LinearLayout.class);
        target.slipMusic = Utils.findRequiredViewAsType(source, R.id.slipMusic, "field 'slipMusic'", Switch.class);
        target.SlipMusicLayout = Utils.findRequiredViewAsType(source, R.id.SlipMusicLayout, "field 'SlipMusicLayout'", LinearLayout.class);
        target.HeartLayout = Utils.findRequiredViewAsType(source, R.id.HeartLayout, "field 'HeartLayout'", LinearLayout.class);
        target.NightLayout = Utils.findRequiredViewAsType(source, R.id.NightLayout, "field 'NightLayout'", LinearLayout.class);
        target.ScreenLayout = Utils.findRequiredViewAsType(source, R.id.ScreenLayout, "field 'ScreenLayout'", LinearLayout.class);
        target.FirmwareVersionLayout = Utils.findRequiredViewAsType(source, R.id.FirmwareVersionLayout, "field 'FirmwareVersionLayout'", LinearLayout.class);
        target.restartDevice = Utils.findRequiredViewAsType(source, R.id.restartDevice, "field 'restartDevice'", LinearLayout.class);
        // The unlink view must be a Button and the scroll container a NestedScrollView, or the
        // cast check fails when the view is bound.
        target.unlink = Utils.findRequiredViewAsType(source, R.id.unlink, "field 'unlink'", Button.class);
        target.nestedScrollView3 = Utils.findRequiredViewAsType(source, R.id.nestedScrollView3, "field 'nestedScrollView3'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the reference to a local before clearing the field lets this call still reach
        // the fragment, while a repeated call finds null and throws.
        BandInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields cleared here must match those assigned in the constructor; a field added to
        // one list but not the other is either never bound or left holding a stale view.
        target.tbTitle = null;
        target.imageView24 = null;
        target.deviceName = null;
        target.deviceMac = null;
        target.deviceVersion = null;
        target.devicePower = null;
        target.constraintLayout6 = null;
        target.CallPhoneLayout = null;
        target.LongSitLayout = null;
        target.AlarmLayout = null;
        target.NoticeLayout = null;
        target.TakephotoLayout = null;
        target.slipLost = null;
        target.SlipLostLayout = null;
        target.slipFindPhone = null;
        target.SlipFindPhoneLayout = null;
        target.slipMsg = null;
        target.SlipMsgLayout = null;
        target.slipMusic = null;
        target.SlipMusicLayout = null;
        target.HeartLayout = null;
        target.NightLayout = null;
        target.ScreenLayout = null;
        target.FirmwareVersionLayout = null;
        target.restartDevice = null;
        target.unlink = null;
        target.nestedScrollView3 = null;
    }
}
