/*
 * Holds the per-measurement user profile and algorithm details that travel with a weight reading,
 * and moves them two ways: as an Android Parcel and as a text string. The Parcel path writes and
 * reads the fields in one fixed order, and CREATOR rebuilds an instance through the protected
 * constructor. The text path runs Gson over the object and then Base64Helper on the result. parse
 * reverses that to make a new instance. Some fields map to short JSON keys through
 * @SerializedName, and the rest use their Java field names.
 */
package com.drarebex.weight.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import app.weight.convert.Base64Helper;
import com.google.gson.annotations.SerializedName;

public class SWeightExtendData implements Parcelable {

  public static final int FEMALE = 0;
  public static final int MALE = 1;

  /**
   * 性别
   */
  @SerializedName("g")
  private int sex;

  /**
   * 年龄
   */
  @SerializedName("a")
  private int age;

  /**
   * 身高
   */
  @SerializedName("h")
  private int height;

  /**
   * 活动水平
   */
  @SerializedName("s")
  private int activity;

  /**
   * Starts as a non-null empty string, unlike firmware, which stays null until it is set.
   */
  @SerializedName("algV")
  private String algVersion = "";

  @SerializedName("lb")
  private float weightLB;

  private int algType;

  private String impedancesOrg = "";

  /**
   * 是否是孕妇模式
   */
  private int pregnant;


  /**
   * 精简体重模式
   */

  private int onlyWeight;
  /**
   * 固件版本
   */
  private String firmware;

  public SWeightExtendData() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; any field added or moved must
   * change both methods at the same position, or later values are read into the wrong fields.
   */
  protected SWeightExtendData(Parcel in) {
    sex = in.readInt();
    age = in.readInt();
    height = in.readInt();
    activity = in.readInt();
    algVersion = in.readString();
    weightLB = in.readFloat();
    algType = in.readInt();
    impedancesOrg = in.readString();
    pregnant = in.readInt();
    onlyWeight = in.readInt();
    firmware = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(sex);
    parcel.writeInt(age);
    parcel.writeInt(height);
    parcel.writeInt(activity);
    parcel.writeString(algVersion);
    parcel.writeFloat(weightLB);
    parcel.writeInt(algType);
    parcel.writeString(impedancesOrg);
    parcel.writeInt(pregnant);
    parcel.writeInt(onlyWeight);
    parcel.writeString(firmware);
  }

  public int getActivity() {
    return activity;
  }

  public int getAge() {
    return age;
  }

  public int getAlgType() {
    return algType;
  }

  public String getAlgVersion() {
    return algVersion;
  }

  public String getFirmware() {
    return firmware;
  }

  public int getHeight() {
    return height;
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

  public int getSex() {
    return sex;
  }

  public float getWeightLB() {
    return weightLB;
  }

  /**
   * Decodes with Base64Helper first and then maps the JSON onto a brand-new object of the runtime
   * class, so a subclass parses into itself; this instance is not modified, and the caller must
   * use the returned object.
   */
  public SWeightExtendData parse(String data) {
    return new Gson().fromJson(Base64Helper.decodeBase64Repeated(data), this.getClass());
  }

  public void setActivity(int activity) {
    this.activity = activity;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public void setAlgType(int algType) {
    this.algType = algType;
  }


  /**
   * Unlike the other setters, this one returns this, so calls can be chained.
   */
  public SWeightExtendData setAlgVersion(String algVersion) {
    this.algVersion = algVersion;
    return this;
  }

  public void setFirmware(String firmware) {
    this.firmware = firmware;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setImpedancesOrg(String impedancesOrg) {
    this.impedancesOrg = impedancesOrg;
  }

  public void setOnlyWeight(int onlyWeight) {
    this.onlyWeight = onlyWeight;
  }

  public void setPregnant(int pregnant) {
    this.pregnant = pregnant;
  }

  public void setSex(int sex) {
    this.sex = sex;
  }

  public void setWeightLB(float weightLB) {
    this.weightLB = weightLB;
  }

  /**
   * Despite the name, the result is the Gson JSON passed through Base64Helper encoding, not plain
   * JSON; parse is the matching reader.
   */
  public String toJson() {
    return Base64Helper.encodeBase64Repeated(new Gson().toJson(this));
  }

  @Override
  public String toString() {
    return "SWeightExtendData{" +
        "sex=" + sex +
        ", age=" + age +
        ", height=" + height +
        ", activity=" + activity +
        ", algVersion='" + algVersion + '\'' +
        ", weightLB=" + weightLB +
        ", algType=" + algType +
        ", impedancesOrg='" + impedancesOrg + '\'' +
        ", pregnant=" + pregnant +
        ", onlyWeight=" + onlyWeight +
        ", firmware='" + firmware + '\'' +
        '}';
  }


  /**
   * Android uses this to unparcel instances; it delegates to the protected Parcel constructor.
   */
  public static final Parcelable.Creator<SWeightExtendData> CREATOR = new Parcelable.Creator<SWeightExtendData>() {
    @Override
    public SWeightExtendData createFromParcel(Parcel in) {
      return new SWeightExtendData(in);
    }

    @Override
    public SWeightExtendData[] newArray(int size) {
      return new SWeightExtendData[size];
    }
  };
}
