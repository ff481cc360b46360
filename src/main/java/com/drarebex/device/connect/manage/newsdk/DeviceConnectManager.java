/*
 * Defines what a scale connection manager must offer on top of ScaleConnector: device support
 * checks, resource upload, Wi-Fi setup, user-list updates and clearing a pending resource
 * callback. The optional operations (plan config, measure mode, power mode and device setting)
 * have default bodies that report failure at once, so an implementer overrides only what its
 * hardware handles.
 */
package com.drarebex.device.connect.manage.newsdk;

import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.setting.cfg.SDevicePlanCfg;

import java.util.List;

import app.device.tape.ScaleConnector;

import app.device.api.CompletionCallback;
import app.device.api.DeviceResourceCallback;

public interface DeviceConnectManager extends ScaleConnector {

    boolean supportsDevice(SDevice device);

    /**
     * 升级设备
     *
     * @param device   设备
     * @param filePath 资源文件路径
     * @param version  资源版本
     * @param callback 结果回调
     */
    void connectDevice(SDevice device, String filePath, String version, DeviceResourceCallback callback);

    /**
     * Drops a pending resource callback for the device so it is not invoked later.
     */
    void clearDeviceCallback(SDevice device);

    void onUserListUpdate(String deviceId, List weights);

    /**
     * 连接WIFI
     *
     * @param device   设备
     * @param ssid     ssid
     * @param password 密码
     * @param callback 结果回调
     */
    void connectWifi(SDevice device, String ssid, String password, CompletionCallback callback);

    /**
     * 下发设备计划配置，默认不支持
     *
     * @param devicePlanCfg 计划配置
     */
    default void sendPlanConfig(SDevicePlanCfg devicePlanCfg, CompletionCallback callback) {
        // The callback is called directly, so callers must pass a non-null one even when the
        // operation is unsupported.
        callback.onFail(-1, "not support");
    }

    /**
     * The default does nothing, so managers without reset state need not override it.
     */
    default void reset() {
    }

    void setBabyWeighingMode(boolean babyWeighingMode);

    /**
     * Every unsupported default reports code -1 with "not support", so callers can treat that code
     * the same way for every operation.
     */
    default void setMeasureMode(String deviceId, boolean isSquatTest, CompletionCallback callback) {
        callback.onFail(-1, "not support");
    }

    default void setPowerMode(String deviceId, boolean autoPowerOn, CompletionCallback callback) {
        callback.onFail(-1, "not support");
    }

    default void setDeviceSetting(String deviceId, boolean autoShutDown, CompletionCallback callback) {
        callback.onFail(-1, "not support");
    }
}
