/*
 * Shows a QR image of the device id taken from the DeviceSensor passed in the intent under
 * "DeviceSensor". The code holds the bare id text, the same form QrWifiScaleCaptureActivity reads
 * as a device id.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.utils.QR;

import com.cynorel.movinglife.R;

public class ShareWifiScaleActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return com.cynorel.movinglife.R.layout.activity_share_wifi_scale;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImageView img = (ImageView) findViewById(R.id.QR_code_img);
        // The "DeviceSensor" extra must be present and castable to DeviceSensor. A null bitmap
        // from QR.createQRImage leaves the ImageView as the layout set it.
        Bitmap bitmap = QR.createQRImage(this, ((DeviceSensor) getIntent().getSerializableExtra("DeviceSensor")).getDeviceId());
        if (bitmap != null) {
            img.setImageBitmap(bitmap);
        }

    }

    @Override
    protected int getTitleBarId() {
        return com.cynorel.movinglife.R.id.tb_title;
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

}
