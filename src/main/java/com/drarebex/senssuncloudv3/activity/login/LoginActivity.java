/*
 * Shows the login screen by hosting MLoginFragment in fl_container. If a saved token and a current
 * user are both present, it goes straight to HomeActivity and finishes.
 */
package com.drarebex.senssuncloudv3.activity.login;

import android.text.TextUtils;

import com.cynorel.movinglife.R;
import com.drarebex.movinglife.activity.login.MLoginFragment;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv3.activity.home.HomeActivity;
import com.util.LocalConfig.PreferencesUtils;

/**
 * 登录界面
 */
public class LoginActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home2;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Checks first so that a recreated activity, which may already hold the fragment, does not
        // get a second copy loaded.
        MLoginFragment loginFragment = findFragment(MLoginFragment.class);
        if (loginFragment == null) {
            loadRootFragment(R.id.fl_container, MLoginFragment.newInstance());
        }
    }

    @Override
    protected void initData() {
        // Reads TOKEN from the "member" config with a null default.
        String token = (String) PreferencesUtils.readConfig(mContext, "member", "TOKEN", null, 5);
        // Both conditions are needed; a token without a current user, or an empty token, keeps the
        // login screen open.
        if (!TextUtils.isEmpty(token) && MyApp.getCurrentUser(mContext) != null) {
            startActivityFinish(HomeActivity.class);
        }
    }
}
