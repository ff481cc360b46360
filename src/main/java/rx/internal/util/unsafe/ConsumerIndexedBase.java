/*
 * Adds the consumer index field plus its Unsafe field offset, which SpscQueue uses for volatile
 * and ordered access.
 */
package rx.internal.util.unsafe;

abstract class ConsumerIndexedBase extends PaddedQueueBase {

    protected static final long consumerIndexOffset;

    static {
        consumerIndexOffset = UnsafeAccess.addressOf(ConsumerIndexedBase.class, "consumerIndex");
    }

    protected long consumerIndex;

    public ConsumerIndexedBase(int capacity) {
        super(capacity);
    }
}
