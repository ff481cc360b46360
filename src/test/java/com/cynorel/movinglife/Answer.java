package com.cynorel.movinglife;

import com.cynorel.movinglife.ui.utils.FitManager;
import com.drarebex.user.db.model.SUserInfo;

import org.robolectric.Robolectric;

import app.migration.UserDatabase;
import app.user2.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One answer of the app's asynchronous client calls, whichever callback type the call takes. */
public class Answer implements app.user2.ResultCallback, app.net.client.ApiCallback<Object>,
        app.resources.RequestCallback<Object>, app.device.api.CompletionCallback {
    private volatile boolean done;
    private volatile Object result;
    private volatile int code;
    private volatile String message;

    @Override
    public void onSuccess(Object o) {
        result = o;
        done = true;
    }

    @Override
    public void onSuccess() {
        done = true;
    }

    @Override
    public void onFail(int code, String message) {
        this.code = code;
        this.message = message;
        done = true;
    }

    /**
     * Starts the app at MainActivity against the cloud replacement, as a fresh process would: the
     * user database session and cached login that static singletons keep from an earlier test of
     * this JVM are dropped first. Returns once the start has opened its next screen (the base URLs
     * are set by then).
     */
    public static void startApp() {
        AppTestSupport.cloud();
        UserDatabase.daoSession = null;
        UserManager.getInstance().clearSession();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.nextStartedActivity(20000);
    }

    /**
     * Starts the app (startApp), makes the account in the cloud replacement (createAccount),
     * logs in through UserAccountManager as LoginActivity does and hands the token on to the
     * modules as its onLoginSuccess does. Returns the stored primary user.
     */
    public static SUserInfo logIn(String email) {
        AppTestSupport.createAccount(email, "secret1");
        startApp();
        Answer login = new Answer();
        UserManager.getInstance().getUserCacheHelper().loginWithPassword(email, "secret1", login);
        login.get();
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        FitManager.INSTANCE.onLogin(user);
        return user;
    }

    /** This answer as a typed client callback (the calls that name their result type). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> app.net.client.ApiCallback<T> typed() {
        return (app.net.client.ApiCallback) this;
    }

    /** Waits for the answer (running the main looper), asserts success and returns the result. */
    @SuppressWarnings("unchecked")
    public <T> T get() {
        AppTestSupport.waitUntil(() -> done, 20000);
        assertEquals("failed: " + message, 0, code);
        return (T) result;
    }

    /** Waits for the answer and returns its failure code. */
    public int failCode() {
        AppTestSupport.waitUntil(() -> done, 20000);
        assertTrue("succeeded: " + result, code != 0);
        return code;
    }
}
