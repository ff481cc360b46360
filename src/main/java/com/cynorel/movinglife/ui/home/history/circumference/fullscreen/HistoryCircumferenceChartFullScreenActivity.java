/*
 * Activity whose init loads one HistoryCircumferenceFullScreenFragment as the root fragment of
 * fl_container and then calls hideBars.
 */
package com.cynorel.movinglife.ui.home.history.circumference.fullscreen;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;

public final class HistoryCircumferenceChartFullScreenActivity
	extends BaseActivity {
	@Override
	public int getLayoutId() {
		return 2131558457;
	}

	@Override
	public void init() {
		loadRootFragment(R.id.fl_container, new HistoryCircumferenceFullScreenFragment());
		hideBars();
	}
}
