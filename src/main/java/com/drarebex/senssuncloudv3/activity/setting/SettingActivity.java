/*
 * Shows the settings screen and handles incoming intents that carry a data URI: initView places
 * SettingFragment into fl_container, and onNewIntent hands any such intent to JRFitbitSDK.getCode,
 * posting a FitbitEvent on the default EventBus once a code is returned.
 */
package com.drarebex.senssuncloudv3.activity.setting;

import android.content.Intent;

import com.google.gson.Gson;
import com.jr.jrfitbitsdk.JRFitbitSDK;
import com.jr.jrfitbitsdk.model.CodeBean;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv3.event.FitbitEvent;
import com.util.LOG;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends MyActivity {
    private static final String TAG = "SettingActivity";

    @Override
    protected void initView() {
        SettingFragment settingFragment = findFragment(SettingFragment.class);
        // Adding the root fragment only when none is found keeps a second SettingFragment from
        // being stacked on one the activity already holds.
        if (settingFragment == null) {
            loadRootFragment(R.id.fl_container, SettingFragment.newInstance());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without data skip the SDK call entirely.
        if (intent.getData() != null) {
            LOG.e(TAG, "onNewIntent: " + new Gson().toJson(intent.getData()));
            JRFitbitSDK.getInstance().getCode(intent, new JRFitbitSDK.Callback() {
                @Override
                public void onSuccess(CodeBean codeBean) {
                    // The posted event carries no payload, since the received CodeBean is not
                    // passed along.
                    EventBus.getDefault().post(new FitbitEvent());
                }

                @Override
                public void onfail() {

                }
            });
        }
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
