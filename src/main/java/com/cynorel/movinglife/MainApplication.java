package com.cynorel.movinglife;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;

import com.cynorel.movinglife.ui.home.model.HomeDisplayMode;
import com.cynorel.movinglife.ui.utils.ActivityNavigator;
import com.cynorel.movinglife.ui.utils.SCriticizeManager;
import com.cynorel.movinglife.ui.utils.FitManager;
import com.cynorel.movinglife.ui.utils.UiConfigPrefs;
import com.cynorel.movinglife.ui.utils.WeightConverter;
import com.cynorel.movinglife.ui.utils.WeightSyncer;
import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.model.DeviceConfig;
import com.drarebex.device.model.SDeviceTapeMeasure;
import com.drarebex.device.model.SDeviceWeight;
import com.drarebex.device.model.constant.SDeviceCategory;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.fit.model.SUserFitConfig;
import com.drarebex.user.db.model.SUserPlan;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.constant.SWeightUnusualState;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.bodydata.UserBodyData;
import app.device.api.DeviceEventListener;
import app.device.api.DeviceManager;
import app.devicedata2.DeviceConnectionInfo;
import app.devicedata2.HeightRecordBundle;
import app.devicedata2.TapeMeasureHolder;
import app.devicedata2.WeightHolder;
import app.statsfilter.StatsFilterSettings;
import app.user2.UserManager;
import app.util2.ToastUtil;
import app.util2.UnitFormatter;
import app.weight.UnclaimListener;
import app.weight.UploadCallback;
import app.weight.WeightManager;

/**
 * The application: wires the user, device, weight and circumference modules at start, keeps the
 * state that screens share (onboarding, chosen device category, chart filters, the tape session,
 * the plan being edited), tracks the open activities, and bridges the bound device's readings to
 * the weight module and the screens.
 */
