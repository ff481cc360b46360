package com.ss.bluetooth.blecore;

/**
 * Progress of enabling notifications on a connected device.
 */
public enum NotifyConnectStatus {
    NOTIFYING, NOTIFIED
}
