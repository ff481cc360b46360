/*
 * Edits two call-alert settings kept in the "member" config: the switch stores "SlipCall", which
 * defaults to true, and the seek bar stores "AfterNotice", which defaults to 0, with a label next
 * to it showing the value. initData fills the views and then attaches listeners, and onResume
 * fills them again so the stored values are applied whenever the screen returns. Every change is
 * written back at once, with no separate save step.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.util.LocalConfig.PreferencesUtils;

import java.text.MessageFormat;

public class DevSmartBandForJeckInfoPhoneSett extends MyActivity {
    @BindView(R.id.slipCall)
    Switch slipCall;

    @BindView(R.id.afterTv)
    TextView afterTv;

    @BindView(R.id.afterNotice)
    SeekBar afterNotice;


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
        return R.layout.activity_dev_smart_band_for_jeck_info_phone_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        userService = new RetrofitManager().create(UserService.class);
    }

    @Override
    protected void initData() {
        // initViews runs before initListener, so setting the stored progress here does not fire
        // the seek bar listener and write the same value back.
        initViews();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initViews();
    }
    /**
     * Reads both stored values and pushes them into the views. The label uses the notifyCallDelay
     * string as a MessageFormat pattern with the progress as its only argument, so a stored 5
     * fills that pattern's placeholder with 5.
     */
    private void initViews(){
        slipCall.setChecked((boolean) PreferencesUtils.readConfig(this, "member",
                "SlipCall", true, 2));
        int afterProgress= (int) PreferencesUtils.readConfig(this,
                "member", "AfterNotice", 0,
                1);
        afterNotice.setProgress(afterProgress);
        afterTv.setText(MessageFormat.format(getString(R.string.notifyCallDelay), afterProgress));
    }


    private void initListener() {
        slipCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch has already toggled when onClick runs, so isChecked() gives the new
                // state.
                PreferencesUtils.saveConfig(
                        DevSmartBandForJeckInfoPhoneSett.this, "member",
                        "SlipCall", slipCall.isChecked(),
                        2, true);
            }
        });
        // Fires for drags and for setProgress calls alike, because the fromUser flag is not
        // checked. It saves every intermediate value, so the stored delay keeps matching what the
        // bar shows.
        afterNotice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                afterTv.setText(
                        MessageFormat.format(getString(R.string.notifyCallDelay), i));
                PreferencesUtils.saveConfig(DevSmartBandForJeckInfoPhoneSett.this,
                        "member", "AfterNotice", i,
                        1, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

}
