/*
 * Hosts DataListFragment as its root screen and receives the redirect intent from the Fitbit
 * sign-in. When the SDK exchanges the code successfully, it posts a FitbitEvent on the default
 * EventBus.
 */
package com.drarebex.movinglife.activity.home;

import android.content.Intent;

import com.jr.jrfitbitsdk.JRFitbitSDK;
import com.jr.jrfitbitsdk.model.CodeBean;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv3.event.FitbitEvent;
import com.util.LOG;

import org.greenrobot.eventbus.EventBus;

public class CommActivity extends MyActivity {
    private static final String TAG = "SettingActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home2;
    }

    @Override
    protected void initView() {
        // Loads the root fragment only when none is present, so a recreated activity does not
        // stack a second list.
        DataListFragment mainFragment = findFragment(DataListFragment.class);
        if (mainFragment == null) {
            loadRootFragment(R.id.fl_container, DataListFragment.newInstance());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry a data URI go to the SDK, and a failed exchange does nothing.
        if (intent.getData() != null) {
            LOG.e(TAG, "onNewIntent: received callback data");
            JRFitbitSDK.getInstance().getCode(intent, new JRFitbitSDK.Callback() {
                @Override
                public void onSuccess(CodeBean bean) {
                    //code Token信息
                    EventBus.getDefault().post(new FitbitEvent());
                }

                @Override
                public void onfail() {

                }
            });
        }
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }
}
