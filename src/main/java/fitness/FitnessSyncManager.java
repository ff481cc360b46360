/*
 * Keeps each user's fitness-sync settings, read and saved through UserManager's getFitCfg and
 * saveFitCfg, in step with the services reached through FitManager. init must run first: it stores
 * the context and fitConfig that applyFitBitTokens later reuses, loads the saved Fitbit tokens
 * into fitConfig, and then checks Health Connect permissions. Each toggle method connects or
 * disconnects a service first and writes its enabled flag only after that succeeds.
 * uploadFitWeight sends one weight record to every service whose saved flag is true. loadLocalData
 * refreshes authorization, and new Fitbit tokens flow back into both fitConfig and the saved
 * settings.
 */
package fitness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.fitness.bean.constant.SFitnessType;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.fit.model.SUserFitConfig;
import com.drarebex.user.fit.model.SUserFitWeight;
import com.drarebex.user.settting.cfg.SUserFitCfg;

import app.fitbit.FitBitCredentials;

import app.fitness.core.FitCallback;
import app.fitness.core.FitManager;
import app.fitness.core.FitConfig;

import app.user2.UserManager;
import app.user2.ResultCallback;

public class FitnessSyncManager {
    /**
     * Obtained once in the constructor; every connect, disconnect, refresh and save call goes
     * through this instance.
     */
    private FitManager fitnessHelper;
    /**
     * Set only by init; applyFitBitTokens passes it to fitnessHelper.init, so it is null if init
     * has not run.
     */
    private Context context;
    /**
     * Supplied by the caller of init; its token fields are overwritten with the saved tokens at
     * init and with fresh tokens by applyFitBitTokens.
     */
    private SUserFitConfig fitConfig;

    public FitnessSyncManager() {
        fitnessHelper = FitManager.getInstance();

    }

    /**
     * Checks the Health Connect permissions and turns the Health Connect setting off if the check fails
     */
    private void checkHealthConnectPermissions() {
        Log.e("TAG", "checkHealthConnectPermissions: ");
        // Skips the check when the saved settings have Health Connect off or unset, since there is
        // nothing to turn off.
        if (!isHealthConnectEnabled()) {
            return;
        }
        fitnessHelper.checkPermissions(SFitnessType.HealthConnect, new FitCallback() {
            @Override
            public void onError(int code, String reason) {
                Log.e("TAG", "HealthConnect checkPermissions onFail:" + reason);

                // Turning the saved flag off keeps uploadFitWeight from sending to Health Connect
                // afterwards; the null callback means the save result is not observed.
                SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
                SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
                cfg.setHealthConnect(false);
                UserManager.getInstance().getNetworkApi().saveFitCfg(user, cfg, null);
            }

            @Override
            public void onSuccess(FitBitCredentials credential) {
                Log.e("TAG", "HealthConnect checkPermissions onSuccess");
            }
        });
    }

    private void applyFitBitTokens(String accessToken, String refreshToken) {
        // A null or empty access token leaves fitConfig, the helper and the saved settings
        // unchanged; the refresh token itself is not checked.
        if (!TextUtils.isEmpty(accessToken)) {
            fitConfig.setFitBitToken(accessToken);
            fitConfig.setFitBitRefreshToken(refreshToken);
            // Rebuilds the helper configuration from fitConfig and reinitializes the helper so
            // later calls use the new tokens; this needs fitConfig and context from init.
            FitConfig helperConfig = new FitConfig();
            helperConfig.setRedirectUri(fitConfig.getFitBitCallbackUrl());
            helperConfig.setClientId(fitConfig.getFitBitClientId());
            helperConfig.setClientSecret(fitConfig.getFitBitClientSecretId());
            helperConfig.setToken(fitConfig.getFitBitToken());
            helperConfig.setRefreshToken(fitConfig.getFitBitRefreshToken());
            fitnessHelper.init(context, helperConfig);

            // Save token
            SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
            SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
            cfg.setFitBitToken(accessToken);
            cfg.setFitBitRefreshToken(refreshToken);
            UserManager.getInstance().getNetworkApi().saveFitCfg(user, cfg, null);


        }
    }


