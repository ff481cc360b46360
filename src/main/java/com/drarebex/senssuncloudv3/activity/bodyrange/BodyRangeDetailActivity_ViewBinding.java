/*
 * Connects a BodyRangeDetailActivity to its layout: it finds each view by id under a root view,
 * stores it in the matching activity field, and wires click handling for two of them. The
 * two-argument constructor does the lookups, and a required view that is missing or of the wrong
 * type throws at once. The one-argument constructor uses the activity window's decor view as that
 * root. The two clickable views are also kept in fields of this object, so that unbind can detach
 * their listeners after it has cleared every activity field.
 */
package com.drarebex.senssuncloudv3.activity.bodyrange;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.widget.RangeView4;

public class BodyRangeDetailActivity_ViewBinding implements Unbinder {
  private BodyRangeDetailActivity target;

  /**
   * Holds the hrvHelp view after binding, so unbind can remove its click listener once the
   * activity field is null.
   */
  private View view2131296691;

  /**
   * Holds the ll_delete_body_range view for the same reason as the field above.
   */
  private View view2131296860;

  @UiThread
  public BodyRangeDetailActivity_ViewBinding(BodyRangeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyRangeDetailActivity_ViewBinding(final BodyRangeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.waistNum = Utils.findRequiredViewAsType(source, R.id.waistNum, "field 'waistNum'", TextView.class);
    target.hipNum = Utils.findRequiredViewAsType(source, R.id.hipNum, "field 'hipNum'", TextView.class);
    target.bustNum = Utils.findRequiredViewAsType(source, R.id.bustNum, "field 'bustNum'", TextView.class);
    target.armNum = Utils.findRequiredViewAsType(source, R.id.armNum, "field 'armNum'", TextView.class);
    target.thighNum = Utils.findRequiredViewAsType(source, R.id.thighNum, "field 'thighNum'", TextView.class);
    target.calfNum = Utils.findRequiredViewAsType(source, R.id.calfNum, "field 'calfNum'", TextView.class);
    target.WaistStandard = Utils.findRequiredViewAsType(source, R.id.WaistStandard, "field 'WaistStandard'", TextView.class);
    target.HipStandard = Utils.findRequiredViewAsType(source, R.id.HipStandard, "field 'HipStandard'", TextView.class);
    target.BustStandard = Utils.findRequiredViewAsType(source, R.id.BustStandard, "field 'BustStandard'", TextView.class);
    target.ArmStandard = Utils.findRequiredViewAsType(source, R.id.ArmStandard, "field 'ArmStandard'", TextView.class);
    target.ThighStandard = Utils.findRequiredViewAsType(source, R.id.ThighStandard, "field 'ThighStandard'", TextView.class);
    target.CalfStandard = Utils.findRequiredViewAsType(source, R.id.CalfStandard, "field 'CalfStandard'", TextView.class);
    target.bodyRangePercent = Utils.findRequiredViewAsType(source, R.id.bodyRangePercent, "field 'bodyRangePercent'", TextView.class);
    target.bodyRangeLevel = Utils.findRequiredViewAsType(source, R.id.bodyRangeLevel, "field 'bodyRangeLevel'", TextView.class);
    target.bodyRangeLayout = Utils.findRequiredViewAsType(source, R.id.bodyRangeLayout, "field 'bodyRangeLayout'", LinearLayout.class);
    target.bodyRangeAnalyze = Utils.findRequiredViewAsType(source, R.id.bodyRangeAnalyze, "field 'bodyRangeAnalyze'", TextView.class);
    target.range = Utils.findRequiredViewAsType(source, R.id.range, "field 'range'", RangeView4.class);
    // This id comes from the com.jr.jrfitbitsdk R class rather than the app's R, so the layout's
    // date view must carry that id or binding throws.
    target.date = Utils.findRequiredViewAsType(source, com.jr.jrfitbitsdk.R.id.date, "field 'date'", TextView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.hrvInfo = Utils.findRequiredViewAsType(source, R.id.hrvInfo, "field 'hrvInfo'", TextView.class);
    // One lookup serves both the hrvHelp field and its click listener, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.hrvHelp, "field 'hrvHelp' and method 'onViewClicked'");
    target.hrvHelp = Utils.castView(view, R.id.hrvHelp, "field 'hrvHelp'", ImageView.class);
    view2131296691 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, and the activity tells them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_body_range, "field 'llDeleteBodyRange' and method 'onViewClicked'");
    target.llDeleteBodyRange = Utils.castView(view, R.id.ll_delete_body_range, "field 'llDeleteBodyRange'", LinearLayout.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyRangeDetailActivity target = this.target;
    // A second call to unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching released fields.
    this.target = null;

    target.waistNum = null;
    target.hipNum = null;
    target.bustNum = null;
    target.armNum = null;
    target.thighNum = null;
    target.calfNum = null;
    target.WaistStandard = null;
    target.HipStandard = null;
    target.BustStandard = null;
    target.ArmStandard = null;
    target.ThighStandard = null;
    target.CalfStandard = null;
    target.bodyRangePercent = null;
    target.bodyRangeLevel = null;
    target.bodyRangeLayout = null;
    target.bodyRangeAnalyze = null;
    target.range = null;
    target.date = null;
    target.tbTitle = null;
    target.hrvInfo = null;
    target.hrvHelp = null;
    target.llLayout = null;
    target.llDeleteBodyRange = null;

    // The listeners are detached so the views no longer hold anonymous objects that reference the
    // activity.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
  }
}
