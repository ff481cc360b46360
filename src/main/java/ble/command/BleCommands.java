/*
 * Holds the fixed byte frames that the scale code writes, as public static arrays grouped by
 * layout. Because final fixes only the reference, any write into one of these arrays changes it
 * for every later sender, so a caller that fills in fields must work on a copy.
 */
package ble.command;

/**
 * Fixed command frames written to the scale.
 */
public abstract class BleCommands {

    /**
     * Thirteen frames share this nine-byte layout and the same first byte. Most are zero after the
     * second byte, while startMeasureCommand also sets byte 7 and measureAckCommand sets bytes 2
     * and 7.
     */
    public static final byte[] stateQueryCommand = {-91, 16, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] userQueryCommand = {-91, 48, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] userSyncCommand = {-91, 49, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] dataRequestCommand = {-91, 32, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] startMeasureCommand = {-91, 33, 0, 0, 0, 0, 0, 33, 0};

    public static final byte[] measureAckCommand = {-91, 33, 50, 0, 0, 0, 0, 83, 0};

    public static final byte[] userDeleteCommand = {-91, 80, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] userNewCommand = {-91, 81, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] userEditCommand = {-91, 82, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] fatParamsCommand = {-91, 96, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] fatDataCommand = {-91, 97, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] fatHistoryCommand = {-91, 106, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Twelve bytes with its own leading byte, unlike the nine-byte group.
     */
    public static final byte[] deviceInfoCommand = {-68, 16, 1, 16, 0, 0, 0, 0, -44, -58, -56, -44};

    public static final byte[] pairCommand = {-91, 90, 0, 0, 0, 0, 0, 0, 0};

    /**
     * From here on, every frame opens with the same four bytes 16, 0, 0, -59, and lengths run from
     * 8 to 19 bytes.
     */
    public static final byte[] heightSetCommand = {16, 0, 0, -59, 11, 3, 12, 0, 0, 0, 0};

    public static final byte[] weightSetCommand = {16, 0, 0, -59, 11, 3, 9, 0, 0, 0, 0};

    public static final byte[] clockSetCommand = {16, 0, 0, -59, 19, 3, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] alarmSetCommand = {16, 0, 0, -59, 11, 3, 12, 2, 0, 0, 0, 0, -86, 0};

    public static final byte[] timerSetCommand = {16, 0, 0, -59, 19, 3, 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] unitSetCommand = {16, 0, 0, -59, 11, 3, 2, 0, 0, 0, 0};

    public static final byte[] unitSetExtCommand = {16, 0, 0, -59, 11, 3, 2, 0, 0, 32, 0};

    public static final byte[] ackCommand = {16, 0, 0, -59, 8, 3, 7, 18};

    public static final byte[] nackCommand = {16, 0, 0, -59, 8, 3, 6, 17};

    public static final byte[] resetCommand = {16, 0, 0, -59, 9, -86, 0, 2, -75};

    public static final byte[] modeSetCommand = {16, 0, 0, -59, 11, 3, 13, 0, 0, 0, 0};

}
