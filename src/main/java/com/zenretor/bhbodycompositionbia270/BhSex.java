/*
 * Gives the two sex values; FEMALE has ordinal 0 and MALE ordinal 1.
 */
package com.zenretor.bhbodycompositionbia270;

public enum BhSex {
    FEMALE,
    MALE
}
