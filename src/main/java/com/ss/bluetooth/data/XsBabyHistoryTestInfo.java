package com.ss.bluetooth.data;

/**
 * One stored baby-scale reading (U_BB_WEIGHT_HISTORY).
 */
public class XsBabyHistoryTestInfo {
    public String date;//测量日期
    public double gram;//体重
    public int height;//身高

    @Override
    public String toString() {
        return "XsBabyHistoryTestInfo{" + "date='" + date + '\'' + ", gram=" + gram + ", height=" + height + '}';
    }
}
