package com.drarebex.senssuncloudv2.ui.adapter;

public class SportViewPagerAdapter {
}
