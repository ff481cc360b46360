/*
 * Binds the views of ChangePassWordFragment by id. The constructor looks up each view in the
 * inflated layout and casts it into the matching field, and unbind nulls those fields and forgets
 * the fragment. A binder can be unbound once.
 */
package com.drarebex.senssuncloudv3.activity.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.DrawableEditView;

public class ChangePassWordFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null.
   */
  private ChangePassWordFragment target;

  @UiThread
  public ChangePassWordFragment_ViewBinding(ChangePassWordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without any of these ids fails at bind time.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.etOld = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'etOld'", DrawableEditView.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'etNew'", DrawableEditView.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'etConfirm'", DrawableEditView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
    target.llOld = Utils.findRequiredViewAsType(source, R.id.ll_old, "field 'llOld'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassWordFragment target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails even though the fields
    // were reset.
    this.target = null;

    target.tbTitle = null;
    target.etOld = null;
    target.etNew = null;
    target.etConfirm = null;
    target.tvConfirm = null;
    target.imgEye = null;
    target.llOld = null;
  }
}
