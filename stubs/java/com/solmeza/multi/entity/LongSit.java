// Stand-in for the smart band (IDO) vendor SDK (com.solmeza.multi), which no registry serves and whose band
// can't be had: the band's sit-too-long reminder (active hours, interval in
// minutes, the seven days Monday first).
package com.solmeza.multi.entity;

import java.util.Arrays;

public class LongSit implements java.io.Serializable {
    public boolean[] weeks = new boolean[7];
    private int startHour = 9;
    private int startMinute;
    private int endHour = 18;
    private int endMinute;
    private int interval = 60;
    private boolean onOff;

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public void set(int startHour, int startMinute, int endHour, int endMinute, int interval, boolean onOff, boolean[] weeks) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.interval = interval;
        this.onOff = onOff;
        this.weeks = weeks;
    }

    @Override
    public String toString() {
        return "LongSit{" + startHour + ":" + startMinute + "-" + endHour + ":" + endMinute + ", interval=" + interval
                + ", onOff=" + onOff + ", weeks=" + Arrays.toString(weeks) + '}';
    }
}
