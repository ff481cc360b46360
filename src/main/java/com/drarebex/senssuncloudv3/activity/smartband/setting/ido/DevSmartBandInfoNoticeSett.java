/*
 * Shows eight switches that turn notification forwarding on or off for individual messaging and
 * social apps, stored as boolean preferences under the "member" config. Each time the screen
 * resumes, initViews reads the stored values, but only when notification listener access is
 * granted; otherwise every switch is shown off. A click on a switch saves that switch's new state,
 * again only when access is granted; without access the click opens the system notification
 * listener settings instead. Returning from those settings resumes the screen, so the switches
 * refresh from storage.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.BaseBleActivity;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.util.Auth.Auth;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;

public class DevSmartBandInfoNoticeSett extends BaseBleActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.slipFacebook)
    Switch slipFacebook;
    @BindView(R.id.slipWechat)
    Switch slipWechat;
    @BindView(R.id.slipQQ)
    Switch slipQQ;
    @BindView(R.id.slipTwitter)
    Switch slipTwitter;
    @BindView(R.id.slipWhatsapp)
    Switch slipWhatsapp;
    @BindView(R.id.slipLinked)
    Switch slipLinked;
    @BindView(R.id.slipInstagram)
    Switch slipInstagram;
    @BindView(R.id.slipFacebookMessage)
    Switch slipFacebookMessage;

    @Override
    protected void initView() {
        // Assigns the inherited userService field with a Retrofit-created UserService client.
        userService = new RetrofitManager().create(UserService.class);
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets each switch from its own preference key, using the same key and type argument that
     * onViewClicked saves with. A key that was never saved reads as the default false.
     */
    private void initViews() {
        if (Auth.isNotificationListenersEnabled(this)) {
            // The result is cast to boolean, so the stored value must be a Boolean. Saving through
            // onViewClicked with type argument 2 keeps this consistent.
            slipFacebook.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipFacebook", false, 2));
            slipWechat.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipWechat", false, 2));
            slipQQ.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipQQ", false, 2));
            slipTwitter.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipTwitter", false, 2));
            slipWhatsapp.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipWhatsapp", false, 2));
            slipLinked.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipLinked", false, 2));
            slipInstagram.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipInstagram", false, 2));
            slipFacebookMessage.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipFacebookMessage", false, 2));
        } else {
            // Only the switches are cleared, not the stored values. If access is granted later,
            // the saved choices come back on the next resume.
            slipFacebook.setChecked(false);
            slipWechat.setChecked(false);
            slipQQ.setChecked(false);
            slipTwitter.setChecked(false);
            slipWhatsapp.setChecked(false);
            slipLinked.setChecked(false);
            slipInstagram.setChecked(false);
            slipFacebookMessage.setChecked(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than once at creation picks up a change in listener access made
        // in system settings while this screen was paused.
        initViews();
    }

    /**
     * Opens the system screen where the user grants notification listener access. If no activity
     * handles that intent, startActivity throws, and a snackbar reports the failure instead.
     */
    private void openNotificationAccess() {
        try {
            //获取权限
            startActivity(new Intent(
                    "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } catch (Exception e) {
            // The snackbar is attached to the root of the window that holds the content view.
            ViewGroup rootView = (ViewGroup) findViewById(com.cynorel.movinglife.R.id.content).getRootView();
            SnackbarUtil.showSnackbar(this, rootView, com.cynorel.movinglife.R.color.MainMenu, R.string.str_authority_Fail);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_info_notice_sett;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of the base class's setting for this screen.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the onViewClicked handler through the generated view
        // binding. The fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }


    /**
     * A Switch toggles itself before its click listener runs, so isChecked() already holds the new
     * state when it is saved. Example: tapping an unchecked slipQQ stores true under "SlipQQ".
     */
    @OnClick({R.id.slipFacebook, R.id.slipWechat, R.id.slipQQ, R.id.slipTwitter, R.id.slipWhatsapp, R.id.slipLinked, R.id.slipInstagram, R.id.slipFacebookMessage})
    public void onViewClicked(View view) {
        // Access is checked again on every click, because it can be revoked while the screen is
        // open.
        if (Auth.isNotificationListenersEnabled(this)) {
            switch (view.getId()) {
                case R.id.slipFacebook:
                    PreferencesUtils.saveConfig(this, "member", "SlipFacebook", slipFacebook.isChecked(), 2, true);
                    break;
                case R.id.slipWechat:
                    PreferencesUtils.saveConfig(this, "member", "SlipWechat", slipWechat.isChecked(), 2, true);
                    break;
                case R.id.slipQQ:
                    PreferencesUtils.saveConfig(this, "member", "SlipQQ", slipQQ.isChecked(), 2, true);
                    break;
                case R.id.slipTwitter:
                    PreferencesUtils.saveConfig(this, "member", "SlipTwitter", slipTwitter.isChecked(), 2, true);
                    break;
                case R.id.slipWhatsapp:
                    PreferencesUtils.saveConfig(this, "member", "SlipWhatsapp", slipWhatsapp.isChecked(), 2, true);
                    break;
                case R.id.slipLinked:
                    PreferencesUtils.saveConfig(this, "member", "SlipLinked", slipLinked.isChecked(), 2, true);
                    break;
                case R.id.slipInstagram:
                    PreferencesUtils.saveConfig(this, "member", "SlipInstagram", slipInstagram.isChecked(), 2, true);
                    break;
                case R.id.slipFacebookMessage:
                    PreferencesUtils.saveConfig(this, "member", "SlipFacebookMessage", slipFacebookMessage.isChecked(), 2, true);
                    break;
            }
        } else {
            // Nothing is saved on this path. The switch the user tapped still shows its toggled
            // state until the next onResume resets it.
            openNotificationAccess();
        }
    }
}
