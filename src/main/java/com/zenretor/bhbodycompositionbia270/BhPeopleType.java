/*
 * Distinguishes normal people from athletes as two enum constants.
 */
package com.zenretor.bhbodycompositionbia270;

public enum BhPeopleType {
    NORMAL,
    ATHLETE
}
