/*
 * Passes a callback to FetchedAppSettingsManager.OooO0oo and registers five feature listeners with
 * FeatureManager inside that callback's OooO0O0 method, so no listener is registered until that
 * method runs. The callback's other method, OooO00o, does nothing, so registration never happens
 * along that path. The whole method is skipped while CrashGuard reports this class as crashing,
 * and any throwable raised while passing the callback goes to CrashGuard.handleThrowable.
 */
package app.features;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.o000oOoO_2;

import crashshield.CrashGuard;

public final class FeatureInitializer {

    public static final FeatureInitializer INSTANCE = new FeatureInitializer();

    private FeatureInitializer() {
    }

    public static final void registerFeatures() {
        if (CrashGuard.isCrashing(FeatureInitializer.class)) {
            return;
        }
        try {
            FetchedAppSettingsManager.OooO0oo(new FetchedAppSettingsManager.OooO00o_2() {

                @Override
                public void OooO00o() {

                }

                @Override
                public void OooO0O0(o000oOoO_2 appSettings) {
                    FeatureManager.OooO00o(FeatureManager.Feature.AAM, AamFeatureListener.INSTANCE);
                    FeatureManager.OooO00o(FeatureManager.Feature.RestrictiveDataFiltering, RestrictiveDataFilteringListener.INSTANCE);
                    FeatureManager.OooO00o(FeatureManager.Feature.PrivacyProtection, PrivacyProtectionListener.INSTANCE);
                    FeatureManager.OooO00o(FeatureManager.Feature.EventDeactivation, EventDeactivationListener.INSTANCE);
                    FeatureManager.OooO00o(FeatureManager.Feature.BrareNix, BrareNixListener.INSTANCE);
                }
            });
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(throwable, FeatureInitializer.class);
        }
    }
}
