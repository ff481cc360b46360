package app.config;

/**
 * desc   : 默认值
 */
public final class DefaultValues {
    /** 单例 */
    public static final DefaultValues INSTANCE = new DefaultValues();
    /**
     * 私有构造
     */
    private DefaultValues() {
    }

    /**
     * 获取每分钟包含的秒数
     * @return 每分钟包含的秒数
     */
    public static final int getSecondsPerMinute() {
        // This is static, so callers do not need INSTANCE to read it.
        return 60;
    }

}
