/*
 * Array storage for lock-free queues, addressed by raw Unsafe offsets rather than Java indices. A
 * logical index is masked to the power-of-two capacity and shifted by the reference size plus
 * sparseShift, so slots can be spread apart. 32 reference slots at each end stay unused.
 * Subclasses supply offer, poll, peek, size and isEmpty.
 */
package rx.internal.util.unsafe;

import java.util.Iterator;

import sun.misc.Unsafe;

public abstract class SparseShiftArrayQueue extends BaseQueue {

    protected static final int sparseShift = Integer.getInteger("sparse.shift", 0);
    private static final int refShift;

    protected final Object[] buffer;

    static {
        final int scale;
        final Unsafe unsafe = UnsafeAccess.UNSAFE;
        // refShift turns an index into a byte distance: 2 for 4-byte references, 3 for 8-byte
        // ones, plus sparseShift.
        scale = unsafe.arrayIndexScale(Object[].class);
        if (4 == scale) {
            refShift = 2 + sparseShift;
        } else if (8 == scale) {
            refShift = 3 + sparseShift;
        } else {
            throw new IllegalStateException("Unknown pointer size");
        }

        // Skips 32 reference slots at the array start, which is 32 << 2 = 128 bytes with 4-byte
        // references.
        arrayBase = unsafe.arrayBaseOffset(Object[].class) + (32 << (refShift - sparseShift));
    }

    /**
     * @param capacity the capacity of the buffer
     */
    public SparseShiftArrayQueue(final int capacity) {
        final int actualCapacity = PowerOfTwoUtil.roundToPowerOfTwo(capacity);
        indexMask = actualCapacity - 1;
        // pad data on either end with some empty space to mitigate false sharing
        final Object[] objects = new Object[(actualCapacity << sparseShift) + 64];
        buffer = objects;
    }

    protected final long indexMask;
    private static final long arrayBase;

    protected final long offsetOf(final long index) {
        return computeOffset(index, indexMask);
    }

    /**
     * With capacity 128 and sparseShift 0, index 130 masks to 2 and lands two references past
     * arrayBase, so indices wrap without a modulo.
     */
    protected final long computeOffset(final long index, final long mask) {
        final int shift = refShift;
        return arrayBase + ((index & mask) << shift);
    }

    protected final Object elementAt(final long offset) {
        return loadElementVolatile(buffer, offset);
    }

    protected final Object loadElementVolatile(final Object[] buffer, final long offset) {
        return UnsafeAccess.UNSAFE.getObjectVolatile(buffer, offset);
    }

    protected final void storeElementOrdered(final Object[] buffer, final long offset, final Object value) {
        UnsafeAccess.UNSAFE.putOrderedObject(buffer, offset, value);
    }

    @Override
    public void clear() {
        // Keeps polling until a poll finds nothing and the two indices agree.
        while (poll() != null || !isEmpty())
            ;
    }

    @Override
    public Iterator iterator() {
        throw new UnsupportedOperationException();
    }
}
