/*
 * Looks up the child views of a MealsPlanView layout by resource id, stores them in its
 * package-visible fields, and clears them again on unbind. The constructor is the only place these
 * fields get filled. It searches the given source view for each of the 44 ids, and unbind sets the
 * same 44 fields back to null in the same order. Each of the two calls is meant to run once,
 * constructor first, and a second unbind throws.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.widget.HorizontalProgressBarNoNumber;

/**
 * Implements ButterKnife's Unbinder, so whoever holds the returned object can release every view
 * reference set here with a single unbind call.
 */
public class MealsPlanView_ViewBinding implements Unbinder {
    /**
     * The view whose fields were filled. Null means unbind has already run, which is how a second
     * unbind is detected.
     */
    private MealsPlanView target;

    /**
     * Must run on the UI thread, and source must already contain every id below.
     * findRequiredViewAsType throws an IllegalStateException when an id is missing or the found
     * view is not of the given class, so one absent view fails the whole binding. The quoted text
     * only names the field in that error message.
     */
    @UiThread
    public MealsPlanView_ViewBinding(MealsPlanView target, View source) {
        this.target = target;

        // Header views: the day counters, then the old, new and target weight, each paired with
        // its own unit text, then the plan progress image and the tv_set text.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvSumDay = Utils.findRequiredViewAsType(source, R.id.tv_sum_day, "field 'tvSumDay'", TextView.class);
        target.tvOldWeight = Utils.findRequiredViewAsType(source, R.id.tv_old_weight, "field 'tvOldWeight'", TextView.class);
        target.tvOldUnit = Utils.findRequiredViewAsType(source, R.id.tv_old_unit, "field 'tvOldUnit'", TextView.class);
        target.tvNewWeight = Utils.findRequiredViewAsType(source, R.id.tv_new_weight, "field 'tvNewWeight'", TextView.class);
        target.tvNewUnit = Utils.findRequiredViewAsType(source, R.id.tv_new_unit, "field 'tvNewUnit'", TextView.class);
        target.tvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tvTargetWeight'", TextView.class);
        target.tvTargetUnit = Utils.findRequiredViewAsType(source, R.id.tv_target_unit, "field 'tvTargetUnit'", TextView.class);
        target.imgPlanProgress = Utils.findRequiredViewAsType(source, R.id.img_plan_progress, "field 'imgPlanProgress'", ImageView.class);
        target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
        // First of four rows built from the same seven views, repeated below for fat, protein and
        // sport: an image, a label text, the target value, its unit, a
        // HorizontalProgressBarNoNumber, the eaten text and the ConstraintLayout holding them.
        target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
        target.textView22 = Utils.findRequiredViewAsType(source, R.id.textView22, "field 'textView22'", TextView.class);
        target.tvTargetCarbohydrate = Utils.findRequiredViewAsType(source, R.id.tv_target_carbohydrate, "field 'tvTargetCarbohydrate'", TextView.class);
        target.tvTargetCarbohydrateUnit = Utils.findRequiredViewAsType(source, R.id.tv_target_carbohydrate_unit, "field 'tvTargetCarbohydrateUnit'", TextView.class);
        target.pbTargetCarbohydrate = Utils.findRequiredViewAsType(source, R.id.pb_target_carbohydrate, "field 'pbTargetCarbohydrate'", HorizontalProgressBarNoNumber.class);
        target.tvEatCarbohydrate = Utils.findRequiredViewAsType(source, R.id.tv_eat_carbohydrate, "field 'tvEatCarbohydrate'", TextView.class);
        target.clCarbohydrate = Utils.findRequiredViewAsType(source, R.id.cl_carbohydrate, "field 'clCarbohydrate'", ConstraintLayout.class);
        target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
        target.textView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'textView23'", TextView.class);
        target.tvTargetFat = Utils.findRequiredViewAsType(source, R.id.tv_target_fat, "field 'tvTargetFat'", TextView.class);
        target.tvTargetFatUnit = Utils.findRequiredViewAsType(source, R.id.tv_target_fat_unit, "field 'tvTargetFatUnit'", TextView.class);
        target.pbTargetFat = Utils.findRequiredViewAsType(source, R.id.pb_target_fat, "field 'pbTargetFat'", HorizontalProgressBarNoNumber.class);
        target.tvEatFat = Utils.findRequiredViewAsType(source, R.id.tv_eat_fat, "field 'tvEatFat'", TextView.class);
        target.clFat = Utils.findRequiredViewAsType(source, R.id.cl_fat, "field 'clFat'", ConstraintLayout.class);
        target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
        target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
        target.tvTargetProtein = Utils.findRequiredViewAsType(source, R.id.tv_target_protein, "field 'tvTargetProtein'", TextView.class);
        target.tvTargetProteinUnit = Utils.findRequiredViewAsType(source, R.id.tv_target_protein_unit, "field 'tvTargetProteinUnit'", TextView.class);
        target.pbTargetProtein = Utils.findRequiredViewAsType(source, R.id.pb_target_protein, "field 'pbTargetProtein'", HorizontalProgressBarNoNumber.class);
        target.tvEatProtein = Utils.findRequiredViewAsType(source, R.id.tv_eat_protein, "field 'tvEatProtein'", TextView.class);
        target.clProtein = Utils.findRequiredViewAsType(source, R.id.cl_protein, "field 'clProtein'", ConstraintLayout.class);
        target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
        target.textView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'textView25'", TextView.class);
        target.tvTargetSport = Utils.findRequiredViewAsType(source, R.id.tv_target_sport, "field 'tvTargetSport'", TextView.class);
        target.tvTargetSportUnit = Utils.findRequiredViewAsType(source, R.id.tv_target_sport_unit, "field 'tvTargetSportUnit'", TextView.class);
        target.pbTargetSport = Utils.findRequiredViewAsType(source, R.id.pb_target_sport, "field 'pbTargetSport'", HorizontalProgressBarNoNumber.class);
        target.tvEatSport = Utils.findRequiredViewAsType(source, R.id.tv_eat_sport, "field 'tvEatSport'", TextView.class);
        target.clSport = Utils.findRequiredViewAsType(source, R.id.cl_sport, "field 'clSport'", ConstraintLayout.class);
        // Cover and content containers, followed by the start and history texts and the plan
        // progress bar.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.llCover = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'llCover'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
        // PlanProgressBar needs no import because it lives in this same package.
        target.progressBar = Utils.findRequiredViewAsType(source, com.cynorel.movinglife.R.id.progress_bar, "field 'progressBar'", PlanProgressBar.class);
    }

