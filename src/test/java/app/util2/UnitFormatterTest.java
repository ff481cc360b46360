/*
 * Checks UnitFormatter's text against the static FormatConfig fields, setting displayMode and unit
 * directly and restoring both after each test.
 */
package app.util2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The units job's display rules: the unit setting picks kg, lb or st:lb, and cm or feet and inches. */
@RunWith(RobolectricTestRunner.class)
public class UnitFormatterTest {

    /**
     * FormatConfig is static state, so it is put back to metric (0 and 0) after each test for
     * whatever runs next.
     */
    @After
    public void metric() {
        FormatConfig.displayMode = 0;
        FormatConfig.unit = 0;
    }

    @Test
    public void weightAndHeightFollowTheUnitSetting() {
        assertEquals("60.0kg", UnitFormatter.formatWeightDefault(60f));
        assertEquals("170 cm", UnitFormatter.formatFeetInches("170"));
        FormatConfig.displayMode = 1;
        assertEquals("132.2lb", UnitFormatter.formatWeightDefault(60f));
        FormatConfig.displayMode = 2;
        // 60 kg shows as 132.2 lb; in stones that is 9 st (126 lb) plus 6.2 lb.
        assertEquals("9st6.2lb", UnitFormatter.formatWeightDefault(60f));
        // Text that is not a number comes back unchanged.
        assertEquals("abc", UnitFormatter.formatStringWithUnits("abc", "kg", "lb", "st"));
        FormatConfig.unit = 1;
        assertEquals("5ft7.0in", UnitFormatter.formatFeetInches("170"));
        // 182.9 cm is 72.0 in, exactly 6 ft, so it shows as 6'0.0".
        assertEquals("6'0.0\"", UnitFormatter.formatFeetInchesWithUnits("182.9", "cm", "'", "\""));
    }
}
