/*
 * Tracks whether the app is in the background and tells registered listeners when that changes.
 * One shared instance is registered once with the Application. A trim-memory callback at level 20
 * marks the app as in the background, and an activity being created or resumed marks it as in the
 * foreground; each notifies listeners only on a real flip. Until either event happens, OooO0o0 can
 * seed the state from the process's memory-state importance.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import util.SdkVersion;

public final class OooO00o_2 implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static final OooO00o_2 OooO0o0 = new OooO00o_2();
    // set while the app's UI is hidden
    private final AtomicBoolean OooO00o = new AtomicBoolean();
    // set once the state is known
    private final AtomicBoolean OooO0O0 = new AtomicBoolean();
    private final ArrayList OooO0OO;
    /**
     * Guarded by the shared instance's monitor so the two register calls happen only once.
     */
    private boolean OooO0Oo;

    private OooO00o_2() {
        this.OooO0OO = new ArrayList();
        this.OooO0Oo = false;
    }

    public static OooO00o_2 OooO0O0() {
        return OooO0o0;
    }

    public static void OooO0OO(Application application) {
        synchronized (OooO0o0) {
            if (!OooO0o0.OooO0Oo) {
                application.registerActivityLifecycleCallbacks(OooO0o0);
                application.registerComponentCallbacks(OooO0o0);
                OooO0o0.OooO0Oo = true;
            }
        }
    }

    private final void OooO0o(boolean background) {
        // Listeners are called while holding the same monitor that OooO00o takes to add them.
        synchronized (OooO0o0) {
            Iterator locals = OooO0OO.iterator();
            while (locals.hasNext()) {
                ((OooO00o_3)locals.next()).OooO00o(background);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle saved) {
        AtomicBoolean atomicboolean = this.OooO00o;
        // Only a true-to-false flip notifies, so repeated resumes while already in the foreground
        // stay silent.
        boolean previous = atomicboolean.compareAndSet(true, false);
        // Any real lifecycle event marks the state as known, which stops OooO0o0 from querying the
        // process afterwards.
        this.OooO0O0.set(true);
        if (previous) {
            this.OooO0o(false);
        }
        return;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AtomicBoolean atomicboolean = this.OooO00o;
        boolean previous = atomicboolean.compareAndSet(true, false);
        this.OooO0O0.set(true);
        if (previous) {
            this.OooO0o(false);
        }
        return;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        return;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        return;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        return;
    }

    @Override
    public final void onLowMemory() {
        return;
    }

    @Override
    public final void onTrimMemory(int level) {
        // Other trim levels leave the state untouched.
        if (level == 20) {
            // The compare-and-set lets only one caller flip to the background and notify, even
            // with concurrent trims.
            if (this.OooO00o.compareAndSet(false, true)) {
                this.OooO0O0.set(true);
                this.OooO0o(true);
            }
        }
    }

    public void OooO00o(OooO00o_3 listener) {
        synchronized (OooO0o0) {
            this.OooO0OO.add(listener);
        }
    }

    public boolean OooO0Oo() {
        return this.OooO00o.get();
    }

    /**
     * Returns defaultState when the state is unknown and the platform check fails. Otherwise it
     * returns the background flag, seeding it first if needed.
     */
    public boolean OooO0o0(boolean defaultState) {
        if (!this.OooO0O0.get()) {
            if (!SdkVersion.isPlatformCheck4()) {
                return defaultState;
            }
            ActivityManager.RunningAppProcessInfo appState = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appState);
            // With getAndSet, only the first caller to reach this line may seed the flag. A
            // lifecycle event that already set the known flag also prevents seeding.
            boolean hasReported = this.OooO0O0.getAndSet(true);
            // Example: an importance of 200 marks the app as in the background, while 100 or below
            // leaves it in the foreground.
            if (!hasReported && appState.importance > 100) {
                this.OooO00o.set(true);
            }
        }
        return this.OooO0Oo();
    }

    public static interface OooO00o_3 {
        public void OooO00o(boolean background);
    }
}
