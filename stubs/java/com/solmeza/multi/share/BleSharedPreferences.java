package com.solmeza.multi.share;

public class BleSharedPreferences {
}
