package com.drarebex.circumference.db.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SCircumferenceTest {

    private static int level(float ratio) {
        SCircumference c = new SCircumference();
        c.setWaistHipRatioRangeValue("[0.6,0.8,0.9,1.0]");
        c.setWaistHipRatio(ratio);
        return c.getWaistHipRatioRange().getState();
    }

    /** The report's waist-hip level: below the lower limit, within both limits (inclusive), above the upper one. */
    @Test
    public void waistHipRatioLevelFollowsTheStoredRange() {
        assertEquals(1, level(0.79f));
        assertEquals(2, level(0.8f));
        assertEquals(2, level(0.9f));
        assertEquals(3, level(0.91f));
    }
}
