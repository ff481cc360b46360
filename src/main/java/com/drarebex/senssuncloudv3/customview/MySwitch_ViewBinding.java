/*
 * Binds MySwitch's background and two thumb images to its fields by id, with the switch itself as
 * lookup root. unbind clears them once.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class MySwitch_ViewBinding implements Unbinder {
  private MySwitch target;

  @UiThread
  public MySwitch_ViewBinding(MySwitch target) {
    this(target, target);
  }

  @UiThread
  public MySwitch_ViewBinding(MySwitch target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.imgSwipe = Utils.findRequiredViewAsType(source, R.id.img_swipe, "field 'imgSwipe'", ImageView.class);
    target.imgSwipe2 = Utils.findRequiredViewAsType(source, R.id.img_swipe2, "field 'imgSwipe2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySwitch target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.imgSwipe = null;
    target.imgSwipe2 = null;
  }
}
