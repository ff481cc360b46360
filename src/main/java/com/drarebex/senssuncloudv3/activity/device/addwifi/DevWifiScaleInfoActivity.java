/*
 * Takes a bound Wi-Fi scale from the "DeviceSensor" extra in initView, fills in its name and
 * device id, and wires each row: users, alarms and share go through open, which hands the same
 * sensor to the next screen. The unlink button shows a confirm dialog, and only its positive
 * button reaches unbind. unbind calls the cloud first; only after it succeeds does it post
 * DeviceBindEvent, delete the scale's local statistics and close. The deviceSensor field is the
 * one piece of state, and open and unbind both read it.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * A bound Wi-Fi scale (the "DeviceSensor" extra): its name and id, and the ways on to its users,
 * its alarms, its share code and its unclaimed readings; unbinding asks the cloud to drop the scale,
 * then forgets it here.
 */
public class DevWifiScaleInfoActivity extends MyActivity {
    /**
     * Set once in initView and read later by open and unbind; it is never null once the listeners
     * exist, because initView finishes before wiring them when the extra is missing.
     */
    private DeviceSensor deviceSensor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_wifi_scale_info;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        deviceSensor = (DeviceSensor) getIntent().getSerializableExtra("DeviceSensor");
        // A missing or wrong extra closes the screen before any click handler is attached, so no
        // handler can run against a null sensor.
        if (deviceSensor == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.deviceName)).setText(deviceSensor.getName());
        ((TextView) findViewById(R.id.deviceMac)).setText(deviceSensor.getDeviceId());
        findViewById(R.id.UserLayout).setOnClickListener(v -> open(UsersWifiScaleActivity.class));
        findViewById(R.id.AlarmLayout).setOnClickListener(v -> open(AlarmSetWifiScaleActivity.class));
        findViewById(R.id.ShareLayout).setOnClickListener(v -> open(ShareWifiScaleActivity.class));
        // This row does not go through open, so the sensor is not put on the intent here, unlike
        // the users, alarms and share rows.
        findViewById(R.id.UnclaimLayout).setOnClickListener(v -> startActivity(UnclaimActivity.class));
        // Unbinding is guarded by a dialog: the positive button calls unbind, and the negative
        // button only dismisses, so nothing is sent.
        findViewById(R.id.unlink).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.ScaleUnBind)
                .setPositiveButton(R.string.operation_confirm, (dialog, which) -> unbind())
                .setNegativeButton(R.string.operation_cancel, (dialog, which) -> dialog.dismiss())
                .show());
    }

    @Override
    protected void initData() {
    }

    private void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("DeviceSensor", deviceSensor);
        startActivity(intent);
    }

    private void unbind() {
        // All local cleanup sits in onNext, so a failed request leaves the scale known here and
        // the screen open; failures are handled by CustomSubscriber, which also gets dialogAction,
        // the same action run on subscribe.
        userService.delDeviceUrl(deviceSensor.getDeviceId())
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object response) {
                        // The order is event, then deletion of the sensor's local statistics, then
                        // finish; the screen closes only after both are done.
                        EventBus.getDefault().post(new DeviceBindEvent());
                        DeviceSensorRepository.deleteSensorStatistics(mContext, deviceSensor);
                        finish();
                    }
                });
    }
}
