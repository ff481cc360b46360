/*
 * Wraps the shared app.resources.ResourceManager repository, which loads resource packages, and
 * exposes its languages and themes as SUserLanguage and SUserTheme values. attach must run first:
 * it stores the Context that extractResource needs and initialises the repository. Startup runs
 * through initResources, which prefers the package path saved in preferences and otherwise copies
 * the bundled asset into the user directory and loads it. downloadResource checks for a newer
 * package and loads whatever it downloads. Extraction and download both end in loadResource, which
 * saves the path on success and, on failure, retries once with the bundled asset.
 */
package resources;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.resources.bean.constant.SResourceType;
import com.drarebex.resources.net.model.SResourcesCheckVersionRSO;
import com.drarebex.resources.net.model.SResourcesDownloadRSO;
import com.drarebex.user.resources.model.SUserLanguage;
import com.drarebex.user.resources.model.SUserTheme;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.fitness.asset.AssetUtils;
import app.resources2.FileUtils;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.model.Language;
import app.model.ThemeInfo;
import app.prefs2.UserPrefs;
import app.resources.RequestCallback;
import app.resources.ResourceListCallback;
import app.user2.ResultCallback;
import app.user2.UserManager;

public class ResourceManager {

    private app.resources.ResourceManager repository;
    /**
     * Result of the first successful version check; once set, downloadResource reports success
     * without checking again.
     */
    private SResourcesCheckVersionRSO resourcesCheckVersionRSO;
    private Context context;
    /**
     * Bundled asset name set by initResources; loadResource rebuilds the bundled path from it for
     * its fallback.
     */
    private String resourceName;

    public ResourceManager() {
        repository = app.resources.ResourceManager.getInstance();
    }

    /**
     * Needed before any path reaches extractResource, since the asset copy uses this context.
     */
    public void attach(Context context) {
        this.context = context;
        repository.init(context);
    }

    /**
     * True when the current language's phone flags include zh, zh_TW, zh_HK, ja or ko; false when
     * no language is loaded.
     */
    public boolean isYearFirst() {
        Language currentLanguage = repository.getCurrentLanguage();
        if (currentLanguage == null) {
            return false;
        }

        List<String> flags = currentLanguage.getPhoneLanguageFlag();
        return flags.contains("zh") || flags.contains("zh_TW") || flags.contains("zh_HK") || flags.contains("ja") || flags.contains("ko");
    }

    /**
     * The locale of the current language's first phone language flag, e.g. "zh_CN" gives zh-CN;
     * the device locale when no language is loaded.
     */
    public Locale getLocale() {
        Language currentLanguage = repository.getCurrentLanguage();
        if (currentLanguage == null || currentLanguage.getPhoneLanguageFlag() == null || currentLanguage.getPhoneLanguageFlag().isEmpty()) {
            return Locale.getDefault();
        }
        // forLanguageTag reads hyphen-separated BCP 47 tags, so underscores are swapped first;
        // only the first flag is used.
        return Locale.forLanguageTag(currentLanguage.getPhoneLanguageFlag().get(0).replace('_', '-'));
    }

    public void applyLanguageTag(String flag) {
        repository.setBaseUrl(flag);
    }

    public boolean isChinese() {
        Language currentLanguage = repository.getCurrentLanguage();
        if (currentLanguage == null) {
            return false;
        }

        List<String> flags = currentLanguage.getPhoneLanguageFlag();
        return flags.contains("zh") || flags.contains("zh_TW") || flags.contains("zh_HK");
    }

