/*
 * Headless support fragment attached to a FragmentActivity under the tag
 * SupportLifecycleFragmentImpl. It fans its lifecycle events out to LifecycleCallback objects
 * registered by string tag. OooOoo0 finds or creates the fragment for an activity and caches it
 * weakly. Each lifecycle method records the stage in OooO0O0 and then calls the matching method on
 * every callback. Saved state is split into one sub-bundle per tag, and static accessors expose
 * the stage and the creation bundle to other classes in the package.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class zzd extends Fragment implements o0000oo0.o000OO00_2 {
    /**
     * Cache from activity to a weak reference to its fragment; the WeakHashMap keys are weak, so a
     * cached activity can still be collected.
     */
    private static final WeakHashMap OooO0Oo = new WeakHashMap();
    /**
     * Callbacks keyed by tag; the synchronized wrapper guards registration against iteration from
     * another thread.
     */
    private final Map OooO00o = Collections.synchronizedMap(new ArrayMap());
    /**
     * Bundle received in onCreate, kept so callbacks registered later can still read their saved
     * state.
     */
    private Bundle OooO0OO;
    // Lifecycle stage: 0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed.
    private int OooO0O0 = 0;

    static int OooOoO(zzd lifecycleFragment) {
        return lifecycleFragment.OooO0O0;
    }

    static Bundle OooOoOO(zzd lifecycleFragment) {
        return lifecycleFragment.OooO0OO;
    }

    /**
     * Looks first in the cache, then in the fragment manager by tag, and only then creates a new
     * fragment. A cleared weak reference falls through to the fragment-manager lookup.
     */
    public static zzd OooOoo0(FragmentActivity fragmentActivity) {
        Reference reference = (WeakReference) OooO0Oo.get(fragmentActivity);
        if (reference != null) {
            zzd lifecycleFragment = (zzd) reference.get();
            if (lifecycleFragment != null) {
                return lifecycleFragment;
            }
        }
        zzd lifecycleFragment2;
        try {
            lifecycleFragment2 = (zzd) fragmentActivity.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
        } catch (ClassCastException e) {
            throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
        }
        // A fragment that is being removed is treated as absent, so a new one replaces it.
        if (lifecycleFragment2 == null || lifecycleFragment2.isRemoving()) {
            lifecycleFragment2 = new zzd();
            // commitAllowingStateLoss avoids an exception if the activity has already saved its
            // state. The transaction may run later, and the cache entry below lets repeated calls
            // in the meantime get this same instance.
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(lifecycleFragment2, "SupportLifecycleFragmentImpl").commitAllowingStateLoss();
        }
        OooO0Oo.put(fragmentActivity, new WeakReference(lifecycleFragment2));
        return lifecycleFragment2;
    }

    @Override
    public final Activity OooOOoo() {
        return getActivity();
    }

    @Override
    public final void OooOO0o(String str, LifecycleCallback lifecycleCallback) {
        // Tags are unique per fragment: a second registration under the same tag throws rather
        // than replacing the first.
        if (OooO00o.containsKey(str)) {
            // The 59 covers the fixed text around the tag, so the builder needs no resize.
            throw new IllegalArgumentException(new StringBuilder(String.valueOf(str).length() + 59).append("LifecycleCallback with tag ").append(str).append(" already added to this fragment.").toString());
        }
        OooO00o.put(str, lifecycleCallback);
        // A callback added after creation is brought up to the current stage on the main thread.
        if (OooO0O0 > 0) {
            new o000O.OooO_2(Looper.getMainLooper()).post(new o00O00(this, lifecycleCallback, str));
        }
    }

    @Override
    public final LifecycleCallback OooOOo(String str, Class cls) {
        // Returns null when the tag is unknown; a callback of another type makes cast throw
        // ClassCastException.
        return (LifecycleCallback) cls.cast(OooO00o.get(str));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Results are forwarded to every callback, whichever of them started the request.
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) OooO00o.values()) {
            callback.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        OooO0O0 = 1;
        OooO0OO = bundle;
        // Each callback receives only the sub-bundle stored under its own tag, or null when there
        // is no saved state.
        for (Map.Entry entry : (Set<Map.Entry>) OooO00o.entrySet()) {
            ((LifecycleCallback) entry.getValue()).onCreate(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        OooO0O0 = 2;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) OooO00o.values()) {
            callback.onStart();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        OooO0O0 = 3;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) OooO00o.values()) {
            callback.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Each callback writes into its own fresh Bundle, stored under its tag, which is the
        // layout onCreate reads back.
        if (bundle != null) {
            for (Map.Entry entry : (Set<Map.Entry>) OooO00o.entrySet()) {
                Bundle bundle2 = new Bundle();
                ((LifecycleCallback) entry.getValue()).onSaveInstanceState(bundle2);
                bundle.putBundle((String) entry.getKey(), bundle2);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        OooO0O0 = 4;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) OooO00o.values()) {
            callback.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        OooO0O0 = 5;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) OooO00o.values()) {
            callback.onDestroy();
        }
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        super.dump(str, fileDescriptor, printWriter, args);
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) OooO00o.values()) {
            callback.dump(str, fileDescriptor, printWriter, args);
        }
    }
}
