package com.solmeza.multi.entity;

public class SportData {
}
