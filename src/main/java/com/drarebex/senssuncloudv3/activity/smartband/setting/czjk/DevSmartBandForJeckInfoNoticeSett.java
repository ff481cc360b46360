/*
 * Shows one switch per third-party app and stores each switch's state as a boolean in the "member"
 * config, under a key such as "SlipFacebook". initView looks up eight switches, initData makes
 * this activity their click listener, and onResume reloads them from storage each time the screen
 * is shown. All of this depends on notification-listener access. When access is off, the eight
 * switches are shown unchecked and a click on any of them opens the system settings screen instead
 * of saving, so the stored values stay as they were until access is granted.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.util.Auth.Auth;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;

public class DevSmartBandForJeckInfoNoticeSett extends MyActivity implements View.OnClickListener {

    /**
     * Each switch assigned in initView mirrors the stored key that has its own name with a capital
     * first letter, such as slipWechat and "SlipWechat".
     */
    private Switch slipFacebook;
    private Switch slipWechat;
    private Switch slipQQ;
    private Switch slipTwitter;
    private Switch slipWhatsapp;
    private Switch slipLinked;
    private Switch slipInstagram;
    private Switch slipFacebookMessage;
    private Switch slipMessage;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports swipe-back support as the inverse of what MyActivity reports.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_jeck_info_notice_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * Must run before initData, because initListener calls setOnClickListener on these fields and
     * they stay null until they are assigned here.
     */
    @Override
    protected void initView() {
        slipFacebook = findViewById(R.id.slipFacebook);
        slipWechat = findViewById(R.id.slipWechat);
        slipQQ = findViewById(R.id.slipQQ);
        slipTwitter = findViewById(R.id.slipTwitter);
        slipWhatsapp = findViewById(R.id.slipWhatsapp);
        slipLinked = findViewById(R.id.slipLinked);
        slipInstagram = findViewById(R.id.slipInstagram);
        slipFacebookMessage = findViewById(R.id.slipFacebookMessage);
    }

    @Override
    protected void initData() {
        initListener();

    }

    /**
     * Called from onResume, so the switches are read again every time the screen comes back to the
     * foreground. That includes the return from the access settings screen opened by
     * openNotificationAccess.
     */
    private void initViews() {
        // Permission is checked on every refresh, not once. A switch can show true only while
        // access is granted, even if true was saved earlier, and each key reads as false when
        // nothing has been stored.
        if (Auth.isNotificationListenersEnabled(this)) {
            //第三方提醒
            slipFacebook.setChecked(
                    (boolean) PreferencesUtils.readConfig(
                            this, "member",
                            "SlipFacebook", false, 2));

            slipWechat.setChecked(
                    (boolean) PreferencesUtils.readConfig(
                            this, "member",
                            "SlipWechat", false, 2));

            slipQQ.setChecked(
                    (boolean) PreferencesUtils.readConfig(
                            this, "member",
                            "SlipQQ", false, 2));

            slipTwitter.setChecked(
                    (boolean) PreferencesUtils.readConfig(
                            this, "member",
                            "SlipTwitter", false, 2));

            slipWhatsapp.setChecked(
                    (boolean) PreferencesUtils.readConfig(
                            this, "member",
                            "SlipWhatsapp", false, 2));

            slipLinked.setChecked(
                    (boolean) PreferencesUtils.readConfig(
                            this, "member",
                            "SlipLinked", false, 2));

            slipInstagram.setChecked(
                    (boolean) PreferencesUtils.readConfig(
                            this, "member",
                            "SlipInstagram", false, 2));

            slipFacebookMessage.setChecked(
                    (boolean) PreferencesUtils.readConfig(
                            this, "member",
                            "SlipFacebookMessage", false, 2));
        } else {
            // Only the displayed state is cleared and the saved values are kept, so they show
            // again once access is granted.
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

    private void initListener() {
        slipFacebook.setOnClickListener(this);
        slipWechat.setOnClickListener(this);
        slipQQ.setOnClickListener(this);
        slipTwitter.setOnClickListener(this);
        slipWhatsapp.setOnClickListener(this);
        slipLinked.setOnClickListener(this);
        slipInstagram.setOnClickListener(this);
        slipFacebookMessage.setOnClickListener(this);
    }

    /**
     * A Switch flips its own checked state before the click listener runs, so each isChecked()
     * below already holds the new value that gets saved.
     */
    @Override
    public void onClick(View view) {
        // Without access nothing is saved. A switch may look toggled until the next onResume sets
        // it back to unchecked.
        if (!Auth.isNotificationListenersEnabled(this)) {
            openNotificationAccess();
        } else {
            // Each case writes only the key that belongs to the clicked switch. An id not listed
            // falls to default and saves nothing.
            switch (view.getId()) { // third_party_Reminder
                case R.id.slipFacebook:
                    PreferencesUtils.saveConfig(this, "member",
                            "SlipFacebook", slipFacebook.isChecked(), 2, true);
                    break;
                case R.id.slipWechat:
                    PreferencesUtils.saveConfig(this, "member",
                            "SlipWechat", slipWechat.isChecked(), 2, true);
                    break;
                case R.id.slipQQ:
                    PreferencesUtils.saveConfig(this, "member",
                            "SlipQQ", slipQQ.isChecked(), 2, true);
                    break;
                case R.id.slipTwitter:
                    PreferencesUtils.saveConfig(this, "member",
                            "SlipTwitter", slipTwitter.isChecked(), 2, true);
                    break;
                case R.id.slipWhatsapp:
                    PreferencesUtils.saveConfig(this, "member",
                            "SlipWhatsapp", slipWhatsapp.isChecked(), 2, true);
                    break;
                case R.id.slipLinked:
                    PreferencesUtils.saveConfig(this, "member",
                            "SlipLinked", slipLinked.isChecked(), 2, true);
                    break;
                case R.id.slipInstagram:
                    PreferencesUtils.saveConfig(this, "member",
                            "SlipInstagram", slipInstagram.isChecked(), 2, true);
                    break;
                case R.id.slipFacebookMessage:
                    PreferencesUtils.saveConfig(this, "member",
                            "SlipFacebookMessage", slipFacebookMessage.isChecked(), 2, true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initViews();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void openNotificationAccess() {
        // startActivity throws if no activity on the device handles this action. The catch shows a
        // snackbar on the window's root view instead of letting the activity crash.
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            startActivity(intent);
        } catch (Exception e) {
            View rootView = findViewById(com.cynorel.movinglife.R.id.content).getRootView();
            SnackbarUtil.showSnackbar(this, (ViewGroup) rootView, com.cynorel.movinglife.R.color.MainMenu, R.string.str_authority_Fail);
        }
    }

}
