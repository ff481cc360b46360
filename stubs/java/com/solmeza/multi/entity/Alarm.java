package com.solmeza.multi.entity;

public class Alarm {
}
