/*
 * Listener handed to FeatureManager for the RestrictiveDataFiltering feature; when its callback
 * receives true it calls DataFilter.enable, and false does nothing.
 */
package app.features;

import com.facebook.internal.FeatureManager;

import datafilter.DataFilter;

final class RestrictiveDataFilteringListener implements FeatureManager.OooO00o_2 {
    public static final RestrictiveDataFilteringListener INSTANCE = new RestrictiveDataFilteringListener();

    RestrictiveDataFilteringListener() {
    }

    @Override
    public final void OooO00o(boolean enabled) {
        if (enabled) {
            DataFilter.enable();
        }
    }
}
