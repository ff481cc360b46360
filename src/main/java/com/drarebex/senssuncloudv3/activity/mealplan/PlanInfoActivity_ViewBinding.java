/*
 * Connects each view in PlanInfoActivity's layout to the matching field of that activity, and
 * routes taps on three of those views to the activity's onViewClicked. The single-argument
 * constructor binds against the window's decor view, so the layout must already be set when it is
 * called. Each lookup fails at once if the id is missing or the view has the wrong type. unbind()
 * reverses the work: it nulls every bound field and removes the three click listeners, and it
 * throws if called a second time.
 */
package com.drarebex.senssuncloudv3.activity.mealplan;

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
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.widget.HorizontalProgressBarNoNumber;

public class PlanInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind(), which is how a repeat unbind is
   * detected.
   */
  private PlanInfoActivity target;

  /**
   * The three views held below keep the listeners set in the constructor, so unbind() can remove
   * them; the rest are reached through target's fields.
   */
  private View view2131296789;

  private View view2131296795;

  private View view2131296496;

  @UiThread
  public PlanInfoActivity_ViewBinding(PlanInfoActivity target) {
    // Uses the whole window's decor view as the search root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanInfoActivity_ViewBinding(final PlanInfoActivity target, View source) {
    this.target = target;

    // Reused scratch reference for the three views that also get click listeners.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.textView47 = Utils.findRequiredViewAsType(source, R.id.textView47, "field 'textView47'", TextView.class);
    target.tvOrUnit = Utils.findRequiredViewAsType(source, R.id.tv_or_unit, "field 'tvOrUnit'", TextView.class);
    target.tvTargetUnit = Utils.findRequiredViewAsType(source, R.id.tv_target_unit, "field 'tvTargetUnit'", TextView.class);
    target.targetWeight = Utils.findRequiredViewAsType(source, R.id.target_weight, "field 'targetWeight'", TextView.class);
    target.orWeight = Utils.findRequiredViewAsType(source, R.id.or_weight, "field 'orWeight'", TextView.class);
    target.imgPlanWrite = Utils.findRequiredViewAsType(source, R.id.img_plan_write, "field 'imgPlanWrite'", ImageView.class);
    // Fields of type View need no cast, so they use findRequiredView alone.
    target.view13 = Utils.findRequiredView(source, R.id.view13, "field 'view13'");
    target.clWeight = Utils.findRequiredViewAsType(source, R.id.cl_weight, "field 'clWeight'", ConstraintLayout.class);
    // Clickable views are found first as plain View, then cast with castView, so the same
    // reference can both fill the field and take a listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296789 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once; the tapped view is passed on so
    // onViewClicked can tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131296795 = view;
    // Same handler as the left arrow; onViewClicked receives this view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'textView27'", TextView.class);
    target.tvCanEat = Utils.findRequiredViewAsType(source, R.id.tv_can_eat, "field 'tvCanEat'", TextView.class);
    target.textView28 = Utils.findRequiredViewAsType(source, R.id.textView28, "field 'textView28'", TextView.class);
    target.tvEatPercent = Utils.findRequiredViewAsType(source, R.id.tv_eat_percent, "field 'tvEatPercent'", TextView.class);
    // Two fields, mealPlanView and pbCost, are bound as HorizontalProgressBarNoNumber, so the
    // layout must declare that exact widget class at those ids.
    target.mealPlanView = Utils.findRequiredViewAsType(source, R.id.mealPlanView, "field 'mealPlanView'", HorizontalProgressBarNoNumber.class);
    target.view8 = Utils.findRequiredView(source, R.id.view8, "field 'view8'");
    target.tvCarbohydrate = Utils.findRequiredViewAsType(source, R.id.tv_carbohydrate, "field 'tvCarbohydrate'", TextView.class);
    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    target.view9 = Utils.findRequiredView(source, R.id.view9, "field 'view9'");
    target.tvFat = Utils.findRequiredViewAsType(source, R.id.tv_fat, "field 'tvFat'", TextView.class);
    target.view10 = Utils.findRequiredView(source, R.id.view10, "field 'view10'");
    target.tvProtein = Utils.findRequiredViewAsType(source, R.id.tv_protein, "field 'tvProtein'", TextView.class);
    target.textView30 = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'textView30'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.tvFinishPercent = Utils.findRequiredViewAsType(source, R.id.tv_finish_percent, "field 'tvFinishPercent'", TextView.class);
    target.pbCost = Utils.findRequiredViewAsType(source, R.id.pb_cost, "field 'pbCost'", HorizontalProgressBarNoNumber.class);
    target.clDate = Utils.findRequiredViewAsType(source, R.id.cl_date, "field 'clDate'", ConstraintLayout.class);
    target.llMealPlan = Utils.findRequiredViewAsType(source, R.id.ll_meal_plan, "field 'llMealPlan'", LinearLayout.class);
    target.llSportPlan = Utils.findRequiredViewAsType(source, R.id.ll_sport_plan, "field 'llSportPlan'", LinearLayout.class);
    target.imageView20 = Utils.findRequiredViewAsType(source, R.id.imageView20, "field 'imageView20'", ImageView.class);
    target.view23 = Utils.findRequiredView(source, R.id.view23, "field 'view23'");
    target.tvOtherCarbohydrate = Utils.findRequiredViewAsType(source, R.id.tv_other_carbohydrate, "field 'tvOtherCarbohydrate'", TextView.class);
    target.view24 = Utils.findRequiredView(source, R.id.view24, "field 'view24'");
    target.tvOtherFat = Utils.findRequiredViewAsType(source, R.id.tv_other_fat, "field 'tvOtherFat'", TextView.class);
    target.view25 = Utils.findRequiredView(source, R.id.view25, "field 'view25'");
    target.tvOtherProtein = Utils.findRequiredViewAsType(source, R.id.tv_other_protein, "field 'tvOtherProtein'", TextView.class);
    // Third and last view routed to onViewClicked; unlike the two arrows it is a ConstraintLayout,
    // so taps anywhere in it count.
    view = Utils.findRequiredView(source, R.id.cl_other, "field 'clOther' and method 'onViewClicked'");
    target.clOther = Utils.castView(view, R.id.cl_other, "field 'clOther'", ConstraintLayout.class);
    view2131296496 = view;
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
    PlanInfoActivity target = this.target;
    // A second unbind() finds target already null and fails here rather than touching fields that
    // are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity even if a later step
    // throws.
    this.target = null;

    // Nulling each field lets the views be collected once the activity drops them; after this,
    // using any of these fields in the activity throws a NullPointerException.
    target.tbTitle = null;
    target.textView47 = null;
    target.tvOrUnit = null;
    target.tvTargetUnit = null;
    target.targetWeight = null;
    target.orWeight = null;
    target.imgPlanWrite = null;
    target.view13 = null;
    target.clWeight = null;
    target.ivLeft = null;
    target.tvDate = null;
    target.ivRight = null;
    target.textView27 = null;
    target.tvCanEat = null;
    target.textView28 = null;
    target.tvEatPercent = null;
    target.mealPlanView = null;
    target.view8 = null;
    target.tvCarbohydrate = null;
    target.textView29 = null;
    target.view9 = null;
    target.tvFat = null;
    target.view10 = null;
    target.tvProtein = null;
    target.textView30 = null;
    target.tvCost = null;
    target.textView1 = null;
    target.tvFinishPercent = null;
    target.pbCost = null;
    target.clDate = null;
    target.llMealPlan = null;
    target.llSportPlan = null;
    target.imageView20 = null;
    target.view23 = null;
    target.tvOtherCarbohydrate = null;
    target.view24 = null;
    target.tvOtherFat = null;
    target.view25 = null;
    target.tvOtherProtein = null;
    target.clOther = null;

    // Listeners are removed so the views no longer hold the listener objects, which refer to the
    // activity; the saved references are then cleared too.
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
  }
}
