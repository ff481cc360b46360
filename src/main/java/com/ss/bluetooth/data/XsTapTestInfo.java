/*
 * Holds one reading as a length string, an int unit code and a lock flag, with plain getters and
 * setters and a toString for logging.
 */
package com.ss.bluetooth.data;

public class XsTapTestInfo {
    /**
     * The length is kept as text, with no parsing or validation here. A null or non-numeric value
     * passes through unchanged, so callers must parse it themselves.
     */
    private String length;
    private int unit;
    private boolean lockTag;

    public XsTapTestInfo(String length, int unit, boolean lockTag) {
        this.length = length;
        this.unit = unit;
        this.lockTag = lockTag;
    }

    public String getLength() {
        return length;
    }

    public int getUnit() {
        return unit;
    }

    public boolean isLockTag() {
        return lockTag;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setLockTag(boolean lockTag) {
        this.lockTag = lockTag;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "XsTapTestInfo{" +
                "length='" + length + '\'' +
                ", unit=" + unit +
                ", lockTag=" + lockTag +
                '}';
    }
}
