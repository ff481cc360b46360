/*
 * Maps each status the SDK can report to a fixed integer code, held in the code field and read
 * through getCode. The leading digits group the numbers: 0 for success, 10000s for authentication,
 * 11000s for phone, permission and Bluetooth state, 12000s for unsupported devices or systems,
 * 20000s for user data and body-fat measurement on the scale, 30000s for kitchen scales and 40000
 * for tape measures. Every constant has a distinct number, so an int identifies at most one
 * constant.
 */
package com.drarebex.weight.model.constant;

/**
 * SDK状态码
 */
public enum SSdkCode {
    // 成功
    SUCCESS(0),

    // 用户未认证或认证过期
    AUTH_FAILED(10000),

    // 用户认证即将过期
    AUTH_NEAR_EXPIRY(10001),

    // 无效的appId或appSecret
    INVALID_APP_ID_OR_SECRET(11000),

    // 已过期的企业用户
    EXPIRED_ENTERPRISE_USER(11001),

    // 手机系统定位服务未开启
    SYSTEM_LOCATION_OFF(11002),

    // 未给app授权定位权限
    APP_LOCATION_PERMISSION_DENIED(11003),

    // 手机蓝牙未开启
    BLE_OFF(11004),

    // 没有指定连接的设备
    DEVICE_NOT_FOUND(11005),

    // sdk还没有初始化完成
    SDK_NOT_INITIALIZED(11006),

    // 未给app授权BLE权限
    APP_BLE_PERMISSION_DENIED(11007),

    //蓝牙没有连接设备，请搜索 & 连接后重试
    DEVICE_NOT_CONNECTED(11009),

    //已连接蓝牙，不用扫描
    CONNECT_NOT_SCAN(11010),

    // 设备操作超时，指令多次重发后仍无回复
    DEVICE_OPERATION_TIMEOUT(11011),

    // 不支持此类设备
    UNSUPPORTED_DEVICE(12000),

    // 不支持此类系统版本
    VERSION_NOT_SUPPORT(12002),

    // 用户信息没有被同步进入秤的存储中
    // 说明：所有测量方案都要统一输入用户信息给秤端，包括身高，体重，性别，年龄
    USER_INFO_NOT_SET(20000),

    // 无效的userId
    // 说明：SO设备端返回的userId为0（这种情况下的体成分数据无法计算出有效数据），该设备端目前未配置用户信息，请将用户信息同步给设备端
    INVALID_USER_ID(20001),

    // 添加用户信息失败，用户信息超出设备存储范围
    // 说明：秤的存储已满，删除多余用户后，可以继续添加
    USER_INFO_FAIL_STORAGE_FULL(20002),

    // 测量中
    // 说明：体重AC方案中，当获得状态200后，以声音和文字提示用户正在测量，需要1~3秒，用户这时不需要上秤（踏在秤上不动等待结果也可）
    WEIGHT_MEASURING(20003),

    // 测量失败，设备端测量时间超时
    // 说明：可能是所测人的信息和阻抗不匹配，请尝试重新测量
    BODY_FAT_MEASUREMENT_FAILED_TIMEOUT(20004),

    // 测量失败，SO设备端检测到的性别为空或无效
    // 说明：该设备端目前未配置用户信息，将该用户信息同步给设备端
    BODY_FAT_MEASUREMENT_FAILED_INVALID_GENDER(20005),

    // 测量失败，SO设备端检测到的年龄无效
    // 说明：该设备端目前未配置用户信息，将该用户信息同步给设备端
    BODY_FAT_MEASUREMENT_FAILED_INVALID_AGE(20006),

    // 测量失败，SO设备端检测到的身高无效
    // 说明：该设备端目前未配置用户信息，将该用户信息同步给设备端
    BODY_FAT_MEASUREMENT_FAILED_INVALID_HEIGHT(20007),

    // 测量失败，SO设备端检测到的体重无效
    // 说明：用户站上秤时，如果称体重超标，秤上的体成分算法库就会停止运算，用户需要减少体重来进行测量
    BODY_FAT_MEASUREMENT_FAILED_INVALID_WEIGHT(20008),

    // 测量失败，SO设备端检测到的运动等级无效
    // 说明：该设备端目前未配置用户信息，将该用户信息同步给设备端
    BODY_FAT_MEASUREMENT_FAILED_INVALID_ACTIVITY_LEVEL(20009),

    // 测量失败，SO设备端检测到的阻抗无效
    // 说明：该设备端目前未配置用户信息，将该用户信息同步给设备端
    BODY_FAT_MEASUREMENT_FAILED_INVALID_IMPEDANCE(20010),

    // 测量失败，SO设备端未知故障
    // 说明：SO设备端因未知原因测量失败
    BODY_FAT_MEASUREMENT_FAILED_UNKNOWN(20011),

    // 设备测量出错
    // 说明：可能是秤在测量时晃动，请重新测量！
    BODY_FAT_MEASUREMENT_FAILED_ERR(20012),

    // 测量失败，设备端硬件检测结果是：手测量
    BODY_FAT_MEASUREMENT_FAILED_HAND(20013),

    // 测量失败，设备端硬件检测结果是：脚测量
    BODY_FAT_MEASUREMENT_FAILED_FOOT(20014),

    // 测量失败，设备端硬件检测结果是：手脚同时测量
    BODY_FAT_MEASUREMENT_FAILED_HAND_FOOT(20015),

    // 测量失败，设备端阻抗返回是“全零”
    BODY_FAT_MEASUREMENT_FAILED_ALL_ZERO(20016),

    // 测量失败，设备端检测到历史数据错误
    BODY_FAT_MEASUREMENT_FAILED_HISTORY_ERROR(20017),

    // 测量错误，不能用手测量
    // 说明：为了保证身体成分测量的准确性，不能用手测量
    SP_BODY_FAT_MEASUREMENT_HAND_ERROR(20018),

    // 请取下手机后上秤称重
    SP_BODY_FAT_WEIGHT_ERROR(20019),

    // 不支持此类厨房秤的单位
    KITCHEN_SCALE_UNIT_UNSUPPORTED(30000),

    // 不支持此类厨房秤的去皮
    KITCHEN_SCALE_TARE_UNSUPPORTED(30001),

    // 不支持此类卷尺的单位
    // 说明：卷尺支持的单位只有mm、cm和inch
    TAPE_MEASURE_UNIT_UNSUPPORTED(40000);

    /**
     * Set once per constant and never changed. It does not depend on declaration order, so moving
     * or inserting constants leaves every reported number as it is.
     */
    private final int code;
    /**
     * Runs once for each constant when the enum class is initialized, taking the number written
     * beside that constant.
     */
    SSdkCode(int code) {
        this.code = code;
    }
    /**
     * Returns the assigned number, not the ordinal: DEVICE_NOT_CONNECTED yields 11009 although it
     * is the twelfth constant, with ordinal 11. There is no reverse lookup from an int here, so
     * callers must compare against getCode themselves.
     */
    public int getCode() {
        return code;
    }
}
