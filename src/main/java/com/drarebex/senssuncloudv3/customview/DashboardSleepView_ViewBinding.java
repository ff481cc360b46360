/*
 * Binds DashboardSleepView's six annotated fields to views in its inflated layout and clears them
 * again. The constructor fetches each id from the source view with a type check and writes it into
 * target. unbind sets the same fields to null and refuses a second call.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.widget.SleepChartView;

public class DashboardSleepView_ViewBinding implements Unbinder {
    private DashboardSleepView target;

    /**
     * With one argument, the target is also the search root, which matches DashboardSleepView
     * inflating its layout into itself.
     */
    @UiThread
    public DashboardSleepView_ViewBinding(DashboardSleepView target) {
        this(target, target);
    }

    /**
     * A missing id, or a view of another type, raises an exception naming the field from the
     * quoted description.
     */
    @UiThread
    public DashboardSleepView_ViewBinding(DashboardSleepView target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", WeightTextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.sleepChart = Utils.findRequiredViewAsType(source, R.id.sleep_chart, "field 'sleepChart'", SleepChartView.class);
    }

    /**
     * Nulling target first makes a repeated unbind throw IllegalStateException instead of clearing
     * the fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        DashboardSleepView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvValue = null;
        target.tvState = null;
        target.sleepChart = null;
    }
}
