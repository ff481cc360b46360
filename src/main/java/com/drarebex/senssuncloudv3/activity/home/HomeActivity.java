/*
 * Hosts the home screen. It loads HomeFragment into the container, binds ScaleService and exposes
 * it through a static field, and keeps a tip bar at the head of ll_layout. The tip bar covers
 * Bluetooth, location and permission, plus network unless GlobalV3.isSingleVision is set. initView
 * builds the tips and wires their callbacks, initData loads settings and starts background sync,
 * and onResume re-checks the tips. Every tip change reruns one rule for ll_layout's top margin,
 * based on initTop and the shared isMove flag. Bluetooth adapter broadcasts become BluetoothEvent
 * posts on EventBus, and a sticky LogoutOutEvent logs the user out.
 */
package com.drarebex.senssuncloudv3.activity.home;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jr.jrfitbitsdk.GoogleFitUtils;
import com.jr.jrfitbitsdk.JRFitbitSDK;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.senssuncloudv2.event.LogoutOutEvent;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.service.history.SysHostHistoryService;
import com.drarebex.senssuncloudv2.service.history.SysPlanHistoryService;
import com.drarebex.senssuncloudv2.service.history.SysSubHistoryService;
import com.drarebex.senssuncloudv2.service.scalemeasure.ScaleService;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.event.BluetoothEvent;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.DeviceScanUtils;
import com.drarebex.senssuncloudv3.utils.ScaleCoreUtils;
import com.sensun.baseutil.TipViewManager;
import com.sensun.baseutil.tipview.ui.TipView;
import com.cynorel.movinglife.ui.utils.NetWorkUtils;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class HomeActivity extends MyActivity {

    private static final String TAG = "HomeActivity";
    /**
     * Registered in initView and unregistered in onDestroy; per makeFilter it only hears adapter
     * state changes.
     */
    private BluetoothListenerReceiver receiver = new BluetoothListenerReceiver();
    UserSet userSet;

    public TipViewManager tipViewManager;

    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    /**
     * Captured from ll_layout in initView; it stays null if initView returns early for a missing
     * user, which is why every margin update checks it first.
     */
    FrameLayout.LayoutParams layoutParams;
    /**
     * The margin ll_layout had at startup; the applied margin is either this value or this plus
     * the status bar height.
     */
    int initTop;
    /**
     * Set by checkNetwork: true while the network is unavailable, which forces the lowered margin.
     */
    boolean isMove;

    public ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes the bound service hands back its LocalBinder; the service goes into
            // a static field so other code can reach it without binding itself.
            ScaleService.LocalBinder binder = (ScaleService.LocalBinder) iBinder;
            scaleService = binder.getService();
            LOG.e(TAG, "onServiceConnected: " + componentName);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only logs; scaleService keeps its last value.
            LOG.e(TAG, "onServiceDisconnected: " + componentName);
        }
    };
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Null until onServiceConnected runs, which happens some time after bindService in initView.
     */
    public static ScaleService scaleService;

    @Override
    protected void initView() {
        // Must come first: the logout branch below returns early, but onResume still dereferences
        // tipViewManager.
        initTipView();

        mContext.registerReceiver(this.receiver, this.makeFilter());
        HomeFragment homeFragment = HomeFragment.newInstance();

        /*判断有没有获取到用户，没有就退出登陆*/

        if (MyApp.getCurrentUser(this) == null) {
            // Returning here skips the fragment, the service binding and the margin setup, so
            // layoutParams stays null.
            GlobalV3.logout(this);
            return;
        }

        // Loads the root fragment only when no HomeFragment is already present, so it is not added
        // twice.
        if (findFragment(HomeFragment.class) == null) {
            loadRootFragment(R.id.fl_container, homeFragment);
        }

        Intent intent = new Intent(this, ScaleService.class);
        // BIND_AUTO_CREATE creates the service if needed; the binder arrives asynchronously in
        // mServiceConnection.
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);

        layoutParams = (FrameLayout.LayoutParams) llLayout.getLayoutParams();
        initTop = layoutParams.topMargin;

        // All three callbacks apply one rule: the original margin only when the Bluetooth,
        // location and permission tips all report true and isMove is false; otherwise the margin
        // grows by the status bar height, e.g. initTop 16 plus a 72 px bar gives 88. Each callback
        // uses its own isOpen in place of the matching getter.
        tipViewManager.setTipViewCallback(new TipViewManager.TipViewCallback() {
            @Override
            public void onBlue(boolean isOpen) {
                if (layoutParams == null || llLayout == null) {
                    return;
                }

                if (isOpen && tipViewManager.getLocationView() && tipViewManager.getPermissionView() && !isMove) {
                    layoutParams.topMargin = initTop;
                    llLayout.setLayoutParams(layoutParams);
                } else {
                    layoutParams.topMargin = initTop + getStatusBarHeight(HomeActivity.this);
                    llLayout.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPermission(boolean isOpen) {
                if (layoutParams == null || llLayout == null) {
                    return;
                }

                if (tipViewManager.getBlueView() && tipViewManager.getLocationView() && isOpen && !isMove) {
                    layoutParams.topMargin = initTop;
                    llLayout.setLayoutParams(layoutParams);
                } else {
                    layoutParams.topMargin = initTop + getStatusBarHeight(HomeActivity.this);
                    llLayout.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onLocation(boolean isOpen) {
                if (layoutParams == null || llLayout == null) {
                    return;
                }

                if (tipViewManager.getBlueView() && isOpen && tipViewManager.getPermissionView() && !isMove) {
                    layoutParams.topMargin = initTop;
                    llLayout.setLayoutParams(layoutParams);
                } else {
                    layoutParams.topMargin = initTop + getStatusBarHeight(HomeActivity.this);
                    llLayout.setLayoutParams(layoutParams);

                }
            }
        });
    }

    private void getAcFatStandardSTime() {
        // Fetches a time from userService and stores it, formatted by CalendarToDate, in
        // MyApp.ACFatNormalOnLineTime.
        userService.getAcFatStandardSTime()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(mContext) {
            @Override
            public void onNext(Object json) {
                // Re-serializes the response and parses it as a JSON object to read appMeasureTime
                // as a numeric string; a missing key or non-numeric text makes Long.valueOf throw.
                String result = JSON.toJSON(json).toString();
                JSONObject jsonObject = JSON.parseObject(result);
                MyApp.ACFatNormalOnLineTime = CalendarToDate.utcToDataFormatDF(Long.valueOf(jsonObject.getString("appMeasureTime")));
            }

            @Override
            public void onError(Throwable e) {
                // On failure a fixed default date string is stored before the base subscriber's
                // error handling runs.
                MyApp.ACFatNormalOnLineTime = "2021-12-01";
                super.onError(e);
            }
        });
    }

    @Override
    protected void initData() {
        // The token is refreshed only when the SDK reports an existing authorization.
        if (JRFitbitSDK.getInstance().isAuthorized()) {
            JRFitbitSDK.getInstance().refreshToken();
        }

        getAcFatStandardSTime();

        // Registration is what lets onMsg receive the sticky LogoutOutEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // Missing preferences fall back to false and 0.
        Boolean isSyncAutoUnit = (Boolean) PreferencesUtils.readConfig(mContext, "member", "SynAutoUnit", false, 2);
        int iSyncDivision = (int) PreferencesUtils.readConfig(mContext, "member", "SynDivision", 0, 1);

        GlobalV3.autoUnit = isSyncAutoUnit;
        GlobalV3.sysDivision = iSyncDivision;

        ScaleCoreUtils.getInstance(this);

        if (!GlobalV3.isSingleVision) {
            // After 1500 ms, starts history sync: the host service when the current user is the
            // host, otherwise the sub-user service.
            MyApp.mHandler.postDelayed(() -> {
                if (MyApp.currentIsHostUser()) {
                    startService(new Intent(mContext, SysHostHistoryService.class));
                } else {
                    Intent intent1 = new Intent(mContext, SysSubHistoryService.class);
                    getActivity().startService(intent1);
                }
            }, 1500);
        }

        try {
            // If the current user has no settings row, the host user's settings are used. A null
            // user throws here, and the catch leaves the global units unchanged.
            userSet = UserSetRepository.getUserSet(this, MyApp.getCurrentUser(this).getUserId());
            if (userSet == null) {
                userSet = UserSetRepository.getUserSet(this, MyApp.getHostUser(this).getUserId());
            }
            if (userSet != null) {
                GlobalV3.sysUnit = userSet.getWeightUnit();
                GlobalV3.sysHeightUnit = userSet.getDistanceUnit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.e(TAG, "initData: " + e.getMessage());
        }
    }

    private void startPlanHistoryService() {
        startService(new Intent(mContext, SysPlanHistoryService.class));
    }

    @Override
    public void onBackPressedSupport() {
        // Logs the back stack depth before the default back handling runs.
        LOG.e(TAG, "onBackPressedSupport: " + getSupportFragmentManager().getBackStackEntryCount());

        super.onBackPressedSupport();
    }

    /**
     * The unregister and unbind calls also appear inside the catch block. That path returns
     * before it reaches the calls after the try.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();

            EventBus.getDefault().unregister(this);
            unregisterReceiver(this.receiver);

            if (mServiceConnection != null && GlobalV3.isBind) {
                unbindService(mServiceConnection);
            }

            this.finish();
            return;
        }


        EventBus.getDefault().unregister(this);
        unregisterReceiver(this.receiver);

        if (mServiceConnection != null && GlobalV3.isBind) {
            unbindService(mServiceConnection);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home2;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    public class BluetoothListenerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            // Only ACTION_STATE_CHANGED is expected here; any other action, or a state not listed,
            // posts the event with which left as constructed.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Defaults to 0, which matches none of the cases below.
                    int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (bluetoothState) {
                        case BluetoothAdapter.STATE_OFF:
                            // which codes: 1 turning on, 2 on, 3 turning off, 4 off.
                            bluetoothEvent.which = 4;
                            LOG.e(TAG, "onReceive---------蓝牙已经关闭");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            LOG.e(TAG, "onReceive---------蓝牙已经打开");
                            bluetoothEvent.which = 2;
                            // On power-up any running scale scan is stopped and device status is
                            // rechecked.
                            DeviceScanUtils.getInstance(getActivity()).stopScaleScan();
                            DeviceScanUtils.getInstance(getActivity()).checkDeviceStatus();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            LOG.e(TAG, "onReceive---------蓝牙正在关闭中");
                            DeviceScanUtils.getInstance(getActivity()).stopScaleScan();
                            DeviceScanUtils.getInstance(getActivity()).checkDeviceStatus();
                            // While the adapter turns off, scanning stops, status is rechecked and
                            // DeviceScanUtils is closed before the radio goes down.
                            DeviceScanUtils.getInstance(getActivity()).close();
                            bluetoothEvent.which = 3;
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            LOG.e(TAG, "onReceive---------蓝牙正在打开中");
                            bluetoothEvent.which = 1;
                            break;
                    }

                    break;
            }
            // Posted for every broadcast, after the scan utilities have reacted.
            EventBus.getDefault().post(bluetoothEvent);
        }
    }

    private IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds llLayout and flContainer from the layout.
        ButterKnife.bind(this);
    }

    //监听网络
    private void checkNetwork(TipView blueTip) {
        // Shows the network tip and sets isMove when no network is available, and clears both
        // otherwise; callers then recompute the margin.
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            blueTip.dismiss();
            isMove = false;
        } else {
            isMove = true;
            blueTip.show();
        }
    }

    private boolean checkGPSIsOpen() {
        boolean isOpen = true;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        //根据提供者来判断GPS以及网络定位获取位置信息是否可用
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Location counts as on if either the GPS or the network provider is enabled; only both
        // off gives false.
        if (!gps && !network) {
            isOpen = false;
        }
        return isOpen;
    }

    private void initTipView() {
        tipViewManager = TipViewManager.newInstance(this);
        // Chains the three tips; each gets its own prompt and the shared button label.
        tipViewManager.addBlue(getString(R.string.blue_promt), getString(R.string.btn_str))
                .addLocation(getString(R.string.location_promt), getString(R.string.btn_str))
                .addPermission(getString(R.string.permission_promt), getString(R.string.btn_str));

        if (!GlobalV3.isSingleVision) {
            // The network tip is keyed by CONNECTIVITY_ACTION, which onResume uses to look it up
            // again under the same single-version condition.
            tipViewManager.buildTip(ConnectivityManager.CONNECTIVITY_ACTION, getString(R.string.network_unavailable),
                    getString(R.string.btn_str), new TipView.OnTipViewListener() {
                        @Override
                        public void onClick(TipView tip) {
                            Intent wifiSettingsIntent;
                            // Above API 10 the public wireless-settings action is used; older
                            // releases address the settings component directly.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                                wifiSettingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            } else {
                                wifiSettingsIntent = new Intent();
                                ComponentName comp = new ComponentName("com.android.settings",
                                        "com.android.settings.WirelessSettings");
                                wifiSettingsIntent.setComponent(comp);
                                wifiSettingsIntent.setAction(Intent.ACTION_VIEW);
                            }
                            startActivity(wifiSettingsIntent);
                        }

                        @Override
                        public void onTipStatus(TipView tip) {
                            // Updates isMove first so the margin check below sees the current
                            // network state.
                            checkNetwork(tip);
                            if (layoutParams == null || llLayout == null) {
                                return;
                            }
                            if (tipViewManager.getBlueView() && tipViewManager.getLocationView() && tipViewManager.getPermissionView() && !isMove) {
                                if (layoutParams != null) {
                                    layoutParams.topMargin = initTop;
                                    llLayout.setLayoutParams(layoutParams);
                                }
                            } else {
                                layoutParams.topMargin = initTop + getStatusBarHeight(HomeActivity.this);
                                llLayout.setLayoutParams(layoutParams);
                            }
                        }
                    });
        }

        // Places the tips at the head of ll_layout, the view whose margin the callbacks adjust.
        tipViewManager.attachToLayoutHead(R.id.ll_layout);

        tipViewManager.getBlueView();
        tipViewManager.getLocationView();
        tipViewManager.getPermissionView();
    }

    boolean isBackground;

    @Override
    protected void onPause() {
        super.onPause();
        // True between onPause and the next onResume.
        isBackground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBackground = false;

        // Stores whether the fit utility finds an account for this activity.
        GlobalV3.isHasVpn = GoogleFitUtils.getInstance(mContext).isHasAccount(this);

        if (!GlobalV3.isSingleVision) {
            checkNetwork(tipViewManager.getTipView(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        tipViewManager.getLocationView();

        // Clears the logout flag each time the screen comes back to the front.
        GlobalV3.isLogout = false;
        // Same guard as in the callbacks: the fields are null when initView returned early.
        if (layoutParams == null || llLayout == null) {
            return;
        }

        if (tipViewManager.getBlueView() && tipViewManager.getLocationView() && tipViewManager.getPermissionView() && !isMove) {
            layoutParams.topMargin = initTop;
            llLayout.setLayoutParams(layoutParams);
        } else {
            layoutParams.topMargin = initTop + getStatusBarHeight(this);
            llLayout.setLayoutParams(layoutParams);
        }
    }

    private void checkForUpdates() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            googleApiAvailability.getErrorDialog(this, status, 2).show();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMsg(LogoutOutEvent msg) {
        // Sticky delivery means a logout posted before registration still arrives; removing the
        // sticky event stops it from reaching later subscribers.
        GlobalV3.logout(this);
        LOG.e(TAG, "onMsg: logout");
        EventBus.getDefault().removeStickyEvent(LogoutOutEvent.class);
    }

    public int getHeight() {
        // Returns 0 when the container is not bound; before layout, getTop is also 0.
        if (flContainer != null) {
            return flContainer.getTop();
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the platform's status_bar_height dimension; if the identifier is not found, the
        // lookup yields 0 and getDimensionPixelSize throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }
}
