/*
 * Connects a sleep screen's views to the fields of a SleepActivity and sends clicks on two page
 * arrow icons to that activity. A constructor looks up each required view in a root view and
 * stores it on the activity. It then attaches debounced click listeners to the two arrows.
 * unbind() reverses this: it clears the stored views and detaches both listeners, and it may be
 * called only once per binding.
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

public class SleepActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and nulled by unbind(), so a null value marks the bindings as
   * already cleared.
   */
  private SleepActivity target;

  /**
   * Holds the left arrow view, so that unbind() can detach the listener attached to it below.
   */
  private View view2131296696;

  private View view2131296697;

  @UiThread
  public SleepActivity_ViewBinding(SleepActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepActivity_ViewBinding(final SleepActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the ID is absent or the view has another type,
    // and the quoted text names the field in that message.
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
    target.tvSleepHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_hour, "field 'tvSleepHour'", TextView.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.tvSleepMinute = Utils.findRequiredViewAsType(source, R.id.tv_sleep_minute, "field 'tvSleepMinute'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // Stored as a plain View with no cast, so any view type with this ID is accepted.
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.tvDeepNum = Utils.findRequiredViewAsType(source, R.id.tv_deep_num, "field 'tvDeepNum'", TextView.class);
    target.tvLighNum = Utils.findRequiredViewAsType(source, R.id.tv_ligh_num, "field 'tvLighNum'", TextView.class);
    target.tvAwakeNum = Utils.findRequiredViewAsType(source, R.id.tv_awake_num, "field 'tvAwakeNum'", TextView.class);
    // Both arrows call the same onViewClicked, so the activity must tell left from right by the
    // clicked view's ID.
    view = Utils.findRequiredView(source, R.id.icon_page_left, "method 'onViewClicked'");
    view2131296696 = view;
    // Butterknife's debouncing listener drops a second tap that arrives before the first has been
    // dispatched, so fast double taps do not turn two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_page_right, "method 'onViewClicked'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepActivity target = this.target;
    // A second call fails loudly instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so it no longer holds the activity even if a
    // later step throws.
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
    target.tvSleepHour = null;
    target.textView11 = null;
    target.tvSleepMinute = null;
    target.textView = null;
    target.view6 = null;
    target.textView20 = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.linearLayout3 = null;
    target.constraintLayout2 = null;
    target.tvDeepNum = null;
    target.tvLighNum = null;
    target.tvAwakeNum = null;

    // Each anonymous listener captures the activity, so leaving it on the view would keep the
    // activity reachable through that view.
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
