/*
 * Drives one BLE GATT connection at a time for a device described by a DeviceInfo, and reports its
 * progress and data as events through EventCenter. createBLEConnection opens the GATT client with
 * a single shared callback. Once the device is connected and the SDK's current BleOption accepts
 * it, services are discovered and the notify characteristics of the fff0 service are enabled one
 * after another through descriptor writes, after which the connection is reported as connected.
 * Shortly after that, a BlePacketSender is built over the fff2 write characteristic and, for some
 * product types, a random-code or date-sync command is sent. Outgoing bytes pass through
 * writeBLECharacteristicValue, which needs openBluetoothAdapter to have run first, while
 * readHardware reads a characteristic with timed retries.
 */
package com.ss.bluetooth.blecore.scans;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ss.bluetooth.blecore.BlePacketSender;
import com.ss.bluetooth.blecore.DCBluetoothDevice;
import com.ss.bluetooth.blecore.NotifyConnectStatus;
import com.ss.bluetooth.callback.Task;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.blestate.BleConnectionContext;
import com.ss.bluetooth.sscore.blestate.BleOption;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.sscore.command.Command;
import com.ss.bluetooth.sscore.command.CommandUtils;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.ss.bluetooth.ssenum.ProductType;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.utils.HexUtil;
import com.xshq.sdk.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;

public class BluetoothBaseAdapter {

    private static final String TAG = "BluetoothBaseAdapter";

    /**
     * GATT client opened by createBLEConnection. readWareInfo reads through it and
     * closeBLEConnection closes it, while the callback's short writes use its own mGatt, set at
     * service discovery.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Set only by openBluetoothAdapter. Until then createBLEConnection only logs, and
     * writeBLECharacteristicValue returns false.
     */
    boolean isInit = false;
    boolean isSearchBTDevice = false;
    final String _JS_FUNCTION = "{" +
            "code:%d," +
            "message:'%s'" +
            "}";

    //定义当前蓝牙连接设备 和 当前连接信息 管理类

    DeviceInfo connectingDevice;
    /**
     * connectingDevice is recorded when a connection is requested and copied here once services
     * are discovered. completeConnection reads the xsId, version and product type of this
     * connected device.
     */
    DeviceInfo connectedDevice;

    String STATUS_ACTION = "io.dcloud.bluetooth.sendsearch";

    /**
     * One callback instance serves every connection, so its fields persist from one connection to
     * the next. notifyList is cleared on each discovery and readCount is reset on each state
     * change, while mWriteCharacteristic keeps its value until a later discovery finds another.
     */
    private BTBluetoothGattCallback gattCallback = new BTBluetoothGattCallback();


    /**
     * Receives the Android GATT callbacks for this adapter's connection. It also holds the
     * characteristics, notification queue and read timeout used to finish setup and send data.
     */
    private class BTBluetoothGattCallback extends BluetoothGattCallback {

        NotifyConnectStatus connectStatus = null;

        /**
         * Set from the gatt passed to onServicesDiscovered. sendCommand writes short payloads
         * through it.
         */
        private BluetoothGatt mGatt;
        /**
         * Service looked up in serviceFound; only its characteristics are considered for
         * notifications and writes.
         */
        public final java.util.UUID SERVICE_UUID = java.util.UUID
                .fromString("0000fff0-0000-1000-8000-00805f9b34fb");
        public final java.util.UUID CHARACTERISTIC_WRITE_UUID = java.util.UUID
                .fromString("0000fff2-0000-1000-8000-00805f9b34fb");

        public final java.util.UUID CHARACTERISTIC_NOTIFY_UUID = java.util.UUID

                .fromString("0000fff1-0000-1000-8000-00805f9b34fb");

        public final UUID TAP_SERVICE_UUID = java.util.UUID
                .fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
        public final java.util.UUID TAP_CHARACTERISTIC_NOTIFY_WRITE_UUID = java.util.UUID
                .fromString("0783b03e-8535-b5a0-7140-a304d2495cb8");
        /**
         * Service and characteristic read by readWareInfo. onCharacteristicRead recognises the
         * result by the 00002A28 prefix of the characteristic UUID.
         */
        public final java.util.UUID SERVICE_UPDATE_UUID = java.util.UUID
                .fromString("0000180A-0000-1000-8000-00805f9b34fb");
        public final java.util.UUID CHARACTERISTIC_UPDATE_UUID = java.util.UUID
                .fromString("00002A28-0000-1000-8000-00805f9b34fb");

