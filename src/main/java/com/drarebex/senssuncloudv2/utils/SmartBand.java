package com.drarebex.senssuncloudv2.utils;

public class SmartBand {
}
