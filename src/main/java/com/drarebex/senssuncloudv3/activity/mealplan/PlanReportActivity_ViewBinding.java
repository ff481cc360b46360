/*
 * Binds the nine views that PlanReportActivity uses to its fields by layout id, and clears them on
 * unbind so the activity no longer holds them.
 */
package com.drarebex.senssuncloudv3.activity.mealplan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class PlanReportActivity_ViewBinding implements Unbinder {
  private PlanReportActivity target;

  @UiThread
  public PlanReportActivity_ViewBinding(PlanReportActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanReportActivity_ViewBinding(PlanReportActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, throws an exception
    // naming the field, so the layout and these fields must change together.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.imageView27 = Utils.findRequiredViewAsType(source, R.id.imageView27, "field 'imageView27'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvActivityResult = Utils.findRequiredViewAsType(source, R.id.tv_activity_result, "field 'tvActivityResult'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    target.imageView28 = Utils.findRequiredViewAsType(source, R.id.imageView28, "field 'imageView28'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanReportActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.imageView27 = null;
    target.tv1 = null;
    target.tvTime = null;
    target.tv2 = null;
    target.tvActivityResult = null;
    target.tv3 = null;
    target.tvSuggest = null;
    target.imageView28 = null;
  }
}
