/*
 * Shows one paired smart band's details and lets the user switch band features and open its
 * sub-settings screens. The DeviceSensor passed in the launching intent fixes which device is
 * shown. When the band is connected, initViews sends queries through the CZJKProtocolUtils
 * singleton, and replies come back as EventBus String[] events that getBleData turns into view
 * updates. Switch states are stored through PreferencesUtils and read back in initViews and
 * onResume. Unbinding removes the device on the server or clears the single-device key, then
 * UnBindDevice disconnects the band, posts a DeviceBindEvent, deletes local statistics and closes
 * the screen.
 */
package com.drarebex.senssuncloudv3.activity.smartband;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.drarebex.senssuncloudv2.utils.Utils;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.smartband.setting.czjk.DevSmartBandForJeckInfoAlarmSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.czjk.DevSmartBandForJeckInfoCameraSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.czjk.DevSmartBandForJeckInfoLongSitSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.czjk.DevSmartBandForJeckInfoNightSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.czjk.DevSmartBandForJeckInfoNoticeSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.czjk.DevSmartBandForJeckInfoPhoneSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.czjk.DevSmartBandForJeckUpdateActivity;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;
import com.util.Toast.ToastUtil;
import com.util.ZipUtil.ZipUtil;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;
import drarebex.blelib.model.BaseEvent;
import drarebex.blelib.model.LongSit;

/**
 * Views are bound by ButterKnife in onCreate, so no bound field may be touched before
 * ButterKnife.bind runs.
 */
public class DevSmartBandForJeckInfoActivity extends MyActivity {

