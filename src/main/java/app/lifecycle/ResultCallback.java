/*
 * Declares one callback that receives a result as a plain Object.
 */
package app.lifecycle;

public interface ResultCallback {
    void onResult(final Object status);
}
