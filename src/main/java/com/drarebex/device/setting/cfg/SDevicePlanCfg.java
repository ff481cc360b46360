/*
 * Describes one user's plan as public mutable fields: a start and end time, plus a start value, a
 * target, a time and a current value for weight and for fat. equals and hashCode cover all eleven
 * fields. If a field changes after the object is placed in a hash collection, its hash changes
 * too, so it may no longer be found there.
 */
package com.drarebex.device.setting.cfg;

import java.util.Objects;

public class SDevicePlanCfg {

  public String userId;

  public long startTime;

  public long endTime;

  public float weightStart;

  public float weightTarget;

  public long weightTime;

  public float weight;

  public float fatStart;

  public float fatTarget;

  public long fatTime;

  public float fat;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SDevicePlanCfg that = (SDevicePlanCfg) o;
    // Floats are compared with Float.compare rather than ==, so NaN equals NaN and 0.0f differs
    // from -0.0f. This matches Float.hashCode and keeps equals consistent with hashCode.
    return startTime == that.startTime &&
        endTime == that.endTime &&
        Float.compare(that.weightStart, weightStart) == 0 &&
        Float.compare(that.weightTarget, weightTarget) == 0 &&
        weightTime == that.weightTime &&
        Float.compare(that.weight, weight) == 0 &&
        Float.compare(that.fatStart, fatStart) == 0 &&
        Float.compare(that.fatTarget, fatTarget) == 0 &&
        fatTime == that.fatTime &&
        Float.compare(that.fat, fat) == 0 &&
        Objects.equals(userId, that.userId);
  }

  @Override
  public int hashCode() {
    // Objects.hashCode gives 0 for a null userId, matching Objects.equals treating two nulls as
    // equal. Each later field folds in as result * 31 + its hash, with int overflow wrapping
    // silently. For example, a null userId and startTime 1 give 0 * 31 + 1 = 1 before endTime is
    // added.
    int result = Objects.hashCode(userId);
    result = result * 31 + Long.hashCode(startTime);
    result = result * 31 + Long.hashCode(endTime);
    result = result * 31 + Float.hashCode(weightStart);
    result = result * 31 + Float.hashCode(weightTarget);
    result = result * 31 + Long.hashCode(weightTime);
    result = result * 31 + Float.hashCode(weight);
    result = result * 31 + Float.hashCode(fatStart);
    result = result * 31 + Float.hashCode(fatTarget);
    result = result * 31 + Long.hashCode(fatTime);
    result = result * 31 + Float.hashCode(fat);
    return result;
  }

  @Override
  public String toString() {
    return "SDevicePlanCfg{" +
        "userId='" + userId + '\'' +
        ", startTime=" + startTime +
        ", endTime=" + endTime +
        ", weightStart=" + weightStart +
        ", weightTarget=" + weightTarget +
        ", weightTime=" + weightTime +
        ", weight=" + weight +
        ", fatStart=" + fatStart +
        ", fatTarget=" + fatTarget +
        ", fatTime=" + fatTime +
        ", fat=" + fat +
        '}';
  }
}