    public void attach(Activity activity) {
        fitnessHelper.attachActivity(activity);
    }


    public void uploadFitWeight(SUserFitWeight data) {
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
        // One callback is shared by all services and only logs, so upload failures are not
        // reported to the caller.
        FitCallback callback = new FitCallback() {
            @Override
            public void onError(int code, String reason) {
                Log.e("TAG", "onFail: " + reason);
            }

            @Override
            public void onSuccess(FitBitCredentials fitBitCredentials) {
                Log.e("TAG", "onSuccess: " + fitBitCredentials);
            }
        };
        float weight = data.getWeight();
        float weightInLb = data.getWeightLb();
        float fat = data.getFat();
        long timestamp = data.getTimestamp();
        // Each flag is a Boolean that may be null, and null counts as off. For example, Google Fit
        // true, Fitbit null, Health Connect false and Samsung Health true give two saveWeight
        // calls.
        if (cfg.getGoogleFit() != null && cfg.getGoogleFit()) {
            fitnessHelper.saveWeight(SFitnessType.GoogleFit, weight, weightInLb, fat, timestamp, callback);
        }
        if (cfg.getFitbit() != null && cfg.getFitbit()) {
            fitnessHelper.saveWeight(SFitnessType.FitBit, weight, weightInLb, fat, timestamp, callback);
        }
        if (cfg.getHealthConnect() != null && cfg.getHealthConnect()) {
            fitnessHelper.saveWeight(SFitnessType.HealthConnect, weight, weightInLb, fat, timestamp, callback);
        }
        if (cfg.getSamsungHealth() != null && cfg.getSamsungHealth()) {
            fitnessHelper.saveWeight(SFitnessType.SamsungHealth, weight, weightInLb, fat, timestamp, callback);
        }

    }

    public boolean isFitbitSyncEnabled() {
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
        // An unset flag reads as false; the three methods below apply the same rule to their own
        // flags.
        return cfg.getFitbit() == null ? false : cfg.getFitbit();
    }

    public boolean isHealthConnectEnabled() {
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
        return cfg.getHealthConnect() == null ? false : cfg.getHealthConnect();
    }

    public boolean isGoogleFitEnabled() {
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
        return cfg.getGoogleFit() == null ? false : cfg.getGoogleFit();
    }

    public boolean isSamsungHealthEnabled() {
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
        return cfg.getSamsungHealth() == null ? false : cfg.getSamsungHealth();
    }

    public void init(Context ctx, final SUserFitConfig config) {
        context = ctx;
        fitConfig = config;

        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        // With no current user, fitConfig keeps whatever tokens the caller put in it before the
        // helper is initialized.
        if (user != null) {
            SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
            fitConfig.setFitBitToken(cfg.getFitBitToken());
            fitConfig.setFitBitRefreshToken(cfg.getFitBitRefreshToken());
        }
        FitConfig helperConfig = new FitConfig();
        helperConfig.setRedirectUri(fitConfig.getFitBitCallbackUrl());
        helperConfig.setClientId(fitConfig.getFitBitClientId());
        helperConfig.setClientSecret(fitConfig.getFitBitClientSecretId());
        helperConfig.setToken(fitConfig.getFitBitToken());
        helperConfig.setRefreshToken(fitConfig.getFitBitRefreshToken());
        fitnessHelper.init(ctx, helperConfig);

        // Runs after fitnessHelper.init because the check goes through the helper just configured.
        checkHealthConnectPermissions();

    }

    public void handleIntent(Intent intent) {
        fitnessHelper.handleIntent(intent);
    }


    public void loadLocalData(Activity activity) {
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
        Log.e("TAG", "refreshAuth: " + cfg);
        FitCallback callback = new FitCallback() {
            @Override
            public void onError(int code, String reason) {
                Log.e("TAG", "refreshAuth,onFail: " + reason);
            }

            @Override
            public void onSuccess(FitBitCredentials fitBitCredentials) {
                Log.e("TAG", "refreshAuth,onSuccess: " + fitBitCredentials);
                applyFitBitTokens(fitBitCredentials.getToken(), fitBitCredentials.getRefreshToken());
            }
        };
        // Only Google Fit and Fitbit are refreshed. Google Fit gets a null callback, so its
        // outcome is not observed, while a Fitbit success stores the new tokens through
        // applyFitBitTokens.
        if (cfg.getGoogleFit() != null && cfg.getGoogleFit()) {
            fitnessHelper.refreshAuth(activity, SFitnessType.GoogleFit, null);
        }

        if (cfg.getFitbit() != null && cfg.getFitbit()) {
            fitnessHelper.refreshAuth(activity, SFitnessType.FitBit, callback);
        }
    }

