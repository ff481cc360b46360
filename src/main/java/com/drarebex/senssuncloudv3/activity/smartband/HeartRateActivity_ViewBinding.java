/*
 * Binds HeartRateActivity's annotated fields to views under a given root and wires its two page
 * icons, then undoes both on unbind. The constructor looks up each id with the Utils findRequired
 * helpers, which fail when a view is missing or of the wrong type. It assigns each result straight
 * into the activity's package-visible fields and keeps the two icon views so their listeners can
 * be removed later. unbind clears the same fields and listeners and can succeed only once per
 * binding.
 */
package com.drarebex.senssuncloudv3.activity.smartband;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.widget.NoScrollViewPager;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.widget.HalfProgressView;

public class HeartRateActivity_ViewBinding implements Unbinder {
  private HeartRateActivity target;

  private View view2131296696;

  private View view2131296697;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public HeartRateActivity_ViewBinding(HeartRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateActivity_ViewBinding(final HeartRateActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.halfProgressView1 = Utils.findRequiredViewAsType(source, R.id.halfProgressView1, "field 'halfProgressView1'", HalfProgressView.class);
    target.halfProgressView2 = Utils.findRequiredViewAsType(source, R.id.halfProgressView2, "field 'halfProgressView2'", HalfProgressView.class);
    target.halfProgressView3 = Utils.findRequiredViewAsType(source, R.id.halfProgressView3, "field 'halfProgressView3'", HalfProgressView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    target.textView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
    target.tvDateLong = Utils.findRequiredViewAsType(source, R.id.tv_date_long, "field 'tvDateLong'", TextView.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvFatBurnNum = Utils.findRequiredViewAsType(source, R.id.tv_fat_burn_num, "field 'tvFatBurnNum'", TextView.class);
    target.tvCardioNum = Utils.findRequiredViewAsType(source, R.id.tv_cardio_num, "field 'tvCardioNum'", TextView.class);
    target.tvPeakNum = Utils.findRequiredViewAsType(source, R.id.tv_peak_num, "field 'tvPeakNum'", TextView.class);
    // The icon views are kept in fields only so unbind can detach their listeners; the activity
    // has no field for them.
    view = Utils.findRequiredView(source, R.id.icon_page_left, "method 'onViewClicked'");
    view2131296696 = view;
    // The debouncing listener passes the clicked view to onViewClicked, which switches on its id,
    // and it suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_page_right, "method 'onViewClicked'");
    view2131296697 = view;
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
    HeartRateActivity target = this.target;
    // Clearing target first marks the binding as used, so a second unbind throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.halfProgressView1 = null;
    target.halfProgressView2 = null;
    target.halfProgressView3 = null;
    target.tbTitle = null;
    target.tvDate = null;
    target.linearLayout = null;
    target.imageView7 = null;
    target.textView19 = null;
    target.tvDateLong = null;
    target.textView11 = null;
    target.view6 = null;
    target.textView20 = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.linearLayout3 = null;
    target.constraintLayout2 = null;
    target.tvHeartRate = null;
    target.tvFatBurnNum = null;
    target.tvCardioNum = null;
    target.tvPeakNum = null;

    // Removing the listeners releases the anonymous listeners, which reach the activity through
    // the captured target.
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
