package com.solmeza.multi.entity;

public class SwitchDataBleStart {
}
