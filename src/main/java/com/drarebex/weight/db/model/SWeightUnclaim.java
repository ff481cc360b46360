/*
 * Models one weight reading together with its attribution state, and is built either field by
 * field or through the full constructor. Two extra values are stored as JSON strings, and each has
 * a parsed view. extendData becomes a SWeightUnclaimExtendData: the getter parses it on first use,
 * and setExtendData parses it at once. sensors becomes a list of SWeightSensor and is parsed again
 * on every read. getUnitTransform builds an SWeightUnitTransform once from the weight, the pound
 * value and a division code, then caches it.
 */
package com.drarebex.weight.db.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarebex.weight.utils.SWeightUnitTransform;

import java.util.List;

public class SWeightUnclaim {

  /**
   * Two numbering groups share the state field; within this class getUnitTransform branches only
   * on STATE_AUTO_CLAIM.
   */
  public static final int STATE_NOT_READ_UNCLAIM = 0;  //未读取的未认领
  public static final int STATE_READ_UNCLAIM = 1;      //已读取的未认领
  public static final int STATE_UN_CLAIM =10;          //未认领
  public static final int STATE_AUTO_CLAIM =11;        //自动认领
  public static final int STATE_AUTO_CLAIM_UPLOAD = 12; //自动认领并上传
  public static final int STATE_HAND_CLAIM = 13;       //手动认领
  public static final int STATE_IGNORE_CLAIM = 14;     //忽略未认领
  public static final int STATE_UN_CLAIM_OTHER_USER = 15; //此数据不是自己的

  private Long id;
  private String batchId;
  private String userId;
  private String deviceId;
  private float weight;
  private long timestamp;
  private boolean upload;
  private int state;
  private Long createTime;
  private String extendData;

  /**
   * Parsed view of extendData, kept in step by setExtendData and setWeightExtendData.
   */
  private SWeightUnclaimExtendData unclaimExtendData;

  private String autoClaimUserId;
  private String pin;
  /**
   * Built on the first getUnitTransform call and then reused; later changes to weight, state or
   * extendData do not rebuild it.
   */
  private SWeightUnitTransform weightUnitTransform;
  private String sensors;
  private String reportId;
  private List<SWeightSensor> weightSensors;
  private boolean isRead = false;
  private boolean isNotify = false;
  private boolean isDelete = false;

  /**
   * Assigns raw fields only; extendData and sensors are not parsed here but later, on access.
   */
  public SWeightUnclaim(Long id, String batchId, String userId, String deviceId, float weight, long timestamp, boolean upload, int state, Long createTime, String extendData, String autoClaimUserId, String pin, String sensors, boolean isRead, boolean isNotify, boolean isDelete, String reportId) {
    this.id = id;
    this.batchId = batchId;
    this.userId = userId;
    this.deviceId = deviceId;
    this.weight = weight;
    this.timestamp = timestamp;
    this.upload = upload;
    this.state = state;
    this.createTime = createTime;
    this.extendData = extendData;
    this.autoClaimUserId = autoClaimUserId;
    this.pin = pin;
    this.sensors = sensors;
    this.isRead = isRead;
    this.isNotify = isNotify;
    this.isDelete = isDelete;
    this.reportId  = reportId;
  }

  public SWeightUnclaim() {

  }

  public String getAutoClaimUserId() {
    return autoClaimUserId;
  }

  public String getBatchId() {
    return this.batchId;
  }

  public Long getCreateTime() {
    return this.createTime;
  }

  public String getDeviceId() {
    return this.deviceId;
  }

  public String getExtendData() {
    return this.extendData;
  }

  public Long getId() {
    return this.id;
  }

  public boolean getIsDelete() {
    return this.isDelete;
  }

  public boolean getIsNotify() {
    return this.isNotify;
  }

  public boolean getIsRead() {
    return this.isRead;
  }

  public String getPin() {
    return pin;
  }

  public String getReportId() { return reportId;  }

  public void setIsDelete(boolean d) {
    this.isDelete = d;
  }

  /**
   * Unboxes the argument, so passing null throws NullPointerException.
   */
  public void setIsDelete(Boolean d) {

    this.isDelete = d;
  }

  public String getSensors() {
    return sensors;
  }

  public int getState() {
    return state;
  }

  public long getTimestamp() {
    return timestamp;
  }

