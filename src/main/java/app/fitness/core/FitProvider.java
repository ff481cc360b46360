/*
 * Base for a fitness backend: subclasses supply per-metric uploads and the OAuth steps, while
 * addRecord chains them into one weight-plus-fat upload with a single callback. init keeps the
 * context and the shared config for subclasses to use in later calls. onActivity does nothing and
 * reportEmpty reports success with null credentials unless a subclass overrides them.
 */
package app.fitness.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.fitbit.FitBitCredentials;

public abstract class FitProvider {

    protected Context context;

    protected FitConfig config = null;

    public abstract void addFat(float fat, long secondTime, FitCallback callback);
    public abstract void addWeight(float weight, long secondTime, FitCallback callback);
    public abstract void addWeightRecord(float weightRecord, long secondTime, FitCallback callback);
    public abstract void clearAuth(FitCallback callback);
    public abstract void authorize(Activity activity, FitCallback callback);
    public abstract void handleAuthIntent(Intent intent);
    public abstract void refreshToken(Activity activity, FitCallback callback);
    public void onActivity(Activity activity) {}
    public void reportEmpty(FitCallback callback) {
        callback.onSuccess(null);
    }
    public void init(Context context, FitConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Example: weight 70, weightRecord 0, fat 18.5 calls addWeight(70); when that succeeds,
     * addFat(18.5) runs and its result reaches the caller. A non-zero weightRecord sends
     * addWeightRecord instead and weight is ignored. A failure in the first step goes straight to
     * the caller and fat is never sent.
     */
    public void addRecord(float weight, float weightRecord, float fat, long secondTime,
                              FitCallback callback) {
        FitCallback fatCallback = new FitCallback() {
                @Override
                public void onSuccess(FitBitCredentials credentials) {
                    // Fat is posted only after the weight call succeeds and only when it is
                    // non-zero; the caller's callback then gets the fat result, else the weight's.
                    if (fat != 0f) {
                        addFat(fat, secondTime, callback);
                    } else {
                        callback.onSuccess(credentials);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    callback.onError(code, msg);
                }
        };
        if (weightRecord != 0) {
            addWeightRecord(weightRecord, secondTime, fatCallback);
        } else {
            addWeight(weight, secondTime, fatCallback);
        }
    }
}
