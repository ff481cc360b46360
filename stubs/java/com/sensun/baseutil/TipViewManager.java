// Stand-in for the maker's base utility library (com.sensun.baseutil.TipViewManager), which no registry serves: tip
// bars at the head of an activity's layout for Bluetooth off, location off and the location/Bluetooth permission
// missing (their buttons open the fix), plus tips tied to a broadcast action; it reports state changes to a callback.
package com.sensun.baseutil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sensun.baseutil.tipview.ui.TipView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TipViewManager {
    private static final String TIP_BLUE = BluetoothAdapter.ACTION_STATE_CHANGED;
    private static final String TIP_LOCATION = LocationManager.PROVIDERS_CHANGED_ACTION;
    private static final String TIP_PERMISSION = "com.sensun.baseutil.PERMISSION";

    public interface TipViewCallback {
        void onBlue(boolean isOpen);

        void onPermission(boolean isOpen);

        void onLocation(boolean isOpen);
    }

    private final Activity mActivity;
    private final Map<String, TipView> mTips = new LinkedHashMap<>();
    private final Map<String, TipView.OnTipViewListener> mListeners = new LinkedHashMap<>();
    private final List<BroadcastReceiver> mReceivers = new ArrayList<>();
    private TipViewCallback mCallback;

    private TipViewManager(Activity activity) {
        mActivity = activity;
    }

    public static TipViewManager newInstance(Activity activity) {
        return new TipViewManager(activity);
    }

    public void setTipViewCallback(TipViewCallback callback) {
        mCallback = callback;
    }

    public TipViewManager addBlue(String message, String button) {
        return buildTip(TIP_BLUE, message, button, watcher(
                () -> mActivity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)),
                () -> {
                    boolean open = getBlueView();
                    if (mCallback != null) mCallback.onBlue(open);
                }));
    }

    public TipViewManager addLocation(String message, String button) {
        return buildTip(TIP_LOCATION, message, button, watcher(
                () -> mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)),
                () -> {
                    boolean open = getLocationView();
                    if (mCallback != null) mCallback.onLocation(open);
                }));
    }

    public TipViewManager addPermission(String message, String button) {
        return buildTip(TIP_PERMISSION, message, button, watcher(
                () -> ActivityCompat.requestPermissions(mActivity, permissions(), 0x5EB),
                () -> {
                    boolean open = getPermissionView();
                    if (mCallback != null) mCallback.onPermission(open);
                }));
    }

    /** A tip whose listener hears its button and each broadcast of action. */
    public TipViewManager buildTip(String action, String message, String button, TipView.OnTipViewListener listener) {
        mTips.put(action, new TipView(mActivity, message, button, listener));
        mListeners.put(action, listener);
        return this;
    }

    public TipView getTipView(String action) {
        return mTips.get(action);
    }

    /** Puts the tips at the head of the layout and starts watching their broadcasts until the activity ends. */
    public void attachToLayoutHead(int layoutId) {
        ViewGroup head = mActivity.findViewById(layoutId);
        int index = 0;
        for (Map.Entry<String, TipView> tip : mTips.entrySet()) {
            head.addView(tip.getValue(), index++, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (TIP_PERMISSION.equals(tip.getKey())) continue;
            final TipView view = tip.getValue();
            final TipView.OnTipViewListener listener = mListeners.get(tip.getKey());
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (listener != null) listener.onTipStatus(view);
                }
            };
            IntentFilter filter = new IntentFilter(tip.getKey());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mActivity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                mActivity.registerReceiver(receiver, filter);
            }
            mReceivers.add(receiver);
        }
        mActivity.getApplication().registerActivityLifecycleCallbacks(new LifecycleEnd());
    }

    /** Shows the Bluetooth tip while Bluetooth is off; true when it is on. */
    public boolean getBlueView() {
        BluetoothManager manager = (BluetoothManager) mActivity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return update(TIP_BLUE, adapter != null && adapter.isEnabled());
    }

    /** Shows the location tip while both the GPS and the network provider are off; true when one is on. */
    public boolean getLocationView() {
        LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        boolean open = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        return update(TIP_LOCATION, open);
    }

    /** Shows the permission tip while a permission that scanning needs is missing; true when all are granted. */
    public boolean getPermissionView() {
        boolean granted = true;
        for (String permission : permissions()) {
            granted &= ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return update(TIP_PERMISSION, granted);
    }

    private static String[] permissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private boolean update(String key, boolean open) {
        TipView tip = mTips.get(key);
        if (tip != null) {
            if (open) tip.dismiss(); else tip.show();
        }
        return open;
    }

    private static TipView.OnTipViewListener watcher(final Runnable onClick, final Runnable onStatus) {
        return new TipView.OnTipViewListener() {
            @Override
            public void onClick(TipView tip) {
                onClick.run();
            }

            @Override
            public void onTipStatus(TipView tip) {
                onStatus.run();
            }
        };
    }

    private final class LifecycleEnd implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity != mActivity) return;
            for (BroadcastReceiver receiver : mReceivers) mActivity.unregisterReceiver(receiver);
            mReceivers.clear();
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
