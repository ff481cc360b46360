/*
 * Front door for the fitness integrations: one eagerly built instance maps each SFitnessType to
 * its provider singleton and forwards per-type calls to that provider. init, attachActivity and
 * handleIntent instead broadcast to every registered provider in HashMap order, which is
 * unspecified. init must run before connect, saveWeight or refreshAuth, because FitbitProvider
 * builds its API client and takes its config there. Results arrive asynchronously through the
 * FitCallback given to each call.
 */
package app.fitness.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.fitness.fitbit.FitbitProvider;
import app.fitness.googlefit.GoogleFitRecorder;
import app.health.HealthConnectFitManager;

import com.drarebex.fitness.bean.constant.SFitnessType;
import com.drarebex.fitness.samsunghealth.SSamsungHealthFitManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FitManager {

    private static final FitManager instance = new FitManager();
    private Map providers = new HashMap<SFitnessType, FitProvider>();
    public FitManager() {
        providers.put(SFitnessType.FitBit, FitbitProvider.getInstance());
        providers.put(SFitnessType.GoogleFit, GoogleFitRecorder.getInstance());
        providers.put(SFitnessType.HealthConnect, HealthConnectFitManager.getInstance());
        providers.put(SFitnessType.SamsungHealth, SSamsungHealthFitManager.getInstance());
    }

    public static FitManager getInstance() {
        return instance;
    }

    public void refreshAuth(Activity activity, SFitnessType type, FitCallback callback) {
        ((FitProvider) providers.get(type)).refreshToken(activity, callback);
    }

    /**
     * secondTime is epoch seconds; the provider's addRecord decides between weight and
     * weightRecord and whether fat is sent.
     */
    public void saveWeight(SFitnessType type, float weight, float weightRecord, float fat,
                          long secondTime, FitCallback callback) {
        ((FitProvider) providers.get(type)).addRecord(weight, weightRecord, fat, secondTime, callback);
    }

    public void connect(Activity activity, SFitnessType type, FitCallback callback) {
        ((FitProvider) providers.get(type)).authorize(activity, callback);
    }

    public void disconnect(SFitnessType type, FitCallback callback) {
        ((FitProvider) providers.get(type)).clearAuth(callback);
    }

    /**
     * Reports only what the provider's reportEmpty does; the base version answers success with
     * null credentials without checking anything.
     */
    public void checkPermissions(SFitnessType type, FitCallback callback) {
        ((FitProvider) providers.get(type)).reportEmpty(callback);
    }

    public void init(Context context, FitConfig config) {
        for(FitProvider provider : (Collection<FitProvider>)providers.values()) {
            provider.init(context, config);
        }
    }

    public void attachActivity(Activity activity) {
        for(FitProvider provider : (Collection<FitProvider>)providers.values()) {
            provider.onActivity(activity);
        }
    }

    /**
     * Every provider sees the same intent; FitbitProvider acts on it only while an authorization
     * it started is pending.
     */
    public void handleIntent(Intent intent) {
        for (Iterator<SFitnessType> it = providers.keySet().iterator(); it.hasNext();) {
            ((FitProvider) providers.get(it.next())).handleAuthIntent(intent);
        }
    }
}