        private BluetoothGattCharacteristic mNOTIFYCharacteristic;
        /**
         * Used as a queue during setup. The head is the characteristic whose notification is being
         * enabled, and it is removed only when a later entry follows it.
         */
        List<BluetoothGattCharacteristic> notifyList = new ArrayList<BluetoothGattCharacteristic>();
        /**
         * Chosen in serviceFound from a characteristic whose UUID starts with 0000fff2. Short
         * commands are written directly to it, and completeConnection wraps it in the
         * BlePacketSender for longer ones.
         */
        private BluetoothGattCharacteristic mWriteCharacteristic;

        // 固件服务
        private BluetoothGattService hardwareService;

        /**
         * Bound to the main looper, so hardware-read timeouts run on the main thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private Runnable timeoutRunnable;
        /**
         * Counts hardware-read timeouts. It is reset on every connection state change but not
         * after a successful read, so all reads in one connection share the same retry budget.
         */
        private int readCount = 0;

        /**
         * Time to wait for each hardware read before the timeout runnable retries or gives up.
         */
        private static final long TIMEOUT_MS = 500;

        /**
         * Any new state other than connected, including intermediate ones, is treated as a loss:
         * the disconnect hook runs, the gatt is closed and a disconnect status event goes out. The
         * status code is only logged.
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BluetoothContext bluetoothContext = SdkPresenter.getInstance().getContext();
            Log.i("status", "onConnectionStateChange status:" + status + "  newState:" + newState);
            readCount = 0;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i("status", "onConnectionStateChange status == 0 && newState == 2");
                //链接上后 进行服务搜索
                BleOption bleOption = new BleOption(gatt.getDevice().getAddress(), BleOption.Option.doConnect);
                EventCenter.log("GATT:" + gatt.toString() + "已连接上，当前连接有效");
                // The connection is kept only if the SDK context still holds a doConnect option
                // equal to one built from this device's address. Otherwise the gatt is closed at
                // once.
                if (!Objects.equals(bluetoothContext.getBleOption(), bleOption)) {
                    EventCenter.log("GATT:" + gatt.toString() + "执行回避断开");
                    gatt.close();
                    gatt.disconnect();
                } else {
                    // Discovery starts the setup chain that ends in completeConnection. The
                    // connect success event below is sent now, before any notification is enabled;
                    // the deviceStatus connected event only comes at the end of that chain.
                    gatt.discoverServices();

                    // Only a BleConnectionContext carries the timer that is cancelled here.
                    if (bluetoothContext instanceof BleConnectionContext) {
                        ((BleConnectionContext) bluetoothContext).cancelTimer();
                    }
                    EventCenter.sendEvent(CBType.connect.name(), SSdkCode.SUCCESS.name());
                }
            } else {
                // Runs the context's pre-disconnect hook before the gatt is closed and the
                // disconnect status is reported.
                bluetoothContext.getContext().doBeforeDisconnect();
                EventCenter.log("GATT:" + gatt.toString() + " 执行销毁");
                gatt.close();

                execJsCallback(CBType.deviceStatus.name(), DeviceStatus.disconnect.name());


            }
        }

        /**
         * The discovery status isn't checked. The device requested in createBLEConnection becomes
         * the connected device, and the notify queue and write characteristic are refilled from
         * the fff0 service. Enabling starts with the first queued characteristic. When nothing is
         * queued the chain never starts, so completeConnection doesn't run and no connected status
         * or packet sender follows.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            mGatt = gatt;
            connectedDevice = connectingDevice;
            // Clearing drops entries left over from the previous connection, since the queue keeps
            // its final element after setup.
            notifyList.clear();
            serviceFound(gatt);
            Log.i("status", "onServicesDiscovered");
            if (!notifyList.isEmpty())
                setCharacteristicNotification(gatt, notifyList.get(0));

        }

        /**
         * If the fff0 service is absent, nothing is queued and mWriteCharacteristic keeps whatever
         * value it had before.
         */
        private void serviceFound(BluetoothGatt gatt) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            if (service == null) {
                Log.i(TAG, "serviceFound: null");
                return;
            }
            Log.i(TAG, "serviceFound: " + service);
            List<BluetoothGattCharacteristic> character = service.getCharacteristics();
            for (BluetoothGattCharacteristic bc : character) {
                // Characteristics whose UUID begins with 0000fff3, 0000fff1 or 0000ffb2 are queued
                // only when they can notify or indicate. Matching uses the lowercase string form
                // that UUID.toString produces.
                if ((bc.getUuid().toString().startsWith("0000fff3") || bc.getUuid().toString().startsWith("0000fff1")
                        || bc.getUuid().toString().startsWith("0000ffb2"))) {


                    // 等于 RIGENT 或者 NOTIFY

                    if ((bc.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                        EventCenter.log("mNOTIFYCharacteristic " + bc.getUuid().toString());
                        notifyList.add(bc);
                    }
                }

                // If several characteristics match this prefix, the last writable one in the
                // service's order is kept.
                if (bc.getUuid().toString().startsWith("0000fff2")) {

                    // When both write properties are set, the second check runs last and the
                    // write type ends as WRITE_TYPE_DEFAULT.
                    if ((bc.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                        mWriteCharacteristic = bc;
                        bc.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    }
                    if ((bc.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                        mWriteCharacteristic = bc;
                        bc.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    }
                }


            }

        }

        /**
         * 使能GATT的Characteristic的变化通知
         */
        private void setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Enables local delivery, then writes the 2902 client configuration descriptor. The
            // completion of that write arrives in onDescriptorWrite, which moves on to the next
            // queued characteristic.
            try {
                gatt.setCharacteristicNotification(characteristic, true);

                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                // Without the descriptor no onDescriptorWrite arrives for this characteristic, so
                // the chain moves on here.
                if (descriptor == null) {
                    enableNextNotification(gatt);
                    return;
                }

                // serviceFound queues only characteristics that have one of these two properties,
                // so one branch always applies. Notification is preferred when both are present.
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                }

                gatt.writeDescriptor(descriptor);
            } catch (Exception e) {
            }
        }

