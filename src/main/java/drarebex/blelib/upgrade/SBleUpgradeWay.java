package drarebex.blelib.upgrade;

/**
 * Firmware upgrade protocols: Nordic DFU, or the Beken (BK) OTA.
 */
public enum SBleUpgradeWay {
    Dfu, Bk
}
