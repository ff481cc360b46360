package app.lifecycle;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Interface with methods that LifecycleCallback would like to delegate to its host.
 */
public interface LifecycleHost {
    /**
     * Adds the given {Lifecycle} with the given name to the host object.
     *
     * @param tag Unique name of the Lifecycle to add.
     * @param lifecycle Lifecycle to add.
     */
    void addCallback(String tag, LifecycleCallback lifecycle);

    /**
     * Gets the {@link LifecycleCallback} registered in the host object with the given tag.
     *
     * @param tag Unique name of the Lifecycle to get.
     * @param clazz Type of {Lifecycle} to get.
     * @return The instance if it is registered or null if not.
     */
    <T extends LifecycleCallback> T getCallback(String tag, Class<T> clazz);

    /**
     * Gets the associated Activity for this host.
     *
     * @return Host Activity.
     */
    Activity getHostActivity();

    /**
     * Starts an activity in the host for a result.
     *
     * @param intent Intent to start.
     * @param requestCode Future callback code.
     */
    void startActivityForResult(Intent intent, int requestCode);
}