    /**
     * Releases the bound views, and calling it a second time throws instead of silently doing
     * nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so that this.target can be cleared before the fields are
        // touched. Once it is null, any later unbind call hits the check below.
        MealsPlanView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the view references the MealsPlanView still held, so the layout
        // can be collected even if that view object stays reachable.
        target.tvDay = null;
        target.tvSumDay = null;
        target.tvOldWeight = null;
        target.tvOldUnit = null;
        target.tvNewWeight = null;
        target.tvNewUnit = null;
        target.tvTargetWeight = null;
        target.tvTargetUnit = null;
        target.imgPlanProgress = null;
        target.tvSet = null;
        target.imageView3 = null;
        target.textView22 = null;
        target.tvTargetCarbohydrate = null;
        target.tvTargetCarbohydrateUnit = null;
        target.pbTargetCarbohydrate = null;
        target.tvEatCarbohydrate = null;
        target.clCarbohydrate = null;
        target.imageView4 = null;
        target.textView23 = null;
        target.tvTargetFat = null;
        target.tvTargetFatUnit = null;
        target.pbTargetFat = null;
        target.tvEatFat = null;
        target.clFat = null;
        target.imageView5 = null;
        target.textView24 = null;
        target.tvTargetProtein = null;
        target.tvTargetProteinUnit = null;
        target.pbTargetProtein = null;
        target.tvEatProtein = null;
        target.clProtein = null;
        target.imageView6 = null;
        target.textView25 = null;
        target.tvTargetSport = null;
        target.tvTargetSportUnit = null;
        target.pbTargetSport = null;
        target.tvEatSport = null;
        target.clSport = null;
        target.imgCover = null;
        target.llCover = null;
        target.llContent = null;
        target.tvStart = null;
        target.tvHistory = null;
        target.progressBar = null;
    }
}
