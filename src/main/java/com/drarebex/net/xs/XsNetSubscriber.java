/*
 * Routes RxJava results to an ApiCallback using the XsNetBaseNetData reply shape, where an
 * errorCode of 0 means success. Failure messages prefer the reply's message and fall back to its
 * errorMsg through getErrorMsg. Connection, timeout and socket exceptions report -2. Unknown
 * exceptions, and errors thrown while reading an HTTP error body, report -1. HTTP errors report
 * the code and message parsed from their body.
 */
package com.drarebex.net.xs;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.net.client.ApiCallback;

import retrofit2.HttpException;

import rx.Subscriber;

public class XsNetSubscriber<T> extends Subscriber<T> {
    private ApiCallback callback;

    public XsNetSubscriber(ApiCallback callback) {
        this.callback = callback;
    }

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

    /**
     * Takes message when it is non-empty, else errorMsg; for example, message "" with errorMsg
     * "bad token" gives "bad token". If both are absent, the result is errorMsg as it stands.
     */
    private String getErrorMsg(XsNetBaseNetData baseResponse) {
        return TextUtils.isEmpty(baseResponse.getMessage()) ? baseResponse.getErrorMsg() : baseResponse.getMessage();
    }

    //判断网络异常
    @Override
    public void onError(Throwable exception) {
        exception.printStackTrace();
        Log.e("SNetSubscriber", "onError: " + exception);
        // Any exception raised inside these branches, such as a body that is not a JSON object,
        // falls to the catch and reports -1 with the original exception's text.
        try {
            //网络未开启
            if (exception instanceof ConnectException || exception instanceof UnknownHostException) {
                callbackFail(-2, "");
            }
            //接口请求异常
            else if (exception instanceof HttpException) {
                String errorText = ((HttpException) exception).response().errorBody().string();
                XsNetBaseNetData failResponse = new Gson().fromJson(errorText, XsNetBaseNetData.class);
                Log.e("SNetSubscriber", "onError, msg: " + failResponse);
                // The errorMsg fallback applies here as in onNext.
                callbackFail(failResponse.getErrorCode(), getErrorMsg(failResponse));
            }
            //请求超时
            else if (exception instanceof SocketTimeoutException || exception instanceof SocketException) {
                // Socket timeouts and socket errors share the -2 code with connection failures.
                callbackFail(-2, "");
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
        //当数据结构是XsNetBaseNetData时
        if (t instanceof XsNetBaseNetData) {
            XsNetBaseNetData response = (XsNetBaseNetData) t;
            if (response.getErrorCode() == 0) {
                callbackSuccess(t);
            } else {
                callbackFail(response.getErrorCode(), getErrorMsg(response));
            }
        }
        //当返回的数据为String时，需要解析后判定
        else if (t instanceof String) {
            try {
                // A String payload is judged by parsing it: a nonzero errorCode turns it into a
                // failure, and otherwise the original String, not the parsed object, goes to
                // onSuccess.
                XsNetBaseNetData response = new Gson().fromJson((String) t, XsNetBaseNetData.class);
                if (response.getErrorCode() == 0) {
                    callbackSuccess(t);
                } else {
                    callbackFail(response.getErrorCode(), getErrorMsg(response));
                }
            } catch (Exception e) {
                // Text that cannot be parsed as this shape is treated as a plain payload and
                // passed on as a success.
                callbackSuccess(t);
            }
        } else {
            callbackSuccess(t);
        }
    }

}
