/*
 * Deprecated holder of four ints whose field names match the @SerializedName keys g, a, h and s
 * used by SWeightExtendData, so Gson maps the same JSON keys onto either class.
 */
package com.drarebex.weight.db.model;

@Deprecated
public class SWeightUserEncrypt {

  /**
   * 年龄
   */
  private int a;

  /**
   * 性别
   */
  private int g;

  /**
   * 身高
   */
  private int h;

  /**
   * 活动水平
   */
  private int s;

  public int getA() {
    return a;
  }

  public int getG() {
    return g;
  }

  public int getH() {
    return h;
  }

  public int getS() {
    return s;
  }

  public void setA(int a) {
    this.a = a;
  }

  public void setG(int g) {
    this.g = g;
  }

  public void setH(int h) {
    this.h = h;
  }

  public void setS(int s) {
    this.s = s;
  }

  /**
   * Lists g before a, unlike the declaration order.
   */
  @Override
  public String toString() {
    return "SWeightUserEncrypt{" +
        "g=" + g +
        ", a=" + a +
        ", h=" + h +
        ", s=" + s +
        '}';
  }
}
