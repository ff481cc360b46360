/*
 * Runs the screen for pairing a Bluetooth band. It scans nearby devices, filters them by
 * manufacturer data, looks up each device's sensor description, lists them by signal, and binds
 * the one the user taps. Scan callbacks arrive through bleScan and are marshalled onto the UI
 * thread into sortDevice, then addBleDeviceItem. addBleDeviceItem calls request, which fills the
 * adapter's list. A tap calls connectDevice, which reports the result with a popup and a
 * DeviceBindEvent. lvDatas holds every accepted device for de-duplication and request bookkeeping,
 * while deviceLists backs the visible list. Both are cleared together on rescan.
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
import com.drarebex.senssuncloudv2.ui.customview.PopBandBindView;
import com.drarebex.senssuncloudv2.ui.customview.PopScaleBindFailView;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.cynorel.movinglife.view.RSSIView;
import com.drarebex.senssuncloudv3.customview.SearchView;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;
import com.drarebex.senssuncloudv3.utils.DeviceBindUtils;
import com.util.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import drarebex.blelib.model.BleDevice;
import drarebex.blelib.scan.BleScan;
import drarebex.blelib.scan.SSBleScanCallback;

public class AddBleBandFragment extends MyLazyFragment {
    private static final String TAG = "AddBleBandFragment";
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_step_start)
    LinearLayout llStepStart;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.search_prompt)
    TextView searchprompt;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;

    /**
     * Loaded in initView and attached to ivLogo; onScanStop clears it when the scan ends with no
     * devices.
     */
    Animation animation;
    PopBandBindView popScaleBindView;
    PopScaleBindFailView popScaleBindFailView;
    private BaseDialog dialog;
    /**
     * Its data list is deviceLists; request appends to it with addData once a device has a sensor
     * description.
     */
    BaseQuickAdapter baseQuickAdapter;
    /**
     * Every accepted device seen in the current scan, kept once each; it decides which devices
     * still need a request and whether onScanStop shows the empty state.
     */
    private List<BleDevice> lvDatas = new ArrayList<>();
    /**
     * Devices ready to show, meaning they already carry a DeviceSensor; sorted with
     * BleDevice.Comparator before each refresh.
     */
    private List<BleDevice> deviceLists = new ArrayList<>();
    /**
     * Created in initData; the start button, onRightClick and onDestroyView all use it, so
     * initData must have run before any of them.
     */
    BleScan bleScan;
    Unbinder unbinder;

    @Override
    protected void initView() {

        popScaleBindFailView = new PopScaleBindFailView(getActivity());
        popScaleBindView = new PopBandBindView(getActivity());

        animation
                = AnimationUtils.loadAnimation(getActivity(), R.anim.point_band_scale);

        animation.setInterpolator(new AccelerateInterpolator());//设置插值器
        animation.setDuration(300);  //设置动画时间
        tbTitle.getRightView().setVisibility(View.INVISIBLE);

        ivLogo.setAnimation(animation);
        // The start button hides the intro step, shows the device list and starts a scan with the
        // value 10000; results then flow in through the callbacks set up in initData.
        tvNext.setOnClickListener(v -> {
            llStepStart.setVisibility(View.GONE);
            llDevice.setVisibility(View.VISIBLE);
            bleScan.scanStartDevice(10000);
            searchView.rotateSelf();
            searchprompt.setText(getString(R.string.searching));
        });

        // Rows show the name from the DeviceSensor attached by request, or "- -" if none is
        // attached yet; devices of another type show the unsupported label.
        baseQuickAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.rv_device_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                BleDevice device = (BleDevice) item;
                RSSIView rssiView = helper.getView(R.id.iv_si);
                if (device != null) {
                    if ((DeviceSensor.GetDevice(device.getManuData()).DataType == BleDevice.DeviceType.SportScale)) {
                        DeviceSensor sensor = (DeviceSensor) device.getObject();
                        helper.setText(R.id.tv_name, sensor == null ? "- -" : sensor.getName())
                                .setText(R.id.tv_mac, device.getBluetoothDevice().getAddress());

                    } else {
                        helper.setText(R.id.tv_name, getString(R.string.unsupportedDevice))
                                .setText(R.id.tv_mac, device.getBluetoothDevice().getAddress());
                    }
                    // The meter is given the absolute value, so -60 and 60 draw the same, while
                    // the text shows the raw signed value.
                    rssiView.setRSSI(Math.abs(device.getRssi()));
                    helper.setText(R.id.tv_rssi, String.valueOf(device.getRssi()));
                }
            }
        };
        // Binding deviceLists here means later addData and notifyDataSetChanged calls all work on
        // that same list.
        baseQuickAdapter.setNewData(deviceLists);
        rvList.setAdapter(baseQuickAdapter);
        llDevice.setVisibility(View.GONE);
        llStepStart.setVisibility(View.VISIBLE);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // dialog is only assigned further down in initView, but this listener reads it at click
        // time, after initView has finished.
        baseQuickAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BleDevice device = (BleDevice) adapter.getItem(position);
                dialog.show();
                searchView.stopRotate();
                searchprompt.setText(getString(R.string.bindByClickItem));
                // A device with no DeviceSensor attached cannot be bound, so the wait dialog is
                // closed again and nothing is sent.
                if (device.getObject() == null) {
                    dialog.dismiss();
                    toast("This device is invalid");
                    return;
                }
                connectDevice(device);

            }
        });
        // Cancelable, so the user can dismiss the wait while connectDevice is still working.
        dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.refreshBar_loading))
                .create();
        dialog.setCancelable(true);
    }

    public static AddBleBandFragment newInstance() {
        AddBleBandFragment fragment = new AddBleBandFragment();

        return fragment;

    }

    @Override
    protected void initData() {

        // The callbacks can arrive off the main thread; each one that touches views re-posts to
        // the UI thread first.
        bleScan = BleScan.newInstance(new SSBleScanCallback() {
            @Override
            public void onScanStop() {

                // Returns when the fragment is no longer attached, so late callbacks after the
                // screen closes do nothing.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // searchView is nulled by unbind in onDestroyView, so this check skips UI
                        // work once the views are gone.
                        if (searchView != null) {
                            getTitleBar().getRightView().setVisibility(View.VISIBLE);
                            searchView.stopRotate();
                            searchprompt.setText(getString(R.string.bindByClickItem));
                            // If no device passed the filters, the screen switches back to the
                            // intro layout with a failure image and a "search again" button, and
                            // hides the rescan button that was just shown.
                            if (lvDatas.isEmpty()) {
                                llDevice.setVisibility(View.GONE);
                                ivCenter.setVisibility(View.VISIBLE);
                                llStepStart.setVisibility(View.VISIBLE);
                                ivLogo.clearAnimation();
                                ivLogo.setVisibility(View.GONE);
                                tvNext.setText(R.string.searchAgain);
                                getTitleBar().getRightView().setVisibility(View.INVISIBLE);
                                ivCenter.setImageResource(R.mipmap.ic_measure_fail);
                                tvTip.setText(R.string.bindBLEBandTip2);
                            }
                        }
                    }
                });
            }

            @Override
            public void onScanFail(int failCode) {
                // Only failCode 2 is handled; it offers to open the system location settings, and
                // every other code is ignored.
                if (failCode == 2) {
                    new MessageDialog.Builder(getActivity())
                            .setTitle(getString(R.string.location_server_prompt_title))
                            .setMessage(getString(R.string.location_server_prompt))
                            .setConfirm(android.R.string.ok)
                            .setCancel((android.R.string.cancel))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 10);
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
            public void onScanResult(BleDevice device) {
                // Each result goes through sortDevice on the UI thread, so lvDatas and deviceLists
                // are only changed from one thread.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    sortDevice(device);
                });
            }
        }, "addBand");
        bleScan.setHighScanMode(0);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated layout; the Unbinder is kept so onDestroyView
        // can clear them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the null checks in the scan and bind callbacks
        // rely on; the scan is then stopped so no more results arrive.
        unbinder.unbind();
        bleScan.scanStopDevice();
    }

    /**
     * Filters a scan result and passes it on. For example, manufacturer data starting "0003" with
     * at least 11 characters passes the prefix check, but it is only added if
     * DeviceSensor.GetDevice classifies it as SportScale. Null or shorter data is dropped
     * silently.
     */
    private void sortDevice(BleDevice device) {
        LOG.e(TAG, "sortDevice: " + Thread.currentThread().getId());
        // Only keep devices whose manufacturer data prefix is one of the supported types
        if (device.getManuData() == null ||
                device.getManuData().length() < 11 ||
                !"0001-0002-0003-4717-2654-1728-01A8-8003".contains(device.getManuData().substring(0, 4))) {
            return;
        }
        if (DeviceSensor.GetDevice(device.getManuData()).DataType == BleDevice.DeviceType.SportScale) {
            addBleDeviceItem(device);
        }

    }

    /**
     * Created once and reused, so removeCallbacks can find and cancel the pending refresh.
     */
    Runnable showRun;

    /**
     * Records the device and triggers server lookups for any device not yet requested. A repeat
     * sighting matched by lvDatas.contains only updates the stored RSSI, so the list does not grow
     * duplicates.
     */
    private void addBleDeviceItem(BleDevice device) {
        if (getActivity() == null)
            return;
        if (lvDatas.contains(device)) {
            BleDevice mBLEDevice = lvDatas.get(lvDatas.indexOf(device));
            mBLEDevice.setRssi(device.getRssi());
        } else {
            lvDatas.add(device);
        }
        // The flag is set before request runs; onError clears it again, so a failed lookup is
        // retried on the next scan result.
        for (BleDevice ble : lvDatas) {
            if (!ble.isResqustServer()) {
                ble.setResqustServer(true);
                request(ble);
            }
        }

        if (showRun == null) {
            showRun = () -> {
                if(getActivity()==null)
                    return;
                Collections.sort(deviceLists, BleDevice.Comparator);
                baseQuickAdapter.notifyDataSetChanged();
            };
        }

        // Debounces refreshes: each result cancels the pending refresh and schedules a new one 100
        // after it. Results arriving 30 apart therefore produce a single sort and redraw once they
        // stop.
        MyApp.mHandler.removeCallbacks(showRun);
        MyApp.mHandler.postDelayed(showRun, 100);
    }

    /**
     * Attaches a DeviceSensor to the device and appends it to the adapter. The sensor is either
     * parsed from the built-in JSON below or fetched from the sensors URL for the device's
     * manufacturer data.
     */
    private void request(BleDevice device) {
      // Single-version builds use a built-in sensor description instead of asking the server
      if(GlobalV3.isSingleVision){
          // Every device gets the same fixed description here, whatever its manufacturer data.
          DeviceSensor sensor = JSON.parseObject("{\"description\":\"iW5942B（外销）\",\"deviceId\":\"0001011729D40DD2D06382\",\"name\":\"Moving Health\",\"sensors\":[{\"dataType\":\"int\",\"sensorId\":\"01\",\"sensorName\":\"步数\",\"sensorType\":\"07\"},{\"dataType\":\"double\",\"sensorId\":\"02\",\"sensorName\":\"运动里程\",\"sensorType\":\"09\"},{\"dataType\":\"int\",\"sensorId\":\"03\",\"sensorName\":\"运动代谢\",\"sensorType\":\"22\"},{\"dataType\":\"int\",\"sensorId\":\"04\",\"sensorName\":\"运动时间\",\"sensorType\":\"15\"},{\"dataType\":\"int\",\"sensorId\":\"05\",\"sensorName\":\"运动明细日期\",\"sensorType\":\"001\"},{\"dataType\":\"int\",\"sensorId\":\"06\",\"sensorName\":\"步数明细\",\"sensorType\":\"071\"},{\"dataType\":\"int\",\"sensorId\":\"07\",\"sensorName\":\"运动里程明细\",\"sensorType\":\"091\"},{\"dataType\":\"int\",\"sensorId\":\"08\",\"sensorName\":\"运动代谢明细\",\"sensorType\":\"221\"},{\"dataType\":\"int\",\"sensorId\":\"09\",\"sensorName\":\"运动时间明细\",\"sensorType\":\"151\"},{\"dataType\":\"int\",\"sensorId\":\"10\",\"sensorName\":\"睡眠时间\",\"sensorType\":\"23\"},{\"dataType\":\"int\",\"sensorId\":\"11\",\"sensorName\":\"深度睡眠时间\",\"sensorType\":\"19\"},{\"dataType\":\"int\",\"sensorId\":\"12\",\"sensorName\":\"浅度睡眠时间\",\"sensorType\":\"20\"},{\"dataType\":\"int\",\"description\":\"睡眠开始时间\",\"sensorId\":\"13\",\"sensorName\":\"睡眠开始时间\",\"sensorType\":\"24\"},{\"dataType\":\"int\",\"description\":\"睡眠结束时间\",\"sensorId\":\"14\",\"sensorName\":\"睡眠结束时间\",\"sensorType\":\"25\"},{\"dataType\":\"int\",\"sensorId\":\"15\",\"sensorName\":\"睡眠明细日期\",\"sensorType\":\"002\"},{\"dataType\":\"int\",\"sensorId\":\"16\",\"sensorName\":\"睡眠时间明细\",\"sensorType\":\"231\"},{\"dataType\":\"enum\",\"sensorId\":\"17\",\"sensorName\":\"睡眠时间明细类型\",\"sensorType\":\"232\"},{\"dataType\":\"int\",\"sensorId\":\"18\",\"sensorName\":\"静息心率\",\"sensorType\":\"17\"},{\"dataType\":\"int\",\"sensorId\":\"19\",\"sensorName\":\"消脂锻炼时间\",\"sensorType\":\"33\"},{\"dataType\":\"int\",\"sensorId\":\"20\",\"sensorName\":\"心肺锻炼时间\",\"sensorType\":\"34\"},{\"dataType\":\"int\",\"sensorId\":\"21\",\"sensorName\":\"峰值锻炼时间\",\"sensorType\":\"35\"},{\"dataType\":\"int\",\"sensorId\":\"22\",\"sensorName\":\"消脂锻炼阀值\",\"sensorType\":\"36\"},{\"dataType\":\"int\",\"sensorId\":\"23\",\"sensorName\":\"心肺锻炼阀值\",\"sensorType\":\"37\"},{\"dataType\":\"int\",\"sensorId\":\"24\",\"sensorName\":\"峰值锻炼阀值\",\"sensorType\":\"38\"},{\"dataType\":\"int\",\"sensorId\":\"25\",\"sensorName\":\"心率明细日期\",\"sensorType\":\"003\"},{\"dataType\":\"int\",\"sensorId\":\"26\",\"sensorName\":\"静息心率明细\",\"sensorType\":\"171\"},{\"dataType\":\"int\",\"sensorId\":\"30\",\"sensorName\":\"收缩压\",\"sensorType\":\"30\"},{\"dataType\":\"int\",\"sensorId\":\"31\",\"sensorName\":\"舒张压\",\"sensorType\":\"31\"},{\"dataType\":\"int\",\"sensorId\":\"004\",\"sensorName\":\"血压明细日期\",\"sensorType\":\"004\"},{\"dataType\":\"int\",\"sensorId\":\"301\",\"sensorName\":\"明细收缩压\",\"sensorType\":\"301\"},{\"dataType\":\"int\",\"sensorId\":\"311\",\"sensorName\":\"明细舒张压\",\"sensorType\":\"311\"},{\"dataType\":\"double\",\"sensorId\":\"44\",\"sensorName\":\"心率变异性\",\"sensorType\":\"44\"}]}",
                  DeviceSensor.class);
          // The type is forced to SportScale, so later checks treat the device as a supported
          // band.
          sensor.setDeviceType(BleDevice.DeviceType.SportScale.TypeIndex);
          device.setObject(sensor);
          // request is reached from the UI thread, so runOnUiThread runs the add immediately;
          // requireNonNull throws if the fragment has already been detached.
          Objects.requireNonNull(getActivity()).runOnUiThread(()->{
              baseQuickAdapter.addData(device);
              });
          return;
      }
        // The lookup runs on the io scheduler and its result is delivered on the main thread, so
        // onNext can change the adapter directly.
        scaleService.deviceSensorsUrl(device.getManuData()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        try {
                            // The response object is turned back into JSON text and parsed as
                            // DeviceSensor. If that throws, the device stays flagged as requested
                            // and is never added or retried.
                            String productStr = JSON.toJSON(o).toString();
                            DeviceSensor sensor = JSON.parseObject(productStr, DeviceSensor.class);
                            sensor.setDeviceType(BleDevice.DeviceType.SportScale.TypeIndex);
                            device.setObject(sensor);
                            baseQuickAdapter.addData(device);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ResponseMessage e) {
                        super.onError(e);
                        // Clearing the flag lets addBleDeviceItem send the request again on the
                        // next sighting of any device.
                        device.setResqustServer(false);
                    }
                });

    }

    /**
     * Binds the device with a value of 60000 passed to DeviceBindUtils. Both outcomes close the
     * wait dialog and show a popup, and the popup's button decides whether the activity is closed.
     */
    private void connectDevice(BleDevice device) {
        DeviceBindUtils.getInstance(getActivity()).bindBand(device, 60000, new DeviceBindUtils.Callback() {
            @Override
            public void onSuccess(DeviceSensor device) {
                super.onSuccess(device);
                dialog.dismiss();
                // The callback can fire after the views are gone or the fragment is detached; in
                // that case only the dialog is closed.
                if (llDevice == null || getActivity() == null)
                    return;
                popScaleBindView.setPopupGravity(Gravity.CENTER);
                popScaleBindView.setOnClickViewListener((robustPopup, isCancel) -> {
                    robustPopup.dismiss();
                    DeviceBindEvent deviceBindEvent = new DeviceBindEvent();
                    // Here device is the DeviceSensor passed to onSuccess, not the BleDevice being
                    // bound, so listeners receive the sensor description.
                    deviceBindEvent.obj = device;
                    EventBus.getDefault().post(deviceBindEvent);
                    if (getActivity() != null)
                        getActivity().finish();
                });
                popScaleBindView.showPopupWindow();

            }

            @Override
            public void onFail(int failcode) {
                super.onFail(failcode);
                dialog.dismiss();
                LOG.d(TAG, "onFail: " + failcode);
                popScaleBindFailView.setPopupGravity(Gravity.CENTER);
                popScaleBindFailView.setOnClickViewListener((robustPopup, isCancel) -> {
                    robustPopup.dismiss();
                    // Closing the failure popup with its cancel action keeps the user on this
                    // screen to try another device. The other action posts an event with no obj
                    // and closes the activity.
                    if (!isCancel) {
                        DeviceBindEvent deviceBindEvent = new DeviceBindEvent();
                        EventBus.getDefault().post(deviceBindEvent);
                        getActivity().finish();
                    }
                });
                // The popup's listener is set even when the views are gone, but it is only shown
                // while they exist.
                if(llDevice==null)
                    return;
                popScaleBindFailView.showPopupWindow();
            }
        });

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Clearing both lists lets every device be accepted and requested again in the new scan.
        lvDatas.clear();
        deviceLists.clear();
        baseQuickAdapter.notifyDataSetChanged();
        bleScan.scanStartDevice(10000);
        searchView.rotateSelf();
        searchprompt.setText(getString(R.string.searching));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_ble_band;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
