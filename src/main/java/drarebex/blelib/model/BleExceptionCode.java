package drarebex.blelib.model;

/**
 * BLE failure categories. Declaration order fixes each ordinal() value.
 */
public enum BleExceptionCode {
    // 超时
    TIMEOUT,
    // 连接错误
    CONNECT_ERR,
    // GATT 错误
    GATT_ERR,
    // 有一个操作错误未执行
    INITIATED_ERR,
    // 其他错误
    OTHER_ERR,
}
