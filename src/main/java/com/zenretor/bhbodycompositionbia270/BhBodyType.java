/*
 * Lists nine body-type categories, declared from THIN to STANDARD_MUSCLE.
 */
package com.zenretor.bhbodycompositionbia270;

public enum BhBodyType {
    THIN ,
    THIN_MUSCLE,
    MUSCULAR,
    OBESE_FAT,
    FAT_MUSCLE,
    MUSCLE_FAT,
    LACK_EXERCISE ,
    STANDARD,
    STANDARD_MUSCLE
}
