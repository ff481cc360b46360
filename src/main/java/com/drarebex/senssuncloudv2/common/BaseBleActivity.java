package com.drarebex.senssuncloudv2.common;

public abstract class BaseBleActivity extends MyActivity {
}
