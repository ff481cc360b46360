/*
 * Carries a circumference report as public fields with no methods: a min, standard and max float
 * for each of neck, chest, hip, arm, thigh, calf, waist and shoulder, plus the waist-to-hip ratio,
 * an int body shape and an int result.
 */
package com.example.jnipack;

public class CircumferenceAlg {

	public int result;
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
	 * Unlike the body parts, the ratio has one value with min and max bounds but no standard.
	 */
	public float bhWHR;
	public float bhWHRListMax;
	public float bhWHRListMin;
	public int bhBodyShape;
}
