/*
 * Binds the login fragment's views to its fields and undoes that binding once. The constructor
 * finds each view by resource id under the given root, casts it to the field's type and stores it
 * on the fragment. A missing or wrong-typed view throws when binding runs, so no field is left
 * null. The three social-login images also get click listeners that forward to the fragment's
 * onViewClicked, and unbind reverses all of this.
 */
package com.drarebex.movinglife.activity.login;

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

public class MLoginFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that to detect a second call.
   */
  private MLoginFragment target;

  /**
   * These three clickable views are kept here, apart from the fragment's fields. This lets unbind
   * remove their listeners after it has nulled the fragment's own references.
   */
  private View imgWechatView;

  private View imgFacebookView;

  private View imgGoogleView;

  @UiThread
  public MLoginFragment_ViewBinding(final MLoginFragment target, View source) {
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
    // The raw View is fetched first because it is used both for the field cast and for the
    // listener. The description names the field and the handler, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onViewClicked'");
    target.imgWechat = Utils.castView(view, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    imgWechatView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap calls onViewClicked
    // once. The clicked view is passed on, so the shared handler can tell the three icons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_facebook, "field 'imgFacebook' and method 'onViewClicked'");
    target.imgFacebook = Utils.castView(view, R.id.img_facebook, "field 'imgFacebook'", ImageView.class);
    imgFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_google, "field 'imgGoogle' and method 'onViewClicked'");
    target.imgGoogle = Utils.castView(view, R.id.img_google, "field 'imgGoogle'", ImageView.class);
    imgGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view1, view2 and view3 are bound as plain View, so no cast is done for them.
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
    MLoginFragment target = this.target;
    // A second unbind throws instead of doing nothing. Target is nulled before the fields are
    // cleared, so any later call fails at this check.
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

    // Clearing the listeners stops these views from holding the anonymous listeners, which capture
    // the fragment.
    imgWechatView.setOnClickListener(null);
    imgWechatView = null;
    imgFacebookView.setOnClickListener(null);
    imgFacebookView = null;
    imgGoogleView.setOnClickListener(null);
    imgGoogleView = null;
  }
}
