/*
 * Binds the five view fields of a PopPrivateWindow to views found under a source view, and clears
 * them again on unbind. Every lookup is required: a missing id or a view of the wrong type throws
 * while the binding is constructed.
 */
package com.cynorel.movinglife.ui.user;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class PopPrivateWindow_ViewBinding implements Unbinder {
  private PopPrivateWindow target;

  @UiThread
  public PopPrivateWindow_ViewBinding(PopPrivateWindow target, View source) {
    this.target = target;

    target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_UserProtocol, "field 'tvUserProtocol'", TextView.class);
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_Private, "field 'tvPrivate'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.imgDismiss = Utils.findRequiredViewAsType(source, R.id.img_dismiss, "field 'imgDismiss'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    PopPrivateWindow target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, either listener setter on the popup throws a NullPointerException until
    // the popup is bound again.
    target.tvUserProtocol = null;
    target.tvPrivate = null;
    target.tvConfirm = null;
    target.imgDismiss = null;
    target.tvCancel = null;
  }
}
