package com.cynorel.movinglife.view;

/**
 * Holds a label with its start and end values, both ints.
 */
public class LabelRange {
    public String label;
    public int start;
    public int end;

    public LabelRange(String label, int i, int i2) {
        this.label = label;
        this.start = i;
        this.end = i2;
    }
}
