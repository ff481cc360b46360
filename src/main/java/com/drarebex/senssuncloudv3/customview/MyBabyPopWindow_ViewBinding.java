/*
 * Assigns MyBabyPopWindow's five view fields from a source view and clears them on unbind. The
 * popup's onCreateContentView reaches this class through ButterKnife.bind(this, view), passing the
 * inflated layout as source. Each lookup throws with the quoted field name when its id is missing,
 * and unbind can succeed only once.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class MyBabyPopWindow_ViewBinding implements Unbinder {
  private MyBabyPopWindow target;

  @UiThread
  public MyBabyPopWindow_ViewBinding(MyBabyPopWindow target, View source) {
    this.target = target;

    target.tvDialogMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_message_title, "field 'tvDialogMessageTitle'", TextView.class);
    target.tvDialogMessageMessage = Utils.findRequiredViewAsType(source, R.id.tv_dialog_message_message, "field 'tvDialogMessageMessage'", WeightTextView.class);
    target.tvDialogMessageCancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_message_cancel, "field 'tvDialogMessageCancel'", TextView.class);
    // vDialogMessageLine is a plain View, so only its presence is checked, with no type cast.
    target.vDialogMessageLine = Utils.findRequiredView(source, R.id.v_dialog_message_line, "field 'vDialogMessageLine'");
    target.tvDialogMessageConfirm = Utils.findRequiredViewAsType(source, R.id.tv_dialog_message_confirm, "field 'tvDialogMessageConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBabyPopWindow target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogMessageTitle = null;
    target.tvDialogMessageMessage = null;
    target.tvDialogMessageCancel = null;
    target.vDialogMessageLine = null;
    target.tvDialogMessageConfirm = null;
  }
}
