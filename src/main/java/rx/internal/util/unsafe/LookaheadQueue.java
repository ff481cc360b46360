/*
 * Derives a lookahead step from the requested capacity: a quarter of it, capped by a system
 * property that defaults to 4096, so capacity 100 gives 25.
 */
package rx.internal.util.unsafe;

abstract class LookaheadQueue extends SparseShiftArrayQueue {

    private static final Integer maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    protected final int lookaheadStep;

    public LookaheadQueue(final int capacity) {
        super(capacity);
        lookaheadStep = Math.min(capacity / 4, maxLookaheadStep);
    }
}
