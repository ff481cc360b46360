/*
 * Manages one GATT connection to a BLE device and a request-reply exchange over it. Outgoing
 * commands are kept as dash-separated hex strings in mSendDataList, and a 500 ms timer writes the
 * head of that list again and again until a matching reply removes it in deleteCommand.
 * Notification bytes collect as hex text in stringBuffer. filteringData cuts checksummed frames
 * out of that text and posts them to mHandler, which removes acknowledged commands and turns
 * measurement frames into JSON for the registered callbacks. init must run before connect, and the
 * send timer only starts once the first notification arrives.
 */
package drarebex.blelib.device.scale.cloudblelib;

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

import com.alibaba.fastjson.JSONObject;
import com.util.LOG;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import ble.command.BleCommands;
import drarebex.blelib.device.scale.cloudblelib.command.Command;
import drarebex.blelib.model.SysUserInfo;
import com.ss.bluetooth.utils.HexUtil;

public class BleCloudViseBluetooth {
    private final static String TAG = "BleConnectService";
    /**
     * The three state values are also the message codes sent to mConnHandler and the values
     * returned by ismConnect.
     */
    public final static int STATE_DISCONNECTED = 0;
    public final static int STATE_CONNECTING = 1;
    public final static int STATE_CONNECTED = 2;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGattCharacteristic mNOTIFYCharacteristic;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;
    private Context mContext;
    private BluetoothManager mBluetoothManager;
    /**
     * Both timers are static, so every instance of this class shares them: loadStart and loadClose
     * replace or cancel whatever another instance started.
     */
    public static Timer TimerOne;
    public static Timer TimerTwo;

    /**
     * onServicesDiscovered finds the service by SERVICE_UUID, then chooses characteristics by the
     * prefix of their UUID strings.
     */
    public final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public final UUID CHARACTERISTIC_WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public final UUID CHARACTERISTIC_NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /**
     * Number of extra reset writes the send timer may still make for model "1115" when the head
     * command matches its fixed prefix. Each such write lowers it by one, and AddUserInfo sets it
     * back to 2.
     */
    public int SendConnectStatusCountTimes = 2;

    /**
     * Receives "result-status-..." strings: connect and disconnect from mConnHandler, and
     * user-info replies from deleteCommand.
     */
    OnServiceDisplayStatus mOnServiceDisplayStatus = null;

    /**
     * Created lazily by addDeviceListener and null until then; the GATT callbacks skip notifying
     * listeners while it is null.
     */
    List<BleDeviceListener> mBleDeviceListeners;

