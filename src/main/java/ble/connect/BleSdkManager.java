/*
 * Singleton facade over a ScaleBleConnection. init wires the connection's four callbacks to this
 * manager's listener lists, and the public send methods forward to the connection, logging and
 * swallowing any exception. Status strings from the connection are split into connection changes
 * and user events. Parsed measurement JSON and user-info lists go both to registered listeners and
 * to broadcasts limited to this package. init must run before connect, the send methods or
 * setAutoConnect, since protocol stays null until then.
 */
package ble.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.device.BleDeviceInfo;
import app.device.DeviceConfig;
import logging.Logger;

public class BleSdkManager {

    private static BleSdkManager instance;

    Context context;

    /**
     * Set by every connect call, whether or not it succeeds.
     */
    public String connectKey;

    /**
     * Null until init; the null checks in disconnect, connect and getConnectionState rely on that.
     */
    ScaleBleConnection protocol;

    ArrayList<ConnectionListener> connectionListeners = new ArrayList<>();
    ArrayList<DataListener> dataListeners = new ArrayList<>();
    ArrayList<UserStatusListener> userStatusListeners = new ArrayList<>();
    ArrayList<UsersDataListener> usersDataListeners = new ArrayList<>();
    ArrayList<ScaleBleConnection.ResultListener> measureListeners = new ArrayList<>();

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public synchronized static BleSdkManager getInstance() {
        if (instance == null) {
            instance = new BleSdkManager();
        }
        return instance;
    }

    /**
     * Forwards the body-fat inputs with unit moved to second place, as sendUserCommand takes them
     * here, and logs them only after the send returns without throwing. Before init, protocol is
     * null, so the call throws and the catch only logs, and callers never learn of the failure.
     */
    public void sendBodyFatParams(String pin, int sex, int height, int age, int activity, int unit, int weightKg) {
        try {
            protocol.sendUserCommand(pin, unit, sex, height, age, activity, weightKg);
            Logger.log("info", "pin:" + pin + "   sex:" + sex + "  height:" + height + "    age:" + age + "  acvitivty:" + activity +

                    " unit" + unit + "    weightKG:" + weightKg
            );
        } catch (Exception e) {
            Logger.log("BleSDK", "发送脂肪测试命令出错");
        }
    }

    /**
     * Returns false only when init has not run; otherwise asks the connection to disconnect and
     * returns true without checking the outcome.
     */
    public boolean disconnect() {
        if (protocol == null) {
            return false;
        }
        if (protocol != null) {
            protocol.disconnect();
        }
        return true;
    }


