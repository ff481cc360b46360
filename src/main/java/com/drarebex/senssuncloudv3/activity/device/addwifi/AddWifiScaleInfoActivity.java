package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.content.Intent;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;

/**
 * Before a Wi-Fi scale is added: tells how to get the scale ready, then goes on to the pairing
 * screen (entering the Wi-Fi and finding the scale on it) or, with the "isQr" extra "true", to the
 * QR scanner that adds a scale someone shared.
 */
public class AddWifiScaleInfoActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_wifi_scale_info;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        final boolean isQr = "true".equals(getIntent().getStringExtra("isQr"));
        ((TextView) findViewById(R.id.tv_info)).setText(isQr ? R.string.wifi_scale_qr_info : R.string.wifi_scale_ready_info);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            startActivity(new Intent(this, isQr ? QrWifiScaleCaptureActivity.class : JmdnsPairingScaleActivity.class));
            finish();
        });
    }

    @Override
    protected void initData() {
    }
}