        /**
         * Reports each notification as a deviceData event. Its value is a JS-style object literal
         * holding the uppercase device address, service UUID and characteristic UUID, plus the
         * value as a hex string.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            execJsCallback(
                    CBType.deviceData.name(),
                    String.format(
                            "{deviceId:'%s',serviceId:'%s',characteristicId:'%s',value:'%s'}",
                            gatt.getDevice().getAddress().toUpperCase(),
                            characteristic.getService().getUuid().toString().toUpperCase(),
                            characteristic.getUuid().toString().toUpperCase(),
                            HexUtil.bytesToHexString(characteristic.getValue())
                    )
            );
        }


        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
            super.onCharacteristicChanged(gatt, characteristic, value);
        }

        /**
         * Every write completion on this connection reaches the packet sender, including
         * completions of short commands written directly by sendCommand.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            Log.i(TAG, "指令:" + HexUtil.bytesToHexString(characteristic.getValue()));
            if (blePacketSender != null) {
                blePacketSender.onCharacteristicWrite(status);
            }
        }

        /**
         * Reads the 2A28 characteristic of the 180A service through mBluetoothGatt and arms a 500
         * ms timeout. Each timeout increments readCount and calls readHardware, which re-enters
         * this method. The third timeout since the last state change gives up and emits an empty
         * deviceHardware value, so at most three reads are made. A missing client or service gives
         * the same empty value immediately.
         */
        public void readWareInfo() {

            if (mBluetoothGatt != null) {
                // 获取设备信息服务
                hardwareService = mBluetoothGatt.getService(SERVICE_UPDATE_UUID);

                if (hardwareService != null) {
                    EventCenter.log("正在读取通道....");
                    BluetoothGattCharacteristic bluetoothGattCharacteristic = hardwareService.getCharacteristic(CHARACTERISTIC_UPDATE_UUID);
                    // Drops any timeout still pending from an earlier read, so only one runnable
                    // is armed at a time.
                    cancelTimeout();
                    mBluetoothGatt.readCharacteristic(bluetoothGattCharacteristic);
                    timeoutRunnable = new Runnable() {
                        @Override
                        public void run() {
                            readCount++;
                            if (readCount < 3) {
                                readHardware();
                            } else {
                                EventCenter.log("读取超时");
                                execJsCallback(
                                        CBType.deviceHardware.name(),
                                        ""
                                );
                                // Clears the reference to this runnable, which is already running,
                                // so a later read starts without a stale timeout.
                                cancelTimeout();
                            }
                        }
                    };

                    handler.postDelayed(timeoutRunnable, TIMEOUT_MS);

                    return;
                }
            }

            EventCenter.log("当前设备不支持 读取固件 固件字符串为空");
            execJsCallback(
                    CBType.deviceHardware.name(),
                    ""
            );

        }

