/*
 * Runnable that holds a fragment, a callback and a key. When run, it brings the callback up to the
 * fragment's recorded state.
 */
package app.lifecycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class LifecycleCallbackRunner
    implements Runnable
{

    final LifecycleFragment owner;
    final LifecycleCallback callback;
    final String key;

    LifecycleCallbackRunner(LifecycleFragment owner, LifecycleCallback callback, String key)
    {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    // Replays every lifecycle stage the owner has already reached.
    public final void run()
    {
        if(LifecycleFragment.getState(owner) > 0)
        {
            // Any state above 0 passes the callback its own sub-bundle, found by key in the
            // fragment's saved bundle. The callback gets null when nothing was saved.
            callback.OooO0o(LifecycleFragment.getSavedBundle(owner) != null ? LifecycleFragment.getSavedBundle(owner).getBundle(key) : null);
        }
        // Thresholds rise from 2 to 5 and are checked in that order. A fragment at state 3, for
        // example, triggers the first three calls and stops.
        if(LifecycleFragment.getState(owner) >= 2)
            callback.OooOO0();
        if(LifecycleFragment.getState(owner) >= 3)
            callback.OooO0oo();
        if(LifecycleFragment.getState(owner) >= 4)
            callback.OooOO0O();
        if(LifecycleFragment.getState(owner) >= 5)
            callback.OooO0oO();
    }
}
