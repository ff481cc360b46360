/*
 * Length units for height values: centimetres or inches.
 */
package drarebex.blelib.model;

public enum  BleLengthUnit {
    CM,
    IN
}
