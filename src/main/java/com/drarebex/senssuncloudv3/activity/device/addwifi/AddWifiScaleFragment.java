package com.drarebex.senssuncloudv3.activity.device.addwifi;

public class AddWifiScaleFragment {
}
