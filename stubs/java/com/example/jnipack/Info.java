/*
 * Stand-in for com.example.jnipack.Info, the profile passed to the body-composition library
 * (see Myndk in this folder).
 */
package com.example.jnipack;

public class Info {
    /** 1 male, any other value female. */
    public int bhSex;
    public int bhAge;
    public float bhHeightCm;
    public float bhWeightKg;
    public int bhActivityLevel;
    public String bhNationality;
}
