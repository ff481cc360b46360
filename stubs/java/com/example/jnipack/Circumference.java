/*
 * Stand-in for com.example.jnipack.Circumference: tape measurements in cm
 * (see Myndk in this folder).
 */
package com.example.jnipack;

public class Circumference {
    public float bhNeckCircumference;
    public float bhShoulderCircumference;
    public float bhLeftArmCircumference;
    public float bhRightArmCircumference;
    public float bhChestCircumference;
    public float bhHipCircumference;
    public float bhLeftThighCircumference;
    public float bhRightThighCircumference;
    public float bhLeftCalfCircumference;
    public float bhRightCalfCircumference;
    public float bhWaistCircumference;
}
