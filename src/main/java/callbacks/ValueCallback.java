package callbacks;

/**
 * A callback to return a value
 */
public interface ValueCallback {
    /** This method will be invoked with a passed-in value */
    void onValue(float value);
}
