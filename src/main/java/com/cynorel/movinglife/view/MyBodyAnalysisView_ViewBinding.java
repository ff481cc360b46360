/*
 * Connects a MyBodyAnalysisView to the sixteen child views of its layout. The constructor finds
 * each view by id, checks its type and assigns it to the target's field. unbind nulls the same
 * fields and works only once; a second call throws IllegalStateException. No click listeners are
 * set, so the binding keeps no view references of its own.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class MyBodyAnalysisView_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks this binding as spent.
     */
    private MyBodyAnalysisView target;

    @UiThread
    public MyBodyAnalysisView_ViewBinding(MyBodyAnalysisView target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws an exception that quotes the field description,
        // and no later fields are assigned.
        target.ivBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'ivBody'", ImageView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvTrunk = Utils.findRequiredViewAsType(source, R.id.tv_trunk, "field 'tvTrunk'", TextView.class);
        target.tvLeftLeg = Utils.findRequiredViewAsType(source, R.id.tv_left_leg, "field 'tvLeftLeg'", TextView.class);
        target.tvRightLeg = Utils.findRequiredViewAsType(source, R.id.tv_right_leg, "field 'tvRightLeg'", TextView.class);
        target.tvLeftBottomWeight = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom_weight, "field 'tvLeftBottomWeight'", TextView.class);
        target.tvLeftBottomPer = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom_per, "field 'tvLeftBottomPer'", TextView.class);
        target.tvTrunkWeight = Utils.findRequiredViewAsType(source, R.id.tv_trunk_weight, "field 'tvTrunkWeight'", TextView.class);
        target.tvTrunkPer = Utils.findRequiredViewAsType(source, R.id.tv_trunk_per, "field 'tvTrunkPer'", TextView.class);
        target.tvLeftWeight = Utils.findRequiredViewAsType(source, R.id.tv_left_weight, "field 'tvLeftWeight'", TextView.class);
        target.tvLeftPer = Utils.findRequiredViewAsType(source, R.id.tv_left_per, "field 'tvLeftPer'", TextView.class);
        target.tvRightWeight = Utils.findRequiredViewAsType(source, R.id.tv_right_weight, "field 'tvRightWeight'", TextView.class);
        target.tvRightPer = Utils.findRequiredViewAsType(source, R.id.tv_right_per, "field 'tvRightPer'", TextView.class);
        target.tvRightBottomWeight = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom_weight, "field 'tvRightBottomWeight'", TextView.class);
        target.tvRightBottomPer = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom_per, "field 'tvRightBottomPer'", TextView.class);

    }

    /**
     * After this call, any MyBodyAnalysisView method that writes to these fields would hit a
     * NullPointerException.
     */
    @Override
    public void unbind() {
        MyBodyAnalysisView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated call fails at the check above.
        this.target = null;

        target.ivBody = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.tvTrunk = null;
        target.tvLeftLeg = null;
        target.tvRightLeg = null;
        target.tvLeftBottomWeight = null;
        target.tvLeftBottomPer = null;
        target.tvTrunkWeight = null;
        target.tvTrunkPer = null;
        target.tvLeftWeight = null;
        target.tvLeftPer = null;
        target.tvRightWeight = null;
        target.tvRightPer = null;
        target.tvRightBottomWeight = null;
        target.tvRightBottomPer = null;
    }
}
