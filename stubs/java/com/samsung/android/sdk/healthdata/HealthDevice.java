// Stand-in for the Samsung Health Data SDK's HealthDevice (SDK not served): a source device of
// health data, known by its uuid.
package com.samsung.android.sdk.healthdata;

public class HealthDevice {
    private final String uuid;

    HealthDevice(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
