package com.ss.bluetooth.ssenum.cmd;

/**
 * Frames a device sends up (U_ = up), as named by the protocol decoder. A reply carries the
 * command it answers; pushed data (weights, states) answers none.
 */
public enum ReceiveCmd {
    // body scale
    U_BF_WEIGHT(null), U_BF_WEIGHT_DYNAMIC(null), U_BF_WEIGHT_HISTORY(SendCmd.D_BF_HISTORY_SYNC),
    U_BF_NOTIFY_STATE(null), U_BF_NOTIFY_WIFI_STATE(null), U_BF_USER_BATCH(null),
    U_BF_USER_GET_ALL(SendCmd.D_BF_USER_GET_ALL), U_BF_USER_SYNC_REPLY(SendCmd.D_BF_USER_SYNC_ADD),
    U_BF_REMOVE_ALL_USER(SendCmd.D_BF_REMOVE_ALL_USER), U_BF_SUPPORT_FUNCTION(SendCmd.D_BF_GET_FUNCTION),
    U_BF_FUNCTION_SET(SendCmd.D_BF_FUNCTION_SET), U_BF_FUNCTION_STATE(SendCmd.D_BF_FUNCTION_STATE),
    U_BF_SYNC_DATE_SUCCESS(SendCmd.D_BF_SYNC_DATE), U_BF_GET_POWER(SendCmd.D_BF_GET_POWER),
    U_BF_SYNC_USER_WEIGHT(SendCmd.D_BF_SYNC_USER_WEIGHT), U_BF_SYNC_USER_TARGET(SendCmd.D_BF_SYNC_USER_TARGET),
    U_BF_SYNC_USER_NAME(SendCmd.D_BF_SYNC_USER_NAME), U_BF_SYNC_SEVEN_DAY_DATA(SendCmd.D_BF_SYNC_SEVEN_DAY_DATA),
    U_BF_SYNC_APP_BIND(SendCmd.D_BF_SYNC_APP_BIND), U_BF_GET_WIFI_LIST(SendCmd.D_BF_GET_WIFI_LIST),
    U_BF_WIFI_CONFIG(SendCmd.D_BF_WIFI_CONFIG), U_BF_WIFI_CONFIG_STATE(SendCmd.D_BF_WIFI_CONFIG_STATE),
    U_BF_WIFI_OTA(SendCmd.D_BF_WIFI_OTA), U_BF_WIFI_OTA_STATE(null),
    U_BF_GET_VOICE_VOLUME(SendCmd.D_BF_GET_VOICE_VOLUME), U_BF_SET_VOICE_VOLUME(SendCmd.D_BF_SET_VOICE_VOLUME),
    U_BF_RANDOM_CODE(SendCmd.D_BF_RANDOM_CODE), U_BF_CHECK_RESULT(SendCmd.D_BF_CHECK_RESULT),
    // baby scale
    U_BB_WEIGHT(null), U_BB_WEIGHT_HISTORY(SendCmd.D_BB_HISTORY_SYNC), U_BB_OPTION_RESPONSE(null),
    U_BB_SUPPORT_FUNC(SendCmd.D_BB_SUPPORT_FUNC),
    // kitchen scale
    U_KC_WEIGHT(null), U_KC_SUPPORT_UNIT(SendCmd.D_KC_SUPPORT_UNIT),
    U_KC_CHANGE_UNIT_RESULT(SendCmd.D_KC_CHANGE_UNIT), U_KC_ZERO_RESULT(SendCmd.D_KC_ZERO),
    // tape and height
    U_TAP_RESULT(null), U_TAP_CHANGE_UNIT_RESULT(SendCmd.D_TAP_CHANGE_UNIT), U_HT_RESULT(null);

    private final SendCmd send;

    ReceiveCmd(SendCmd send) {
        this.send = send;
    }

    /**
     * The command this frame answers, or null for pushed data.
     */
    public static SendCmd mapToSend(ReceiveCmd cmd) {
        return cmd == null ? null : cmd.send;
    }
}
