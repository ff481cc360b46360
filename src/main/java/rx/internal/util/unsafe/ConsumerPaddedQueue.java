/*
 * Adds no state and passes the capacity up the queue hierarchy.
 */
package rx.internal.util.unsafe;

abstract class ConsumerPaddedQueue extends ConsumerIndexedBase {
    public ConsumerPaddedQueue(int capacity) {
        super(capacity);
    }
}
