/*
 * Drives the settings screen for one paired smart band: it shows the band's name, MAC address,
 * battery, firmware version and feature switches, and turns taps into band commands, saved
 * preferences or sub-screens. The DeviceSensor from the launching intent decides which rows
 * appear, and while the band is connected initViews sends battery, firmware and raise-hand queries
 * whose replies come back as Bundles to getBleData. Switch taps either write a preference at once
 * or send a command whose reply later stores the switch state. Unbinding removes the device on the
 * server (or only locally in single-device mode), then disconnects the band, posts DeviceBindEvent
 * and closes the screen. EventBus registration in initView pairs with unregistration in onDestroy.
 */
package com.drarebex.senssuncloudv3.activity.smartband;

import android.Manifest;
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
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.utils.Utils;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.smartband.setting.newyc.DevSmartBandForNewYcInfoAlarmSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.newyc.DevSmartBandForNewYcInfoCameraSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.newyc.DevSmartBandForNewYcInfoDominantHandSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.newyc.DevSmartBandForNewYcInfoLongSitSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.newyc.DevSmartBandForNewYcInfoNightSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.newyc.DevSmartBandForNewYcInfoNoticeSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.newyc.DevSmartBandForNewYcInfoPhoneSett;
import com.drarebex.senssuncloudv3.activity.smartband.setting.newyc.DevSmartBandForNewYcUpdateActivity;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;
import com.util.Toast.ToastUtil;
import com.util.ZipUtil.ZipUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;
import drarebex.blelib.model.BaseEvent;
import drarebex.blelib.model.LongSit;

public class DevSmartBandForNewYcInfoActivity extends MyActivity {
    /**
     * Settings action that openNotificationAccess starts so the user can grant
     * notification-listener access.
     */
    private final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * Secure settings key whose value is a colon-separated list of flattened component names, read
     * by isEnabled.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    @BindView(R.id.FirmwareVersionLayout)
    LinearLayout FirmwareVersionLayout;
    @BindView(R.id.SlipFindPhoneLayout)
    LinearLayout SlipFindPhoneLayout;

    @BindView(R.id.ResetLayout)
    LinearLayout ResetLayout;
    @BindView(R.id.SlipMusicLayout)
    LinearLayout SlipMusicLayout;
    @BindView(R.id.HandHabitLayout)
    LinearLayout HandHabitLayout;
    @BindView(R.id.TakephotoLayout)
    LinearLayout TakephotoLayout;
    @BindView(R.id.FindBleLayout)
    LinearLayout FindBleLayout;


    @BindView(R.id.slipMsg)
    Switch slipMsg;
    @BindView(R.id.WechatMsg)
    Switch WechatMsg;
    @BindView(R.id.qqMsg)
    Switch qqMsg;
    @BindView(R.id.slipUphand)
    Switch slipUphand;
    @BindView(R.id.slipFindPhone)
    Switch slipFindPhone;
    @BindView(R.id.slipMusic)
    Switch slipMusic;
    @BindView(R.id.slipHeart)
    Switch slipHeart;
    @BindView(R.id.slipLongSit)
    Switch slipLongSit;

