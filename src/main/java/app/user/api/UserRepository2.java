/*
 * Keeps the local record of users and their settings in step with the account server, and acts
 * locally alone for guest (alone-login) users. Settings are rows of a key, a user id, a value and
 * an upload flag: objects are stored as fastjson text under their simple class name, and unit
 * values as plain strings under fixed keys. Server-backed changes are written locally with upload
 * false first, sent through the Rx API, and rewritten with upload true when the server accepts
 * them. initClient must run before any method that uses api or baseUrl. The Rx requests deliver
 * their callbacks on the Android main thread.
 */
package app.user.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.drarebex.net.SNetSubscriber;
import com.drarebex.user.db.dao.SUserInfoDao;
import com.drarebex.user.db.dao.SUserSettingDao;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.db.model.SUserSetting;
import com.drarebex.user.resources.model.SUserLanguage;
import com.drarebex.user.settting.cfg.SUserFitCfg;
import com.drarebex.user.settting.cfg.SUserLanguageCfg;
import com.drarebex.user.settting.cfg.SUserSelectCfg;
import com.drarebex.user.settting.cfg.SUserTargetCfg;
import com.drarebex.user.settting.cfg.SUserThemeCfg;
import com.drarebex.user.settting.cfg.SUserUnitCfg;
import com.drarebex.user.settting.cfg.SUserDownloadDataStateCfg;
import com.drarebex.user.settting.model.FeedbackDto;
import com.drarebex.user.settting.model.FeedbackUploadFileRSO;
import com.drarebex.user.settting.model.SUserAddSubuserRSO;
import com.drarebex.user.settting.model.SUserGetSettingDTO;
import com.drarebex.user.settting.model.SUserGetTargetDTO;
import com.drarebex.user.settting.model.SUserHeadFileRSO;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import app.feedback.FeedbackManager;
import app.migration.UserDatabase;
import app.model.Language;
import app.model.ThemeInfo;
import app.net.client.ApiCallback;
import app.net.client.ApiClient;
import app.resources.ResourceManager;
import app.resources2.FileUtils;
import app.user2.ResultCallback;
import app.user2.UserManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;

import app.net.converter.ConverterFactories;

