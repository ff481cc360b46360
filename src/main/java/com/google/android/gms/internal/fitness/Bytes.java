/*
 * Holds shared charset and empty-value constants, plus a hash that multiplies by 31 as it runs
 * over a byte range.
 */
package com.google.android.gms.internal.fitness;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class Bytes {
    static final Charset UTF_8;
    private static final Charset ISO_8859_1;
    public static final byte[] EMPTY_BYTES;
    private static final ByteBuffer EMPTY_BUFFER;
    private static final ByteReader EMPTY_STREAM;

    static {
        ISO_8859_1 = Charset.forName("ISO-8859-1");
        UTF_8 = Charset.forName("UTF-8");
        EMPTY_BYTES = new byte[0];
        EMPTY_BUFFER = ByteBuffer.wrap(EMPTY_BYTES);
        // The empty reader reads the shared empty array, with offset zero and length zero.
        EMPTY_STREAM = ByteReader.newInstance(EMPTY_BYTES, 0, EMPTY_BYTES.length, false);
    }

    /**
     * Folds each signed byte into seed: with seed 1 and bytes {2,3}, (1*31+2)*31+3 gives 1026. A
     * byte of 0xFF adds -1, and int overflow wraps.
     */
    static int hash(int seed, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            seed = (seed * 31) + bytes[i];
        }
        return seed;
    }
}
