/*
 * Fills the 32 view fields of WeightReportFragment from its inflated layout and clears them on
 * unbind. The headline values and their icons are bound first, then the body-composition items,
 * then the body-type section and its expandable panel. Last come the two time labels, the
 * heart-rate row and the metabolism texts. The constructor fails on the first missing or wrongly
 * typed view, and unbind can run only once.
 */
package com.drarebex.senssuncloudv3.activity.detail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.ExpandableLayout;
import com.drarebex.senssuncloudv3.customview.BodyDataItemView;
import com.cynorel.movinglife.view.FontNumTextView;
import com.drarebex.senssuncloudv3.customview.WeightTextView;

public class WeightReportFragment_ViewBinding implements Unbinder {
  private WeightReportFragment target;

  @UiThread
  public WeightReportFragment_ViewBinding(WeightReportFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time with the
    // quoted field name, before any later field is set.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    // Weight, BMI and fat rate are WeightTextView fields, each with its own AppCompatImageView
    // looked up next.
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", WeightTextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", WeightTextView.class);
    target.tvBodyFateRate = Utils.findRequiredViewAsType(source, R.id.tv_body_fate_rate, "field 'tvBodyFateRate'", WeightTextView.class);
    target.imgWeight = Utils.findRequiredViewAsType(source, R.id.img_weight, "field 'imgWeight'", AppCompatImageView.class);
    target.imgBmi = Utils.findRequiredViewAsType(source, R.id.img_bmi, "field 'imgBmi'", AppCompatImageView.class);
    target.imgFateRate = Utils.findRequiredViewAsType(source, R.id.img_fate_rate, "field 'imgFateRate'", AppCompatImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", FontNumTextView.class);
    target.linearWeight = Utils.findRequiredViewAsType(source, R.id.linear_weight, "field 'linearWeight'", LinearLayout.class);
    // Every body-composition value, including the visceral fat index and body age bound further
    // down, uses the same BodyDataItemView type, so a layout change must keep that type at each
    // id.
    target.bodyWeight = Utils.findRequiredViewAsType(source, R.id.body_weight, "field 'bodyWeight'", BodyDataItemView.class);
    target.bodyBodyFat = Utils.findRequiredViewAsType(source, R.id.body_body_fat, "field 'bodyBodyFat'", BodyDataItemView.class);
    target.bodyMuscle = Utils.findRequiredViewAsType(source, R.id.body_muscle, "field 'bodyMuscle'", BodyDataItemView.class);
    target.bodyProtein = Utils.findRequiredViewAsType(source, R.id.body_protein, "field 'bodyProtein'", BodyDataItemView.class);
    target.bodyBone = Utils.findRequiredViewAsType(source, R.id.body_bone, "field 'bodyBone'", BodyDataItemView.class);
    target.bodyBmi = Utils.findRequiredViewAsType(source, R.id.body_bmi, "field 'bodyBmi'", BodyDataItemView.class);
    target.bodyHydration = Utils.findRequiredViewAsType(source, R.id.body_hydration, "field 'bodyHydration'", BodyDataItemView.class);
    target.bodyLeanBodyMass = Utils.findRequiredViewAsType(source, R.id.body_lean_body_mass, "field 'bodyLeanBodyMass'", BodyDataItemView.class);
    target.bodySubFat = Utils.findRequiredViewAsType(source, R.id.body_sub_fat, "field 'bodySubFat'", BodyDataItemView.class);
    target.bodySkeletalMuscle = Utils.findRequiredViewAsType(source, R.id.body_skeletal_muscle, "field 'bodySkeletalMuscle'", BodyDataItemView.class);
    // The body-type section is a status label, a GridView of ranges, an info text and the
    // ExpandableLayout that holds them.
    target.bodytypeStatus = Utils.findRequiredViewAsType(source, R.id.bodytypeStatus, "field 'bodytypeStatus'", TextView.class);
    target.bodytypeRange = Utils.findRequiredViewAsType(source, R.id.bodytypeRange, "field 'bodytypeRange'", GridView.class);
    target.bodytypeStatusInfo = Utils.findRequiredViewAsType(source, R.id.bodytypeStatusInfo, "field 'bodytypeStatusInfo'", TextView.class);
    target.bodytypeExpandLayout = Utils.findRequiredViewAsType(source, R.id.bodytypeExpandLayout, "field 'bodytypeExpandLayout'", ExpandableLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.bodyVisceralFatIndex = Utils.findRequiredViewAsType(source, R.id.body_visceral_fat_index, "field 'bodyVisceralFatIndex'", BodyDataItemView.class);
    // The current and last time labels are plain TextViews bound by the same rule as the rest.
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    // The heart-rate text and the row around it are bound separately, so the fragment can set the
    // value and the row each on its own.
    target.llHeartRate = Utils.findRequiredViewAsType(source, R.id.ll_heart_rate, "field 'llHeartRate'", LinearLayout.class);
    target.bodyAge = Utils.findRequiredViewAsType(source, R.id.body_age, "field 'bodyAge'", BodyDataItemView.class);
    target.tvBasalMetabolism = Utils.findRequiredViewAsType(source, R.id.tv_basalMetabolism, "field 'tvBasalMetabolism'", TextView.class);
    target.tvAmr = Utils.findRequiredViewAsType(source, R.id.tv_amr, "field 'tvAmr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above instead of nulling
    // fields again.
    this.target = null;

    // Fields are nulled in the same order as they were bound. Any field added to the constructor
    // needs a matching line here, or the fragment keeps a view from its old layout.
    target.tbTitle = null;
    target.tvWeight = null;
    target.tvBmi = null;
    target.tvBodyFateRate = null;
    target.imgWeight = null;
    target.imgBmi = null;
    target.imgFateRate = null;
    target.tvDate = null;
    target.linearWeight = null;
    target.bodyWeight = null;
    target.bodyBodyFat = null;
    target.bodyMuscle = null;
    target.bodyProtein = null;
    target.bodyBone = null;
    target.bodyBmi = null;
    target.bodyHydration = null;
    target.bodyLeanBodyMass = null;
    target.bodySubFat = null;
    target.bodySkeletalMuscle = null;
    target.bodytypeStatus = null;
    target.bodytypeRange = null;
    target.bodytypeStatusInfo = null;
    target.bodytypeExpandLayout = null;
    target.llContent = null;
    target.bodyVisceralFatIndex = null;
    target.tvCurrentTime = null;
    target.tvLastTime = null;
    target.tvHeartRate = null;
    target.llHeartRate = null;
    target.bodyAge = null;
    target.tvBasalMetabolism = null;
    target.tvAmr = null;
  }
}
