package drarebex.blelib.device.scale.fatblelib;

/**
 * 发送命令结果
 */
public enum BleFatProtocolUtils$CommunStatus {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    BodyTestCommunSuc,//测量体脂
    BodyTestError,//测量体脂出错通知
    DataSyncCommunSuc, //同步数据--更新设备控制表
    DataSyncFinish,//同步 离线数据结束
    DateCommunSuc,
    TimeCommunSuc,
}
