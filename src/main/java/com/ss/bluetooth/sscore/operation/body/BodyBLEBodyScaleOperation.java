/*
 * Command API for Bluetooth body scales. Most methods build a Command with CommandUtils and run
 * versionDebug to check that the current protocol can encode it. They then store the callback
 * under the command's key and send it through SdkPresenter, so each reply can be matched by
 * command. A few methods skip the check, one answers on a timer instead of a reply, and the
 * set...Callback methods only register long-lived listeners under a CBType. setUserInfo saves the
 * user in the shared Bluetooth context, and syncHistory without an id reads it back.
 */
package com.ss.bluetooth.sscore.operation.body;

import android.os.Handler;
import android.os.Looper;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.callback.UserCallback;
import com.ss.bluetooth.data.WiFiBean;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsBodyTargetInfo;
import com.ss.bluetooth.data.XsEncodeUserInfo;
import com.ss.bluetooth.data.XsFunctionState;
import com.ss.bluetooth.data.XsSupportFunction;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.sscore.command.Command;
import com.ss.bluetooth.sscore.command.CommandUtils;
import com.ss.bluetooth.sscore.operation.BodyScaleOperation;
import com.ss.bluetooth.ssenum.CBType;
import com.drarebex.weight.model.constant.SSdkCode;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public abstract class BodyBLEBodyScaleOperation<T> extends BodyScaleOperation<T> {


    /**
     * Both overloads send the same query and store their callback under the same command key, so
     * whichever was called last receives the reply.
     */
    public void getAllUser(String tag, UserCallback callback) {
        Command command = CommandUtils.queryAllUsers();
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void getAllUser(String tag, ICallback callback) {
        Command command = CommandUtils.queryAllUsers();
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * Uses the user saved in the context by setUserInfo; without one, the caller gets
     * USER_INFO_NOT_SET at once and nothing is sent.
     */
    public void syncHistory(String tag, ICallback<XsBaseData> callback) {
        BluetoothContext context = SdkPresenter.getInstance().getContext();
        XsUserInfo info = context.getInfo();
        if(info == null){
            XsBaseData data =new XsBaseData();
            data.setCode(SSdkCode.USER_INFO_NOT_SET.getCode());
            callback.onCall(data);
            return;
        }
        Command command = CommandUtils.syncBodyHistory(info.getUserId());
        putCmd(command.getCmd(),callback);
        // The request carries the saved user's id, so syncing another user this way means calling
        // setUserInfo first.
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void syncHistory(String tag, int userId, ICallback<XsBaseData> callback) {
        // A user id of 0 means the saved user, so this call delegates to the overload that reads
        // it from the context.
        if(userId == 0)syncHistory(tag,callback);
        else {
            Command command = CommandUtils.syncBodyHistory(userId);
            putCmd(command.getCmd(),callback);
            SdkPresenter.getInstance().sendCommand(command);
        }
    }

    /**
     * Encodes the command with the presenter's protocol, passing the tag as the type; a null or
     * empty result means this protocol cannot express the command. In that case
     * VERSION_NOT_SUPPORT is reported through the callback and true is returned, so the caller
     * stops before storing or sending anything.
     */
    private boolean versionDebug(String type,Command command, ICallback callback, XsBaseData data) {
        byte[] parse = command.parse(SdkPresenter.getInstance().protocol,type);
        if (parse == null || parse.length == 0) {
            data.setCode(SSdkCode.VERSION_NOT_SUPPORT.getCode());
            callback.onCall(data);
            return true;
        }
        return false;
    }


    public void bfSyncUserWeight(String tag, String userWeightInfo, ICallback<? super XsBaseData<SSdkCode>> callback) {
        // The empty XsBaseData is only used if versionDebug has to report an unsupported version.
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.bfSyncUserWeight(userWeightInfo);
        // On an unsupported version the callback has already run, so returning here keeps it from
        // being stored and the command from being sent.
        if (versionDebug(tag,command, callback, data)) return;

        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * SSID, password, IP and port are packed into one command built by CommandUtils.
     */
    public void configWifi(String tag, String ssid, String pwd, String ip, int port, ICallback<? super XsBaseData<SSdkCode>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.createWifiConfig(ssid,pwd,ip,port);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void getFunctionState(String tag, ICallback<? super XsBaseData<XsFunctionState>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.getFunctionState();
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void getRemainingPower(String tag, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.createGetPowerQuery();
         if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * The support and state queries follow the same check, store, send order; the callback is
     * stored only after the check passes, so an unsupported query leaves no entry behind.
     */
    public void getSupportFunc(String tag, ICallback<? super XsBaseData<XsSupportFunction>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.createFucSupport();
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void getVoiceVolume(String tag, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.getVoiceVolume();
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void getWifiConfigState(String tag, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.createWifiConfigStateQuery();
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * Unlike the other checked methods, an unsupported protocol yields an empty list rather than
     * an error code, so an empty list can also mean the command was not supported.
     */
    public void getWifiList(String tag, int timeout, ICallback<List<WiFiBean>> callback) {
        Command command = CommandUtils.createGetWiFiCommand(timeout);
        // The timeout is passed into the command itself; this method sets no timer of its own.
        byte[] parse = command.parse(SdkPresenter.getInstance().protocol,tag);
        if (parse == null || parse.length == 0) {
            callback.onCall(new ArrayList<WiFiBean>());
            return;
        }
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void removeAllUser(String tag, ICallback<? super XsBaseData<SSdkCode>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.createBodyRemoveAllUser();
        // Removing every user is version-checked, while removeUser below is not.
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * Sent without the version check, so an unsupported protocol gives no VERSION_NOT_SUPPORT
     * answer here.
     */
    public void removeUser(String tag, int userId, ICallback<? super XsBaseData<SSdkCode>> callback) {
        Command command = CommandUtils.delUser(userId);
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void setFunctionBaby(String tag, boolean isMother, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.createFuncSetForBaby(isMother);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * The function type code and the on/off flag go straight to CommandUtils; no range check is
     * done here.
     */
    public void setFunctionByType(String tag, int type, boolean isOpen, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.setFunctionByType(type,isOpen);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * Each setFunction method turns its flag into a command through its own CommandUtils builder,
     * and its callback expects an Integer-typed result.
     */
    public void setFunctionHeartRate(String tag, boolean isSupport, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.createFuncSetForHeart(isSupport);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void setFunctionOnlyWeight(String tag, boolean isSupport, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.setFunctionOnlyWeight(isSupport);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void setFunctionPet(String tag, boolean isOpen, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.setFunctionPet(isOpen);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void setFunctionSmallWeight(String tag, boolean isOpen, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.setFunctionSmallWeight(isOpen);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void setFunctionVoiceSet(String tag, boolean isSupport, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.setFunctionVoiceSet(isSupport);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void setFunctionWakeUp(String tag, boolean isSupport, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.setFunctionWakeUp(isSupport);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * Stores a persistent listener under CBType.scaleState instead of sending anything; it stays
     * in place until another call replaces it.
     */
    public void setStateCallback(String desc, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        putCallback(CBType.scaleState, callback);

    }


    public void setUserInfo(String tag, XsUserInfo userInfo, ICallback<? super XsBaseData<SSdkCode>> callback) {
        // The user is encoded first; its type, time and two encoded values travel in the add-user
        // command together with the plain profile fields.
        XsEncodeUserInfo encodeUserInfo = XsEncodeUserInfo.init(userInfo);

        BluetoothContext context = SdkPresenter.getInstance().getContext();
        // Saving the user in the context before sending lets syncHistory without an id use this
        // user's id later, whatever the command's outcome.
        context.setInfo(userInfo);
        String nickname = userInfo.getNickname();

        // Weight is sent in tenths and truncated: 65.37 becomes 653.7 and then 653.
        Command command = CommandUtils.addUser(userInfo.getUserId(), userInfo.getSex(), userInfo.getHeight(),
                userInfo.getActivityLevel(), userInfo.getUnit(), userInfo.getAge(), (int)(userInfo.getWeight()*10.0F)
                , userInfo.getGuest(),encodeUserInfo.getType(), encodeUserInfo.getTime(), encodeUserInfo.getEncode()
                , encodeUserInfo.getEncode100k(),nickname);
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * The volume is passed to CommandUtils without a check.
     */
    public void setVoiceVolume(String tag, int volume, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.setVoiceVolume(volume);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * Like setStateCallback, this method and setWifiStateCallback only register listeners, under
     * wifiOTAState and wifiState.
     */
    public void setWifiOTAStateCallback(String desc, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        putCallback(CBType.wifiOTAState, callback);

    }

    public void setWifiStateCallback(String desc, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        putCallback(CBType.wifiState, callback);

    }

    public void syncAppBind(String tag, int appId, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.syncAppBind(appId);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * Sent without the version check; the command comes from createSyncDateCommand, which takes no
     * arguments.
     */
    public void syncDate(String tag, int appId, ICallback<? super XsBaseData<SSdkCode>> callback) {
        Command command = CommandUtils.createSyncDateCommand();
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void syncSevenDayData(String tag, int userId, String sevenData, ICallback<? super XsBaseData<Integer>> callback) {
        // The command is built before the data object here, but the order is the same:
        // versionDebug runs before any send.
        Command command = CommandUtils.syncSevenDayData(userId, sevenData);
        XsBaseData<Integer> data = new XsBaseData<>();
        if (versionDebug(tag,command, callback, data)) return;
        // sent without a registered callback; success is reported after a short delay
        if(SdkPresenter.getInstance().sendImmediateCommand(command)){
            Handler handler = new Handler(Looper.getMainLooper());
            // Posting to the main looper delivers the fixed answer, response 1 and code 0, on the
            // main thread 500 ms later, whether or not the device handled the data.
            handler.postDelayed(()->{
                data.setResponseData(1);
                data.setCode(0);
                callback.onCall(data);
            },500);
        }
    }

    public void syncUserName(String tag, int type, int i, String userName, ICallback<? super XsBaseData<Integer>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.syncUserName(type,i,userName);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * All twelve profile and target values are forwarded to CommandUtils in the order they are
     * declared.
     */
    public void syncUserTarget(String tag, int userId, int sex, long userHeight, long userAge, float userElectric
            , float bmi, long weightTarget, float fat, float impedanceFat, float electricFat, long bmr
            , float bloodWeightTarget, ICallback<? super XsBaseData<XsBodyTargetInfo>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.syncUserTarget(userId,sex,userHeight,userAge,userElectric,bmi,weightTarget
                                ,fat,impedanceFat,electricFat,bmr,bloodWeightTarget);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(), callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * Sends the URL in the command built by createWifiOTA, after the same version check as the
     * other commands.
     */
    public void wifiOTA(String tag, String url, ICallback<? super XsBaseData<SSdkCode>> callback) {
        XsBaseData data = new XsBaseData<>();
        Command command = CommandUtils.createWifiOTA(url);
        if (versionDebug(tag,command, callback, data)) return;
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }
}
