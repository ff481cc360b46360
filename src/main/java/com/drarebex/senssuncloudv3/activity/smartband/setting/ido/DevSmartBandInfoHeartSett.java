/*
 * Lets the user choose the band's heart-rate mode, automatic or manual, with two radio buttons.
 * initView gives each button a check-mark drawable of 30 by 21 dp. initViews checks the button
 * that matches the mode ProtocolUtils reports. After that, each change of choice is sent back with
 * setHeartRateMode.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.BaseBleActivity;
import com.util.Bitmap.BitmapUtil;
import app.util2.DensityUtils;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public class DevSmartBandInfoHeartSett extends BaseBleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_info_heart_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        heartGroup = (RadioGroup) findViewById(R.id.heartGroup);

        // Check-mark width and height in dp, converted to pixels.
        int width = DensityUtils.dp2px(this, 30.0f);
        int height = DensityUtils.dp2px(this, 21.0f);

        RadioButton rb = (RadioButton) findViewById(R.id.Auto);
        // Each button gets its own drawable with bounds set. setCompoundDrawables draws using the
        // drawable's existing bounds and does not measure it.
        Drawable drawable1 = getResources().getDrawable(R.drawable.unit_check_select);
        drawable1 = BitmapUtil.SetBound(drawable1, 0, 0, width, height);
        rb.setCompoundDrawables(null, null, drawable1, null);

        rb = (RadioButton) findViewById(R.id.Manual);
        Drawable drawable2 = getResources().getDrawable(R.drawable.unit_check_select);
        drawable2 = BitmapUtil.SetBound(drawable2, 0, 0, width, height);
        rb.setCompoundDrawables(null, null, drawable2, null);

    }

    @Override
    protected void initData() {
        // The initial check happens before the listener is attached, so showing the current mode
        // does not send a mode change to the band.
        initViews();
        initListener();
    }

    private void initViews() {
        // Any mode other than automatic is shown as Manual.
        if (ProtocolUtils.getInstance().getHeartRateMode() == Constants.HEARTRATE_MODE_AUTOMATIC) {
            heartGroup.check(R.id.Auto);
        } else {
            heartGroup.check(R.id.Manual);
        }

    }

    private void initListener() {
        heartGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids send a mode change; any other checked id is ignored.
                int id = group.getCheckedRadioButtonId();
                switch (id) {
                    case R.id.Auto:
                        ProtocolUtils.getInstance().setHeartRateMode(Constants.HEARTRATE_MODE_AUTOMATIC);
                        break;
                    case R.id.Manual:
                        ProtocolUtils.getInstance().setHeartRateMode(Constants.HEARTRATE_MODE_MANUAL);
                        break;
                }
            }
        });
    }

    private RadioGroup heartGroup;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Inverts whatever the base activity reports for swipe-back.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