    /**
     * The user is read once, here, and that same user's settings are updated when the callback
     * fires. Enabling calls connect and disabling calls disconnect, and both share fitcallback, so
     * the flag and tokens are written only when the helper reports success.
     */
    public void setFitbitSyncEnabled(Activity activity, boolean enable, ResultCallback callback) {
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        FitCallback fitcallback = new FitCallback() {
            @Override
            public void onSuccess(FitBitCredentials fitBitCredentials) {
                Log.e("TAG", "onSuccess: " + fitBitCredentials);
                SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
                cfg.setFitbit(enable);
                cfg.setFitBitToken(fitBitCredentials.getToken());
                cfg.setFitBitRefreshToken(fitBitCredentials.getRefreshToken());
                // The caller's callback receives the result of this save. applyFitBitTokens then
                // saves the settings a second time with the same tokens, but only when the access
                // token is non-empty.
                UserManager.getInstance().getNetworkApi().saveFitCfg(user, cfg, callback);

                applyFitBitTokens(fitBitCredentials.getToken(), fitBitCredentials.getRefreshToken());
            }

            @Override
            public void onError(int code, String reason) {
                Log.e("TAG", "onFail: " + reason);
                // On failure the saved settings stay unchanged and the caller gets the helper's
                // code and reason.
                callback.onFail(code, reason);
            }
        };
        if (enable) {
            fitnessHelper.connect(activity, SFitnessType.FitBit, fitcallback);
        } else {
            fitnessHelper.disconnect(SFitnessType.FitBit, fitcallback);
        }
    }

    /**
     * Follows the Fitbit toggle's pattern, but only the Samsung Health flag is saved and the
     * returned credentials are only logged.
     */
    public void setSamsungHealthEnabled(Activity activity, boolean enable, ResultCallback callback) {
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        FitCallback fitcallback = new FitCallback() {
            @Override
            public void onSuccess(FitBitCredentials fitBitCredentials) {
                Log.e("TAG", "onSuccess: " + fitBitCredentials);
                SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
                cfg.setSamsungHealth(enable);

                UserManager.getInstance().getNetworkApi().saveFitCfg(user, cfg, callback);
            }

            @Override
            public void onError(int code, String reason) {
                Log.e("TAG", "onFail: " + reason);
                callback.onFail(code, reason);

            }
        };
        if (enable) {
            fitnessHelper.connect(activity, SFitnessType.SamsungHealth, fitcallback);
        } else {
            fitnessHelper.disconnect(SFitnessType.SamsungHealth, fitcallback);
        }
    }

    /**
     * Follows the same pattern for Health Connect, saving only its flag; it is the same flag that
     * checkHealthConnectPermissions clears when a permission check fails.
     */
    public void setHealthConnectEnabled(Activity activity, boolean enable, ResultCallback callback) {
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        FitCallback fitcallback = new FitCallback() {
            @Override
            public void onSuccess(FitBitCredentials fitBitCredentials) {
                Log.e("TAG", "onSuccess: " + fitBitCredentials);
                SUserFitCfg cfg = UserManager.getInstance().getNetworkApi().getFitCfg(user);
                cfg.setHealthConnect(enable);

                UserManager.getInstance().getNetworkApi().saveFitCfg(user, cfg, callback);
            }

            @Override
            public void onError(int code, String reason) {
                Log.e("TAG", "onFail: " + reason);
                callback.onFail(code, reason);

            }
        };
        if (enable) {
            fitnessHelper.connect(activity, SFitnessType.HealthConnect, fitcallback);
        } else {
            fitnessHelper.disconnect(SFitnessType.HealthConnect, fitcallback);
        }
    }
}
