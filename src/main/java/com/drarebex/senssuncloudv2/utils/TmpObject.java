package com.drarebex.senssuncloudv2.utils;

/**
 * One sensor type to download (e.g. "301" systolic pressure) and the page GetDataDown has reached.
 */
public class TmpObject {
    private final String sensorType;
    private int pageIndex = 1;

    public TmpObject(String sensorType) {
        this.sensorType = sensorType;
    }

    public String getSensorType() {
        return sensorType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void nextPage() {
        pageIndex++;
    }
}
