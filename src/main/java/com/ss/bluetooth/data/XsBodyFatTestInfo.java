/*
 * Carries one weighing result together with XsBodyInfo body-composition values and their standard
 * values, plus reading flags such as overload and stable and counters such as step and diffTime.
 * Most fields are public and also have accessors, so they can be set either way. state is
 * inherited from IData. Unlike the Pro variant, it uses XsBodyInfo and has step where that class
 * has timestamp and mapping.
 */
package com.ss.bluetooth.data;

public class XsBodyFatTestInfo extends IData {
    public double gram;//体重
    public String display;//"2.67"平台实际显示数值
    public int unit;//重量单位
    public boolean overload;//是否超载
    public boolean stable;//是否稳定
    public int diffTime;
    /**
     * userId is the only private field, so code outside this class must use getUserId and
     * setUserId to reach it.
     */
    private int userId;
    public int step;
    public int onlyWeight;//是否只有体重
    public int algType;//身体成分算法类型
    /**
     * The nested bodyInfo and bodyStandard objects stay null until assigned, so readers of nested
     * values must check them first.
     */
    public XsBodyInfo bodyInfo;//身体成份测量数据组
    public XsBodyStandarInfo bodyStandard;//身体成份标准值数据
    public int pregnant;//孕妇模式
    public int div;
    public int small;

    public int getAlgType() {
        return algType;
    }

    public XsBodyInfo getBodyInfo() {
        return bodyInfo;
    }

    public XsBodyStandarInfo getBodyStandard() {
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
     * Returns the inherited IData state, the same field that setState writes.
     */
    public int getState() {
        return state;
    }

    public int getStep() {
        return step;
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

    public void setBodyInfo(XsBodyInfo bodyInfo) {
        this.bodyInfo = bodyInfo;
    }

    public void setBodyStandard(XsBodyStandarInfo bodyStandard) {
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

    public void setStep(int step) {
        this.step = step;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The nested objects print through their own toString, and a null one shows as the text
        // null.
        return "XsBodyFatTestInfo{" + "gram=" + gram + ", display='" + display + '\'' + ", unit=" + unit + ", overload=" + overload + ", stable=" + stable + ", diffTime=" + diffTime + ", div=" + div + ", small=" + small + ", userId=" + userId + ", algType=" + algType + ", step=" + step + ", bodyInfo=" + bodyInfo + ", bodyStandard=" + bodyStandard + '}';
    }
}
