/*
 * Wires a DashBoardMovingSupScaleView to the child views of its layout and later undoes that
 * wiring. The constructor looks up each required child by ID, casts it to the field's declared
 * type and writes it straight into the target's fields. Six container rows also get a debouncing
 * click listener that forwards the clicked view to the target's onViewClicked. unbind may run once
 * after construction: it clears every target field, then detaches the six listeners through
 * references kept in this binding.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class DashBoardMovingSupScaleView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind and is null afterwards, which is how a second unbind call is
   * detected.
   */
  private DashBoardMovingSupScaleView target;

  /**
   * The six clickable rows are kept here rather than read back from the target, because unbind has
   * already nulled the target's fields by the time it removes their listeners.
   */
  private View llWeightView;

  private View llBmiView;

  private View llFatView;

  private View llMoistureView;

  private View muscleView;

  private View boneView;

  /**
   * A missing ID makes Butter Knife throw IllegalStateException with the quoted description, and a
   * view of the wrong class fails the cast the same way. The layout must therefore hold every ID
   * below with a matching type. Binding stops at the first failure, and fields assigned before it
   * stay set.
   */
  @UiThread
  public DashBoardMovingSupScaleView_ViewBinding(DashBoardMovingSupScaleView target, View source) {
    this.target = target;

    // Reused for each clickable row: the row is found once, cast into its field, kept for unbind
    // and then given its listener.
    View view;
    target.xhPeopleLayout = Utils.findRequiredView(source, R.id.xh_people_layout, "field 'xhPeopleLayout'");
    target.bodyAnalysis = Utils.findRequiredViewAsType(source, R.id.body_analysis, "field 'bodyAnalysis'", MyMovingBodyAnalysisView.class);
    target.xhPeopleStatus = Utils.findRequiredViewAsType(source, R.id.xh_people_status, "field 'xhPeopleStatus'", TextView.class);
    target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tvWeightValue'", TextView.class);
    target.tvWeightName = Utils.findRequiredViewAsType(source, R.id.tv_weight_name, "field 'tvWeightName'", TextView.class);
    target.tvFatName = Utils.findRequiredViewAsType(source, R.id.tv_fat_name, "field 'tvFatName'", TextView.class);
    target.tvHydrationName = Utils.findRequiredViewAsType(source, R.id.tv_hydration_name, "field 'tvHydrationName'", TextView.class);
    target.tvMuscleName = Utils.findRequiredViewAsType(source, R.id.tv_muscle_name, "field 'tvMuscleName'", TextView.class);
    target.tvBoneName = Utils.findRequiredViewAsType(source, R.id.tv_bone_name, "field 'tvBoneName'", TextView.class);
    target.tvWeightStatus = Utils.findRequiredViewAsType(source, R.id.tv_weight_status, "field 'tvWeightStatus'", TextView.class);
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", TextView.class);
    target.tvBmiStatus = Utils.findRequiredViewAsType(source, R.id.tv_bmi_status, "field 'tvBmiStatus'", TextView.class);
    target.tvFatValue = Utils.findRequiredViewAsType(source, R.id.tv_fat_value, "field 'tvFatValue'", TextView.class);
    target.tvFatStatus = Utils.findRequiredViewAsType(source, R.id.tv_fat_status, "field 'tvFatStatus'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvHydrationValue = Utils.findRequiredViewAsType(source, R.id.tv_hydration_value, "field 'tvHydrationValue'", TextView.class);
    target.tvHydrationStatus = Utils.findRequiredViewAsType(source, R.id.tv_hydration_status, "field 'tvHydrationStatus'", TextView.class);
    target.tvMuscleValue = Utils.findRequiredViewAsType(source, R.id.tv_muscle_value, "field 'tvMuscleValue'", TextView.class);
    target.tvMuscleStatus = Utils.findRequiredViewAsType(source, R.id.tv_muscle_status, "field 'tvMuscleStatus'", TextView.class);
    target.tvBoneValue = Utils.findRequiredViewAsType(source, R.id.tv_bone_value, "field 'tvBoneValue'", TextView.class);
    target.tvBoneStatus = Utils.findRequiredViewAsType(source, R.id.tv_bone_status, "field 'tvBoneStatus'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llDetails = Utils.findRequiredView(source, R.id.ll_details, "field 'llDetails'");
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    // The description names both the field and the handler method, so a failed lookup reports both
    // uses of this ID.
    view = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight' and method 'onViewClicked'");
    target.llWeight = Utils.castView(view, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    llWeightView = view;
    // The listener captures the constructor parameter, not this.target, so nulling the field in
    // unbind does not stop it; only removing the listener does. All six rows call the same
    // handler, which gets the clicked view as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bmi, "field 'llBmi' and method 'onViewClicked'");
    target.llBmi = Utils.castView(view, R.id.ll_bmi, "field 'llBmi'", LinearLayout.class);
    llBmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fat, "field 'llFat' and method 'onViewClicked'");
    target.llFat = Utils.castView(view, R.id.ll_fat, "field 'llFat'", LinearLayout.class);
    llFatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moisture, "field 'llMoisture' and method 'onViewClicked'");
    target.llMoisture = Utils.castView(view, R.id.ll_moisture, "field 'llMoisture'", LinearLayout.class);
    llMoistureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.muscle, "field 'muscle' and method 'onViewClicked'");
    target.muscle = Utils.castView(view, R.id.muscle, "field 'muscle'", LinearLayout.class);
    muscleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bone, "field 'bone' and method 'onViewClicked'");
    target.bone = Utils.castView(view, R.id.bone, "field 'bone'", LinearLayout.class);
    boneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Bound as ViewPager, so the element with this ID must be a ViewPager or a subclass of it.
    target.eightPeoplePager = Utils.findRequiredViewAsType(source, R.id.eight_people_pager, "field 'eightPeoplePager'", ViewPager.class);
    target.peopleLayout = Utils.findRequiredView(source, R.id.people_image_layout, "field 'peopleLayout'");
    // Both range tips must be BodyDataItemView instances; either ID missing aborts the binding.
    target.bodyRangeTips1 = Utils.findRequiredViewAsType(source, R.id.body_range_tips_1, "field 'bodyRangeTips1'", BodyDataItemView.class);
    target.bodyRangeTips2 = Utils.findRequiredViewAsType(source, R.id.body_range_tips_2, "field 'bodyRangeTips2'", BodyDataItemView.class);
    // The six arrows stay plain View fields, so no type check is made on them.
    target.weightArrow = Utils.findRequiredView(source, R.id.weight_arrow, "field 'weightArrow'");
    target.bmiArrow = Utils.findRequiredView(source, R.id.bmi_arrow, "field 'bmiArrow'");
    target.fatArrow = Utils.findRequiredView(source, R.id.fat_arrow, "field 'fatArrow'");
    target.moistureArrow = Utils.findRequiredView(source, R.id.moisture_arrow, "field 'moistureArrow'");
    target.muscleArrow = Utils.findRequiredView(source, R.id.muscle_arrow, "field 'muscleArrow'");
    target.boneArrow = Utils.findRequiredView(source, R.id.bone_arrow, "field 'boneArrow'");
  }

  /**
   * this.target is nulled before any field is cleared, so a repeated call sees null and throws at
   * once without touching the views again.
   */
  @Override
  public void unbind() {
    DashBoardMovingSupScaleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These writes need the target's fields to be non-private and this class to stay in
    // com.cynorel.movinglife.view.
    target.xhPeopleLayout = null;
    target.bodyAnalysis = null;
    target.xhPeopleStatus = null;
    target.tvWeightValue = null;
    target.tvWeightName = null;
    target.tvFatName = null;
    target.tvHydrationName = null;
    target.tvMuscleName = null;
    target.tvBoneName = null;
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
    target.llDetails = null;
    target.tvDetails = null;
    target.llWeight = null;
    target.llBmi = null;
    target.llFat = null;
    target.llMoisture = null;
    target.muscle = null;
    target.bone = null;
    target.tvStatus = null;
    target.eightPeoplePager = null;
    target.peopleLayout = null;
    target.bodyRangeTips1 = null;
    target.bodyRangeTips2 = null;
    target.weightArrow = null;
    target.bmiArrow = null;
    target.fatArrow = null;
    target.moistureArrow = null;
    target.muscleArrow = null;
    target.boneArrow = null;

    // Listeners go last: setOnClickListener(null) drops each anonymous listener and the target it
    // captured, and nulling the field drops this binding's own hold on the row.
    llWeightView.setOnClickListener(null);
    llWeightView = null;
    llBmiView.setOnClickListener(null);
    llBmiView = null;
    llFatView.setOnClickListener(null);
    llFatView = null;
    llMoistureView.setOnClickListener(null);
    llMoistureView = null;
    muscleView.setOnClickListener(null);
    muscleView = null;
    boneView.setOnClickListener(null);
    boneView = null;
  }
}
