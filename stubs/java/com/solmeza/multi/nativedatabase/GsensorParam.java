package com.solmeza.multi.nativedatabase;

public class GsensorParam {
}
