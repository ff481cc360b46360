/*
 * Shows one bound smart band's name, MAC, battery level and firmware version, and lets the user
 * switch its anti-lost, find-phone, message and music options, open its setting screens, restart
 * it or unbind it. initView takes the DeviceSensor from the launching intent and, when
 * BleSharedPreferences reports a bind, runs initViews to fill the screen and initListener to wire
 * the switches. Data that comes in later is handled by the onDeviceInfo, onFuncTable and onSysEvt
 * overrides of BaseBleActivity. Every switch tap and every click except unlink first passes
 * DeviceIsUsed, which needs both a bind and an available protocol connection. Unbinding deletes
 * the local sensor statistics, unbinds the band and closes the screen after a short delay.
 */
package com.drarebex.senssuncloudv3.activity.smartband;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.common.BaseBleActivity;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.smartband.setting.ido.DevSmartBandInfoAlarmSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.ido.DevSmartBandInfoCameraSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.ido.DevSmartBandInfoHeartSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.ido.DevSmartBandInfoNoticeSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.ido.DevSmartBandInfoPhoneSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.ido.DevSmartBandScreenSett;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.ToastUtil;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.share.BleSharedPreferences;

import io.reactivex.functions.Consumer;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;

public class DevSmartBandInfoForIdoActivity extends BaseBleActivity {

    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.deviceMac)
    TextView deviceMac;
    @BindView(R.id.deviceVersion)
    TextView deviceVersion;
    @BindView(R.id.devicePower)
    TextView devicePower;
    @BindView(R.id.slipLost)
    Switch slipLost;
    @BindView(R.id.slipFindPhone)
    Switch slipFindPhone;
    @BindView(R.id.slipMsg)
    Switch slipMsg;
    /**
     * Set once in initView from the "DeviceSensor" intent extra; passed on to most setting screens
     * and used by unbind for both the local record and the server device id.
     */
    private DeviceSensor deviceSensor;

    @BindView(R.id.slipMusic)
    Switch slipMusic;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The launching intent must carry a DeviceSensor under this key, since the name and MAC
        // lines below read from it with no null check.
        deviceSensor = (DeviceSensor) getIntent().getSerializableExtra("DeviceSensor");

        deviceName.setText(deviceSensor.getName());
        deviceMac.setText("MAC:" + deviceSensor.getMAC());

        // Views and listeners are set up only for a bound band; otherwise the switches keep their
        // layout defaults and get no listener. An exception from the bind lookup is printed and
        // leaves the screen in that same state.
        try {
            if (BleSharedPreferences.getInstance().getIsBind()) {
                initViews();
                initListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {

        //获得配置功能菜单
        FunctionInfos functionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();
        if (functionInfos == null) {
            ProtocolUtils.getInstance().getFunctionInfos();
        } else {
            FuncTableVisible(functionInfos);
        }

        //获得信息
        if (ProtocolUtils.getInstance().isAvailable() == ProtocolUtils.SUCCESS) {
            ProtocolUtils.getInstance().getDeviceInfo();
        } else {
            if (ProtocolUtils.getInstance().getDeviceByDb() != null) {

                BasicInfos basicInfos = ProtocolUtils.getInstance().getDeviceByDb();
                if (basicInfos != null){
                    devicePower.setText(getString(R.string.band_battery) + basicInfos.getEnerge() + "%");
                    deviceVersion.setText(getString(R.string.menu_version) + ":V" + basicInfos.getFirmwareVersion());

                }else {
                    devicePower.setText("");
                    deviceVersion.setText("");

                }
            }
        }

        // The switch states below come from ProtocolUtils calls, so they are left untouched while
        // the band is not connected.
        if (ProtocolUtils.getInstance().isAvailable() != ProtocolUtils.SUCCESS) {
            return;
        }

        // The message switch lives only in app preferences under "member"/"SlipMessage" and
        // defaults to true; the other three switches are read through ProtocolUtils.
        boolean bSlipMsg = (boolean) PreferencesUtils.readConfig(DevSmartBandInfoForIdoActivity.this, "member",
                "SlipMessage", true, 2);
        if (bSlipMsg) {
            slipMsg.setChecked(true);
        } else {
            slipMsg.setChecked(false);
        }
        // Mode 0 shows anti-lost as off and any other mode as on, which matches the setAntilost(0)
        // and setAntilost(2) calls in initListener.
        if (ProtocolUtils.getInstance().getAntilostInfos().getMode() == 0) {
            slipLost.setChecked(false);
        } else {
            slipLost.setChecked(true);
        }

        if (ProtocolUtils.getInstance().getFindPhone().getOnOff()) {
            slipFindPhone.setChecked(true);
        } else {
            slipFindPhone.setChecked(false);
        }

        if (ProtocolUtils.getInstance().getMusicOnoff()) {
            slipMusic.setChecked(true);
        } else {
            slipMusic.setChecked(false);
        }

    }


    private void initListener() {

        // If the band is not connected at setup, DeviceIsUsed shows its toast and no listener is
        // attached, so taps only flip the switches locally.
        if (!DeviceIsUsed()) return;


        // A Switch flips itself before its click listener runs, so isChecked is the state the user
        // asked for. If the band has become unusable, the switch is forced to off rather than back
        // to its earlier state; otherwise on sends anti-lost mode 2 and off sends mode 0.
        slipLost.setOnClickListener(view -> {
            boolean bLost = slipLost.isChecked();
            if (!DeviceIsUsed()) {
                slipLost.setChecked(false);
            } else {
                if (bLost) {
                    ProtocolUtils.getInstance().setAntilost(2);
                } else {
                    ProtocolUtils.getInstance().setAntilost(0);
                }
            }
        });


        // On sends setFindPhone(true) and off sends setFindPhone(false), with the same forced-off
        // rule when the band is unusable.
        slipFindPhone.setOnClickListener(view -> {
            boolean bFindphone = slipFindPhone.isChecked();
            if (!DeviceIsUsed()) {
                slipFindPhone.setChecked(false);
            } else {
                if (bFindphone) {
                    ProtocolUtils.getInstance().setFindPhone(true);
                } else {
                    ProtocolUtils.getInstance().setFindPhone(false);
                }
            }
        });


        // This switch only saves the preference that initViews reads back; nothing is sent to the
        // band here.
        slipMsg.setOnClickListener(view -> {
            boolean bMsg = slipMsg.isChecked();
            if (!DeviceIsUsed()) {
                slipMsg.setChecked(false);
                return;
            } else {
                PreferencesUtils.saveConfig(this, "member", "SlipMessage", bMsg, 2, true);
            }
        });


        // Same pattern as the other switches: the new checked state goes to setMusicOnoff, or the
        // switch is forced off when the band is unusable.
        slipMusic.setOnClickListener(view -> {
            boolean bMusic = slipMusic.isChecked();
            if (!DeviceIsUsed()) {
                slipMusic.setChecked(false);
            } else {
                if (bMusic) {
                    ProtocolUtils.getInstance().setMusicOnoff(true);
                } else {
                    ProtocolUtils.getInstance().setMusicOnoff(false);
                }
            }
        });


    }

    /**
     * The passed BasicInfos is not read; the cached copy from ProtocolUtils is shown instead, and
     * if none is stored the labels keep their previous text.
     */
    @Override
    public void onDeviceInfo(BasicInfos basicInfos) {

        BasicInfos basicInfosTmp = ProtocolUtils.getInstance().getDeviceByDb();
        if (basicInfosTmp != null) {
            devicePower.setText(getString(R.string.band_battery) + basicInfosTmp.getEnerge() + "%");
            deviceVersion.setText(getString(R.string.menu_version) + ":V" + basicInfosTmp.getFirmwareVersion());
        }

    }

    @Override
    public void onFuncTable(FunctionInfos functionInfos) {
        // Hides the layouts for features missing from the given table, the same way initViews does
        // when a table is already stored.
        super.onFuncTable(functionInfos);

        FuncTableVisible(functionInfos);

    }

    @Override
    public void onSysEvt(int sysEvt, int index, int type, int value) {
        super.onSysEvt(sysEvt, index, type, value);

        // Only a reboot event with type 0 shows the reset toast; other events and reboot types are
        // left to the base class.
        if (index == ProtocolEvt.REBOOT_CMD.toIndex()) {
            if (type == 0) {
                ToastUtil.showToast(getContext(), R.string.resetSucc);
            }
        }

    }

    /**
     * Each optional layout is set GONE when its feature flag is false, or when the alarm count is
     * 0 for the alarm entry. Layouts are only ever hidden here, never shown again, so a later
     * table with more features does not bring them back on this screen.
     */
    private void FuncTableVisible(FunctionInfos functionInfos) {

        functionInfos.getStepCalculation();
        functionInfos.getSleepMonitor();
        functionInfos.getSingleSport();
        functionInfos.getRealtimeData();

        if (functionInfos.getDeviceUpdate() == false) {
            findViewById(R.id.FirmwareVersionLayout).setVisibility(View.GONE);
        }

        if (functionInfos.getHeartRate() == false) {
            findViewById(R.id.HeartLayout).setVisibility(View.GONE);
        }
        functionInfos.getAncs();

        // A count of 0 hides the alarm entry; any positive count keeps it.
        if (functionInfos.getAlarmCount() == 0) {
            findViewById(R.id.AlarmLayout).setVisibility(View.GONE);
        }
        functionInfos.getAlarmWakeUp();
        functionInfos.getAlarmSleep();
        functionInfos.getAlarmSport();
        functionInfos.getAlarmMedicine();
        functionInfos.getAlarmDating();
        functionInfos.getAlarmParty();
        functionInfos.getAlarmMetting();

        functionInfos.getAlarmCustom();

        if (functionInfos.getBleControlTakePhoto() == false) {
            findViewById(R.id.TakephotoLayout).setVisibility(View.GONE);
        }

        if (functionInfos.getBleControlMusic() == false) {
            findViewById(R.id.SlipMusicLayout).setVisibility(View.GONE);
        }


        if (functionInfos.getCalling() == false) {
            findViewById(R.id.CallPhoneLayout).setVisibility(View.GONE);
        }
        functionInfos.getCallingContact();
        functionInfos.getCallingNum();

        if (functionInfos.getNoticeMessage() == false) {
            findViewById(R.id.SlipMsgLayout).setVisibility(View.GONE);
        }
        functionInfos.getNoticeEmail();
        functionInfos.getNoticeQQ();
        functionInfos.getNoticeWeixin();
        functionInfos.getNoticeSinaWeibo();
        functionInfos.getNoticeFacebook();
        functionInfos.getNoticeTwitter();
        functionInfos.getWhatsapp();
        functionInfos.getMessengre();
        functionInfos.getInstagram();
        functionInfos.getLinked_in();


        if (functionInfos.getSedentariness() == false) {
            findViewById(R.id.LongSitLayout).setVisibility(View.GONE);
        }

        if (functionInfos.getAntilost() == false) {
            findViewById(R.id.SlipLostLayout).setVisibility(View.GONE);
        }
        functionInfos.getOnetouchCalling();


        if (functionInfos.getFindPhone() == false) {
            findViewById(R.id.SlipFindPhoneLayout).setVisibility(View.GONE);
        }
        functionInfos.getFindDevice();


        functionInfos.getDefaultConfig();
        functionInfos.getStaticHR();


        if (functionInfos.getDoNotDisturb() == false) {
            findViewById(R.id.NightLayout).setVisibility(View.GONE);
        }

        if (functionInfos.getDisplayMode() == false) {
            findViewById(R.id.ScreenLayout).setVisibility(View.GONE);
        }

        functionInfos.getTipInfoContact();
        functionInfos.getTipInfoNum();
        functionInfos.getTipInfoContent();

    }

    @OnClick({R.id.unlink, R.id.restartDevice, R.id.CallPhoneLayout, R.id.LongSitLayout, R.id.AlarmLayout,
            R.id.NoticeLayout, R.id.TakephotoLayout, R.id.HeartLayout, R.id.NightLayout, R.id.ScreenLayout,
            R.id.FirmwareVersionLayout})
    public void onClick(View view) {
        // The first switch handles unlink on its own and gates every other view on DeviceIsUsed;
        // only views that pass reach the second switch, which opens the matching screen. unlink
        // also falls into the second switch but matches no case there.
        switch (view.getId()) {
            case R.id.unlink:

                // Unbinding needs two confirmations. The first dialog cannot be dismissed with
                // back and has a cancel button; the second can be dismissed and has only a confirm
                // button.
                new AlertDialog.Builder(DevSmartBandInfoForIdoActivity.this).setTitle("").setIcon(null)
                        .setCancelable(false).setMessage(R.string.ScaleUnBind)
                        .setPositiveButton(R.string.operation_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new AlertDialog.Builder(DevSmartBandInfoForIdoActivity.this).setTitle("").setIcon(null)
                                        .setCancelable(true).setMessage(getString(R.string.ScaleUnBind))
                                        .setPositiveButton(R.string.operation_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // In single-device mode only the stored band
                                                // preference is cleared before the local unbind.
                                                // Otherwise the server record is deleted first, and
                                                // the local unbind runs only on success, while
                                                // errors go through CustomSubscriber's own handling.
                                                if (GlobalV3.isSingleVision){
                                                    PreferencesUtils.saveMenberConfig("member", "SINGLE_DEVICE_BAND", "");
                                                    UnBindDevice();
                                                    return;
                                                }
                                                userService.delDeviceUrl(deviceSensor.getDeviceId()).doOnSubscribe(dialogAction)
                                                        .subscribeOn(AndroidSchedulers.mainThread())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                                                            @Override
                                                            public void onNext(Object o) {
                                                                try {
                                                                    // Exceptions from the local unbind are printed here,
                                                                    // so they never reach onError.
                                                                    UnBindDevice();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                super.onError(e);
                                                            }
                                                        });
                                            }
                                        }).create().show();
                            }
                        }).setNegativeButton(R.string.operation_cancel, (dialog, which) -> dialog.dismiss()).create().show();
                break;

            default:
                if (!DeviceIsUsed()) {
                    return;
                }
        }

        switch (view.getId()) {
            case R.id.CallPhoneLayout:
                Intent intent1 = new Intent(this, DevSmartBandInfoPhoneSett.class);
                intent1.putExtra("DeviceSensor", deviceSensor);
                startActivity(intent1);
                break;
            case R.id.HeartLayout:
                Intent intent2 = new Intent(this, DevSmartBandInfoHeartSett.class);
                intent2.putExtra("DeviceSensor", deviceSensor);
                startActivity(intent2);
                break;
            case R.id.TakephotoLayout:


                // Camera control first needs both storage and camera permission: RxPermissions
                // emits true only when every permission asked for is granted, and then the camera
                // screen opens; otherwise a refusal toast shows. No DeviceSensor is passed to this
                // screen.
                @SuppressLint("CheckResult") RxPermissions rxPermissions =
                        new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(DevSmartBandInfoForIdoActivity.this, DevSmartBandInfoCameraSett.class);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(DevSmartBandInfoForIdoActivity.this, R.string.permissions_refuse);
                                }
                            }
                        });
                break;
            case R.id.NoticeLayout:
                Intent intent6 = new Intent(this, DevSmartBandInfoNoticeSett.class);
                intent6.putExtra("DeviceSensor", deviceSensor);
                startActivity(intent6);
                break;
            case R.id.AlarmLayout:
                // The alarm screen is opened without the DeviceSensor extra.
                Intent intent9 = new Intent(this, DevSmartBandInfoAlarmSett.class);
                startActivity(intent9);
                break;
            case R.id.ScreenLayout:
                Intent intent12 = new Intent(this, DevSmartBandScreenSett.class);
                intent12.putExtra("DeviceSensor", deviceSensor);
                startActivity(intent12);
                break;
            // Confirming only sends the restart command; the success toast arrives later through
            // onSysEvt.
            case R.id.restartDevice:

                new AlertDialog.Builder(DevSmartBandInfoForIdoActivity.this).setTitle("").setIcon(null)
                        .setCancelable(false).setMessage(getString(R.string.RestDev))
                        .setPositiveButton(R.string.operation_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ProtocolUtils.getInstance().reStartDevice();
                            }
                        }).setNegativeButton(R.string.operation_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();

                break;

            default:
        }
    }

    /**
     * Returns true only when the band is both bound and reported available; otherwise a toast
     * names the first missing condition. A bind lookup that throws also counts as unusable, but
     * shows no toast.
     */
    private boolean DeviceIsUsed() {
        try {
            if (!BleSharedPreferences.getInstance().getIsBind()) {
                toast("设备还没有进行绑定初始化");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (ProtocolUtils.getInstance().isAvailable() != ProtocolUtils.SUCCESS) {
            toast(R.string.noConnectForBLE);
            return false;
        }
        return true;
    }

    /**
     * Local sensor statistics are deleted first, then bind mode 0 is set on both paths. Over a
     * live connection setUnBind is called, otherwise enforceUnBind is called with the current
     * time. If no bind is recorded, only the statistics are removed. finish runs 500 ms later
     * through a Handler created on the calling thread.
     */
    private void UnBindDevice() {

        if (deviceSensor != null) {
            DeviceSensorRepository.deleteSensorStatistics(DevSmartBandInfoForIdoActivity.this, deviceSensor);
        }
        if (BleSharedPreferences.getInstance().getIsBind()) {
            if (ProtocolUtils.getInstance().isAvailable() == ProtocolUtils.SUCCESS) {
                ProtocolUtils.getInstance().setBindMode(0);
                ProtocolUtils.getInstance().setUnBind();
            } else {
                ProtocolUtils.getInstance().setBindMode(0);
                ProtocolUtils.getInstance().enforceUnBind(new Date());
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the inverse of the base class setting, so this screen supports swipe-back exactly
     * when the base class would not.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind comes after the base onCreate, and it fills the @BindView fields and
        // attaches the @OnClick handler.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_info;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }


}
