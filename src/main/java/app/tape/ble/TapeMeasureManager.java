/*
 * Keeps one BLE GATT link to a tape-measure device, turns its notifications into measurement and
 * unit-status results, and sends unit-change commands one at a time through a queue. init obtains
 * the adapter, connect opens the GATT link, and TapeGattCallback starts service discovery, picks
 * the notify and write characteristics and marks the link connected. Each notification is posted
 * as message 3 to messageHandler on the main looper, and parseData sends code 0701 frames to the
 * measure callback and uses 0702 frames to complete the head of commandQueue. setUnit appends to
 * that queue and sendNextCommand writes its head, with timeoutTask rewriting it every
 * commandTimeoutMs until a reply or a disconnect. connectionState is written from the GATT
 * callbacks and from disconnect, and each change to connected or disconnected is reported through
 * messageHandler.
 */
package app.tape.ble;

import app.bluetooth.ByteUtils;

import app.util.CastUtils;

import app.tape.TapeLengthUnitResult;

import app.tape.TapeSetting;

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
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

import logging.Logger;

import ble.model.TapeMeasureData;

import ble.callback.TapeMeasureCallback;
import ble.callback.ResultCallback;

import ble.connect.BleSdkManager;

import drarebex.blelib.device.scale.cloudblelib.command.Command;
import drarebex.blelib.model.BleLengthUnit;

public class TapeMeasureManager {
    /**
     * Shared instance, created by the first getInstance call.
     */
    private static TapeMeasureManager instance;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set by connect, replaced by the gatt that onServicesDiscovered receives, and set to null by
     * disconnect.
     */
    private BluetoothGatt bluetoothGatt;
    private String deviceAddress;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Discovery accepts this service or alternateServiceUuid, and prefers this one when both are
     * present.
     */
    private final UUID serviceUuid = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
    public final UUID alternateServiceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /**
     * Goes from DISCONNECTED to CONNECTING (connect, or GATT connected), then to CONNECTED once
     * discovery finds a notify characteristic, then back to DISCONNECTED.
     */
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    private BluetoothGattCallback gattCallback = new TapeGattCallback();

    private BleSdkManager.ConnectionListener connectionListener = null;
    private TapeMeasureCallback measureCallback = null;
    private Context context;
    private List pendingDevices;
    private List discoveredServices = new ArrayList();
    /**
     * Index 0 is the command being written or awaiting its reply. Entries leave on a matching
     * reply, on a send attempt while disconnected, or all at once on the disconnect message.
     */
    private List commandQueue = new Vector();
    private long commandTimeoutMs = 2000;
    /**
     * Used only to schedule timeoutTask, so removeCallbacks(timeoutTask) leaves messageHandler's
     * posts alone.
     */
    private android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

