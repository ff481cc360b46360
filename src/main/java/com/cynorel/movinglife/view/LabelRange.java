/*
 * Holds a text label together with integer start and end positions, all public and mutable, set by
 * the constructor.
 */
package com.cynorel.movinglife.view;

public class LabelRange {
    public String label;
    public int start;
    public int end;

    public LabelRange(String label, int start, int end) {
        this.label = label;
        this.start = start;
        this.end = end;
    }
}
