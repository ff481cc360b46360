/*
 * Single-method callback interface that hands an implementer a long time value.
 */
package app.weight.callback;

public interface TimeListener {

    void onTimeChanged(long time);
}
