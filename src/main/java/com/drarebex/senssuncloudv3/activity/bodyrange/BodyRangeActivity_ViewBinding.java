/*
 * Connects BodyRangeActivity's annotated fields and click method to real views. The constructor
 * looks up each id under a root view, stores the typed view in the activity's field and attaches
 * debounced listeners that forward to onClick; unbind reverses all of it. The constructor needs
 * the layout already in place, and unbind may run only once.
 */
package com.drarebex.senssuncloudv3.activity.bodyrange;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.util.ListView.NoScrollListView;

public class BodyRangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a second call.
   */
  private BodyRangeActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View currBodyRangeLayoutView;
  private View addBodyRangeLayoutView;

  @UiThread
  public BodyRangeActivity_ViewBinding(BodyRangeActivity target) {
    // Without an explicit root, lookups search the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyRangeActivity_ViewBinding(final BodyRangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout and the field types must agree.
    target.bodyRangeListView = Utils.findRequiredViewAsType(source, R.id.bodyRangeList, "field 'bodyRangeListView'", NoScrollListView.class);
    target.date = Utils.findRequiredViewAsType(source, com.jr.jrfitbitsdk.R.id.date, "field 'date'", TextView.class);
    target.bodyRangeLevel = Utils.findRequiredViewAsType(source, R.id.bodyRangeLevel, "field 'bodyRangeLevel'", TextView.class);
    target.currWaist = Utils.findRequiredViewAsType(source, R.id.currWaist, "field 'currWaist'", TextView.class);
    target.currHip = Utils.findRequiredViewAsType(source, R.id.currHip, "field 'currHip'", TextView.class);
    target.currBust = Utils.findRequiredViewAsType(source, R.id.currBust, "field 'currBust'", TextView.class);
    target.currArm = Utils.findRequiredViewAsType(source, R.id.currArm, "field 'currArm'", TextView.class);
    target.currThigh = Utils.findRequiredViewAsType(source, R.id.currThigh, "field 'currThigh'", TextView.class);
    target.currCalf = Utils.findRequiredViewAsType(source, R.id.currCalf, "field 'currCalf'", TextView.class);
    target.WaistStandard = Utils.findRequiredViewAsType(source, R.id.WaistStandard, "field 'WaistStandard'", TextView.class);
    target.HipStandard = Utils.findRequiredViewAsType(source, R.id.HipStandard, "field 'HipStandard'", TextView.class);
    target.BustStandard = Utils.findRequiredViewAsType(source, R.id.BustStandard, "field 'BustStandard'", TextView.class);
    target.ArmStandard = Utils.findRequiredViewAsType(source, R.id.ArmStandard, "field 'ArmStandard'", TextView.class);
    target.ThighStandard = Utils.findRequiredViewAsType(source, R.id.ThighStandard, "field 'ThighStandard'", TextView.class);
    target.CalfStandard = Utils.findRequiredViewAsType(source, R.id.CalfStandard, "field 'CalfStandard'", TextView.class);
    target.addBodyRangeLayout = Utils.findRequiredViewAsType(source, R.id.addBodyRangeLayout, "field 'addBodyRangeLayout'", LinearLayout.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.currBodyRangeLayout, "method 'onClick'");
    currBodyRangeLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
    // click, so a quick double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both click targets call the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_add_body_range, "method 'onClick'");
    addBodyRangeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyRangeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views; any later use of them
    // meets null.
    target.bodyRangeListView = null;
    target.date = null;
    target.bodyRangeLevel = null;
    target.currWaist = null;
    target.currHip = null;
    target.currBust = null;
    target.currArm = null;
    target.currThigh = null;
    target.currCalf = null;
    target.WaistStandard = null;
    target.HipStandard = null;
    target.BustStandard = null;
    target.ArmStandard = null;
    target.ThighStandard = null;
    target.CalfStandard = null;
    target.addBodyRangeLayout = null;
    target.tbTitle = null;

    // Removing the listeners stops the views from referencing this binding and, through it, the
    // activity.
    currBodyRangeLayoutView.setOnClickListener(null);
    currBodyRangeLayoutView = null;
    addBodyRangeLayoutView.setOnClickListener(null);
    addBodyRangeLayoutView = null;
  }
}
