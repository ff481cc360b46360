/*
 * Binds UnitFragment's fields to the views of its layout and later clears them. The constructor
 * resolves each id in source and throws an IllegalStateException naming the quoted field if a view
 * is missing or has another type. unbind nulls the same fields and may run only once. No listeners
 * are added here; UnitFragment sets its own in initView and initData.
 */
package com.drarebex.senssuncloudv3.activity.setting;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class UnitFragment_ViewBinding implements Unbinder {
    private UnitFragment target;

    /**
     * Must run on the UI thread before the fragment touches any bound field; UnitFragment reaches
     * it through ButterKnife.bind in onCreateView.
     */
    @UiThread
    public UnitFragment_ViewBinding(UnitFragment target, View source) {
        this.target = target;

        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", LinearLayout.class);
        target.kgBtn = Utils.findRequiredViewAsType(source, R.id.kgBtn, "field 'kgBtn'", RadioButton.class);
        target.lbBtn = Utils.findRequiredViewAsType(source, R.id.lbBtn, "field 'lbBtn'", RadioButton.class);
        target.stBtn = Utils.findRequiredViewAsType(source, R.id.stBtn, "field 'stBtn'", RadioButton.class);
        target.weightGroup = Utils.findRequiredViewAsType(source, R.id.weightGroup, "field 'weightGroup'", RadioGroup.class);
        target.cmBtn = Utils.findRequiredViewAsType(source, R.id.cmBtn, "field 'cmBtn'", RadioButton.class);
        target.milesBtn = Utils.findRequiredViewAsType(source, R.id.milesBtn, "field 'milesBtn'", RadioButton.class);
        target.distanceGroup = Utils.findRequiredViewAsType(source, R.id.distanceGroup, "field 'distanceGroup'", RadioGroup.class);
        // This id comes from the drarebex.blelib R class, matching the field's annotation.
        target.tvUnit = Utils.findRequiredViewAsType(source, com.cynorel.movinglife.R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.slipUnit = Utils.findRequiredViewAsType(source, R.id.slipUnit, "field 'slipUnit'", Switch.class);
        target.jinBtn = Utils.findRequiredViewAsType(source, R.id.jinBtn, "field 'jinBtn'", RadioButton.class);
        target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
        // lineJin is bound as a plain View, so no type check applies to it.
        target.lineJin = Utils.findRequiredView(source, R.id.line_jin, "field 'lineJin'");
    }

    /**
     * target is nulled before the fields are cleared so a repeated call hits the check and throws.
     * Only fields are cleared, so listeners the fragment set stay on the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        UnitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.tvNext = null;
        target.flContent = null;
        target.kgBtn = null;
        target.lbBtn = null;
        target.stBtn = null;
        target.weightGroup = null;
        target.cmBtn = null;
        target.milesBtn = null;
        target.distanceGroup = null;
        target.tvUnit = null;
        target.slipUnit = null;
        target.jinBtn = null;
        target.llDistance = null;
        target.lineJin = null;
    }
}
