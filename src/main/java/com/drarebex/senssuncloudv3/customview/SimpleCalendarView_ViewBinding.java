/*
 * Fills the five view fields of SimpleCalendarView by looking up each id in a source view and
 * casting it to the field's type. unbind sets those fields back to null. The one-argument
 * constructor uses the target view itself as the source.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.cynorel.movinglife.R;

public class SimpleCalendarView_ViewBinding implements Unbinder {
  private SimpleCalendarView target;

  @UiThread
  public SimpleCalendarView_ViewBinding(SimpleCalendarView target) {
    this(target, target);
  }

  @UiThread
  public SimpleCalendarView_ViewBinding(SimpleCalendarView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // goes into the message.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'ivChart'", ImageView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleCalendarView target = this.target;
    // The target is dropped before its fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvYear = null;
    target.ivCalendar = null;
    target.ivChart = null;
    target.calendarView = null;
  }
}
