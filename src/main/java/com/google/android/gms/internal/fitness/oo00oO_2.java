package com.google.android.gms.internal.fitness;

/**
 * Base class for readers of encoded message bytes.
 */
public abstract class oo00oO_2
{

    private int OooO00o = 100;

    private int OooO0O0 = Integer.MAX_VALUE;

    private boolean OooO0OO = false;

    oo00oO_2()
    {
    }

    /**
     * Creates a reader over the first {@code len} bytes of {@code buf}.
     *
     * @param buf The buffer to create the reader for.
     * @param off Not used; reading always starts at index 0.
     * @param len The number of bytes the reader may access.
     * @param strictMode Not used.
     */
    static oo00oO_2 OooO00o(byte[] buf, int off, int len,
                                     boolean strictMode)
    {
        final oo00oO_2 result = new o0oOOo_2(buf, 0, len, false);
        try {
            // Sets the readable window to len bytes before the reader is returned. A checked
            // o0O000 from that call is rethrown as IllegalArgumentException, so callers need not
            // declare it.
            result.OooO0OO(len);
        } catch (o0O000 ex) {
            throw new IllegalArgumentException(ex);
        }
        return result;
    }

    public abstract int OooO0OO(int byteLimit) throws o0O000;

    public abstract int OooO0O0();


}
