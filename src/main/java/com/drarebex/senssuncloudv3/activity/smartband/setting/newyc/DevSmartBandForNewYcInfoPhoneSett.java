/*
 * Edits two call-notification settings in the "member" config: whether calls are notified (key
 * SlipCall) and a delay value (key AfterNotice) set with a seek bar and shown through the
 * notifyCallDelay text. initView finds the views, and initData loads the saved values before
 * attaching listeners. onResume loads the values again.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.util.LocalConfig.PreferencesUtils;

import java.text.MessageFormat;

public class DevSmartBandForNewYcInfoPhoneSett extends MyActivity {
  private SeekBar afterNotice;
  private TextView afterTv;
  private Switch slipCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_new_yc_info_phone_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView(){


      slipCall = (Switch)findViewById(R.id.slipCall);
      afterNotice = (SeekBar)findViewById(R.id.afterNotice);
      afterTv = (TextView)findViewById(R.id.afterTv);

    }
    @Override
    protected void initData(){
      // Loading the values before the listeners are attached keeps setProgress from triggering the
      // save callback on first display.
      initViews();
      initListener();
    }


    private void initViews() {
    // These casts require SlipCall to be stored as a Boolean and AfterNotice as an Integer.
    slipCall.setChecked((boolean)PreferencesUtils.readConfig(this, "member", "SlipCall", true,2));
    int afterNoticeDelay = (int)PreferencesUtils.readConfig(this, "member", "AfterNotice", 0,1);
    afterNotice.setProgress(afterNoticeDelay);
    afterTv.setText(MessageFormat.format(getString(R.string.notifyCallDelay),afterNoticeDelay));
  }

    private void initListener() {
    slipCall.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PreferencesUtils.saveConfig(DevSmartBandForNewYcInfoPhoneSett.this, "member", "SlipCall",slipCall.isChecked(),2, true);
      }
    });
    afterNotice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change, whether it comes from the user or from setProgress, and
        // saves each one, so dragging writes on every reported step. On resume, setProgress saves
        // the value it just read again only when that value differs from the bar's current
        // position.
        afterTv.setText(MessageFormat.format(getString(R.string.notifyCallDelay),progress));
        PreferencesUtils.saveConfig(DevSmartBandForNewYcInfoPhoneSett.this, "member", "AfterNotice",progress,1, true);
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
        initViews();
    }

    /**
     * Returns the opposite of MyActivity's swipe-back setting.
     */
    @Override
    public boolean isSupportSwipeBack() {
      return !super.isSupportSwipeBack();
    }
}
