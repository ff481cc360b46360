/*
 * Connection events: reconnecting, connected, disconnected and failed to connect.
 */
package drarebex.blelib.model;

public enum BaseEvent$EventType {
    RECONNECTION,
    STATE_CONNECTED,
    STATE_DISCONNECTED,
    STATE_CONNECT_FAILURE
}
