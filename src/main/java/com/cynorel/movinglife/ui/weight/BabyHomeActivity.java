/*
 * Supplies the baby home screen's layout to the base activity and does no further setup on init.
 */
package com.cynorel.movinglife.ui.weight;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;

public final class BabyHomeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_home;
    }

    @Override
    public void init() {

    }

}