    /**
     * Built with the default constructor, so it runs on the looper of the thread that creates this
     * object. It maps the state codes sent by the GATT callback to status strings, and it also
     * delays service discovery by 300 ms.
     */
    private Handler mConnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other what value, such as STATE_CONNECTING, is ignored.
            switch (msg.what) {
                case STATE_CONNECTED://连接成功
                    if (null != mOnServiceDisplayStatus) {
                        mOnServiceDisplayStatus.OnStatus("result-status-connect");
                    }
                    break;
                case STATE_DISCONNECTED:
                    if (null != mOnServiceDisplayStatus) {
                        mOnServiceDisplayStatus.OnStatus("result-status-disconnect");
                    }
                    break;
            }
        }
    };
    OnServiceDisplayDATA mOnServiceDisplayDATA = null;
    OnAllUserInfoDATA mOnAllUserInfoDATA = null;

    /**
     * Written by connect, disconnect, close and the GATT callback. The send timer writes only
     * while it equals STATE_CONNECTED.
     */
    private int mConnectionState = STATE_DISCONNECTED;

    /**
     * Pending commands, each held as two-digit uppercase hex bytes with a "-" after every byte. A
     * copy-on-write list lets the timer thread read index 0 while the handler thread iterates over
     * the list and removes acknowledged entries.
     */
    private List<String> mSendDataList = new CopyOnWriteArrayList<>();
    /**
     * User records gathered from "87" replies. QueryUserInfoBuffer clears it, and the same list
     * object is passed to OnUsers.
     */
    private ArrayList<SysUserInfo> userInfos = new ArrayList<>();
    /**
     * Holds uppercase hex text from notifications until filteringData uses it or clears it.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Counts the "87" replies received since the last QueryUserInfoBuffer. CountUserInfoSize holds
     * the total that the device last reported in field 7 of such a reply.
     */
    private int ReceiveUserInfoSize;
    private int CountUserInfoSize;

    private static BleCloudViseBluetooth viseBluetooth;
    private BleCloudProtocolUtils bleCloudProtocolUtils;

    public BleCloudViseBluetooth(BleCloudProtocolUtils bleCloudProtocolUtils) {
        this.bleCloudProtocolUtils = bleCloudProtocolUtils;

    }

    /**
     * Creates the shared instance lazily with double-checked locking. The argument is used only on
     * the first call; later calls return the existing instance and ignore it.
     */
    public static BleCloudViseBluetooth getInstance(BleCloudProtocolUtils bleCloudProtocolUtils) {
        if (viseBluetooth == null) {
            synchronized (BleCloudViseBluetooth.class) {
                if (viseBluetooth == null) {
                    viseBluetooth = new BleCloudViseBluetooth(bleCloudProtocolUtils);
                }
            }
        }
        return viseBluetooth;

    }

    /**
     * 启动定时器：每 500ms 发送一次待发送命令队列中的第一条命令
     */
    public void loadStart() {
        // Cancels the running timers first, so a repeated call replaces the send loop instead of
        // adding a second one.
        loadClose();
        TimerOne = new Timer();
        TimerTwo = new Timer();
        // Runs every 500 ms, starting at once. The head command is written but not removed. Only a
        // matching reply in deleteCommand removes it, so an unacknowledged command is written
        // again on every tick and holds back the commands queued after it.
        TimerOne.schedule(new TimerTask() {
            public void run() {
                // Exceptions are caught inside run() because an exception that escapes a TimerTask
                // ends the Timer's thread, and with it all further sends.
                try {
                    // Nothing is sent until onServicesDiscovered has set the write characteristic
                    // and the state is STATE_CONNECTED. disconnect nulls mWriteCharacteristic,
                    // which stops the sends at the next tick.
                    if (mSendDataList.size() > 0 && mWriteCharacteristic != null && mConnectionState == BleCloudViseBluetooth.STATE_CONNECTED) {
                        String old = mSendDataList.get(0);
                        // Splitting on "-" drops the trailing empty piece, so "10-00-0B-" yields
                        // three fields.
                        String[] datas = old.split("-");
                        // For this model only, a reset write goes out before a head command whose
                        // first eight fields equal the fixed string, up to
                        // SendConnectStatusCountTimes times. A head command with fewer than eight
                        // fields throws here, and nothing is written on that tick.
                        if (bleCloudProtocolUtils.ModeId.equals("1115")) {
                            String connectDEBUGData = datas[0] + datas[1] + datas[2] + datas[3] + datas[4] + datas[5] + datas[6] + datas[7];
                            if (connectDEBUGData.equals("100000C513030100")) {
                                if (SendConnectStatusCountTimes > 0) {
                                    byte[] buffer = BleCommands.resetCommand;
                                    mWriteCharacteristic.setValue(buffer);
                                    writeCharacteristic(mWriteCharacteristic);
                                    SendConnectStatusCountTimes = SendConnectStatusCountTimes - 1;
                                }
                            }
                        }
                        // Each field is parsed as hex and cast to a byte, so "A5" parses to 165
                        // and is stored as -91, which has the same bit pattern.
                        byte[] data = new byte[datas.length];
                        for (int i = 0; i < datas.length; i++) {
                            String datahex = datas[i];
                            data[i] = (byte) Integer.parseInt(datahex, 16);
                        }
                        mWriteCharacteristic.setValue(data);
                        // The result only says whether the platform accepted the write request. It
                        // is logged and does not change the queue.
                        boolean isWrite = writeCharacteristic(mWriteCharacteristic);
                        LOG.i(TAG, "发送命令：" + old + " isWrite:" + isWrite);
                    }
                }catch (Exception e){

                }

            }
        }, 0, 500);
        TimerTwo.schedule(new TimerTask() {
            public void run() {
            }
        }, 0, 40);

    }

    /**
     * Counts non-overlapping occurrences of code in data. Only data is lowercased, so code must be
     * given in lowercase: for "100000C5AA100000C5" and "100000c5" it returns 2.
     */
    public int showNumber(String data, String code) {
        int number = 0;
        int index = 0;
        String ph = data.toLowerCase();

        while (true) {
            index = ph.indexOf(code, index);
            if (index == -1) {
                break;
            }
            number++;
            index += code.length();           //方法的作用是找到"abc"后,让index=3 从3开始继续找"abc"
            //index的使用可以开始时使index=0,找到了"abc"后让index+="abc".length()
        }
        return number;
    }

    /**
     * Remembers the last frame taken from an over-long buffer. filteringData will not post an
     * identical frame that arrives the same way right after it.
     */
    String lastCommand;

    private void filteringData() {
        // The buffer must start with the fixed header, in any case, and hold more than 10 hex
        // characters; otherwise it is cleared. So the first notification of a frame must carry at
        // least six bytes.
        if (stringBuffer.length() > 10 && "100000c5".equals(stringBuffer.substring(0, 8).toLowerCase())) {
            String proStr = stringBuffer.toString().substring(8, 10);
            // The byte after the header gives the frame length in bytes, and proInt * 2 is its
            // length in hex characters. For example, "0B" means 11 bytes, so the frame is complete
            // at 22 characters. A shorter buffer is kept, and the next notification is appended to
            // it.
            int proInt = Integer.valueOf(proStr, 16);
            // On an exact fit, Command checks the checksum. Only a valid frame is posted, as
            // "XX-XX-...-" pairs, but the buffer is cleared either way.
            if (stringBuffer.length() == proInt * 2) {
                String resultDataOld = stringBuffer.substring(0, proInt * 2);
                Command mCommand = new Command(resultDataOld);
                if (mCommand.verifyChecksum()) {
                    String resultData = "";
                    for (int i = 0; i < mCommand.comString.length(); i = i + 2) {
                        resultData += mCommand.comString.substring(i, i + 2) + "-";
                    }
                    // A new Message has what set to 0; mHandler reads only obj.
                    Message message = new Message();
                    message.obj = resultData;
                    mHandler.sendMessage(message);
                }
                stringBuffer.setLength(0);
            } else if (stringBuffer.length() > proInt * 2 && showNumber(stringBuffer.toString(), "100000c5") == 1) {
                String resultDataOld = stringBuffer.substring(0, proInt * 2);
                if (!resultDataOld.equals(lastCommand)) {
                    Command mCommand = new Command(resultDataOld);
                    if (mCommand.verifyChecksum()) {
                        String resultData = "";
                        for (int i = 0; i < mCommand.comString.length(); i = i + 2) {
                            resultData += mCommand.comString.substring(i, i + 2) + "-";
                        }
                        Message message = new Message();
                        message.obj = resultData;
                        mHandler.sendMessage(message);
                    }
                }
                // lastCommand is updated even when the frame was skipped or failed the checksum.
                lastCommand = stringBuffer.substring(0, proInt * 2);
                stringBuffer.setLength(0);
            } else if (showNumber(stringBuffer.toString(), "100000c5") > 1) {
                stringBuffer.setLength(0);
            }
        } else {
            stringBuffer.setLength(0);
        }
    }

    /**
     * Cancels and nulls both static timers. A timer that is already null is left alone.
     */
    public void loadClose() {
        if (TimerOne != null) {
            TimerOne.cancel();
            TimerOne = null;
        }
        if (TimerTwo != null) {
            TimerTwo.cancel();
            TimerTwo = null;
        }
    }

    /**
     * Returns false whenever mBluetoothGatt is null (with a null characteristic the platform call
     * throws and the catch returns false), and also when the call throws. Otherwise it returns
     * whether the platform started the write.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        try {
            if (mBluetoothGatt == null && characteristic != null) {
                return false;
            }
            return mBluetoothGatt.writeCharacteristic(characteristic);
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Puts the first two and the last two hex characters of Sys into bytes 7 and 8 of the
     * template, so "0A1B" gives 0x0A and 0x1B. A two-character Sys puts the same value in both
     * bytes. Byte 10 becomes the checksum, and the finished command is queued, not written
     * directly.
     */
    public void DataCommunAllBuffer(String Sys) {
        byte[] buffer = BleCommands.unitSetCommand;
        String s1 = Sys.substring(0, 2);
        String s2 = Sys.substring(Sys.length() - 2, Sys.length());
        // The writes go into the array held by BleCommands, so the changed bytes persist for
        // the next call that uses the same array.
        buffer[7] = (byte) Integer.parseInt(s1, 16);
        buffer[8] = (byte) Integer.parseInt(s2, 16);
        // The checksum is the sum of bytes 4 to 9 in byte arithmetic, which wraps: a total of
        // 0x1F3 leaves 0xF3.
        byte c = 0x00;
        for (int i = 4; i <= 9; i++) {
            c += buffer[i];
        }
        buffer[10] = (byte) c;
        StringBuilder stringBuilder = new StringBuilder(buffer.length);
        for (byte byteChar : buffer) {
            // "%02X " gives two uppercase hex digits even for negative bytes (-91 gives "A5").
            // trim removes the space before the "-" is appended.
            stringBuilder.append(String.format("%02X ", byteChar).trim() + "-");
        }
        LOG.i(TAG, "增加发送命令：" + stringBuilder.toString());
        mSendDataList.add(stringBuilder.toString());
    }

    /**
     * Builds the command the same way as DataCommunAllBuffer, on the weightSetCommand template.
     * The byte writes also change that shared array.
     */
    public void DataCommunBuffer(String Sys) {
        byte[] buffer = BleCommands.weightSetCommand;
        String s1 = Sys.substring(0, 2);
        String s2 = Sys.substring(Sys.length() - 2, Sys.length());
        buffer[7] = (byte) Integer.parseInt(s1, 16);
        buffer[8] = (byte) Integer.parseInt(s2, 16);
        byte c = 0x00;
        for (int i = 4; i <= 9; i++) {
            c += buffer[i];
        }
        buffer[10] = c;
        StringBuilder stringBuilder = new StringBuilder(buffer.length);
        for (byte byteChar : buffer) {
            stringBuilder.append(String.format("%02X ", byteChar).trim() + "-");
        }
        LOG.i(TAG, "增加发送命令：" + stringBuilder.toString());
        mSendDataList.add(stringBuilder.toString());
    }

    /**
     * Starts a user-list query. It resets both counters and the gathered list, then queues the
     * ackCommand bytes unchanged. The "87" replies fill userInfos, and mSendRunnable2 later
     * compares the totals.
     */
    public void QueryUserInfoBuffer() {
        ReceiveUserInfoSize = 0;
        CountUserInfoSize = 0;
        userInfos.clear();
        byte[] buffer = BleCommands.ackCommand;
        StringBuilder stringBuilder = new StringBuilder(buffer.length);
        for (byte byteChar : buffer) {
            stringBuilder.append(String.format("%02X ", byteChar).trim() + "-");
        }
        LOG.i(TAG, "增加发送命令：" + stringBuilder.toString());
        mSendDataList.add(stringBuilder.toString());
    }


    public void DataCommunBuffer2(String Sys) {
        // Same layout and checksum as DataCommunBuffer, on the heightSetCommand template.
        byte[] buffer = BleCommands.heightSetCommand;
        String s1 = Sys.substring(0, 2);
        String s2 = Sys.substring(Sys.length() - 2, Sys.length());
        buffer[7] = (byte) Integer.parseInt(s1, 16);
        buffer[8] = (byte) Integer.parseInt(s2, 16);
        byte c = 0x00;
        for (int i = 4; i <= 9; i++) {
            c += buffer[i];
        }
        buffer[10] = c;
        StringBuilder stringBuilder = new StringBuilder(buffer.length);
        for (byte byteChar : buffer) {
            stringBuilder.append(String.format(Locale.ENGLISH, "%02X ", byteChar).trim() + "-");
        }
        LOG.i(TAG, "增加发送命令：" + stringBuilder.toString());
        mSendDataList.add(stringBuilder.toString());
    }


    /**
     * Writes resetCommand at once, bypassing the queue and the timer. It needs
     * mWriteCharacteristic from onServicesDiscovered, because a null characteristic throws here.
     */
    public void ResetBuffer() {
        byte[] buffer = BleCommands.resetCommand;
        mWriteCharacteristic.setValue(buffer);
        writeCharacteristic(mWriteCharacteristic);
    }

    /**
     * Fills the clockSetCommand template and queues it. The PIN goes in bytes 9-10 and the sex
     * flag in byte 11 (0 stays 0, any other value becomes 1). Height, age, Athletic and star take
     * one byte each in 12-15, weight takes 16-17, and byte 18 holds the checksum of bytes 4-17.
     */
    public void AddUserInfo(String PIN, int Sex, int Height, int Age, int Athletic, int star, int Weight) {
        SendConnectStatusCountTimes = 2;
        byte[] buffer = BleCommands.clockSetCommand;
        String s1 = PIN.substring(0, 2);
        String s2 = PIN.substring(PIN.length() - 2, PIN.length());

        buffer[9] = (byte) Integer.parseInt(s1, 16);
        buffer[10] = (byte) Integer.parseInt(s2, 16);

        buffer[11] = (byte) (Sex == 0 ? 0x00 : 0x01);//Sex;
        // Converting to hex and parsing back gives the same number. The byte cast keeps the low
        // eight bits, so a height of 175 is stored as 0xAF.
        buffer[12] = (byte) Integer.parseInt(Long.toHexString(Height), 16);
        buffer[13] = (byte) Integer.parseInt(Long.toHexString(Age), 16);
        buffer[14] = (byte) Integer.parseInt(Long.toHexString(Athletic), 16);
        buffer[15] = (byte) Integer.parseInt(Long.toHexString(star), 16);

        // Left-pads the hex weight with zeros. For 700, "2bc" gets one zero to become "02bc", so
        // bytes 16 and 17 become 0x02 and 0xBC; for 5 it becomes "005", giving 0x00 and 0x05.
        String data = Long.toHexString(Weight);
        int ds = 4;
        for (int i = ds; i >= data.length(); i--) {
            data = "0" + data;
        }

        String s3 = data.substring(0, 2);
        String s4 = data.substring(data.length() - 2, data.length());
        buffer[16] = (byte) Integer.parseInt(s3, 16);
        buffer[17] = (byte) Integer.parseInt(s4, 16);
        byte c = 0x00;
        for (int i = 4; i <= 17; i++) {
            c += buffer[i];
        }
        buffer[18] = (byte) c;
        StringBuilder stringBuilder = new StringBuilder(buffer.length);
        for (byte byteChar : buffer) {
            stringBuilder.append(String.format("%02X ", byteChar).trim() + "-");
        }
        LOG.i(TAG, "增加发送命令：" + stringBuilder.toString());
        mSendDataList.add(stringBuilder.toString());
    }

    /**
     * Puts the PIN into bytes 9-10 of the timerSetCommand template, writes the checksum of bytes 4
     * to 17 into byte 18, and queues the command. deleteCommand removes it when an "81" reply
     * matches on field 7 and on the PIN.
     */
    public void DelUserInfo(String PIN) {
        byte[] buffer = BleCommands.timerSetCommand;
        String s1 = PIN.substring(0, 2);
        String s2 = PIN.substring(PIN.length() - 2, PIN.length());
        buffer[9] = (byte) Integer.parseInt(s1, 16);
        buffer[10] = (byte) Integer.parseInt(s2, 16);
        byte c = 0x00;
        for (int i = 4; i <= 17; i++) {
            c += buffer[i];
        }
        buffer[18] = (byte) c;

        StringBuilder stringBuilder = new StringBuilder(buffer.length);
        for (byte byteChar : buffer) {
            stringBuilder.append(String.format("%02X ", byteChar).trim() + "-");
        }
        LOG.i(TAG, "增加发送命令：" + stringBuilder.toString());
        mSendDataList.add(stringBuilder.toString());
    }


    /**
     * Must run before connect. The manager is looked up once and kept, while the adapter is read
     * again on each call; the method returns false if either is unavailable.
     */
    public boolean init(Context context) {
        mContext = context;
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                LOG.e(TAG, "Unable to init BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            LOG.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Starts a connection only from STATE_DISCONNECTED, so calls made while connecting or
     * connected return false. With autoConnect false, connectGatt makes a direct attempt. The
     * outcome arrives in mGattCallback, and the state stays STATE_CONNECTING until then.
     */
    public synchronized boolean connect(String address) {

        if (address == null) {
            return false;
        }
        if (mBluetoothAdapter == null || address == null) {
            LOG.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        if (mConnectionState != STATE_DISCONNECTED) {
            return false;
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            LOG.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        LOG.d(TAG, "Trying to create a new connection.");
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        return true;
    }

    /**
     * Uses the last twelve characters of deviceId as six hex pairs, so "...AABBCCDDEEFF" becomes
     * "AA:BB:CC:DD:EE:FF". A deviceId shorter than twelve characters throws
     * StringIndexOutOfBoundsException. After that it proceeds exactly like connect.
     */
    public synchronized boolean connectDeviceId(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        String address = deviceId.substring(deviceId.length() - 12, deviceId.length() - 10) + ":" +
                deviceId.substring(deviceId.length() - 10, deviceId.length() - 8) + ":" +
                deviceId.substring(deviceId.length() - 8, deviceId.length() - 6) + ":" +
                deviceId.substring(deviceId.length() - 6, deviceId.length() - 4) + ":" +
                deviceId.substring(deviceId.length() - 4, deviceId.length() - 2) + ":" +
                deviceId.substring(deviceId.length() - 2, deviceId.length());
        if (mBluetoothAdapter == null || address == null) {
            LOG.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        if (mConnectionState != STATE_DISCONNECTED) {
            return false;
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            LOG.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        LOG.d(TAG, "Trying to create a new connection.");
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        return true;
    }

    /**
     * The state changes first, so the send timer stops writing. Notifications are then turned off
     * and both characteristics dropped before the link is dropped. The callback closes the GATT
     * when the disconnect event arrives.
     */
    public void disconnect() {
        mConnectionState = STATE_DISCONNECTED;
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            LOG.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        setCharacteristicNotification(mNOTIFYCharacteristic, false);
        mNOTIFYCharacteristic = null;
        mWriteCharacteristic = null;
        mBluetoothGatt.disconnect();
    }

    /**
     * Turns local delivery on or off, then writes the standard client characteristic configuration
     * descriptor (0x2902). When enabling, the notification value is used if the characteristic
     * supports notify, and the indication value otherwise. Returns false when the prerequisites or
     * the descriptor are missing or a call throws; otherwise it returns the result of
     * writeDescriptor.
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        try {
            if (mBluetoothAdapter == null || mBluetoothGatt == null || characteristic == null) {
                LOG.w(TAG, "BluetoothAdapter not initialized");
                return false;
            }
            mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID
                    .fromString("00002902-0000-1000-8000-00805f9b34fb"));
            if (clientConfig == null) {
                return false;
            }
            if (enabled) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {
                    clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                }
            } else {
                clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            LOG.w(TAG, "enabled:" + enabled);
            return mBluetoothGatt.writeDescriptor(clientConfig);
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Tears down the whole link: notifications off, disconnect, close and null the GATT, reset the
     * state and stop the timers. Since the state ends as STATE_DISCONNECTED, connect can run again
     * afterwards.
     */
    public void close() {
        LOG.i(TAG, "执行close mBluetoothGatt");
        if (mBluetoothGatt == null) {
            return;
        }
        setCharacteristicNotification(mNOTIFYCharacteristic, false);
        mNOTIFYCharacteristic = null;
        mWriteCharacteristic = null;
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        mBluetoothGatt = null;
        mConnectionState = STATE_DISCONNECTED;
        loadClose();
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            LOG.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Returns 0, 1 or 2, matching STATE_DISCONNECTED, STATE_CONNECTING and STATE_CONNECTED.
     */
    public int ismConnect() {
        return mConnectionState;
    }

    /**
     * Returns null until connect or connectDeviceId has created a GATT object.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        if (mBluetoothGatt == null) return null;
        return mBluetoothGatt.getServices();
    }

    /**
     * Duplicates are not checked, so a listener added twice receives each event twice.
     */
    public void addDeviceListener(BleDeviceListener deviceListener) {
        if (mBleDeviceListeners == null) {
            mBleDeviceListeners = new ArrayList<BleDeviceListener>();
        }
        mBleDeviceListeners.add(deviceListener);
    }

    public void removeDeviceListener(BleDeviceListener deviceListener) {
        if (mBleDeviceListeners != null) {
            mBleDeviceListeners.remove(deviceListener);
        }
    }

    public void setOnServiceDisplayDATA(OnServiceDisplayDATA mOnServiceDisplayDATA) {
        this.mOnServiceDisplayDATA = mOnServiceDisplayDATA;
    }

    public void setOnServiceDisplayStatus(OnServiceDisplayStatus mOnServiceDisplayStatus) {
        this.mOnServiceDisplayStatus = mOnServiceDisplayStatus;
    }

    public void setOnAllUserInfoDATA(OnAllUserInfoDATA mOnAllUserInfoDATA) {
        this.mOnAllUserInfoDATA = mOnAllUserInfoDATA;
    }

    public interface OnServiceDisplayDATA {
        void OnDATA(JSONObject jsonObject);
    }

    public interface OnServiceDisplayStatus {
        void OnStatus(String status);
    }

    public interface OnAllUserInfoDATA {
        void OnUsers(ArrayList<SysUserInfo> sysUserInfos, boolean IsSuccess, int Size);
    }

    /**
     * One callback instance is shared by connect and connectDeviceId.
     */
    private BluetoothGattCallback mGattCallback = new CoreBluetoothGattCallback();

    class CoreBluetoothGattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            LOG.e(TAG, "status: " + status + " newState: " + newState);
            // Service discovery is delayed 300 ms on mConnHandler. The state becomes
            // STATE_CONNECTED at once, but the timer cannot send until onServicesDiscovered sets
            // mWriteCharacteristic. The "connect" status is reported only after discovery. The
            // queue is cleared so commands left from an earlier link are not sent.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gatt.discoverServices();
                        LOG.i(TAG, "Connected to GATT server.");
                        LOG.i(TAG, "Attempting to start service discovery:");
                    }
                },300);
                mConnectionState = STATE_CONNECTED;
                mSendDataList.clear();
            } else {
                // Any other newState counts as a disconnect. Listeners get the address and the
                // status code, and the queue is emptied.
                mConnectionState = STATE_DISCONNECTED;
                mConnHandler.sendEmptyMessage(mConnectionState);
                if (mBleDeviceListeners != null) {
                    for (BleDeviceListener listener : mBleDeviceListeners) {
                        BluetoothDevice device = gatt.getDevice();
                        listener.onDisconnected(device.getAddress(), status);
                    }
                }
                // This closes the callback's gatt and stops the send timers.
                gatt.close();
                mSendDataList.clear();
                loadClose();
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            try {

            // Discovery counts only with GATT_SUCCESS and the service present; anything else ends
            // in disconnect. mBluetoothGatt is replaced by the callback's gatt.
            if (status == BluetoothGatt.GATT_SUCCESS && gatt != null && gatt.getService(SERVICE_UUID) != null) {
                mBluetoothGatt = gatt;
                List<BluetoothGattCharacteristic> listchar = gatt.getService(SERVICE_UUID).getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : listchar) {
                    // A notify characteristic is one of the three prefixes with the notify
                    // property, or any characteristic with indicate. A later match replaces an
                    // earlier one, and each match has notifications enabled in turn.
                    if (((gattCharacteristic.getUuid().toString().startsWith("0000fff2") || gattCharacteristic.getUuid().toString().startsWith("0000fff1") || gattCharacteristic.getUuid().toString().startsWith("0000ffb2")) && (gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) ||
                            (gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                        mNOTIFYCharacteristic = gattCharacteristic;
                        setCharacteristicNotification(mNOTIFYCharacteristic, true);
                    }
                    // A write characteristic is one of the same prefixes with write or
                    // write-without-response, and the last match wins. The same characteristic can
                    // fill both roles.
                    if (gattCharacteristic.getUuid().toString().startsWith("0000fff2") ||
                            gattCharacteristic.getUuid().toString().startsWith("0000fff1") ||
                            gattCharacteristic.getUuid().toString().startsWith("0000ffb2")
                    ) {
                        if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0 ||
                                (gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                            mWriteCharacteristic = gattCharacteristic;
                        }

                    }
                }
                // Both characteristics are required; without either, the link is dropped and no
                // connected status is sent.
                if (mNOTIFYCharacteristic == null || mWriteCharacteristic == null) {
                    LOG.i(TAG, "cant find the notify and write");
                    disconnect();
                    return;
                }
                mConnectionState = STATE_CONNECTED;
                mConnHandler.sendEmptyMessage(mConnectionState);
                LOG.i(TAG, "连接成功");


                if (mBleDeviceListeners != null) {
                    for (BleDeviceListener listener : mBleDeviceListeners) {
                        BluetoothDevice device = gatt.getDevice();
                        listener.onConnected(device.getAddress());
                    }
                }
            } else {
                disconnect();
            }
        }catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LOG.e(TAG, "onCharacteristicWrite" + HexUtil.bytesToHexString(characteristic.getValue()));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The first notification after the timers stop starts the send loop. Commands queued
            // before then wait for it.
            if (null == TimerOne && null == TimerTwo) {
                loadStart();
            }
            byte[] data = characteristic.getValue();
            if (data != null) {
                StringBuffer dString = new StringBuffer(data.length);
                for (byte byteChar : data) {
                    String ada = String.format("%02X ", byteChar).trim();
                    stringBuffer.append(ada);
                    dString.append(ada);
                }
                LOG.d(TAG, "onCharacteristicChanged: " + dString.toString());
            }
            filteringData(); //脏乱的数据过滤出来
        }


    }

    Handler mHandler = new Handler() {
        // Frames with fewer than six fields are ignored. Acknowledgements are handled before
        // parsing, so the queue is updated even when parsing returns early.
        public void handleMessage(Message msg) {
            String data = (String) msg.obj;
            String[] resultList = data.split("-");
            if (resultList.length < 6) return;
            deleteCommand(resultList);//收到的命令如果是相应的指令  需要在mSendDataList中删除相应的数据
            parsingDataOutGiving(data, resultList);//解析出相应的报表数据
        }
    };

    /**
     * 发送的命令集合，收到命令后需要从中删除出去
     *
     * @param resultList
     */
    private void deleteCommand(String[] resultList) {
        // Field 5 is the category, and only "03" is handled. Field 6 then selects the reply type.
        String category = resultList[5];//协议种类
        switch (category) {
            case "03"://系统健康内容
                if (resultList.length < 7) break;
                switch (resultList[6]) {
                    case "81"://用户信息操作返回
                        if (resultList.length < 8) break;
                        // A queued command matches an "81" reply when its field 7 equals the
                        // reply's field 7. When the reply has more than nine fields, the queued
                        // fields 9-10 (the PIN in AddUserInfo and DelUserInfo) must also equal the
                        // reply's fields 8-9.
                        if (mSendDataList.size() != 0) {
                            // Matches are collected first and removed after the loop.
                            List<String> removeList = new ArrayList<>();
                            for (String indexStr : mSendDataList) {
                                String[] indexStr_s = indexStr.split("-");
                                if (resultList.length > 9) {
                                    if (indexStr_s[7].equals(resultList[7]) && (indexStr_s[9] + indexStr_s[10]).equals(resultList[8] + resultList[9])) {
                                        removeList.add(indexStr);
                                    }
                                } else if (indexStr_s[7].equals(resultList[7])) {
                                    removeList.add(indexStr);
                                }
                            }
                            for (String indexStr : removeList) {
                                mSendDataList.remove(indexStr);
                            }
                        }
                        // Field 7 picks the status string. The PIN from fields 8-9 is appended, or
                        // "0000" when the reply has nine or fewer fields, giving for example
                        // "result-status-UserInfoDel-0A1B".
                        switch (resultList[7]) {
                            case "00":
                                if (null != mOnServiceDisplayStatus) {
                                    mOnServiceDisplayStatus.OnStatus("result-status-UserInfoNew-" + (resultList.length > 9 ? resultList[8] + resultList[9] : "0000"));
                                }
                                break;
                            case "01":
                                if (null != mOnServiceDisplayStatus) {
                                    mOnServiceDisplayStatus.OnStatus("result-status-UserInfoEdit-" + (resultList.length > 9 ? resultList[8] + resultList[9] : "0000"));
                                }
                                break;
                            case "02":
                                if (null != mOnServiceDisplayStatus) {
                                    mOnServiceDisplayStatus.OnStatus("result-status-UserInfoDel-" + (resultList.length > 9 ? resultList[8] + resultList[9] : "0000"));
                                }
                                break;
                            case "03":
                                if (null != mOnServiceDisplayStatus) {
                                    mOnServiceDisplayStatus.OnStatus("result-status-UserInfoFull-" + (resultList.length > 9 ? resultList[8] + resultList[9] : "0000"));
                                }
                                break;
                        }
                        break;
                    // Removes every queued command whose field 6 is "02", whatever its other
                    // fields.
                    case "83"://连接状态
                        if (mSendDataList.size() != 0) {
                            List<String> removeList = new ArrayList<>();
                            for (String indexStr : mSendDataList) {
                                if (indexStr.split("-")[6].equals("02")) {
                                    removeList.add(indexStr);
                                }
                            }
                            for (String indexStr : removeList) {
                                mSendDataList.remove(indexStr);
                            }
                        }
                        break;
                    // Same removal as "83", but only when field 7 is not "00".
                    case "82"://全部测量模式
                        if (resultList.length > 7 && !resultList[7].equals("00") && mSendDataList.size() != 0) {
                            List<String> removeList = new ArrayList<>();
                            for (String indexStr : mSendDataList) {
                                if (indexStr.split("-")[6].equals("02")) {
                                    removeList.add(indexStr);
                                }
                            }
                            for (String indexStr : removeList) {
                                mSendDataList.remove(indexStr);
                            }
                        }
                        break;
                    // Same rule as "82", removing commands whose field 6 is "09".
                    case "89"://八电极测量结果
                        if (resultList.length > 7 && !resultList[7].equals("00") && mSendDataList.size() != 0) {
                            List<String> removeList = new ArrayList<>();
                            for (String indexStr : mSendDataList) {
                                if (indexStr.split("-")[6].equals("09")) {
                                    removeList.add(indexStr);
                                }
                            }
                            for (String indexStr : removeList) {
                                mSendDataList.remove(indexStr);
                            }
                        }
                        break;
                    case "87"://获取用户信息返回
                        // Field 7 gives the total number of records, and each reply adds one to
                        // the received count. A record whose PIN is "0000" is counted but not
                        // stored, so OnUsers later reports failure.
                        if (resultList.length < 17) break;
                        CountUserInfoSize = Integer.valueOf(resultList[7], 16);
                        ReceiveUserInfoSize = ReceiveUserInfoSize + 1;

                        if (mSendDataList.size() != 0) {
                            List<String> removeList = new ArrayList<>();
                            for (String indexStr : mSendDataList) {
                                if (indexStr.split("-")[6].equals("07")) {
                                    removeList.add(indexStr);
                                }
                            }
                            for (String indexStr : removeList) {
                                mSendDataList.remove(indexStr);
                            }
                        }

                        if (!(resultList[9] + resultList[10]).equals("0000")) {
                            SysUserInfo sysUserInfo = new SysUserInfo();
                            sysUserInfo.setSerialNum(Integer.valueOf(resultList[8], 16));
                            sysUserInfo.setPin(resultList[9] + resultList[10]);
                            sysUserInfo.setSex(Integer.valueOf(resultList[11], 16));
                            sysUserInfo.setHeight(Integer.valueOf(resultList[12], 16));
                            sysUserInfo.setAge(Integer.valueOf(resultList[13], 16));
                            sysUserInfo.setActivity(Integer.valueOf(resultList[14], 16));
                            // Weight comes from two bytes, high byte first: "02" and "BC" give
                            // 700.
                            sysUserInfo.setWeight(Integer.valueOf(resultList[15] + resultList[16], 16));
                            if (!userInfos.contains(sysUserInfo))
                                userInfos.add(sysUserInfo);
                        }
                        // Each reply pushes the check back, so mSendRunnable2 runs once, 1 s after
                        // the last reply.
                        mRefreshUserHandler.removeCallbacks(mSendRunnable2);
                        mRefreshUserHandler.postDelayed(mSendRunnable2, 1000);
                        break;
                }
                break;
        }
    }

    /**
     * 解析出相应的json数据吐出去
     *
     * @param resultList
     */
    private void parsingDataOutGiving(String data, String[] resultList) {
        // Builds the JSON with "Type" set to field 6. Only "82", "80" and "89" reach
        // mOnServiceDisplayDATA, and only when it is set.
        String type = resultList[5];//协议种类
        if (type.equals("03") && resultList.length > 6) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Type", resultList[6]);
            switch (resultList[6]) {
                case "82"://全部测量模式测量结果
                    if (resultList.length < 28) {
                        return;
                    }
                    jsonObject.put("ifStable", true);
                    jsonObject.put("sys", resultList[7]);
                    jsonObject.put("pin", resultList[8] + resultList[9]);
                    // The four bytes are read high byte first as a long, so values above
                    // 0x7FFFFFFF stay positive.
                    jsonObject.put("dateTime", Long.valueOf(resultList[24] + resultList[25] + resultList[26] + resultList[27], 16));
                    if (resultList.length > 29) {
                        // The division is the first hex digit of field 28: "21" gives 2.
                        String division = resultList[28].substring(0, 1);
                        jsonObject.put("division", Integer.valueOf(division, 16));
                        LOG.e(TAG, "division: " + division + "    data:" + data);
                    } else {
                        jsonObject.put("division", Integer.valueOf(0));
                    }
                    // FF 时不回调结果
                    if (resultList[7].equals("FF")) {
                        return;
                    }
                    // Each value is a pair of bytes, high byte first, delivered as a raw integer:
                    // "1A" and "2B" give 6699.
                    jsonObject.put("weight", Integer.valueOf(resultList[10] + resultList[11], 16));
                    jsonObject.put("fat", Integer.valueOf(resultList[12] + resultList[13], 16));
                    jsonObject.put("zuKang", Integer.valueOf(resultList[14] + resultList[15], 16));
                    jsonObject.put("moisture", Integer.valueOf(resultList[16] + resultList[17], 16));
                    jsonObject.put("muscles", Integer.valueOf(resultList[18] + resultList[19], 16));
                    jsonObject.put("bone", Integer.valueOf(resultList[20] + resultList[21], 16));
                    jsonObject.put("BMR", Integer.valueOf(resultList[22] + resultList[23], 16));
                    // heartRate comes from field 29 only when there are more than 30 fields;
                    // otherwise it is -1.
                    if (resultList.length > 30) {
                        jsonObject.put("heartRate", Integer.valueOf(resultList[29], 16));
                    } else {
                        jsonObject.put("heartRate", Integer.valueOf(-1));
                    }
                    if (null != mOnServiceDisplayDATA) {
                        mOnServiceDisplayDATA.OnDATA(jsonObject);
                    }
                    break;
                case "80"://实时测量内容
                    if (resultList.length < 13) {
                        return;
                    }
                    // Stable when field 12 is "AA". Field 11 splits into division (first digit)
                    // and unit (second digit) as strings, so "21" gives division "2" and unit "1".
                    jsonObject.put("ifStable", resultList[12].trim().equals("AA"));//结果稳定位标志
                    jsonObject.put("weight", Integer.valueOf(resultList[7] + resultList[8], 16));
                    jsonObject.put("lbWeight", Integer.valueOf(resultList[9] + resultList[10], 16));
                    if (resultList[11].length() == 2) {
                        String division = resultList[11].substring(0, 1);
                        jsonObject.put("unit", resultList[11].substring(1));
                        jsonObject.put("division", division);
                    } else {
                        jsonObject.put("unit", "0");
                        jsonObject.put("division", "0");
                    }
                    if (null != mOnServiceDisplayDATA) {
                        mOnServiceDisplayDATA.OnDATA(jsonObject);
                    }
                    break;
                case "89"://八电极测量结果
                    LOG.i("八电极测量结果", data);
                    if (resultList.length < 16) {
                        return;
                    }
                    // These keys are filled before the "FF" and length checks, but an early return
                    // drops the object unsent.
                    jsonObject.put("flag", resultList[7]);
                    jsonObject.put("division", resultList[8].substring(0, 1));
                    jsonObject.put("unit", resultList[8].substring(1, 2));
                    jsonObject.put("pin", resultList[9] + resultList[10]);
                    jsonObject.put("dateTime", Long.valueOf(resultList[11] + resultList[12] + resultList[13] + resultList[14], 16));
                    jsonObject.put("result", resultList[15]);
                    // FF 时不回调结果
                    if (resultList[7].equals("FF")) {
                        return;
                    }
                    if (resultList.length < 34) {
                        return;
                    }
                    // Fields 16 to 33 are read as nine two-byte values, high byte first.
                    jsonObject.put("weight", Integer.valueOf(resultList[16] + resultList[17], 16));
                    jsonObject.put("leftHandImpedance", Integer.valueOf(resultList[18] + resultList[19], 16));
                    jsonObject.put("rightHandImpedance", Integer.valueOf(resultList[20] + resultList[21], 16));
                    jsonObject.put("leftFootImpedance", Integer.valueOf(resultList[22] + resultList[23], 16));
                    jsonObject.put("rightFootImpedance", Integer.valueOf(resultList[24] + resultList[25], 16));
                    jsonObject.put("trunkImpedance", Integer.valueOf(resultList[26] + resultList[27], 16));
                    jsonObject.put("fourImpedance", Integer.valueOf(resultList[28] + resultList[29], 16));
                    jsonObject.put("fat", Integer.valueOf(resultList[30] + resultList[31], 16));
                    jsonObject.put("moisture", Integer.valueOf(resultList[32] + resultList[33], 16));

                    if (null != mOnServiceDisplayDATA) {
                        mOnServiceDisplayDATA.OnDATA(jsonObject);
                    }
                    break;
            }
        }
    }

    /**
     * Runs on the creating thread's looper and only schedules mSendRunnable2.
     */
    private Handler mRefreshUserHandler = new Handler();

    Runnable mSendRunnable2 = new Runnable() {
        @Override
        public void run() {
            // When the reply count equals the reported total, OnUsers gets true only if the stored
            // records also match. For example, a total of 3 with three replies, one of them with
            // PIN "0000", leaves 2 stored records and reports false.
            if (ReceiveUserInfoSize == CountUserInfoSize) {
                if (mOnAllUserInfoDATA != null) {
                    if (userInfos.size() == CountUserInfoSize)
                        mOnAllUserInfoDATA.OnUsers(userInfos, true, CountUserInfoSize);
                    else
                        mOnAllUserInfoDATA.OnUsers(userInfos, false, CountUserInfoSize);

                }
            } else {
                // If the counts differ, the query restarts from the beginning: counters and list
                // are reset and ackCommand is queued again.
                QueryUserInfoBuffer();
            }
        }
    };
}
