/*
 * Carries one weighing result together with its body-composition values (XsBodyProInfo) and their
 * standard values, plus flags and counters that describe the reading. Every field goes through
 * plain accessors, and state is inherited from IData, not declared here. onlyWeight, algType and
 * pregnant are public and also have accessors, so they can be changed either way.
 */
package com.ss.bluetooth.data;

public class XsBodyFatProTestInfo extends IData{
    /**
     * Set explicitly to 0, which is the same as the double default; a reading whose weight was
     * never set reports 0.0.
     */
    private double gram = 0;//重量
    private String display ;//"2.67"平台实际显示数值
    private int unit;//重量单位
    private boolean overload;//是否超载
    private boolean stable;//是否稳定
    private int diffTime;
    private int userId;
    /**
     * timestamp is a double, not a long, so whole-number time values print with a decimal point in
     * toString.
     */
    private double timestamp;
    public int onlyWeight;//是否只有体重
    public int algType;//身体成分算法类型
    private int mapping;
    private int div;
    /**
     * bodyInfo and bodyStandard stay null until set, so callers must check them before reading
     * nested values.
     */
    private XsBodyProInfo bodyInfo;//身体成份测量数据组
    private XsBodyProStandarInfo bodyStandard;//身体成份标准值数据
    public int pregnant;//孕妇模式
    private int small;

    public int getAlgType() {
        return algType;
    }

    public XsBodyProInfo getBodyInfo() {
        return bodyInfo;
    }

    public XsBodyProStandarInfo getBodyStandard() {
        return bodyStandard;
    }

    public int getDiffTime() {
        return diffTime;
    }

    public String getDisplay() {
        return display;
    }

    public int getDiv() {
        return div;
    }

    public double getGram() {
        return gram;
    }

    public int getMapping() {
        return mapping;
    }

    public int getOnlyWeight() {
        return onlyWeight;
    }

    public int getPregnant() {
        return pregnant;
    }

    public int getSmall() {
        return small;
    }

    /**
     * Reads the state field inherited from IData, the same field that setState writes.
     */
    public int getState() {
        return state;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public int getUnit() {
        return unit;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isOverload() {
        return overload;
    }

    public boolean isStable() {
        return stable;
    }

    public void setAlgType(int algType) {
        this.algType = algType;
    }

    public void setBodyInfo(XsBodyProInfo bodyInfo) {
        this.bodyInfo = bodyInfo;
    }

    public void setBodyStandard(XsBodyProStandarInfo bodyStandard) {
        this.bodyStandard = bodyStandard;
    }

    public void setDiffTime(int diffTime) {
        this.diffTime = diffTime;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setDiv(int div) {
        this.div = div;
    }

    public void setGram(double gram) {
        this.gram = gram;
    }

    public void setMapping(int mapping) {
        this.mapping = mapping;
    }

    public void setOnlyWeight(int onlyWeight) {
        this.onlyWeight = onlyWeight;
    }

    public void setOverload(boolean overload) {
        this.overload = overload;
    }

    public void setPregnant(int pregnant) {
        this.pregnant = pregnant;
    }

    public void setSmall(int small) {
        this.small = small;
    }

    public void setStable(boolean stable) {
        this.stable = stable;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Nested bodyInfo and bodyStandard are appended through their own toString, and a null one
        // appears as the text null.
        return "XsBodyFatProTestInfo{" + "gram=" + gram + ", display='" + display + '\'' + ", unit=" + unit + ", overload=" + overload + ", stable=" + stable + ", diffTime=" + diffTime + ", userId=" + userId + ", timestamp=" + timestamp + ", mapping=" + mapping + ", div=" + div + ", bodyInfo=" + bodyInfo + ", bodyStandard=" + bodyStandard + ", state=" + state + '}';
    }
}
