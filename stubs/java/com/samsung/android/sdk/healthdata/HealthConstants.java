// Stand-in for the Samsung Health Data SDK's HealthConstants (SDK not served): the weight data
// type and the property names of a weight record.
package com.samsung.android.sdk.healthdata;

public class HealthConstants {
    public interface Weight {
        String HEALTH_DATA_TYPE = "com.samsung.health.weight";
        String START_TIME = "start_time";
        String TIME_OFFSET = "time_offset";
        String WEIGHT = "weight";
        String BODY_FAT = "body_fat";
    }
}
