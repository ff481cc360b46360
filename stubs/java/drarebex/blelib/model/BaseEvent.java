// Stand-in for the smart band protocol layer of the maker's BLE library (drarebex.blelib), whose band parts
// the tree lacks and whose band can't be had: the connection event the band protocol classes post on the
// EventBus when a band link comes up or goes down. EventType is the tree's BaseEvent$EventType (the nested
// enum, split out under its binary name), here in its place.
package drarebex.blelib.model;

public class BaseEvent {
    private final EventType eventType;

    public BaseEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public enum EventType {
        /**
         * Connection lifecycle events. Declaration order fixes each ordinal() value.
         */
        RECONNECTION,
        STATE_CONNECTED,
        STATE_DISCONNECTED,
        STATE_CONNECT_FAILURE
    }
}
