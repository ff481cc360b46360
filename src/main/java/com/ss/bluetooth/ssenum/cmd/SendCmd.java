package com.ss.bluetooth.ssenum.cmd;

/**
 * Commands the app sends to a device (D_ = down). The name is what the protocol encodes
 * (Command.parse), and a reply is matched back to its command by ReceiveCmd.mapToSend.
 */
public enum SendCmd {
    // body scale
    D_BF_USER_SYNC_ADD, D_BF_USER_SYNC_DEL, D_BF_USER_GET_ALL, D_BF_REMOVE_ALL_USER,
    D_BF_GET_FUNCTION, D_BF_FUNCTION_SET, D_BF_FUNCTION_STATE, D_BF_GET_POWER, D_BF_SYNC_DATE,
    D_BF_HISTORY_SYNC, D_BF_SYNC_USER_WEIGHT, D_BF_SYNC_USER_TARGET, D_BF_SYNC_USER_NAME,
    D_BF_SYNC_SEVEN_DAY_DATA, D_BF_SYNC_APP_BIND, D_BF_GET_WIFI_LIST, D_BF_WIFI_CONFIG,
    D_BF_WIFI_CONFIG_STATE, D_BF_WIFI_OTA, D_BF_GET_VOICE_VOLUME, D_BF_SET_VOICE_VOLUME,
    D_BF_RANDOM_CODE, D_BF_CHECK_RESULT, D_BF_RESET,
    // baby scale
    D_BB_HISTORY_SYNC, D_BB_CHANGE_UNIT, D_BB_CHANGE_USER, D_BB_SYNC_DATE, D_BB_WEIGHT_HOLD,
    D_BB_SUPPORT_FUNC,
    // kitchen scale
    D_KC_SUPPORT_UNIT, D_KC_CHANGE_UNIT, D_KC_ZERO,
    // tape
    D_TAP_CHANGE_UNIT
}
