/*
 * Adds no state and forwards the capacity to LookaheadQueue.
 */
package rx.internal.util.unsafe;

abstract class LookaheadQueueBase extends LookaheadQueue {
    public LookaheadQueueBase(int capacity) {
        super(capacity);
    }
}