    /**
     * Stores the key before any check, so it is kept even when the call returns false. Returns
     * false when the default adapter is off or init has not run; otherwise returns whatever
     * connectDevice reports for the address.
     */
    public boolean connect(String address, String key) {
        this.connectKey = key;
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
//            连接
            Logger.debug("BleCloudProtocolUtils", "Connect: ble 开始连接 ");
            return protocol != null && protocol.connectDevice(address);
        }
        return false;
    }

    /**
     * Each key-based method here passes the key to one connection call whose name differs from its
     * own: sendTimerSet, then sendUnitSet, sendWeightSet and sendHeightSet below, while
     * syncAllHistory calls sendAckCommand with no key. Any exception, including one from an
     * uninitialised protocol, is logged and dropped.
     */
    public void deleteUser(String key) {
        try {
            protocol.sendTimerSet(key);
        } catch (Exception e) {
            Logger.log("BleSDK", "发送删除用户命令出错");
        }
    }

    public void syncHistory(String key) {
        try {
            protocol.sendUnitSet(key);
        } catch (Exception e) {
            Logger.log("BleSDK", "发送同步历史命令出错");
        }
    }

    public void syncAllHistory() {
        try {
            protocol.sendAckCommand();
        } catch (Exception e) {
            Logger.log("BleSDK", "发送同步历史命令出错");
        }
    }

    public void queryUser(String key) {
        try {
            protocol.sendWeightSet(key);
        } catch (Exception e) {
            Logger.log("BleSDK", "发送同步历史命令出错");
        }
    }

    public void unbindUser(String key) {
        try {
            protocol.sendHeightSet(key);
        } catch (Exception e) {
            Logger.log("BleSDK", "发送同步历史命令出错");
        }
    }

    /**
     * Must run once before the other calls. It fetches the connection singleton, passing this
     * manager, initialises it with the context, and then registers the four callbacks, which keep
     * ctx for broadcasting.
     */
    public void init(final Context ctx) {
        context = ctx;
        protocol = ScaleBleConnection.getInstance(BleSdkManager.this);
        protocol.init(ctx);
        protocol.setStatusListener(new ScaleBleConnection.StatusListener() {
            @Override
            public void onStatus(String status) {
                // Status strings are dash-separated: part 1 must be "status", part 2 names the
                // event, and part 3 carries the user id for user events. For example,
                // "x-status-UserInfoNew-7" gives q = 2, and each user status listener gets
                // onStatus(0, "7"). Connect and disconnect never read part 3, so three parts are
                // enough for them.
                String[] s = status.split("-");
                try {
                    if (s[1].equals("status")) {
                        // q stays -1 for any unlisted event, which matches no case below, so
                        // nothing is dispatched.
                        int q = -1;
                        switch (s[2]) {
                            case "connect":
                                q = 1;
                                break;
                            case "disconnect":
                                q = 0;
                                break;
                            case "UserInfoNew":
                                q = 2;
                                break;
                            case "UserInfoEdit":
                                q = 3;
                                break;
                            case "UserInfoDel":
                                q = 4;
                                break;
                            case "UserInfoFull":
                                q = 5;
                                break;
                        }
                        // User events map to status codes 0 new, 1 edit, 2 delete and 3 full. A
                        // user event with no fourth part throws on the first listener call, the
                        // exception is caught and printed below, and no listener receives it.
                        switch (q) {

                            case 0: // 断开
                                if (connectionListeners.size() > 0) {
                                    for (ConnectionListener connectionListener : connectionListeners) {
                                        connectionListener.onConnectionChanged(false);
                                    }
                                }
                                break;
                            case 1: // 连接
                                if (connectionListeners.size() > 0) {
                                    for (ConnectionListener connectionListener : connectionListeners) {
                                        connectionListener.onConnectionChanged(true);
                                    }
                                }
                                break;
                            case 2: // 添加
                                if (userStatusListeners.size() > 0) {
                                    for (UserStatusListener userStatusListener : userStatusListeners) {
                                        userStatusListener.onStatus(0, s[3]);
                                    }
                                }
                                break;
                            case 3: // 修改
                                if (userStatusListeners.size() > 0) {
                                    for (UserStatusListener userStatusListener : userStatusListeners) {
                                        userStatusListener.onStatus(1, s[3]);
                                    }
                                }
                                break;
                            case 4: // 删除
                                if (userStatusListeners.size() > 0) {
                                    for (UserStatusListener userStatusListener : userStatusListeners) {
                                        userStatusListener.onStatus(2, s[3]);
                                    }
                                }
                                break;
                            case 5: // 用户数据满
                                if (userStatusListeners.size() > 0) {
                                    for (UserStatusListener userStatusListener : userStatusListeners) {
                                        userStatusListener.onStatus(3, s[3]);
                                    }
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        protocol.setParsedDataListener(new ScaleBleConnection.ParsedDataListener() {
            @Override
            public void onParsedData(com.alibaba.fastjson.JSONObject state) {
                // Listeners get the JSON object first; the broadcast then carries it as a string,
                // limited to this app's package by setPackage.
                for (DataListener dataListener : dataListeners) {
                    dataListener.onData(state);
                }
                Intent i = new Intent("cn.drarebex.ble.sdk.ACTION_DATA");
                i.setPackage(ctx.getPackageName());
                i.putExtra("cn.drarebex.ble.sdk.EXTRA_DATA", state.toString());
                if (protocol != null) {
                    ctx.sendBroadcast(i);
                }
            }
        });

        protocol.setUserInfoListener(new ScaleBleConnection.UserInfoListener() {
            @Override
            public void onUserInfoList(ArrayList list, boolean suc, int i) {
                // An exception from one listener ends the loop, so later listeners miss this list,
                // but the broadcast below is still sent.
                try {
                    for (UsersDataListener usersDataListener : usersDataListeners) {
                        usersDataListener.onUserInfoList(list, suc, i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent it = new Intent("cn.drarebex.ble.sdk.ACTION_USERS_DATA");
                it.setPackage(ctx.getPackageName());
                // The raw list goes in as a parcelable list extra, so its elements must be
                // Parcelable when the intent is marshalled. suc becomes the status extra here, and
                // listeners receive it in the parameter named isDisconnect.
                it.putParcelableArrayListExtra("cn.drarebex.ble.sdk.EXTRA_DATA", list);
                it.putExtra("cn.drarebex.ble.sdk.EXTRA_STATUS", suc);
                if (protocol != null) {
                    ctx.sendBroadcast(it);
                }
            }
        });

        // Forwards measurement results and device info to each measure listener; as above, a
        // throwing listener stops the rest for that event.
        protocol.setResultListener(new ScaleBleConnection.ResultListener() {

            @Override
            public void onBodyMeasure(DeviceConfig deviceConfig) {
                try {
                    for (ScaleBleConnection.ResultListener measureListener : measureListeners) {
                        measureListener.onBodyMeasure(deviceConfig);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDeviceVersion(BleDeviceInfo deviceInfo) {
                try {
                    for (ScaleBleConnection.ResultListener measureListener : measureListeners) {
                        measureListener.onDeviceVersion(deviceInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public int getConnectionState() {
        // STATE_DISCONNECTED before init.
        return protocol == null ? BluetoothProfile.STATE_DISCONNECTED : protocol.getConnectionState();
    }


    /**
     * Has no null check, so it throws if called before init. The flag goes straight to the
     * connection's sendModeSet.
     */
    public void setAutoConnect(boolean autoConnect) {
        protocol.sendModeSet(autoConnect);
    }


    /**
     * The add methods append without checking for duplicates, so a listener added twice is called
     * twice per event, in registration order.
     */
    public void addUsersDataListener(UsersDataListener usersDataListener) {
        usersDataListeners.add(usersDataListener);
    }

    public void addMeasureListener(ScaleBleConnection.ResultListener resultListener) {
        measureListeners.add(resultListener);
    }

    public void addConnectionListener(ConnectionListener connectionListener) {
        connectionListeners.add(connectionListener);
    }

    public void addDataListener(DataListener dataListener) {
        dataListeners.add(dataListener);
    }

    public void addUserStatusListener(UserStatusListener userStatusListener) {
        userStatusListeners.add(userStatusListener);
    }

    /**
     * status is 0, 1, 2 or 3 for new, edited, deleted and full, as mapped in init.
     */
    public interface UserStatusListener {
        void onStatus(int status, String userId);
    }

    public interface ConnectionListener {
        void onConnectionChanged(boolean status);
    }

    public interface DataListener {
        void onData(com.alibaba.fastjson.JSONObject data);
    }

    public interface UsersDataListener {
        void onUserInfoList(ArrayList userList, boolean isDisconnect, int status);
    }
}
