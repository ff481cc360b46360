/*
 * Lets the user turn notifications on or off for each of eight messaging apps, storing each choice
 * as a boolean under its own key in the "member" config. initView finds the eight switches and
 * registers the activity as their click listener, and onResume fills them from the config. Both
 * showing and saving the choices depend on notification listener access. Without it the switches
 * show off, and any tap opens the system settings instead of saving.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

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

public class DevSmartBandForNewYcInfoNoticeSett extends MyActivity implements View.OnClickListener {

  /*  Facebook
  微信
   QQ
    Twitter
    Whatsapp
    Linked
    Instagram
    Facebook Message       */
    private Switch slipFacebook,slipWechat,slipQQ,slipTwitter,slipWhatsapp,slipLinked,slipInstagram,slipFacebookMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_new_yc_info_notice_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * No switch state is set here; onResume fills the switches each time the screen is shown.
     */
    @Override
    protected void initView(){

        slipFacebook = findViewById(R.id.slipFacebook);
        slipWechat = findViewById(R.id.slipWechat);
        slipQQ = findViewById(R.id.slipQQ);
        slipTwitter = findViewById(R.id.slipTwitter);
        slipWhatsapp = findViewById(R.id.slipWhatsapp);
        slipLinked = findViewById(R.id.slipLinked);
        slipInstagram = findViewById(R.id.slipInstagram);
        slipFacebookMessage = findViewById(R.id.slipFacebookMessage);

        initListener();
    }
    /**
     * Left empty because onResume reloads the switches on every return, which also picks up access
     * the user granted in the system settings in the meantime.
     */
    @Override
    protected void initData(){
    }


    private void initViews() {

        // Access is checked on each resume. If it has been revoked, all switches show off, but the
        // saved values stay untouched and reappear once access is granted again.
        if(Auth.isNotificationListenersEnabled(this)) {
            // The cast requires the value stored under each of these keys to be a Boolean.
            slipFacebook.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipFacebook", false,2));
            slipWechat.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipWechat", false,2));
            slipQQ.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipQQ", false,2));
            slipTwitter.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipTwitter", false,2));
            slipWhatsapp.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipWhatsapp", false,2));
            slipLinked.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipLinked", false,2));
            slipInstagram.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipInstagram", false,2));
            slipFacebookMessage.setChecked((boolean) PreferencesUtils.readConfig(this, "member", "SlipFacebookMessage", false,2));
        }else{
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
     * A Switch toggles itself before this listener runs, so isChecked() already returns the new
     * state. For example, tapping a switch that was off saves true.
     */
    @Override
    public void onClick(View v) {
        // Without access nothing is saved. The switch still flips on screen, but onResume resets
        // it to off when the user comes back, as long as access is still missing.
        if (!Auth.isNotificationListenersEnabled(this)) {
            openNotificationAccess();
        } else {

            // Ids not listed here are ignored, and each case writes only the key that belongs to
            // the tapped switch.
            switch (v.getId()) {
                case R.id.slipFacebook:
                        PreferencesUtils.saveConfig(this, "member", "SlipFacebook", slipFacebook.isChecked(), 2, true);
                    break;
                case R.id.slipFacebookMessage:
                    PreferencesUtils.saveConfig(this, "member", "SlipFacebookMessage", slipFacebookMessage.isChecked(), 2, true);
                    break;
                case R.id.slipInstagram:
                    PreferencesUtils.saveConfig(this, "member", "SlipInstagram", slipInstagram.isChecked(), 2, true);
                    break;
                case R.id.slipLinked:
                    PreferencesUtils.saveConfig(this, "member", "SlipLinked", slipLinked.isChecked(), 2, true);
                    break;
                case R.id.slipQQ:
                    PreferencesUtils.saveConfig(this, "member", "SlipQQ", slipQQ.isChecked(), 2, true);
                    break;
                case R.id.slipTwitter:
                    PreferencesUtils.saveConfig(this, "member", "SlipTwitter", slipTwitter.isChecked(), 2, true);
                    break;
                case R.id.slipWechat:
                    PreferencesUtils.saveConfig(this, "member", "SlipWechat", slipWechat.isChecked(), 2, true);
                    break;
                case R.id.slipWhatsapp:
                    PreferencesUtils.saveConfig(this, "member", "SlipWhatsapp", slipWhatsapp.isChecked(), 2, true);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initViews();
    }

    /**
     * Opens the system notification-listener settings so the user can grant access; this screen
     * reloads in onResume when they return.
     */
    private void openNotificationAccess() {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            this.startActivity(intent);
        } catch (Exception e) {
            ViewGroup rootView = (ViewGroup) findViewById(com.cynorel.movinglife.R.id.content).getRootView();
            SnackbarUtil.showSnackbar(this, rootView, com.cynorel.movinglife.R.color.MainMenu, R.string.str_authority_Fail);
        }
    }

    /**
     * Returns the opposite of whatever MyActivity reports for swipe-back support.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }
}
