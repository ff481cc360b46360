/*
 * Adds the producer index field plus its Unsafe field offset, which SpscQueue uses for volatile
 * and ordered access.
 */
package rx.internal.util.unsafe;

abstract class ProducerIndexedBase extends LookaheadQueueBase {

    protected static final long producerIndexOffset;

    static {
        producerIndexOffset = UnsafeAccess.addressOf(ProducerIndexedBase.class, "producerIndex");
    }

    protected long producerIndex;

    public ProducerIndexedBase(int capacity) {
        super(capacity);
    }
}
