/*
 * Binds the activity's fl_container FrameLayout into target.flContainer and clears it on unbind().
 * A second unbind() throws.
 */
package com.drarebex.senssuncloudv3.activity.subuser;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class SubuserActivty_ViewBinding implements Unbinder {
  private SubuserActivty target;

  @UiThread
  public SubuserActivty_ViewBinding(SubuserActivty target) {
    // The one-argument form searches the whole window via its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubuserActivty_ViewBinding(SubuserActivty target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubuserActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
  }
}
