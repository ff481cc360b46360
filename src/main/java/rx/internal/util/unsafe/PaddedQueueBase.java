/*
 * Adds no state and forwards the capacity to ProducerIndexedBase.
 */
package rx.internal.util.unsafe;

abstract class PaddedQueueBase extends ProducerIndexedBase {
    public PaddedQueueBase(final int capacity) {
        super(capacity);
    }
}