  /**
   * Requires parseable extendData, since getWeightExtendData must return non-null here. The
   * division normally comes from getAppDivision (stored minus one), but an auto-claimed record
   * uses the stored value. For example, a stored division of 2 gives code 1, or code 2 when state
   * is STATE_AUTO_CLAIM.
   */
  public SWeightUnitTransform getUnitTransform() {
    if (weightUnitTransform == null) {
      int weightDivision = getWeightExtendData().getAppDivision();

      if (state == STATE_AUTO_CLAIM) {
        weightDivision = getWeightExtendData().getDivision();
      }

      weightUnitTransform = new SWeightUnitTransform(weight, getWeightExtendData().getWeightLb(), SWeightUnitTransform.SWeightDivision.fromCode(weightDivision));
    }

    return weightUnitTransform;
  }

  public boolean getUpload() {
    return this.upload;
  }

  public String getUserId() {
    return this.userId;
  }

  public float getWeight() {
    return this.weight;
  }

  /**
   * Parses extendData only while nothing is cached; a null or empty extendData returns whatever is
   * cached, possibly null.
   */
  public SWeightUnclaimExtendData getWeightExtendData() {
    if (unclaimExtendData == null && !TextUtils.isEmpty(extendData)) {
      unclaimExtendData = new SWeightUnclaimExtendData().parse(extendData);
    }

    return unclaimExtendData;
  }

  /**
   * Re-parses the JSON on every call when sensors is non-null, returning a fresh list each time;
   * otherwise it returns the list last stored.
   */
  public List<SWeightSensor> getWeightSensors() {
    if(sensors != null){
      weightSensors = new Gson().fromJson(sensors, new TypeToken<List<SWeightSensor>>() {
      }.getType());
    }

    return weightSensors;
  }

  public void setAutoClaimUserId(String autoClaimUserId) {
    this.autoClaimUserId = autoClaimUserId;
  }

  public void setBatchId(String batchId) {
    this.batchId = batchId;
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  /**
   * A null or empty string leaves the previously parsed object in place.
   */
  public void setExtendData(String extendData) {
    this.extendData = extendData;
      if (!TextUtils.isEmpty(extendData)) {
          unclaimExtendData = new SWeightUnclaimExtendData().parse(extendData);
      }
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setIsNotify(boolean n) {
    this.isNotify = n;
  }
  public void setIsRead(boolean r) {
    this.isRead = r;
  }

  public void setPin(String pin) {
    this.pin = pin;
  }

  public void setReportId(String reportId) { this.reportId = reportId; }

  /**
   * Parses immediately; a null string yields a null list through Gson.
   */
  public void setSensors(String sensors) {
    this.sensors = sensors;

    weightSensors = new Gson().fromJson(sensors, new TypeToken<List<SWeightSensor>>() {
    }.getType());
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setUpload(boolean upload) {
    this.upload = upload;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setWeight(float weight) {
    this.weight = weight;
  }

  /**
   * Stores plain Gson JSON, not Base64, which matches what SWeightUnclaimExtendData.parse reads
   * back.
   */
  public void setWeightExtendData(SWeightUnclaimExtendData unclaimExtendData) {
    this.unclaimExtendData = unclaimExtendData;
    this.extendData = new Gson().toJson(unclaimExtendData);
  }

  /**
   * A null list clears the parsed list but leaves the sensors string unchanged.
   */
  public void setWeightSensors(List<SWeightSensor> weightSensors) {
    this.weightSensors = weightSensors;
    if(weightSensors != null){
      sensors = new GsonBuilder().create().toJson(weightSensors);
    }
  }

  @Override
  public String toString() {
    return "SWeightUnclaim{" +
        "id=" + id +
        ", batchId='" + batchId + '\'' +
        ", userId='" + userId + '\'' +
        ", deviceId='" + deviceId + '\'' +
        ", weight=" + weight +
        ", timestamp=" + timestamp +
        ", upload=" + upload +
        ", state=" + state +
        ", createTime=" + createTime +
        ", extendData='" + extendData + '\'' +
        ", unclaimExtendData=" + unclaimExtendData +
        ", autoClaimUserId='" + autoClaimUserId + '\'' +
        ", pin='" + pin + '\'' +
        ", weightUnitTransform=" + weightUnitTransform +
        ", sensors='" + sensors + '\'' +
            ", weightSensors=" + weightSensors +
            ", isRead=" + isRead +
        '}';
  }
}
