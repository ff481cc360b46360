/*
 * Relative path suffixes, each starting with the separator, meant to be appended to a base
 * directory; with Android's "/" separator, LANGUAGE_CONFIG is "/language/language.config" and
 * THEME_CONFIG is "/theme/theme.config".
 */
package app.resources2;

import java.io.File;

/**
 * 存放设备上文件路径
 */
public abstract class ResourcePaths {
    public static final String RESOURCES_CONFIG = File.separator +"resources.config";

    //语言包目录路径
    public static final String LANGUAGE_DIR = File.separator +"language";
    //语言包配置文件路径
    public static final String LANGUAGE_CONFIG = LANGUAGE_DIR + File.separator +"language.config";

    public static final String THEME_DIR = File.separator +"theme";
    public static final String THEME_CONFIG = THEME_DIR + File.separator +"theme.config";

}