        /**
         * Only reads of a characteristic whose UUID starts with 00002A28 are handled, and the read
         * status isn't checked. The value is turned into hex and then into ASCII text, stored in
         * SdkPresenter and sent as the deviceHardware event. The pending timeout is then
         * cancelled; reads of other characteristics leave it running.
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            String deviceInfo = "";
            EventCenter.log("onCharacteristicRead 读取");
            if (characteristic.getUuid().toString().toUpperCase().startsWith("00002A28")) {
                String re = HexUtil.bytesToHexString(characteristic.getValue());

                deviceInfo = HexUtil.hexToAscii(re);

                SdkPresenter.getInstance().setHardwareInfo(deviceInfo);

                execJsCallback(
                        CBType.deviceHardware.name(),
                        deviceInfo
                );
                cancelTimeout();

            }
        }


        private void cancelTimeout() {
            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                timeoutRunnable = null;
            }
        }

        /**
         * A failed descriptor write is logged but still advances the queue, so one characteristic
         * that refuses notification doesn't stall setup.
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            EventCenter.log("onDescriptorWrite: " + descriptor.getUuid().toString() + ", status=" + status);

            if (status != BluetoothGatt.GATT_SUCCESS) {
                EventCenter.log("onDescriptorWrite: 描述符写入失败，status=" + status + "，但继续处理下一个特征值");
            }

            enableNextNotification(gatt);

        }

        /**
         * While more than one entry remains, pops the finished head and enables the next; with one
         * or none left, setup is done. For example, a queue of fff1 and fff3 first enables fff1.
         * After that descriptor write it removes fff1 and enables fff3, and after the next write
         * it calls completeConnection with fff3 still in the list.
         */
        private void enableNextNotification(BluetoothGatt gatt) {
            if (notifyList.size() > 1) {

                notifyList.remove(0);

                // 处理下一个
                setCharacteristicNotification(gatt, notifyList.get(0));

            } else {

                EventCenter.log("onDescriptorWrite: 所有通知特征值配置完成，开始完成连接");
                completeConnection(gatt);
            }
        }

