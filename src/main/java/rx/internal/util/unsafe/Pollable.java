/*
 * Contract for taking the head element; SpscQueue returns null when empty.
 */
package rx.internal.util.unsafe;

public interface Pollable {
    Object poll();
}
