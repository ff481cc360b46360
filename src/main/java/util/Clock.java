package util;

/**
 * Callers that take a Clock can be given a fixed time source.
 */
public interface Clock {
    /** Returns the current time in milliseconds since January 1, 1970 UTC. */
    long currentTimeMillis();
}
