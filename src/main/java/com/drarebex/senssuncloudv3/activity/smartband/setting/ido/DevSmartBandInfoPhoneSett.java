/*
 * Edits two incoming-call settings kept in the "member" config. The first is a switch stored as
 * "SlipCall", which defaults to true. The second is a delay chosen with a seek bar and stored as
 * the integer "AfterNotice", which defaults to 0 and is shown through the notifyCallDelay string.
 * initViews loads both values into the views, and initListener writes every change straight back.
 * initViews runs again on each resume.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.BaseBleActivity;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.util.LocalConfig.PreferencesUtils;

import java.text.MessageFormat;

public class DevSmartBandInfoPhoneSett extends BaseBleActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.slipCall)
    Switch slipCall;
    @BindView(R.id.CallPhoneLayout)
    LinearLayout CallPhoneLayout;
    @BindView(R.id.afterTv)
    TextView afterTv;
    @BindView(R.id.afterNotice)
    SeekBar afterNotice;

    @Override
    protected void initView() {
        userService = new RetrofitManager().create(UserService.class);
    }

    @Override
    protected void initData() {
        // Loads the views before adding the listeners, so setting the initial progress does not
        // trigger a save.
        initViews();
        initListener();
    }


    private void initViews() {
        // A key that was never saved reads as true, so call notifications count as enabled until
        // the user turns them off.
        slipCall.setChecked((boolean) PreferencesUtils.readConfig(DevSmartBandInfoPhoneSett.this, "member", "SlipCall", true, 2));
        // The type argument here is 1, matching the one the seek bar listener saves with. The cast
        // to int requires the stored value to be an Integer.
        int AfterNotice = (int) PreferencesUtils.readConfig(DevSmartBandInfoPhoneSett.this, "member", "AfterNotice", 0, 1);
        afterNotice.setProgress(AfterNotice);
        // MessageFormat puts the delay value into the notifyCallDelay pattern. Example: a stored 5
        // shows that text with 5 in its placeholder.
        afterTv.setText(MessageFormat.format(getString(R.string.notifyCallDelay), AfterNotice));
    }

    private void initListener() {
        slipCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch has already toggled when this runs, so isChecked() gives the value to
                // store.
                PreferencesUtils.saveConfig(DevSmartBandInfoPhoneSett.this, "member", "SlipCall", slipCall.isChecked(), 2, true);
            }
        });

        // Saves on every progress change, whether the user dragged the bar or code set it. A drag
        // from 0 to 3 writes 1, 2 and 3 in turn.
        afterNotice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                afterTv.setText(MessageFormat.format(getString(R.string.notifyCallDelay), progress));
                PreferencesUtils.saveConfig(DevSmartBandInfoPhoneSett.this, "member", "AfterNotice", progress, 1, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When listeners are already attached, setProgress in initViews can call
        // onProgressChanged. That call only stores the value that was just read.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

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
        return R.layout.activity_dev_smart_band_info_phone_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
