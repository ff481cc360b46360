/*
 * Scans for Bluetooth scales, lists the supported ones with their signal strength, and binds the
 * one the user taps. Scan results pass through sortDevice, which filters on the manufacturer data,
 * and land in lvDatas. Each new device then gets its sensor description once, either parsed from
 * embedded JSON or fetched from the server, and is appended to the adapter; the adapter's list,
 * deviceLists, is re-sorted after a short debounce. Tapping a row stops the scan and hands the
 * device to DeviceBindUtils, whose callback shows a success or failure popup and posts a
 * DeviceBindEvent before leaving the screen. The flags isSearch and isDoConnect are shared by the
 * scan callbacks, click handlers and event handler; they track whether a scan is running and
 * whether a bind is in progress.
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
import com.drarebex.senssuncloudv3.activity.home.HomeFragment;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.cynorel.movinglife.view.RSSIView;
import com.drarebex.senssuncloudv3.customview.RippleView;
import com.drarebex.senssuncloudv3.event.BluetoothEvent;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;
import com.drarebex.senssuncloudv3.utils.DeviceBindUtils;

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

public class AddBleScaleMovingFragment extends MyLazyFragment {

    /**
     * Set when a bind starts and cleared on success, on failure or when the wait dialog is
     * cancelled; while it is set, further row taps are ignored.
     */
    boolean isDoConnect;
    /**
     * True while a scan is running; it decides whether the bottom button backs out of the screen
     * or starts a new scan.
     */
    boolean isSearch;
    @BindView(R.id.RippleView)
    RippleView searchView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Rows come from deviceLists via setNewData; a device is appended with addData only after its
     * sensor description has been attached.
     */
    BaseQuickAdapter baseQuickAdapter;

    /**
     * Every scan hit that passes the filter, one entry per device as judged by BleDevice equality;
     * only those whose sensor info has arrived also appear as rows.
     */
    private List<BleDevice> lvDatas = new ArrayList<>();
    /**
     * Backs the adapter and is sorted by BleDevice.Comparator; onScanStop uses its emptiness to
     * choose between showing the list and the not-found tip.
     */
    private List<BleDevice> deviceLists = new ArrayList<>();
    DeviceBindUtils deviceBindUtils;

    /**
     * Wait dialog shown during binding; it is created in initView, before any row can be clicked,
     * because the click handler shows it.
     */
    private BaseDialog dialog;

    @Override
    protected void initView() {
        super.initView();
        searchView.startRippleAnimation();
        tbTitle.getRightView().setVisibility(View.INVISIBLE);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are built from BleDevice items; the name comes from the DeviceSensor attached by
        // request, with a "- -" placeholder while that object is null.
        baseQuickAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.rv_device_item_moving, null) {

            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                BleDevice bleDevice = (BleDevice) item;
                RSSIView rssiView = holder.getView(R.id.iv_si);
                if (bleDevice != null) {
                    // Devices whose manufacturer data maps to another type get the unsupported
                    // label but still show their address and signal.
                    if (DeviceSensor.GetDevice(bleDevice.getManuData()).DataType == BleDevice.DeviceType.CloudScale) {
                        DeviceSensor scale = (DeviceSensor) bleDevice.getObject();
                        holder.setText(R.id.tv_name, scale == null ? "- -" : scale.getName())
                                .setText(R.id.tv_mac, bleDevice.getBluetoothDevice().getAddress());
                    } else {
                        holder.setText(R.id.tv_name, getString(R.string.unsupportedDevice))
                                .setText(R.id.tv_mac, bleDevice.getBluetoothDevice().getAddress());
                    }
                    // The signal view receives the absolute RSSI, so -65 becomes 65, while the
                    // text view shows the raw negative value.
                    rssiView.setRSSI(Math.abs(bleDevice.getRssi()));
                    holder.setText(R.id.tv_rssi, String.valueOf(bleDevice.getRssi()));
                }
            }
        };
        baseQuickAdapter.setNewData(deviceLists);
        rvList.setAdapter(baseQuickAdapter);

        // While a scan runs the button leaves the screen; once the scan has stopped it starts a
        // new one.
        tvNext.setOnClickListener(v -> {
            if (isSearch) {
                getActivity().onBackPressed();
            } else {
                //重新搜索
                searchAgain();
            }
        });
        baseQuickAdapter.setOnItemClickListener((a, view, position) -> {
            BleDevice bleDevice = (BleDevice) a.getItem(position);
            // The scan is stopped before connecting, and the wait dialog is shown at once; it is
            // dismissed again if the device turns out not to be bindable.
            bleScan.scanStopDevice();
            dialog.show();
            searchView.stopRippleAnimation();
            tvNext.setText(getString(R.string.bindByClickItem));
            // A device without a sensor description cannot be bound, so the dialog closes and a
            // toast is shown instead.
            if (bleDevice.getObject() == null) {
                dialog.dismiss();
                toast(R.string.cannot_find_device_information);
                return;
            }

            // Keeps a second tap from starting a parallel bind while one is still running.
            if (isDoConnect) return;
            isDoConnect = true;
            connectDevice(bleDevice);

        });
        dialog = new WaitDialog.Builder(getActivity()).setMessage(R.string.refreshBar_loading).create();
        // Cancelling the dialog releases the bind guard and aborts the running bind, if there is
        // one.
        dialog.setOnCancelListener(dialog1 -> {
            isDoConnect = false;
            if (deviceBindUtils != null) {
                deviceBindUtils.cancel();
            }
        });
        // Back key and outside touches no longer cancel the dialog, so the listener above runs
        // only on an explicit cancel().
        dialog.setCancelable(false);
        // Starts the first scan with 10 × 1000 as its duration; this relies on initData having
        // already created bleScan, otherwise this line throws.
        bleScan.scanStartDevice(10 * 1000);
        isSearch = true;
    }

    /**
     * Popups shown after a bind attempt; they are created in initData and given a fresh click
     * listener before each show.
     */
    PopScaleBindFailView popScaleBindFailView;
    PopScaleBindView popScaleBindView;

    @Override
    protected void initData() {
        // Sets ScaleService's static isForbid flag; nothing in this fragment clears it again.
        ScaleService.isForbid = true;
        // Registered here and unregistered in onDestroyView, so onMsg only receives events while
        // the views exist.
        EventBus.getDefault().register(this);
        popScaleBindFailView = new PopScaleBindFailView(getActivity());
        popScaleBindView = new PopScaleBindView(getActivity());

        // Scan callbacks can arrive off the UI thread, so results and the stop signal are
        // forwarded with runOnUiThread, and only when the fragment still has an activity.
        bleScan = BleScan.newInstance(new SSBleScanCallback() {

            @Override
            public void onScanStop() {
                isSearch = false;
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // searchView is null once ButterKnife has unbound the views in
                        // onDestroyView, so a late stop callback changes nothing.
                        if (searchView != null) {
                            searchView.stopRippleAnimation();
                            tvNext.setText(getString(R.string.searchAgain));
                            searchView.setVisibility(View.GONE);
                            // When no supported device was found, the not-found tip and a
                            // new-search button are shown; otherwise the list is revealed.
                            if (deviceLists.isEmpty()) {
                                tvNext.setText(R.string.searchAgain);
                                tvTip.setText(R.string.bindBLEScaleTip2);
                                tvTip.setVisibility(View.VISIBLE);
                            } else {
                                tvTip.setVisibility(View.GONE);
                                rvList.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }

            @Override
            public void onScanFail(int errCode) {
                // Only error code 2 is handled: the user is offered the system location settings.
                // Other codes are ignored.
                if (errCode == 2) {
                    new MessageDialog.Builder(getActivity())
                            .setTitle(getString(R.string.location_server_prompt_title))
                            .setMessage(getString(R.string.location_server_prompt))
                            // 确定按钮文本
                            .setConfirm(android.R.string.ok).setCancel(android.R.string.cancel)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    dialog.dismiss();
                                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(locationIntent, 10);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onScanResult(final BleDevice bleDevice) {
                if (getActivity() == null) return;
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

    /**
     * Keeps a result only if its manufacturer data has at least 11 characters, its first four
     * characters occur in the code string, and it maps to the CloudScale type. For example, data
     * starting with 0001 passes the prefix check. Null or short data is dropped before substring
     * could throw.
     */
    private void sortDevice(BleDevice device) {
        if (device.getManuData() == null || device.getManuData().length() < 11 || !"0001-0002-0003-4717-2654-1728-01A8-8003".contains(device.getManuData().substring(0, 4)))
            return;
        if (DeviceSensor.GetDevice(device.getManuData()).DataType != BleDevice.DeviceType.CloudScale) {
            return;
        }
        addBleDeviceItem(device);
    }

    /**
     * Updates the RSSI of a known device or adds a new one, starts a sensor lookup for each device
     * not yet requested, then schedules a debounced sort and refresh.
     */
    private void addBleDeviceItem(final BleDevice bleDevice) {
        if (getActivity() == null) return;
        // contains and indexOf rely on BleDevice's equals, so repeated advertisements from one
        // device update its entry instead of adding duplicates.
        if (lvDatas.contains(bleDevice)) {
            lvDatas.get(lvDatas.indexOf(bleDevice)).setRssi(bleDevice.getRssi());
        } else {
            lvDatas.add(bleDevice);
        }
        // The request flag makes each device go through request only once; onError clears it, so
        // the next scan result for that device retries the lookup.
        for (BleDevice ble : lvDatas) {
            if (!ble.isResqustServer()) {
                ble.setResqustServer(true);
                request(ble);
            }
        }
        // showRun is created only once so that removeCallbacks can find and cancel the earlier
        // posting of the same Runnable.
        if (showRun == null) {
            showRun = () -> {
                if (getActivity() != null) {
                    Collections.sort(deviceLists, BleDevice.Comparator);
                    baseQuickAdapter.notifyDataSetChanged();
                }
            };
        }
        // Debounce: each result cancels the pending refresh and reschedules it 100 ms later. A
        // burst of results arriving every 20 ms therefore causes a single sort and redraw, 100 ms
        // after the last one.
        MyApp.mHandler.removeCallbacks(showRun);
        MyApp.mHandler.postDelayed(showRun, 100);
    }

    Runnable showRun;
    /**
     * Created in initData; used by initView, the row click handler, searchAgain, onMsg and
     * onDestroyView.
     */
    BleScan bleScan;

    //通过网络获取设备传感器信息
    private void request(BleDevice bleDevice) {
        // In single-version mode the description is built from embedded JSON instead of the
        // network. SS_BLE_Super_fat_Scale2 gets the 16-sensor description and every other mode
        // gets the 10-sensor one.
        if (GlobalV3.isSingleVision) {
            String peripheralModel = DeviceSensor.GetDevice(bleDevice.getManuData()) == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2 ?
                    "{\"description\":\"Body Scale B8\",\"deviceId\":\"0001010308187A93F00047\",\"name\":\"Body Scale B8\",\"sensors\":[{\"dataType\":\"double\",\"sensorId\":\"01\",\"sensorName\":\"体重\",\"sensorType\":\"02\"},{\"dataType\":\"double\",\"sensorId\":\"02\",\"sensorName\":\"BMI\",\"sensorType\":\"06\"},{\"dataType\":\"double\",\"sensorId\":\"03\",\"sensorName\":\"脂肪率\",\"sensorType\":\"03\"},{\"dataType\":\"double\",\"sensorId\":\"04\",\"sensorName\":\"水分率\",\"sensorType\":\"04\"},{\"dataType\":\"double\",\"sensorId\":\"05\",\"sensorName\":\"肌肉率\",\"sensorType\":\"11\"},{\"dataType\":\"double\",\"sensorId\":\"06\",\"sensorName\":\"骨骼率\",\"sensorType\":\"12\"},{\"dataType\":\"int\",\"description\":\"基础代谢率\",\"sensorId\":\"07\",\"sensorName\":\"基础代谢率\",\"sensorType\":\"13\"},{\"dataType\":\"int\",\"sensorId\":\"08\",\"sensorName\":\"活动代谢率\",\"sensorType\":\"21\"},{\"dataType\":\"double\",\"sensorId\":\"09\",\"sensorName\":\"阻抗\",\"sensorType\":\"18\"},{\"dataType\":\"int\",\"sensorId\":\"10\",\"sensorName\":\"健康得分\",\"sensorType\":\"39\"},{\"dataType\":\"int\",\"sensorId\":\"45\",\"sensorName\":\"体重分度\",\"sensorType\":\"45\"},{\"dataType\":\"double\",\"sensorId\":\"46\",\"sensorName\":\"左手阻抗\",\"sensorType\":\"46\"},{\"dataType\":\"double\",\"sensorId\":\"47\",\"sensorName\":\"右手阻抗\",\"sensorType\":\"47\"},{\"dataType\":\"double\",\"description\":\"左脚阻抗\",\"sensorId\":\"48\",\"sensorName\":\"左脚阻抗\",\"sensorType\":\"48\"},{\"dataType\":\"double\",\"sensorId\":\"50\",\"sensorName\":\"右脚阻抗\",\"sensorType\":\"50\"},{\"dataType\":\"double\",\"sensorId\":\"51\",\"sensorName\":\"躯干阻抗\",\"sensorType\":\"51\"}]}"
                    :
                    "{\"description\":\"Body Analyszer Scale B2A\",\"deviceId\":\"0001010303187A934F3692\",\"name\":\"Body Analyszer\",\"sensors\":[{\"dataType\":\"double\",\"sensorId\":\"01\",\"sensorName\":\"体重\",\"sensorType\":\"02\"},{\"dataType\":\"double\",\"sensorId\":\"02\",\"sensorName\":\"BMI\",\"sensorType\":\"06\"},{\"dataType\":\"double\",\"sensorId\":\"03\",\"sensorName\":\"脂肪率\",\"sensorType\":\"03\"},{\"dataType\":\"double\",\"sensorId\":\"04\",\"sensorName\":\"水分率\",\"sensorType\":\"04\"},{\"dataType\":\"double\",\"sensorId\":\"05\",\"sensorName\":\"肌肉率\",\"sensorType\":\"11\"},{\"dataType\":\"double\",\"sensorId\":\"06\",\"sensorName\":\"骨骼率\",\"sensorType\":\"12\"},{\"dataType\":\"int\",\"description\":\"基础代谢率\",\"sensorId\":\"07\",\"sensorName\":\"基础代谢率\",\"sensorType\":\"13\"},{\"dataType\":\"int\",\"sensorId\":\"08\",\"sensorName\":\"活动代谢率\",\"sensorType\":\"21\"},{\"dataType\":\"double\",\"sensorId\":\"09\",\"sensorName\":\"阻抗\",\"sensorType\":\"18\"},{\"dataType\":\"int\",\"sensorId\":\"10\",\"sensorName\":\"健康得分\",\"sensorType\":\"39\"}]}";
            DeviceSensor deviceSensor = JSON.parseObject(peripheralModel, DeviceSensor.class);
            deviceSensor.setDeviceType(BleDevice.DeviceType.CloudScale.TypeIndex);
            bleDevice.setObject(deviceSensor);
            // Two model IDs read from the manufacturer data get their own name and description.
            if ("9001".equals(DeviceSensor.GetModelID(bleDevice.getManuData()))) {
                deviceSensor.setName("TN iSB-50");
                deviceSensor.setDescription("TN iSB-50");
            } else if ("9002".equals(DeviceSensor.GetModelID(bleDevice.getManuData()))) {
                deviceSensor.setName("TN iSB-17");
                deviceSensor.setDescription("TN iSB-17");
            }
            // The row is appended on the UI thread; requireNonNull throws if the fragment has
            // already lost its activity.
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> baseQuickAdapter.addData(bleDevice));
            return;
        }
        // Otherwise the description is fetched by manufacturer data on an IO thread and applied on
        // the main thread.
        scaleService.deviceSensorsUrl(bleDevice.getManuData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object deviceBean) {
                        try {
                            // The response is round-tripped through fastjson to map it onto
                            // DeviceSensor. A parse failure is only logged, so that device gets no
                            // row and, with its flag still set, is not requested again until a new
                            // search rebuilds the list.
                            DeviceSensor deviceSensor = JSON.parseObject(JSON.toJSON(deviceBean).toString(), DeviceSensor.class);
                            deviceSensor.setDeviceType(BleDevice.DeviceType.CloudScale.TypeIndex);
                            bleDevice.setObject(deviceSensor);
                            baseQuickAdapter.addData(bleDevice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ResponseMessage responseMessage) {
                        super.onError(responseMessage);
                        bleDevice.setResqustServer(false);
                    }
                });
    }


    public static AddBleScaleMovingFragment newInstance() {
        return new AddBleScaleMovingFragment();
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views the base class inflated; the returned Unbinder is kept so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The scan stops before the views go away, and the EventBus registration from initData is
        // undone. unbind then nulls the view fields that the callbacks check.
        if (bleScan != null)
            bleScan.scanStopDevice();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_scale_moving;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * Resets the shared DeviceBindUtils instance and starts binding with 30000 as its timeout
     * argument; the outcome arrives through the callback.
     */
    private void connectDevice(BleDevice bleDevice) {
        //绑定设备
        deviceBindUtils = DeviceBindUtils.getInstance(getActivity());
        deviceBindUtils.resetScale();
        deviceBindUtils.bindScale(bleDevice, 30000, new DeviceBindUtils.Callback() {
            @Override
            public void onSuccess(DeviceSensor sensor) {
                super.onSuccess(sensor);
                isDoConnect = false;
                // The bound sensor is stored in GlobalV3.mScale before the popup is shown.
                saveAndExit(sensor);
                popScaleBindView.setPopupGravity(Gravity.CENTER);

                // Confirming posts a DeviceBindEvent with which = 1, while declining posts one
                // carrying the sensor. Either way the screen is left: the activity finishes when
                // it is a DeviceActivity, otherwise the stack pops back to HomeFragment.
                popScaleBindView.setOnClickViewListener((view, confirmed) -> {
                    view.dismiss();
                    if (confirmed) {
                        DeviceBindEvent bindEvent = new DeviceBindEvent();
                        bindEvent.which = 1;
                        EventBus.getDefault().post(bindEvent);
                        if (getActivity() instanceof DeviceActivity)
                            getActivity().finish();
                        else
                            popTo(HomeFragment.class, false);
                    } else {
                        DeviceBindEvent bindEvent = new DeviceBindEvent();
                        bindEvent.obj = sensor;
                        EventBus.getDefault().post(bindEvent);
                        if (getActivity() instanceof DeviceActivity)
                            getActivity().finish();
                        else
                            popTo(HomeFragment.class, false);
                    }
                });
                if (tvNext != null) {
                    // Posting through tvNext runs the popup and the dialog dismissal on the UI
                    // thread; if the views are already unbound, tvNext is null and nothing is
                    // shown.
                    tvNext.post(() -> {
                        popScaleBindView.showPopupWindow();
                        dialog.dismiss();
                    });

                }
            }

            @Override
            public void onFail(int error) {
                super.onFail(error);
                dialog.dismiss();
                if (tvNext != null) {
                    tvNext.post(new Runnable() {
                        @Override
                        public void run() {
                            // Codes 202 and 101 show the failure popup. Declining there posts an
                            // empty event and leaves the screen.
                            if (error == 202 || error == 101) {
                                popScaleBindFailView.setPopupGravity(Gravity.CENTER);

                                popScaleBindFailView.setOnClickViewListener((view, confirmed) -> {
                                    if (!confirmed) {
                                        DeviceBindEvent bindEvent = new DeviceBindEvent();
                                        EventBus.getDefault().post(bindEvent);
                                        if (getActivity() instanceof DeviceActivity)
                                            getActivity().finish();
                                        else
                                            popTo(HomeFragment.class, false);
                                    }
                                    view.dismiss();
                                });
                                popScaleBindFailView.showPopupWindow();
                            }
                            // Code 607 reuses the success popup without storing a sensor;
                            // declining there posts an empty event and always finishes the
                            // activity.
                            if (error == 607) {
                                popScaleBindView.setPopupGravity(Gravity.CENTER);

                                popScaleBindView.setOnClickViewListener((view, confirmed) -> {
                                    view.dismiss();
                                    if (confirmed) {
                                        DeviceBindEvent bindEvent = new DeviceBindEvent();
                                        bindEvent.which = 1;
                                        EventBus.getDefault().post(bindEvent);
                                        if (getActivity() instanceof DeviceActivity) {
                                            getActivity().finish();
                                        } else {
                                            popTo(HomeFragment.class, false);
                                        }
                                    } else {
                                        DeviceBindEvent bindEvent = new DeviceBindEvent();
                                        EventBus.getDefault().post(bindEvent);
                                        getActivity().finish();
                                    }
                                });
                                popScaleBindView.showPopupWindow();
                            }
                        }
                    });
                }
                // The guard is cleared at once, before the posted popup has run, so a new tap
                // could start another bind.
                isDoConnect = false;
            }
        });
    }

    /**
     * 保存配置
     *
     */
    private void saveAndExit(DeviceSensor mScale) {
        // Only stores the sensor in a static field; nothing is written elsewhere and the screen is
        // not left here.
        GlobalV3.mScale = mScale;
    }


    /**
     * Runs on the main thread: which == 4 stops scanning and hides the ripple, which == 2 starts a
     * new search, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(BluetoothEvent event) {
        if (event.which == 4) {
            if (bleScan != null)
                bleScan.scanStopDevice();
            if (searchView != null) {
                searchView.stopRippleAnimation();
                searchView.setVisibility(View.GONE);
            }
        } else if (event.which == 2) {
            searchAgain();
        }
    }

    /**
     * Clears both lists, so every device is listed and requested again with fresh flags. It then
     * restarts the scan with the same duration as initView and restores the searching UI; because
     * isSearch is true again, the button now cancels.
     */
    private void searchAgain() {
        isSearch = true;
        rvList.setVisibility(View.GONE);
        lvDatas.clear();
        deviceLists.clear();
        baseQuickAdapter.notifyDataSetChanged();
        bleScan.scanStartDevice(10 * 1000);
        searchView.setVisibility(View.VISIBLE);
        searchView.startRippleAnimation();
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(R.string.bindBLEScaleTip);
        tvNext.setText(getString(R.string.operation_cancel));
    }
}
