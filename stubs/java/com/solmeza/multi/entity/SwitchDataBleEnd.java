package com.solmeza.multi.entity;

public class SwitchDataBleEnd {
}
