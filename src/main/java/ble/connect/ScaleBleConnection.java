/*
 * Connects to a body scale over Bluetooth LE, queues outgoing commands as hyphen-separated hex
 * strings, and turns incoming notifications into measurement, configuration, status and user-list
 * callbacks. A connection runs through connectDevice, onConnectionStateChange, a service discovery
 * delayed by 500 ms, and then onServicesDiscovered, which picks the notify and write
 * characteristics and enables notifications. The descriptor write, or the lack of a descriptor,
 * starts the device-info read and the shared timers. Every 500 ms the send timer writes the head
 * of commandQueue, and that command stays queued until handleStatusFrame removes it on a matching
 * reply or a connection change clears the queue. Incoming bytes collect as hex in receiveBuffer,
 * parseReceiveBuffer cuts out checksummed frames, and parseHandler splits them into byte tokens
 * for handleStatusFrame and parseMeasureFrame. init must succeed first, because connectDevice
 * refuses to run without an adapter.
 */
package ble.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import ble.command.BleCommands;

import app.util.CastUtils;

import app.bluetooth.ByteUtils;

import app.device.DeviceConfig;
import app.device.BleDeviceInfo;

import logging.Logger;

import drarebex.blelib.device.scale.cloudblelib.command.Command;
import drarebex.blelib.model.SysUserInfo;

