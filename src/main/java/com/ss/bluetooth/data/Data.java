/*
 * Mutable holder that pairs a list of user records with a list of body-composition records, a list
 * of long time values and one int time; the setters store the given list references directly, so
 * later changes to a passed list show through the getters.
 */
package com.ss.bluetooth.data;

import java.util.List;

public class Data {
    private List<XsUserInfo> infoMemory;
    private List<XsBodyProInfo> memory;
    private int time;
    private List<Long> timeMemory;

    public List<XsUserInfo> getInfoMemory() {
        return infoMemory;
    }

    public List<XsBodyProInfo> getMemory() {
        return memory;
    }

    public int getTime() {
        return time;
    }

    public List<Long> getTimeMemory() {
        return timeMemory;
    }

    public void setInfoMemory(List<XsUserInfo> infoMemory) {
        this.infoMemory = infoMemory;
    }

    public void setMemory(List<XsBodyProInfo> memory) {
        this.memory = memory;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTimeMemory(List<Long> timeMemory) {
        this.timeMemory = timeMemory;
    }
}
