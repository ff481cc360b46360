/*
 * Holds the app's unpacked language and theme package and answers string and color lookups from
 * it, falling back to the app's own resources. init must come first, because it fixes the storage
 * directory. loadResources then unpacks an archive on a worker thread and fills the config objects
 * and lists. After that, setLanguage and setTheme load the chosen word and color maps that
 * getString2 and getColor2 read. Version checks and downloads are passed on to ResourceDownloader,
 * using the package version from the loaded config.
 */
package app.resources;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.drarebex.resources.bean.constant.SResourceType;
import com.drarebex.resources.unpack.model.SLanguageConfig;
import com.drarebex.resources.unpack.model.SLanguageSingleConfig;
import com.drarebex.resources.unpack.model.SResourceConfig;
import com.drarebex.resources.unpack.model.SThemeConfig;
import com.drarebex.resources.unpack.model.SThemeSingleConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.model.Language;
import app.model.ThemeInfo;

import app.resources2.FileUtils;
import app.resources2.ResourcePaths;
import app.resources2.ThemeResources;

public class ResourceManager {

    //多语言和皮肤目录
    public String resourceDir = "";
    public Context context;
    /**
     * Set by loadResources; while it is null, the package version counts as empty in
     * getPackageVersion and as 0 in checkVersion.
     */
    public SResourceConfig resourceConfig;
    public SLanguageConfig languageConfig;
    public SThemeConfig themeConfig;
    public List<Language> languages;
    public List<ThemeInfo> themes;
    //当前的语言包
    public Language currentLanguage;
    //当前的皮肤包
    public ThemeInfo currentTheme;
    /**
     * Key-to-text map from the selected language file, replaced on each setLanguage call.
     */
    public Map<String, String> words;
    /**
     * Key-to-color map from the selected theme file; getColor2 puts # in front of each value
     * before parsing it.
     */
    public Map<String, String> colors;

    public Map<String, String> images;
    public static ResourceManager instance;
    /**
     * Non-null only between creating a load worker and that worker starting to run; see
     * loadResources.
     */
    public Thread loadThread;

    public static ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    private String getPackageVersion() {
        return resourceConfig == null ? "" : resourceConfig.getPackageVersion();
    }

    public void clearResources() {
        File file = new File(resourceDir);
        FileUtils.deleteRecursively(file);
    }

    /**
     * 检查是否有新版本
     */
    public void checkVersion(String resName, SResourceType resType, RequestCallback callback) {
        // Without a loaded config the local version is 0, so any server version above 0 is
        // reported as not newest.
        String version = resourceConfig == null ? "0" : resourceConfig.getPackageVersion();
        ResourceDownloader.getInstance().checkVersion(resName, resType.value, version, callback);
    }

    /**
     * 下载资源包,并保存到指定文件夹
     */
    public void downloadResource(String resName, SResourceType resType, String saveFileDir, RequestCallback callback) {
        // Creates the target directory and removes any stale file named resName. The downloaded
        // file itself is named from the response header, which may differ.
        new File(saveFileDir).mkdirs();
        File file = new File(saveFileDir + File.separator + resName);
        file.delete();
        ResourceDownloader.getInstance().download(resName, resType.value, saveFileDir, callback);
    }

