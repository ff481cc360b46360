/*
 * Reader over a slice of a byte array that tracks position and a nested read limit. Positions are
 * array indices, and OooO0O0 measures bytes consumed from the slice start. OooO0OO sets a new
 * limit relative to that count and shrinks the readable end, storing the hidden tail in OooO0oO.
 * Each later call first restores that tail, so limits can be narrowed and then replaced.
 */
package com.google.android.gms.internal.fitness;

final class o0oOOo_2 extends oo00oO_2 {
  private final boolean OooO0o0;

  /**
   * The array is held by reference and not copied.
   */
  private final byte[] OooO0Oo;

  /**
   * This field is the current read index in the array.
   */
  private int OooO0oo;

  /**
   * This field is the exclusive end of the readable region, which is moved down while a limit
   * hides bytes.
   */
  private int OooO0o;

  /**
   * This field is the limit in bytes counted from the slice start, and Integer.MAX_VALUE means no
   * limit.
   */
  private int OooOO0 = Integer.MAX_VALUE;

  /**
   * This field is the slice start offset, and it never changes.
   */
  private int OooO;

  /**
   * This field counts the bytes cut off the end by the current limit.
   */
  private int OooO0oO;

  o0oOOo_2(byte[] buffer, int off, int len, boolean enableAliasing) {
    super();
    OooO0Oo = buffer;
    OooO0o = off + len;
    OooO0oo = off;
    OooO = off;
    OooO0o0 = enableAliasing;
  }

  @Override
  public final int OooO0O0() {
    return OooO0oo - OooO;
  }

  // Narrows the readable range to byteLimit more bytes and returns the previous limit.
  @Override
  public final int OooO0OO(int byteLimit) throws o0O000 {
    // The size is checked before being added, so a negative value cannot move the limit backwards.
    if (byteLimit < 0) throw new o0O000("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    // The limit becomes absolute. For example, with 2 bytes read and a size of 5, the limit is 7.
    byteLimit += OooO0O0();
    int oldLimit = OooOO0;
    // A nested limit may not reach past the enclosing one.
    if (byteLimit > oldLimit) {
      throw new o0O000("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }
    OooOO0 = byteLimit;
    // The tail hidden by any earlier limit is restored before the new one is applied.
    OooO0o += OooO0oO;
    int bufferSize = OooO0o - OooO;
    // For example, with off 0, len 10 and a limit of 7, bufferSize is 10, so 3 bytes are hidden
    // and the end becomes 7. If the buffer is already within the limit, nothing is hidden.
    if (bufferSize > byteLimit) {
      OooO0oO = bufferSize - byteLimit;
      OooO0o -= OooO0oO;
    } else {
      OooO0oO = 0;
    }
    // Callers keep this value so the outer limit can be put back after the nested read.
    return oldLimit;
  }
}
