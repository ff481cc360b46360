package com.drarebex.senssuncloudv3.utils;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;
import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;

/**
 * The dashboard's pull-to-refresh with a linked band: asks the band for its state (the band layer
 * posts what it answers, which the band screens store), then stops the refresh indicator and tells
 * the callback, which redraws the dashboard.
 */
public class BandCoreUtils {
    private static BandCoreUtils instance;
    private FragmentActivity activity;

    public interface Callback {
        void onStart();

        void onComplete();
    }

    public static void init(FragmentActivity activity) {
        getInstance().activity = activity;
    }

    public static synchronized BandCoreUtils getInstance() {
        if (instance == null) instance = new BandCoreUtils();
        return instance;
    }

    /** A CZJK band; withHeartRate also asks for its heart rate mode. */
    public void JeckSyncData(SwipeRefreshLayout layout, boolean withHeartRate, Callback callback) {
        callback.onStart();
        CZJKProtocolUtils.getInstance().getElectricity();
        if (withHeartRate) CZJKProtocolUtils.getInstance().getHeartRateMode();
        finish(layout, callback);
    }

    /** A newer YC band. */
    public void NewYcSyncData(SwipeRefreshLayout layout, Callback callback) {
        callback.onStart();
        YCProtocolUtils.getInstance().getElectricity();
        finish(layout, callback);
    }

    private void finish(SwipeRefreshLayout layout, Callback callback) {
        Runnable done = () -> {
            if (layout != null) layout.setRefreshing(false);
            callback.onComplete();
        };
        if (activity != null) activity.runOnUiThread(done);
        else done.run();
    }
}
