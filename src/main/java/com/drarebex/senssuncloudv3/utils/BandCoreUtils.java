package com.drarebex.senssuncloudv3.utils;

public class BandCoreUtils {
}
