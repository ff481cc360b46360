/*
 * Finds the five views of the popup's content under a source view, stores them in its fields, and
 * nulls them on unbind. No click handling is wired here; the popup's own setters attach it.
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

public class PopPrivateWindow_ViewBinding implements Unbinder {
  private PopPrivateWindow target;

  /**
   * Only this form exists, since the popup is not a view; source must be the inflated content.
   */
  @UiThread
  public PopPrivateWindow_ViewBinding(PopPrivateWindow target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or of another class, so the layout must hold all
    // five ids.
    target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.imgDismiss = Utils.findRequiredViewAsType(source, R.id.img_dismiss, "field 'imgDismiss'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopPrivateWindow target = this.target;
    // A null target means bindings were already cleared, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserProtocol = null;
    target.tvPrivate = null;
    target.tvConfirm = null;
    target.imgDismiss = null;
    target.tvCancel = null;
  }
}
