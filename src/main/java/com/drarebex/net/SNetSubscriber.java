/*
 * Turns an RxJava result stream into ApiCallback calls: onNext decides success or failure from the
 * reply's errcode, and onError maps exceptions to codes. Both paths reach the callback only
 * through callbackFail and callbackSuccess, which skip the call when the callback is null.
 * Connection and socket failures report -2. Any other exception, or one thrown while handling the
 * error, reports -1. HTTP errors report the errcode and message parsed from their body.
 */
package com.drarebex.net;

import android.util.Log;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.net.client.ApiCallback;

import retrofit2.HttpException;

import rx.Subscriber;

public class SNetSubscriber<T> extends Subscriber<T> {
    private ApiCallback callback;

    public SNetSubscriber(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Null-guarded, so a subscriber built with a null callback still consumes events without
     * effect.
     */
    private void callbackFail(int code, String errorMsg) {
        if (callback != null) {
            callback.onFail(code, errorMsg);
        }
    }

    private void callbackSuccess(T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onCompleted() {
        //do nothing
    }

    //判断网络异常
    @Override
    public void onError(Throwable exception) {
        Log.e("SNetSubscriber", "onError: " + exception);
        // If reading or parsing the HTTP error body throws, the catch reports -1 with the original
        // exception's text.
        try {
            //网络未开启
            if (exception instanceof ConnectException || exception instanceof UnknownHostException) {
                callbackFail(-2, "");
            }
            //请求超时
            else if (exception instanceof SocketTimeoutException || exception instanceof SocketException) {
                callbackFail(-2, "");
            }
            //接口请求异常
            else if (exception instanceof HttpException) {
                // The error body is parsed with the same errcode/errMsg shape as a normal reply,
                // so a body {"errcode":401,"errMsg":"x"} reports 401 and "x".
                String errorText = ((HttpException) exception).response().errorBody().string();
                Log.e("SNetSubscriber", "onError, errorText: " + errorText);
                SNetBaseResponse failResponse = new Gson().fromJson(errorText, SNetBaseResponse.class);
                callbackFail(failResponse.getErrcode(), failResponse.getErrMsg());
            }
            //其他异常
            else {
                callbackFail(-1, "");
            }
        } catch (Exception e) {
            callbackFail(-1, exception.toString());
        }
    }

    //判断是否接口错误
    @Override
    public void onNext(T t) {
        //当数据结构是SNetBaseResponse时
        if (t instanceof SNetBaseResponse) {
            SNetBaseResponse response = (SNetBaseResponse) t;
            if (response.getErrcode() == 0) {
                callbackSuccess(t);
            } else {
                callbackFail(response.getErrcode(), response.getErrMsg());
            }
        }
        //当返回的数据为String时，需要解析后判定
        else if (t instanceof String) {
            try {
                // A String whose JSON has a nonzero errcode becomes a failure. A JSON object
                // without errcode keeps Gson's int default of 0 and passes as success, and
                // onSuccess receives the original String, not the parsed object.
                SNetBaseResponse response = new Gson().fromJson((String) t, SNetBaseResponse.class);
                if (response.getErrcode() == 0) {
                    callbackSuccess(t);
                } else {
                    callbackFail(response.getErrcode(), response.getErrMsg());
                }
            } catch (Exception e) {
                // Text that cannot be parsed into this shape is passed on unchanged as a success.
                callbackSuccess(t);
            }
        } else {
            // Payloads of any other type pass through without inspection.
            callbackSuccess(t);
        }
    }

}
