/*
 * Converts inches to centimetres, rounded to four decimal places.
 */
package app.convert;

public abstract class LengthConvert {
    public static float inchesToCm(float inches) {
        return (float) Math.round(inches * 2.54F * 10000) / 10000f;
    }
}
