/*
 * Binds the background and the two thumb images of a MySwitch by id, each one required and
 * type-checked. unbind clears them again and throws IllegalStateException if it was already
 * called.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class MySwitch_ViewBinding implements Unbinder {

  private MySwitch target;

  @UiThread
  public MySwitch_ViewBinding(MySwitch target, View source) {
    this.target = target;

    // These fields must be set when bind returns, because initView resizes imgBg right after
    // binding.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
    target.imgSwipe = Utils.findRequiredViewAsType(source, R.id.imgSwipe, "field 'imgSwipe'", ImageView.class);
    target.imgSwipe2 = Utils.findRequiredViewAsType(source, R.id.imgSwipe2, "field 'imgSwipe2'", ImageView.class);
  }

  @Override
  public void unbind() {
    MySwitch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.imgSwipe = null;
    target.imgSwipe2 = null;
  }

}
