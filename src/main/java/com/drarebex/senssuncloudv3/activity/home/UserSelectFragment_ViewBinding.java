/*
 * Connects UserSelectFragment's user RecyclerView to the view with id rec_users and clears the
 * field on unbind. The view must exist and be a RecyclerView, and a second unbind throws.
 */
package com.drarebex.senssuncloudv3.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class UserSelectFragment_ViewBinding implements Unbinder {
  private UserSelectFragment target;

  @UiThread
  public UserSelectFragment_ViewBinding(UserSelectFragment target, View source) {
    this.target = target;

    target.recUsers = Utils.findRequiredViewAsType(source, R.id.rec_users, "field 'recUsers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recUsers = null;
  }
}