    // Resends the head of the queue when no reply arrived in time.
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // The head is neither removed nor failed here. dispatchCommand schedules another
            // timeout, so an unanswered command is rewritten every 2 s until a 0702 reply or a
            // disconnect.
            if (commandQueue.size() > 0) {
                dispatchCommand((TapeSetting) commandQueue.get(0));
            }
        }
    };

    /**
     * what values follow connectionState: STATE_DISCONNECTED or STATE_CONNECTED. 3 carries
     * raw notification bytes. Routing through the main looper moves parsing and callbacks off the
     * GATT callback thread.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what != BluetoothProfile.STATE_DISCONNECTED) {
                if (what != BluetoothProfile.STATE_CONNECTED) {
                    if (what == 3) {
                        byte[] data = (byte[]) message.obj;
                        parseData(data);
                        return;
                    }
                    return;
                }
                if (connectionListener != null) {
                    connectionListener.onConnectionChanged(true);
                    return;
                }
                return;
            }
            if (connectionListener != null) {
                connectionListener.onConnectionChanged(false);
            }
            // The pending timeout is cancelled first so that it cannot rewrite a command that is
            // about to be dropped.
            mainHandler.removeCallbacks(timeoutTask);

            // Every queued command fails with code -1, including the one in flight.
            for (TapeSetting tapeSetting : (List<TapeSetting>) commandQueue) {
                notifyFailure(tapeSetting.getCallback(), -1, "device disconnect");
            }
            commandQueue.clear();
        }
    };

    /**
     * A null callback is skipped, so callers may queue commands without one.
     */
    private void notifyFailure(ResultCallback resultCallback, int code, String message) {
        if (resultCallback != null) {
            resultCallback.onFail(code, message);
        }
    }

    /**
     * Of all these callbacks, only onCharacteristicChanged hands data to messageHandler. The
     * connection callbacks change connectionState directly on the callback thread.
     */
    class TapeGattCallback extends BluetoothGattCallback {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            Logger.debug("BleTapeMeasureManager", "onCharacteristicChanged: " + ByteUtils.toHexString(value));
            Message message = new Message();
            // Message 3 makes messageHandler call parseData with these bytes.
            message.what = 3;
            message.obj = value;
            messageHandler.sendMessage(message);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic, int status) {
            // Write completion is only logged. A command is judged complete by its 0702
            // notification, not by this callback.
            Logger.error("BleTapeMeasureManager",
                    "onCharacteristicWrite"
                            + ByteUtils.toHexString(characteristic.getValue()));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt2, int status, int newState) {
            Logger.error("BleTapeMeasureManager",
                    "status: " + status + " newState: " + newState);
            // Service discovery starts 500 ms later.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The delayed discovery is posted to messageHandler, so discoverServices runs on
                // the main looper.
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bluetoothGatt2.discoverServices();
                        Logger.info("BleTapeMeasureManager", "Connected to GATT server.");
                        Logger.info("BleTapeMeasureManager", "Attempting to start service discovery:");
                    }
                }, 500);
                // Kept at STATE_CONNECTING until discovery finishes, so that a drop during discovery
                // still reports a disconnection.
                connectionState = BluetoothProfile.STATE_CONNECTING;
                discoveredServices.clear();
                return;
            }

            // Reports the disconnection only once. disconnect() may already have set the state to
            // STATE_DISCONNECTED and sent the message.
            if (connectionState != BluetoothProfile.STATE_DISCONNECTED) {
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
                messageHandler.sendEmptyMessage(connectionState);
            }

            if (pendingDevices != null) {
                Iterator it = pendingDevices.iterator();
                if (it.hasNext()) {
                    Object next = it.next();
                    CastUtils.cast(next);
                    bluetoothGatt2.getDevice().getAddress();
                    throw null;
                }
            }
            bluetoothGatt.close();
            discoveredServices.clear();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt2, int status) {
            Logger.log("onServicesDiscovered:" + bluetoothGatt2 + "," + status);
            try {
                if (bluetoothGatt2 != null) {
                    // If the gatt is null or neither service is present, control falls through to
                    // disconnect below.
                    if (bluetoothGatt2.getService(serviceUuid) != null
                            || bluetoothGatt2.getService(alternateServiceUuid) != null) {
                        // Adopted as the field so that later writes and setNotification target
                        // this gatt.
                        bluetoothGatt = bluetoothGatt2;
                        BluetoothGattService service = bluetoothGatt2.getService(serviceUuid);
                        if (service == null) {
                            service = bluetoothGatt2.getService(alternateServiceUuid);
                        }
                        for (BluetoothGattCharacteristic bluetoothGattCharacteristic : service.getCharacteristics()) {
                            // If several characteristics match, the last one found wins.
                            if ((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                                    || (bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                                notifyCharacteristic = bluetoothGattCharacteristic;
                                setNotification(notifyCharacteristic, true);
                            }
                            // Only write-without-response characteristics are taken for sending
                            // commands.
                            if ((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                                writeCharacteristic = bluetoothGattCharacteristic;
                            }
                        }
                        // With no notify characteristic no replies can arrive, so the link is
                        // dropped instead of reported as connected.
                        if (notifyCharacteristic == null) {
                            Logger.info("BleTapeMeasureManager", "cant find the notify and write");
                            disconnect();
                            return;
                        }
                        // The only place STATE_CONNECTED is set; message 2 tells the listener the
                        // link is up.
                        connectionState = BluetoothProfile.STATE_CONNECTED;
                        messageHandler.sendEmptyMessage(connectionState);
                        Logger.info("BleTapeMeasureManager", "连接成功");
                        if (pendingDevices == null) {
                            return;
                        }
                        Iterator it = pendingDevices.iterator();
                        if (!it.hasNext()) {
                            return;
                        }
                        CastUtils.cast(it.next());
                        bluetoothGatt2.getDevice().getAddress();
                        throw null;
                    }
                }
                disconnect();
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized TapeMeasureManager getInstance() {
        if (instance == null) {
            instance = new TapeMeasureManager();
        }
        return instance;
    }

    /**
     * The frame is turned into hex for Command, and a frame that fails the checksum is dropped
     * without a log. Code 0701 is a measurement and code 0702 a unit-status reply. Any other code
     * is ignored. Exceptions, such as a short frame or a 0702 reply when the queue is empty and
     * get(0) throws, are only logged.
     */
    private void parseData(byte[] data) {
        try {
            Command command = new Command(ByteUtils.toHexString(data));
            if (command.verifyChecksum()) {
                String funCode = command.getFunCode();
                int c;
                switch (funCode) {
                    case "0701":
                        c = 0;
                        break;
                    case "0702":
                        c = 1;
                        break;
                    default:
                        c = -1;
                        break;
                }
                if (c != 0) {
                    if (c == 1) {
                        TapeLengthUnitResult tapeLengthUnitResult = TapeProtocol.parseUnitStatus(data);
                        TapeSetting tapeSetting = (TapeSetting) commandQueue.get(0);
                        // Only a head tagged "0782" is completed. A 0702 reply with any other head
                        // is ignored, and that head's timeout keeps running.
                        if (tapeSetting.getCommand().equals("0782")) {
                            // The timeout is cancelled before the head is removed so that it
                            // cannot rewrite the finished command. sendNextCommand then starts the
                            // next queued command, if any.
                            mainHandler.removeCallbacks(timeoutTask);
                            commandQueue.remove(tapeSetting);
                            if (tapeLengthUnitResult.isSuccess()) {
                                notifySuccess(tapeSetting.getCallback(), tapeLengthUnitResult);
                            } else {
                                // On failure the caller gets code -1 and the result's toString as
                                // the message.
                                notifyFailure(tapeSetting.getCallback(), -1, tapeLengthUnitResult.toString());
                            }
                            sendNextCommand();
                            return;
                        }
                        return;
                    }
                    return;
                }
                TapeMeasureData tapeMeasureData = TapeProtocol.parseMeasure(data);
                TapeMeasureCallback tapeMeasureCallback = measureCallback;
                if (tapeMeasureCallback != null) {
                    tapeMeasureCallback.onData(tapeMeasureData);
                }
            }
        } catch (Exception e) {
            Logger.log("parseData error:" + ByteUtils.toHexString(data));
        }
    }

    private void notifySuccess(ResultCallback resultCallback, Object result) {
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    /**
     * The isWriting check keeps a new setUnit call from resending a head that is already in
     * flight. When disconnected, the head is removed from the queue and its callback fails.
     */
    private void sendNextCommand() {
        if (commandQueue.size() > 0) {
            TapeSetting tapeSetting = (TapeSetting) commandQueue.get(0);
            // Only the head is failed here; later entries stay queued until the next call.
            if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
                commandQueue.remove(tapeSetting);
                notifyFailure(tapeSetting.getCallback(), -1, "device disconnect");
            } else if (!tapeSetting.isWriting()) {
                dispatchCommand(tapeSetting);
            }
        }
    }

    /**
     * The timeout is scheduled before the write. The resend through timeoutTask calls this
     * directly and so skips sendNextCommand's isWriting check.
     */
    private void dispatchCommand(TapeSetting tapeSetting) {
        mainHandler.postDelayed(timeoutTask, commandTimeoutMs);
        tapeSetting.setWriting(true);
        writeBytes(tapeSetting.getData());
    }

    /**
     * Writes to the characteristic picked during discovery, whose only required property was
     * write-without-response.
     */
    private void writeBytes(byte[] data) {
        writeCharacteristic.setValue(data);
        bluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * Refused unless idle (STATE_DISCONNECTED). STATE_CONNECTING means a connection attempt is
     * pending. autoConnect is false, and transport is TRANSPORT_LE. init() must have succeeded
     * first.
     */
    public synchronized boolean connect(String address) {
        if (address == null) {
            return false;
        }

        BluetoothAdapter adapter = bluetoothAdapter;
        if (adapter == null) {
            Logger.warn("BleTapeMeasureManager",
                    "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        if (connectionState != BluetoothProfile.STATE_DISCONNECTED) {
            return false;
        }

        BluetoothDevice remoteDevice = adapter.getRemoteDevice(address);
        if (remoteDevice == null) {
            Logger.warn("BleTapeMeasureManager", "Device not found.  Unable to connect.");
            return false;
        }

        // Returning true means only that the attempt started; the result arrives later through the
        // listener.
        bluetoothGatt = remoteDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        Logger.debug("BleTapeMeasureManager", "Trying to create a new connection.");
        deviceAddress = address;
        connectionState = BluetoothProfile.STATE_CONNECTING;
        return true;
    }

    /**
     * Notifications are disabled before the gatt is closed and nulled, because setNotification
     * returns false once bluetoothGatt is null. The disconnect message then makes messageHandler
     * fail every queued command.
     */
    public void disconnect() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Logger.warn("BleTapeMeasureManager", "BluetoothAdapter not initialized");
            return;
        }

        setNotification(notifyCharacteristic, false);
        notifyCharacteristic = null;
        writeCharacteristic = null;
        bluetoothGatt.disconnect();
        bluetoothGatt.close();
        bluetoothGatt = null;

        // The listener is told only when the state was not already STATE_DISCONNECTED.
        if (connectionState != BluetoothProfile.STATE_DISCONNECTED) {
            connectionState = BluetoothProfile.STATE_DISCONNECTED;
            messageHandler.sendEmptyMessage(connectionState);
        }
    }

    /**
     * The context is kept for connect. An existing BluetoothManager is reused, but the adapter is
     * fetched again on each call. On false, bluetoothAdapter stays null (unless a previous call
     * set it), so connect refuses.
     */
    public boolean init(Context appContext) {
        context = appContext;
        if (bluetoothManager == null) {
            // "bluetooth" is the value of Context.BLUETOOTH_SERVICE.
            bluetoothManager = (BluetoothManager) appContext.getSystemService("bluetooth");
            if (bluetoothManager == null) {
                Logger.error("BleTapeMeasureManager", "Unable to init BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Logger.error("BleTapeMeasureManager",
                    "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Turns on local delivery, then writes the standard Client Characteristic Configuration
     * descriptor 0x2902. Notification is chosen when PROPERTY_NOTIFY is set, otherwise indication.
     * Returns the writeDescriptor result, or false when the adapter, gatt, characteristic or
     * descriptor is missing or any exception is thrown.
     */
    public boolean setNotification(BluetoothGattCharacteristic bluetoothGattCharacteristic,
            boolean enable) {
        try {
            if (bluetoothAdapter == null || bluetoothGatt == null || bluetoothGattCharacteristic == null) {
                Logger.warn("BleTapeMeasureManager", "BluetoothAdapter not initialized");
                return false;
            }
            bluetoothGatt.setCharacteristicNotification(bluetoothGattCharacteristic, enable);
            BluetoothGattDescriptor descriptor = bluetoothGattCharacteristic
                    .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            if (descriptor == null) {
                return false;
            }
            if (enable) {
                if ((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                }
            } else {
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            Logger.warn("BleTapeMeasureManager", "enabled:" + enable);
            return bluetoothGatt.writeDescriptor(descriptor);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Read at each 0701 frame; null turns off delivery of measurements.
     */
    public void setMeasureCallback(TapeMeasureCallback tapeMeasureCallback) {
        measureCallback = tapeMeasureCallback;
    }

    /**
     * The "0782" tag is what parseData matches against 0702 replies. When setUnit is called twice
     * in a row, the first command is written at once and the second waits in the queue until the
     * first gets its reply.
     */
    public void setUnit(BleLengthUnit bleLengthUnit, ResultCallback resultCallback) {
        byte[] unitCommand = TapeProtocol.buildUnitCommand(bleLengthUnit);
        TapeSetting tapeSetting = new TapeSetting();
        tapeSetting.setCommand("0782");
        tapeSetting.setData(unitCommand);
        tapeSetting.setCallback(resultCallback);
        commandQueue.add(tapeSetting);
        sendNextCommand();
    }

    public void setConnectionListener(BleSdkManager.ConnectionListener listener) {
        connectionListener = listener;
    }
}
