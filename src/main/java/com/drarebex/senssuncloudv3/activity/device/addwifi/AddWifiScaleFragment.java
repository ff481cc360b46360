package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.content.Intent;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;

/**
 * The add-device flow's step for a Wi-Fi scale added automatically: tells how to get the scale
 * ready, then opens the pairing screen (entering the Wi-Fi and finding the scale on it).
 */
public class AddWifiScaleFragment extends MyLazyFragment {

    public static AddWifiScaleFragment newInstance() {
        return new AddWifiScaleFragment();
    }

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
        ((TextView) findViewById(R.id.tv_info)).setText(R.string.wifi_scale_ready_info);
        findViewById(R.id.btn_next).setOnClickListener(v -> startActivity(new Intent(getActivity(), JmdnsPairingScaleActivity.class)));
    }

    @Override
    protected void initData() {
    }
}
