/*
 * Asks the scale service to bind a device id, with the request on the io scheduler and the answer
 * on the main thread. The answer is re-read as a JSON object mapping user ids to pins. Each pair
 * becomes a DeviceUser row. The stored DeviceSensor is then loaded or created, marked as a Wi-Fi
 * fat scale and given the current user's pin. The listener set by setOnBindStatus gets the sensor
 * on success, or the error code on failure.
 */
package com.drarebex.senssuncloudv2.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.DeviceUser;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.movinglife.compatible.db.repository.DeviceUserRepository;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.rxandroid.DialogAction;
import com.drarebex.senssuncloudv2.http.service.ScaleService;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;

import drarebex.blelib.model.BleDevice;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Binds a Wi-Fi scale found on the network or by its QR code: the cloud binds it to the account
 * and answers each user's pin; the scale and the pins are stored and the listener hears the
 * result.
 */
public class PairingWifiScale {

    public interface OnBind {
        void OnStatus(boolean bindSuccess, String errorInfo, DeviceSensor deviceSensor);
    }

    /**
     * Sent as the second argument of bindDevice on every request.
     */
    private static final String MAX_BIND = "8";
    private final Activity activity;
    private final ScaleService scaleService;
    private final DialogAction dialogAction;
    private OnBind onBind;

    public PairingWifiScale(Activity activity, ScaleService scaleService, DialogAction dialogAction) {
        this.activity = activity;
        this.scaleService = scaleService;
        this.dialogAction = dialogAction;
    }

    public void setOnBindStatus(OnBind onBind) {
        this.onBind = onBind;
    }

    public void Pairing(String deviceId) {
        // onBind is read when the answer arrives, not when Pairing is called, so the listener may
        // be set after this call as long as it is set before the response.
        scaleService.bindDevice(deviceId, MAX_BIND)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, activity) {
                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        DeviceSensor sensor = DeviceSensorRepository.getDeviceSensorForDeviceId(activity, deviceId);
                        if (sensor == null) {
                            sensor = new DeviceSensor();
                            sensor.setDeviceId(deviceId);
                            // Only a newly created sensor gets a creation time, cut to whole
                            // seconds: 1700000123456 ms becomes 1700000123000. A stored sensor
                            // keeps its own.
                            sensor.setCreateTimeStamp(System.currentTimeMillis() / 1000 * 1000);
                        }
                        sensor.setDeviceType(BleDevice.DeviceType.WiFiFatScale.TypeIndex);
                        UserVo current = MyApp.getCurrentUser(activity);
                        // Round-tripping through JSON text turns whatever object type the service
                        // returns into a JSONObject. Each key is taken as a user id and its string
                        // value as that user's pin.
                        JSONObject pins = JSON.parseObject(JSON.toJSONString(response));
                        for (String userId : pins.keySet()) {
                            DeviceUser deviceUser = new DeviceUser();
                            deviceUser.setDeviceId(deviceId);
                            deviceUser.setUserId(userId);
                            deviceUser.setPin(pins.getString(userId));
                            DeviceUserRepository.insertOrUpdate(activity, deviceUser);
                            // If the current user is absent from the answer, the sensor keeps its
                            // earlier pin and userId, or none when it is new.
                            if (current != null && userId.equals(current.getUserId())) {
                                sensor.setPin(deviceUser.getPin());
                                sensor.setUserId(userId);
                            }
                        }
                        DeviceSensorRepository.insertOrUpdate(activity, sensor);
                        // Both the DeviceUser rows and the sensor are written on the main thread,
                        // before the listener runs.
                        if (onBind != null) onBind.OnStatus(true, null, sensor);
                    }

                    @Override
                    public void onError(ResponseMessage responseMessage) {
                        super.onError(responseMessage);
                        if (onBind != null) {
                            // A null ResponseMessage still reaches the listener, as a failure with
                            // a null error text.
                            onBind.OnStatus(false, responseMessage == null ? null : responseMessage.errcode, null);
                        }
                    }
                });
    }
}
