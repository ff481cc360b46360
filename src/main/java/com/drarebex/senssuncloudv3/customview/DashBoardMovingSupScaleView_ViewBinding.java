/*
 * Connects a DashBoardMovingSupScaleView to the views inflated under a root view. Its constructor
 * looks up each required id, casts the view to the field's type and stores it in the target. The
 * six metric rows also get debounced click listeners that forward to the target's onViewClicked.
 * unbind reverses all of this once: it nulls the target's fields, detaches the listeners and marks
 * the binding as cleared.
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

import com.cynorel.movinglife.view.DrawableTextView;
public class DashBoardMovingSupScaleView_ViewBinding implements Unbinder {
    /**
     * A non-null target means the bindings are live. unbind sets it to null, and that null is how
     * a repeated unbind is detected.
     */
    private DashBoardMovingSupScaleView target;

    /**
     * Row views are kept here, as well as in the target's fields, so unbind can still remove their
     * listeners after it has nulled those fields.
     */
    private View llWeightClickView;
    private View llBmiClickView;
    private View llFatClickView;
    private View llMoistureClickView;
    private View muscleClickView;
    private View boneClickView;

    @UiThread
    public DashBoardMovingSupScaleView_ViewBinding(DashBoardMovingSupScaleView target) {
        // The target itself serves as the search root, which works because init inflates the
        // layout straight into the target.
        this(target, target);
    }

    @UiThread
    public DashBoardMovingSupScaleView_ViewBinding(final DashBoardMovingSupScaleView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is of another
        // type. The quoted description is used only in that error message.
        target.bodyAnalysis = Utils.findRequiredViewAsType(source, R.id.body_analysis, "field 'bodyAnalysis'", MyMovingBodyAnalysisView.class);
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
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", DrawableTextView.class);
        // Clickable rows are looked up and cast in two steps, so the same View object is stored in
        // the field, kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight' and method 'onViewClicked'");
        target.llWeight = Utils.castView(view, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
        llWeightClickView = view;
        // ButterKnife's DebouncingOnClickListener guards against rapid repeated taps, calling
        // doClick only for taps it lets through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped row, passed on unchanged so onViewClicked can branch on its id.
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_bmi, "field 'llBmi' and method 'onViewClicked'");
        target.llBmi = Utils.castView(view, R.id.ll_bmi, "field 'llBmi'", LinearLayout.class);
        llBmiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_fat, "field 'llFat' and method 'onViewClicked'");
        target.llFat = Utils.castView(view, R.id.ll_fat, "field 'llFat'", LinearLayout.class);
        llFatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_moisture, "field 'llMoisture' and method 'onViewClicked'");
        target.llMoisture = Utils.castView(view, R.id.ll_moisture, "field 'llMoisture'", LinearLayout.class);
        llMoistureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.muscle, "field 'muscle' and method 'onViewClicked'");
        target.muscle = Utils.castView(view, R.id.muscle, "field 'muscle'", LinearLayout.class);
        muscleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bone, "field 'bone' and method 'onViewClicked'");
        target.bone = Utils.castView(view, R.id.bone, "field 'bone'", LinearLayout.class);
        boneClickView = view;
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
        DashBoardMovingSupScaleView target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the binding already counts as unbound while the
        // remaining references are dropped.
        this.target = null;

        // Nulling every bound field leaves the target holding no references to the inflated child
        // views, matching the null state before binding.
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

        // Each listener captures the target, so it is removed from the row before the row
        // reference is dropped. Otherwise the views would keep pointing back to the target after
        // unbinding.
        llWeightClickView.setOnClickListener(null);
        llWeightClickView = null;
        llBmiClickView.setOnClickListener(null);
        llBmiClickView = null;
        llFatClickView.setOnClickListener(null);
        llFatClickView = null;
        llMoistureClickView.setOnClickListener(null);
        llMoistureClickView = null;
        muscleClickView.setOnClickListener(null);
        muscleClickView = null;
        boneClickView.setOnClickListener(null);
        boneClickView = null;
    }
}