import scheduling.RxSchedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserRepository2
{
    /**
     * User database singleton; every read and write of users and settings goes through its DAO
     * session.
     */
    private UserDatabase daoManager;
    private Context context;
    /**
     * Holds the base URL and token; it is null until initClient, and ignore and reinitClient
     * reconfigure it.
     */
    private ApiClient client;
    /**
     * Retrofit-style proxy built from client and rebuilt whenever the client changes; it is null
     * until initClient, so any server-backed method fails before that call.
     */
    private UserApi api;
    /**
     * Root for the image URLs that getHeadImageUrl and getImageUrl build; only initClient sets it.
     */
    private String baseUrl;
    /**
     * Source of the available languages and themes, and applies the chosen one.
     */
    private ResourceManager resourceManager;
    
    public UserRepository2()
    {
        this.daoManager = UserDatabase.getInstance();
        this.resourceManager = ResourceManager.getInstance();
    }
    
    /**
     * Finds one setting row by key, s2, optionally narrowed to user s. With an empty user id it
     * matches the key for any user and takes the most recently updated row. This is how the
     * device-wide settings saved under "" are read back. With a user id the first matching row is
     * returned in unspecified order. An empty table skips the query. Returns null when nothing
     * matches.
     */
    private SUserSetting querySetting(final String s, final String s2) {
        final SUserSettingDao sUserSettingDao = this.daoManager.getDaoSession().getSUserSettingDao();
        List<SUserSetting> list;
        if (sUserSettingDao.count() == 0L) {
            list = (List<SUserSetting>)new ArrayList();
        }
        else if (TextUtils.isEmpty((CharSequence)s)) {
            list = sUserSettingDao.queryBuilder().where(SUserSettingDao.Properties.SettingKey.eq(s2)).orderDesc(SUserSettingDao.Properties.UpdateTime).list();
        }
        else {
            list = sUserSettingDao.queryBuilder().where(SUserSettingDao.Properties.SettingKey.eq(s2)).where(SUserSettingDao.Properties.UserId.eq(s)).list();
        }
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }
    
    /**
     * Upserts object o as JSON under its simple class name for user s. Reusing the found row keeps
     * one row per key and user, because insertOrReplace then overwrites by the same id. The fresh
     * UUID is only used the first time. On a reused row the stored id and user id stay as they
     * were; only value, upload flag and time change.
     */
    private void saveSetting(final String s, final Object o, final boolean upload) {
        SUserSetting querySetting = new SUserSetting();
        querySetting.setId(UUID.randomUUID().toString());
        querySetting.setUserId(s);
        querySetting.setSettingKey(o.getClass().getSimpleName());
        final SUserSetting querySetting2 = this.querySetting(s, o.getClass().getSimpleName());
        if (querySetting2 != null) {
            querySetting = querySetting2;
        }
        querySetting.setSettingValue(JSON.toJSONString(o));
        querySetting.setUpload(upload);
        // The update time is stored in seconds, and querySetting orders by it when no user id is
        // given.
        querySetting.setUpdateTime(System.currentTimeMillis() / 1000L);
        this.daoManager.getDaoSession().getSUserSettingDao().insertOrReplace(querySetting);
    }
    
    /**
     * Same upsert as saveSetting, but the caller picks the key and the value is stored as the
     * given raw string with no JSON encoding; getSettingValue reads it back.
     */
    private void saveStringSetting(final String s, final String s2, final String settingValue, final boolean upload) {
        SUserSetting querySetting = new SUserSetting();
        querySetting.setId(UUID.randomUUID().toString());
        querySetting.setUserId(s);
        querySetting.setSettingKey(s2);
        final SUserSetting querySetting2 = this.querySetting(s, s2);
        if (querySetting2 != null) {
            querySetting = querySetting2;
        }
        querySetting.setSettingValue(settingValue);
        querySetting.setUpload(upload);
        querySetting.setUpdateTime(System.currentTimeMillis() / 1000L);
        this.daoManager.getDaoSession().getSUserSettingDao().insertOrReplace(querySetting);
    }
    
    /**
     * Reads the row keyed by clazz's simple name and parses its JSON into clazz. Returns null when
     * no row exists, so callers supply their own defaults.
     */
    private Object getSettingObject(final String s, final Class clazz) {
        final SUserSetting querySetting = this.querySetting(s, clazz.getSimpleName());
        if (querySetting != null) {
            return JSON.parseObject(querySetting.getSettingValue(), clazz);
        }
        return null;
    }
    
    /**
     * Returns the raw stored string, or "" when there is no row; getUnitCfg treats "" as not set.
     */
    private String getSettingValue(final String s, final String s2) {
        final SUserSetting querySetting = this.querySetting(s, s2);
        if (querySetting != null) {
            return querySetting.getSettingValue();
        }
        return "";
    }

    
    /**
     * Resolves the active user: the primary user, unless the SUserSelectCfg stored under the
     * primary's id names another user that still exists. A selection pointing at a deleted user
     * falls back to the primary. The result is the clone, not the instance the database returned.
     * Returns null only when there is no primary user.
     */
    public SUserInfo getCurrentUser() {
        final SUserInfo primaryUserInfo = this.daoManager.getPrimaryUserInfo();
        if (primaryUserInfo == null) {
            return null;
        }
        final SUserInfo sUserInfo = (SUserInfo)primaryUserInfo.clone();
        final SUserSelectCfg sUserSelectCfg = (SUserSelectCfg)this.getSettingObject(sUserInfo.getUserId(), SUserSelectCfg.class);
        if (sUserSelectCfg == null) {
            return sUserInfo;
        }
        final SUserInfo userInfo = this.daoManager.getUserInfo(sUserSelectCfg.getUserId());
        if (userInfo == null) {
            return sUserInfo;
        }
        return (SUserInfo)userInfo.clone();
    }
    
    /**
     * Lists users marked logged in whose token equals the current session token, in ascending
     * IndexId order.
     */
    public List<SUserInfo> getLoggedInUsers() {
        return this.daoManager.getDaoSession().getSUserInfoDao().queryBuilder().orderAsc(SUserInfoDao.Properties.IndexId).where(SUserInfoDao.Properties.Token.eq(UserManager.getInstance().getToken()), SUserInfoDao.Properties.Login.eq(true)).list();
    }


    
    /**
     * Creates a family member. A guest session creates it entirely locally. Otherwise the server
     * creates it first and the local row is saved only on success. The creation time is stamped in
     * both cases.
     */
    public void addUser(final SUserInfo sUserInfo, final ResultCallback resultCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The time is formatted in the fixed GMT+8 zone whatever the device zone is; for example
        // epoch millisecond 0 becomes "1970-01-01 08:00:00".
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        sUserInfo.setCreateTime(simpleDateFormat.format(new Date(currentTimeMillis)));
        if (UserManager.getInstance().isAloneLogin()) {
            // A guest member has no server id, so one random UUID serves as both the row id and
            // the user id.
            final String string = UUID.randomUUID().toString();
            sUserInfo.setId(string);
            sUserInfo.setUserId(string);
            sUserInfo.setPrimaryUser(false);
            sUserInfo.setToken(UserManager.getInstance().getToken());
            sUserInfo.setAloneLogin(true);
            sUserInfo.setLogin(true);
            this.daoManager.saveUserInfo(sUserInfo);
            resultCallback.onSuccess(null);
        }
        else {
            this.api.addSubuser(sUserInfo.getName(), sUserInfo.getImageName(), sUserInfo.getSex(), sUserInfo.getBirthday(), sUserInfo.getHeight(), sUserInfo.getWeight(), sUserInfo.getActivity()).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber<>(new ApiCallback() {
                @Override
                public void onSuccess(final Object o) {
                    final SUserAddSubuserRSO sUserAddSubuserRSO = (SUserAddSubuserRSO)o;
                    // The server-issued user id becomes both the row id and the user id, matching
                    // the guest case where the two are equal.
                    sUserInfo.setId(sUserAddSubuserRSO.getUserId());
                    sUserInfo.setUserId(sUserAddSubuserRSO.getUserId());
                    sUserInfo.setPrimaryUser(false);
                    sUserInfo.setToken(UserManager.getInstance().getToken());
                    sUserInfo.setAloneLogin(false);
                    sUserInfo.setLogin(true);
                    UserRepository2.this.daoManager.saveUserInfo(sUserInfo);
                    resultCallback.onSuccess(null);
                }
                
                @Override
                public void onFail(final int n, final String s) { resultCallback.onFail(n, s); }
            }));
        }
    }
    
    /**
     * For guest users the image name is already a local file path, as written by uploadHeadImage,
     * so it is returned unchanged. An empty name gives "" rather than a URL with no file name.
     */
    public String getHeadImageUrl(final SUserInfo sUserInfo) {
        if (sUserInfo.getAloneLogin()) {
            return sUserInfo.getImageName();
        }
        if (TextUtils.isEmpty((CharSequence)sUserInfo.getImageName())) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(this.baseUrl);
        String separator = "";
        // A separator is added only when baseUrl lacks a trailing one; for example a baseUrl of
        // "base" and an image name "a.png" yield "base/v1/file/image/get?fileName=a.png".
        if (!this.baseUrl.endsWith(File.separator)) {
            separator = File.separator;
        }
        sb.append(separator);
        sb.append("v1/file/image/get?fileName=");
        sb.append(sUserInfo.getImageName());
        return sb.toString();
    }
    
    /**
     * Same URL shape as getHeadImageUrl with no guest or empty checks, so an empty name yields a
     * URL ending in "fileName=".
     */
    public String getImageUrl(final String s) {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.baseUrl);
        String separator = "";
        if (!this.baseUrl.endsWith(File.separator)) {
            separator = File.separator;
        }
        sb.append(separator);
        sb.append("v1/file/image/get?fileName=");
        sb.append(s);
        return sb.toString();
    }
    
    /**
     * Targets are stored per user, under that user's id. The local save with upload false comes
     * first, so the change survives a failed or offline request. The primary user and sub-users
     * use different endpoints, and the target data is sent as Gson JSON.
     */
    public void saveTargetCfg(final SUserInfo sUserInfo, final SUserTargetCfg sUserTargetCfg, final ResultCallback resultCallback) {
        this.saveSetting(sUserInfo.getUserId(), sUserTargetCfg, false);
        if (sUserInfo.getAloneLogin()) {
            resultCallback.onSuccess(null);
        } else {
            (sUserInfo.getPrimaryUser() ? this.api.setUserTarget(new com.google.gson.GsonBuilder().create().toJson(sUserTargetCfg.getData())) : this.api.setSubuserTarget(sUserInfo.getUserId(), new com.google.gson.GsonBuilder().create().toJson(sUserTargetCfg.getData()))).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber<Object>(new ApiCallback() {
                @Override
                public void onSuccess(final Object o) {
                    // This second save finds the row just written and only flips the upload flag
                    // to true and refreshes the time.
                    UserRepository2.this.saveSetting(sUserInfo.getUserId(), sUserTargetCfg, true);
                    resultCallback.onSuccess(null);
                }
                
                @Override
                public void onFail(final int n, final String s) { resultCallback.onFail(n, s); }
            }));
        }
    }
    
    /**
     * Units are stored under the primary user's id whichever user is passed in. The passed user
     * only decides whether the server is contacted. Each unit is written as a string; for example
     * weight unit 1 is stored as "1".
     */
    public void saveUnitCfg(final SUserInfo sUserInfo, final SUserUnitCfg sUserUnitCfg, final ResultCallback resultCallback) {
        final SUserInfo primaryUserInfo = this.daoManager.getPrimaryUserInfo();
        this.saveStringSetting(primaryUserInfo.getUserId(), "WeightUnit", String.valueOf(sUserUnitCfg.getWeightUnit()), false);
        this.saveStringSetting(primaryUserInfo.getUserId(), "DistanceUnit", String.valueOf(sUserUnitCfg.getLengthUnit()), false);
        this.saveStringSetting(primaryUserInfo.getUserId(), "LiquidUnit", String.valueOf(sUserUnitCfg.getLiquidUnit()), false);
        this.saveStringSetting(primaryUserInfo.getUserId(), "AUTO_SYNC_DEVICE_UNIT_KEY", String.valueOf(sUserUnitCfg.isAutoSyncDeviceUnit()), false);
        if (sUserInfo.getAloneLogin()) {
            resultCallback.onSuccess(null);
        } else {
            final UserDatabase daoManager = this.daoManager;
            final String userId = primaryUserInfo.getUserId();
            final SUserSettingDao sUserSettingDao = daoManager.getDaoSession().getSUserSettingDao();
            List settings;
            if (sUserSettingDao.count() == 0L) {
                settings = new ArrayList();
            }
            else {
                // The upload sends back the rows just saved for the three unit keys.
                // AUTO_SYNC_DEVICE_UNIT_KEY is not among them, so it stays local with upload
                // false.
                settings = sUserSettingDao.queryBuilder().where(SUserSettingDao.Properties.SettingKey.in("WeightUnit", "DistanceUnit", "LiquidUnit"), SUserSettingDao.Properties.UserId.eq(userId)).list();
            }
            this.api.saveSettings(new com.google.gson.GsonBuilder().create().toJson(settings)).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber<Object>(new ApiCallback() {
                @Override
                public void onSuccess(final Object o) {
                    // The three uploaded keys are rewritten with upload true; the auto-sync key
                    // keeps upload false.
                    UserRepository2.this.saveStringSetting(primaryUserInfo.getUserId(), "WeightUnit", String.valueOf(sUserUnitCfg.getWeightUnit()), true);
                    UserRepository2.this.saveStringSetting(primaryUserInfo.getUserId(), "DistanceUnit", String.valueOf(sUserUnitCfg.getLengthUnit()), true);
                    UserRepository2.this.saveStringSetting(primaryUserInfo.getUserId(), "LiquidUnit", String.valueOf(sUserUnitCfg.getLiquidUnit()), true);
                    resultCallback.onSuccess(null);
                }
                
                @Override
                public void onFail(final int n, final String s) { resultCallback.onFail(n, s); }
            }));
        }
    }
    
    /**
     * Probes a candidate server URL with a throwaway Retrofit instance, so client and api are left
     * untouched. Any HTTP reply counts as reachable, and onSuccess receives true for a 2xx status
     * and false otherwise. Only a transport or conversion failure reaches onFail, with code -1 and
     * the throwable's text.
     */
    public void checkServer(final String s, final ResultCallback resultCallback) {
        new Retrofit.Builder().baseUrl(s).addConverterFactory(ConverterFactories.create()).build().create(UserApi.class).getSettingsRaw("/").enqueue(new Callback() {
            @Override
            public void onResponse(final Call call, final Response response) {
                if (response.isSuccessful()) {
                    resultCallback.onSuccess(true);
                } else {
                    resultCallback.onSuccess(false);
                }
            }
            
            @Override
            public void onFailure(final Call call, final Throwable t) {
                resultCallback.onFail(-1, t.toString());
            }
        });
    }
    
    public void deleteUser(final SUserInfo sUserInfo, final ResultCallback resultCallback) {
        // The primary account is refused up front, so only sub-users can be removed.
        if (sUserInfo.getPrimaryUser()) {
            resultCallback.onFail(-1, "Cannot delete the primary account");
            return;
        }
        // The active user is read before deleting, so the method can tell whether the deleted user
        // was the selected one. If it was, the selection is moved back to the primary user with no
        // callback.
        final SUserInfo currentUser = this.getCurrentUser();
        if (sUserInfo.getAloneLogin()) {
            this.daoManager.getDaoSession().getSUserInfoDao().delete(sUserInfo);
            if (currentUser.getUserId().equals(sUserInfo.getUserId())) {
                this.selectUser(this.daoManager.getPrimaryUserInfo(), null);
            }
            resultCallback.onSuccess(null);
        } else {
            // For server-backed users the local row is deleted only after the server confirms, so
            // a failure leaves both sides unchanged.
            this.api.deleteSubUser(sUserInfo.getUserId()).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber<Object>(new ApiCallback() {
                @Override
                public void onSuccess(final Object o) {
                    UserRepository2.this.daoManager.getDaoSession().getSUserInfoDao().delete(sUserInfo);
                    if (currentUser.getUserId().equals(sUserInfo.getUserId())) {
                        UserRepository2.this.selectUser(UserRepository2.this.daoManager.getPrimaryUserInfo(), null);
                    }
                    resultCallback.onSuccess(null);
                }
                
                @Override
                public void onFail(final int n, final String s) { resultCallback.onFail(n, s); }
            }));
        }
    }
    
    /**
     * Guest users are saved locally at once. Others are saved locally only after the matching
     * primary or sub-user endpoint succeeds. getActivity() is unboxed to an int for the request.
     */
    public void updateUser(final SUserInfo sUserInfo, final ResultCallback resultCallback) {
        if (sUserInfo.getAloneLogin()) {
            this.daoManager.saveUserInfo(sUserInfo);
            resultCallback.onSuccess(null);
        } else {
            (sUserInfo.getPrimaryUser() ? this.api.updateUser(sUserInfo.getToken(), sUserInfo.getName(), sUserInfo.getAnotherName(), sUserInfo.getImageName(), sUserInfo.getSex(), sUserInfo.getBirthday(), sUserInfo.getHeight(), sUserInfo.getWeight(), sUserInfo.getActivity().intValue()) : this.api.updateSubuser(sUserInfo.getUserId(), sUserInfo.getToken(), sUserInfo.getName(), sUserInfo.getAnotherName(), sUserInfo.getImageName(), sUserInfo.getSex(), sUserInfo.getBirthday(), sUserInfo.getHeight(), sUserInfo.getWeight(), sUserInfo.getActivity().intValue())).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber<Object>(new ApiCallback() {
                @Override
                public void onSuccess(final Object o) {
                    // If another row already holds this user id under a different row id, it is
                    // deleted before saving, so each user id keeps one local row.
                    final SUserInfo userInfo = UserRepository2.this.daoManager.getUserInfo(sUserInfo.getUserId());
                    if (userInfo != null && !TextUtils.equals(userInfo.getId(), sUserInfo.getId())) {
                        UserRepository2.this.daoManager.getDaoSession().getSUserInfoDao().delete(userInfo);
                    }
                    UserRepository2.this.daoManager.saveUserInfo(sUserInfo);
                    resultCallback.onSuccess(null);
                }
                
                @Override
                public void onFail(final int n, final String s) { resultCallback.onFail(n, s); }
            }));
        }
    }
    
    /**
     * Fit settings live under the primary user's id. A new SUserFitCfg is the default when there
     * is no primary user or nothing is stored.
     */
    public SUserFitCfg getFitCfg(final SUserInfo sUserInfo) {
        final SUserFitCfg sUserFitCfg = new SUserFitCfg();
        final SUserInfo primaryUserInfo = this.daoManager.getPrimaryUserInfo();
        if (primaryUserInfo == null) {
            return sUserFitCfg;
        }
        final SUserFitCfg sUserFitCfg2 = (SUserFitCfg)this.getSettingObject(primaryUserInfo.getUserId(), SUserFitCfg.class);
        if (sUserFitCfg2 == null) {
            return sUserFitCfg;
        }
        return sUserFitCfg2;
    }
    
    /**
     * Saves locally only, with upload false; there is no server call, and the callback may be
     * null. A primary user must exist.
     */
    public void saveFitCfg(final SUserInfo sUserInfo, final SUserFitCfg sUserFitCfg, final ResultCallback resultCallback) {
        this.saveSetting(this.daoManager.getPrimaryUserInfo().getUserId(), sUserFitCfg, false);
        if (resultCallback != null) {
            resultCallback.onSuccess(null);
        }
    }
    
    /**
     * Targets are read per user; a new SUserTargetCfg is returned when none is stored.
     */
    public SUserTargetCfg getTargetCfg(final SUserInfo sUserInfo) {
        final SUserTargetCfg sUserTargetCfg = (SUserTargetCfg)this.getSettingObject(sUserInfo.getUserId(), SUserTargetCfg.class);
        if (sUserTargetCfg == null) {
            return new SUserTargetCfg();
        }
        return sUserTargetCfg;
    }
    
    /**
     * Each unit is read from the primary user's string settings and applied only when non-empty.
     * Missing keys keep the SUserUnitCfg defaults; for example a stored "1" for WeightUnit with
     * nothing else sets only the weight unit. A stored non-integer makes parseInt throw
     * NumberFormatException.
     */
    public SUserUnitCfg getUnitCfg(final SUserInfo sUserInfo) {
        final SUserUnitCfg sUserUnitCfg = new SUserUnitCfg();
        final SUserInfo primaryUserInfo = this.daoManager.getPrimaryUserInfo();
        if (primaryUserInfo == null) {
            return sUserUnitCfg;
        }
        final String settingValue = this.getSettingValue(primaryUserInfo.getUserId(), "WeightUnit");
        final String settingValue2 = this.getSettingValue(primaryUserInfo.getUserId(), "DistanceUnit");
        final String settingValue3 = this.getSettingValue(primaryUserInfo.getUserId(), "LiquidUnit");
        final String settingValue4 = this.getSettingValue(primaryUserInfo.getUserId(), "AUTO_SYNC_DEVICE_UNIT_KEY");
        if (!TextUtils.isEmpty((CharSequence)settingValue)) {
            sUserUnitCfg.setWeightUnit(Integer.parseInt(settingValue));
        }
        if (!TextUtils.isEmpty((CharSequence)settingValue2)) {
            sUserUnitCfg.setLengthUnit(Integer.parseInt(settingValue2));
        }
        if (!TextUtils.isEmpty((CharSequence)settingValue3)) {
            sUserUnitCfg.setLiquidUnit(Integer.parseInt(settingValue3));
        }
        if (!TextUtils.isEmpty((CharSequence)settingValue4)) {
            sUserUnitCfg.setAutoSyncDeviceUnit(Boolean.parseBoolean(settingValue4));
        }
        return sUserUnitCfg;
    }
    
    public void setContext(final Context context) {
        this.context = context;
    }
    
    /**
     * With b true the user becomes the selected one through selectUser, and the user row itself is
     * not written. With b false the user row is saved without changing the selection.
     */
    public void saveUserSelection(final SUserInfo sUserInfo, final boolean b, final ResultCallback resultCallback) {
        if (b) {
            this.selectUser(sUserInfo, resultCallback);
        } else {
            this.daoManager.saveUserInfo(sUserInfo);
            resultCallback.onSuccess(null);
        }
    }
    
    /**
     * Must run before any server-backed method and the image URL builders: it sets baseUrl and
     * creates client and api with the session token current at this moment.
     */
    public void initClient(final String baseUrl) {
        this.baseUrl = baseUrl;
        this.client = new ApiClient(baseUrl, UserManager.getInstance().getToken());
        this.api = (UserApi)this.client.create((Class)UserApi.class);
    }
    
    /**
     * Records the chosen user's id in the SUserSelectCfg stored under the primary user's id, which
     * is what getCurrentUser reads. It is kept locally only, with upload false. A primary user
     * must exist, and the callback may be null.
     */
    public void selectUser(final SUserInfo sUserInfo, final ResultCallback resultCallback) {
        final SUserInfo primaryUserInfo = this.daoManager.getPrimaryUserInfo();
        SUserSelectCfg sUserSelectCfg;
        if ((sUserSelectCfg = (SUserSelectCfg)this.getSettingObject(primaryUserInfo.getUserId(), SUserSelectCfg.class)) == null) {
            sUserSelectCfg = new SUserSelectCfg();
        }
        sUserSelectCfg.setUserId(sUserInfo.getUserId());
        this.saveSetting(primaryUserInfo.getUserId(), sUserSelectCfg, false);
        if (resultCallback != null) {
            resultCallback.onSuccess(null);
        }
    }


    
    /**
     * Applies and stores a language choice. Language settings are saved under an empty user id, so
     * they are shared by all users on the device.
     */
    public void saveLanguageCfg(final SUserInfo sUserInfo, final SUserLanguageCfg sUserLanguageCfg, final ResultCallback resultCallback) {
        final List languages = this.resourceManager.getLanguages();
        if (SUserLanguage.isFollowingSystem(sUserLanguageCfg.getLanguageId())) {
            Language language;
            if ((language = this.resourceManager.findSystemLanguage()) == null) {
                // When the system language is not available, the first listed language is used, so
                // the language list must be non-empty here.
                language = (Language)languages.get(0);
            }
            this.resourceManager.setLanguage(language);
            this.saveSetting("", sUserLanguageCfg, false);
            resultCallback.onSuccess(null);
        }
        else {
            // Linear search by id. Only a match is applied and saved; otherwise onFail gets -1 and
            // "no language", and nothing is stored.
            final Iterator iterator = languages.iterator();
            while (iterator.hasNext()) {
                final Language language2 = (Language)iterator.next();
                if (language2.getId().equals(sUserLanguageCfg.getLanguageId())) {
                    this.resourceManager.setLanguage(language2);
                    this.saveSetting("", sUserLanguageCfg, false);
                    resultCallback.onSuccess(null);
                    return;
                }
            }
            resultCallback.onFail(-1, "no language");
        }
    }
    
    /**
     * Looks up the theme by id, then applies it and saves it device-wide under an empty user id.
     * An unknown id reports onFail(-1, "no theme") and changes nothing.
     */
    public void saveThemeCfg(final SUserInfo sUserInfo, final SUserThemeCfg sUserThemeCfg, final ResultCallback resultCallback) {
        final List themes = this.resourceManager.getThemes();
        this.daoManager.getPrimaryUserInfo();
        final Iterator iterator = themes.iterator();
        while (iterator.hasNext()) {
            final ThemeInfo themeInfo = (ThemeInfo)iterator.next();
            if (themeInfo.getId().equals(sUserThemeCfg.getThemeId())) {
                this.resourceManager.setTheme(themeInfo);
                this.saveSetting("", sUserThemeCfg, false);
                resultCallback.onSuccess(null);
                return;
            }
        }
        resultCallback.onFail(-1, "no theme");
    }
    
    /**
     * Returns the device-wide language setting, read with an empty user id, so the newest row with
     * that key wins for any user. It defaults to following the system language when nothing is
     * stored.
     */
    public SUserLanguageCfg getLanguageCfg(SUserInfo primaryUserInfo) {
        final SUserLanguageCfg sUserLanguageCfg = new SUserLanguageCfg();
        sUserLanguageCfg.setLanguageId(SUserLanguage.newFollowingSystem().getId());
        primaryUserInfo = (SUserInfo)this.daoManager.getPrimaryUserInfo();
        if (primaryUserInfo != null) {
            primaryUserInfo.getUserId();
        }
        final SUserLanguageCfg sUserLanguageCfg2 = (SUserLanguageCfg)this.getSettingObject("", SUserLanguageCfg.class);
        if (sUserLanguageCfg2 == null) {
            return sUserLanguageCfg;
        }
        return sUserLanguageCfg2;
    }
    
    /**
     * Returns the device-wide theme setting, read with an empty user id. A config with theme id
     * "2" is the default when nothing is stored.
     */
    public SUserThemeCfg getThemeCfg(SUserInfo primaryUserInfo) {
        final SUserThemeCfg sUserThemeCfg = new SUserThemeCfg();
        sUserThemeCfg.setThemeId("2");
        primaryUserInfo = (SUserInfo)this.daoManager.getPrimaryUserInfo();
        if (primaryUserInfo != null) {
            primaryUserInfo.getUserId();
        }
        final SUserThemeCfg sUserThemeCfg2 = (SUserThemeCfg)this.getSettingObject("", SUserThemeCfg.class);
        if (sUserThemeCfg2 == null) {
            return sUserThemeCfg;
        }
        return sUserThemeCfg2;
    }
    
    /**
     * Sends the new login token with the requests from now on.
     */
    public void ignore(final String token) {
        this.client.setToken(token);
        // api is rebuilt from the client after the token change; reinitClient does the same after
        // a base URL change.
        this.api = (UserApi)this.client.create((Class)UserApi.class);
    }

    /**
     * Downloads the logged-in account and its family members into the user database, unless the
     * session is a guest one (nothing on the server) or all users were downloaded already. The
     * callback may be null.
     */
    public void syncAllUsers(final SUserInfo sUserInfo, final ResultCallback resultCallback) {
        // Guest sessions have nothing on the server, and a stored finished flag means the download
        // already happened; both report success without a request.
        if (sUserInfo.getAloneLogin() || SUserDownloadDataStateCfg.isDownloadFinishAllUser()) {
            if (resultCallback != null) {
                resultCallback.onSuccess(null);
            }
            return;
        }
        UserManager.getInstance().getUserCacheHelper().activateUser(sUserInfo.getToken(), new ResultCallback() {
            @Override
            public void onSuccess(final Object o) {
                // The finished flag is stored only after a successful download, so a failed
                // attempt is retried on the next call.
                SUserDownloadDataStateCfg.saveDownloadFinishAllUser();
                if (resultCallback != null) {
                    resultCallback.onSuccess(o);
                }
            }

            @Override
            public void onFail(final int n, final String s) {
                if (resultCallback != null) {
                    resultCallback.onFail(n, s);
                }
            }
        }, sUserInfo.getForeign());
    }

    /**
     * Moves the existing client to a new base URL and rebuilds api from it, so initClient must
     * have run first.
     */
    public void reinitClient(final String baseUrl) {
        this.client.reconfigure(baseUrl);
        this.api = (UserApi)this.client.create((Class)UserApi.class);
    }
    
    /**
     * Sets the head image. Only the in-memory sUserInfo gets the new image name, and nothing is
     * written to the database here. Guest users keep the image as a local file; other users upload
     * it and store the server's file name.
     */
    public void uploadHeadImage(final SUserInfo sUserInfo, final String s, final ResultCallback resultCallback) {
        if (sUserInfo.getAloneLogin()) {
            // The image is copied to a fresh <userDir>/head/<UUID>.png, so each change gets a new
            // path. The previous file, named by the old image name, is then deleted when it is a
            // regular file.
            final String string = UserManager.getInstance().getUserDir() + File.separator + "head";
            new File(string).mkdirs();
            final String string2 = string + File.separator + UUID.randomUUID() + ".png";
            FileUtils.copyFile(s, string2);
            if (!TextUtils.isEmpty((CharSequence)sUserInfo.getImageName())) {
                final File file = new File(sUserInfo.getImageName());
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
            sUserInfo.setImageName(string2);
            resultCallback.onSuccess(null);
        } else {
            final File file2 = new File(s);
            final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
            // The file is sent as multipart form field "image" under its own file name, to the
            // primary or the sub-user endpoint.
            final MultipartBody.Part part = MultipartBody.Part.createFormData("image", file2.getName(), requestBody);
            (sUserInfo.getPrimaryUser() ? this.api.uploadImage(part) : this.api.uploadSubImage(part)).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber<SUserHeadFileRSO>(new ApiCallback() {
                @Override
                public void onSuccess(final Object o) {
                    final SUserHeadFileRSO sUserHeadFileRSO = (SUserHeadFileRSO)o;
                    sUserInfo.setImageName(sUserHeadFileRSO.getFilename());
                    resultCallback.onSuccess(null);
                }
                
                @Override
                public void onFail(final int n, final String s) { resultCallback.onFail(n, s); }
            }));
        }
    }
    
    /**
     * Uploads one feedback attachment as an image/jpeg form field named "image". The server's
     * FeedbackUploadFileRSO is passed to the callback, unlike most methods here, which pass null.
     */
    public void uploadFile(final File file, final ResultCallback resultCallback) {
        final MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        this.api.uploadFeedbackImage(part).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber<FeedbackUploadFileRSO>(new ApiCallback() {
            @Override
            public void onSuccess(final Object o) {
                final FeedbackUploadFileRSO feedbackUploadFileRSO = (FeedbackUploadFileRSO)o;
                resultCallback.onSuccess(feedbackUploadFileRSO);
            }
            
            @Override
            public void onFail(final int n, final String s) { resultCallback.onFail(n, s); }
        }));
    }
    
    /**
     * Sends a feedback entry; imageList is passed through unchanged in the DTO. The pending
     * feedback data in FeedbackManager is cleared only after the server accepts it, so a failure
     * keeps it for another try.
     */
    public void submitFeedback(final String content, final String email, final List imageList, final int typeId, final String typeName, final String version, final String errorLogId, final ResultCallback resultCallback) {
        final FeedbackDto feedbackDto = new FeedbackDto();
        feedbackDto.setContent(content);
        feedbackDto.setEmail(email);
        feedbackDto.setImageList(imageList);
        feedbackDto.setTypeId(typeId);
        feedbackDto.setTypeName(typeName);
        feedbackDto.setVersion(version);
        feedbackDto.setErrorLogId(errorLogId);
        this.api.addFeedback(feedbackDto).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber<Object>(new ApiCallback() {
            @Override
            public void onSuccess(final Object o) {
                FeedbackManager.getInstance().clearData();
                resultCallback.onSuccess(null);
            }
            
            @Override
            public void onFail(final int n, final String s) { resultCallback.onFail(n, s); }
        }));
    }
    
    /**
     * Downloads a user's targets from the primary or sub-user endpoint. The request body is the
     * Gson JSON of a new SUserGetTargetDTO's data. The callback may be null.
     */
    public void syncTargets(final SUserInfo sUserInfo, final ResultCallback resultCallback) {
        final SUserGetTargetDTO sUserGetTargetDTO = new SUserGetTargetDTO();
        (sUserInfo.getPrimaryUser() ? this.api.getUserTargets(new com.google.gson.GsonBuilder().create().toJson(sUserGetTargetDTO.getData())) : this.api.getSubuserTargets(sUserInfo.getUserId(), new com.google.gson.GsonBuilder().create().toJson(sUserGetTargetDTO.getData()))).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber<Object>(new ApiCallback() {
            @Override
            public void onSuccess(final Object o) {
                // The response object is turned back into JSON text and parsed as a list of target
                // entries. It is stored with upload true because it already matches the server.
                final List targets = JSON.parseArray(JSON.toJSON(o).toString(), SUserTargetCfg.SUserTargetData.class);
                final SUserTargetCfg sUserTargetCfg = new SUserTargetCfg();
                sUserTargetCfg.setData(targets);
                UserRepository2.this.saveSetting(sUserInfo.getUserId(), sUserTargetCfg, true);
                if (resultCallback == null) {
                    return;
                }
                resultCallback.onSuccess(null);
            }
            
            @Override
            public void onFail(final int n, final String s) {
            if (resultCallback == null) {
                return;
            }
            resultCallback.onFail(n, s);
            }
        }));
    }
    
    /**
     * Fetches the three unit settings from the server. The request is a URL-encoded Gson array
     * with one SUserGetSettingData per key. AUTO_SYNC_DEVICE_UNIT_KEY is not requested, so it
     * stays local. Unlike syncTargets, this method requires a non-null callback.
     */
    public void syncUnits(final SUserInfo sUserInfo, final ResultCallback resultCallback) {
        final List<String> list = Arrays.asList("WeightUnit", "DistanceUnit", "LiquidUnit");
        final ArrayList<SUserGetSettingDTO.SUserGetSettingData> list2 = new ArrayList<SUserGetSettingDTO.SUserGetSettingData>();
        final Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            list2.add(new SUserGetSettingDTO.SUserGetSettingData((String)iterator.next()));
        }
        this.api.putSettings(URLEncoder.encode(new com.google.gson.GsonBuilder().create().toJson((Object)list2))).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber<Object>(new ApiCallback() {
            @Override
            public void onSuccess(final Object o) {
                // The reply is reparsed as unit entries, and only the three known keys are stored,
                // under the primary user's id with upload true. Any other key is skipped by the
                // continue.
                final List units = JSON.parseArray(JSON.toJSON(o).toString(), SUserUnitCfg.SUserUnitData.class);
                final SUserInfo primaryUserInfo = UserRepository2.this.daoManager.getPrimaryUserInfo();
                final Iterator<SUserUnitCfg.SUserUnitData> iterator = (Iterator<SUserUnitCfg.SUserUnitData>)units.iterator();
                while (iterator.hasNext()) {
                    final SUserUnitCfg.SUserUnitData sUserUnitData = iterator.next();
                    if (sUserUnitData.getSettingKey().equals("WeightUnit")) {
                        UserRepository2.this.saveStringSetting(primaryUserInfo.getUserId(), "WeightUnit", sUserUnitData.getSettingValue(), true);
                    }
                    else if (sUserUnitData.getSettingKey().equals("DistanceUnit")) {
                        UserRepository2.this.saveStringSetting(primaryUserInfo.getUserId(), "DistanceUnit", sUserUnitData.getSettingValue(), true);
                    }
                    else {
                        if (!sUserUnitData.getSettingKey().equals("LiquidUnit")) {
                            continue;
                        }
                        UserRepository2.this.saveStringSetting(primaryUserInfo.getUserId(), "LiquidUnit", sUserUnitData.getSettingValue(), true);
                    }
                }
                resultCallback.onSuccess(null);
            }
            
            @Override
            public void onFail(final int n, final String s) { resultCallback.onFail(n, s); }
        }));
    }
}
