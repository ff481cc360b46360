/*
 * Holds impedance readings as public int fields, one per frequency and body segment: six
 * frequencies from 5 to 250 kHz, each with left arm, right arm, trunk, left leg and right leg, 30
 * fields in all and no methods.
 */
package com.example.jnipack;

public class EnImpedance {
	public int bhZ5KhzLeftArm;
	public int bhZ5KhzRightArm;
	public int bhZ5KhzTrunk;
	public int bhZ5KhzLeftLeg;
	public int bhZ5KhzRightLeg;
	public int bhZ10KhzLeftArm;
	public int bhZ10KhzRightArm;
	public int bhZ10KhzTrunk;
	public int bhZ10KhzLeftLeg;
	public int bhZ10KhzRightLeg;
	public int bhZ20KhzLeftArm;
	public int bhZ20KhzRightArm;
	public int bhZ20KhzTrunk;
	public int bhZ20KhzLeftLeg;
	public int bhZ20KhzRightLeg;
	public int bhZ50KhzLeftArm;
	public int bhZ50KhzRightArm;
	public int bhZ50KhzTrunk;
	public int bhZ50KhzLeftLeg;
	public int bhZ50KhzRightLeg;
	public int bhZ100KhzLeftArm;
	public int bhZ100KhzRightArm;
	public int bhZ100KhzTrunk;
	public int bhZ100KhzLeftLeg;
	public int bhZ100KhzRightLeg;
	public int bhZ250KhzLeftArm;
	public int bhZ250KhzRightArm;
	public int bhZ250KhzTrunk;
	public int bhZ250KhzLeftLeg;
	public int bhZ250KhzRightLeg;
}