        /**
         * 完成连接流程 - 在所有特征值通知配置完成后调用
         */
        private void completeConnection(BluetoothGatt gatt) {
            // With a connected device, a deviceStatus event of "connected-" plus the xsId goes out
            // (for example connected-A1 for xsId A1), and the post-connection command check is
            // scheduled 2 s later on the main thread. In every case the packet sender is built 200
            // ms later from the write characteristic. Long commands therefore have no sender for
            // this connection before then, and the 2 s check runs after the sender exists.
            EventCenter.log("completeConnection: 开始完成连接流程");

            try {
                if (connectedDevice != null) {
                    EventCenter.log("completeConnection: 设备信息 - xsId=" + connectedDevice.getXsId() + ", version=" + connectedDevice.getVersion() + ", productType=" + connectedDevice.getProductType());

                    execJsCallback(CBType.deviceStatus.name(), DeviceStatus.connected.name() + "-" + connectedDevice.getXsId());
                    EventCenter.log("completeConnection: 连接状态回调已发送 - " + DeviceStatus.connected.name() + "-" + connectedDevice.getXsId());

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        try {
                            EventCenter.log("completeConnection: 检查是否需要手动触发指令启动");
                            checkAndTriggerPostConnectionCommands();
                        } catch (Exception e) {
                            EventCenter.log("completeConnection: 检查指令启动失败 - " + e.getMessage());
                        }
                    }, 2000);  // 延迟2秒
                } else {
                    EventCenter.log("completeConnection: connectedDevice 为 null");
                }

                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (mWriteCharacteristic != null) {
                        blePacketSender = new BlePacketSender(gatt, mWriteCharacteristic);
                        EventCenter.log("completeConnection: BlePacketSender 初始化成功");
                    } else {
                        EventCenter.log("completeConnection: mWriteCharacteristic 为 null");
                    }
                }, 200);

            } catch (Exception e) {
                EventCenter.log("completeConnection: 异常 - " + e.getMessage());
            }
        }

        /**
         * 检查并触发需要手动启动的指令
         * 只在指令未启动时才触发，避免重复发送
         */
        private void checkAndTriggerPostConnectionCommands() {
            // Needs the SDK context and its device. It starts the post-connection commands only
            // when checkForActiveCommands reports none.
            try {
                BluetoothContext bluetoothContext = SdkPresenter.getInstance().getContext();
                if (bluetoothContext == null || bluetoothContext.getDevice() == null) {
                    EventCenter.log("checkAndTriggerPostConnectionCommands: 蓝牙上下文或设备信息为空");
                    return;
                }

                boolean hasActiveCommand = checkForActiveCommands();

                if (!hasActiveCommand) {
                    EventCenter.log("checkAndTriggerPostConnectionCommands: 未检测到活跃指令，执行手动触发");
                    executePostConnectionCommands(bluetoothContext);
                } else {
                    EventCenter.log("checkAndTriggerPostConnectionCommands: 检测到已有指令在执行，跳过手动触发");
                }
            } catch (Exception e) {
                EventCenter.log("checkAndTriggerPostConnectionCommands: 执行异常 - " + e.getMessage());
            }
        }

        /**
         * 检查是否有活跃的指令执行
         */
        private boolean checkForActiveCommands() {
            // A non-empty random in the connection context counts as an active command and returns
            // true. A missing context, a null or empty random, or any exception returns false.
            try {
                long currentTime = System.currentTimeMillis();
                BluetoothContext bluetoothContext = SdkPresenter.getInstance().getContext();
                if (bluetoothContext != null && bluetoothContext.getContext() != null) {
                    String currentRandom = bluetoothContext.getContext().getRandom();
                    
                    if (currentRandom != null && !currentRandom.isEmpty()) {
                        EventCenter.log("checkForActiveCommands: 检测到随机数已设置，randomCheck已执行");
                        return true;  
                    }
                }

                EventCenter.log("checkForActiveCommands: 未检测到活跃的指令执行");
                return false;
            } catch (Exception e) {
                EventCenter.log("checkForActiveCommands: 检查异常 - " + e.getMessage());
                return false;
            }
        }

        /**
         * 执行连接后的指令启动
         * 根据设备版本决定启动哪个指令
         */
        private void executePostConnectionCommands(BluetoothContext bluetoothContext) {
            // Only the four product types listed below get commands; any other type returns early.
            // The version string is parsed as hexadecimal: "1E" gives 30 and takes the random-code
            // path, "1D" gives 29 and syncs the date, and "30" gives 48, which also takes the
            // random-code path. A version that isn't hex, or is null, throws NumberFormatException
            // and falls back to date sync.
            EventCenter.log("executePostConnectionCommands: 开始执行指令启动逻辑");

            EventCenter.log("executePostConnectionCommands: 检查设备版本 - " + bluetoothContext.getDevice().getVersion());

            // 判断设备类型是否在目标范围内
            int productType = bluetoothContext.getDevice().getProductType();
            boolean isTargetDevice = (productType == ProductType.SPBODYFAT.getValue() ||
                    productType == ProductType.BODYFAT.getValue() ||
                    productType == ProductType.BODYFATPRO.getValue() ||
                    productType == ProductType.DOUBLEFAT.getValue());

            if (!isTargetDevice) {
                EventCenter.log("executePostConnectionCommands: 设备类型不在目标范围内，跳过执行 - productType=" + productType);
                return;
            }

            try {
                int major = Integer.parseInt(bluetoothContext.getDevice().getVersion(), 16);

                if (major >= 30) {
                    EventCenter.log("executePostConnectionCommands: 版本 >= 30，启动RED认证流程");

                    // The random is stored in the context before sending, so a later
                    // checkForActiveCommands sees it and skips a second trigger.
                    String random = SdkPresenter.getInstance().protocol.getRandomString();
                    bluetoothContext.getContext().setRandom(random);
                    EventCenter.log("executePostConnectionCommands: 生成随机数 - " + random);

                    Command command = CommandUtils.randomCode(random);

                    // These parsed bytes are only checked for a null or empty result and logged.
                    // sendCommand below receives the Command object, not these bytes.
                    byte[] cmdData = command.parse(SdkPresenter.getInstance().protocol, bluetoothContext.getDevice().getXsId());
                    if (cmdData != null && cmdData.length > 0) {
                        EventCenter.log("executePostConnectionCommands: 指令解析正常，长度=" + cmdData.length);
                    } else {
                        EventCenter.log("executePostConnectionCommands: ⚠️ 指令解析失败！这可能是真正的问题根源！");
                        EventCenter.log("executePostConnectionCommands: cmdData=" + (cmdData == null ? "null" : "empty") + ", xsId=" + bluetoothContext.getDevice().getXsId());
                    }

                    SdkPresenter.getInstance().sendCommand(command);
                    EventCenter.log("executePostConnectionCommands: 已发送D_BF_RANDOM_CODE指令");
                } else {
                    EventCenter.log("executePostConnectionCommands: 版本 < 30，启动时间同步流程");

                    Command command = CommandUtils.createSyncDateCommand();
                    SdkPresenter.getInstance().sendCommand(command);
                    EventCenter.log("executePostConnectionCommands: 已发送时间同步指令");
                }

            } catch (NumberFormatException e) {
                // 版本解析失败，默认启动时间同步流程
                EventCenter.log("executePostConnectionCommands: 版本解析失败，尝试默认流程 - " + e.getMessage());

                // Sends the same date-sync command as the version-below-30 path, with its own
                // catch so a failure here is only logged.
                try {
                    Command command = CommandUtils.createSyncDateCommand();
                    SdkPresenter.getInstance().sendCommand(command);
                    EventCenter.log("executePostConnectionCommands: 已发送默认时间同步指令");
                } catch (Exception ex) {
                    EventCenter.log("executePostConnectionCommands: 默认流程也失败 - " + ex.getMessage());
                }
            } catch (Exception e) {
                EventCenter.log("executePostConnectionCommands: 执行异常 - " + e.getMessage());
            }
        }

        /**
         * Payloads over 20 bytes, the room in one write at the default ATT MTU of 23, go through
         * the packet sender. Shorter ones are written in one call to mWriteCharacteristic via
         * mGatt, using the write type chosen in serviceFound. For example, a 16-byte command is
         * written directly and a 32-byte one goes to the sender. Each path returns false when its
         * target isn't set yet, and bs must not be null.
         */
        public boolean sendCommand(byte[] bs) {

            //普通 ble 设备
            if (bs.length > 20) {

                if (blePacketSender != null) {

                    return blePacketSender.writeData(bs);

                } else {
                    EventCenter.log("error:blePacketSender  null");
                    return false;
                }

            } else {
                if (mWriteCharacteristic != null) {
                    mWriteCharacteristic.setValue(bs);
                    return mGatt.writeCharacteristic(mWriteCharacteristic);
                } else {
                    EventCenter.log("error:mWriteCharacteristic  null");
                    return false;
                }
            }

        }


    }

    /**
     * Created by completeConnection 200 ms after setup ends. It carries commands longer than 20
     * bytes and is told of every write completion.
     */
    private BlePacketSender blePacketSender;

    private BluetoothGatt getBluetoothGatt(String address) {
        return null;
    }

    /**
     * 发送蓝牙设备是否打开记录的广播
     *
     * @param context 上下文
     */
    public void broadcastConnection(android.content.Context context, DeviceInfo deviceInfo, boolean isHistory) {


    }

    /**
     * 蓝牙设备断开广播
     */
    public void broadcastDisconnection() {

    }


    /**
     * 断开与低功耗蓝牙设备的连接
     */
    public void closeBLEConnection(DeviceInfo info, Context context) {
        // Emits the disconnect status before closing, then drops the reference, so later hardware
        // reads report an empty value. Nothing happens when no client is open.
        if (mBluetoothGatt != null) {
            try {
                execJsCallback(CBType.deviceStatus.name(), DeviceStatus.disconnect.name());

                mBluetoothGatt.close();
                mBluetoothGatt.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
            }
            mBluetoothGatt = null;
        }

    }

    /**
     * Calls are serialized by the instance lock, and the method needs openBluetoothAdapter to have
     * run first. The device's getImpMac value is the address passed to getRemoteDevice, which
     * throws for a malformed address; that and any other failure is caught and logged. autoConnect
     * is false, so Android makes a direct LE connection attempt.
     */
    public synchronized void createBLEConnection(Task task, DeviceInfo info) {
        Log.i("status", "createBLEConnection");

        if (isInit) {
            connectingDevice = info;
            String deviceId = info.getImpMac();

            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device;
            try {
                device = mBluetoothAdapter.getRemoteDevice(deviceId);

                // 关闭以前的连接
                if (mBluetoothGatt != null) {
                    // Any earlier client is closed first, so this adapter keeps a single open GATT
                    // client and the shared callback serves the new one.
                    mBluetoothGatt.close();
                    mBluetoothGatt.disconnect();
                    mBluetoothGatt = null;
                }

                mBluetoothGatt = device.connectGatt(task.getContext(), false, gattCallback,
                        BluetoothDevice.TRANSPORT_LE);

                EventCenter.log("GATT:" + mBluetoothGatt.toString() + " 开始等待蓝牙设备开启....");
            } catch (Exception e) {
                EventCenter.log("not device");
            }

        } else {

            EventCenter.log("not init");
        }

    }

    /**
     * 调用 JS 函数回调
     */
    public void execJsCallback(String type, String value) {
        // Every status, data and hardware result from this class passes through here with the OK
        // code and two true flags.
        EventCenter.sendEvent(type, value, EventCenter.OK, true, true);
    }

    public void getBLEDeviceCharacteristics(Task callback, final JSONArray args) {


    }


    public void getBLEDeviceServices(Task callback, final JSONArray args) {


    }

    public Map<String, DCBluetoothDevice> getScanList() {

        return null;
    }

    /**
     * Asks for the adapter to be turned on and sets isInit whatever enable returns, so connections
     * may be attempted before the radio is actually on.
     */
    public void openBluetoothAdapter() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        bluetoothAdapter.enable();

        isInit = true;

    }

    /**
     * 发送读取硬件信息的指令
     */
    public void readHardware() {

        // Also the re-entry point for the timeout retries in readWareInfo.
        gattCallback.readWareInfo();

    }

    public void startBluetoothDevicesDiscovery(Context context) {


    }

    public void stopAllScanTasks(Context context) {


    }


    public void stopBluetoothDevicesDiscovery(Context context) {


    }

    /**
     * 向低功耗蓝牙设备特征值中写入二进制数据
     */
    public boolean writeBLECharacteristicValue(byte[] bytes) {
        // Returns false before openBluetoothAdapter has run or for null bytes; otherwise it
        // returns the result of the callback's sendCommand.
        if (!isInit)
            return false;

        if (bytes != null)
            return gattCallback.sendCommand(bytes);
        else
            return false;

    }


}
