/*
 * Checks kg-to-lb and st:lb conversion at a scale's division for both formulas, then lb back to kg
 * and division lookup by code.
 */
package com.drarebex.weight.utils;

import com.drarebex.weight.utils.SWeightUnitTransform.SWeightDivision;
import com.drarebex.weight.utils.SWeightUnitTransform.SWeightFormula;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SWeightUnitTransformTest {

    /** kg shown at the scale's division, its lb (app and device formulas) and st:lb, and lb back to kg. */
    @Test
    public void convertsAtTheScalesDivision() {
        SWeightUnitTransform t = new SWeightUnitTransform(70.26f, SWeightDivision.WEIGHT_DIVISION_50);
        // 70.26 kg at this division comes back as 70.25.
        assertEquals(70.25f, t.getRoundedWeight(), 0.0001f);
        // 70.25 kg × 2.20462 ≈ 154.87 lb, shown as 154.9. That is 11 st (154 lb) plus 0.9 lb.
        assertEquals(154.9f, t.getUnitWeight(), 0.0001f);
        assertEquals(11, t.getStValue().stone);
        assertEquals(0.9f, t.getStValue().pound, 0.0001f);
        SWeightUnitTransform device = new SWeightUnitTransform(70f, SWeightDivision.WEIGHT_DIVISION_100, SWeightFormula.Device);
        assertEquals(70f, device.getRoundedWeight(), 0.0001f);
        // The device formula gives 154.4 lb for 70 kg, where plain conversion (70 × 2.20462 ≈
        // 154.32) would round to 154.3.
        assertEquals(154.4f, device.getUnitWeight(), 0.0001f);
        // A pound value passed in is returned as the unit weight unchanged.
        assertEquals(150.5f, new SWeightUnitTransform(68.3f, 150.5f, SWeightDivision.WEIGHT_DIVISION_10).getUnitWeight(), 0.0001f);
        assertEquals(70.0f, SWeightUnitTransform.lbToKgDivision(154.4f, SWeightDivision.WEIGHT_DIVISION_100), 0.0001f);
        assertEquals(SWeightDivision.WEIGHT_DIVISION_100, SWeightDivision.fromCode(9));
    }
}
