package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

public class DevSmartBandForJeckUpdateActivity {
}
