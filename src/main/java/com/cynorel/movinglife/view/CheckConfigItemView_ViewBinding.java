/*
 * Assigns the name text, progress bar and state icon of a CheckConfigItemView from its layout and
 * clears them on unbind.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class CheckConfigItemView_ViewBinding implements Unbinder {
  private CheckConfigItemView target;

  @UiThread
  public CheckConfigItemView_ViewBinding(CheckConfigItemView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The progress bar is looked up under the id check, not under its field name.
    target.pbCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'pbCheck'", ProgressBar.class);
    target.igState = Utils.findRequiredViewAsType(source, R.id.ig_state, "field 'igState'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckConfigItemView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.pbCheck = null;
    target.igState = null;
  }
}
