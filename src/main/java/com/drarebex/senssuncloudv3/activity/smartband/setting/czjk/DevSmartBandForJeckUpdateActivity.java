package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import com.drarebex.senssuncloudv3.activity.smartband.setting.newyc.DevSmartBandForNewYcUpdateActivity;

import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;

/**
 * Firmware screen of a CZJK band: the YC band's screen, asking the CZJK band layer.
 */
public class DevSmartBandForJeckUpdateActivity extends DevSmartBandForNewYcUpdateActivity {

    @Override
    protected void requestVersion() {
        if (CZJKProtocolUtils.getInstance().isConnDevice()) CZJKProtocolUtils.getInstance().getFW();
    }
}
