/*
 * Loads the csalgorithm native library when the class initialises and exposes two native float
 * calculations from weight, sex, height, age and impedance.
 */
package com.solbevio.health;

public class CSAlgorithmUtils {
	static {
		System.loadLibrary("csalgorithm");
	}

	public native float getPM(float weight, byte sex, float height, int age, int imp);

	public native float getVFR(float weight, byte sex, float height, int age, int imp);
}
