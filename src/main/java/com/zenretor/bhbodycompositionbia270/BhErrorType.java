/*
 * Lists error kinds: NONE, bad personal inputs such as age or sex, and impedance errors per body
 * segment.
 */
package com.zenretor.bhbodycompositionbia270;

public enum BhErrorType {
    NONE,
    AGE,
    HEIGHT,
    WEIGHT,
    SEX,
    PEOPLE_TYPE,
    IMPEDANCE_TWO_LEGS,
    IMPEDANCE_TWO_ARMS,
    IMPEDANCE_LEFT_BODY,
    IMPEDANCE_LEFT_ARM,
    IMPEDANCE_RIGHT_ARM,
    IMPEDANCE_LEFT_LEG,
    IMPEDANCE_RIGHT_LEG,
    IMPEDANCE_TRUNK
}
