/*
 * Binds each annotated view of LoginFragment by id into the fragment's fields, and routes clicks
 * on the WeChat, Facebook and Google images to onViewClicked. The constructor does every lookup at
 * once and throws if a required id is missing or has the wrong type. unbind, reached through the
 * Unbinder that ButterKnife.bind returns, clears every field and listener and may run only once.
 */
package com.drarebex.senssuncloudv3.activity.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.customview.MySwitch;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginFragment target;

  /**
   * Each clickable view is kept so unbind can still remove its listener after the fragment's
   * fields are set to null.
   */
  private View imgWechatClickView;
  private View imgFacebookClickView;
  private View imgGoogleClickView;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    View view;
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
    // One lookup serves both the field and the click method; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onViewClicked'");
    target.imgWechat = Utils.castView(view, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    imgWechatClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_facebook, "field 'imgFacebook' and method 'onViewClicked'");
    target.imgFacebook = Utils.castView(view, R.id.img_facebook, "field 'imgFacebook'", ImageView.class);
    imgFacebookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_google, "field 'imgGoogle' and method 'onViewClicked'");
    target.imgGoogle = Utils.castView(view, R.id.img_google, "field 'imgGoogle'", ImageView.class);
    imgGoogleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sOnline = Utils.findRequiredViewAsType(source, R.id.s_online, "field 'sOnline'", MySwitch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.ivAccount = null;
    target.ivPassword = null;
    target.etAccount = null;
    target.etPassword = null;
    target.tvForget = null;
    target.tvRegister = null;
    target.imgEye = null;
    target.imgWechat = null;
    target.imgFacebook = null;
    target.imgGoogle = null;
    target.view3 = null;
    target.imageView = null;
    target.view1 = null;
    target.view2 = null;
    target.clContent = null;
    target.imgBg = null;
    target.tvTitle = null;
    target.sOnline = null;

    // Removing the listeners drops the captured target, so the views no longer hold the fragment.
    imgWechatClickView.setOnClickListener(null);
    imgWechatClickView = null;
    imgFacebookClickView.setOnClickListener(null);
    imgFacebookClickView = null;
    imgGoogleClickView.setOnClickListener(null);
    imgGoogleClickView = null;
  }
}
