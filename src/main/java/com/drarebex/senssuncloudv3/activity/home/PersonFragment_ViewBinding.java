/*
 * Connects PersonFragment's view fields to the views in its inflated layout and later releases
 * them. The constructor finds each view by id and assigns it to the matching field.
 * Utils.findRequiredViewAsType fails when the view is missing or is of the wrong type, so the
 * layout must contain every one of these ids. unbind() sets the same fields back to null and may
 * be called only once.
 */
package com.drarebex.senssuncloudv3.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.DrawableTextView;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, and that null marks the binding as
   * released.
   */
  private PersonFragment target;

  @UiThread
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    target.tvAddDevice = Utils.findRequiredViewAsType(source, R.id.tv_add_device, "field 'tvAddDevice'", DrawableTextView.class);
    target.tvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tvTargetWeight'", DrawableTextView.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    target.tvTargetFat = Utils.findRequiredViewAsType(source, R.id.tv_target_fat, "field 'tvTargetFat'", DrawableTextView.class);
    target.llFat = Utils.findRequiredViewAsType(source, R.id.ll_fat, "field 'llFat'", LinearLayout.class);
    target.tvTargetBmi = Utils.findRequiredViewAsType(source, R.id.tv_target_bmi, "field 'tvTargetBmi'", DrawableTextView.class);
    target.llBmi = Utils.findRequiredViewAsType(source, R.id.ll_bmi, "field 'llBmi'", LinearLayout.class);
    target.tvTargetStep = Utils.findRequiredViewAsType(source, R.id.tv_target_step, "field 'tvTargetStep'", DrawableTextView.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", DrawableTextView.class);
    target.tvManagerUser = Utils.findRequiredViewAsType(source, R.id.tv_manager_user, "field 'tvManagerUser'", DrawableTextView.class);
    target.tvBaby = Utils.findRequiredViewAsType(source, R.id.tv_baby, "field 'tvBaby'", DrawableTextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", ImageView.class);
    // linePassword is typed as a plain View, so this lookup has no type check, only the check that
    // the view exists.
    target.linePassword = Utils.findRequiredView(source, R.id.line_password, "field 'linePassword'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A second unbind throws here, so callers must pair each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the fragment is not held even if a
    // later line fails.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvAccount = null;
    target.llDevice = null;
    target.tvAddDevice = null;
    target.tvTargetWeight = null;
    target.llWeight = null;
    target.tvTargetFat = null;
    target.llFat = null;
    target.tvTargetBmi = null;
    target.llBmi = null;
    target.tvTargetStep = null;
    target.llStep = null;
    target.tvPassword = null;
    target.tvManagerUser = null;
    target.tvBaby = null;
    target.llSetting = null;
    target.tvInput = null;
    target.linePassword = null;
  }
}