    public int getColor2(int id) {
        if (context == null) {
            return 0;
        }
        // Resources are matched by entry name, so a color resource named primary reads the theme
        // key primary.
        String key = context.getResources().getResourceEntryName(id);
        int color = 0;
        if (colors != null && colors.containsKey(key)) {
            try {
                // A theme value of FF0000 parses to 0xFFFF0000; a value that cannot be parsed
                // leaves color at 0.
                color = Color.parseColor("#" + colors.get(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Zero means no usable theme color. So a theme value that parses to fully transparent
        // black also falls back to the app resource.
        if (color == 0) {
            color = context.getResources().getColor(id);
        }
        return color;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public void init(Context context) {
        this.context = context;
        // Every package path used below hangs off this directory, so init must run before
        // loadResources.
        resourceDir = context.getFilesDir().getPath() + File.separator + "resource";
    }

    /**
     * 获取系统当前语言，如果没有配置返回null
     */
    public Language findSystemLanguage() {
        Language ret = null;
        if (context != null) {
            Configuration config = context.getResources().getConfiguration();
            Locale locale = config.locale;
            String tag = locale.toLanguageTag().toString();
            // Drops the last hyphenated part of the tag, e.g. "en-US" gives "en" and "zh-Hans-CN"
            // gives "zh-Hans". A tag with no hyphen, e.g. "en", is used whole.
            int index = tag.lastIndexOf("-");
            String language = index < 0 ? tag : tag.substring(0, index);
            Log.e("TAG", "getSystemLanguage: " + language);
            // When several languages carry the matching flag, the last one in the list is kept,
            // because break only leaves the inner loop.
            for (Language lan : languages) {
                List<String> flag = lan.getPhoneLanguageFlag();
                if (flag == null) {
                    continue;
                }
                for (String f : flag) {
                    if (f.equals(language)) {
                        ret = lan;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    public Language getCurrentLanguage() {
        return this.currentLanguage;
    }

    public String getString2(int id) {
        if (context == null) {
            return "";
        }
        String key = context.getResources().getResourceEntryName(id);
        String ret = "";
        if (words != null && words.containsKey(key)) {
            try {
                ret = words.get(key);
                // A value containing @@common points to another key: @@common_ok is looked up
                // again under common_ok.
                if (ret.contains("@@common")) {
                    ret = words.get(ret.replace("@@", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Missing keys, empty values and indirections that find nothing all fall back to the app's
        // own string.
        if (TextUtils.isEmpty(ret)) {
            ret = context.getResources().getString(id);
        }
        return ret;
    }

    public List<ThemeInfo> getThemes() {
        return this.themes;
    }

    /**
     * 判断是否需要新的资源包
     *
     * @param version 新的文件名
     */
    public boolean isNeedUpdate(String version, SResourceType resourceType) {
        boolean ret = false;
        if (!TextUtils.isEmpty(version)) {
            // The third hyphen-separated part is the candidate version: a-b-7 yields 7, which
            // counts as newer than a current version of 5.
            String[] tmp = version.split("-");
            if (tmp.length >= 3) {
                String newVersion = tmp[2];
                String currentVersion = getPackageVersion();
                // With no loaded package, any well-formed name needs an update. Non-numeric parts
                // leave the result false.
                if (TextUtils.isEmpty(currentVersion)) {
                    ret = true;
                } else {
                    try {
                        long newVersionLong = Long.parseLong(newVersion);
                        long currentLong = Long.parseLong(currentVersion);
                        if (newVersionLong > currentLong) {
                            ret = true;
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        return ret;
    }

    public void setBaseUrl(String url) {
        ResourceDownloader.getInstance().setBaseUrl(url);
    }

    public void setLanguage(Language language) {
        Log.e("TAG", "setLanguage: " + language);
        Language lan = language;
        this.currentLanguage = lan;
        SLanguageConfig.SLanguageConfigData selectConfigData = null;
        // Requires loadResources to have set languageConfig. With duplicate ids the last matching
        // entry wins, because the loop does not break.
        for (SLanguageConfig.SLanguageConfigData data : this.languageConfig.getData()) {
            if (lan.getId().equals(data.getId())) {
                selectConfigData = data;
            }
        }
        // Reads the chosen language's JSON file from the unpacked language directory and replaces
        // the whole word map.
        String content = FileUtils.readFile(resourceDir + File.separator + ResourcePaths.LANGUAGE_DIR + File.separator + selectConfigData.getJsonName());
        SLanguageSingleConfig languageSingleConfig = JSON.parseObject(content, SLanguageSingleConfig.class);
        this.words = languageSingleConfig.getWord();
    }

    public void setTheme(ThemeInfo theme) {
        Log.e("TAG", "setTheme: "+theme);
        this.currentTheme = theme;
        SThemeConfig.SThemeConfigData selectConfigData = ThemeResources.findThemeConfig(this.themeConfig.getData(), theme);
        // Loads the chosen theme's JSON file and replaces both the color map and the image map
        // from it.
        String content = FileUtils.readFile(resourceDir + File.separator + ResourcePaths.THEME_DIR + File.separator + selectConfigData.getJsonName());
        SThemeSingleConfig themeSingleConfig = JSON.parseObject(content, SThemeSingleConfig.class);
        colors = themeSingleConfig.getColor();
        images = themeSingleConfig.getImg();
    }

    public void loadResources(String path, ResourceListCallback callback) {
        //非正常并行情况
        if (loadThread == null) {
            // The callback runs on this worker thread, not the main thread, for both success and
            // failure.
            loadThread = new Thread() {
                @Override
                public void run() {
                    // Cleared as soon as the worker starts, so a further call is rejected only
                    // between start() and this line. A further load waits on the lock below until
                    // this one has ended, so two workers never unpack into the same directories.
                    loadThread=null;
                    synchronized (ResourceManager.this) {
                        try {
                            File file = new File(path);
                            String name = file.getName();
                            String content = FileUtils.readFile(resourceDir + File.separator + ResourcePaths.RESOURCES_CONFIG);
                            // resourceConfig is assigned inside the condition, so it is refreshed
                            // from disk only when the file has content. A name that differs, such
                            // as a new archive file name, forces a fresh unpack.
                            if (TextUtils.isEmpty(content) || !name.equals((resourceConfig = JSON.parseObject(content, SResourceConfig.class)).getName())) {
                                //文件不存在或者name不相等
                                Log.e("TAG", "run: ------reload------");
                                //解压到临时文件
                                String tempDir = resourceDir + "_tmp";
                                // Unpacking into a separate directory first keeps the old package
                                // in place until the archive has been extracted.
                                FileUtils.deleteRecursively(new File(tempDir));
                                ThemeResources.unzip(path, tempDir);

                                //清空文件夹
                                FileUtils.deleteRecursively(new File(resourceDir));
                                //临时文件夹移动覆盖目标文件夹
                                new File(tempDir).renameTo(new File(resourceDir));
                                //记录name
                                content = FileUtils.readFile(resourceDir + File.separator + ResourcePaths.RESOURCES_CONFIG);
                                resourceConfig = JSON.parseObject(content, SResourceConfig.class);
                                // Recording the archive's file name lets the next load of the same
                                // file skip unpacking.
                                resourceConfig.setName(name);
                                FileUtils.writeFile(resourceDir, ResourcePaths.RESOURCES_CONFIG, JSON.toJSONString(resourceConfig));
                            } else {
                                //直接读取数据,名称一致且名称
                                Log.e("TAG", "run: no------reload------");
                            }
                            //加载语言包配置
                            content = FileUtils.readFile(resourceDir + File.separator + ResourcePaths.LANGUAGE_CONFIG);
                            // The language and theme configs are read on both paths, so the lists
                            // reflect the files now in resourceDir.
                            languageConfig = JSON.parseObject(content, SLanguageConfig.class);
                            content = FileUtils.readFile(resourceDir + File.separator + ResourcePaths.THEME_CONFIG);
                            themeConfig = JSON.parseObject(content, SThemeConfig.class);
                            List<Language> languages = new ArrayList<>();
                            for (SLanguageConfig.SLanguageConfigData data : languageConfig.getData()) {
                                // Each language's phone flags are stored as a JSON array string
                                // and are parsed into a list here.
                                Language language = new Language(data.getId(), data.getName(), JSON.parseArray(data.getPhoneLanguageFlag(), String.class));
                                languages.add(language);
                            }
                            ResourceManager.this.languages = languages;
                            List<SThemeConfig.SThemeConfigData> configData = themeConfig.getData();
                            List<ThemeInfo> themes = ThemeResources.toThemeColors(configData);
                            ResourceManager.this.themes = themes;
                            //callback
                            callback.onLoaded(getLanguages(), getThemes());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while reading, unpacking or parsing is reported once, as
                            // code -1 with the exception text.
                            callback.onFail(-1, e.toString());
                        }

                    }
                }
            };
            loadThread.start();
        } else {
            // Reached only in the short window before the previous worker clears loadThread.
            callback.onFail(-1, "Cannot load again resources");
        }
    }
}
