package com.drarebex.senssuncloudv2.service.wifiScale;

public class WifiScaleBindInstance {
}
