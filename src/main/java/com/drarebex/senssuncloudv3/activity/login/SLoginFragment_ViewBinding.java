/*
 * Fills SLoginFragment's @BindView fields from an inflated view and clears them again. The
 * constructor looks up each field by its layout id and stores the target. unbind sets every field
 * to null and forgets the target, so each binder can be unbound only once.
 */
package com.drarebex.senssuncloudv3.activity.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.DrawableTextView;

public class SLoginFragment_ViewBinding implements Unbinder {
    private SLoginFragment target;

    @UiThread
    public SLoginFragment_ViewBinding(SLoginFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong class. The field name in quotes is used only in that error message.
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", DrawableTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", DrawableTextView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
        target.radioPrivate = Utils.findRequiredViewAsType(source, R.id.radio_private, "field 'radioPrivate'", CheckBox.class);
        target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
        target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SLoginFragment target = this.target;
        // target is cleared before the fields are nulled, so a second call finds null here and
        // throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views after its view hierarchy has
        // been destroyed.
        target.imgBg = null;
        target.view3 = null;
        target.tvTitle = null;
        target.tvWechat = null;
        target.tvPhone = null;
        target.clContent = null;
        target.radioPrivate = null;
        target.tvUserProtocol = null;
        target.tvPrivate = null;
    }
}
