// Stand-in for the Samsung Health Data SDK's HealthDeviceManager (SDK not served): gives the
// device record of this phone, with a uuid that stays the same for the phone.
package com.samsung.android.sdk.healthdata;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HealthDeviceManager {

    public HealthDeviceManager(HealthDataStore store) {
    }

    public HealthDevice getLocalDevice() {
        String phone = Build.MANUFACTURER + " " + Build.MODEL;
        return new HealthDevice(UUID.nameUUIDFromBytes(phone.getBytes(StandardCharsets.UTF_8)).toString());
    }
}
