// Stand-in for the smart band (IDO) vendor SDK (com.solmeza.multi), which no registry serves and whose band
// can't be had: the setting values the SDK's commands take.
package com.solmeza.multi.config;

public final class Constants {
    public static final int HEARTRATE_MODE_MANUAL = 0;
    public static final int HEARTRATE_MODE_AUTOMATIC = 1;
    public static final int VERTICAL_SCREEN_MODE = 0;
    public static final int HORIZONTAL_SCREEN_MODE = 1;

    private Constants() {
    }
}
