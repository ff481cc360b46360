/*
 * Process-wide singleton facade over a BleCloudViseBluetooth connection. init(Context) creates
 * that connection and registers three callbacks on it. The callbacks pass each status, data or
 * user-list event to the listener lists kept here, and send data and user lists as Intents limited
 * to the app's own package. The command methods forward to the connection, so init must run first:
 * without a connection, the query and connect methods return false or 0, and the command senders
 * catch and log the resulting exception. stopSDK closes the connection and clears the singleton,
 * so the next getInstance builds a new object with empty listener lists.
 */
package drarebex.blelib.device.scale.cloudblelib;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.util.LOG;

import java.util.ArrayList;

import drarebex.blelib.model.SysUserInfo;

public class BleCloudProtocolUtils {
    private static BleCloudProtocolUtils mInstance = null;

    private static final String TAG = "BleCloudProtocolUtils";

    /**
     * Synchronized lazy creation, so one object is returned until stopSDK clears it.
     */
    public synchronized static BleCloudProtocolUtils getInstance() {
        if (mInstance == null) {
            mInstance = new BleCloudProtocolUtils();
        }
        return mInstance;
    }


    BleCloudViseBluetooth mBleCloudConnect;

    /**
     * Saved by init and reused by addOnBleDeviceListener to re-create the connection.
     */
    Context context;
    /**
     * Duplicates are allowed: a listener added twice is called twice, and each remove drops one
     * occurrence.
     */
    ArrayList<OnConnectState> mOnConnectStateList = new ArrayList<>();

