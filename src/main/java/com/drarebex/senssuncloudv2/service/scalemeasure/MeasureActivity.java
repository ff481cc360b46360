package com.drarebex.senssuncloudv2.service.scalemeasure;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv3.activity.common.MeasureFragment;

/**
 * Shows the measuring screen while the scale weighs without a body-fat reading yet; the scale
 * service opens it for a weight without impedance.
 */
public class MeasureActivity extends MyActivity {

    @Override
    protected void initView() {
        if (findFragment(MeasureFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MeasureFragment.newInstance());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home2;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }
}
