// Stand-in for the Samsung Health Data SDK's HealthData (SDK not served): one record, as property
// values plus the uuid of its source device.
package com.samsung.android.sdk.healthdata;

import java.util.HashMap;
import java.util.Map;

public class HealthData {
    private final Map<String, Object> values = new HashMap<>();
    private String sourceDevice;

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public float getFloat(String key) {
        Object value = values.get(key);
        return value == null ? 0f : ((Number) value).floatValue();
    }

    public void setSourceDevice(String deviceUuid) {
        this.sourceDevice = deviceUuid;
    }
}
