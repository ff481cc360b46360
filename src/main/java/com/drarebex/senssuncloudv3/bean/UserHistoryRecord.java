package com.drarebex.senssuncloudv3.bean;

/**
 * Download progress of one record type from the cloud: the pages fetched so far and whether the
 * type is complete. Saved as JSON between runs.
 */
public class UserHistoryRecord {
    private String sensorType;
    private int pageIndex;
    private boolean finish;

    public UserHistoryRecord(String sensorType, int pageIndex, boolean finish) {
        this.sensorType = sensorType;
        this.pageIndex = pageIndex;
        this.finish = finish;
    }

    public String getSensorType() {
        return sensorType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** One more page was fetched. */
    public void add() {
        pageIndex++;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
