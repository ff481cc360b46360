/*
 * Binds the views of a SportActivity layout to the activity's fields and sets up click handling
 * for the left and right page icons. The constructor looks up each required view by id under a
 * source view, casts it to the field's type, and stores it on the target. Both icons get debounced
 * listeners that forward to target.onViewClicked. unbind must be called exactly once after use: it
 * clears every field it set, removes both listeners, and throws on a second call.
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
import com.drarebex.senssuncloudv2.widget.HorizontalProgressBarWithNumber;

public class SportActivity_ViewBinding implements Unbinder {
  private SportActivity target;

  /**
   * Keeps the left page icon so unbind can detach its click listener; it is non-null only between
   * construction and unbind.
   */
  private View view2131296696;

  /**
   * Keeps the right page icon for the same reason as the left one.
   */
  private View view2131296697;

  @UiThread
  public SportActivity_ViewBinding(SportActivity target) {
    // Defaults the lookup root to the window's decor view, so ids anywhere in the activity's
    // window, including the title bar, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportActivity_ViewBinding(final SportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different class, and the
    // quoted field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", HorizontalProgressBarWithNumber.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    // The lookup and the cast are split here because the same view is needed both as a field and
    // as the holder of the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.icon_page_left, "field 'iconPageLeft' and method 'onViewClicked'");
    target.iconPageLeft = Utils.castView(view, R.id.icon_page_left, "field 'iconPageLeft'", ImageView.class);
    view2131296696 = view;
    // The debouncing listener ignores a rapid second click, so one tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons call the same handler, so onViewClicked has to tell them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_page_right, "field 'iconPageRight' and method 'onViewClicked'");
    target.iconPageRight = Utils.castView(view, R.id.icon_page_right, "field 'iconPageRight'", ImageView.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    target.textView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
    target.tvDateLong = Utils.findRequiredViewAsType(source, R.id.tv_date_long, "field 'tvDateLong'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.tvStepTargetDif = Utils.findRequiredViewAsType(source, R.id.tv_step_target_dif, "field 'tvStepTargetDif'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvMileageUnit = Utils.findRequiredViewAsType(source, R.id.tv_mileage_unit, "field 'tvMileageUnit'", TextView.class);
    target.tvKcalUnit = Utils.findRequiredViewAsType(source, R.id.tv_kcal_unit, "field 'tvKcalUnit'", TextView.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind finds
    // null and throws instead of clearing twice.
    SportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity with no references to these views after unbind.
    target.viewPager = null;
    target.pb = null;
    target.tbTitle = null;
    target.iconPageLeft = null;
    target.tvDate = null;
    target.iconPageRight = null;
    target.linearLayout = null;
    target.imageView7 = null;
    target.textView19 = null;
    target.tvDateLong = null;
    target.tvStep = null;
    target.textView11 = null;
    target.tvStepTargetDif = null;
    target.textView = null;
    target.textView1 = null;
    target.tvMileage = null;
    target.tvKcal = null;
    target.tvMileageUnit = null;
    target.tvKcalUnit = null;
    target.constraintLayout2 = null;

    // The listeners are removed through the saved views, because the target's fields were already
    // cleared above.
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
