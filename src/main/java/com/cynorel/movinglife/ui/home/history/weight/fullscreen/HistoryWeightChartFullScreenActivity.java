/*
 * Full-screen activity that uses the activity_history_weight_chart_fullscreen layout, places a new
 * HistoryWeightFullScreenFragment as the root fragment in mainContainerView, and then calls
 * hideBars.
 */
package com.cynorel.movinglife.ui.home.history.weight.fullscreen;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;

public final class HistoryWeightChartFullScreenActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_weight_chart_fullscreen;
    }

    @Override
    public void init() {
        loadRootFragment(R.id.mainContainerView, new HistoryWeightFullScreenFragment());
        hideBars();
    }

}
