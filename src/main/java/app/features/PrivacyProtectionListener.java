/*
 * Listener handed to FeatureManager for the PrivacyProtection feature; when its callback receives
 * true it calls ModelManager.OooO0oO, and false does nothing.
 */
package app.features;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;

final class PrivacyProtectionListener implements FeatureManager.OooO00o_2 {
    public static final PrivacyProtectionListener INSTANCE = new PrivacyProtectionListener();

    PrivacyProtectionListener() {
    }

    @Override
    public final void OooO00o(boolean enabled) {
        if (enabled) {
            ModelManager.OooO0oO();
        }
    }
}
