/*
 * Assigns each of the eleven @BindView fields of a BodyDataItemView from its inflated layout and
 * nulls them on unbind.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class BodyDataItemView_ViewBinding implements Unbinder {
  private BodyDataItemView target;

  @UiThread
  public BodyDataItemView_ViewBinding(BodyDataItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class, so a layout change fails here at bind time rather than
    // later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValueLeft = Utils.findRequiredViewAsType(source, R.id.tv_value_left, "field 'tvValueLeft'", TextView.class);
    target.tvValueRight = Utils.findRequiredViewAsType(source, R.id.tv_value_right, "field 'tvValueRight'", TextView.class);
    target.range = Utils.findRequiredViewAsType(source, R.id.range, "field 'range'", RangeView.class);
    target.expandInfo = Utils.findRequiredViewAsType(source, R.id.expand_info, "field 'expandInfo'", TextView.class);
    target.statusInfo = Utils.findRequiredViewAsType(source, R.id.status_info, "field 'statusInfo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
    // headView is typed as a plain View, so only its presence is checked.
    target.headView = Utils.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.item_image_view, "field 'itemImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BodyDataItemView target = this.target;
    // Unbinding twice throws; target is nulled before the fields so the second call sees the
    // cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's bound fields are null, so calling refresh or any setter on it throws
    // NullPointerException.
    target.tvName = null;
    target.tvValueLeft = null;
    target.tvValueRight = null;
    target.range = null;
    target.expandInfo = null;
    target.statusInfo = null;
    target.tvState = null;
    target.imgRight = null;
    target.expandableLayout = null;
    target.headView = null;
    target.itemImageView = null;
  }
}
