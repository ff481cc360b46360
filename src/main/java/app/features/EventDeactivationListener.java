/*
 * Listener handed to FeatureManager for the EventDeactivation feature; when its callback receives
 * true it calls EventDeactivator.enable, and false does nothing.
 */
package app.features;

import com.facebook.internal.FeatureManager;

import eventdeactivation.EventDeactivator;

final class EventDeactivationListener implements FeatureManager.OooO00o_2 {
    public static final EventDeactivationListener INSTANCE = new EventDeactivationListener();

    EventDeactivationListener() {
    }

    @Override
    public final void OooO00o(boolean enabled) {
        if (enabled) {
            EventDeactivator.enable();
        }
    }
}
