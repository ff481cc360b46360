/*
 * Turns connection-status strings, either "status" or "status-xsId", into SDK state updates and
 * callbacks. lastStatus remembers the previous status so that repeats are ignored, except repeated
 * disconnects, which re-send the state. When the context is not in auto mode, a disconnect is
 * reported to the SDK as doDisconnect. On connect, the device version chooses between a
 * random-code exchange and an optional date sync.
 */
package com.ss.bluetooth.sscore.parse.common;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.sscore.command.Command;
import com.ss.bluetooth.sscore.command.CommandUtils;
import com.ss.bluetooth.sscore.parse.IParse;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.ss.bluetooth.ssenum.ParseType;
import com.ss.bluetooth.ssenum.ProductType;
import com.xshq.sdk.model.DeviceInfo;

public class StatusParse implements IParse {
    private static final String TAG = "StatusParse";
    /**
     * Null until the first handled status; several branches below test it.
     */
    DeviceStatus lastStatus;


    @Override
    public synchronized void doParse(String data, ICallback callback) {
        // Example: "connected-X" splits into the status "connected" and the xsId "X"; a bare
        // "disconnect" gives one element.
        String[] split = data.split("-");
        DeviceStatus deviceStatus = DeviceStatus.sort(split[0]);
        BluetoothContext bluetoothContext = SdkPresenter.getInstance().getContext();
        // After this block lastStatus equals disconnect. The check below therefore matches, sends
        // doDisconnect again and returns.
        if (deviceStatus == DeviceStatus.disconnect && !bluetoothContext.isAuto()) {//非自动
            if (callback != null) {
                callback.onCall(DeviceStatus.disconnect);
            }
            EventCenter.log("不自动断开 doDisconnect");
            lastStatus = deviceStatus;
            //蓝牙状态
            updateBluetoothState(null, DeviceStatus.doDisconnect);
        }
        // Repeated statuses stop here; only disconnect re-sends a state update.
        if (lastStatus == deviceStatus) {
            if (deviceStatus == DeviceStatus.disconnect) {
                if (bluetoothContext.isAuto()) {
                    updateBluetoothState(null, DeviceStatus.disconnect);
                } else {
                    updateBluetoothState(null, DeviceStatus.doDisconnect);
                }
            }
            return;
        }
        switch (deviceStatus) {
            case connected:
                // A new DeviceInfo is pushed only when an xsId follows the dash.
                if (split.length == 2) {
                    DeviceInfo deviceInfo = SdkPresenter.getInstance().parseXsId(split[1]);
                    updateBluetoothState(deviceInfo, deviceStatus);
                }
                lastStatus = deviceStatus;
    
                // The version string is parsed as hex. "1E" gives 30 and starts the random-code
                // check, where this method does not call the callback. "11" gives 17 and takes the
                // date-sync path with the connected callback.
                if (Integer.parseInt(bluetoothContext.getDevice().getVersion(),16) >= 30) {
                    randomCheck(bluetoothContext);
                } else {
                    eightScaleAutoSyncDate(bluetoothContext.getDevice());
                    if (callback != null) {
                        callback.onCall(DeviceStatus.connected);
                    }
                }
           
                break;
            case disconnect:
                // The disconnect callback and the lastStatus update happen only if some status was
                // seen earlier and a callback exists.
                if (lastStatus != null && callback != null) {
                    lastStatus = deviceStatus;
                    callback.onCall(DeviceStatus.disconnect);
                }
                if (bluetoothContext.isAuto()) {
                    updateBluetoothState(null, DeviceStatus.disconnect);
                } else {
                    updateBluetoothState(null, DeviceStatus.doDisconnect);
                }
                break;
            case doDisconnect:
                // The disconnect callback fires only when leaving a connected state, but
                // lastStatus always ends as disconnect.
                if (lastStatus == DeviceStatus.connected) {
                    lastStatus = DeviceStatus.disconnect;
                    if (callback != null)
                        callback.onCall(DeviceStatus.disconnect);
                }
                EventCenter.log("doDisconnect");
                lastStatus = DeviceStatus.disconnect;
                updateBluetoothState(null, DeviceStatus.doDisconnect);
                break;
        }
    }

    @Override
    public ParseType getType() {
        return ParseType.status;
    }
    
    /**
     * Sends a date-sync command to body-fat scales with a hex version of 15 or at least 17. For
     * example "0F" (15) and "11" (17) qualify, but "10" (16) does not. Only four product types are
     * included.
     */
    private void eightScaleAutoSyncDate(DeviceInfo deviceInfo) {
        //版本大于等于17或者15版本的体脂秤, 发同步时间
        ProductType type = ProductType.sort(deviceInfo.getProductType());
        if ((Integer.parseInt(deviceInfo.getVersion(), 16) >= 17 || Integer.parseInt(deviceInfo.getVersion(),16) == 15) && (type == ProductType.DOUBLEFAT || type == ProductType.BODYFATPRO || type == ProductType.BODYFAT || type == ProductType.SPBODYFAT)) {
            Command syncDateCommand = CommandUtils.createSyncDateCommand();
            SdkPresenter.getInstance().sendCommand(syncDateCommand);
             
        }
    }

    /**
     * The same random string is stored on the context and sent in the random-code command.
     */
    private void randomCheck(BluetoothContext bluetoothContext) {
        String random = SdkPresenter.getInstance().protocol.getRandomString();
        bluetoothContext.getContext().setRandom(random);
        Command command = CommandUtils.randomCode(random);
        SdkPresenter.getInstance().sendCommand(command);
    }


    private void updateBluetoothState(DeviceInfo deviceInfo, DeviceStatus deviceStatus) {
        SdkPresenter.getInstance().updateState(deviceInfo, deviceStatus);
    }
}
