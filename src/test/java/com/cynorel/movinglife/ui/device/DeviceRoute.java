package com.cynorel.movinglife.ui.device;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import app.devicedata2.BaseScaleCache;

import device.BleStandIn;
import device.ScaleStandIn;

import static org.robolectric.Shadows.shadowOf;

/** The device tests' way in: a logged-in home on a phone with Bluetooth on and its permissions given. */
public final class DeviceRoute {
    private DeviceRoute() {
    }

    public static HomeActivity home(String email) {
        AppTestSupport.createAccount(email, "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        SyncEnd sync = watchSync();
        HomeActivity home = AppTestSupport.logInToHome(email, "secret1");
        sync.await(1);
        return home;
    }

    /** Counts the app's BaseScaleCache posts: the login sync's end posts one, and the dashboard reloads on it. */
    public static final class SyncEnd {
        private final java.util.concurrent.atomic.AtomicInteger seen = new java.util.concurrent.atomic.AtomicInteger();

        @Subscribe
        public void onPost(BaseScaleCache event) {
            seen.incrementAndGet();
        }

        /** Waits for the given number of posts, then stops counting and lets the app settle. */
        public void await(int posts) {
            AppTestSupport.waitUntil(() -> seen.get() >= posts, 30000);
            EventBus.getDefault().unregister(this);
            idle(500);
        }
    }

    /** Starts counting (before the login). */
    public static SyncEnd watchSync() {
        SyncEnd sync = new SyncEnd();
        EventBus.getDefault().register(sync);
        return sync;
    }

    /** Lets the app run for a while (its looper and background work), e.g. until a device's answer is handled. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        AppTestSupport.waitUntil(() -> System.currentTimeMillis() > end, millis + 2000);
    }

    /** Me -> devices -> the one bound device's info screen. */
    public static DeviceInfoActivity deviceInfo(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.user);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.dtv_device) != null, 5000);
        DeviceListActivity list = AppTestSupport.clickAndLaunch(home.findViewById(R.id.dtv_device), DeviceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_device_list);
        AppTestSupport.waitUntil(() -> rows.getChildCount() == 1, 5000);
        return AppTestSupport.clickAndLaunch(rows.getChildAt(0), DeviceInfoActivity.class);
    }

    /** Dashboard "add" -> category (0 scale, 1 tape) -> the phone checks -> the search screen. */
    public static BindDeviceActivity openSearch(HomeActivity home, int category) {
        DeviceCategoryActivity categories = AppTestSupport.clickAndLaunch(home.findViewById(R.id.tv_add), DeviceCategoryActivity.class);
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil(() -> list.getChildCount() == 2, 5000);
        ConfigActivity config = AppTestSupport.clickAndLaunch(list.getChildAt(category), ConfigActivity.class);
        View confirm = config.findViewById(R.id.tvConfirm);
        AppTestSupport.waitUntil(confirm::isEnabled, 10000);
        return AppTestSupport.clickAndLaunch(confirm, BindDeviceActivity.class);
    }

    /** Searches (someone stands on the scale, so it advertises), binds the first one found and returns the result screen. */
    public static BindDeviceResultActivity bind(HomeActivity home, ScaleStandIn scale) {
        scale.stepOn(60);
        return bind(home, (BleStandIn) scale);
    }

    /** Searches, binds the first device found (one that advertises while awake) and returns the result screen. */
    public static BindDeviceResultActivity bind(HomeActivity home, BleStandIn scale) {
        RecyclerView found = openSearch(home, 0).findViewById(R.id.rvDeviceList);
        AppTestSupport.waitUntil(() -> {
            scale.advertise(-50);
            return found.getChildCount() > 0;
        }, 10000);
        found.getChildAt(0).findViewById(R.id.item_connect).performClick();
        Intent next;
        do {
            next = AppTestSupport.nextStartedActivity(40000);
        } while (!next.getComponent().getClassName().equals(BindDeviceResultActivity.class.getName()));
        return (BindDeviceResultActivity) AppTestSupport.launch(next).get();
    }
}
