/*
 * Binds and releases the two fields of a MyRoundView. The constructor looks up each id under the
 * source view and throws if it is missing or of the wrong type. unbind nulls the fields and throws
 * IllegalStateException if called a second time.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class MyRoundView_ViewBinding implements Unbinder {

  private MyRoundView target;

  @UiThread
  public MyRoundView_ViewBinding(MyRoundView target, View source) {
    this.target = target;

    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", FontNumTextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRoundView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeight = null;
    target.tvUnit = null;
  }

}
