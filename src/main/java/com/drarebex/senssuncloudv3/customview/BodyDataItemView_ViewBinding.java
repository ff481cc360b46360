/*
 * Connects the nine child views of BodyDataItemView to its package-private fields: each one is
 * found by id in a source view, checked against its declared type and assigned to the target.
 * unbind() sets all nine fields to null and throws if it is called twice. It has to stay in the
 * same package as BodyDataItemView so it can write those fields.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.ExpandableLayout;
import com.drarebex.senssuncloudv2.widget.RangeView;

import com.cynorel.movinglife.view.FontNumTextView;
public class BodyDataItemView_ViewBinding implements Unbinder {
  private BodyDataItemView target;

  @UiThread
  public BodyDataItemView_ViewBinding(BodyDataItemView target) {
    // The target also serves as the lookup source because its layout is inflated directly into it.
    this(target, target);
  }

  @UiThread
  public BodyDataItemView_ViewBinding(BodyDataItemView target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has the wrong class, and the
    // message names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The layout's tv_value_left has to be a FontNumTextView and tv_value_right a WeightTextView,
    // because those are the field types and the classes checked here.
    target.tvValueLeft = Utils.findRequiredViewAsType(source, R.id.tv_value_left, "field 'tvValueLeft'", FontNumTextView.class);
    target.tvValueRight = Utils.findRequiredViewAsType(source, R.id.tv_value_right, "field 'tvValueRight'", WeightTextView.class);
    target.range = Utils.findRequiredViewAsType(source, R.id.range, "field 'range'", RangeView.class);
    target.expandInfo = Utils.findRequiredViewAsType(source, R.id.expandInfo, "field 'expandInfo'", TextView.class);
    target.statusInfo = Utils.findRequiredViewAsType(source, R.id.statusInfo, "field 'statusInfo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // expandableLayout is bound so that setZero can disable it.
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyDataItemView target = this.target;
    // A second call to unbind() throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this runs, any BodyDataItemView method that touches one of these views throws a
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
  }
}
