/*
 * Connects a DashboardScaleView's annotated fields to the views of its inflated layout and later
 * releases them. ButterKnife.bind finds this class by the view class's name. The constructor looks
 * up each id under the source view, checks its type and stores it in the matching field of target,
 * and unbind nulls those same fields once. Any id added to the view class needs a line in both the
 * constructor and unbind, or it stays unset or is never released.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

import com.cynorel.movinglife.view.FontNumTextView;
public class DashboardScaleView_ViewBinding implements Unbinder {
    /**
     * View being bound; unbind sets this to null so that a second unbind can be detected.
     */
    private DashboardScaleView target;

    /**
     * Uses the target itself as the root to search, which works because DashboardScaleView
     * inflates its layout into itself.
     */
    @UiThread
    public DashboardScaleView_ViewBinding(DashboardScaleView target) {
        this(target, target);
    }

    /**
     * Each lookup throws an exception naming the field, taken from the quoted description, when
     * the id is missing or the view has another type, so a layout change shows up at bind time.
     */
    @UiThread
    public DashboardScaleView_ViewBinding(DashboardScaleView target, View source) {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
        target.tvHydration = Utils.findRequiredViewAsType(source, R.id.tv_Hydration, "field 'tvHydration'", FontNumTextView.class);
        target.tvMuscle = Utils.findRequiredViewAsType(source, R.id.tv_muscle, "field 'tvMuscle'", FontNumTextView.class);
        target.tvBone = Utils.findRequiredViewAsType(source, R.id.tv_bone, "field 'tvBone'", FontNumTextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", FontNumTextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, com.cynorel.movinglife.R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.llMoisture = Utils.findRequiredViewAsType(source, R.id.ll_moisture, "field 'llMoisture'", LinearLayout.class);
        target.llMuscle = Utils.findRequiredViewAsType(source, R.id.ll_muscle, "field 'llMuscle'", LinearLayout.class);
        target.llBone = Utils.findRequiredViewAsType(source, R.id.ll_bone, "field 'llBone'", LinearLayout.class);
        target.indexScale = Utils.findRequiredViewAsType(source, R.id.index_scale, "field 'indexScale'", IndexScaleView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.linearLayout6 = Utils.findRequiredViewAsType(source, R.id.linearLayout6, "field 'linearLayout6'", LinearLayout.class);
        target.tvCompare = Utils.findRequiredViewAsType(source, R.id.tv_compare, "field 'tvCompare'", TextView.class);
    }

    /**
     * Clears the bindings so the view references can be released; calling it twice throws
     * IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        DashboardScaleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvTarget = null;
        target.tvHydration = null;
        target.tvMuscle = null;
        target.tvBone = null;
        target.tvWeight = null;
        target.tvUnit = null;
        target.llMoisture = null;
        target.llMuscle = null;
        target.llBone = null;
        target.indexScale = null;
        target.textView2 = null;
        target.linearLayout6 = null;
        target.tvCompare = null;
    }
}
