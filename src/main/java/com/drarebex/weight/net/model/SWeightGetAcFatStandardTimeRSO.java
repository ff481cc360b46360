/*
 * Carries a single long timestamp, appMeasureTime, which is 0 until set; toString prints only that
 * value.
 */
package com.drarebex.weight.net.model;

/**
 * 获取AC体脂标准的时间 返回给上层.
 */
public class SWeightGetAcFatStandardTimeRSO {

	//匹配到的腰围记录的时间戳
	private long appMeasureTime;

	public long getAppMeasureTime() {
		return appMeasureTime;
	}

	public void setAppMeasureTime(long appMeasureTime) {
		this.appMeasureTime = appMeasureTime;
	}

	@Override
	public String toString() {
		return "SWeightGetAcFatStandardTimeDTO{" +
				"appMeasureTime=" + appMeasureTime +
				'}';
	}
}
