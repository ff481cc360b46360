/*
 * Wraps a baby history response: an int errcode plus a list of DataBean rows, each row carrying
 * baby and user identifiers, timestamps, a rank and a value. Before anything is set, errcode is 0
 * and data is null, so callers must check data for null before iterating.
 */
package com.drarebex.weight.net.model;

import java.util.List;

/**
 * 宝宝历史记录服务端返回的
 */
public class SWeightBabyHistoryRSO {

	private int errcode;
	private List<DataBean> data;

	public int getErrcode() {
		return errcode;
	}

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	/**
	 * Returns the held list itself rather than a copy, so changes made through it show up in this
	 * object.
	 */
	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * Declared static, so rows can be created without an outer instance. value is kept as a String
	 * and is not parsed here.
	 */
	public static class DataBean {

		private String babyId;
		private String babyName;
		private long createTime;
		private long measureTime;
		private int rank;
		private long recordDate;
		private String userId;
		private String uuid;
		private String value;
		private String _id;

		public String getBabyId() {
			return babyId;
		}

		public void setBabyId(String babyId) {
			this.babyId = babyId;
		}

		public String getBabyName() {
			return babyName;
		}

		public void setBabyName(String babyName) {
			this.babyName = babyName;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public long getMeasureTime() {
			return measureTime;
		}

		public void setMeasureTime(long measureTime) {
			this.measureTime = measureTime;
		}

		public int getRank() {
			return rank;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public long getRecordDate() {
			return recordDate;
		}

		public void setRecordDate(long recordDate) {
			this.recordDate = recordDate;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUuid() {
			return uuid;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String get_id() {
			return _id;
		}

		public void set_id(String _id) {
			this._id = _id;
		}
	}
}
