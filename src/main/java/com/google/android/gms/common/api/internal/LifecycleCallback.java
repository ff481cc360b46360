/*
 * Base class for callbacks that are tied to an activity's lifecycle; it keeps the host it was
 * created with. The static helpers find or create a host for an activity, choosing a
 * fragment-activity host or a plain-activity host. All of the instance methods are empty hooks for
 * subclasses to override, except OooO0O0, which returns the host's activity.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import com.google.android.gms.common.internal.Preconditions;
import app.lifecycle.ActivityWrapper;
import app.lifecycle.LifecycleFragment;
import app.lifecycle.LifecycleHost;

public class LifecycleCallback {
    protected final LifecycleHost OooO00o;

    protected LifecycleCallback(LifecycleHost lifecycleFragment) {
        this.OooO00o = lifecycleFragment;
    }

    public static LifecycleHost OooO0OO(Activity activity) {
        return OooO0Oo(new ActivityWrapper(activity));
    }

    protected static LifecycleHost OooO0Oo(ActivityWrapper activityWrapper) {
        // This check runs before the plain-activity check, so a wrapper that reports a fragment
        // activity is always handled by zzd.OooOoo0.
        if (activityWrapper.isFragmentActivity()) {
            return zzd.OooOoo0(activityWrapper.getFragmentActivity());
        } else {
            if (activityWrapper.isActivity()) {
                return LifecycleFragment.getOrCreateFragment(activityWrapper.getActivity());
            }
        }
        // Reached only when the wrapper reports neither a fragment activity nor a plain activity.
        throw new IllegalArgumentException("Can't get fragment for unexpected activity.");
    }

    @Keep
    private static LifecycleHost getChimeraLifecycleFragmentImpl(ActivityWrapper activityWrapper) {
        throw new IllegalStateException("Method not available in SDK.");
    }

    public void OooO(Bundle savedInstanceState) {
    }

    public void OooO0oO() {
    }

    public void OooO0o(Bundle bundle) {
    }

    public void OooO00o(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    public Activity OooO0O0() {
        Activity activity = this.OooO00o.getHostActivity();
        // Throws if the host has no activity at present, so callers get either a non-null activity
        // or an exception.
        Preconditions.checkNotNull(activity);
        return activity;
    }

    public void OooO0oo() {
    }

    public void OooOO0() {
    }

    public void OooOO0O() {
    }

    public void OooO0o0(int requestCode, int resultCode, Intent data) {
    }
}
