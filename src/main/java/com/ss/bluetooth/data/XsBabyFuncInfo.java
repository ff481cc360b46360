/*
 * Bundles eight public boolean flags, all filled by one positional constructor and writable
 * afterwards.
 */
package com.ss.bluetooth.data;

public class XsBabyFuncInfo {
    public boolean adult;
    public boolean autoLock;
    public boolean syncData;
    public boolean user;
    public boolean height;
    public boolean history;
    public boolean unit;
    public boolean syncTime;

    /**
     * Every argument is a boolean and they are matched by position, so swapping two at a call site
     * still compiles; keep the order adult, autoLock, syncData, user, height, history, unit,
     * syncTime.
     */
    public XsBabyFuncInfo(boolean adult, boolean autoLock, boolean syncData, boolean user, boolean height, boolean history, boolean unit, boolean syncTime) {
        this.adult = adult;
        this.autoLock = autoLock;
        this.syncData = syncData;
        this.user = user;
        this.height = height;
        this.history = history;
        this.unit = unit;
        this.syncTime = syncTime;
    }

    @Override
    public String toString() {
        return "XsBabyFuncInfo{" +
                "adult=" + adult +
                ", autoLock=" + autoLock +
                ", syncData=" + syncData +
                ", user=" + user +
                ", height=" + height +
                ", history=" + history +
                ", unit=" + unit +
                ", syncTime=" + syncTime +
                '}';
    }
}
