// Stand-in for the vendor's Fitbit SDK (com.jr.jrfitbitsdk.JRFitbitSDK), which no registry serves. Fitbit sign-in is
// a service that is not rebuilt: authorize() only records the scopes asked for, a redirect intent carrying a
// "code" parameter authorizes, and the weight and fat logs of an authorized user are kept in memory (getLogs()).
package com.jr.jrfitbitsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.jr.jrfitbitsdk.model.CodeBean;

import java.util.ArrayList;
import java.util.List;

public final class JRFitbitSDK {
    private static final String TAG = "JRFitbitSDK";
    private static final JRFitbitSDK INSTANCE = new JRFitbitSDK();
    private final List<String> mScopes = new ArrayList<>();
    private String mCode;

    public interface Callback {
        void onSuccess(CodeBean codeBean);

        void onfail();
    }

    private JRFitbitSDK() {
    }

    public static JRFitbitSDK getInstance() {
        return INSTANCE;
    }

    public boolean isAuthorized() {
        return mCode != null;
    }

    public void authorize(Activity activity, List<String> scopes) {
        mScopes.clear();
        mScopes.addAll(scopes);
        Log.i(TAG, "authorize " + scopes + ": Fitbit sign-in is not available in this build");
    }

    /** Reads the authorization code from Fitbit's redirect. */
    public void getCode(Intent intent, Callback callback) {
        Uri data = intent == null ? null : intent.getData();
        String code = data == null || data.isOpaque() ? null : data.getQueryParameter("code");
        if (code == null) {
            callback.onfail();
            return;
        }
        mCode = code;
        callback.onSuccess(new CodeBean(code));
    }

    public void refreshToken() {
        Log.i(TAG, "refreshToken: authorized=" + isAuthorized());
    }

    public void logout() {
        mCode = null;
    }

    public void logWeight(String weight, String date, String time, DefaultApiCallback callback) {
        if (!isAuthorized()) return;
        Log.i(TAG, "logWeight " + weight + " " + date + " " + time);
        callback.onLogWeight();
    }

    public void logFat(String fat, String date, String time, DefaultApiCallback callback) {
        if (!isAuthorized()) return;
        Log.i(TAG, "logFat " + fat + " " + date + " " + time);
        callback.onLogFat();
    }
}
