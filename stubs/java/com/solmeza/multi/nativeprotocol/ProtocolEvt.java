// Stand-in for the smart band (IDO) vendor SDK (com.solmeza.multi), which no registry serves and whose band
// can't be had: the events the SDK reports through ProtocalCallBack.onSysEvt (second argument: toIndex()).
package com.solmeza.multi.nativeprotocol;

public enum ProtocolEvt {
    REBOOT_CMD,
    SET_CMD_DO_NOT_DISTURB,
    SET_CMD_LONG_SIT,
    SYNC_EVT_ALARM_SYNC_COMPLETE,
    APP_TO_BLE_PHOTO_START,
    BLE_TO_APP_PHOTO_SINGLE_SHOT,
    BLE_TO_APP_PHOTO_BURES;

    public int toIndex() {
        return ordinal() + 1;
    }
}