    public void initResources(String resourcesName, final ResultCallback callback) {
        // Stored because loadResource's failure path needs the bundled name later, including for
        // downloaded packages.
        resourceName = resourcesName;
        String defaultResourceName = resourcesName;
        String assetsResourcesBasePath = UserManager.getInstance().getUserDir();
        // An empty value means no package path has been saved, which sends startup straight to the
        // bundled asset.
        String downloadedResourceName = UserPrefs.instance.getPrefs().getString("resourcePath", "");
        if (!TextUtils.isEmpty(downloadedResourceName)) {
            //如果已保存的资源文件存在，则载入已保存的资源文件
            repository.loadResources(downloadedResourceName, new ResourceListCallback() {
                @Override
                public void onLoaded(List languages, List languagesIds) {
                    UserManager.getInstance().applySelectedResources();
                    //检查是否有更新资源包
                    if (repository.isNeedUpdate(defaultResourceName, SResourceType.Resource)) {
                        //检测有需要更新的资源包则更新
                        installAssetsResource(defaultResourceName, assetsResourcesBasePath, new ResultCallback() {
                            @Override
                            public void onSuccess(Object data) {

                                callback.onSuccess(null);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // A failed reinstall is still reported as success, so startup does
                                // not fail once the saved package has loaded.
                                callback.onSuccess(null);
                            }

                        });
                    }else{
                        //无需更新
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    //已保存的资源文件失败，则清楚资源再读取app自带的默认资源
                    repository.clearResources();
                    // The caller's own callback is passed on, so a failure of the bundled asset
                    // here reaches the caller.
                    installAssetsResource(defaultResourceName, assetsResourcesBasePath, callback);
                }
            });
        } else {
            //如果载入已保存的资源文件不存在，则载入assets默认资源文件
            installAssetsResource(defaultResourceName, assetsResourcesBasePath, callback);
        }
    }

    private void installAssetsResource(String defaultAssetsResourceName, String basePath, final ResultCallback callback) {
        // A null or empty name fails with code -1 before any file is touched; this also ends
        // loadResource's fallback when initResources never set resourceName.
        if (TextUtils.isEmpty(defaultAssetsResourceName)) {
            callback.onFail(-1, "defaultAssetsResourceName null");
            return;
        }
        extractResource(context, defaultAssetsResourceName, basePath, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                UserManager.getInstance().applySelectedResources();
                callback.onSuccess(null);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    private void extractResource(final Context context, final String resourceName, final String basePath, final ResultCallback callback) {
        // basePath "/u" and name "r.zip" give resDir "/u/res" and zipFile "/u/res/r.zip".
        // loadResource builds its bundled path the same way from the user directory, so the two
        // must stay in step.
        final String resDir = basePath + File.separator + "res";
        final String zipFile = resDir + File.separator + resourceName;
        io.reactivex.Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            // Deleting the whole res directory before the copy also removes an earlier extraction
            // stored there.
            FileUtils.deleteRecursively(new File(resDir));
            AssetUtils.copyAsset(context, resourceName, zipFile);
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                loadResource(zipFile, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onFail(-1, throwable.getMessage());
            }
        });
    }

    private void loadResource(String filePath, final ResultCallback callback) {
        repository.loadResources(filePath, new ResourceListCallback() {
            @Override
            public void onLoaded(List languages, List languagesIds) {
                // Only a successful load records the path; the callback may be null.
                UserPrefs.instance.saveResourcePath(filePath);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                //加载失败，则清除资源并读取app自带的默认资源
                repository.clearResources();
                String bundledPath = UserManager.getInstance().getUserDir() + File.separator + "res" + File.separator + resourceName;
                // Comparing against the bundled path limits the fallback to one retry. The
                // reinstall ends in loadResource with exactly this path, so a second failure is
                // reported rather than looped.
                if (filePath.equals(bundledPath)) {
                    // The bundled asset itself failed to load, so there is nothing to fall back to.
                    if (callback != null) {
                        callback.onFail(code, msg);
                    }
                    return;
                }
                installAssetsResource(resourceName, UserManager.getInstance().getUserDir(), callback);
            }
        });
    }


    /**
     * The follow-system entry always comes first, so two loaded languages give a list of three.
     */
    public List<SUserLanguage> getLanguages() {
        List<Language> baseLanguages = repository.getLanguages();
        List<SUserLanguage> userLanguages = new ArrayList<>();
        userLanguages.add(SUserLanguage.newFollowingSystem());
        for (Language language : baseLanguages) {
            userLanguages.add(new SUserLanguage(language.getId(), language.getName(), language.getPhoneLanguageFlag()));
        }
        return userLanguages;
    }

    public void setLanguage(SUserLanguage language) {
        if (language == null) {
            return;
        }
        if (language.isFollowingSystem()) {
            //跟随系统语言
            Language systemLanguage = repository.findSystemLanguage();
            if (systemLanguage == null) {
                systemLanguage = repository.getLanguages().get(0);
            }
            repository.setLanguage(systemLanguage);
        } else {
            // A new Language is built from the choice's id, name and flags rather than looked up
            // in the repository.
            repository.setLanguage(new Language(language.getId(), language.getName(), language.getPhoneLanguageFlag()));
        }
    }

    public List<SUserTheme> getThemes() {
        List<ThemeInfo> themes = repository.getThemes();
        List<SUserTheme> userThemes = new ArrayList<>();
        for (ThemeInfo themeInfo : themes) {
            userThemes.add(new SUserTheme(themeInfo.getId(), themeInfo.getColor()));
        }
        return userThemes;
    }


    public void setTheme(SUserTheme theme) {
        if (theme == null) {
            return;
        }
        repository.setTheme(new ThemeInfo(theme.getId(), theme.getColor()));
    }

    public void downloadResource(String resourceType, SResourceType sResourceType, String fileSize, ResultCallback resultCallback) {
        Log.e("TAG", "--------------download: " + fileSize + ", resourcesCheckVersionRSO:" + resourcesCheckVersionRSO);
        // After one successful version check on this instance, every further call reports success
        // without checking or downloading.
        if (resourcesCheckVersionRSO != null) {
            resultCallback.onSuccess(null);
            return;
        }
        repository.checkVersion(resourceType, sResourceType, new RequestCallback<SResourcesCheckVersionRSO>() {
            @Override
            public void onFail(int code, String msg) {
                resultCallback.onFail(code, msg);
            }

            @Override
            public void onSuccess(SResourcesCheckVersionRSO data) {
                // Cached before the download starts, so the early return above applies from now on
                // even if the download below fails.
                resourcesCheckVersionRSO = data;
                // A newer package is downloaded and passed to loadResource, which saves its path
                // or falls back to the bundled asset.
                if (!data.isCurrentNewest()) {
                    repository.downloadResource(resourceType, sResourceType, fileSize, new RequestCallback<SResourcesDownloadRSO>() {
                        @Override
                        public void onFail(int code, String msg) {
                            resultCallback.onFail(code, msg);
                        }

                        @Override
                        public void onSuccess(SResourcesDownloadRSO sResourcesDownloadRSO) {
                            Log.e("TAG", "onSuccess, sResourcesDownloadRSO:" + sResourcesDownloadRSO);
                            loadResource(sResourcesDownloadRSO.getFilePath(), resultCallback);
                        }
                    });
                } else {
                    resultCallback.onSuccess(null);
                }
            }
        });
    }

    public int getDimension(int key) {
        return repository.getColor2(key);
    }

    public String getText(int key) {
        return repository.getString2(key);
    }

}