public class ScaleBleConnection {

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * The vendor service that onServicesDiscovered requires before it picks characteristics.
     * Inside it, characteristics are matched by UUID prefix.
     */
    public final UUID serviceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public final UUID dataUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public final UUID notifyUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /**
     * These are the standard Device Information service and its Firmware Revision String
     * characteristic. onServicesDiscovered keeps the characteristic only if it is readable, and
     * onCharacteristicRead parses its text.
     */
    public final UUID deviceInfoServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public final UUID firmwareVersionUuid = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    /**
     * The number of reset writes the send timer may still make before a user-setting command when
     * connectKey is "1115". Each such write decrements it, and sendUserCommand sets it back to 2.
     */
    public int remainingWrites = 2;
    /**
     * Set by connectDevice and again by onServicesDiscovered. close() nulls it, while disconnect()
     * only asks it to disconnect and leaves the closing to the state callback.
     */
    private BluetoothGatt bluetoothGatt;
    private Context context;
    /**
     * notifyCharacteristic and writeCharacteristic are both required: onServicesDiscovered
     * disconnects if either is missing, and close and disconnect reset both to null.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic deviceInfoCharacteristic;

    /**
     * Receives "result-status-connect" and "result-status-disconnect" through connectionHandler,
     * and user-setting outcomes from handleStatusFrame. While it is null, those events are
     * dropped.
     */
    StatusListener statusListener = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * status callbacks run there rather than on the Bluetooth callback thread. msg.what carries a
     * BluetoothProfile state, and states other than connected and disconnected are ignored.
     */
    private Handler connectionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BluetoothProfile.STATE_DISCONNECTED:
                    if (statusListener != null) {
                        statusListener.onStatus("result-status-disconnect");
                    }
                    break;
                case BluetoothProfile.STATE_CONNECTED:
                    if (statusListener != null) {
                        statusListener.onStatus("result-status-connect");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private static ScaleBleConnection instance;
    private String connectedAddress;
    ParsedDataListener parsedDataListener = null;
    UserInfoListener userInfoListener = null;
    private ResultListener resultListener = null;
    /**
     * Goes from DISCONNECTED to CONNECTING in connectDevice and to CONNECTED when the link comes
     * up. It returns to DISCONNECTED in disconnect, close or a non-connected state callback.
     * connectDevice refuses unless the state is DISCONNECTED, and the send timer writes only while
     * it is CONNECTED.
     */
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * Each element is one frame written as uppercase hex pairs, each pair followed by '-', for
     * example "10-00-00-C5-...-". A copy-on-write list lets the timer thread read the head while
     * the handler thread iterates and removes acknowledged entries without a
     * ConcurrentModificationException.
     */
    private List commandQueue = new CopyOnWriteArrayList();
    List devices;
    /**
     * These timers are static, so they belong to the class rather than to one connection.
     * startTimers and cancelTimers manage both of them together.
     */
    public static Timer sendTimer;
    public static Timer notifyTimer;
    /**
     * User entries gathered from 87 frames. This same list object is passed to UserInfoListener,
     * and sendAckCommand clears it.
     */
    private ArrayList<SysUserInfo> userInfos = new ArrayList<>();
    /**
     * Holds notification bytes as uppercase hex with no separators, two characters per byte. It
     * keeps only the frame being assembled and is emptied whenever parseReceiveBuffer dispatches
     * or rejects its content.
     */
    private StringBuffer receiveBuffer = new StringBuffer();
    /**
     * Hex of the last frame cut from an over-long buffer. If a later over-long buffer begins with
     * the same frame, that frame is not posted again. Exact-length frames neither set nor check
     * this field.
     */
    String lastFrame;
    /**
     * receivedUsers counts the 87 frames of the current user-list transfer, and totalUsers holds
     * the count those frames announce. sendAckCommand resets both.
     */
    private int receivedUsers;
    private int totalUsers;
    /**
     * Runs 1 s after the latest 87 frame and decides whether the user list is complete.
     */
    Runnable userListRunnable = new Runnable() {
        @Override
        public void run() {
            // Equal counts mean every announced entry has arrived. isFinished additionally needs
            // each entry to have produced a stored SysUserInfo. For example, with totalUsers 3 and
            // one entry whose pin is FFFF, the list size is 2 and false is reported.
            if (receivedUsers == totalUsers) {
                if (userInfoListener != null) {
                    if (userInfos.size() == totalUsers)
                        userInfoListener.onUserInfoList(userInfos, true, totalUsers);
                    else {
                        userInfoListener.onUserInfoList(userInfos, false, totalUsers);
                    }
                }
            } else {
                // Otherwise collection restarts: sendAckCommand zeroes both counters, clears
                // userInfos and queues the ack frame.
                sendAckCommand();
            }
        }
    };

    /**
     * Runs userListRunnable on the Looper of the constructing thread. handleStatusFrame reposts
     * the runnable on every user entry.
     */
    private Handler handler = new Handler();

    /**
     * The send timer reads sdkManager.connectKey on every tick and swallows any exception there. A
     * null manager would therefore stop every write without notice.
     */
    public ScaleBleConnection(BleSdkManager bleSdkManager) {
        this.sdkManager = bleSdkManager;
    }

    /**
     * Receives one verified frame as "AA-BB-...-" tokens. String.split drops the trailing empty
     * piece, so strings[i] is byte i of the frame. Frames shorter than 6 bytes are ignored, since
     * byte 5 selects the frame class.
     */
    Handler parseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            String[] strings = result.split("-");
            if (strings.length < 6) {
                return;
            }
            // Both parsers read fixed byte positions. A frame too short for its type throws
            // IndexOutOfBoundsException, which is logged here and the frame dropped. Other
            // exceptions, such as NumberFormatException, are not caught here.
            try {
                handleStatusFrame(strings);
                parseMeasureFrame(result, strings);
            } catch (IndexOutOfBoundsException e) {
                Logger.w("BleConnectService", "incomplete frame: " + result);
            }
        }
    };

    /**
     * Acts on frames whose byte 5 is 03, keyed by byte 6. Most reply codes remove the pending
     * commands whose byte 6 equals the reply code with its high bit cleared: 87 removes 07, 8D
     * removes 0D, 8C removes 0C, 82 and 83 remove 02, and 89 removes 09. This stops the timer
     * resending them. Matches are gathered first and removed afterwards.
     */
    private void handleStatusFrame(String[] strings) {
        switch (strings[5]) {
            case "03":
                switch (strings[6]) {
                    case "87":
                        // Byte 7 is the announced number of stored users, and each 87 frame counts
                        // as one entry whatever its content. For example, byte 7 "03" gives
                        // totalUsers 3.
                        totalUsers = Integer.valueOf(strings[7], 16);
                        receivedUsers += 1;
                        if (this.commandQueue.size() != 0) {
                            ArrayList deleteList = new ArrayList();
                            for (Object commandObj : this.commandQueue) {
                                String command = (String) commandObj;
                                String[] commandBytes = command.split("-");
                                if (commandBytes[6].equals("07")) {
                                    deleteList.add(command);
                                }
                            }
                            Iterator i = deleteList.iterator();
                            while (i.hasNext()) {
                                String command = (String) i.next();
                                this.commandQueue.remove(command);
                            }
                        }

                        // Bytes 9-10 are the user's pin. 0000 and FFFF mark an empty slot, which
                        // is counted but not stored. The other fields are single hex bytes, except
                        // weight, which is bytes 15-16 big-endian: 02-8A gives 650.
                        if (!(strings[9] + strings[10]).equals("0000") && !(strings[9] + strings[10]).equals("FFFF")) {
                            SysUserInfo sysUserInfo = new SysUserInfo();
                            sysUserInfo.setSerialNum(Integer.valueOf(strings[8], 16));
                            sysUserInfo.setPin((strings[9] + strings[10]));
                            sysUserInfo.setSex(Integer.valueOf(strings[11], 16));
                            sysUserInfo.setHeight(Integer.valueOf(strings[12], 16));
                            sysUserInfo.setAge(Integer.valueOf(strings[13], 16));
                            sysUserInfo.setActivity(Integer.valueOf(strings[14], 16));
                            sysUserInfo.setWeight(Integer.valueOf(strings[15] + strings[16], 16));
                            // Whether a repeated entry is skipped depends on SysUserInfo.equals. A
                            // skipped entry still counts in receivedUsers, so isFinished becomes
                            // false.
                            if (!userInfos.contains(sysUserInfo)) {
                                userInfos.add(sysUserInfo);
                            }
                        }

                        // Removing and then reposting makes the runnable fire 1 s after the last
                        // entry, so the list is judged only once entries stop arriving.
                        handler.removeCallbacks(userListRunnable);
                        handler.postDelayed(userListRunnable, 1000);
                        break;
                    case "8D":
                        if (this.commandQueue.size() != 0) {
                            ArrayList deleteList = new ArrayList();
                            for (Object commandObj : this.commandQueue) {
                                String command = (String) commandObj;
                                String[] commandBytes = command.split("-");
                                if (commandBytes[6].equalsIgnoreCase("0D")) {
                                    deleteList.add(command);
                                }
                            }
                            Iterator i = deleteList.iterator();
                            while (i.hasNext()) {
                                String command = (String) i.next();
                                this.commandQueue.remove(command);
                            }
                            Log.e("BleConnectService", "deleteCommand: -------删除孕妇命令");
                        }
                        break;
                    case "8C":
                        // The pending 0C command counts as answered only when bit 5 of byte 9 is
                        // set. Values 0x20 and 0x25 remove it, while 0x1F leaves it queued.
                        if ((Integer.valueOf(strings[9], 16).intValue() >> 5 & 1) != 0) {
                            if (this.commandQueue.size() != 0) {
                                ArrayList deleteList = new ArrayList();
                                for (Object commandObj : this.commandQueue) {
                                    String command = (String) commandObj;
                                    String[] commandBytes = command.split("-");
                                    if (commandBytes[6].equals("0C")) {
                                        deleteList.add(command);
                                    }
                                }
                                Iterator i = deleteList.iterator();
                                while (i.hasNext()) {
                                    String command = (String) i.next();
                                    this.commandQueue.remove(command);
                                }
                            }
                        }
                        break;
                    case "82":
                        switch (strings[7]) {
                            // An 82 reply with byte 7 FF removes only the first queued 02 command,
                            // because the loop breaks after one match. An 83 reply, below, removes
                            // every 02 command.
                            case "FF":
                                if (this.commandQueue.size() != 0) {
                                    ArrayList deleteList = new ArrayList();
                                    for (Object commandObj : this.commandQueue) {
                                        String command = (String) commandObj;
                                        String[] commandBytes = command.split("-");
                                        if (commandBytes[6].equals("02")) {
                                            deleteList.add(command);
                                            break;
                                        }
                                    }
                                    for (Object command : deleteList) {
                                        this.commandQueue.remove(command);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case "83":
                        if (this.commandQueue.size() != 0) {
                            ArrayList deleteList = new ArrayList();
                            for (Object commandObj : this.commandQueue) {
                                String command = (String) commandObj;
                                String[] commandBytes = command.split("-");
                                if (commandBytes[6].equals("02")) {
                                    deleteList.add(command);
                                }
                            }
                            for (Object command : deleteList) {
                                this.commandQueue.remove(command);
                            }
                        }
                        break;
                    case "81":
                        // Removes pending user-setting commands, those whose bytes 5-6 are 0301.
                        // When the reply is longer than 9 bytes, its bytes 8-9 hold a pin, and
                        // only commands carrying that pin in bytes 9-10 are removed. A shorter
                        // reply removes all such commands.
                        if (!this.commandQueue.isEmpty()) {
                            ArrayList deleteList = new ArrayList();
                            for (Object commandObj : this.commandQueue) {
                                String command = (String) commandObj;
                                String[] commandBytes = command.split("-");
                                if ((commandBytes[5] + commandBytes[6]).equals("0301")) {
                                    if (strings.length > 9) {
                                        if ((commandBytes[9] + commandBytes[10]).equals(strings[8] + strings[9])) {
                                            deleteList.add(command);
                                        }
                                    } else {
                                        deleteList.add(command);
                                    }
                                }
                            }
                            for (Object command : deleteList) {
                                this.commandQueue.remove(command);
                            }
                        }
                        // Byte 7 selects the outcome reported to StatusListener, with the pin
                        // appended, or 0000 when the reply carries none. For example, bytes 7-9 of
                        // 01-12-34 yield "result-status-UserInfoEdit-1234". Other values are not
                        // reported.
                        switch (strings[7]) {
                            case "00":
                                if (statusListener != null) {
                                    statusListener.onStatus("result-status-UserInfoNew-" + (strings.length > 9 ? (strings[8] + strings[9]) : "0000"));
                                }
                                break;
                            case "01":
                                if (statusListener != null) {
                                    statusListener.onStatus("result-status-UserInfoEdit-" + (strings.length > 9 ? (strings[8] + strings[9]) : "0000"));
                                }
                                break;
                            case "02":
                                if (statusListener != null) {
                                    statusListener.onStatus("result-status-UserInfoDel-" + (strings.length > 9 ? (strings[8] + strings[9]) : "0000"));
                                }
                                break;
                            case "03":
                                if (statusListener != null) {
                                    statusListener.onStatus("result-status-UserInfoFull-" + (strings.length > 9 ? (strings[8] + strings[9]) : "0000"));
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case "89":
                        switch (strings[7]) {
                            // Byte 7 of 00 leaves the 09 command queued, so it keeps being resent.
                            // Any other value removes it.
                            case "00":
                                break;
                            default:
                                if (this.commandQueue.size() != 0) {
                                    ArrayList deleteList = new ArrayList();
                                    for (Object commandObj : this.commandQueue) {
                                        String command = (String) commandObj;
                                        String[] commandBytes = command.split("-");
                                        if (commandBytes[6].equals("09")) {
                                            deleteList.add(command);
                                        }
                                    }
                                    for (Object command : deleteList) {
                                        this.commandQueue.remove(command);
                                    }
                                }
                                break;
                        }
                    default:
                }

        }
    }

    /**
     * Assembles frames from receiveBuffer. A frame starts with the hex header 100000c5, and byte 4
     * gives its total length in bytes, so the frame spans twice that many hex characters. For
     * example, a length byte of 14 means 20 bytes, or 40 characters.
     */
    private void parseReceiveBuffer() {
        // Content of 10 characters or fewer, or content not starting with the header, is discarded
        // at once. Bytes that follow a lost frame start are therefore dropped until a notification
        // begins with the header again.
        if (receiveBuffer.length() <= 10 || !"100000c5".equals(receiveBuffer.substring(0, 8).toLowerCase())) {
            receiveBuffer.setLength(0);
            return;
        }
        int length = Integer.valueOf(receiveBuffer.toString().substring(8, 10), 16) * 2;
        // At the exact length, the frame is checked with Command.verifyChecksum, re-spaced as
        // "AA-BB-" tokens and posted to parseHandler, so the parsers run on that handler's thread.
        // A frame that fails the checksum is dropped silently, and the buffer is emptied in both
        // cases.
        if (receiveBuffer.length() == length) {
            String retStr = "";
            Command command = new Command(receiveBuffer.substring(0, length));
            if (command.verifyChecksum()) {
                for (int i = 0; i < command.comString.length(); i += 2) {
                    retStr = retStr + command.comString.substring(i, i + 2) + "-";
                }
                Message msg = new Message();
                msg.obj = retStr;
                parseHandler.sendMessage(msg);
            }
            // 从整体字符串中移除已经被处理的部分
            receiveBuffer.setLength(0);
            return;
        }
        // When the buffer is longer than one frame but holds a single header, the first length
        // characters are taken as the frame and the rest is discarded with the buffer. A frame
        // equal to lastFrame is not posted again.
        if (receiveBuffer.length() > length && countOccurrences(receiveBuffer.toString(), "100000c5") == 1) {
            String strs;
            if (receiveBuffer.substring(0, length).equals(lastFrame)) {
                strs = lastFrame;
            } else {
                String str = "";
                Command command = new Command(receiveBuffer.substring(0, length));
                if (command.verifyChecksum()) {
                    for (int i = 0; i < command.comString.length(); i += 2) {
                        str = str + command.comString.substring(i, i + 2) + "-";
                    }

                    Message msg = new Message();
                    msg.obj = str;
                    parseHandler.sendMessage(msg);
                }
                strs = receiveBuffer.substring(0, length);
            }
            lastFrame = strs;
            receiveBuffer.setLength(0);
        } else if (countOccurrences(receiveBuffer.toString(), "100000c5") > 1) {
            receiveBuffer.setLength(0);
        }
    }

    /**
     * These callbacks run on a Bluetooth binder thread. Frames are handed to parseHandler, but
     * onCharacteristicRead calls ResultListener directly on this thread.
     */
    class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            Logger.e("BleConnectService", "status: " + status + " newState: " + newState);
            // Discovery is delayed 500 ms through connectionHandler. The status listener hears
            // "connect" only later, from onServicesDiscovered, once usable characteristics are
            // found.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gatt.discoverServices();

                        Logger.i("BleConnectService", "Connected to GATT server.");

                        Logger.i("BleConnectService", "Attempting to start service discovery:");
                    }
                }, 500);
                // The queue is cleared so that commands left from an earlier link are not sent on
                // this one.
                connectionState = BluetoothProfile.STATE_CONNECTED;
                commandQueue.clear();
            } else {
                // Only the transition posts a disconnect status. Repeated callbacks post nothing,
                // and neither does a disconnect that follows disconnect(), which has already set
                // the state.
                if (connectionState != BluetoothProfile.STATE_DISCONNECTED) {
                    connectionState = BluetoothProfile.STATE_DISCONNECTED;
                    connectionHandler.sendEmptyMessage(connectionState);
                }

                if (devices != null) {
                    Iterator iterator = devices.iterator();
                    if (iterator.hasNext()) {
                        CastUtils.cast(iterator.next());
                        gatt.getDevice().getAddress();
                        throw new NullPointerException();
                    }
                }
                // Any non-connected state closes this GATT client, drops pending commands and
                // stops the shared timers, so a new connectDevice call is needed afterwards.
                gatt.close();
                commandQueue.clear();

                cancelTimers();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only logs the write. Commands are paced by the 500 ms send timer, not by this
            // callback, and status is not checked.
            Logger.e("BleConnectService", "onCharacteristicWrite" + ByteUtils.bytesToHex(characteristic.getValue()));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Logger.e("BleConnectService", "onCharacteristicRead");

            // The firmware revision is read only when readDeviceInfo found a readable
            // characteristic with this UUID. The value is taken as text in the platform's default
            // charset.
            UUID uuid = characteristic.getUuid();
            if (uuid.toString().equals(firmwareVersionUuid.toString())) {
                String version = new String(characteristic.getValue());
                Logger.e("BleConnectService", "onCharacteristicRead device version:" + version);
                if (resultListener != null) {
                    String[] deviceVersions = version.split("_");
                    // The text needs at least five underscore-separated parts. For example,
                    // "a_b_c_d_e_2" gives device version "a_b_c", hardware "d", category "e" and
                    // upgrade type 2. A sixth part must be a decimal integer or parseInt throws.
                    // With fewer than five parts nothing is reported.
                    if (deviceVersions.length >= 5) {
                        String deviceVersion = deviceVersions[0] + "_" + deviceVersions[1] + "_" + deviceVersions[2];
                        String hardwareVersion = deviceVersions[3];
                        String cateGory = deviceVersions[4];
                        BleDeviceInfo bleInfo = new BleDeviceInfo(deviceVersion, hardwareVersion, cateGory);
                        if (deviceVersions.length >= 6) {
                            bleInfo.setUpgradeType(Integer.parseInt(deviceVersions[5]));
                        }
                        resultListener.onDeviceVersion(bleInfo);
                    }
                }
            }
        }

        /**
         * Each byte becomes two uppercase hex digits ("%02X " then trimmed) appended to
         * receiveBuffer. A notification may carry only part of a frame, so parseReceiveBuffer
         * decides whether a whole frame is ready. The local stringBuffer is used only for the log
         * line.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // 存放数据的数组
            final byte[] data = characteristic.getValue();
            if (data != null) {
                StringBuffer stringBuffer = new StringBuffer(data.length);
                for (byte byteChar : data) {
                    String hexString = String.format("%02X ", byteChar).trim();
                    receiveBuffer.append(hexString);
                    stringBuffer.append(hexString);
                }
                Logger.d("BleConnectService", "onCharacteristicChanged: " + stringBuffer.toString());
            }
            parseReceiveBuffer();
        }

        /**
         * Fires after any descriptor write, including the disabling writes from close and
         * disconnect. Its status is not checked.
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            onNotificationEnabled();
        }

        /**
         * Requests the firmware-version read and starts the timers only if neither timer exists. A
         * second descriptor write on the same link therefore does not restart them.
         */
        private void onNotificationEnabled() {
            readDeviceInfo();

            if (sendTimer == null && notifyTimer == null) {
                startTimers();
            }
        }

        /**
         * Runs only after the delayed discoverServices call. Any failure, a null gatt or a missing
         * vendor service ends in disconnect().
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            try {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (gatt != null) {
                        if (gatt.getService(serviceUuid) != null) {
                            bluetoothGatt = gatt;
                            List<BluetoothGattCharacteristic> characteristics;
                            characteristics = gatt.getService(serviceUuid).getCharacteristics();

                            // Characteristics of the service are matched by UUID prefix fff2, fff1
                            // or ffb2. One with notify or indicate becomes notifyCharacteristic
                            // and has notifications enabled at once. One with write or
                            // write-without-response becomes writeCharacteristic. A later match
                            // overwrites an earlier one, and a single characteristic can fill both
                            // roles.
                            for (BluetoothGattCharacteristic c : characteristics) {
                                if ((c.getUuid().toString().startsWith("0000fff2")
                                        || c.getUuid().toString().startsWith("0000fff1") || c.getUuid().toString().startsWith("0000ffb2"))
                                        && ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                                        || (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0)) {
                                    notifyCharacteristic = c;
                                    setNotification(notifyCharacteristic, true);
                                }
                                if (c.getUuid().toString().startsWith("0000fff2") || c.getUuid().toString().startsWith("0000fff1") || c.getUuid().toString().startsWith("0000ffb2")) {
                                    if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                                            || (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                                        writeCharacteristic = c;
                                    }
                                }
                            }

                            BluetoothGattService deviceInfoService = gatt.getService(deviceInfoServiceUuid);
                            // Reset first, so that a device lacking the Device Information service
                            // or a readable firmware characteristic leaves it null, and
                            // readDeviceInfo then skips the read.
                            deviceInfoCharacteristic = null;
                            if (deviceInfoService != null) {
                                characteristics = deviceInfoService.getCharacteristics();
                                for (BluetoothGattCharacteristic c : characteristics) {
                                    Log.e("BleConnectService", "device info uuid: " + c.getUuid().toString());
                                    if (c.getUuid().toString().equals(firmwareVersionUuid.toString())) {
                                        if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                                            deviceInfoCharacteristic = c;
                                        }
                                    }
                                }
                            }

                            // Both roles are required. Without either one, the link is dropped
                            // through disconnect(), which also disables notifications on a notify
                            // characteristic found here.
                            if (notifyCharacteristic == null || writeCharacteristic == null) {
                                Logger.i("BleConnectService", "cant find the notify and write");
                                disconnect();
                            } else {
                                // The CONNECTED state is posted to connectionHandler, which
                                // reports "result-status-connect" to the status listener.
                                connectionState = BluetoothProfile.STATE_CONNECTED;

                                connectionHandler.sendEmptyMessage(connectionState);
                                Logger.i("BleConnectService", "连接成功");
                                // Without the descriptor no onDescriptorWrite arrives, so its work starts here.
                                if (notifyCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")) == null) {
                                    onNotificationEnabled();
                                }

                                if (devices == null) {
                                    return;
                                }

                                Iterator iterator = devices.iterator();
                                if (!iterator.hasNext()) {
                                    return;
                                }
                                CastUtils.cast(iterator.next());
                                gatt.getDevice().getAddress();
                                throw new NullPointerException();
                            }
                        } else {
                            disconnect();
                        }
                    } else {
                        disconnect();
                    }
                } else {
                    disconnect();
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One callback object serves every connectDevice call on this instance.
     */
    private BluetoothGattCallback gattCallback = new GattCallback();
    private BleSdkManager sdkManager;

    /**
     * Creation uses double-checked locking. Only the first caller's bleManager is kept, and later
     * calls return the same object whatever they pass.
     */
    public static ScaleBleConnection getInstance(BleSdkManager bleManager) {
        if (instance == null) {
            synchronized (ScaleBleConnection.class) {
                if (instance == null) {
                    instance = new ScaleBleConnection(bleManager);
                }
            }
        }

        return instance;
    }

    /**
     * Needs an adapter and a GATT client. The read result arrives asynchronously in
     * onCharacteristicRead, and nothing is read when discovery found no readable firmware
     * characteristic.
     */
    private void readDeviceInfo() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Logger.w("BleConnectService", "BluetoothAdapter not initialized");
            return;
        }
        Log.e("BleConnectService", "readDeviceInfo: " + deviceInfoCharacteristic);
        if (deviceInfoCharacteristic != null) {
            Log.e("BleConnectService", "readCharacteristic: " + deviceInfoCharacteristic.getUuid());
            bluetoothGatt.readCharacteristic(deviceInfoCharacteristic);
        }
    }

    /**
     * Builds a JSONObject from a frame whose byte 5 is 03, with "Type" set to byte 6, and passes
     * it to ParsedDataListener. Type 8D and unknown types set it to null, so they never reach that
     * listener. Two-byte fields are big-endian hex: 01-F4 gives 500.
     */
    private void parseMeasureFrame(final String data, final String strings[]) {
        JSONObject sendData = new JSONObject();
        if (strings[5].equals("03")) {
            sendData.put("Type", strings[6]);
            switch (strings[6]) {
                case "82": //人体成份指标数据
                    switch (strings[7]) {
                        // An 82 frame with byte 7 FF carries no measurement; handleStatusFrame
                        // treats it as an acknowledgement.
                        case "FF":
                            return;
                        default:
                            sendData.put("ifStable", true);//该数据包是否稳定（即已秤已经完成已测量）
                            sendData.put("sys", strings[7]);
                            sendData.put("pin", (strings[8] + strings[9]));//用户pin码
                            // Bytes 24-27 form a 32-bit value. It is parsed as a Long, so values
                            // with the top bit set stay positive: 00-00-01-00 gives 256.
                            sendData.put("dateTime", Long.valueOf((strings[24] + strings[25] + strings[26] + strings[27]), 16));//日期时间
                            // Division is the high hex digit of byte 28 and is read only when the
                            // frame has more than 29 bytes, otherwise it is 0. Heart rate, in byte
                            // 29, needs more than 30 bytes and is -1 when absent.
                            if (strings.length > 29) {
                                String division = strings[28].substring(0, 1);
                                sendData.put("division", Integer.valueOf(division, 16));
                                Logger.e("BleConnectService", "division: " + division + "    data:" + data);
                            } else {
                                sendData.put("division", 0);
                            }

                            sendData.put("weight", Integer.valueOf(strings[10] + strings[11], 16));//体重

                            sendData.put("fat", Integer.valueOf(strings[12] + strings[13], 16));//脂肪率
                            sendData.put("zuKang", Integer.valueOf(strings[14] + strings[15], 16));//阻抗
                            sendData.put("moisture", Integer.valueOf(strings[16] + strings[17], 16));//水分率
                            sendData.put("muscles", Integer.valueOf(strings[18] + strings[19], 16));//肌肉量
                            sendData.put("bone", Integer.valueOf(strings[20] + strings[21], 16));//骨骼重
                            sendData.put("BMR", Integer.valueOf(strings[22] + strings[23], 16));//基础代谢率
                            if (strings.length > 30) {
                                sendData.put("heartRate", Integer.valueOf(strings[29], 16));//心率
                            } else {
                                sendData.put("heartRate", -1);
                            }
                            break;
                    }
                    break;
                // Header fields are filled before the FF check, but FF returns before the listener
                // call, so nothing is reported for it. Division and unit are the two hex digits of
                // byte 8 kept as strings: 12 gives division "1" and unit "2".
                case "89":
                    Logger.i("八电极测量结果", data);
                    sendData.put("flag", strings[7]);
                    String divisionText = strings[8].substring(0, 1);
                    String unit = strings[8].substring(1, 2);
                    sendData.put("division", divisionText);
                    sendData.put("unit", unit);
                    sendData.put("pin", (strings[9] + strings[10]));//用户pin码
                    sendData.put("dateTime", Long.valueOf((strings[11] + strings[12] + strings[13] + strings[14]), 16));//日期时间
                    sendData.put("result", strings[15]);
                    switch (strings[7]) {
                        case "FF":
                            return;
                        default:
                            // Bytes 16-33 are nine big-endian 16-bit values: weight, the four limb
                            // impedances, trunk impedance, fourImpedance, fat and moisture. A
                            // frame shorter than 34 bytes throws here and parseHandler drops it.
                            sendData.put("weight", Integer.valueOf(strings[16] + strings[17], 16));//体重
                            sendData.put("leftHandImpedance", Integer.valueOf(strings[18] + strings[19], 16));//左手阻抗
                            sendData.put("rightHandImpedance", Integer.valueOf(strings[20] + strings[21], 16));//右手阻抗
                            sendData.put("leftFootImpedance", Integer.valueOf(strings[22] + strings[23], 16));//左脚阻抗
                            sendData.put("rightFootImpedance", Integer.valueOf(strings[24] + strings[25], 16));//右脚阻抗
                            sendData.put("trunkImpedance", Integer.valueOf(strings[26] + strings[27], 16));//躯干阻抗
                            sendData.put("fourImpedance", Integer.valueOf(strings[28] + strings[29], 16));
                            sendData.put("fat", Integer.valueOf(strings[30] + strings[31], 16));//脂肪率
                            sendData.put("moisture", Integer.valueOf(strings[32] + strings[33], 16));//水分含量
                            break;
                    }
                    break;
                case "8C":
                    // An 8C frame needs more than 11 bytes, that is, the fixed fields up to byte 9
                    // plus at least one segment's type and length.
                    if (strings.length <= 11) return;
                    // A time segment at the fixed position 60-61 (type 21, length 06) sets
                    // dateTime from bytes 62-65. The OR is done in int before the cast to long, so
                    // a first byte of 80 or more gives a negative value.
                    if (strings.length > 61 && (strings[60].equals("21") && strings[61].equals("06"))) {
                        sendData.put("dateTime", (long) (Integer.valueOf(strings[62], 16).intValue() << 24 | Integer.valueOf(strings[63], 16).intValue() << 16 | Integer.valueOf(strings[64], 16).intValue() << 8 | Integer.valueOf(strings[65], 16).intValue()));
                        Log.v("aaa", "tong bu---->%s");
                    }
                    // Here pin is an integer, so 12-34 gives 4660. Types 82 and 89 store the pin
                    // as a string instead.
                    sendData.put("pin", Integer.valueOf(strings[7] + strings[8], 16));
                    // Byte 9 packs unit in bits 0-1, plus one, and division in bits 2-3. For
                    // example, 0x05 gives unit 2 and division 1.
                    int uint = (Integer.valueOf(strings[9], 16).intValue() & 3) + 1;
                    int divisionValue = (Integer.valueOf(strings[9], 16).intValue() >> 2) & 3;
                    sendData.put("unit", uint);
                    sendData.put("division", divisionValue);
                    int errorBit = Integer.valueOf(strings[9], 16).intValue() >> 4 & 1;
                    int typeBits = Integer.valueOf(strings[9], 16).intValue() >> 5 & 6;

                    // ifStable is the integer 1 here, whereas types 82 and 80 store a boolean.
                    sendData.put("ifStable", 1);

                    // 数据段：类型、长度、内容
                    int i = 10;
                    // Segments start at byte 10 as type, length, value. Because i advances by the
                    // length from the type byte, the length includes the type and length bytes:
                    // 00-04-01-F4 sets weight 500 and moves i by 4. A zero length stops the loop,
                    // and a length above the frame size minus 11 drops the whole frame. Unknown
                    // types are skipped by their length.
                    while (i < strings.length - 1) {
                        int v1 = (Integer.valueOf(strings[i], 16)).intValue();
                        int v2 = (Integer.valueOf(strings[i + 1], 16)).intValue();
                        if (v2 == 0) break;
                        if (((strings.length - 11) < v2)) return;
                        if (v1 == 0) //测量到体重
                        {
                            sendData.put("weight", (Integer.valueOf(strings[i + 2], 16).intValue() << 8 | Integer.valueOf(strings[i + 3], 16).intValue()));
                        } else if (v1 == 1) //测量到体重和阻抗
                        {
                            sendData.put("weight", (Integer.valueOf(strings[i + 2], 16).intValue() << 8 | Integer.valueOf(strings[i + 3], 16).intValue()));
                            sendData.put("bodyImpedance", (Integer.valueOf(strings[i + 4], 16).intValue() << 8 | Integer.valueOf(strings[i + 5], 16).intValue()));
                        } else if (v1 == 2) //测量到体重和阻抗和心率
                        {
                            sendData.put("weight", (Integer.valueOf(strings[i + 2], 16).intValue() << 8 | Integer.valueOf(strings[i + 3], 16).intValue()));
                            sendData.put("bodyImpedance", (Integer.valueOf(strings[i + 4], 16).intValue() << 8 | Integer.valueOf(strings[i + 5], 16).intValue()));
                            Integer heartRate = Integer.valueOf(strings[i + 6], 16);
                            sendData.put("heartRate", heartRate);
                        } else if (v1 == 3) //测量到所有阻抗
                        {
                            // Type 3 carries weight and six impedances. The first five are stored
                            // as bodyImpedance1 to bodyImpedance5 and the sixth as bodyImpedance.
                            sendData.put("weight", (Integer.valueOf(strings[i + 2], 16).intValue() << 8 | Integer.valueOf(strings[i + 3], 16).intValue()));
                            int impe1 = (Integer.valueOf(strings[i + 4], 16).intValue() << 8 | Integer.valueOf(strings[i + 5], 16).intValue());
                            sendData.put("bodyImpedance1", impe1);
                            impe1 = (Integer.valueOf(strings[i + 6], 16).intValue() << 8 | Integer.valueOf(strings[i + 7], 16).intValue());
                            sendData.put("bodyImpedance2", impe1);
                            impe1 = (Integer.valueOf(strings[i + 8], 16).intValue() << 8 | Integer.valueOf(strings[i + 9], 16).intValue());
                            sendData.put("bodyImpedance3", impe1);
                            impe1 = (Integer.valueOf(strings[i + 10], 16).intValue() << 8 | Integer.valueOf(strings[i + 11], 16).intValue());
                            sendData.put("bodyImpedance4", impe1);
                            impe1 = (Integer.valueOf(strings[i + 12], 16).intValue() << 8 | Integer.valueOf(strings[i + 13], 16).intValue());
                            sendData.put("bodyImpedance5", impe1);
                            impe1 = (Integer.valueOf(strings[i + 14], 16).intValue() << 8 | Integer.valueOf(strings[i + 15], 16).intValue());
                            sendData.put("bodyImpedance", impe1);
                        } else if (v1 == 4) //测量到体重和阻抗全呢数据
                        {
                            //测量到体重
                            sendData.put("weight", (Integer.valueOf(strings[i + 2], 16).intValue() << 8 | Integer.valueOf(strings[i + 3], 16).intValue()));

                            // k runs through 4, 8, ..., 40, reading ten 4-byte big-endian values
                            // after the weight. The int OR is widened to long only afterwards, so
                            // a value whose first byte is 80 or more is stored as negative.
                            for (int k = 4; k <= 43; k += 4) {
                                long enc = (Integer.valueOf(strings[k + 0 + i], 16).intValue() << 24 | Integer.valueOf(strings[k + 1 + i], 16).intValue() << 16 | Integer.valueOf(strings[k + 2 + i], 16).intValue() << 8 | Integer.valueOf(strings[k + 3 + i], 16).intValue());
                                if (k == 4) sendData.put("20KhzRightArmEnCode", enc);
                                else if (k == 8) sendData.put("20KhzLeftArmEnCode", enc);
                                else if (k == 12) sendData.put("20KhzTrunkEnCode", enc);
                                else if (k == 16) sendData.put("20KhzRightLegEnCode", enc);
                                else if (k == 20) sendData.put("20KhzLeftLegEnCode", enc);
                                else if (k == 24) sendData.put("100KhzRightArmEnCode", enc);
                                else if (k == 28) sendData.put("100KhzLeftArmEnCode", enc);
                                else if (k == 32) sendData.put("100KhzTrunkEnCode", enc);
                                else if (k == 36) sendData.put("100KhzRightLegEnCode", enc);
                                else if (k == 40) sendData.put("100KhzLeftLegEnCode", enc);
                            }
                        } else if (v1 == 5) //测量到体重和全阻抗数据的阻抗数据
                        {
                            //测量到体重
                            sendData.put("weight", (Integer.valueOf(strings[i + 2], 16).intValue() << 8 | Integer.valueOf(strings[i + 3], 16).intValue()) * 10);

                            //阻抗数据20Khz五段（单段4bytes）
                            for (int k = 4; k <= 43; k += 4) {
                                // Each 4-byte group holds a float with its two 16-bit halves
                                // swapped: bytes k and k+1 form the low half, and bytes k+2 and
                                // k+3 the high half. For example, 00-00-41-20 gives the bits
                                // 0x41200000, which is 10.0f, stored as 1.0 after dividing by 10.
                                // In this segment, weight is stored multiplied by 10.
                                int high = (Integer.valueOf(strings[k + 0 + i], 16).intValue()) << 8;
                                int low = (Integer.valueOf(strings[k + 1 + i], 16));
                                int high2 = (Integer.valueOf(strings[k + 2 + i], 16).intValue()) << 24;
                                int low2 = (Integer.valueOf(strings[k + 3 + i], 16).intValue()) << 16;
                                float dec = Float.intBitsToFloat((high | low | high2 | low2)) / 10;
                                if (k == 4) sendData.put("20KhzRightArmDeCode", dec);
                                else if (k == 8) sendData.put("20KhzLeftArmDeCode", dec);
                                else if (k == 12) sendData.put("20KhzTrunkDeCode", dec);
                                else if (k == 16) sendData.put("20KhzRightLegDeCode", dec);
                                else if (k == 20) sendData.put("20KhzLeftLegDeCode", dec);
                                    //阻抗数据100Khz五段
                                else if (k == 24) sendData.put("100KhzRightArmDeCode", dec);
                                else if (k == 28) sendData.put("100KhzLeftArmDeCode", dec);
                                else if (k == 32) sendData.put("100KhzTrunkDeCode", dec);
                                else if (k == 36) sendData.put("100KhzRightLegDeCode", dec);
                                else if (k == 40) sendData.put("100KhzLeftLegDeCode", dec);
                            }
                        } else if (v1 == 0x11) //测量到脂肪数据
                        {
                            sendData.put("fat", (Integer.valueOf(strings[i + 2], 16).intValue() << 8 | Integer.valueOf(strings[i + 3], 16).intValue()));
                            sendData.put("moisture", (Integer.valueOf(strings[i + 4], 16).intValue() << 8 | Integer.valueOf(strings[i + 5], 16).intValue()));
                        } else if (v1 == 0x12) //测量到脂肪数据
                        {
                            sendData.put("fat", (Integer.valueOf(strings[i + 2], 16).intValue() << 8 | Integer.valueOf(strings[i + 3], 16).intValue()));
                            sendData.put("moisture", (Integer.valueOf(strings[i + 4], 16).intValue() << 8 | Integer.valueOf(strings[i + 5], 16).intValue()));
                            sendData.put("muscles", (Integer.valueOf(strings[i + 6], 16).intValue() << 8 | Integer.valueOf(strings[i + 7], 16).intValue()));
                            sendData.put("bone", (Integer.valueOf(strings[i + 8], 16).intValue() << 8 | Integer.valueOf(strings[i + 9], 16).intValue()));
                            sendData.put("BMR", (Integer.valueOf(strings[i + 10], 16).intValue() << 8 | Integer.valueOf(strings[i + 11], 16).intValue()));

                        } else if (v1 == 0x21) //测量到时间校准
                        {
                            // Types 21 and 22 both set dateTime from four bytes, with the same
                            // int-to-long widening as the fixed-position time segment.
                            sendData.put("dateTime", (long) (Integer.valueOf(strings[i + 2], 16).intValue() << 24 | Integer.valueOf(strings[i + 3], 16).intValue() << 16 | Integer.valueOf(strings[i + 4], 16).intValue() << 8 | Integer.valueOf(strings[i + 5], 16).intValue()));
                        } else if (v1 == 0x22) //测量到时间校准
                        {
                            sendData.put("dateTime", (long) (Integer.valueOf(strings[i + 2], 16).intValue() << 24 | Integer.valueOf(strings[i + 3], 16).intValue() << 16 | Integer.valueOf(strings[i + 4], 16).intValue() << 8 | Integer.valueOf(strings[i + 5], 16).intValue()));
                        } else if (v1 == 6) {
                            // Type 6 carries only the pound weight.
                            sendData.put("lbWeight", (Integer.valueOf(strings[i + 2], 16).intValue() << 8 | Integer.valueOf(strings[i + 3], 16).intValue()));
                        }
                        i += v2;
                    }
                    break;
                default:
                    // Types without a case of their own produce no listener call. Placing default
                    // before case 80 does not affect which case matches.
                    sendData = null;
                    break;
                case "80": //体重数据
                    boolean isStable = false;
                    // A live weight frame counts as stable only when byte 12 is AA or BA.
                    if (strings[12].trim().equals("AA") || strings[12].trim().equals("BA")) {
                        isStable = true;
                    }
                    sendData.put("ifStable", isStable);
                    sendData.put("weight", Integer.valueOf(strings[7] + strings[8], 16));//体重
                    sendData.put("lbWeight", Integer.valueOf(strings[9] + strings[10], 16));//磅体重
                    // The two hex digits of byte 11 are division then unit, kept as strings: 21
                    // gives division "2" and unit "1".
                    if (strings[11].length() == 2) {
                        String division = strings[11].substring(0, 1);
                        sendData.put("unit", strings[11].substring(1));
                        sendData.put("division", division);
                    } else {
                        sendData.put("unit", "0");
                        sendData.put("division", "0");
                    }
                    break;
                case "8D":
                    Log.e("BleConnectService", "parsingDataOutGiving: " + Arrays.asList(strings));
                    if (resultListener != null) {
                        DeviceConfig deviceConfig = new DeviceConfig();
                        // Unit is the low nibble of byte 7, division the low nibble of byte 8, and
                        // weight range the high nibble of byte 8. High nibble 0 gives 150, 2 gives
                        // 200, and 1 or any other value gives 180, so byte 8 = 21 means division 1
                        // and range 200. Byte 9 is the battery level, bit 0 of byte 10 is
                        // mother-baby mode and bit 1 is gravid mode.
                        deviceConfig.setUnit(Integer.parseInt(strings[7], 16) & 0xF);
                        deviceConfig.setDivision(Integer.parseInt(strings[8], 16) & 0xF);
                        switch ((Integer.parseInt(strings[8], 16) & 0xF0) >> 4) {
                            case 0:
                                deviceConfig.setWeightRange(150);
                                break;
                            case 1:
                            default:
                                deviceConfig.setWeightRange(180);
                                break;
                            case 2:
                                deviceConfig.setWeightRange(200);
                                break;
                        }

                        deviceConfig.setBattery(Integer.parseInt(strings[9], 16));
                        deviceConfig.setMotherBabyMode((Integer.parseInt(strings[10], 16) & 1) == 1);
                        deviceConfig.setGravidMode(((Integer.parseInt(strings[10], 16) >> 1) & 1) == 1);

                        if (resultListener != null) {
                            resultListener.onBodyMeasure(deviceConfig);
                        }
                    }
                    // Configuration goes only to ResultListener, never to ParsedDataListener.
                    sendData = null;
                    break;
            }
            // Reached for types 82, 89, 8C and 80 when parsing did not return early.
            if (parsedDataListener != null && sendData != null) {
                parsedDataListener.onParsedData(sendData);
            }
        }
    }

    /**
     * Fills the clockSetCommand template and queues it. The timer resends it until an 81 reply for
     * the same pin removes it. Bytes 9-10 take the first and last two hex characters of pin, so
     * "1A2B" gives 1A and 2B; a pin shorter than two characters throws.
     */
    public void sendUserCommand(String pin, int unit, int sex, int height, int age, int activity, int weight) {
        // Restores the reset-write budget that the send timer uses for connectKey "1115".
        remainingWrites = 2;

        Logger.i("BleConnectService", "发送命令pin：" + pin);
        byte[] wifiSetCommand = BleCommands.clockSetCommand;
        String pinFirst = pin.substring(0, 2);
        String pinLast = pin.substring(pin.length() - 2, pin.length());
        wifiSetCommand[9] = (byte) (Integer.parseInt(pinFirst, 16));
        wifiSetCommand[10] = (byte) (Integer.parseInt(pinLast, 16));
        // Any unit other than 0 is sent as 1.
        wifiSetCommand[11] = (byte) (unit == 0 ? 0x00 : 0x01);
        // The toHexString and parseInt round trip returns the value unchanged, and subtracting 256
        // maps 128-255 to the same byte a plain cast would give, so height 175 becomes -81, or
        // 0xAF. Values above 255 keep only their low byte. Negative values turn into sixteen hex
        // digits, and parseInt throws on them.
        wifiSetCommand[12] = (Integer.parseInt(Long.toHexString(sex), 16) > 127) ? (byte) (Integer.parseInt(Long.toHexString(sex), 16) - 256) : (byte) Integer.parseInt(Long.toHexString(sex), 16);
        wifiSetCommand[13] = (Integer.parseInt(Long.toHexString(height), 16) > 127) ? (byte) (Integer.parseInt(Long.toHexString(height), 16) - 256) : (byte) Integer.parseInt(Long.toHexString(height), 16);
        wifiSetCommand[14] = (Integer.parseInt(Long.toHexString(age), 16) > 127) ? (byte) (Integer.parseInt(Long.toHexString(age), 16) - 256) : (byte) Integer.parseInt(Long.toHexString(age), 16);
        wifiSetCommand[15] = (Integer.parseInt(Long.toHexString(activity), 16) > 127) ? (byte) (Integer.parseInt(Long.toHexString(activity), 16) - 256) : (byte) Integer.parseInt(Long.toHexString(activity), 16);
        //weight 转16进制
        String weightHex = Long.toHexString(weight);
        // Weight is left-padded to four hex digits and split into its high and low bytes: 650
        // becomes "28a", then "028a", then 02 and 8A. Above 0xFFFF, only the first two and last
        // two digits are used.
        for (int j = weightHex.length(); j < 4; j++) {
            weightHex = "0" + weightHex;
        }

        String weightFirst = weightHex.substring(0, 2);
        String weightLast = weightHex.substring(weightHex.length() - 2, weightHex.length());


        wifiSetCommand[16] = (Integer.parseInt(weightFirst, 16) > 127) ? (byte) (Integer.parseInt(weightFirst, 16) - 256) : (byte) Integer.parseInt(weightFirst, 16);
        wifiSetCommand[17] = (Integer.parseInt(weightLast, 16) > 127) ? (byte) (Integer.parseInt(weightLast, 16) - 256) : (byte) Integer.parseInt(weightLast, 16);

        // The checksum is the sum of bytes 4-17 with overflow ignored, stored in byte 18. For
        // example, a sum of 300 stores 44 (0x2C).
        byte jy = 0;
        for (int j = 4; j <= 17; j++) {
            jy = (byte) (jy + wifiSetCommand[j]);
        }
        wifiSetCommand[18] = jy;

        // The frame is queued as text, each byte as two uppercase hex digits followed by '-'. The
        // send timer parses this form back into bytes, and handleStatusFrame matches against its
        // tokens.
        StringBuilder result = new StringBuilder(wifiSetCommand.length);
        for (byte byteChar : wifiSetCommand) {
            String hexString = String.format("%02X ", byteChar).trim();
            result.append(hexString + "-");
        }
        Logger.i("BleConnectService", "增加发送命令：" + result.toString());
        this.commandQueue.add(result.toString());
    }


    /**
     * The first and last two hex characters of the argument go to bytes 7 and 8, and the byte sum
     * of bytes 4-9 goes to byte 10. The command stays queued until handleStatusFrame removes it by
     * its byte 6 code or a connection change clears the queue.
     */
    public void sendUnitSet(String unit) {
        byte[] languageSetCommand = BleCommands.unitSetCommand;
        String confirmFirst = unit.substring(0, 2);
        String confirmLast = unit.substring(unit.length() - 2, unit.length());

        languageSetCommand[7] = (byte) (Integer.parseInt(confirmFirst, 16));
        languageSetCommand[8] = (byte) (Integer.parseInt(confirmLast, 16));
        byte jy = 0;
        for (int j = 4; j <= 9; j++) {
            jy = (byte) (jy + languageSetCommand[j]);
        }
        languageSetCommand[10] = jy;
        StringBuilder result = new StringBuilder(languageSetCommand.length);
        for (byte byteChar : languageSetCommand) {
            String hexString = String.format("%02X ", byteChar).trim();
            result.append(hexString + "-");
        }
        Logger.i("BleConnectService", "增加发送命令：" + result.toString());
        this.commandQueue.add(result.toString());
    }

    /**
     * Same byte layout and checksum as sendUnitSet, applied to the weightSetCommand template, with
     * hex formatting in Locale.ENGLISH.
     */
    public void sendWeightSet(String confirm) {
        byte[] wifiSetCommand = BleCommands.weightSetCommand;
        String confirmFirst = confirm.substring(0, 2);
        String confirmLast = confirm.substring(confirm.length() - 2, confirm.length());

        wifiSetCommand[7] = (byte) (Integer.parseInt(confirmFirst, 16));
        wifiSetCommand[8] = (byte) (Integer.parseInt(confirmLast, 16));
        byte jy = 0;
        for (int j = 4; j <= 9; j++) {
            jy = (byte) (jy + wifiSetCommand[j]);
        }
        wifiSetCommand[10] = jy;
        StringBuilder result = new StringBuilder(wifiSetCommand.length);
        for (byte byteChar : wifiSetCommand) {
            String hexString = String.format(Locale.ENGLISH, "%02X ", byteChar).trim();
            result.append(hexString + "-");
        }
        Logger.i("BleConnectService", "增加发送命令：" + result.toString());
        this.commandQueue.add(result.toString());
    }

    /**
     * Same byte layout and checksum as sendUnitSet, applied to the heightSetCommand template, with
     * hex formatting in Locale.ENGLISH.
     */
    public void sendHeightSet(String confirm) {
        byte[] wifiSetCommand = BleCommands.heightSetCommand;
        String confirmFirst = confirm.substring(0, 2);
        String confirmLast = confirm.substring(confirm.length() - 2, confirm.length());

        wifiSetCommand[7] = (byte) (Integer.parseInt(confirmFirst, 16));
        wifiSetCommand[8] = (byte) (Integer.parseInt(confirmLast, 16));
        byte jy = 0;
        for (int j = 4; j <= 9; j++) {
            jy = (byte) (jy + wifiSetCommand[j]);
        }
        wifiSetCommand[10] = jy;
        StringBuilder result = new StringBuilder(wifiSetCommand.length);
        for (byte byteChar : wifiSetCommand) {
            String hexString = String.format(Locale.ENGLISH, "%02X ", byteChar).trim();
            result.append(hexString + "-");
        }
        Logger.i("BleConnectService", "增加发送命令：" + result.toString());
        this.commandQueue.add(result.toString());
    }

    /**
     * Restarts user-list collection. Counters and collected users are cleared before the ack frame
     * is queued, so entries that arrive after it count from zero. The ack bytes are queued exactly
     * as the template holds them, with no checksum computed here.
     */
    public void sendAckCommand() {
        receivedUsers = 0;
        totalUsers = 0;
        userInfos.clear();
        byte[] ackCommand = BleCommands.ackCommand;
        StringBuilder result = new StringBuilder(ackCommand.length);
        for (int i = 0, j = ackCommand.length; i < j; i++) {
            String hexString = String.format("%02X ", ackCommand[i]).trim();
            result.append(hexString + "-");
        }
        Logger.i("BleConnectService", "增加发送命令：" + result.toString());
        this.commandQueue.add(result.toString());
    }

    /**
     * Bytes 9-10 come from the argument as in sendUserCommand, and the byte sum of bytes 4-17 goes
     * to byte 18.
     */
    public void sendTimerSet(String confirm) {
        byte[] wifiSetCommand = BleCommands.timerSetCommand;
        String confirmFirst = confirm.substring(0, 2);
        String confirmLast = confirm.substring(confirm.length() - 2, confirm.length());

        wifiSetCommand[9] = (byte) (Integer.parseInt(confirmFirst, 16));
        wifiSetCommand[10] = (byte) (Integer.parseInt(confirmLast, 16));
        byte jy = 0;
        for (int j = 4; j <= 17; j++) {
            jy = (byte) (jy + wifiSetCommand[j]);
        }
        wifiSetCommand[18] = jy;
        StringBuilder result = new StringBuilder(wifiSetCommand.length);
        for (byte byteChar : wifiSetCommand) {
            String hexString = String.format("%02X ", byteChar).trim();
            result.append(hexString + "-");
        }
        Logger.i("BleConnectService", "增加发送命令：" + result.toString());
        this.commandQueue.add(result.toString());
    }

    /**
     * Being synchronized, two callers cannot both pass the DISCONNECTED check. It returns false
     * without trying to connect for a null address, a missing adapter or a link that is not fully
     * down. autoConnect false makes a direct attempt over LE, and the outcome arrives in
     * onConnectionStateChange.
     */
    public synchronized boolean connectDevice(String address) {
        if (address == null) {
            return false;
        }
        if (bluetoothAdapter == null) {
            Logger.w("BleConnectService", "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        if (connectionState != BluetoothProfile.STATE_DISCONNECTED) {
            return false;
        }

        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Logger.w("BleConnectService", "Device not found.  Unable to connect.");
            return false;
        }

        bluetoothGatt = device.connectGatt(context, false, gattCallback,
                BluetoothDevice.TRANSPORT_LE);
        Logger.d("BleConnectService", "Trying to create a new connection.");

        // CONNECTING blocks further connectDevice calls until a state callback or disconnect()
        // resets it.
        connectedAddress = address;
        connectionState = BluetoothProfile.STATE_CONNECTING;
        return true;
    }

    /**
     * Tears the link down at once: disables notifications, disconnects and closes the GATT client,
     * posts the disconnect status if the state changed, and stops the timers. Without a GATT
     * client it returns early and leaves the state untouched.
     */
    public void close() {
        Logger.i("BleConnectService", "执行close" + " mBluetoothGatt");

        if (bluetoothGatt == null) {
            return;
        }
        setNotification(notifyCharacteristic, false);
        notifyCharacteristic = null;
        writeCharacteristic = null;

        bluetoothGatt.disconnect();
        bluetoothGatt.close();
        bluetoothGatt = null;

        if (connectionState != BluetoothProfile.STATE_DISCONNECTED) {
            connectionState = BluetoothProfile.STATE_DISCONNECTED;
            connectionHandler.sendEmptyMessage(connectionState);
        }
        cancelTimers();
    }

    /**
     * The state becomes DISCONNECTED first, even when there is no GATT client. The client is
     * closed later, in the callback's non-connected branch, which finds the state already
     * DISCONNECTED and so posts no status.
     */
    public void disconnect() {
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Logger.w("BleConnectService", "BluetoothAdapter not initialized");
            return;
        }
        setNotification(notifyCharacteristic, false);
        notifyCharacteristic = null;
        writeCharacteristic = null;
        bluetoothGatt.disconnect();
    }

    /**
     * Works on a clone of the template. Byte 7 is 02, and byte 8 is 02 for black mode or 00
     * otherwise. The checksum sums bytes 4 up to the next-to-last and is written at index 10.
     */
    public void sendModeSet(boolean isBlackMode) {
        byte[] masterSetCommand = BleCommands.modeSetCommand.clone();
        masterSetCommand[7] = 0x02;
        masterSetCommand[8] = (!isBlackMode) ? (byte) 0x00 : 0x02;

        byte jy = 0;
        for (int j = 4; j < masterSetCommand.length - 1; j++) {
            jy = (byte) (jy + masterSetCommand[j]);
        }
        masterSetCommand[10] = jy;
        StringBuilder command = new StringBuilder(masterSetCommand.length);
        for (byte b : masterSetCommand) {
            String hexString = String.format(Locale.ENGLISH, "%02X ", b).trim();
            command.append(hexString + "-");
        }
        Logger.i("BleConnectService", "增加发送命令：" + command.toString());
        this.commandQueue.add(command.toString());
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Must succeed before connectDevice. The manager is looked up once and kept, while the adapter
     * is fetched again on every call.
     */
    public boolean init(Context context) {
        this.context = context;
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Logger.e("BleConnectService", "Unable to init BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Logger.e("BleConnectService", "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Both timers are nulled after cancel so that onNotificationEnabled can start new ones.
     */
    public void cancelTimers() {
        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer = null;
        }
        if (notifyTimer != null) {
            notifyTimer.cancel();
            notifyTimer = null;
        }
    }

    /**
     * Cancelling first ensures only one pair of timers runs at a time. The send task runs
     * immediately and then every 500 ms on the timer's own thread.
     */
    public void startTimers() {
        cancelTimers();

        sendTimer = new Timer();
        notifyTimer = new Timer();

        // 每 500ms 发送队列中的第一条命令
        sendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // Writes only when a command is queued, a write characteristic exists and the
                    // state is CONNECTED. The head is read but not removed, so the same command is
                    // written every 500 ms until handleStatusFrame removes it.
                    if (commandQueue.size() > 0 && writeCharacteristic != null && connectionState == BluetoothProfile.STATE_CONNECTED) {
                        String command = (String) commandQueue.get(0);
                        String strings[] = command.split("-");
                        // For connectKey "1115", a command whose bytes 0-7 are 10 00 00 C5 13 03
                        // 01 00 is preceded by BleCommands.resetCommand on as many ticks as
                        // remainingWrites allows, at most two after each sendUserCommand.
                        if (sdkManager.connectKey.equals("1115") &&
                                ((strings[0] + strings[1] + strings[2] + strings[3] + strings[4] + strings[5] + strings[6] + strings[7]).equals("100000C513030100")) && remainingWrites > 0) {
                            byte[] bytes = BleCommands.resetCommand;
                            writeCharacteristic.setValue(bytes);
                            writeGattCharacteristic(writeCharacteristic);
                            remainingWrites--;
                        }

                        // Tokens are parsed back from hex, so "C5" becomes 197 and then the byte
                        // -59. Any exception on this thread is swallowed, and a malformed head
                        // command then fails on every tick.
                        byte[] bytes = new byte[strings.length];
                        for (int i = 0; i < strings.length; i++) {
                            bytes[i] = (byte) Integer.parseInt(strings[i], 16);
                        }
                        writeCharacteristic.setValue(bytes);
                        Logger.i("BleConnectService", "发送命令：" + command + " isWrite:" + writeGattCharacteristic(writeCharacteristic));

                    }
                } catch (Exception e) {
                }
            }
        }, 0, 500);

        notifyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0, 40);
    }

    /**
     * Turns on local notification for the characteristic and writes its Client Characteristic
     * Configuration descriptor (UUID 2902). It returns false when the adapter, the GATT client or
     * the characteristic is null, when the descriptor is missing, or on any exception.
     */
    public boolean setNotification(
            BluetoothGattCharacteristic characteristic,
            boolean enabled) {
        try {
            if (bluetoothAdapter == null || bluetoothGatt == null || characteristic == null) {
                Logger.w("BleConnectService", "BluetoothAdapter not initialized");
                return false;
            }

            bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
            UUID uuid_notification = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

            BluetoothGattDescriptor descriptor = characteristic
                    .getDescriptor(uuid_notification);
            if (descriptor == null) {
                return false;
            }

            // The descriptor value follows the characteristic: notifications if it supports
            // notify, otherwise indications.
            if (enabled) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    descriptor
                            .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {
                    descriptor
                            .setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                }
            } else {
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            Logger.w("BleConnectService", "enabled:" + enabled);
            // The result only says whether the write was started. Completion is reported to
            // onDescriptorWrite, which then starts the device-info read and the timers.
            return bluetoothGatt.writeDescriptor(descriptor);
        } catch (Exception e) {
            return false;
        }
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public interface ResultListener {
        /**
         * onBodyMeasure receives configuration from 8D frames on parseHandler's thread, and
         * onDeviceVersion receives the parsed firmware text on the Bluetooth callback thread.
         */
        void onBodyMeasure(DeviceConfig deviceConfig);

        void onDeviceVersion(BleDeviceInfo bleInfo);
    }

    /**
     * Counts non-overlapping matches of sub after lowercasing text only, so sub must already be
     * lowercase. For example, a buffer holding the header twice gives 2.
     */
    public int countOccurrences(String text, String sub) {
        int count = 0;
        int startIndex = 0;
        while ((startIndex = text.toLowerCase().indexOf(sub, startIndex)) != -1) {
            startIndex += sub.length();
            count++;
        }
        return count;
    }

    public void setParsedDataListener(ParsedDataListener listener) {
        this.parsedDataListener = listener;
    }

    public interface ParsedDataListener {
        /**
         * Receives one JSONObject for each frame of type 82, 89, 8C or 80 that parses fully, keyed
         * by "Type" plus the fields parseMeasureFrame fills for that type.
         */
        void onParsedData(JSONObject sendData);
    }

    public void setUserInfoListener(UserInfoListener listener) {
        this.userInfoListener = listener;
    }

    public interface UserInfoListener {
        /**
         * isFinished is true only when the collected list holds as many entries as totalUsers
         * announced.
         */
        void onUserInfoList(ArrayList users, boolean isFinished, int totalUsers);
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    public interface StatusListener {
        /**
         * Receives result-status-connect, result-status-disconnect, or result-status-UserInfoNew,
         * -UserInfoEdit, -UserInfoDel or -UserInfoFull followed by a four-hex-digit pin.
         */
        void onStatus(String status);
    }


    /**
     * Returns false whenever there is no GATT client, including through the caught exception when
     * the characteristic is also null. A true result only means the platform accepted the write
     * request.
     */
    public boolean writeGattCharacteristic(BluetoothGattCharacteristic characteristic) {
        try {
            if (bluetoothGatt == null && characteristic != null) {
                return false;
            }
            return bluetoothGatt.writeCharacteristic(characteristic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
