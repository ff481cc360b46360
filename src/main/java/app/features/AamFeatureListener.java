/*
 * Listener handed to FeatureManager for the AAM feature; when its callback receives true it calls
 * AamHelper.enable, and false does nothing.
 */
package app.features;

import com.facebook.internal.FeatureManager;

import aam.AamHelper;

final class AamFeatureListener implements FeatureManager.OooO00o_2 {
    public static final AamFeatureListener INSTANCE = new AamFeatureListener();

    AamFeatureListener() {
    }

    @Override
    public final void OooO00o(boolean enabled) {
        if (enabled) {
            AamHelper.enable();
        }
    }
}