    public void init(Context mContext) {
        this.context = mContext;
        mBleCloudConnect = BleCloudViseBluetooth.getInstance(this);
        mBleCloudConnect.init(mContext);
        mBleCloudConnect.setOnServiceDisplayStatus(new BleCloudViseBluetooth.OnServiceDisplayStatus() {
            @Override
            public void OnStatus(String status) {
                // Status messages have the form "<prefix>-status-<event>[-<detail>]"
                String[] str = status.split("-");
                // A status with too few dash-separated parts throws an index exception, which is
                // caught and printed. For example, "x-status-UserInfoNew" has no detail part.
                // Events that are not listed in the switch are ignored.
                try {
                    if (str[1].equals("status")) {
                        switch (str[2]) {
                            case "disconnect":
                                if (mOnConnectStateList.size()>0){
                                    for (OnConnectState on:mOnConnectStateList){
                                        on.OnState(false);
                                    }
                                }

                                break;
                            case "connect":
                                if (mOnConnectStateList.size()>0){
                                    for (OnConnectState on:mOnConnectStateList){
                                        on.OnState(true);
                                    }
                                }

                                break;

                            // The user-info events map to codes 0 new, 1 edit, 2 delete and 3
                            // full. For example, "ble-status-UserInfoDel-nouser" calls
                            // OnListener(2, "nouser"). A detail that itself contains a dash is cut
                            // at its first dash.
                            case "UserInfoNew":
                                if (mOnUserInfoStatusList.size()>0){
                                    for (OnUserInfoStatus onUserInfoStatus:mOnUserInfoStatusList){
                                        onUserInfoStatus.OnListener(0,str[3]);
                                    }
                                }

                                break;
                            case "UserInfoEdit":
                                if (mOnUserInfoStatusList.size()>0){
                                    for (OnUserInfoStatus onUserInfoStatus:mOnUserInfoStatusList){
                                        onUserInfoStatus.OnListener(1,str[3]);
                                    }}
                                break;
                            case "UserInfoDel":
                                if (mOnUserInfoStatusList.size()>0){
                                    for (OnUserInfoStatus onUserInfoStatus:mOnUserInfoStatusList){
                                        onUserInfoStatus.OnListener(2,str[3]);
                                    }}
                                break;

                            case "UserInfoFull":
                                if (mOnUserInfoStatusList.size()>0){
                                    for (OnUserInfoStatus onUserInfoStatus:mOnUserInfoStatusList){
                                        onUserInfoStatus.OnListener(3,str[3]);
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

        mBleCloudConnect.setOnServiceDisplayDATA(new BleCloudViseBluetooth.OnServiceDisplayDATA() {
            @Override
            public void OnDATA(JSONObject info) {
                // Listeners run first, outside any try. An exception from one of them skips the
                // remaining listeners and the broadcast.
                for (OnDisplayDATA str : mOnDisplayDATAList) {
                    str.OnDATA(info);
                }

                final Intent intent = new Intent("cn.drarebex.ble.sdk.ACTION_DATA");
                intent.putExtra("cn.drarebex.ble.sdk.EXTRA_DATA", info.toString());
                intent.setPackage(mContext.getPackageName());
                // This reads the outer field, so once stopSDK has cleared the connection, late
                // callbacks no longer broadcast.
                if (mBleCloudConnect!=null){
                    mContext.sendBroadcast(intent);
                }

            }
        });
        mBleCloudConnect.setOnAllUserInfoDATA(new BleCloudViseBluetooth.OnAllUserInfoDATA() {
            @Override
            public void OnUsers(ArrayList<SysUserInfo> info, boolean ison, int count) {
                // Unlike the data callback, listener exceptions here are caught, so the broadcast
                // still goes out.
                try {

                    for (OnAllUsers onUsers : mOnAllUsersList) {
                        onUsers.OnShow(info, ison, count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final Intent intent = new Intent("cn.drarebex.ble.sdk.ACTION_USERS_DATA");
                // The list uses the same extra key as the data broadcast, and the ison flag goes
                // under its own key. The count is not broadcast.
                intent.putParcelableArrayListExtra("cn.drarebex.ble.sdk.EXTRA_DATA", info);
                intent.putExtra("cn.drarebex.ble.sdk.EXTRA_STATUS", ison);
                intent.setPackage(mContext.getPackageName());

                if (mBleCloudConnect!=null){
                    mContext.sendBroadcast(intent);
                }

            }
        });
    }

    /**
     * Registered listeners stay in this discarded object. A caller holding the old reference keeps
     * using it, without a connection.
     */
    public void stopSDK() {
        if (mBleCloudConnect != null) {
            mBleCloudConnect.close();
        }
        mBleCloudConnect = null;
        mInstance = null;
    }

    /**
     * Returns 0 without a connection; otherwise it returns whatever state code the connection
     * reports.
     */
    public int isConnect() {
        if (mBleCloudConnect == null) {
            return 0;
        } else {
            return mBleCloudConnect.ismConnect();
        }
    }

    public boolean isInit(){
        return mBleCloudConnect==null?false:true;
    }

    public boolean ConnectDeviceId(String deviceId) {
        if (mBleCloudConnect == null) {
            return false;
        } else {
            return mBleCloudConnect.connectDeviceId(deviceId);
        }
    }
    
    
    /**
     * Recorded by the two-argument Connect and not read in this class.
     */
    public String ModeId;
    
    /**
     * ModeId is stored even when the method then returns false. When the Bluetooth adapter is off,
     * it returns false before the connection is checked.
     */
    public boolean Connect(String address, String modeId) {
        ModeId = modeId;
		
		if (!BluetoothAdapter.getDefaultAdapter().isEnabled()){
			return false;
		}else{
              LOG.d(TAG, "Connect: ble 开始连接 ");	
		if(mBleCloudConnect == null) 
		   return false;
		else
		    return mBleCloudConnect.connect(address);
     }
    }
    
    /**
     * Unlike the overload above, this one does not check whether the Bluetooth adapter is enabled.
     */
    public boolean Connect(String address) {

        if (mBleCloudConnect == null) {
            return false;
        } else {
            return mBleCloudConnect.connect(address);
        }
    }

    /**
     * A true result means a disconnect was requested, not that it has finished.
     */
    public boolean Disconnect() {
        if (mBleCloudConnect == null) {
            return false;
        } else {
            mBleCloudConnect.disconnect();
            return true;
        }
    }
    
    /**
     * Unlike stopSDK, this keeps the connection object, so isInit still returns true afterwards.
     */
    public boolean Close() {
        if (mBleCloudConnect == null) {
            return false;
        } else {
			if(mBleCloudConnect != null)
            mBleCloudConnect.close();
			
            return true;
        }
    }
    
    
   /**
    * There is no null check. Without a connection, the NullPointerException is caught and only the
    * error message is logged, and the parameter log line is skipped.
    */
   public  void AddUserInfo(String PIN, int sex, int height, int age, int activity_level, int unit,
                            int weight){
       try {
           mBleCloudConnect.AddUserInfo(PIN,sex,height,age,activity_level,unit,weight);


           LOG.e("info","pin:"+PIN+"   sex:"+sex+"  height:"+height+"    age:"+age+"  acvitivty:"+activity_level+" unit"+unit+"    weightKG:"+weight);


       } catch (Exception e) {
           LOG.e("BleSDK","发送脂肪测试命令出错");

       }

    }
   public  void DelUserInfo(String PIN){
       try {
           mBleCloudConnect.DelUserInfo(PIN);
       } catch (Exception e) {
           LOG.e("BleSDK","发送删除用户命令出错");

       }
    }
   /**
    * The three sync senders differ only in which connection method receives the PIN.
    */
   public  void SendDataCommun(String PIN){
       try {
           mBleCloudConnect.DataCommunBuffer(PIN);
       } catch (Exception e) {
           LOG.e("BleSDK","发送同步历史命令出错");

       }



    }

   public  void SendDataCommun2(String PIN){
       try {
           mBleCloudConnect.DataCommunBuffer2(PIN);
       } catch (Exception e) {
           LOG.e("BleSDK","发送同步历史命令出错");

       }



    }
    public  void SendDataCommunAll(String PIN){
        try {
            mBleCloudConnect.DataCommunAllBuffer(PIN);
        } catch (Exception e) {
            LOG.e("BleSDK","发送同步历史命令出错");

        }



    }

   public  void QueryAllUserInfo(){
       try {
           mBleCloudConnect.QueryUserInfoBuffer();
       } catch (Exception e) {
           LOG.e("BleSDK","发送同步历史命令出错");

       }



    }
   public  void ResetBuffer(){
       try {
           mBleCloudConnect.ResetBuffer();
       } catch (Exception e) {
           LOG.e("BleSDK","发送重置命令出错");

       }



    }



    /**
     * Re-creates the connection with the saved context if it is missing. Only init registers the
     * status, data and user callbacks.
     */
    public void addOnBleDeviceListener(BleDeviceListener mBleDeviceListener) {
        if (mBleCloudConnect==null){
            mBleCloudConnect = BleCloudViseBluetooth.getInstance(this);
            mBleCloudConnect.init(context);
        }
        mBleCloudConnect.addDeviceListener(mBleDeviceListener);
    }

    /**
     * There is no null check, so this throws if the connection has never been created or stopSDK
     * has cleared it.
     */
    public void removeOnBleDeviceListener(BleDeviceListener mBleDeviceListener) {
        mBleCloudConnect.removeDeviceListener(mBleDeviceListener);
    }

    /**
     * Receives true for a "connect" status and false for a "disconnect" status.
     */
    public interface OnConnectState {
        void OnState(boolean Connect);
    }

    public void setOnConnectState(OnConnectState onConnectState) {
        mOnConnectStateList.add(onConnectState);
    }
    public void RemoveOnConnectState(OnConnectState onConnectState) {
        mOnConnectStateList.remove(onConnectState);
    }

    public void RemoveAllOnConnectState() {
        mOnConnectStateList.clear();
    }



    public interface  OnDisplayDATA{
        void OnDATA(JSONObject Data);
    }
    ArrayList<OnDisplayDATA> mOnDisplayDATAList = new ArrayList<>();
    public void setOnDisplayDATA(OnDisplayDATA onDisplayDATA) {
        mOnDisplayDATAList.add(onDisplayDATA);
    }
    public void RemoveOnDisplayDATA(OnDisplayDATA onDisplayDATA) {
        mOnDisplayDATAList.remove(onDisplayDATA);
    }

    public void RemoveAllOnDisplayDATA() {
        mOnDisplayDATAList.clear();
    }




    /**
     * status is the 0 to 3 code of the user-info event. The second argument is the fourth
     * dash-separated part of the status message.
     */
    public interface OnUserInfoStatus {
        void OnListener(int status, String ErrorMessage);
    }
    ArrayList<OnUserInfoStatus> mOnUserInfoStatusList = new ArrayList<>();
    public void setOnUserInfoStatus(OnUserInfoStatus onDisplayDATA) {
        mOnUserInfoStatusList.add(onDisplayDATA);
    }
    public void RemoveOnUserInfoStatus(OnUserInfoStatus onDisplayDATA) {
        mOnUserInfoStatusList.remove(onDisplayDATA);
    }

    public void RemoveAllOnUserInfoStatus() {
        mOnUserInfoStatusList.clear();
    }








    /**
     * Arguments are passed unchanged from the connection's user-list callback.
     */
    public interface OnAllUsers {
        void OnShow(ArrayList<SysUserInfo> sysUserInfoArrayList, boolean isCompete, int allCount);
    }
    ArrayList<OnAllUsers> mOnAllUsersList = new ArrayList<>();
    public void setOnAllUsers(OnAllUsers data) {
        mOnAllUsersList.add(data);
    }
    public void RemoveOnAllUsers(OnAllUsers data) {
        mOnAllUsersList.remove(data);
    }

    /**
     * This overload takes no argument and clears every OnAllUsers listener.
     */
    public void RemoveOnAllUsers() {
        mOnAllUsersList.clear();
    }

}
