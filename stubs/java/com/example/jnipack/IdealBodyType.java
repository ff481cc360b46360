/*
 * Stand-in for com.example.jnipack.IdealBodyType: the ideal weight and the control amounts
 * (see Myndk in this folder).
 */
package com.example.jnipack;

public class IdealBodyType {
    public int result;
    public float bhIdealWeightKg;
    public float bhWeightKgCon;
    public float bhMuscleKgCon;
    public float bhBodyFatKgCon;
}
