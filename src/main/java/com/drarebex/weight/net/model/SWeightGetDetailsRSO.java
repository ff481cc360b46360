/*
 * Holds one detail record of a weight reading: identifiers for the data point, stream, device,
 * user and history entry, a symbol, a value kept as a string, and two timestamps. It only stores
 * and returns what it is given, with getters, setters and a toString over all twelve fields.
 */
package com.drarebex.weight.net.model;

/**
 * 获取体重详情。
 */
public class SWeightGetDetailsRSO {

	private String dataPointId;
	private String dataPointName;
	private String dataPointType;
	private String dataStreamId;
	private String deviceId;
	private String id;
	private String symbol;
	/**
	 * A boxed Long, unlike the primitive timestamps in the other models, so it starts as null and
	 * can be null. Assigning it to a long unboxes it and throws NullPointerException when it is
	 * null.
	 */
	private Long systemAcceptTime;
	private String userHistoryId;
	private String userId;
	private String value;
	/**
	 * Same as systemAcceptTime: null until set, so check it before unboxing.
	 */
	private Long valueCreateTime;

	public String getDataPointId() {
		return dataPointId;
	}

	public String getDataPointName() {
		return dataPointName;
	}

	public String getDataPointType() {
		return dataPointType;
	}

	public String getDataStreamId() {
		return dataStreamId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getId() {
		return id;
	}

	public String getSymbol() {
		return symbol;
	}

	public Long getSystemAcceptTime() {
		return systemAcceptTime;
	}

	public String getUserHistoryId() {
		return userHistoryId;
	}

	public String getUserId() {
		return userId;
	}

	public String getValue() {
		return value;
	}

	public Long getValueCreateTime() {
		return valueCreateTime;
	}

	public void setDataPointId(String dataPointId) {
		this.dataPointId = dataPointId;
	}

	public void setDataPointName(String dataPointName) {
		this.dataPointName = dataPointName;
	}

	public void setDataPointType(String dataPointType) {
		this.dataPointType = dataPointType;
	}

	public void setDataStreamId(String dataStreamId) {
		this.dataStreamId = dataStreamId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setSystemAcceptTime(Long systemAcceptTime) {
		this.systemAcceptTime = systemAcceptTime;
	}

	public void setUserHistoryId(String userHistoryId) {
		this.userHistoryId = userHistoryId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueCreateTime(Long valueCreateTime) {
		this.valueCreateTime = valueCreateTime;
	}

	@Override
	public String toString() {
		// The printed prefix is the literal SWightGetDetailsRSO, so log searches must use that
		// spelling. Null strings print as 'null' inside quotes.
		return "SWightGetDetailsRSO{" +
				"dataPointId='" + dataPointId + '\'' +
				", dataPointName='" + dataPointName + '\'' +
				", dataPointType='" + dataPointType + '\'' +
				", dataStreamId='" + dataStreamId + '\'' +
				", deviceId='" + deviceId + '\'' +
				", id='" + id + '\'' +
				", symbol='" + symbol + '\'' +
				", systemAcceptTime=" + systemAcceptTime +
				", userHistoryId='" + userHistoryId + '\'' +
				", userId='" + userId + '\'' +
				", value='" + value + '\'' +
				", valueCreateTime=" + valueCreateTime +
				'}';
	}
}
