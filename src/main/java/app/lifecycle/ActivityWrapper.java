/*
 * Wraps one non-null activity and lets callers test whether it is an Activity or a
 * FragmentActivity before casting it to either type.
 */
package app.lifecycle;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;

public class ActivityWrapper {
    private final Object activity;

    public ActivityWrapper(final Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.activity = activity;
    }

    public final Activity getActivity() {
        return (Activity) this.activity;
    }

    /**
     * Casts without checking, so call isFragmentActivity first; a plain Activity here throws
     * ClassCastException.
     */
    public final FragmentActivity getFragmentActivity() {
        return (FragmentActivity) this.activity;
    }

    public final boolean isActivity() {
        return this.activity instanceof Activity;
    }

    public final boolean isFragmentActivity() {
        return this.activity instanceof FragmentActivity;
    }
}
