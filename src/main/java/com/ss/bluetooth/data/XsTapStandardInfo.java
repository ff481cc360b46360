/*
 * Plain holder for circumference reference values. It holds a Min, Standard and Max triple for
 * each of eight body parts, bhWHR with its own list bounds, a bhBodyShape code and an int result.
 * All fields are public, start at zero and are written directly, with no checks between them.
 */
package com.ss.bluetooth.data;

/**
 * Circumference standards for one user (filled by FormulasHelper.calcCircumferenceAlgDecode from the
 * algorithm's result, field by field).
 */
public class XsTapStandardInfo {
    public int result;
    /**
     * Every body part follows the same order of fields: Min, then Standard, then Max.
     */
    public float bhNeckCircumferenceMin;
    public float bhNeckCircumferenceStandard;
    public float bhNeckCircumferenceMax;
    public float bhChestCircumferenceMin;
    public float bhChestCircumferenceStandard;
    public float bhChestCircumferenceMax;
    public float bhHipCircumferenceMin;
    public float bhHipCircumferenceStandard;
    public float bhHipCircumferenceMax;
    public float bhArmCircumferenceMin;
    public float bhArmCircumferenceStandard;
    public float bhArmCircumferenceMax;
    public float bhThighCircumferenceMin;
    public float bhThighCircumferenceStandard;
    public float bhThighCircumferenceMax;
    public float bhCalfCircumferenceMin;
    public float bhCalfCircumferenceStandard;
    public float bhCalfCircumferenceMax;
    public float bhWaistCircumferenceMin;
    public float bhWaistCircumferenceStandard;
    public float bhWaistCircumferenceMax;
    public float bhShoulderCircumferenceMin;
    public float bhShoulderCircumferenceStandard;
    public float bhShoulderCircumferenceMax;
    /**
     * The bounds for bhWHR are declared max-then-min, unlike the circumference triples.
     */
    public float bhWHR;
    public float bhWHRListMax;
    public float bhWHRListMin;
    public int bhBodyShape;
}
