/*
 * Scales raw readings by a division code and converts pounds to kilograms.
 */
package app.convert;

public abstract class WeightConvert {

    /**
     * Codes 1 and 2 divide by 100 and all others by 10, so 1234 with code 1 gives 12.34.
     */
    public static float convertWeight(int division, float value) {
        float temp;
        if (division != 1 && division != 2) {
            temp = (float) (value) / (10);
        } else {
            temp = (float) (value) / (100);
        }
        return temp;
    }

    /**
     * Only code 2 divides by 100; unlike convertWeight, code 1 divides by 10 here.
     */
    public static float convertWeightByDivision(int division, float value) {
        float temp;
        if(division == 2) {
            temp = (float) (value) / (100);
        }else{
            temp = (float) (value) / (10);
        }
        return temp;
    }

    public static float poundsToKg(float pounds) {
        return 0.4535924F * pounds;
    }
}
