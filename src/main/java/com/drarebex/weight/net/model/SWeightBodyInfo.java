/*
 * Carries five body-composition settings, with getters, setters and a toString listing all five:
 * the algorithm type, the impedance string, the pregnancy flag, the weight-only flag and the
 * firmware.
 */
package com.drarebex.weight.net.model;

/**
 * 体成分信息。
 */
public class SWeightBodyInfo {

	//算法平台类型
	private int algType;
	//阻抗类型
	private String impedancesOrg;
	//是否怀孕0：非怀孕   1：怀孕
	private int pregnant;
	//是否只有体重
	private int onlyWeight;
	//设备主板型号
	private String firmware;

	public int getAlgType() {
		return algType;
	}

	public String getFirmware() {
		return firmware;
	}

	public String getImpedancesOrg() {
		return impedancesOrg;
	}

	public int getOnlyWeight() {
		return onlyWeight;
	}

	public int getPregnant() {
		return pregnant;
	}

	public void setAlgType(int algType) {
		this.algType = algType;
	}

	public void setFirmware(String firmware) {
		this.firmware = firmware;
	}

	public void setImpedancesOrg(String impedancesOrg) {
		this.impedancesOrg = impedancesOrg;
	}

	public void setOnlyWeight(int onlyWeight) {
		this.onlyWeight = onlyWeight;
	}

	/**
	 * Stores any int; the 0 or 1 meaning of pregnant is not enforced, so callers must pass only
	 * those values. The onlyWeight setter behaves the same way.
	 */
	public void setPregnant(int pregnant) {
		this.pregnant = pregnant;
	}

	@Override
	public String toString() {
		return "SWeightBodyInfo{" +
				"algType=" + algType +
				", impedancesOrg='" + impedancesOrg + '\'' +
				", pregnant=" + pregnant +
				", onlyWeight=" + onlyWeight +
				", firmware='" + firmware + '\'' +
				'}';
	}

}
