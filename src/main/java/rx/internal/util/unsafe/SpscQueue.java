/*
 * Bounded queue for one producer thread calling offer and one consumer thread calling poll and
 * peek, with no locks. A slot's null or non-null state is the handshake: the producer fills only
 * empty slots and the consumer empties only full ones. Each side then advances its own index with
 * an ordered store, and size and isEmpty read both indices.
 */
package rx.internal.util.unsafe;

public final class SpscQueue extends ConsumerPaddedQueue {

    public SpscQueue(final int capacity) {
        super(capacity);
    }

    private void storeProducerIndex(final long offset) {
        UnsafeAccess.UNSAFE.putOrderedLong(this, producerIndexOffset, offset);
    }

    private long loadConsumerIndex() {
        return UnsafeAccess.UNSAFE.getLongVolatile(this, consumerIndexOffset);
    }

    private long loadProducerIndex() {
        return UnsafeAccess.UNSAFE.getLongVolatile(this, producerIndexOffset);
    }

    private void storeConsumerIndex(final long offset) {
        UnsafeAccess.UNSAFE.putOrderedLong(this, consumerIndexOffset, offset);
    }

    @Override
    public boolean isEmpty() {
        return loadProducerIndex() == loadConsumerIndex();
    }

    @Override
    public boolean offer(final Object e) {
        // Null is rejected because a null slot means empty to both sides.
        if (null == e) {
            throw new NullPointerException("null elements not allowed");
        }

        final Object[] buffer = this.buffer;
        final long producerIndex = this.producerIndex;
        final long offset = offsetOf(producerIndex);

        // An occupied slot means the consumer has not freed it yet, so the queue is full; with
        // capacity 4, a fifth offer before any poll returns false.
        if (null != loadElementVolatile(buffer, offset)) {
            return false;
        }

        // The element is stored before the index advances, so the index never runs ahead of a
        // filled slot.
        storeElementOrdered(buffer, offset, e);
        storeProducerIndex(producerIndex + 1);
        return true;
    }

    @Override
    public Object peek() {
        final long offset = offsetOf(consumerIndex);
        return elementAt(offset);
    }

    @Override
    public Object poll() {
        final long consumerIndex = this.consumerIndex;
        final long offset = offsetOf(consumerIndex);
        final Object[] buffer = this.buffer;
        final Object e = loadElementVolatile(buffer, offset);

        if (null == e) {
            return null;
        }

        // Clearing the slot is what lets the producer reuse it; the index advances only after
        // that.
        storeElementOrdered(buffer, offset, null);
        storeConsumerIndex(consumerIndex + 1);

        return e;
    }

    @Override
    public int size() {
        // Read the consumer index first and re-read it until it is stable around the producer read,
        // so both indices form a consistent snapshot.
        long currentConsumerIndex = loadConsumerIndex();
        while (true) {
            final long currentProducerIndex = loadProducerIndex();
            final long lastConsumerIndex = currentConsumerIndex;
            currentConsumerIndex = loadConsumerIndex();
            if (lastConsumerIndex == currentConsumerIndex) {
                return (int) (currentProducerIndex - currentConsumerIndex);
            }
        }
    }

}
