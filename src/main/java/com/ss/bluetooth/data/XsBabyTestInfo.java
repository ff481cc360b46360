/*
 * Plain reading record with public fields, filled field by field and printed in full by toString.
 */
package com.ss.bluetooth.data;

public class XsBabyTestInfo {
    public double gram;//体重
    public String display;//"2.67"平台实际显示数值
    public int unit;//重量单位
    public boolean overload;//是否超载
    public boolean stable;//是否稳定
    /**
     * userId is a primitive int, so a reading where it was never set reports 0.
     */
    public int userId;//用户ID
    public int height;//身高

    @Override
    public String toString() {
        return "XsBabyTestInfo{" +
                "gram=" + gram +
                ", display='" + display + '\'' +
                ", unit=" + unit +
                ", overload=" + overload +
                ", stable=" + stable +
                ", userId=" + userId +
                ", height=" + height +
                '}';
    }
}
