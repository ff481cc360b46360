/*
 * Looks up ten views by id in the fragment's layout and stores each in the matching
 * SubuserFragment field, then clears those fields on unbind. The constructor must run on the UI
 * thread before the fragment reads any of the fields. unbind works only once for each binding.
 */
package com.drarebex.senssuncloudv3.activity.subuser;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubuserFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SubuserFragment target;

  @UiThread
  public SubuserFragment_ViewBinding(SubuserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in source or the view has another class. The
    // quoted field name goes into that error message.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.recUsers = Utils.findRequiredViewAsType(source, R.id.rec_users, "field 'recUsers'", RecyclerView.class);
    target.defaultUser = Utils.findRequiredViewAsType(source, R.id.default_user, "field 'defaultUser'", TextView.class);
    target.defaultUserName = Utils.findRequiredViewAsType(source, R.id.default_user_name, "field 'defaultUserName'", TextView.class);
    target.newUser = Utils.findRequiredViewAsType(source, R.id.new_user, "field 'newUser'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubuserFragment target = this.target;
    // A second call finds target already null and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.flContent = null;
    target.iv_head = null;
    target.recUsers = null;
    target.defaultUser = null;
    target.defaultUserName = null;
    target.newUser = null;
    target.imgEdit = null;
    target.llSub = null;
    target.tvTip = null;
  }
}
