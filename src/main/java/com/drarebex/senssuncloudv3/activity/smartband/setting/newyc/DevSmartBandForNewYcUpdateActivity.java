package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.common.BaseBleActivity;
import com.util.NewButton.ButtonForProgress.CircularProgressButton;

import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;

/**
 * Firmware screen of a YC band (the "DeviceSensor" extra): asks the linked band for its firmware
 * version (the band layer posts the answer) and offers an update only when a newer firmware is
 * known; no firmware source is known to this version, so it reports the band up to date and keeps
 * the update button off.
 */
public class DevSmartBandForNewYcUpdateActivity extends BaseBleActivity {
    TextView mCurrent_version;
    TextView mUpdate_version;
    TextView mUpdate_msg;
    CircularProgressButton mCirPro_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_update;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        DeviceSensor deviceSensor = (DeviceSensor) getIntent().getSerializableExtra("DeviceSensor");
        setTitle(getString(R.string.firmwareVersion));
        mCurrent_version.setText(deviceSensor == null ? "" : deviceSensor.getName());
        mUpdate_version.setText("");
        mUpdate_msg.setText(R.string.string_Already_the_latest_version);
        mCirPro_btn.setEnabled(false);
    }

    @Override
    protected void initData() {
        requestVersion();
    }

    /** Asks the linked band for its firmware version. */
    protected void requestVersion() {
        if (YCProtocolUtils.getInstance().isConnDevice()) YCProtocolUtils.getInstance().getFW();
    }
}
