/*
 * Extends ByteSequence with an abstract check that takes another sequence, a start and a size.
 */
package com.google.android.gms.internal.fitness;

abstract class ByteStringComparison extends ByteSequence {
    abstract boolean equalsRange(ByteSequence byteSequence, int start, int size);
}
