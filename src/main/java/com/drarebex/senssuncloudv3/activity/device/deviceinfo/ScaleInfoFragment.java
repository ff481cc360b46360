/*
 * Shows one scale's name and MAC address, lists the users bound to it, and offers an unbind button
 * behind a confirmation dialog. setDeviceSensor must be called before the view and data are
 * initialised; while deviceSensor is null, initView, getBinds and deleteDevice return without
 * doing anything. initData loads the bound users from userService into the adapter that initView
 * builds. On confirmation, single-version mode only clears local config and connections. Otherwise
 * deleteDevice asks the server to delete the device first, then tears down local state and
 * navigates back.
 */
package com.drarebex.senssuncloudv3.activity.device.deviceinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.DeviceUserInfo;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.util.LocalConfig.PreferencesUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import drarebex.blelib.device.scale.cloudblelib.BleCloudProtocolUtils;
import drarebex.blelib.device.scale.cloudbroadcastlib.BroadCastCloudProtocolUtils;

public class ScaleInfoFragment extends MyLazyFragment {

    private static final String TAG = "ScaleInfoFragment";

    Unbinder unbinder;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_unbind)
    TextView tvUnbind;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * The scale being shown, injected through setDeviceSensor; every method that uses it checks
     * for null first.
     */
    DeviceSensor deviceSensor;

    /**
     * Created in initView and null until then, which is why getBinds checks it before pushing
     * data.
     */
    BaseQuickAdapter adapter;

    /**
     * 获取界面布局 id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_info_moving;
    }


    /**
     * 获取状态栏沉浸的view的id
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // Without a device the views keep their layout defaults and adapter stays null, so a later
        // getBinds result is stored in data but never shown.
        if (deviceSensor == null) {
            return;
        }
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows arrive only when getBinds replaces the list with setNewData.
        adapter = new BaseQuickAdapter<DeviceUserInfo, BaseViewHolder>(R.layout.custom_device_user_item, null) {

            @Override
            protected void convert(BaseViewHolder helper, DeviceUserInfo item) {
                helper.setText(R.id.tv_age, item.getName());
                // The label comes from the profile_bodyMass string, and UnitUtilsV3 formats the
                // raw weight for display.
                helper.setText(R.id.tv_weight, getString(R.string.profile_bodyMass)+":" + UnitUtilsV3.getStrWeightByUnit(item.getWeight()));
            }
        };
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        tvName.setText(deviceSensor.getName());
        tvMac.setText("MAC:" + deviceSensor.getMAC());

        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MessageDialog.Builder(getActivity())
                        .setMessage(R.string.ScaleUnBind)
                        .setConfirm(R.string.operation_confirm)
                        .setCancel(R.string.operation_cancel)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                // Single-version mode never calls the server: it clears the stored
                                // Single_DEVICE_SCALE entry and returns before deleteDevice.
                                if(GlobalV3.isSingleVision){
                                    PreferencesUtils.saveMenberConfig("member", "Single_DEVICE_SCALE","");
                                    if(deviceSensor !=null){
                                        // The device type comes from the device id. The three
                                        // broadcast scale types only delete local statistics and
                                        // close the broadcast listener. Every other type also
                                        // closes that listener and, if the BLE helper reports
                                        // connect state 2, removes the user by pin on the scale.
                                        switch (DeviceSensor.GetDevice(deviceSensor.getDeviceId())){
                                            default:
                                                if (getActivity() != null) {
                                                    getActivity().onBackPressed();
                                                }
                                                BroadCastCloudProtocolUtils.getInstance().Close();
                                                DeviceSensorRepository.deleteSensorStatistics(mContext, deviceSensor);
                                                if (BleCloudProtocolUtils.getInstance().isConnect() == 2) {
                                                    BleCloudProtocolUtils.getInstance().DelUserInfo(deviceSensor.getPin());
                                                    // Close is posted 1000 ms later on a Handler instead
                                                    // of being called directly, so it runs after
                                                    // DelUserInfo has been issued.
                                                    Handler handler = new Handler();
                                                    handler.postDelayed(() -> BleCloudProtocolUtils.getInstance().Close(), 1000);
                                                }
                                                break;
                                            case SS_BroadCast_Scale_DC:
                                            case SS_BroadCast_Scale_AC:
                                            case SS_BroadCast_Scale_NO_Fat:
                                                DeviceSensorRepository.deleteSensorStatistics(mContext, deviceSensor);
                                                BroadCastCloudProtocolUtils.getInstance().Close();

                                                if (getActivity() != null) {
                                                    getActivity().onBackPressed();
                                                }

                                                break;
                                        }
                                    }

                                    // This return keeps single-version mode from reaching the
                                    // server deletion below.
                                    return;
                                }

                                deleteDevice();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Asks the server to delete the device, then clears local data and connections. On a server
     * error it still clears local data and connections and navigates back, so the local record is
     * removed either way.
     */
    private void deleteDevice() {
        if (deviceSensor == null) {
            return;
        }

        // dialogAction runs on subscribe and is also handed to CustomSubscriber. Subscribing and
        // observing on the main thread keeps the callbacks, which touch views and repositories, on
        // the UI thread.
        scaleService.delDevice(deviceSensor.getDeviceId()).doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction,mContext) {
                    @Override
                    public void onNext(Object entity) {
                        // Every UserVo returned for the host's main user id gets its pin set to an
                        // empty string.
                        List<UserVo> userVoList = UserRepository.getAllUserVoSubser(mContext, MyApp.getHostUser(mContext).getMainUserId());
                        for (UserVo user : userVoList) {
                            user.setPin("");
                        }
                        DeviceSensorRepository.deleteSensorStatistics(mContext, deviceSensor);
                        MyApp.getHostUser(getActivity()).setPin("");
                        // Resets the shared scale connection state to 0 for other screens that
                        // read MyApp.scale_connectState.
                        MyApp.scale_connectState = 0;
                        try {
                            // The parsed result is discarded. If the conversion throws, the catch
                            // skips the connection teardown and back navigation below, although
                            // local statistics are already deleted by this point.
                            JSON.parseObject(JSON.toJSON(entity).toString());
                            if (deviceSensor != null) {
                                switch (DeviceSensor.GetDevice(deviceSensor.getDeviceId())) {
                                    default:
                                        if (getActivity() != null) {
                                            getActivity().onBackPressed();
                                        }
                                        BroadCastCloudProtocolUtils.getInstance().Close();
                                        if (BleCloudProtocolUtils.getInstance().isConnect() == 2) {
                                            BleCloudProtocolUtils.getInstance().DelUserInfo(deviceSensor.getPin());
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    BleCloudProtocolUtils.getInstance().Close();
                                                }
                                            }, 1000);
                                        }
                                        break;
                                    case SS_BroadCast_Scale_DC:
                                    case SS_BroadCast_Scale_AC:
                                    case SS_BroadCast_Scale_NO_Fat:
                                        BroadCastCloudProtocolUtils.getInstance().Close();
                                        if (getActivity() != null) {
                                            getActivity().onBackPressed();
                                        }

                                        break;
                                }
                            }else  if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ResponseMessage message) {
                        if ("501".equals(message.errcode)) {
                        }

                        // Runs for any error code; the empty 501 check above does not change this
                        // path.
                        DeviceSensorRepository.deleteSensorStatistics(mContext, deviceSensor);
                        BleCloudProtocolUtils.getInstance().Close();
                        BroadCastCloudProtocolUtils.getInstance().Close();
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }

                });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

        // Single-version mode has no server-side binding list, so no request is made.
        if(GlobalV3.isSingleVision){
            return;
        }
        getBinds();
    }

    /**
     * Takes no arguments; the caller must still call setDeviceSensor before the fragment
     * initialises.
     */
    public static ScaleInfoFragment newInstance() {
        ScaleInfoFragment fragment = new ScaleInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 为这个 Fragment 加载布局
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife 注解绑定
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The Unbinder kept from onCreateView clears the bound view fields here, and calling
        // unbind twice throws IllegalStateException.
        super.onDestroyView();
        // ButterKnife 解除绑定
        unbinder.unbind();
    }

    public void setDeviceSensor(DeviceSensor deviceSensor) {
        this.deviceSensor = deviceSensor;
    }

    /**
     * The last list received from getBinds; it is kept even when the adapter does not exist yet.
     */
    List<DeviceUserInfo> data;

    private void getBinds() {
        if (deviceSensor == null) {
            return;
        }

        userService.getBinds(deviceSensor.getDeviceId()).doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<List<DeviceUserInfo>>(dialogAction,mContext) {
                    @Override
                    public void onNext(List<DeviceUserInfo> entity) {
                        data = entity;
                        if (adapter != null) {
                            // setNewData replaces the whole list rather than appending, so a
                            // repeated getBinds call shows only the latest result.
                            adapter.setNewData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Leaves error reporting and the dialog handling to CustomSubscriber's
                        // default onError.
                        super.onError(e);
                    }

                });
    }
}
