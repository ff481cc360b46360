/*
 * Runs a Facebook read-permission login on top of ActivityResultHandler. attachContext must run
 * first: it initializes the SDK, creates the CallbackManager and registers a callback that wraps
 * the access token string in an AuthResult, or turns an error or a cancel into an error message.
 * start then checks three Facebook string resources, logs out and launches the login. The SDK's
 * answer comes back through onActivityResult, which forwards it to the CallbackManager so the
 * registered callback fires.
 */
package app.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.cynorel.movinglife.R;

import java.util.Arrays;
import java.util.List;

import app.activity.ActivityResultHandler;
import app.auth.AuthListener;
import app.auth.AuthResult;
import lombok.SneakyThrows;

/**
 * Facebook login handler. Outcomes reach the AuthListener only through onSuccess2 or
 * onError.
 */
public class FacebookLogin extends ActivityResultHandler {

    private CallbackManager callbackManager;
    private LoginManager loginManager;
    private List permissions;


    @SneakyThrows
    private void checkFacebookConfig(Activity activity) {
        if (activity.getString(R.string.facebook_app_id).isEmpty())
            throw new Exception("not config R.string.facebook_app_id");
        if (activity.getString(R.string.facebook_app_name).isEmpty())
            throw new Exception("not config R.string.facebook_app_name");
        if (activity.getString(R.string.facebook_login_protocol_scheme).isEmpty())
            throw new Exception("not config R.string.facebook_login_protocol_scheme");
    }

    /**
     * Caches the LoginManager singleton on first use, so registerCallback, logOut and the login
     * call all go through the same instance.
     */
    private LoginManager getLoginManager() {
        if (loginManager == null) {
            loginManager = LoginManager.getInstance();
        }
        return loginManager;
    }

    @Override
    public void attachContext(Context context) {
        super.attachContext(context);
        // Runs before the CallbackManager is created and the callback is registered, so the SDK is
        // set up before it is used.
        FacebookSdk.sdkInitialize(context);
        callbackManager = CallbackManager.Factory.create();
        getLoginManager().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                Log.e("TAG", "onError: error:" + error);
                // Qualified with FacebookLogin.this because the anonymous callback declares its
                // own onError; an unqualified call would call that method again instead.
                FacebookLogin.this.onError(error.getMessage());
            }

            @Override
            public void onSuccess(LoginResult success) {
                Log.e("TAG", "onSuccess");
                AccessToken token = success.getAccessToken();
                AuthResult result = new AuthResult(token.getToken());
                onSuccess2(result);
            }

            @Override
            public void onCancel() {
                Log.e("TAG", "onCancel");
                // A cancelled login reaches the listener as an error with the message "cancel".
                FacebookLogin.this.onError("cancel");
            }
        });

        // start relies on attachContext having run, because permissions and the login callback are
        // set only here.
        permissions = Arrays.asList("email", "user_likes", "user_status", "user_photos", "user_birthday", "public_profile", "user_friends");
    }

    /**
     * Returns true only if the com.facebook.katana package is found on the device; getPackageInfo
     * throws NameNotFoundException otherwise. It uses the context field inherited from the base
     * class.
     */
    @Override
    public boolean canHandleResult() {
        boolean installed = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager stays null until attachContext runs, so results that arrive earlier are
        // ignored.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void start(Activity activity, AuthListener callback) {
        super.start(activity, callback);
        checkFacebookConfig(activity);
        // Logs out first, so each login starts with no current session.
        getLoginManager().logOut();
        getLoginManager().logInWithReadPermissions(activity, permissions);
    }

}
