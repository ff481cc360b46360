/*
 * Notified when a connection is established or lost.
 */
package app.device.api;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected();
}
