/*
 * Binds BandStatusView's two child views by id, looking each one up in a source view and writing
 * it into the target's fields; unbind() later clears those fields.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class BandStatusView_ViewBinding implements Unbinder {
  private BandStatusView target;

  @UiThread
  public BandStatusView_ViewBinding(BandStatusView target) {
    // The target also serves as the lookup source because the layout is inflated directly into it.
    this(target, target);
  }

  @UiThread
  public BandStatusView_ViewBinding(BandStatusView target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is absent, and its message names the field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandStatusView target = this.target;
    // A second call to unbind() throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.imgStatus = null;
  }
}
