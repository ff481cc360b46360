package com.drarebex.senssuncloudv2.utils;

public class PopWindow_Option_old {
}
