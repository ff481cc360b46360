/*
 * An RxJava 1 Subscriber base that turns request failures into user-facing toast messages and
 * closes an optional progress dialog. Each constructor registers the new subscriber with the
 * instance from CompositeSubscriptionUtils.getInstance(). onNext, onCompleted and onError all
 * dismiss the dialog. onError(Throwable) sorts the failure: no network, connection and socket
 * errors show one network message; an HTTP error has its error body parsed as JSON into a
 * ResponseMessage, whose errcode string picks a message; other exceptions show their own text only
 * when it contains Chinese. The finally block then passes a ResponseMessage to the overridable
 * onError(ResponseMessage) hook.
 */
package com.drarebex.senssuncloudv2.http.rxandroid;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.utils.CompositeSubscriptionUtils;
import com.cynorel.movinglife.ui.utils.NetWorkUtils;
import com.drarebex.senssuncloudv2.utils.StringUtils;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.util.LOG;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class CustomSubscriber<T> extends Subscriber<T> {
    /**
     * Filled at field initialisation, before either constructor body runs; both constructors add
     * this subscriber to it as their last step.
     */
    private CompositeSubscriptionUtils subscriptionUtils = CompositeSubscriptionUtils.getInstance();
    private Context mContext;
    /**
     * Used only by onError(Throwable), to parse HTTP error bodies into ResponseMessage.
     */
    private Gson mGson;
    private static final String TAG = "ezg_exception";
    /**
     * Optional progress dialog. It stays null with the Context-only constructor or when null is
     * passed, and every dismiss call checks for null first.
     */
    private DialogAction dialogAction;

    public DialogAction getDialogAction() {
        return dialogAction;
    }

    // errcode key name
    public final static String ERRCODE_KEY_NAME = "errcode";
    public final static String ERR_KEY_MESSAGE = "message";
    public final static String OUT_MAX_PAGE_SIZE = "每页记录条数不能超过200条";
    public static final int ERR_STATUS_CODE = 999;
    /**
     * Constructor without a dialog, so every dismiss call in the callbacks does nothing. The
     * context is what onError uses for the network check and the string resources.
     */
    public CustomSubscriber(Context context) {
        mContext = context;
        mGson = new Gson();
        subscriptionUtils.addSubscription(this);
    }

    /**
     * The null check keeps dialogAction null when no dialog is given, so both constructors leave
     * the same state for that case.
     */
    public CustomSubscriber(DialogAction dialogAction, Context context) {
        if (dialogAction != null)
            this.dialogAction = dialogAction;
        mGson = new Gson();
        mContext = context;
        subscriptionUtils.addSubscription(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Unsubscribes before closing the dialog, so the subscriber is released even if dismissing
     * fails.
     */
    @Override
    public void onCompleted() {
        unsubscribe();
        if (dialogAction != null)
            dialogAction.dismiss();
    }

    /**
     * Only dismisses the dialog. Subclasses that override it must call super, or the dialog stays
     * open until completion or an error.
     */
    @Override
    public void onNext(T t) {
        if (dialogAction != null)
            dialogAction.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // Declared outside the try so that finally can see it. It is set only on the HttpException
        // path, and only when the body parses to a non-null object.
        ResponseMessage responseMessage = null;
        try {
            if (dialogAction != null)
                dialogAction.dismiss();
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            // The offline check runs before any look at the throwable, so every error type gets
            // the same toast while the device has no network. The early return still goes through
            // finally, so the hook is called.
            if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                ToastUtils.show(mContext.getResources().getString(R.string.noOpenForWifi));
                return;
            }

            // A refused connection or a failed host lookup is reported the same way as having no
            // network.
            if (e instanceof ConnectException || e instanceof UnknownHostException) {
                ToastUtils.show(mContext.getResources().getString(R.string.noOpenForWifi));
                return;
            }

            //HttpException be used in Rxjava adapter
            if (e instanceof HttpException) {
                // Reads the raw error body. If it is not JSON of ResponseMessage's shape, Gson
                // throws and the catch block handles it. An empty body makes fromJson return null,
                // so the toString call two lines down throws and that also ends in the catch
                // block.
                String responseBody = ((HttpException) e).response().errorBody().string();
                responseMessage = mGson.fromJson(responseBody, ResponseMessage.class);
                LOG.e("CustomSubscriber", responseMessage.toString());
                // errcode is a String, so the switch matches text. For example, the body
                // {"errcode":"612"} selects case "612" and shows the errcode612 toast. Codes with
                // an empty case (-1, 501, 502, 507, 607, 623) show nothing, but the hook still
                // receives the parsed message.
                if (responseMessage.errcode != null) {
                    switch (responseMessage.errcode) {
                        //received data return from server, but some error occurred , such as check auth_key faild or expired, etc
                        case "0":
                            //处理成功
                            ToastUtils.show(R.string.errcode0);
                            break;
                        case "-1":
                            //fault not definition
                            break;
                        case "201":
                            ToastUtils.show(R.string.error_201);
                            break;
                        case "202":
                            ToastUtils.show(R.string.error_202);
                            break;
                        case "301":
                            ToastUtils.show(R.string.error_301);
                            break;
                        case "302":
                            ToastUtils.show(R.string.error_302);
                            break;
                        case "401":
                            ToastUtils.show(R.string.errcode404);
                            break;
                        // Token expiry. Logout runs only when the user is not already logged out,
                        // isSingleVision is false and the context is an Activity; otherwise
                        // nothing is shown.
                        case "402"://token 失效
                            if (!GlobalV3.isLogout && !GlobalV3.isSingleVision && mContext instanceof Activity) {
                                // Logout failures are caught here so they do not reach the outer
                                // catch; the finally hook still runs with the parsed message.
                                try {
                                    GlobalV3.logout((Activity) mContext);
                                    ToastUtils.show(R.string.errcode402);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    LOG.e(TAG, "onError: GlobalV3.logout fail");
                                }
                            }
                            break;
                        case "403":
                            ToastUtils.show(R.string.error_401);
                            break;
                        case "404":
                            ToastUtils.show(R.string.errcode404);
                            break;
                        case "501":
                            break;
                        case "502":
                            break;
                        case "503":
                            ToastUtils.show(R.string.error_503);
                            break;
                        case "504":
                            ToastUtils.show(R.string.error_504);
                            break;
                        case "505":
                            ToastUtils.show(R.string.error_505);
                            break;
                        case "506":
                            ToastUtils.show(R.string.error_506);
                            break;
                        case "507":
                            break;
                        case "601":
                            ToastUtils.show(R.string.errcode601);
                            break;
                        case "602":
                            ToastUtils.show(R.string.error_602);
                            break;
                        case "603":
                            ToastUtils.show(R.string.errcode603);
                            break;
                        case "604":
                            // Codes 604 and 610 show a toast only while GlobalV3.isChangeServer is
                            // true; otherwise they pass silently.
                            if (GlobalV3.isChangeServer)
                                ToastUtils.show(R.string.errcode604);//密码错误
                            break;
                        case "605":
                            ToastUtils.show(R.string.error_605);
                            break;
                        case "606":
                            ToastUtils.show(R.string.errcode606);
                            break;
                        case "607":
                            break;
                        case "608":
                            ToastUtils.show(R.string.error_608);
                            break;
                        case "609":
                            ToastUtils.show(R.string.str_errcode_609);
                            break;
                        case "610":
                            if (GlobalV3.isChangeServer)
                                ToastUtils.show(R.string.errcode610);
                            break;
                        case "611":
                            ToastUtils.show(R.string.errcode611);
                            break;
                        case "612"://验证码错误

                            ToastUtils.show(R.string.errcode612);
                            break;
                        case "613"://验证码过期
                            ToastUtils.show(R.string.error_613);
                            break;
                        case "614":
                            ToastUtils.show(R.string.error_614);
                            break;
                        case "615":
                            ToastUtils.show(R.string.errcode615);
                            break;
                        case "616":
                            ToastUtils.show(R.string.error_616);
                            break;
                        case "617":
                            ToastUtils.show(R.string.error_617);
                            break;
                        case "618":
                            ToastUtils.show(R.string.error_618);
                            break;
                        case "619":
                            ToastUtils.show(R.string.error_619);
                            break;
                        case "620":
                            ToastUtils.show(R.string.str_errcode_620);
                            break;
                        case "621":
                            ToastUtils.show(R.string.error_621);
                            break;
                        case "622":
                            ToastUtils.show(R.string.error_622);
                            break;
                        case "623":
                            break;
                        case "624":
                            ToastUtils.show(R.string.error_624);
                            break;
                        case "625":
                            ToastUtils.show(R.string.error_625);
                            break;
                        case "626":
                            ToastUtils.show(R.string.error_626);
                            break;
                        case "627":
                            ToastUtils.show(R.string.error_627);
                            break;
                        case "701":
                            ToastUtils.show(R.string.error_701);
                            break;
                        case "702":
                            ToastUtils.show(R.string.error_702);
                            break;
                        case "703":
                            ToastUtils.show(R.string.error_703);
                            break;
                        // Any errcode not listed, for example "999", falls back to the network
                        // string.
                        default:
                            ToastUtils.show(R.string.noOpenForWifi);

                    }
                } else {
                    // With no errcode, a generic toast appears only if a message field is present.
                    // A body with neither field shows nothing.
                    if (responseMessage.message != null) {
                        ToastUtils.show(R.string.unhandled_error);
                    }
                }

            } else if (e instanceof SocketTimeoutException || e instanceof SocketException) {
                // Timeouts and other socket errors reuse the network message, the same as a
                // refused connection.
                ToastUtils.show(R.string.noOpenForWifi);
            } else {
                // Any other throwable is shown only when its message contains Chinese, as judged
                // by StringUtils.isContainChinese. An exception whose message is English-only, or
                // null, shows no toast.
                if (e.getMessage() != null && StringUtils.isContainChinese(e.getMessage())) {//网络请求正常情况下的非正常反馈
                    ToastUtils.show(e.getMessage());
                }
            }
        } catch (Exception ex) {
            // Exceptions from reading or parsing the body or from showing a toast are logged and
            // swallowed here, so onError(Throwable) does not rethrow them.
            LOG.e(TAG, "CustomSubscriber onError: ", ex);
            if (dialogAction != null)
                dialogAction.dismiss();
        } finally {
            if (dialogAction != null)
                dialogAction.dismiss();
            // When nothing was parsed, a fresh ResponseMessage is built with the unhandled_error
            // text as its errcode. That is a display string, not a numeric code. If mContext is
            // null, errcode keeps its default instead. Either way the hook never receives null.
            if (responseMessage == null && responseMessage == null) {
                responseMessage = new ResponseMessage();
                if (mContext != null)
                    responseMessage.errcode = mContext.getString(R.string.unhandled_error);
            }
            // Java picks the ResponseMessage overload here from the static argument type, so this
            // call is the subclass hook and does not recurse into onError(Throwable). It runs once
            // for each failure, on every path through the try, including the early returns and the
            // catch.
            onError(responseMessage);
        }
    }


    /**
     * Closes the dialog without unsubscribing. Unlike the other callbacks, it also requires a
     * non-null context before dismissing.
     */
    public void noData() {
        if (dialogAction != null && mContext != null)
            dialogAction.dismiss();
    }

    /**
     * Empty by default. Subclasses override it to react to failures; errMessage is either the
     * parsed server body or the fallback built in finally.
     */
    public void onError(ResponseMessage errMessage) {
    }

    /**
     * 处理成功
     */
    public static final int SUCCESS = 0;
    /**
     * 未知错误
     */
    public static final int UNKNOW = -1;

    /**
     * 参数为空
     */
    public static final int PARAM_EMPTY = 201;

    /**
     * 参数格式错误
     */
    public static final int PARAM_UNFORMAT = 202;

    /**
     * 数据已存在
     */
    public static final int DATA_DUPLICATE = 301;

    /**
     * 数据不存在
     */
    public static final int DATA_UNEXIST = 302;

    /**
     * CAS服务器错误
     */
    public static final int CAS_SERVER_ERROR = 401;

    /**
     * token失效
     */
    public static final int TOKEN_INVALID = 402;

    /**
     * 设备不存在
     */
    public static final int DEVICE_INEXIST = 501;

    /**
     * 设备已存在
     */
    public static final int DEVICE_DUPLICATE = 502;

    /**
     * 传感器不存在
     */
    public static final int SENSOR_INEXIST = 503;

    /**
     * 传感器已存在
     */
    public static final int SENSOR_DUPLICATE = 504;

    /**
     * 数据点不存在
     */
    public static final int DATAPOINT_INEXIST = 505;

    /**
     * 数据点已存在
     */
    public static final int DATAPOINT_DUPLICATE = 506;

    /**
     * 传感器类型不存在
     */
    public static final int SENSOR_TYPE_INEXIST = 507;

    /**
     * 供应商不存在
     */
    public static final int SUPPLIER_INEXIST = 601;

    /**
     * 手机号码已注册
     */
    public static final int PHONE_EXIST = 602;

    /**
     * 邮箱已注册
     */
    public static final int EMAIL_EXIST = 603;

    /**
     * 帐号/密码错误
     */
    public static final int LOGIN_FAIL = 604;

    /**
     * 产品ID不存在
     */
    public static final int PRODUCT_INEXIST = 605;

    /**
     * 设备在黑名单
     */
    public static final int DEVICE_IS_BLACK = 606;

    /**
     * 绑定设备重复
     */
    public static final int BIND_DEVICE_DUPLICATE = 607;

    /**
     * 该设备已绑定
     */
    public static final int BINDED_BY_OTHERS = 608;

    /**
     * 短信发送失败
     */
    public static final int SMS_SEND_FAIL = 609;
    /**
     * 用户不存在
     */

    public static final int USER_INEXITS = 610;

    /**
     * 密码错误
     */

    public static final int WRONG_PASSWORD = 611;
    /**
     * 验证码错误
     */

    public static final int AUTHCODE_INCORRECT = 612;

    /**
     * 验证码超时
     */
    public static final int AUTHCODE_EXPIRED = 613;

    /**
     * Codes from here on have no doc comment. Each number matches the string case with the same
     * digits in onError; for example OVER_BIND, 620, selects the str_errcode_620 toast.
     */
    public static final int USER_TARGET_KEY_NOT_NULL = 614;

    public static final int USER_INACTIVATION = 616;

    /**
     * Declared after 616, out of numeric order; the mapping in onError does not depend on
     * declaration order.
     */
    public static final int SEND_EMAIL_FAIL = 615;
    public static final int THIRD_TYPE_INEXIST = 617;
    public static final int FOOD_IS_NOT_FOUND = 618;
    public static final int FOOD_PARAMETERS_NOT_ALL = 619;
    public static final int OVER_BIND = 620;
    public static final int FOOD_CODE_IS_EXIST = 621;
    public static final int FOOD_VERIFYSTATUS_TRUE = 622;
    public static final int APPVSERSION_IS_NOT_FOUND = 623;
    public static final int QQ_OPENID_GET_FAIL = 624;
    public static final int QQ_OPENID_ADN_USER_MIMATCH = 625;
    public static final int MIX6_PASSWORD = 626;
    /**
     * DATE_OVERFLOW is the last 6xx code; "627" in onError shows error_627.
     */
    public static final int DATE_OVERFLOW = 627;

    /**
     * apikey invalid, when using data analysize.
     */
    public static final int APIKEY_INVALID = 701;

    /**
     * developer inexist, when using data analysize.
     */
    public static final int DEVELOPER_INEXIST = 702;

    /**
     * sensorid unformat, when using data analysize.
     */
    public static final int SENSORID_UNFORMAT = 703;
}
