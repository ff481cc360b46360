/*
 * Holds the listener passed to start and relays the first onSuccess2 or onError to it, then drops
 * it, so later results reach no one until start is called again. Subclasses supply
 * onActivityResult and canHandleResult and may use the context set by attachContext.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.auth.AuthListener;
import app.auth.AuthResult;

/**
 * 接收activity结果，并将结果转发给回调，转发一次后清空回调
 */
abstract public class ActivityResultHandler implements AuthListener {
    protected Context context;

    private AuthListener callback;

    /**
     * activity数据到达
     */
    abstract public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void start(Activity activity, AuthListener callback) {
        this.callback = callback;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public abstract boolean canHandleResult();

    @Override
    public void onSuccess2(AuthResult result) {
        if (callback != null) {
            callback.onSuccess2(result);
        }
        // Cleared even when it was already null, so each start call yields at most one delivery.
        callback = null;
    }

    @Override
    public void onError(String errMsg) {
        if (callback != null) {
            callback.onError(errMsg);
        }
        callback = null;
    }
}