public class MainApplication extends Application
        implements Application.ActivityLifecycleCallbacks, DeviceEventListener, UnclaimListener {

    public static Typeface fontC;
    private Typeface fontB;

    private final List<Activity> activities = new ArrayList<>();

    /** Set while a new or incomplete account walks through units, profile and device binding. */
    private boolean onboarding;
    /** Set while the baby weighing screens are open; its readings are not saved for the user. */
    private boolean babyMeasure;

    private SDeviceCategory deviceCategory = SDeviceCategory.SCALE;
    private HomeDisplayMode displayMode = HomeDisplayMode.NOTHING;
    private final StatsFilterSettings statsFilterSettings = new StatsFilterSettings();
    private UserBodyData syncSession;
    private SDevice lastBindDevice;
    private SUserPlan plan;
    private SDeviceWeight deviceWeight;
    private final WeightSyncer weightSyncer = new WeightSyncer();

    @Override
    public void onCreate() {
        super.onCreate();
        fontB = Typeface.DEFAULT_BOLD;
        fontC = Typeface.DEFAULT;
        registerActivityLifecycleCallbacks(this);
        UiConfigPrefs.init(this);
        SCriticizeManager.getInstance().init(this);
        ToastUtil.init(this);
        UnitFormatter.setApp(this);
        FitManager.INSTANCE.init(this);
        SUserFitConfig fitConfig = new SUserFitConfig();
        fitConfig.setFitBitClientId(getString(R.string.fitbit_client_id));
        fitConfig.setFitBitClientSecretId(getString(R.string.fitbit_client_secret));
        fitConfig.setFitBitCallbackUrl(getString(R.string.fitbit_redirect_uri));
        // The resource packs are named after the app ("movinglife-resource-..."); "0001" is the
        // app code the account API sends.
        UserManager.getInstance().configure("movinglife", "0001", fitConfig);
        String category = getConfig().getString("device_category", null);
        if (category != null) {
            deviceCategory = SDeviceCategory.valueOf(category);
        }
    }

    private SharedPreferences getConfig() {
        return getSharedPreferences("app_config", MODE_PRIVATE);
    }

    public Typeface getFontB() {
        return fontB;
    }

    public String getResString(int resId) {
        return UserManager.getInstance().getResourceManager().getText(resId);
    }

    // ---- onboarding: units, profile and device binding after a login with an incomplete profile

    public void setNeedProfile(boolean needProfile) {
        onboarding = needProfile;
    }

    public void setInfoIncomplete(boolean infoIncomplete) {
        setNeedProfile(infoIncomplete);
    }

    public void setNeedCompleteProfile(boolean needCompleteProfile) {
        setNeedProfile(needCompleteProfile);
    }

    /** HomeActivity clears it when it opens: the guided set-up is over. */
    public void setSyncing(boolean syncing) {
        setNeedProfile(syncing);
    }

    public boolean isUnitSelected() {
        return onboarding;
    }

    public boolean isInfoIncomplete() {
        return onboarding;
    }

    public boolean isNeedCompleteProfile() {
        return onboarding;
    }

    public boolean isRegistering() {
        return onboarding;
    }

    public boolean isSubUser() {
        return onboarding;
    }

    public boolean isGuideMode() {
        return onboarding;
    }

    public boolean isLogin() {
        return onboarding;
    }

    public boolean isLoggedIn() {
        return onboarding;
    }

    public boolean shouldReturnHome() {
        return onboarding;
    }

    public boolean shouldOpenHome() {
        return onboarding;
    }

    public boolean isRootActivity() {
        return onboarding;
    }

    public boolean hasPendingPage() {
        return onboarding;
    }

    // ---- baby weighing

    public void setBabyMeasure(boolean babyMeasure) {
        this.babyMeasure = babyMeasure;
    }

    public void setMeasureFlag(boolean measureFlag) {
        setBabyMeasure(measureFlag);
    }

    public void setMeasuringWeight(boolean measuringWeight) {
        setBabyMeasure(measuringWeight);
    }

    // ---- device category and home display mode

    public SDeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(SDeviceCategory deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public SDeviceCategory getCategory() {
        return getDeviceCategory();
    }

    public void setCategory(SDeviceCategory category) {
        setDeviceCategory(category);
    }

    public SDeviceCategory getSelectedCategory() {
        return getDeviceCategory();
    }

    public void setSelectedCategory(SDeviceCategory category) {
        setDeviceCategory(category);
    }

    public void selectDeviceCategory(SDeviceCategory category) {
        setDeviceCategory(category);
    }

    public void saveDeviceCategory(SDeviceCategory category) {
        setDeviceCategory(category);
    }

    public void saveConfig() {
        getConfig().edit().putString("device_category", deviceCategory.name()).apply();
    }

    public void notifyChanged() {
        saveConfig();
    }

    public HomeDisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(HomeDisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public HomeDisplayMode getHomeDisplayMode() {
        return getDisplayMode();
    }

    // ---- history chart filters: one settings object for all history screens

    public StatsFilterSettings getStatsFilterSettings() {
        return statsFilterSettings;
    }

    public StatsFilterSettings getChartCacheConfig() {
        return statsFilterSettings;
    }

    public StatsFilterSettings getChartSettings() {
        return statsFilterSettings;
    }

    public StatsFilterSettings getWeightFilter() {
        return statsFilterSettings;
    }

    public StatsFilterSettings getCircumferenceConfig() {
        return statsFilterSettings;
    }

    public StatsFilterSettings getStatisticsSettings() {
        return statsFilterSettings;
    }

    public StatsFilterSettings getSettingManager() {
        return statsFilterSettings;
    }

    // ---- tape measuring session of one user

    public UserBodyData getSyncSession() {
        return syncSession;
    }

    public void setSyncSession(UserBodyData syncSession) {
        this.syncSession = syncSession;
    }

    public UserBodyData getUserBodyData() {
        return getSyncSession();
    }

    public void setUserBodyData(UserBodyData userBodyData) {
        setSyncSession(userBodyData);
    }

    // ---- user, plan, bound device

    public SUserInfo getCurrentUser() {
        return UserManager.getInstance().getUserInfo();
    }

    public void setCurrentUser(SUserInfo user) {
        UserManager.getInstance().setUserInfo(user);
    }

    public SUserPlan getPlan() {
        return plan;
    }

    public void setPlan(SUserPlan plan) {
        this.plan = plan;
    }

    public SUserPlan getUserPlan() {
        return getPlan();
    }

    public void setBindDevice(SDevice device) {
        lastBindDevice = device;
    }

    public SDevice getLastBindSuccessDevice() {
        return lastBindDevice;
    }

    // ---- weights

    public WeightSyncer getWeightSyncer() {
        return weightSyncer;
    }

    public WeightSyncer getWeightHelper() {
        return weightSyncer;
    }

    public SDeviceWeight getDeviceWeight() {
        return deviceWeight;
    }

    public SDeviceWeight getLatestWeight() {
        return getDeviceWeight();
    }

    /** Saves a weighing the user kept from the unusual-weight screen; the screen closes after. */
    public void saveWeightToServer(SWeight weight) {
        WeightManager.getInstance().saveWeightLocally(weight, WeightManager.getInstance().getCurrentUser(), new UploadCallback() {
            @Override
            public void onSuccess(Object data) {
                onWeightSaved(weight);
            }

            @Override
            public void onFail(int code, String msg) {
                onWeightSaved(weight);
            }
        });
    }

    // ---- the bound device

    /** Connects the bound device of the chosen category; its readings come back to this listener. */
    public void requestDeviceSync() {
        DeviceManager.getInstance().connectBindDevice(deviceCategory, this);
    }

    /** The Wi-Fi set-up needs the bound scale connected. */
    public void startDeviceScan() {
        DeviceManager.getInstance().connectBindDevice(SDeviceCategory.SCALE, this);
    }

    @Override
    public void onConnectStateChanged(SDevice device, SDeviceConnectState state) {
        EventBus.getDefault().post(new DeviceConnectionInfo(device, state));
    }

    @Override
    public void onWeightReceived(SDeviceWeight weightData) {
        deviceWeight = weightData;
        EventBus.getDefault().post(new WeightHolder(weightData));
        // Live and stable weights only show; a fat scale's result (RealTimeStableFat, with its
        // impedance) and stored history readings go on to the weight module.
        if (babyMeasure || weightData.getWeightType() == SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight
                || weightData.getWeightType() == SDeviceWeight.SDeviceWeightType.RealTimeStableWeight) {
            return;
        }
        SUserInfo user = UserManager.getInstance().getNetworkApi().getCurrentUser();
        WeightManager.getInstance().onWeightReceived(WeightConverter.Companion.toWeightUser(user),
                WeightConverter.Companion.toSWeight(weightData), this);
    }

    @Override
    public void onTapeMeasureReceived(SDeviceTapeMeasure tapeMeasureData) {
        EventBus.getDefault().post(new TapeMeasureHolder(tapeMeasureData));
    }

    @Override
    public void onDataReceived(DeviceConfig configSetting) {
    }

    @Override
    public void onUnclaimSaved(SWeightUnclaim unclaim) {
        EventBus.getDefault().post(new HeightRecordBundle());
    }

    @Override
    public void onUnusualState(SWeightUnusualState state, SWeight weight) {
        Activity top = getTopActivity();
        if (top != null && deviceWeight != null) {
            ActivityNavigator.openWeightUnusual(top, deviceWeight.getDevice(), weight, state);
        }
    }

    @Override
    public void onWeightSaved(SWeight weight) {
        SUserInfo user = UserManager.getInstance().getNetworkApi().getCurrentUser();
        if (user != null) {
            weightSyncer.syncWeightToUser(weight, user, false);
        }
        SCriticizeManager.getInstance().addWeight(weight);
        EventBus.getDefault().post(new HeightRecordBundle());
    }

    // ---- open activities

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DeviceManager.getInstance().setScanEnabled(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DeviceManager.getInstance().setScanEnabled(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
