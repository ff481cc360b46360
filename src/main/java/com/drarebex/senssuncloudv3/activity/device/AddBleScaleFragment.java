/*
 * Runs the screen that finds and binds a Bluetooth scale. It starts on a step whose button
 * launches a ten-second BLE scan, then shows a list of nearby scales that the user taps to bind.
 * Scan results reach the UI thread through the BleScan callback and are filtered by sortDevice.
 * They are tracked in lvDatas and described by request, which attaches a DeviceSensor, from fixed
 * JSON or a server lookup, before the device enters the adapter. Tapping an item stops the scan
 * and hands the device to DeviceBindUtils, whose callback stores the bound scale and shows popups
 * that post a DeviceBindEvent and leave the screen. The isDoConnect flag and the wait dialog hold
 * off further taps while a bind runs.
 */
package com.drarebex.senssuncloudv3.activity.device;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.dialog.MessageDialog;
import com.hjq.dialog.WaitDialog;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.service.scalemeasure.ScaleService;
import com.drarebex.senssuncloudv2.ui.customview.PopScaleBindFailView;
import com.drarebex.senssuncloudv2.ui.customview.PopScaleBindView;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.device.addwifi.BindMeasureFragment;
import com.drarebex.senssuncloudv3.activity.home.HomeFragment;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.cynorel.movinglife.view.RSSIView;
import com.drarebex.senssuncloudv3.customview.SearchView;
import com.drarebex.senssuncloudv3.event.BluetoothEvent;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;
import com.drarebex.senssuncloudv3.utils.DeviceBindUtils;
import com.drarebex.senssuncloudv3.utils.DeviceScanUtils;
import com.util.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import drarebex.blelib.model.BleDevice;
import drarebex.blelib.scan.BleScan;
import drarebex.blelib.scan.SSBleScanCallback;

/**
 * Views come from ButterKnife in onCreateView and are released in onDestroyView, after which the
 * bound fields can be null; that is why late callbacks check tvNext or searchView before using
 * them.
 */
