/*
 * Runs on the IntentService worker thread and makes blocking calls to the cloud one scale at a
 * time. Each scale's answer maps user ids to pins; every pair is stored as a DeviceUser. The scale
 * takes the signed-in user's pin when the answer includes one, and is then saved as online.
 */
package com.drarebex.senssuncloudv2.service;

import android.app.IntentService;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.DeviceUser;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.movinglife.compatible.db.repository.DeviceUserRepository;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.ScaleService;

/**
 * Registers with the cloud the scales that were bound on the phone only (placeholder pin "0001",
 * not online): the cloud binds each to the account and answers the users' pins, which are stored;
 * the scale is then online with the signed-in user's pin.
 */
public class ScaleBindService extends IntentService {
    private static final String LOCAL_PIN = "0001";
    /**
     * Sent unchanged as the maxBind form field for every scale.
     */
    private static final String MAX_BIND = "7";

    public ScaleBindService() {
        super("ScaleBindService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ScaleService service = new RetrofitManager().create(ScaleService.class);
        UserVo user = MyApp.getCurrentUser(this);
        for (DeviceSensor sensor : DeviceSensorRepository.getAllDeviceSensors(this)) {
            // Only scales still holding the placeholder pin and marked offline are bound, so a
            // scale already registered is skipped on later runs.
            if (!LOCAL_PIN.equals(sensor.getPin()) || sensor.getIsOnLine() != 0) continue;
            try {
                // Blocks this worker thread until the first response arrives; a failed request
                // throws here.
                Object answer = service.bindDevice(sensor.getDeviceId(), MAX_BIND).toBlocking().first();
                // Converts the answer back through JSON so its keys, the user ids, can be read
                // with their pins as strings.
                JSONObject pins = JSON.parseObject(JSON.toJSONString(answer));
                for (String userId : pins.keySet()) {
                    DeviceUser deviceUser = new DeviceUser();
                    deviceUser.setDeviceId(sensor.getDeviceId());
                    deviceUser.setUserId(userId);
                    deviceUser.setPin(pins.getString(userId));
                    DeviceUserRepository.insertOrUpdate(this, deviceUser);
                    // If the signed-in user is absent from the answer, the scale keeps the
                    // placeholder pin.
                    if (user != null && userId.equals(user.getUserId())) sensor.setPin(deviceUser.getPin());
                }
                sensor.setIsOnLine(1);
                DeviceSensorRepository.insertOrUpdate(this, sensor);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
