package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

public class DevSmartBandForNewYcUpdateActivity {
}
