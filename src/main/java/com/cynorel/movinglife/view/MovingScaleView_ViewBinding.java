/*
 * Connects a MovingScaleView to the child views of its inflated layout and routes their clicks to
 * it. The constructor looks up each view by resource id, checks it against the expected type and
 * stores it in the matching field of the target. Five of the views also get a debounced click
 * listener that calls target.onViewClicked. The binding keeps its own references to those five
 * views so that unbind can detach the listeners after clearing every field on the target. unbind
 * works once per binding; a second call throws IllegalStateException.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class MovingScaleView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how unbind knows the bindings
     * were already cleared.
     */
    private MovingScaleView target;

    /**
     * Only the views that get click listeners are held here, because unbind needs them again to
     * remove the listeners.
     */
    private View weightLayoutView;
    private View bmiLayoutView;
    private View fatLayoutView;
    private View confirmUnclaimedView;
    private View cancelUnclaimedView;

    @UiThread
    public MovingScaleView_ViewBinding(MovingScaleView target, View source) {
        this.target = target;

        // Temporary that is reused for each view that needs a listener as well as, or instead of,
        // a field.
        View view;
        // Each find call fails with an exception that quotes the description string when the id is
        // missing from the layout or the view has another type. Binding therefore stops at the
        // first bad view, and every later field stays unset.
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
        target.measureContent = Utils.findRequiredViewAsType(source, R.id.measure_content, "field 'measureContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSubBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_sub_body_weight, "field 'tvSubBodyWeight'", TextView.class);
        target.tvSubBodyBmi = Utils.findRequiredViewAsType(source, R.id.tv_sub_body_bmi, "field 'tvSubBodyBmi'", TextView.class);
        target.layoutSubBodyFat = Utils.findRequiredViewAsType(source, R.id.layout_sub_body_fat, "field 'layoutSubBodyFat'", LinearLayout.class);
        target.tvSubBodyFat = Utils.findRequiredViewAsType(source, R.id.tv_sub_body_fat, "field 'tvSubBodyFat'", TextView.class);
        target.tvSubFatStatus = Utils.findRequiredViewAsType(source, R.id.tv_sub_fat_status, "field 'tvSubFatStatus'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
        target.tvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'tvBodyWeight'", TextView.class);
        target.tvWeightStatus = Utils.findRequiredViewAsType(source, R.id.tv_weight_status, "field 'tvWeightStatus'", TextView.class);
        target.tvBodyBmi = Utils.findRequiredViewAsType(source, R.id.tv_body_bmi, "field 'tvBodyBmi'", TextView.class);
        target.tvBmiStatus = Utils.findRequiredViewAsType(source, R.id.tv_bmi_status, "field 'tvBmiStatus'", TextView.class);
        target.tvBodyFat = Utils.findRequiredViewAsType(source, R.id.tv_body_fat, "field 'tvBodyFat'", TextView.class);
        target.tvFatStatus = Utils.findRequiredViewAsType(source, R.id.tv_fat_status, "field 'tvFatStatus'", TextView.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        // The field name and the id differ here and on the tvDetailTitle line, so renaming either
        // side must keep this id-to-field pairing.
        target.tvSubBmiStatus = Utils.findRequiredViewAsType(source, R.id.tv_sub_bmi_state, "field 'tvSubBmiStatus'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_share, "field 'tvDetailTitle'", TextView.class);
        target.subBodyWeightTitle = Utils.findRequiredViewAsType(source, R.id.sub_body_weight_title, "field 'subBodyWeightTitle'", TextView.class);
        target.bodyWeightTitle = Utils.findRequiredViewAsType(source, R.id.body_weight_title, "field 'bodyWeightTitle'", TextView.class);
        target.bodyBmiTitle = Utils.findRequiredViewAsType(source, R.id.body_bmi_title, "field 'bodyBmiTitle'", TextView.class);
        target.bodyFatTitle = Utils.findRequiredViewAsType(source, R.id.body_fat_title, "field 'bodyFatTitle'", TextView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
        // The same type check applies to the project's own view classes, so the layout must
        // declare these ids with CircleAnimView and BodyDataItemView.
        target.circleAnimView = Utils.findRequiredViewAsType(source, R.id.body_scale_view, "field 'circleAnimView'", CircleAnimView.class);
        target.pregnancySwitch = Utils.findRequiredViewAsType(source, R.id.switch_pregnancy, "field 'pregnancySwitch'", Switch.class);
        // Found without a type check, so these fields only need to be some View.
        target.weightUnclaimLayout = Utils.findRequiredView(source, R.id.layout_weight_unclaimed, "field 'weightUnclaimLayout'");
        target.pregnancyLayout = Utils.findRequiredView(source, R.id.layout_pregnancy, "field 'pregnancyLayout'");
        target.weightUnclaimCountView = Utils.findRequiredViewAsType(source, R.id.count_weight_unclaimed, "field 'weightUnclaimCountView'", TextView.class);
        target.bodyRangeTips = Utils.findRequiredViewAsType(source, R.id.weight_range_status, "field 'bodyRangeTips'", BodyDataItemView.class);

        // The view goes both into the target field and into the binding's own field, so unbind can
        // still reach it after it nulls the target's fields.
        view = Utils.findRequiredView(source, R.id.weight_layout, "field 'weightLayout' and method 'onViewClicked'");
        target.weightLayout = view;
        weightLayoutView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still pending. A fast double tap therefore reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same handler with the clicked view, so onViewClicked
                // has to tell the sources apart by that view.
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bmi_main_layout, "field 'bmiLayout' and method 'onViewClicked'");
        target.bmiLayout = view;
        bmiLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Bound as a field only; unlike fat_layout, this view gets no click listener.
        target.fatMainLayout = Utils.findRequiredView(source, R.id.fat_main_layout, "field 'fatMainLayout'");

        view = Utils.findRequiredView(source, R.id.fat_layout, "field 'fatLayout' and method 'onViewClicked'");
        target.fatLayout = view;
        fatLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.weightArrow = Utils.findRequiredView(source, R.id.weight_arrow, "field 'weightArrow'");
        target.bmiArrow = Utils.findRequiredView(source, R.id.bmi_arrow, "field 'bmiArrow'");
        target.fatArrow = Utils.findRequiredView(source, R.id.fat_arrow, "field 'fatArrow'");

        // The confirm and cancel views are never assigned to the target. The binding's own fields
        // are the only references that let unbind detach their listeners.
        view = Utils.findRequiredView(source, R.id.confirm_count_weight_unclaimed, "method 'onViewClicked'");
        confirmUnclaimedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.cancel_count_weight_unclaimed, "method 'onViewClicked'");
        cancelUnclaimedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    /**
     * Clears the target's view fields first and then detaches the five listeners. Each listener
     * holds the target, so detaching them stops the views from keeping it reachable.
     */
    @Override
    public void unbind() {
        MovingScaleView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this before any other work means a repeated call hits the check above instead of
        // running a second time.
        this.target = null;

        target.tvWeight = null;
        target.tvTarget = null;
        target.measureContent = null;
        target.tvTime = null;
        target.tvSubBodyWeight = null;
        target.tvSubBodyBmi = null;
        target.layoutSubBodyFat = null;
        target.tvSubBodyFat = null;
        target.tvSubFatStatus = null;
        target.llItem = null;
        target.tvLastTime = null;
        target.tvBodyWeight = null;
        target.tvWeightStatus = null;
        target.tvBodyBmi = null;
        target.tvBmiStatus = null;
        target.tvBodyFat = null;
        target.tvFatStatus = null;
        target.llDetail = null;
        target.tvSubBmiStatus = null;
        target.tvStatus = null;
        target.tvDetailTitle = null;
        target.subBodyWeightTitle = null;
        target.bodyWeightTitle = null;
        target.bodyBmiTitle = null;
        target.bodyFatTitle = null;
        target.mainLayout = null;
        target.circleAnimView = null;
        target.pregnancySwitch = null;
        target.weightUnclaimLayout = null;
        target.pregnancyLayout = null;
        target.weightUnclaimCountView = null;
        target.bodyRangeTips = null;
        target.weightLayout = null;
        target.bmiLayout = null;
        target.fatMainLayout = null;
        target.fatLayout = null;
        target.weightArrow = null;
        target.bmiArrow = null;
        target.fatArrow = null;

        // These fields are set without conditions in the constructor, so they are non-null here
        // whenever the constructor finished.
        weightLayoutView.setOnClickListener(null);
        weightLayoutView = null;
        bmiLayoutView.setOnClickListener(null);
        bmiLayoutView = null;
        fatLayoutView.setOnClickListener(null);
        fatLayoutView = null;
        confirmUnclaimedView.setOnClickListener(null);
        confirmUnclaimedView = null;
        cancelUnclaimedView.setOnClickListener(null);
        cancelUnclaimedView = null;
    }
}
