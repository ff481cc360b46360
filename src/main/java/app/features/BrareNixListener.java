/*
 * Listener handed to FeatureManager for the BrareNix feature; when its callback receives true it
 * calls BrareNixManager.enable, and false does nothing.
 */
package app.features;

import com.facebook.internal.FeatureManager;

import brarenix.BrareNixManager;

final class BrareNixListener implements FeatureManager.OooO00o_2 {
    public static final BrareNixListener INSTANCE = new BrareNixListener();

    BrareNixListener() {
    }

    @Override
    public final void OooO00o(boolean enabled) {
        if (enabled) {
            BrareNixManager.enable();
        }
    }
}
