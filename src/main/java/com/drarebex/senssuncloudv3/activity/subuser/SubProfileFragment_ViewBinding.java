/*
 * Binds the views of SubProfileFragment's layout into its fields and wires the clickable ones to
 * its click handler. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the target. For eight of those views it also keeps its own reference and
 * installs a debouncing click listener that forwards to target.onViewClicked. unbind() reverses
 * this once: it clears the target's fields, then detaches those listeners through the kept
 * references. A second call throws.
 */
package com.drarebex.senssuncloudv3.activity.subuser;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class SubProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); unbind() uses null here to detect that bindings
   * were already cleared.
   */
  private SubProfileFragment target;

  /**
   * These eight references exist only so unbind() can detach click listeners after the target's
   * own fields have been set to null.
   */
  private View tvNextView;
  private View ivHeadView;
  private View linearNameView;
  private View linearGenderView;
  private View linearBirthdayView;
  private View linearHeightView;
  private View linearWeightView;
  private View linearActivityView;

  @UiThread
  public SubProfileFragment_ViewBinding(final SubProfileFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a TitleBar; the quoted text names
    // the field in that error message.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    // Looked up and cast in two steps because the same View is both stored on the target and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // Each of the eight listeners calls the same onViewClicked with the clicked view, so the
    // target must tell them apart by view id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_name, "field 'linearName' and method 'onViewClicked'");
    target.linearName = Utils.castView(view, R.id.linear_name, "field 'linearName'", LinearLayout.class);
    linearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_gender, "field 'linearGender' and method 'onViewClicked'");
    target.linearGender = Utils.castView(view, R.id.linear_gender, "field 'linearGender'", LinearLayout.class);
    linearGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_birthday, "field 'linearBirthday' and method 'onViewClicked'");
    target.linearBirthday = Utils.castView(view, R.id.linear_birthday, "field 'linearBirthday'", LinearLayout.class);
    linearBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_height, "field 'linearHeight' and method 'onViewClicked'");
    target.linearHeight = Utils.castView(view, R.id.linear_height, "field 'linearHeight'", LinearLayout.class);
    linearHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_weight, "field 'linearWeight' and method 'onViewClicked'");
    target.linearWeight = Utils.castView(view, R.id.linear_weight, "field 'linearWeight'", LinearLayout.class);
    linearWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_activity, "field 'linearActivity' and method 'onViewClicked'");
    target.linearActivity = Utils.castView(view, R.id.linear_activity, "field 'linearActivity'", LinearLayout.class);
    linearActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views are bound without listeners, so no extra reference is kept for them.
    target.tvBodySize = Utils.findRequiredViewAsType(source, R.id.tv_body_size, "field 'tvBodySize'", TextView.class);
    target.linearBodySize = Utils.findRequiredViewAsType(source, R.id.linear_body_size, "field 'linearBodySize'", LinearLayout.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.viewBodySize = Utils.findRequiredView(source, R.id.view_body_size, "field 'viewBodySize'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubProfileFragment target = this.target;
    // Makes unbind() one-shot: the first call nulls target, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a failure partway through leaves the binding
    // marked as cleared.
    this.target = null;

    target.tbTitle = null;
    target.flContent = null;
    target.etName = null;
    target.tvGender = null;
    target.tvBirth = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvActivity = null;
    target.tvNext = null;
    target.ivHead = null;
    target.linearName = null;
    target.linearGender = null;
    target.linearBirthday = null;
    target.linearHeight = null;
    target.linearWeight = null;
    target.linearActivity = null;
    target.tvBodySize = null;
    target.linearBodySize = null;
    target.viewBodySize = null;

    // Listeners are removed through this class's own references, because the matching target
    // fields were nulled just above.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    linearNameView.setOnClickListener(null);
    linearNameView = null;
    linearGenderView.setOnClickListener(null);
    linearGenderView = null;
    linearBirthdayView.setOnClickListener(null);
    linearBirthdayView = null;
    linearHeightView.setOnClickListener(null);
    linearHeightView = null;
    linearWeightView.setOnClickListener(null);
    linearWeightView = null;
    linearActivityView.setOnClickListener(null);
    linearActivityView = null;
  }
}
