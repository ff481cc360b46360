/*
 * Keeps one headless fragment per activity and relays its lifecycle events to callbacks registered
 * under unique tags. Each event records a state number and then calls every callback. Saved state
 * is split into one sub-bundle per tag, so each callback restores only what it saved. Callbacks
 * added after onCreate are handed to a runner posted on the main looper.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import handler.MainThreadHandler;

/**
 * Fragment to be attached to the activities in our application so we can properly forward the activity lifecycle events.
 */
public final class LifecycleFragment extends Fragment implements LifecycleHost {
    /**
     * Activity keys are held weakly, so an entry goes away once its activity is collected; the
     * WeakReference value does not keep the fragment alive either.
     */
    private static final WeakHashMap fragments = new WeakHashMap();
    /**
     * Maps tag to callback; the synchronized wrapper serializes each single put, get or
     * containsKey call.
     */
    private final Map callbacks = Collections.synchronizedMap(new ArrayMap());
    /**
     * 0 before onCreate, then 1 created, 2 started, 3 resumed, 4 stopped and 5 destroyed; onPause
     * is not overridden, so a paused fragment still reads 3.
     */
    private int state = 0;
    private Bundle savedBundle;

    static int getState(LifecycleFragment fragment) {
        return fragment.state;
    }

    static Bundle getSavedBundle(LifecycleFragment fragment) {
        return fragment.savedBundle;
    }

    /**
     * Tries the cache first, then the fragment manager by tag, then a new fragment, and caches the
     * result of either of the last two paths.
     */
    public static LifecycleFragment getOrCreateFragment(Activity activity) {
        LifecycleFragment result;
        WeakReference weakReference = (WeakReference) fragments.get(activity);
        if (weakReference != null && (result = (LifecycleFragment) weakReference.get()) != null) {
            return result;
        }
        try {
            result = (LifecycleFragment) activity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
        } catch (ClassCastException e) {
            throw new IllegalStateException("Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl", e);
        }
        // A fragment that is being removed counts as absent and is replaced by a new one.
        if (result == null || result.isRemoving()) {
            result = new LifecycleFragment();
            // commitAllowingStateLoss lets this run after the activity has saved its state; the
            // commit is asynchronous, so a repeat call may find the new fragment only through the
            // cache.
            activity.getFragmentManager().beginTransaction().add(result, "LifecycleFragmentImpl").commitAllowingStateLoss();
        }
        fragments.put(activity, new WeakReference(result));
        return result;
    }

    @Override
    public final void addCallback(String tag, LifecycleCallback lifecycleCallback) {
        if (this.callbacks.containsKey(tag)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + tag + " already added to this fragment.");
        }
        this.callbacks.put(tag, lifecycleCallback);
        // Any state above 0 means onCreate already ran, so the new callback has missed events.
        if (state > 0) {
            MainThreadHandler mainThreadHandler = new MainThreadHandler(Looper.getMainLooper());
            mainThreadHandler.post(new LifecycleCallbackRunner(this, lifecycleCallback, tag));
        }
    }

    @Override
    public final <T extends LifecycleCallback> T getCallback(String key, Class<T> clazz) {
        return (T) clazz.cast(callbacks.get(key));
    }

    @Override
    public final Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) callbacks.values()) {
            lifecycleCallback.dump(prefix, fd, writer, args);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) callbacks.values()) {
            lifecycleCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is set after the super call and before any callback runs; start, resume, stop and
        // destroy follow the same order.
        state = 1;
        savedBundle = savedInstanceState;
        for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
            LifecycleCallback lifecycleCallback = (LifecycleCallback) entry.getValue();
            // getBundle yields null on a fresh start or when nothing was saved under this tag.
            lifecycleCallback.onCreate(savedInstanceState != null ? savedInstanceState.getBundle((String) entry.getKey()) : null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        state = 5;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) callbacks.values()) {
            lifecycleCallback.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        state = 3;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) callbacks.values()) {
            lifecycleCallback.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each callback fills a fresh bundle that is stored under its tag, which is the layout
        // onCreate reads back.
        if (outState != null) {
            for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
                Bundle outBundle = new Bundle();
                ((LifecycleCallback) entry.getValue()).onSaveInstanceState(outBundle);
                outState.putBundle((String) entry.getKey(), outBundle);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        state = 2;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) callbacks.values()) {
            lifecycleCallback.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        state = 4;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) callbacks.values()) {
            lifecycleCallback.onStop();
        }
    }
}
