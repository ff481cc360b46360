/*
 * Walks a ByteSequence forward one byte at a time, from index zero up to the size captured at
 * construction.
 */
package com.google.android.gms.internal.fitness;

import java.util.NoSuchElementException;

final class ByteStringIterator extends ByteIterator {
    private final ByteSequence bytes;
    private int position = 0;
    private final int limit;

    ByteStringIterator(ByteSequence byteSequence) {
        this.bytes = byteSequence;
        // Size is read once here, so the end point of the iteration is fixed when the iterator is
        // created.
        this.limit = byteSequence.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public final byte nextByte() {
        int i = this.position;
        if (i < this.limit) {
            this.position = i + 1;
            return this.bytes.byteAt(i);
        }
        // Reached once every byte has been returned, which follows the Iterator contract.
        throw new NoSuchElementException();
    }
}
