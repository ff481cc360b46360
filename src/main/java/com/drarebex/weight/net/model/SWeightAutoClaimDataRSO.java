/*
 * Holds one scale reading for upload: device and user identifiers, timestamps, weight in two
 * units, impedance, heart rate and body information, all as plain fields with getters, setters and
 * a toString. Nothing is checked or derived. Each setter stores its argument as given, strings
 * stay null and numbers stay 0 until set, and toString prints the current state of all eighteen
 * fields.
 */
package com.drarebex.weight.net.model;

/**
 * 上传的秤测量数据.
 */
public class SWeightAutoClaimDataRSO {

	//算法版本
	private String algVersion;
	//App版本号
	private String batchId;
	//身体信息
	private String bodyInfo;
	//创建时间
	private long createTime;
	//设备唯一标识（MAC/sn）
	private String deviceId;
	//设备展示数据
	private String display;
	//心率
	private String heartRate;
	//当前历史id
	private String historyId;
	//图片名称
	private String imageName;
	//阻抗信息
	private String impedance;
	//手机登陆名
	private String loginName;
	//三方账号对接，不用传
	private String pin;
	//测量时间
	private long recordTime;
	//单位
	private int unit;
	//用户编号
	private String userId;
	//体重
	private float weight;
	//体重分度值
	private int weightDiv;
	//体重lb
	private float weightLb;

	public String getAlgVersion() {
		return algVersion;
	}

	public String getBatchId() {
		return batchId;
	}

	public String getBodyInfo() {
		return bodyInfo;
	}

	/**
	 * createTime and recordTime are separate longs, and neither setter fills in the other, so a
	 * record built with only setRecordTime still reports a createTime of 0.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDisplay() {
		return display;
	}

	public String getHeartRate() {
		return heartRate;
	}

	public String getHistoryId() {
		return historyId;
	}

	public String getImageName() {
		return imageName;
	}

	public String getImpedance() {
		return impedance;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getPin() {
		return pin;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public int getUnit() {
		return unit;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * weight and weightLb are stored independently with no conversion between them. After
	 * setWeight(60f), getWeightLb still returns whatever was set before, so callers must set both
	 * to keep them consistent.
	 */
	public float getWeight() {
		return weight;
	}

	public int getWeightDiv() {
		return weightDiv;
	}

	public float getWeightLb() {
		return weightLb;
	}

	/**
	 * Like every setter here, this stores the value without checks, so null or empty strings and
	 * negative numbers are accepted.
	 */
	public void setAlgVersion(String algVersion) {
		this.algVersion = algVersion;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public void setBodyInfo(String bodyInfo) {
		this.bodyInfo = bodyInfo;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public void setHeartRate(String heartRate) {
		this.heartRate = heartRate;
	}

	public void setHistoryId(String historyId) {
		this.historyId = historyId;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setImpedance(String impedance) {
		this.impedance = impedance;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public void setWeightDiv(int weightDiv) {
		this.weightDiv = weightDiv;
	}

	public void setWeightLb(float weightLb) {
		this.weightLb = weightLb;
	}

	@Override
	public String toString() {
		// Fields print in an order that differs from their declaration order. A null string field
		// appears as 'null' inside quotes, e.g. deviceId='null', which reads the same as the
		// literal text null.
		return "SWeightAutoClaimDataRSO{" +
				"createTime=" + createTime +
				", deviceId='" + deviceId + '\'' +
				", historyId='" + historyId + '\'' +
				", imageName='" + imageName + '\'' +
				", loginName='" + loginName + '\'' +
				", recordTime=" + recordTime +
				", userId='" + userId + '\'' +
				", weight=" + weight +
				", batchId='" + batchId + '\'' +
				", weightLb=" + weightLb +
				", weightDiv=" + weightDiv +
				", display='" + display + '\'' +
				", unit=" + unit +
				", impedance='" + impedance + '\'' +
				", algVersion='" + algVersion + '\'' +
				", heartRate='" + heartRate + '\'' +
				", pin='" + pin + '\'' +
				", bodyInfo='" + bodyInfo + '\'' +
				'}';
	}
}
