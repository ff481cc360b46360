/*
 * Connects a DashBoardSupScaleView to the views in its inflated layout. The constructor looks up
 * each bound id under the source view, checks its type, and stores it in the target's field. For
 * the six metric rows it also installs a click listener that calls target.onViewClicked. Those row
 * views are kept in fields so that unbind can later detach their listeners. unbind clears
 * everything once; a second call throws IllegalStateException.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DashBoardSupScaleView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private DashBoardSupScaleView target;

  /**
   * Row views held only so unbind can remove their click listeners; each of the six fields pairs
   * with one row.
   */
  private View view2131296895;

  private View view2131296855;

  private View view2131296866;

  private View view2131296877;

  private View view2131296942;

  private View view2131296423;

  @UiThread
  public DashBoardSupScaleView_ViewBinding(DashBoardSupScaleView target) {
    // Uses the target as its own source, since the layout's children hang directly under the
    // target view.
    this(target, target);
  }

  @UiThread
  public DashBoardSupScaleView_ViewBinding(final DashBoardSupScaleView target, View source) {
    this.target = target;

    // Reused for each clickable row, so the lookup, the cast and the listener all act on the same
    // view.
    View view;
    // Fails with an exception naming the quoted field if the id is missing from the layout or has
    // another type.
    target.bodyAnalysis = Utils.findRequiredViewAsType(source, R.id.body_analysis, "field 'bodyAnalysis'", MyBodyAnalysisView.class);
    target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tvWeightValue'", WeightTextView.class);
    target.tvWeightName = Utils.findRequiredViewAsType(source, R.id.tv_weight_name, "field 'tvWeightName'", TextView.class);
    target.tvWeightStatus = Utils.findRequiredViewAsType(source, R.id.tv_weight_status, "field 'tvWeightStatus'", TextView.class);
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", WeightTextView.class);
    target.tvBmiStatus = Utils.findRequiredViewAsType(source, R.id.tv_bmi_status, "field 'tvBmiStatus'", TextView.class);
    target.tvFatValue = Utils.findRequiredViewAsType(source, R.id.tv_fat_value, "field 'tvFatValue'", WeightTextView.class);
    target.tvFatStatus = Utils.findRequiredViewAsType(source, R.id.tv_fat_status, "field 'tvFatStatus'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvHydrationValue = Utils.findRequiredViewAsType(source, R.id.tv_hydration_value, "field 'tvHydrationValue'", WeightTextView.class);
    target.tvHydrationStatus = Utils.findRequiredViewAsType(source, R.id.tv_hydration_status, "field 'tvHydrationStatus'", TextView.class);
    target.tvMuscleValue = Utils.findRequiredViewAsType(source, R.id.tv_muscle_value, "field 'tvMuscleValue'", WeightTextView.class);
    target.tvMuscleStatus = Utils.findRequiredViewAsType(source, R.id.tv_muscle_status, "field 'tvMuscleStatus'", TextView.class);
    target.tvBoneValue = Utils.findRequiredViewAsType(source, R.id.tv_bone_value, "field 'tvBoneValue'", WeightTextView.class);
    target.tvBoneStatus = Utils.findRequiredViewAsType(source, R.id.tv_bone_status, "field 'tvBoneStatus'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    // The lookup and the cast are split because the uncast view is also needed for the listener.
    // The description names both the field and the method so that a missing-view error points at
    // both.
    view = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight' and method 'onViewClicked'");
    target.llWeight = Utils.castView(view, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    // Kept so unbind can detach this row's listener.
    view2131296895 = view;
    // The debouncing wrapper drops rapid repeat taps before calling doClick, which forwards the
    // row to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bmi, "field 'llBmi' and method 'onViewClicked'");
    target.llBmi = Utils.castView(view, R.id.ll_bmi, "field 'llBmi'", LinearLayout.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fat, "field 'llFat' and method 'onViewClicked'");
    target.llFat = Utils.castView(view, R.id.ll_fat, "field 'llFat'", LinearLayout.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moisture, "field 'llMoisture' and method 'onViewClicked'");
    target.llMoisture = Utils.castView(view, R.id.ll_moisture, "field 'llMoisture'", LinearLayout.class);
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The muscle and bone rows use ids without the ll_ prefix; the binding steps are the same as
    // for the other rows.
    view = Utils.findRequiredView(source, R.id.muscle, "field 'muscle' and method 'onViewClicked'");
    target.muscle = Utils.castView(view, R.id.muscle, "field 'muscle'", LinearLayout.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bone, "field 'bone' and method 'onViewClicked'");
    target.bone = Utils.castView(view, R.id.bone, "field 'bone'", LinearLayout.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is captured and its field cleared first, so any later call finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    DashBoardSupScaleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the bound views be released along with the binding.
    target.bodyAnalysis = null;
    target.tvWeightValue = null;
    target.tvWeightName = null;
    target.tvWeightStatus = null;
    target.tvBmiValue = null;
    target.tvBmiStatus = null;
    target.tvFatValue = null;
    target.tvFatStatus = null;
    target.llTop = null;
    target.tvHydrationValue = null;
    target.tvHydrationStatus = null;
    target.tvMuscleValue = null;
    target.tvMuscleStatus = null;
    target.tvBoneValue = null;
    target.tvBoneStatus = null;
    target.llBottom = null;
    target.tvDetails = null;
    target.llWeight = null;
    target.llBmi = null;
    target.llFat = null;
    target.llMoisture = null;
    target.muscle = null;
    target.bone = null;

    // Removing each listener drops the anonymous click handler that holds a reference to the
    // target; each view reference is then cleared.
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
