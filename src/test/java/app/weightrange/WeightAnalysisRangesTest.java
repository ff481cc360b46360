/*
 * Checks WeightAnalysisRanges without Android. It covers BMI grades whose bounds follow the
 * BodyAnalysisCalculator singleton's enabled flag, the same grades expressed as weights for a 170
 * cm woman, and body-fat grades that change with sex and age.
 */
package app.weightrange;

import com.drarebex.weight.analysis.model.SWeightAnalysisUser;

import org.junit.Test;

import scale.analysis.BodyAnalysisCalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class WeightAnalysisRangesTest {

    private static SWeightAnalysisUser user(boolean male, int age, float height) {
        SWeightAnalysisUser user = new SWeightAnalysisUser();
        user.setMale(male);
        user.setAge(age);
        user.setHeight(height);
        return user;
    }

    /** BMI grades at their bounds, under the standard in use (25/30 when enabled, else 24/28), and as weights for a height. */
    @Test
    public void bmiGradesAndWeightBounds() {
        SWeightAnalysisUser ann = user(false, 30, 170);
        BodyAnalysisCalculator.getInstance().setEnabled(true);
        // Each bound belongs to the higher grade: 18.4 is grade 1 but 18.5 is grade 2, and 25 and
        // 30 begin grades 3 and 4.
        assertEquals(1, WeightAnalysisRanges.rangeForBmi(ann, 18.4f).getState());
        assertEquals(2, WeightAnalysisRanges.rangeForBmi(ann, 18.5f).getState());
        assertEquals(3, WeightAnalysisRanges.rangeForBmi(ann, 25f).getState());
        assertEquals(4, WeightAnalysisRanges.rangeForBmi(ann, 30f).getState());
        // Each weight bound is a BMI times 1.7 m squared (2.89). 18.5, 25 and 30 give 53.5, 72.3
        // and 86.7, and the outer 28.9 and 173.4 are 10 and 60 times it. 72.3 kg sits on the 25
        // bound, so it grades 3.
        assertArrayEquals(new float[]{28.9f, 53.5f, 72.3f, 86.7f, 173.4f}, WeightAnalysisRanges.rangeForScaledBmi(ann, 72.3f).getRangeValues(), 0.001f);
        assertEquals(3, WeightAnalysisRanges.rangeForScaledBmi(ann, 72.3f).getState());
        BodyAnalysisCalculator.getInstance().setEnabled(false);
        assertEquals(3, WeightAnalysisRanges.rangeForBmi(ann, 24f).getState());
        assertEquals(4, WeightAnalysisRanges.rangeForBmi(ann, 28f).getState());
    }

    /** Body-fat grades by sex and age bracket (50 still the younger one). */
    @Test
    public void bodyFatGradesBySexAndAge() {
        assertEquals(3, WeightAnalysisRanges.rangeForBodyFatRate(user(false, 50, 160), 20f).getState());
        assertEquals(2, WeightAnalysisRanges.rangeForBodyFatRate(user(false, 51, 160), 20f).getState());
        assertEquals(3, WeightAnalysisRanges.rangeForBodyFatRate(user(true, 30, 180), 14f).getState());
        assertEquals(1, WeightAnalysisRanges.rangeForBodyFatRate(user(true, 30, 180), 6f).getState());
        assertEquals(4, WeightAnalysisRanges.rangeForBodyFatRate(user(true, 30, 180), 75f).getState());
    }
}
