/*
 * Byte sequence that views a window of a shared array, starting at the offset and running for
 * length bytes.
 */
package com.google.android.gms.internal.fitness;

final class LiteralByteString extends ByteArraySequence {
    private final int offset;
    private final int length;

    LiteralByteString(byte[] bArr, int i, int i2) {
        super(bArr);
        // Checks that offset through offset+length stays inside the array before the two values
        // are stored.
        ByteSequence.checkRange(i, i + i2, bArr.length);
        this.offset = i;
        this.length = i2;
    }

    @Override
    protected final int getOffsetIntoBytes() {
        return this.offset;
    }

    @Override
    final byte byteAt(int i) {
        // The index is relative to the window: with offset 4, byteAt(0) reads bytes[4].
        return this.bytes[this.offset + i];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
