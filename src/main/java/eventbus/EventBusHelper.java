package eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus: every accessor hands out greenrobot's default bus.
 */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
