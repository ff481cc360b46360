/*
 * Base byte iterator: next() boxes nextByte() into a Byte, and remove() always throws.
 */
package com.google.android.gms.internal.fitness;

abstract class ByteIterator implements ByteIterator2 {
    @Override
    public Object next() {
        return Byte.valueOf(nextByte());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
