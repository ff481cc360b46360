/*
 * Holds one app-wide poller that keeps a single activity at a time. Bind replaces the activity,
 * resets the shown flag and starts polling at once, and onUnbind cancels the next poll. Each poll
 * reschedules itself on the main-thread handler, whatever its request returns.
 */
package com.drarebex.senssuncloudv2.service.wifiScale;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.service.WifiService;
import com.drarebex.senssuncloudv3.activity.device.addwifi.UnclaimActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * While a Wi-Fi scale is bound and the dashboard shows, asks the cloud every 30 seconds for the
 * scale's readings that no user has claimed; when some arrive, opens the screen that claims them
 * (once per Bind).
 */
public class WifiScaleBindInstance {
    private static final long INTERVAL_MS = 30 * 1000;
    private static WifiScaleBindInstance instance;
    /**
     * Main looper, so poll and the activity checks run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private WifiService wifiService;
    /**
     * Set when the claim screen has been opened; only Bind resets it.
     */
    private boolean shown;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // After onUnbind, a poll that already started ends here and does not reschedule
            // itself.
            if (activity == null) return;
            // A page size of "1" is enough here, because only whether any reading exists matters.
            wifiService.getUnclaim("1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<List<UnClaimData>>(activity) {
                        @Override
                        public void onNext(List<UnClaimData> data) {
                            // onUnbind may have run while the request was in flight; the null
                            // check keeps a late answer from opening a screen.
                            if (activity != null && !shown && data != null && !data.isEmpty()) {
                                shown = true;
                                activity.startActivity(new Intent(activity, UnclaimActivity.class));
                            }
                        }
                    });
            // Scheduled right after the request is sent, not after its answer, so polls keep to
            // the interval even if a request fails.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public static synchronized WifiScaleBindInstance getInstance() {
        if (instance == null) instance = new WifiScaleBindInstance();
        return instance;
    }

    public void Bind(Activity activity) {
        // Binding the same activity again changes nothing and keeps polling on its current
        // schedule.
        if (this.activity == activity) return;
        // Cancels any pending poll first, so only one poll loop runs.
        onUnbind();
        this.activity = activity;
        shown = false;
        if (wifiService == null) wifiService = new RetrofitManager().create(WifiService.class);
        // The first poll runs at once rather than after 30 seconds.
        handler.post(poll);
    }

    public void onUnbind() {
        // Removes the next scheduled poll; a request already sent still returns, but its answer is
        // ignored.
        handler.removeCallbacks(poll);
        activity = null;
    }
}