    @BindView(R.id.devicePower)
    TextView devicePower;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.deviceMac)
    TextView deviceMac;
    @BindView(R.id.deviceVersion)
    TextView deviceVersion;
    @BindView(R.id.slipMusic)
    Switch slipMusic;
    @BindView(R.id.slipFindPhone)
    Switch slipFindPhone;
    @BindView(R.id.slipMsg)
    Switch slipMsg;
    @BindView(R.id.slipUphand)
    Switch slipUphand;
    @BindView(R.id.slipLongSit)
    Switch slipLongSit;
    @BindView(R.id.slipHeart)
    Switch slipHeart;
    @BindView(R.id.FirmwareVersionLayout)
    LinearLayout FirmwareVersionLayout;
    @BindView(R.id.WechatMsg)
    Switch WechatMsg;
    @BindView(R.id.qqMsg)
    Switch qqMsg;
    @BindView(R.id.tvCallOn)
    TextView tvCallOn;
    @BindView(R.id.tvAlarmOn)
    TextView tvAlarmOn;

    /**
     * Device read from the launching intent in init. The unbind flow, the alarm lookup in read and
     * the screens opened with it all rely on it being set.
     */
    private DeviceSensor deviceSensor;

    /**
     * Intent action for the system screen where the user grants notification access.
     * openNotificationAccess starts it.
     */
    private final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * Settings.Secure key whose value is a colon-separated list of flattened component names of
     * the enabled notification listeners. isEnabled parses it.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_jeck_info;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * Creates the Retrofit UserService that the unbind dialog uses to delete the device on the
     * server.
     */
    @Override
    protected void initView() {
        userService = new RetrofitManager().create(UserService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before init, because init changes the visibility of
        // FirmwareVersionLayout.
        ButterKnife.bind(this);
        // The guard avoids registering twice. Registering before initViews sends band queries lets
        // replies posted afterwards reach getBleData and bleConnect.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        init();
        initViews();
    }

    /**
     * Runs on every return from a sub-settings screen, so the long-sit switch and the call and
     * alarm labels show what those screens saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Stored by getBleData when a 3/0x20 reply arrives, not when the switch is clicked. It
        // defaults to false.
        slipLongSit.setChecked((Boolean) PreferencesUtils.readConfig(this, "CZJK_smart", "isSit", false, 2));
        // The call label defaults to on when nothing has been stored yet.
        String Status = (Boolean) PreferencesUtils.readConfig(this, "member", "SlipCall", true, 2) ? getResources().getString(R.string.status_on) : getResources().getString(R.string.status_off);
        tvCallOn.setText(Status);
        // read returns null when no alarm JSON is stored for this device, and an empty list when
        // the stored JSON parses to nothing. Both cases show off; one or more alarms shows on.
        List list = read();
        if (list == null) {
            Status = getResources().getString(R.string.status_off);
        } else if (list.size() == 0) {
            Status = getResources().getString(R.string.status_off);
        } else {
            Status = getResources().getString(R.string.status_on);
        }
        tvAlarmOn.setText(Status);


    }

    /**
     * 初始化数据
     */
    private void init() {
        //拿到前一个页面传过来的数据
        deviceSensor = (DeviceSensor) getIntent().getSerializableExtra("DeviceSensor");

        // The firmware row, which opens the update screen, is visible only for CZ_BLE_Band and
        // YC_BLE_Band devices. Every other type hides it.
        switch (DeviceSensor.GetDevice(deviceSensor.getDeviceId())) {
            case CZ_BLE_Band:
            case YC_BLE_Band:
                FirmwareVersionLayout.setVisibility(View.VISIBLE);
                break;
            default:
                FirmwareVersionLayout.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Called again by bleConnect on each BaseEvent, so the screen refreshes when the connection
     * state changes.
     */
    private void initViews() {
        deviceName.setText(deviceSensor.getName());
        deviceMac.setText("MAC:" + deviceSensor.getMAC());

        // Queries for battery, firmware, raise-hand gesture and heart-rate mode are sent only
        // while a band is connected. Their answers arrive later in getBleData.
        if (CZJKProtocolUtils.getInstance().isConnDevice()) {
            CZJKProtocolUtils.getInstance().getElectricity();
            CZJKProtocolUtils.getInstance().getFW();
            CZJKProtocolUtils.getInstance().getUPHandGesture();
            CZJKProtocolUtils.getInstance().getHeartRateMode();
            // Stored defaults when no value exists: raise-hand, find-phone and message are on;
            // music, WeChat and QQ are off.
            slipUphand.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "JeckUpHandGestrue", true, 2));
            slipFindPhone.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "JeckFindPhone", true, 2));
            slipMsg.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "SlipMessage", true, 2));
            slipMusic.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "JeckMusicOnOff", false, 2));
            WechatMsg.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "SlipWechat", false, 2));
            qqMsg.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "SlipQQ", false, 2));
            slipUphand.setEnabled(true);
            slipFindPhone.setEnabled(true);
            slipMsg.setEnabled(true);
            slipMusic.setEnabled(true);
        } else {
            slipUphand.setEnabled(false);
            slipFindPhone.setEnabled(false);
            slipMsg.setEnabled(false);
            slipMusic.setEnabled(false);
        }
    }

    @OnClick({R.id.FirmwareVersionLayout, R.id.CallPhoneLayout, R.id.NoticeLayout,
            R.id.TakephotoLayout, R.id.unlink, R.id.FindBleLayout, R.id.slipUphand,
            R.id.slipLongSit, R.id.slipHeart, R.id.slipFindPhone, R.id.slipMsg, R.id.slipMusic,
            R.id.NightLayout, R.id.WechatMsg, R.id.qqMsg, R.id.AlarmLayout, R.id.LongSitLayout,
            R.id.SendLogLayout
    })
    public void onClick(View view) {
        // The firmware row and unlink are handled before the connection check, so both work while
        // the band is disconnected. Every other id falls through to the second switch.
        switch (view.getId()) {
            case R.id.FirmwareVersionLayout:
                Intent intent = new Intent();
                intent.putExtra("DeviceSensor", deviceSensor);
                intent.setClass(this, DevSmartBandForJeckUpdateActivity.class);
                startActivity(intent);
                return;
            case R.id.unlink:
                // The dialog cannot be cancelled by back or outside taps. Only its two buttons
                // close it.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setIcon(null)
                        .setCancelable(false)
                        .setMessage(R.string.ScaleUnBind)
                        .setPositiveButton(R.string.operation_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // In single-vision mode no server call is made. The stored
                                // single-band key is emptied and the local unbind runs at once.
                                if (GlobalV3.isSingleVision) {
                                    //  singleVision 模式 清除SINGLE_DEVICE
                                    PreferencesUtils.saveMenberConfig("member", "SINGLE_DEVICE_BAND", "");
                                    UnBindDevice();
                                } else {
                                    // The device is deleted on the server first. UnBindDevice runs
                                    // only in onNext, so a failed request leaves the device bound
                                    // locally, with error handling left to CustomSubscriber.
                                    userService.delDeviceUrl(deviceSensor.getDeviceId())
                                            .doOnSubscribe(dialogAction)
                                            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                                                @Override
                                                public void onNext(Object result) {
                                                    try {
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

                            }
                        })
                        .setNegativeButton(R.string.operation_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                return;
        }

        // Every remaining action talks to the band or to settings tied to it. While disconnected
        // they only show a snackbar and change nothing.
        if (!CZJKProtocolUtils.getInstance().isConnDevice()) {
            SnackbarUtil.showSnackbar(this, (ViewGroup) findViewById(com.cynorel.movinglife.R.id.content).getRootView(), com.cynorel.movinglife.R.color.MainMenu, R.string.noConnectForBLE);
            return;
        }
        switch (view.getId()) {
            case R.id.AlarmLayout:
                //跳转闹钟页面
                Intent intent1 = new Intent(this, DevSmartBandForJeckInfoAlarmSett.class);
                intent1.putExtra("DeviceSensor", deviceSensor);
                startActivity(intent1);
                return;
            case R.id.LongSitLayout:
                //跳转久坐页面
                startActivity(new Intent(this, DevSmartBandForJeckInfoLongSitSett.class));
                return;

            case R.id.NightLayout:
                startActivity(new Intent(this, DevSmartBandForJeckInfoNightSett.class));
                return;
            case R.id.NoticeLayout:
                startActivity(new Intent(this, DevSmartBandForJeckInfoNoticeSett.class));
                return;
            case R.id.CallPhoneLayout:

                // The dialog does not block the flow. The phone-call settings screen opens whether
                // or not notification access is granted.
                if (!isEnabled()) {
                    showConfirmDialog();
                }
                startActivity(new Intent(this, DevSmartBandForJeckInfoPhoneSett.class));
                return;
            case R.id.TakephotoLayout:
                // Both storage-write and camera permissions are requested together. The camera
                // screen opens only if the single result is true, otherwise a refusal toast shows.
                RxPermissions permissions = new RxPermissions(this);
                permissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(DevSmartBandForJeckInfoActivity.this, DevSmartBandForJeckInfoCameraSett.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(DevSmartBandForJeckInfoActivity.this, R.string.permissions_refuse);
                        }
                    }
                });

                return;
            case R.id.FindBleLayout:
                CZJKProtocolUtils.getInstance().findBle();
                return;

            // A Switch toggles itself before the click callback runs, so isChecked here is the new
            // state. It is sent to the band first, then stored for initViews.
            case R.id.slipUphand:
                CZJKProtocolUtils.getInstance().setUPHandGesture(slipUphand.isChecked());
                PreferencesUtils.saveConfig(this, "member", "JeckUpHandGestrue", slipUphand.isChecked(), 2, true);
                break;

            case R.id.slipLongSit:
                // Turning long-sit on sends the LongSit saved as JSON under JeckLongSitMsg, or a
                // default LongSit when nothing is stored.
                if (slipLongSit.isChecked()) {
                    String value = (String) PreferencesUtils.readConfig(mContext, "CZJK_smart", "JeckLongSitMsg", null, 5);
                    LongSit longSit = null;
                    if (value != null) {
                        longSit = JSON.parseObject(value, LongSit.class);
                    } else {
                        longSit = new LongSit();
                    }
                    CZJKProtocolUtils.getInstance().setLongSit(longSit);
                } else {
                    // Turning it off sends a new LongSit whose repeat field is replaced by the
                    // eight-character string below.
                    LongSit longSit = new LongSit();
                    longSit.setRepeat("00000000");
                    CZJKProtocolUtils.getInstance().setLongSit(longSit);
                }

                break;
            case R.id.slipHeart:
                CZJKProtocolUtils.getInstance().setHeartRateAuto(slipHeart.isChecked());
                break;
            // Find-phone and music are stored only; no command goes to the band from here.
            case R.id.slipFindPhone:
                PreferencesUtils.saveConfig(this, "member", "JeckFindPhone", slipFindPhone.isChecked(), 2, true);
                break;

            // As with calls, the access dialog is only a prompt. The new switch state is stored
            // either way.
            case R.id.slipMsg:
                if (!isEnabled()) {
                    showConfirmDialog();
                }
                PreferencesUtils.saveConfig(this, "member", "SlipMessage", slipMsg.isChecked(), 2, true);
                break;

            case R.id.slipMusic:
                PreferencesUtils.saveConfig(this, "member", "JeckMusicOnOff", slipMusic.isChecked(), 2, true);
                break;
            case R.id.WechatMsg:
                if (!isEnabled()) {
                    showConfirmDialog();
                }
                PreferencesUtils.saveConfig(this, "member", "SlipWechat", WechatMsg.isChecked(), 2, true);
                break;
            case R.id.qqMsg:
                if (!isEnabled()) {
                    showConfirmDialog();
                }

                PreferencesUtils.saveConfig(this, "member", "SlipQQ", qqMsg.isChecked(), 2, true);
                break;
            // Zips the log folder under LOG.ROOT into logOut. Any exception from zipping shows an
            // upload-failed toast.
            case R.id.SendLogLayout:
                try {
                    if (ZipUtil.zip(LOG.ROOT + "/DrarebexTmp/log", LOG.ROOT + "/DrarebexTmp/logOut") != null)
                        toast("还没实现");
                } catch (Exception e) {
                    ToastUtil.showToast(this, "文件不存在,上传失败！！");
                }
                break;
        }
    }


    /**
     * The bind command and disconnect go to the band only when it is connected. The event, the
     * statistics deletion and finish happen either way.
     */
    private void UnBindDevice() {
        if (CZJKProtocolUtils.getInstance().isConnDevice()) {
            CZJKProtocolUtils.getInstance().setBind();
            CZJKProtocolUtils.getInstance().Disconnect();
        }
        // Posted so that other subscribers learn the device binding changed.
        DeviceBindEvent event = new DeviceBindEvent();
        EventBus.getDefault().post(event);
        if (deviceSensor != null) {
            DeviceSensorRepository.deleteSensorStatistics(this, deviceSensor);
        }
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleConnect(BaseEvent event) {
        initViews();
    }

    /**
     * Each message is an array of hex strings. Fields 0 and 1 select the handling, so every
     * message needs at least two hex fields, and the battery case needs six.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(String[] recData) {
        if (Integer.valueOf(recData[0], 16) == 2 && Integer.valueOf(recData[1], 16) == 5) {
            // Field 5 is parsed as hex. For example, "5A" becomes 90 and the label ends in "90%".
            int battery = Integer.valueOf(recData[5], 16);
            devicePower.setText(getString(R.string.band_battery) + battery + "%");
        }
        if (Integer.valueOf(recData[0], 16) == 2 && Integer.valueOf(recData[1], 16) == 1) {
            // Fields 2 to 9 are copied into eight bytes. Fields missing from a shorter message
            // leave zero bytes, which trim then strips from the end of the version string.
            byte[] rdata = new byte[8];
            for (int i = 2; i < 10; i++)
                if (recData.length > i) {
                    rdata[i - 2] = (byte) Integer.parseInt(recData[i], 16);
                }
            String firmwareVersion = null;
            try {
                firmwareVersion = new String(rdata, "ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            deviceVersion.setText(getString(R.string.firmwareVersion) + ":  " + firmwareVersion.trim());

        }
        // Raise-hand state: field 2 equal to 1 checks the switch, any other value unchecks it.
        if (Integer.valueOf(recData[0], 16) == 2 && Integer.valueOf(recData[1], 16) == 0x17) {
            if (Integer.valueOf(recData[2], 16) == 1) {

                slipUphand.setChecked(true);
            } else {
                slipUphand.setChecked(false);
            }
        }

        // Heart-rate mode: only 0 unchecks the switch, any other value checks it. This is the
        // reverse of the raise-hand test.
        if (Integer.valueOf(recData[0], 16) == 2 && Integer.valueOf(recData[1], 16) == 0x16) {
            if (Integer.valueOf(recData[2], 16) == 0) {
                slipHeart.setChecked(false);
            } else {
                slipHeart.setChecked(true);
            }
        }
        // The long-sit switch state is stored only when this message arrives. onResume reads it
        // back under isSit.
        if (Integer.valueOf(recData[0], 16) == 3 && Integer.valueOf(recData[1], 16) == 0x20) {
            PreferencesUtils.saveConfig(this, "CZJK_smart", "isSit", slipLongSit.isChecked(), 2, true);
        }
    }


    /**
     * Returns true if any enabled notification listener belongs to this app's package. For
     * example, "a.b/.X:c.d/.Y" splits into two components, and only the package part is compared.
     */
    private boolean isEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        // An empty or missing setting means no listeners are enabled, so the result is false.
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                // Entries that cannot be parsed into a component give null and are skipped.
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Cancelable prompt whose OK button opens the notification-access settings. Cancel does
     * nothing.
     */
    private void showConfirmDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.NotificationSettings)
                .setTitle(R.string.notice)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                openNotificationAccess();
                            }
                        }
                )
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }
                )
                .create().show();
    }

    private void openNotificationAccess() {
        try {
            // If no activity handles the action, startActivity throws. The catch then shows the
            // same notification-settings message as a snackbar.
            startActivity(new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } catch (Exception e) {
            SnackbarUtil.showSnackbar(this, (ViewGroup) findViewById(com.cynorel.movinglife.R.id.content).getRootView(), com.cynorel.movinglife.R.color.MainMenu, R.string.NotificationSettings);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Balances the register in onCreate so events stop reaching this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of what MyActivity reports for swipe-back support.
        return !super.isSupportSwipeBack();
    }

    /**
     * Alarms are stored as JSON per device id. The result is null when nothing is stored and an
     * empty list when the JSON parses to null. onResume treats both as off.
     */
    private ArrayList read() {
        String json = (String) PreferencesUtils.readConfig(this, "alarmslist", deviceSensor.getDeviceId(), null, 5);

        if (json == null) {
            return null;
        } else {
            // The JSON is parsed once for the null test and again for the returned list.
            if (Utils.String2SceneList(json) == null) {
                return new ArrayList<>();
            } else {
                return Utils.String2SceneList(json);
            }
        }
    }
}
