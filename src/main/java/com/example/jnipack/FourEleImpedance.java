/*
 * Holds three int impedance readings, at 5, 50 and 100 kHz.
 */
package com.example.jnipack;

public class FourEleImpedance {
	public int bhImp5khz;
	public int bhImp50khz;
	public int bhImp100khz;
}
