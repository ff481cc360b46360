/*
 * Binds each of the activity's annotated fields to its view by id, found under the window's decor
 * view or a given root. Clicks on the two arrow containers and the add container go to
 * target.onClick through debouncing listeners. The three clickable views are kept so unbind can
 * detach their listeners. unbind nulls every field and can run only once.
 */
package com.drarebex.senssuncloudv3.activity.bodyrange;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.widget.MyRadioButton;
import com.drarebex.senssuncloudv2.widget.RadioGroup;
import com.drarebex.senssuncloudv3.customview.BodyRangeLineChartView;
import com.drarebex.senssuncloudv3.customview.BodyRangeMHorizontalScrollView;

public class BodyRangeCurveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check there uses this to reject a second call.
   */
  private BodyRangeCurveActivity target;

  /**
   * These three fields keep the clickable views until unbind removes their listeners.
   */
  private View view2131296816;

  private View view2131297041;

  private View view2131296356;

  @UiThread
  public BodyRangeCurveActivity_ViewBinding(BodyRangeCurveActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyRangeCurveActivity_ViewBinding(final BodyRangeCurveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has another type.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    // findRequiredView and castView are separate steps here because the same view also gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.leftPoint, "field 'leftPoint' and method 'onClick'");
    target.leftPoint = Utils.castView(view, R.id.leftPoint, "field 'leftPoint'", LinearLayout.class);
    view2131296816 = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so one tap
    // cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightPoint, "field 'rightPoint' and method 'onClick'");
    target.rightPoint = Utils.castView(view, R.id.rightPoint, "field 'rightPoint'", LinearLayout.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.waistRadio = Utils.findRequiredViewAsType(source, R.id.waistRadio, "field 'waistRadio'", MyRadioButton.class);
    target.hipRadio = Utils.findRequiredViewAsType(source, R.id.hipRadio, "field 'hipRadio'", MyRadioButton.class);
    target.bustRadio = Utils.findRequiredViewAsType(source, R.id.bustRadio, "field 'bustRadio'", MyRadioButton.class);
    target.armRadio = Utils.findRequiredViewAsType(source, R.id.armRadio, "field 'armRadio'", MyRadioButton.class);
    target.thighRadio = Utils.findRequiredViewAsType(source, R.id.thighRadio, "field 'thighRadio'", MyRadioButton.class);
    target.calfRadio = Utils.findRequiredViewAsType(source, R.id.calfRadio, "field 'calfRadio'", MyRadioButton.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.bodyRangeRadioGroup = Utils.findRequiredViewAsType(source, R.id.bodyRangeRadioGroup, "field 'bodyRangeRadioGroup'", RadioGroup.class);
    target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.mLineChartView, "field 'mLineChartView'", BodyRangeLineChartView.class);
    target.LineChartLayout = Utils.findRequiredViewAsType(source, R.id.LineChartLayout, "field 'LineChartLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.addBodyRange, "field 'addBodyRange' and method 'onClick'");
    target.addBodyRange = Utils.castView(view, R.id.addBodyRange, "field 'addBodyRange'", LinearLayout.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.dataDate = Utils.findRequiredViewAsType(source, R.id.dataDate, "field 'dataDate'", TextView.class);
    target.minData = Utils.findRequiredViewAsType(source, R.id.minData, "field 'minData'", TextView.class);
    target.maxData = Utils.findRequiredViewAsType(source, R.id.maxData, "field 'maxData'", TextView.class);
    target.bodyRangeTrend = Utils.findRequiredViewAsType(source, R.id.bodyRangeTrend, "field 'bodyRangeTrend'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", BodyRangeMHorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyRangeCurveActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard holds even if a later step throws.
    this.target = null;

    target.tbTitle = null;
    target.leftPoint = null;
    target.rightPoint = null;
    target.waistRadio = null;
    target.hipRadio = null;
    target.bustRadio = null;
    target.armRadio = null;
    target.thighRadio = null;
    target.calfRadio = null;
    target.llLayout = null;
    target.bodyRangeRadioGroup = null;
    target.mLineChartView = null;
    target.LineChartLayout = null;
    target.addBodyRange = null;
    target.dateView = null;
    target.dataDate = null;
    target.minData = null;
    target.maxData = null;
    target.bodyRangeTrend = null;
    target.mScrollView = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
  }
}