public class AddBleScaleFragment extends MyLazyFragment {
    private static final String TAG = "AddBleScaleFragment";
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    /**
     * Every advertiser that passed sortDevice's filter, with its latest RSSI. onScanStop uses it
     * to decide whether anything was found, and each entry is sent to request once unless a lookup
     * fails.
     */
    private List<BleDevice> lvDatas = new ArrayList<>();
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    BaseQuickAdapter baseQuickAdapter;

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;
    @BindView(R.id.ll_step_start)
    LinearLayout llStepStart;
    BleScan bleScan;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.search_prompt)
    TextView searchprompt;
    DeviceBindUtils deviceBindUtils;
    /**
     * The list handed to the adapter in initView. showRun sorts it with BleDevice.Comparator
     * before each redraw, and both refresh paths clear it together with lvDatas.
     */
    private List<BleDevice> deviceLists = new ArrayList<>();
    private BaseDialog dialog;
    Animation animation;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    /**
     * Built on first use and reposted on every accepted result, so bursts of results share one
     * redraw.
     */
    Runnable showRun;
    PopScaleBindFailView popScaleBindFailView;
    PopScaleBindView popScaleBindView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    Unbinder unbinder;

    public static AddBleScaleFragment newInstance() {
        return new AddBleScaleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_scale;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.stand_weight);
        animation.setInterpolator(new AccelerateInterpolator());//先加速
        animation.setDuration(300);

        // The logo animation keeps running until onScanStop clears it because nothing was found.
        ivLogo.setAnimation(animation);

        // The right title button, which rescans through onRightClick, stays hidden until a scan
        // stops with results.
        tbTitle.getRightView().setVisibility(View.INVISIBLE);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        baseQuickAdapter = new BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.rv_device_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, BleDevice device) {
                RSSIView rssiView = helper.getView(R.id.iv_si);
                if (device == null)
                    return;
                // Devices whose advertisement parses to CloudScale show the name of their attached
                // DeviceSensor, or "- -" while none is attached. Any other type shows the
                // unsupported label.
                if (DeviceSensor.GetDevice(device.getManuData()).DataType == BleDevice.DeviceType.CloudScale) {
                    DeviceSensor deviceSensor = (DeviceSensor) device.getObject();
                    helper.setText(R.id.tv_name, deviceSensor == null ? "- -" : deviceSensor.getName())
                            .setText(R.id.tv_mac, device.getBluetoothDevice().getAddress());
                } else {
                    helper.setText(R.id.tv_name, getString(R.string.unsupportedDevice))
                            .setText(R.id.tv_mac, device.getBluetoothDevice().getAddress());
                }
                // The icon takes the magnitude while the text keeps the sign, so an RSSI of -67
                // draws 67 and prints -67.
                rssiView.setRSSI(Math.abs(device.getRssi()));
                helper.setText(R.id.tv_rssi, String.valueOf(device.getRssi()));
            }
        };

        baseQuickAdapter.setNewData(deviceLists);
        rvList.setAdapter(baseQuickAdapter);
        llDevice.setVisibility(View.GONE);
        llStepStart.setVisibility(View.VISIBLE);
        tvNext.setOnClickListener(v -> {
            llStepStart.setVisibility(View.GONE);
            llDevice.setVisibility(View.VISIBLE);
            // The scanner held by DeviceScanUtils is stopped and destroyed first, so it does not
            // run alongside this screen's own ten-second scan.
            DeviceScanUtils.getInstance(getActivity()).stopScaleScan();
            DeviceScanUtils.getInstance(getActivity()).destroy();
            bleScan.scanStartDevice(10000L);
            searchView.rotateSelf();
            searchprompt.setText(getString(R.string.searching));
        });
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            BleDevice bleDevice = (BleDevice) adapter.getItem(position);
            bleScan.scanStopDevice();
            dialog.show();
            searchView.stopRotate();
            searchprompt.setText(getString(R.string.bindByClickItem));

            // A device with no DeviceSensor yet, because its lookup has not returned or has
            // failed, cannot be bound. The dialog is closed again and a toast explains why.
            if (bleDevice.getObject() == null) {
                dialog.dismiss();
                toast(R.string.cannot_find_device_information);
                return;
            }

            // A second tap while a bind is in flight is ignored. The bind callbacks and cancelling
            // the dialog clear the flag again.
            if (isDoConnect)
                return;
            isDoConnect = true;
            connectDevice(bleDevice);

        });
        dialog = new WaitDialog.Builder(getActivity())
                .setMessage(R.string.refreshBar_loading)
                .create();
        dialog.setOnCancelListener(dialog -> {
            isDoConnect = false;
            if (deviceBindUtils != null)
                deviceBindUtils.cancel();
        });
        // With cancelling off, the back key does not close the wait dialog, so the cancel listener
        // above runs only when the dialog is cancelled from code.
        dialog.setCancelable(false);

    }

    /**
     * True from an accepted tap until the bind callback finishes, so only one bindScale call runs
     * at a time.
     */
    boolean isDoConnect;

    private void connectDevice(BleDevice device) {
        deviceBindUtils = DeviceBindUtils.getInstance(getActivity());
        // The shared helper is reset before every bind, and the bind is given 1000 * 30 = 30000
        // ms.
        deviceBindUtils.resetScale();
        deviceBindUtils.bindScale(device, 1000 * 30, new DeviceBindUtils.Callback() {
            @Override
            public void onSuccess(DeviceSensor mScale) {
                // The scale is saved to GlobalV3 before the popup appears. Choosing true posts a
                // DeviceBindEvent with which = 1, and false posts one carrying the bound scale in
                // obj. Both then finish a hosting DeviceActivity or pop back to HomeFragment.
                super.onSuccess(mScale);
                isDoConnect = false;
                saveAndExit(mScale);
                popScaleBindView.setPopupGravity(Gravity.CENTER);
                popScaleBindView.setOnClickViewListener((basePopup, which) -> {
                    basePopup.dismiss();
                    if (which) {
                        DeviceBindEvent deviceBindEvent = new DeviceBindEvent();
                        deviceBindEvent.which = 1;
                        EventBus.getDefault().post(deviceBindEvent);
                        if (getActivity() instanceof DeviceActivity) {
                            getActivity().finish();
                            return;
                        }
                        popTo(HomeFragment.class, false);

                    } else {
                        DeviceBindEvent deviceBindEvent = new DeviceBindEvent();
                        deviceBindEvent.obj = mScale;
                        EventBus.getDefault().post(deviceBindEvent);
                        if (getActivity() instanceof DeviceActivity) {
                            getActivity().finish();
                            return;
                        }
                        popTo(HomeFragment.class, false);
                    }
                });
                // tvNext is null once the views are unbound. Otherwise post queues showing the
                // popup and closing the wait dialog on that view's UI thread.
                if (tvNext != null) {
                    tvNext.post(() -> {
                        popScaleBindView.showPopupWindow();
                        dialog.dismiss();
                    });
                }
            }

            @Override
            public void onFail(int error) {
                super.onFail(error);
                // The wait dialog closes at once, then the error code picks a popup. 101 or 202
                // show the fail popup, whose false choice posts an empty DeviceBindEvent and
                // finishes the activity. 607 reuses the bind popup, whose true choice opens
                // BindMeasureFragment. Any other code shows nothing more.
                dialog.dismiss();
                if (tvNext != null) {
                    tvNext.post(new Runnable() {
                        @Override
                        public void run() {
                            if (error == 101 || error == 202) {
                                popScaleBindFailView.setPopupGravity(Gravity.CENTER);
                                popScaleBindFailView.setOnClickViewListener((basePopup, which1) -> {
                                    if (!which1) {
                                        DeviceBindEvent deviceBindEvent = new DeviceBindEvent();
                                        EventBus.getDefault().post(deviceBindEvent);
                                        getActivity().finish();
                                    }
                                    basePopup.dismiss();

                                });
                                popScaleBindFailView.showPopupWindow();
                            }

                            if (error == 607) {
                                popScaleBindView.setPopupGravity(Gravity.CENTER);
                                popScaleBindView.setOnClickViewListener((basePopup, which1) -> {
                                    basePopup.dismiss();
                                    if (which1) {
                                        start(BindMeasureFragment.newInstance());
                                    } else {
                                        DeviceBindEvent deviceBindEvent = new DeviceBindEvent();
                                        EventBus.getDefault().post(deviceBindEvent);
                                        getActivity().finish();
                                    }
                                });
                                popScaleBindView.showPopupWindow();
                            }
                        }
                    });
                }
                // Cleared after the popup work is queued, so the user can tap another device.
                isDoConnect = false;

            }
        });
    }

    @Override
    protected void initData() {
        ScaleService.isForbid = true;

        // Registered here and unregistered in onDestroyView; onMsg receives BluetoothEvent on the
        // main thread.
        EventBus.getDefault().register(this);
        popScaleBindFailView = new PopScaleBindFailView(getActivity());
        popScaleBindView = new PopScaleBindView(getActivity());
        // Both list and view updates from this callback go through runOnUiThread, and are skipped
        // when the fragment has no activity.
        bleScan = BleScan.newInstance(new SSBleScanCallback() {

            @Override
            public void onScanStop() {
                LOG.e(TAG, "onScanStop: ");
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // searchView is null once the views are unbound, so there is nothing to
                        // update. With an empty lvDatas the screen returns to the start step,
                        // showing the search-again text, the fail icon and the second tip, and
                        // hides the title button again.
                        if (searchView == null) return;
                        getTitleBar().getRightView().setVisibility(View.VISIBLE);
                        searchView.stopRotate();
                        searchprompt.setText(getString(R.string.bindByClickItem));
                        if (lvDatas.isEmpty()) {
                            llDevice.setVisibility(View.GONE);
                            ivCenter.setVisibility(View.GONE);
                            llStepStart.setVisibility(View.VISIBLE);
                            ivLogo.clearAnimation();
                            tvNext.setText(R.string.searchAgain);
                            getTitleBar().getRightView().setVisibility(View.INVISIBLE);
                            ivLogo.setImageResource(R.mipmap.ic_measure_fail);
                            tvTip.setText(R.string.bindBLEScaleTip2);

                        }
                    }
                });

            }

            @Override
            public void onScanFail(int errorCode) {
                // Only errorCode 2 is handled. It offers the location settings screen, started
                // with request code 10; other codes are ignored.
                if (errorCode == 2) {
                    new MessageDialog.Builder(getActivity())
                            .setTitle(getString(R.string.location_server_prompt_title))
                            .setMessage(getString(R.string.location_server_prompt))
                            .setConfirm(android.R.string.ok)
                            .setCancel(android.R.string.cancel)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    dialog.dismiss();
                                    // 跳转到开启定位服务页面
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 10);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }

            @Override
            public void onScanResult(BleDevice bleDevice) {

                LOG.d("AddBleScaleFragment", "onScanResult: " + bleDevice.getBluetoothDevice().getAddress());
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sortDevice(bleDevice);
                    }
                });
            }
        }, "addScale");

        bleScan.setHighScanMode(2);
    }


    private void sortDevice(BleDevice bleDevice) {
        LOG.e(TAG, "sortDevice: " + Thread.currentThread().getId());
        // Filter steps: a null advertisement, or one shorter than 11 characters, is dropped, which
        // also keeps substring(0, 4) in range. Its first four characters must then occur in the
        // fixed dash-separated list, and only the CloudScale type is kept.
        if (bleDevice.getManuData() == null) {
            return;
        }
        if (bleDevice.getManuData().length() < 11) {
            return;
        }

        if (!"0001-0002-0003-4717-2654-1728-01A8-8003".contains(bleDevice.getManuData().substring(0, 4))) {
            return;
        }


        // 判断 类型， 保留可以绑定的
        if (DeviceSensor.GetDevice(bleDevice.getManuData()).DataType == BleDevice.DeviceType.CloudScale) {
            addBleDeviceItem(bleDevice);
        }

    }

    private void addBleDeviceItem(BleDevice device1) {
        if (getActivity() == null)
            return;

        // Matching relies on BleDevice equality. A repeated advertisement only refreshes the
        // stored RSSI and adds no duplicate row.
        if (lvDatas.contains(device1)) {
            lvDatas.get(lvDatas.indexOf(device1)).setRssi(device1.getRssi());
        } else {
            lvDatas.add(device1);
        }

        // 根据广播包查询服务器。 有结果则添加到lv中
        for (BleDevice device : lvDatas) {
            if (!device.isResqustServer()) {
                device.setResqustServer(true);
                request(device);
            }
        }

        if (showRun == null)
            showRun = () -> {
                if (getActivity() != null) {
                    Collections.sort(deviceLists, BleDevice.Comparator);
                    baseQuickAdapter.notifyDataSetChanged();
                }
            };
        // Pending redraws are cancelled before a new one is posted 100 ms out. For example, five
        // results 20 ms apart produce a single sort and redraw 100 ms after the last.
        MyApp.mHandler.removeCallbacks(showRun);
        MyApp.mHandler.postDelayed(showRun, 100);
    }

    private void request(BleDevice device) {

        // In single-vision mode no network is used. A fixed JSON descriptor is parsed, the longer
        // sensor set for SS_BLE_Super_fat_Scale2 and the shorter one for anything else, then typed
        // as CloudScale and attached to the device.
        if (GlobalV3.isSingleVision) {
            String json;

            if (DeviceSensor.GetDevice(device.getManuData()) == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                json = "{\"description\":\"Body Scale B8\",\"deviceId\":\"0001010308187A93F00047\",\"name\":\"Body Scale B8\",\"sensors\":[{\"dataType\":\"double\",\"sensorId\":\"01\",\"sensorName\":\"体重\",\"sensorType\":\"02\"},{\"dataType\":\"double\",\"sensorId\":\"02\",\"sensorName\":\"BMI\",\"sensorType\":\"06\"},{\"dataType\":\"double\",\"sensorId\":\"03\",\"sensorName\":\"脂肪率\",\"sensorType\":\"03\"},{\"dataType\":\"double\",\"sensorId\":\"04\",\"sensorName\":\"水分率\",\"sensorType\":\"04\"},{\"dataType\":\"double\",\"sensorId\":\"05\",\"sensorName\":\"肌肉率\",\"sensorType\":\"11\"},{\"dataType\":\"double\",\"sensorId\":\"06\",\"sensorName\":\"骨骼率\",\"sensorType\":\"12\"},{\"dataType\":\"int\",\"description\":\"基础代谢率\",\"sensorId\":\"07\",\"sensorName\":\"基础代谢率\",\"sensorType\":\"13\"},{\"dataType\":\"int\",\"sensorId\":\"08\",\"sensorName\":\"活动代谢率\",\"sensorType\":\"21\"},{\"dataType\":\"double\",\"sensorId\":\"09\",\"sensorName\":\"阻抗\",\"sensorType\":\"18\"},{\"dataType\":\"int\",\"sensorId\":\"10\",\"sensorName\":\"健康得分\",\"sensorType\":\"39\"},{\"dataType\":\"int\",\"sensorId\":\"45\",\"sensorName\":\"体重分度\",\"sensorType\":\"45\"},{\"dataType\":\"double\",\"sensorId\":\"46\",\"sensorName\":\"左手阻抗\",\"sensorType\":\"46\"},{\"dataType\":\"double\",\"sensorId\":\"47\",\"sensorName\":\"右手阻抗\",\"sensorType\":\"47\"},{\"dataType\":\"double\",\"description\":\"左脚阻抗\",\"sensorId\":\"48\",\"sensorName\":\"左脚阻抗\",\"sensorType\":\"48\"},{\"dataType\":\"double\",\"sensorId\":\"50\",\"sensorName\":\"右脚阻抗\",\"sensorType\":\"50\"},{\"dataType\":\"double\",\"sensorId\":\"51\",\"sensorName\":\"躯干阻抗\",\"sensorType\":\"51\"}]}";
            } else {
                json = "{\"description\":\"Body Analyszer Scale B2A\",\"deviceId\":\"0001010303187A934F3692\",\"name\":\"Body Analyszer\",\"sensors\":[{\"dataType\":\"double\",\"sensorId\":\"01\",\"sensorName\":\"体重\",\"sensorType\":\"02\"},{\"dataType\":\"double\",\"sensorId\":\"02\",\"sensorName\":\"BMI\",\"sensorType\":\"06\"},{\"dataType\":\"double\",\"sensorId\":\"03\",\"sensorName\":\"脂肪率\",\"sensorType\":\"03\"},{\"dataType\":\"double\",\"sensorId\":\"04\",\"sensorName\":\"水分率\",\"sensorType\":\"04\"},{\"dataType\":\"double\",\"sensorId\":\"05\",\"sensorName\":\"肌肉率\",\"sensorType\":\"11\"},{\"dataType\":\"double\",\"sensorId\":\"06\",\"sensorName\":\"骨骼率\",\"sensorType\":\"12\"},{\"dataType\":\"int\",\"description\":\"基础代谢率\",\"sensorId\":\"07\",\"sensorName\":\"基础代谢率\",\"sensorType\":\"13\"},{\"dataType\":\"int\",\"sensorId\":\"08\",\"sensorName\":\"活动代谢率\",\"sensorType\":\"21\"},{\"dataType\":\"double\",\"sensorId\":\"09\",\"sensorName\":\"阻抗\",\"sensorType\":\"18\"},{\"dataType\":\"int\",\"sensorId\":\"10\",\"sensorName\":\"健康得分\",\"sensorType\":\"39\"}]}";
            }
            DeviceSensor deviceSensor = JSON.parseObject(json, DeviceSensor.class);
            deviceSensor.setDeviceType(BleDevice.DeviceType.CloudScale.TypeIndex);
            device.setObject(deviceSensor);

            // Model IDs 9001 and 9002, read from the advertisement, override the descriptor's name
            // and description with fixed labels.
            if ("9001".equals(DeviceSensor.GetModelID(device.getManuData()))) {
                deviceSensor.setName("TN iSB-50");
                deviceSensor.setDescription("TN iSB-50");
            } else if ("9002".equals(DeviceSensor.GetModelID(device.getManuData()))) {
                deviceSensor.setName("TN iSB-17");
                deviceSensor.setDescription("TN iSB-17");
            }

            // The row is added on the UI thread. requireNonNull throws if the fragment has no
            // activity at that moment.
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> baseQuickAdapter.addData(device));
            return;
        }

        // Otherwise the advertisement is looked up on the io scheduler, with the result delivered
        // on the main thread. The response is serialised back through JSON.toJSON and parsed into
        // a DeviceSensor before the row is added. On a parse exception the stack trace is printed,
        // and the device keeps its flag, so it is not looked up again.
        scaleService.deviceSensorsUrl(device.getManuData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        try {
                            DeviceSensor deviceSensor = JSON.parseObject(JSON.toJSON(o).toString(), DeviceSensor.class);
                            deviceSensor.setDeviceType(BleDevice.DeviceType.CloudScale.TypeIndex);
                            device.setObject(deviceSensor);
                            baseQuickAdapter.addData(device);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ResponseMessage rm) {
                        super.onError(rm);
                        // Clearing the flag lets the next addBleDeviceItem call retry this device.
                        device.setResqustServer(false);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    //停止搜索蓝牙
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown releases the views, stops any scan still running and unregisters from EventBus.
        unbinder.unbind();
        bleScan.scanStopDevice();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(BluetoothEvent event) {
        // which == 4 stops scanning and the spinner, with null checks because the scanner or views
        // may be gone. which == 2 restarts exactly as onRightClick does.
        if (event.which == 4) {
            if (bleScan != null)
                bleScan.scanStopDevice();
            if (searchView != null)
                searchView.stopRotate();
            return;
        }
        if (event.which == 2) {
            lvDatas.clear();
            deviceLists.clear();
            baseQuickAdapter.notifyDataSetChanged();
            bleScan.scanStartDevice(10000L);
            searchView.rotateSelf();
            searchprompt.setText(getString(R.string.searching));
        }
    }

    @Override
    public void onRightClick(View view) {
        // Rescan clears both lists, redraws the empty adapter and starts a new 10000 ms scan with
        // the spinner running.
        lvDatas.clear();
        deviceLists.clear();
        baseQuickAdapter.notifyDataSetChanged();
        bleScan.scanStartDevice(10000L);
        searchView.rotateSelf();
        searchprompt.setText(getString(R.string.searching));
    }


    private void saveAndExit(DeviceSensor mScale) {
        // Keeps the bound scale in the static GlobalV3.mScale, where code outside this fragment
        // can read it.
        GlobalV3.mScale = mScale;
    }


}
