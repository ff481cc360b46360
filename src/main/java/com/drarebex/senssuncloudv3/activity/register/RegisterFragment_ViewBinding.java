/*
 * Connects RegisterFragment's annotated fields to views in the inflated layout and routes clicks
 * on the send and eye controls to the fragment's onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type. It also keeps the two clickable views so
 * their listeners can be removed later. unbind may run only once: it clears the target's fields
 * and both listeners, and a second call throws IllegalStateException.
 */
package com.drarebex.senssuncloudv3.activity.register;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.widget.CountdownView;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.DrawableEditView;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * view2131297448 holds the send control and view2131296734 the eye icon; both are kept only so
   * that unbind can detach their click listeners.
   */
  private View view2131297448;

  private View view2131296734;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", LinearLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", DrawableEditView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", DrawableEditView.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", DrawableEditView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", DrawableEditView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", CountdownView.class);
    view2131297448 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the view to the fragment's shared handler; the eye icon is wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.radioPrivate = Utils.findRequiredViewAsType(source, R.id.radio_private, "field 'radioPrivate'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.flContent = null;
    target.etAccount = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.etCode = null;
    target.tvSend = null;
    target.btnConfirm = null;
    target.imgEye = null;
    target.tvProtocol = null;
    target.radioPrivate = null;

    // Removing the listeners drops their captured reference to the fragment.
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
  }
}
