/*
 * Runs a chained check of Bluetooth, location services and network before letting the user move on
 * to Bluetooth scale or band pairing. checkConfig starts the Bluetooth item with a callback that
 * starts the location item, whose callback starts the network item, whose callback enables Next;
 * in single-app mode the chain ends after location. When a setting is off, the matching item
 * receives a dialog that offers the system settings page. refresh resets all items and runs the
 * chain again; it fires whenever the fragment becomes visible and when the title bar's right view
 * is tapped. The type set by AddDeviceFragment picks the pairing page that Next opens.
 */
package com.drarebex.senssuncloudv3.activity.device;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.TitleBar;
import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.service.scalemeasure.ScaleService;
import com.cynorel.movinglife.ui.utils.NetWorkUtils;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.customview.CheckConfigItemView;
import com.drarebex.senssuncloudv3.utils.DeviceScanUtils;

public class ConfigFragment extends MyLazyFragment {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.check_blue)
    CheckConfigItemView checkBlue;
    @BindView(R.id.check_location)
    CheckConfigItemView checkLocation;
    @BindView(R.id.check_net)
    CheckConfigItemView checkNet;
    Unbinder unbinder;
    /**
     * 1 selects AddBleScaleMovingFragment, and any other value selects AddBleBandFragment, so the
     * default 0 leads to the band page.
     */
    int type;

    /**
     * Read once when the fragment object is created and reused by every checkConfig run.
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    public static ConfigFragment newInstance() {
        return new ConfigFragment();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initData() {
        // Stops any scale scan on the shared DeviceScanUtils instance and destroys it before the
        // checks begin.
        DeviceScanUtils.getInstance(getActivity()).stopScaleScan();
        DeviceScanUtils.getInstance(getActivity()).destroy();
        ScaleService.isForbid = true;
        checkConfig();
    }

    @Override
    protected void initView() {
        // Stays disabled until the chain reaches its last step; refresh disables it again.
        tvNext.setEnabled(false);
        tvNext.setOnClickListener(v -> {
            // startWithPop removes this fragment while opening the pairing page, so backing out of
            // that page does not return here.
            if (type == 1) {
                startWithPop(AddBleScaleMovingFragment.newInstance());
            } else {
                startWithPop(AddBleBandFragment.newInstance());
            }
        });
        checkBlue.setTvName(getString(R.string.bluetooth));
        checkLocation.setTvName(getString(R.string.location_server));

        // INVISIBLE rather than GONE keeps the row's space in the layout; doCheckLocation also
        // skips the network step in this mode.
        if (GlobalV3.isSingleVision){
            checkNet.setVisibility(View.INVISIBLE);
        }
        checkNet.setTvName(getString(R.string.network));
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        refresh();
    }

    /**
     * Items and the button look are reset before the chain restarts, so a check that passed
     * earlier must pass again before Next is re-enabled.
     */
    private void refresh() {
        checkBlue.reset();
        checkLocation.reset();
        checkNet.reset();
        tvNext.setEnabled(false);
        tvNext.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_gray));

        checkConfig();
    }

    /**
     * Reruns every check each time the page becomes visible, for example after returning from a
     * settings page opened by one of the dialogs.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_config_moving;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    private void checkConfig() {
        // The callback handed to start leads on to the location check; the dialog below is built
        // only when the adapter reports Bluetooth disabled.
        checkBlue.start(() -> {
            //蓝牙开启
            doCheckLocation();
        });
        if (!bluetoothAdapter.isEnabled()) {
            Activity context = getActivity();
            // A detached fragment has no activity, so no dialog is built and the Bluetooth item is
            // not given one.
            if (context == null) {
                return;
            }
            MessageDialog.Builder builder = new MessageDialog.Builder(getActivity())
                    .setTitle(R.string.Bluetooth_is_not_turned_on)
                    .setMessage(R.string.whether_to_start)
                    .setConfirm(R.string.menu_setting)
                    .setCancel(R.string.operation_cancel)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent,1);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
            checkBlue.cancel(builder);
        }
    }
    private void doCheckLocation(){
        if (null == checkLocation) return; //未和activity绑定
        checkLocation.start(() -> {
            // In single-app mode the network step is skipped, and Next is enabled as soon as
            // location passes.
            if (GlobalV3.isSingleVision && tvNext !=null ){
                tvNext.setBackgroundResource(R.drawable.bg_blue);
                tvNext.setEnabled(true);
                return;
            }
            doCheckNet();
        });
        if (!checkGPSIsOpen()) {
            Activity context = getActivity();
            if (context == null) {
                return;
            }
            MessageDialog.Builder builder = new MessageDialog.Builder(getActivity())
                    .setTitle(R.string.noPermissionForLocation)
                    .setMessage(R.string.whether_to_start)
                    .setConfirm(R.string.menu_setting)
                    .setCancel(R.string.operation_cancel)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Started from the host activity with request code 20, so any result
                            // is delivered to that activity rather than this fragment.
                            mActivity.startActivityForResult(intent,20);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
            checkLocation.cancel(builder);
        }
    }
    private void doCheckNet(){

        if (null == checkNet) return; //未和activity绑定
        checkNet.start(() -> {
            // The callback can run after onDestroyView has nulled tvNext, hence the check.
            if (null == tvNext)  return; //未和activity绑定
            tvNext.setBackgroundResource(R.drawable.bg_blue);
            tvNext.setEnabled(true);
        });
        // The network item's callback is already registered above, so this only decides whether
        // the item also gets the settings dialog.
        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            Activity context = getActivity();
            if (context == null) {
                return;
            }
            MessageDialog.Builder builder = new MessageDialog.Builder(getActivity())
                    .setTitle(R.string.noOpenForWifi)
                    .setMessage(R.string.whether_to_start)
                    .setConfirm(R.string.menu_setting)
                    .setCancel(R.string.operation_cancel)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            Intent intent;
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                                //3.0以上打开设置界面
                                intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            } else {
                                // At or below GINGERBREAD_MR1 the settings app's wireless page is
                                // named explicitly and opened with the VIEW action.
                                intent = new Intent();
                                ComponentName comp = new ComponentName("com.android.settings",
                                        "com.android.settings.WirelessSettings");
                                intent.setComponent(comp);
                                intent.setAction("android.intent.action.VIEW");
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
            checkNet.cancel(builder);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Location counts as on if either provider is enabled; for example, GPS off with network
     * location on still returns true.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
