/*
 * Passes SDK events and log lines to the host app. sendEvent turns a string key into a CBType with
 * CBType.sort and hands the data to SdkPresenter.parseCallback, logging any exception to Logcat
 * rather than letting it reach callers. sendError takes the same path with the error type. log and
 * logLocal write to Logcat when isDebug is on and forward each line, prefixed with "xs: ", to the
 * single callback the host sets or clears.
 */
package com.ss.bluetooth.sscore;

import android.util.Log;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.ssenum.CBType;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 事件中心管理器，负责处理SDK内部事件的分发和回调管理
 * 支持日志输出、事件分发和错误处理
 *
 * 说明：调试开关集中在此类，通过 isDebug 控制日志输出。
 * 关闭后不影响回调、错误码、状态码等外部行为。
 */
public final class EventCenter {
    private static final String TAG = "EventCenter";
    /**
     * 调试开关：发布包建议置为 false，减少日志输出；
     * 我们仍保留受此开关控制的关键调试日志调用点，便于问题定位。
     */
    public static final boolean isDebug = true;
    // 状态码定义
    /** 操作成功状态码 */
    public static final int OK = 0;
    /** 操作错误状态码 */
    public static final int ERROR = 1;

    /** 消息回调引用，用于日志输出和状态通知 */
    private static final AtomicReference<ICallback<String>> msg = new AtomicReference<>();

    /**
     * 发送事件到SDK内部处理器
     * 
     * @param eventKey 事件类型键值，对应CBType枚举
     * @param jsonStr 事件数据的JSON字符串表示
     * @param statusCode 状态码（当前未使用）
     * @param success 操作是否成功的标志（当前未使用）
     * @param callback 是否需要回调通知上层应用（当前未使用）
     */
    public static void sendEvent(String eventKey, String jsonStr, int statusCode, boolean success, boolean callback) {
        try {
            // Any exception from the key lookup or from parseCallback ends up in the catch below
            // and is never rethrown.
            CBType cbType = CBType.sort(eventKey);
            //发送数据给上层
            SdkPresenter.getInstance().parseCallback(cbType, jsonStr);
        } catch (Exception e) {
            Log.e(TAG, "sendEvent error: " + e.getMessage(), e);
        }
    }

    /**
     * 简化的事件发送方法，默认不需要状态码和回调
     * 
     * @param eventKey 事件类型键值，对应CBType枚举
     * @param jsonStr 事件数据的JSON字符串表示
     */
    public static void sendEvent(String eventKey, String jsonStr) {
        // Takes the same path as the five-argument form.
        try {
            CBType cbType = CBType.sort(eventKey);
            //发送数据给上层
            SdkPresenter.getInstance().parseCallback(cbType, jsonStr);
        } catch (Exception e) {
            Log.e(TAG, "sendEvent error: " + e.getMessage(), e);
        }
    }

    /**
     * 清除消息回调，停止日志回调
     */
    public static void clearMsgCallback() {
        msg.set(null);
        Log.d(TAG, "clearMsgCallback: 消息回调已清除");
    }

    /**
     * 获取当前设置的消息回调
     * 
     * @return 当前消息回调实例，可能为null
     */
    public static ICallback<String> getMsgCallback() {
        return msg.get();
    }

    /**
     * 输出调试日志，Logcat 输出受isDebug标志控制
     * 
     * @param msgStr 日志消息内容
     */
    public static void log(String msgStr) {
        if (isDebug) {
            Log.e(TAG, "log: " + msgStr);
        }
        // 此处的结果，作为接入方调试日志使用，不能注释掉
        ICallback<String> callback = msg.get();
        // The callback is read into a local once, so a clear from another thread between this
        // check and the call cannot cause a null dereference.
        if (callback != null) {
            try {
                // Exceptions from the host's callback are caught here, so a failing callback
                // cannot break the SDK code that is logging.
                callback.onCall("xs: " + msgStr);
            } catch (Exception e) {
                Log.e(TAG, "log callback error: " + e.getMessage(), e);
            }
        }

    }

    /**
     * 输出调试日志，Logcat 输出受isDebug标志控制
     *
     * @param msgStr 日志消息内容
     */
    public static void logLocal(String msgStr) {
        // Behaves exactly like log; only the Logcat text written on a callback failure differs.
        if (isDebug) {
            Log.e(TAG, "log: " + msgStr);
        }
        // 此处的结果，作为接入方调试日志使用，不能注释掉
        ICallback<String> callback = msg.get();
        if (callback != null) {
            try {
                callback.onCall("xs: " + msgStr);
            } catch (Exception e) {
                Log.e(TAG, "logLocal callback error: " + e.getMessage(), e);
            }
        }

    }

    /**
     * 发送错误事件到SDK内部处理器
     * 
     * @param error 事件数据的JSON字符串表示
     */
    public static void sendError(String error) {
        // Goes through sendEvent, so failures here are handled the same way.
        EventCenter.sendEvent(CBType.error.name(), error, EventCenter.OK, false, false);
    }

    /**
     * 设置消息回调
     *
     * @param callback 消息回调实例，为null时不再回调日志
     */
    public static void setMsgCallback(ICallback<String> callback) {
        // Replaces any earlier callback, since only one is held. AtomicReference makes the new
        // value visible to log calls on other threads.
        msg.set(callback);
        Log.d(TAG, "setMsgCallback: 消息回调已设置");
    }

}