    @BindView(R.id.devicePower)
    TextView devicePower;
    @BindView(R.id.deviceVersion)
    TextView deviceVersion;
    @BindView(R.id.tvCallOn)
    TextView tvCallOn;
    @BindView(R.id.tvAlarmOn)
    TextView tvAlarmOn;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.deviceMac)
    TextView deviceMac;

    /**
     * Set from the "DeviceSensor" intent extra in init and read by nearly every method afterwards;
     * init, initViews and read dereference it, so the launching intent must supply it.
     */
    private DeviceSensor deviceSensor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_new_yc_info;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * Returns the opposite of whatever the base class allows, so this screen's swipe-back setting
     * is the inverse of the default.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Runs again each time the screen returns from a sub-screen, so the long-sit switch and the
     * call and alarm labels show what those screens saved.
     */
    @Override
    protected void onResume(){
        super.onResume();

        slipLongSit.setChecked((Boolean) PreferencesUtils.readConfig(this, "CZJK_smart", "JeckLongSit", false, 2));

        // Call alerts count as on when nothing has been stored yet, because the default passed
        // here is true.
        boolean CallOn =  (Boolean) PreferencesUtils.readConfig(this, "member", "SlipCall", true, 2);
        String tvName=null;
        if( CallOn ) {
            tvName = getResources().getString(R.string.status_on);
        }else{
            tvName = getResources().getString(R.string.status_off);
        }
        tvCallOn.setText( tvName );

        // read() returns null when no alarms were ever stored and an empty list when the stored
        // text could not be turned into a list; both cases display as off.
        List alarmSceneList= read();
        if (alarmSceneList==null){
            tvName=tvAlarmOn.getResources().getString(R.string.status_off);
        }else if ( alarmSceneList.size()==0) {
            tvName=tvAlarmOn.getResources().getString(R.string.status_off);
        } else {
            tvName=tvAlarmOn.getResources().getString(R.string.status_on);
        }
        tvAlarmOn.setText( tvName );

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // EventBus throws if an already registered subscriber is registered again, so this guard
        // keeps a repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        initViews();

    }

    /**
     * Decides which rows are visible for the device type and model; run after the views are bound,
     * because it writes to bound layouts.
     */
    private void init() {

        deviceSensor = (DeviceSensor) getIntent().getSerializableExtra("DeviceSensor");


        // Only the three listed device types get the firmware, reset, dominant-hand and find-band
        // rows; every other type shows just the firmware row.
        switch (DeviceSensor.GetDevice(deviceSensor.getDeviceId())) {
            case DRAREBEX_CZJK_YC:
            case DRAREBEX_MOVING_YC:
            case DRAREBEX_SZ_IBEAN:

                FirmwareVersionLayout.setVisibility(View.VISIBLE);
                ResetLayout.setVisibility(View.VISIBLE);
                HandHabitLayout.setVisibility(View.VISIBLE);
                FindBleLayout.setVisibility(View.VISIBLE);
                break;
            default:

                FirmwareVersionLayout.setVisibility(View.VISIBLE);
                ResetLayout.setVisibility(View.GONE);
                HandHabitLayout.setVisibility(View.GONE);
                FindBleLayout.setVisibility(View.GONE);
                break;
        }

        // For model IDs "1743" and "1749", the camera, find-phone, music and find-band rows are
        // hidden whatever the device type chose above.
        if (deviceSensor.getModelID().equals("1743") || deviceSensor.getModelID().equals("1749")) {
            TakephotoLayout.setVisibility(View.GONE);
            SlipFindPhoneLayout.setVisibility(View.GONE);
            SlipMusicLayout.setVisibility(View.GONE);
            FindBleLayout.setVisibility(View.GONE);

        }
        // These two rows end up hidden for every device, whatever the switch above set.
        HandHabitLayout.setVisibility(View.GONE);
        ResetLayout.setVisibility(View.GONE);
    }

    /**
     * Fills in the identity labels and puts the switches in line with the connection state; also
     * called again from bleConnect whenever a BLE event arrives.
     */
    private void initViews() {
        deviceName.setText(deviceSensor.getName());
        deviceMac.setText("MAC:" + deviceSensor.getMAC());
        // The three queries only ask the band; their answers arrive later through getBleData,
        // which fills the battery and version labels and the raise-hand switch.
        if (YCProtocolUtils.getInstance().isConnDevice()) {
            YCProtocolUtils.getInstance().getElectricity();
            YCProtocolUtils.getInstance().getFW();
            YCProtocolUtils.getInstance().getUPHandGesture();

            // Switches take their last saved values here, and when nothing was saved, the defaults
            // given in each call (raise-hand, find-phone, SMS and heart rate on; WeChat, QQ and
            // music off).
            slipUphand.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "JeckUpHandGestrue", true, 2));
            slipFindPhone.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "JeckFindPhone", true, 2));
            slipMsg.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "SlipMessage", true, 2));
            WechatMsg.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "SlipWechat", false, 2));
            qqMsg.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "SlipQQ", false, 2));
            slipMusic.setChecked((Boolean) PreferencesUtils.readConfig(this, "member", "JeckMusicOnOff", false, 2));
            slipHeart.setChecked((Boolean) PreferencesUtils.readConfig(this, "CZJK_smart", "JeckHeartAuto", true, 2));
            slipUphand.setEnabled(true);
            slipFindPhone.setEnabled(true);
            slipMsg.setEnabled(true);
            slipMusic.setEnabled(true);
            WechatMsg.setEnabled(true);
            qqMsg.setEnabled(true);
            slipHeart.setEnabled(true);

        } else {
            // When disconnected, the switches keep their previous checked state but cannot be
            // toggled; slipLongSit is not touched in either branch.
            slipUphand.setEnabled(false);
            slipFindPhone.setEnabled(false);
            slipMsg.setEnabled(false);
            slipMusic.setEnabled(false);
            WechatMsg.setEnabled(false);
            qqMsg.setEnabled(false);
            slipHeart.setEnabled(false);

        }

    }

    /**
     * One handler for every row and switch. The firmware and unlink rows work without a
     * connection; every other id needs a connected band and otherwise only shows a toast.
     */
    @OnClick({R.id.FirmwareVersionLayout, R.id.SlipFindPhoneLayout, R.id.CallPhoneLayout,  R.id.NoticeLayout,
            R.id.unlink, R.id.ResetLayout, R.id.NightLayout, R.id.SendLogLayout, R.id.slipUphand, R.id.slipFindPhone, R.id.slipMusic, R.id.WechatMsg, R.id.qqMsg, R.id.HandHabitLayout, R.id.slipMsg, R.id.FindBleLayout, R.id.TakephotoLayout, R.id.AlarmLayout, R.id.slipHeart, R.id.LongSitLayout, R.id.slipLongSit})
    public void onClick(View view) {
        // The update screen receives the same DeviceSensor so it knows which device to update.
        if (view.getId() == R.id.FirmwareVersionLayout) {
            Intent intent = new Intent();
            intent.putExtra("DeviceSensor", deviceSensor);
            intent.setClass(this, DevSmartBandForNewYcUpdateActivity.class);
            startActivity(intent);
            return;
        }

        if (view.getId() == R.id.unlink) {
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setIcon(null)
                    .setCancelable(false)
                    .setMessage(getResources().getString(R.string.ScaleUnBind))
                    .setPositiveButton(R.string.operation_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {

                            // In single-device mode, the stored single-band entry is cleared and
                            // the device is unbound locally, with no server call.
                            if (GlobalV3.isSingleVision) {

                                PreferencesUtils.saveMenberConfig("member", "SINGLE_DEVICE_BAND", "");
                                UnBindDevice();
                                return;
                            }
                            // Otherwise the server delete must succeed first; UnBindDevice runs
                            // only in onNext, and errors go to CustomSubscriber's own handling, so
                            // a failed request leaves the device bound.
                            userService.delDeviceUrl(deviceSensor.getDeviceId())
                                    .doOnSubscribe(dialogAction)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                                        @Override
                                        public void onNext(Object integer) {
                                            // An exception thrown while unbinding locally is
                                            // printed and does not reach the subscriber's error
                                            // path.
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
                    })
                    .setNegativeButton(R.string.operation_cancel, (di, i) -> {
                        di.dismiss();
                    })
                    .create()
                    .show();


            return;
        }
        // From here on, every action sends a command or opens a screen that needs the band, so a
        // missing connection stops them all.
        if(!YCProtocolUtils.getInstance().isConnDevice()){
            ToastUtil.showToast(this, R.string.noConnectForBLE);
            return;
        }

        switch (view.getId()) {
            case R.id.HandHabitLayout:
                startActivity(new Intent(this, DevSmartBandForNewYcInfoDominantHandSett.class));
                break;
            case R.id.SlipFindPhoneLayout:

                break;
            case R.id.CallPhoneLayout:
                // When this app lacks notification-listener access, the user is asked to grant it,
                // but the call settings screen opens either way.
                if (!isEnabled())
                    showConfirmDialog();
                startActivity(new Intent(this, DevSmartBandForNewYcInfoPhoneSett.class));

                break;
            case R.id.NoticeLayout:
                startActivity(new Intent(this, DevSmartBandForNewYcInfoNoticeSett.class));
                break;

            case R.id.ResetLayout:
                YCProtocolUtils.getInstance().RESET();
                break;
            case R.id.NightLayout:
                startActivity(new Intent(this, DevSmartBandForNewYcInfoNightSett.class));
                break;
            case R.id.SendLogLayout:
                try {
                    String outputPath = ZipUtil.zip( LOG.ROOT + "/DrarebexTmp/log",  LOG.ROOT + "/DrarebexTmp/logOut");
                    if (outputPath != null) {
                        toast("还没实现");
                    }
                } catch (Exception e) {
                     ToastUtil.showToast(this, "文件不存在,上传失败！！");
                }
                break;
            // By the time a Switch's click listener runs, the switch has already toggled, so
            // isChecked() is the new state being sent and saved.
            case R.id.slipUphand:
                YCProtocolUtils.getInstance().setUPHandGesture(slipUphand.isChecked());
                PreferencesUtils.saveConfig(this, "member", "JeckUpHandGestrue", slipUphand.isChecked(), 2, true);

                 break;
            case R.id.slipFindPhone:
                // Find-phone and music only store the preference; no band command is sent from
                // here.
                PreferencesUtils.saveConfig(this, "member", "JeckFindPhone", slipFindPhone.isChecked(), 2, true);

                break;
            case R.id.slipMusic:
                PreferencesUtils.saveConfig(this, "member", "JeckMusicOnOff", slipMusic.isChecked(), 2, true);
                break;
            case R.id.slipMsg:
                // SMS, WeChat and QQ forwarding rely on notification-listener access, so each
                // toggle first checks it, then saves the new state whatever the answer.
                if (!isEnabled())
                    showConfirmDialog();
                PreferencesUtils.saveConfig(this, "member", "SlipMessage", slipMsg.isChecked(), 2, true);
                break;
            case R.id.WechatMsg:
                if (!isEnabled())
                    showConfirmDialog();
                PreferencesUtils.saveConfig(this, "member", "SlipWechat", WechatMsg.isChecked(), 2, true);
                break;
            case R.id.qqMsg:
                if (!isEnabled())
                    showConfirmDialog();
                PreferencesUtils.saveConfig(this, "member", "SlipQQ", qqMsg.isChecked(), 2, true);
                break;
            case R.id.FindBleLayout:
                YCProtocolUtils.getInstance().findBle();
                break;

            case R.id.TakephotoLayout:
                // RxPermissions emits one combined result here, true only when both storage and
                // camera permission are granted, and only then opens the camera screen.
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {

                                    Intent intent = new Intent(DevSmartBandForNewYcInfoActivity.this, DevSmartBandForNewYcInfoCameraSett.class);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(DevSmartBandForNewYcInfoActivity.this, R.string.permissions_refuse);
                                }
                            }
                        });

                break;
            case R.id.AlarmLayout:
                // The alarm screen gets the DeviceSensor too; the alarms are kept per device id,
                // the same key read() uses.
                Intent intent = new Intent(this, DevSmartBandForNewYcInfoAlarmSett.class);
                intent.putExtra("DeviceSensor", deviceSensor);
                startActivity(intent);
                break;
            case R.id.   slipHeart:
                // Only the command is sent here; the JeckHeartAuto preference is written later by
                // getBleData when the band replies with 03 06.
                YCProtocolUtils.getInstance().setHeartRateAuto( slipHeart.isChecked() );
                break;
            case R.id.LongSitLayout:

                break;
            case R.id.  slipLongSit:
                // Turning long-sit on sends the last saved reminder settings from JeckLongSitMsg
                // as JSON, or a LongSit with its default values when none were saved.
                if(slipLongSit.isChecked() ) {
                    LongSit longSit = null;
                    String LongSitJson = (String) PreferencesUtils.readConfig(mContext,("CZJK_smart"),"JeckLongSitMsg",null, 5);
                    if ( LongSitJson !=null ){
                        longSit = JSON.parseObject(LongSitJson, LongSit.class);

                    }else{
                        longSit=new LongSit ();
                    }
                    YCProtocolUtils.getInstance().setLongSit(  longSit  );

                }else{
                    // an all-zero repeat mask switches the reminder off
                    LongSit longSit =new LongSit ();
                    longSit.setRepeat("00000000");
                    YCProtocolUtils.getInstance().setLongSit(  longSit  );
                }
                break;
        }
    }

    /**
     * Order matters: the band is told to unbind and disconnect (only when connected),
     * DeviceBindEvent tells other subscribers the binding changed, stored statistics for this
     * sensor are deleted, and the screen closes.
     */
    private void UnBindDevice() {
        if(YCProtocolUtils.getInstance().isConnDevice()) {
            YCProtocolUtils.getInstance().setUnBind();
            YCProtocolUtils.getInstance().Disconnect();
        }
        DeviceBindEvent deviceBindEvent = new DeviceBindEvent();
        EventBus.getDefault().post(deviceBindEvent);
        if (deviceSensor != null)
            DeviceSensorRepository.deleteSensorStatistics(this, deviceSensor);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any BaseEvent on the bus (connect, disconnect or another BLE event) re-runs initViews, which
     * re-sends the queries and re-enables or disables the switches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleConnect(BaseEvent BaseEventd) {
        initViews();
    }

    /**
     * Receives band replies as arrays of hex byte strings under "Command"; Command[0] and
     * Command[1] select the reply type. The indices read below assume each reply is long enough,
     * and every element must parse as hex or Integer.valueOf throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(Bundle bundle) {

        if (bundle.getStringArray("Command") != null) {
            String[] Command = bundle.getStringArray("Command");

            // Battery reply 02 04: Command[4] is the percentage, so "5A" shows as 90%.
            if (Integer.valueOf(Command[0], 16) == 0x02 && Integer.valueOf(Command[1], 16) == 0x04) { //电池
                devicePower.setText(getString(R.string.band_battery) + Integer.valueOf(Command[4], 16) + "%");
            }
            if (Integer.valueOf(Command[0], 16) == 0x02 && Integer.valueOf(Command[1], 16) == 0x01) { //版本号

                // Command[3]+Command[2] joins two bytes high-then-low: "02","00" gives "0002" = 2.
                // In that format Command[5]+Command[4] is the version number, so "2C","01" gives
                // "012C" = 300.
                if (Integer.valueOf(Command[3] + Command[2], 16) == 2) {
                    deviceVersion.setText(getString(R.string.menu_version) + ":  " + Integer.valueOf(Command[5] + Command[4], 16));
                } else {

                    // Otherwise the version is built from the raw hex strings of bytes 4,5 and 7,8
                    // plus byte 6 as a two-digit decimal: Command[6]="07" gives "07", so 4-5 =
                    // "01","02" and 7-8 = "03","04" show as "0102_0304_07".
                    String lastV = (Integer.valueOf(Command[6], 16) < 10) ? "0" + Integer.valueOf(Command[6], 16) : Integer.valueOf(Command[6], 16) + "";
                    deviceVersion.setText(getString(R.string.menu_version) + ":  " + Command[4] + Command[5] + "_" + Command[7] + Command[8] + "_" + lastV);

                }

            }
            if (Integer.valueOf(Command[0], 16) == 0x02 && Integer.valueOf(Command[1], 16) == 0x0F) { //抬手开关
                // Raise-hand reply 02 0F: any nonzero Command[4] means on.
                if (Integer.parseInt(Command[4], 16) == 0) {
                    slipUphand.setChecked(false);
                } else {
                    slipUphand.setChecked(true);
                }
            }
            if (Integer.valueOf(Command[0], 16) == 0x03 && Integer.valueOf(Command[1], 16) == 0x06) { //自动心率
                // Heart-rate reply 03 06: only when Command[4] is 0 is the switch's current state
                // saved, so that preference changes only after the band has replied.
                if (Integer.parseInt(Command[4], 16) == 0) {

                    if (slipHeart.isChecked())
                        PreferencesUtils.saveConfig(this, "CZJK_smart", "JeckHeartAuto", true, 2, true);
                    else
                        PreferencesUtils.saveConfig(this, "CZJK_smart", "JeckHeartAuto", false, 2, true);
                }
            }
            // Long-sit reply 03 05: any such reply saves the current switch state, which onResume
            // later reads back.
            if (Integer.valueOf(Command[0], 16) == 0x03 && Integer.valueOf(Command[1], 16) == 0x05) { //久坐
                PreferencesUtils.saveConfig(this, "CZJK_smart", "JeckLongSit", slipLongSit.isChecked(), 2, true);
            }
        }
    }

    /**
     * True when any entry in the enabled-listener list belongs to this app's package. For
     * "com.other/.Svc:<our package>/.Listener" the second entry matches; an empty or missing
     * setting, or entries that do not parse as component names, give false.
     */
    private boolean isEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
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
     * Explains why notification access is needed; OK opens the system listener settings and cancel
     * only closes the dialog.
     */
    private void showConfirmDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.NotificationSettings)
                .setTitle(R.string.notice)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                openNotificationAccess();
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        })
                .create()
                .show();
    }

    /**
     * When no activity handles the settings action, startActivity throws, and a snackbar repeats
     * the same notice.
     */
    private void openNotificationAccess() {
        try {
            startActivity(new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } catch (Exception ex) {
            SnackbarUtil.showSnackbar(this,
                    (ViewGroup) findViewById (com.cynorel.movinglife.R.id.content).getRootView(),
                    com.cynorel.movinglife.R.color.MainMenu, R.string.NotificationSettings);
        }
    }


    /**
     * Alarms are kept as one string per device, keyed by device id under "alarmslist"; null means
     * nothing was ever saved, which onResume shows as off.
     */
    private ArrayList read() {

        String AlarmsListStr = (String) PreferencesUtils.readConfig(this, "alarmslist", deviceSensor.getDeviceId(), null, 5);
        if (AlarmsListStr == null) return null;

        ArrayList alarmSceneList= Utils.String2SceneList(AlarmsListStr);

        // A string that Utils.String2SceneList turns into null comes back as an empty list, so
        // callers see null only when nothing was stored.
        if (alarmSceneList == null) {
            alarmSceneList = new ArrayList<>();
        }
        return alarmSceneList;
    }

}
