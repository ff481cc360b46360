/*
 * Serves as the single entry point of a Bluetooth LE SDK. It is a lazily created singleton that
 * picks a scan adapter during init and checks permissions, location and adapter state before
 * scanning or connecting. Connection work goes to a swappable BluetoothContext state object that
 * setState replaces. The isConnect flag, set by broadcastConnect, createBLEConnection and
 * updateState, gates both doSend methods, sendCommand, sendImmediateCommand and reply. Events go
 * through a map that holds one callback per CBType; for found devices, connection status and
 * Bluetooth state, one dispatcher fans out to a keyed listener map. init must run first, because
 * it sets the context, the scan adapter and the authorised protocol.
 */
package com.ss.bluetooth.sscore;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.ss.bluetooth.blecore.DCBluetoothDevice;
import com.ss.bluetooth.blecore.scans.BluetoothBaseAdapter;
import com.ss.bluetooth.blecore.scans.BluetoothScanBALANCED;
import com.ss.bluetooth.blecore.scans.BluetoothScanDefault;
import com.ss.bluetooth.blecore.scans.BluetoothScanNoLimit;
import com.ss.bluetooth.blecore.scans.DeviceClassifier;
import com.ss.bluetooth.blecore.scans.DeviceScanMode;
import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.callback.Task;
import com.ss.bluetooth.data.XsDeviceInfo;
import com.ss.bluetooth.sscore.blestate.BleConnectionContext;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.sscore.blestate.DefaultCoreContext;
import com.ss.bluetooth.sscore.blestate.StopScanContext;
import com.ss.bluetooth.sscore.command.Command;
import com.ss.bluetooth.sscore.command.CommandManager;
import com.ss.bluetooth.sscore.operation.OperationManager;
import com.ss.bluetooth.sscore.parse.DefaultParse;
import com.ss.bluetooth.ssenum.BluetoothStateEnum;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.ssenum.cmd.SendCmd;
import com.ss.bluetooth.utils.LocationUtils;
import com.xshq.sdk.Protocol;
import com.xshq.sdk.model.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * SdkPresenter 类是蓝牙 SDK 的核心管理类，采用单例模式，负责处理蓝牙设备的扫描、连接、断开连接、状态管理、指令发送等功能。
 */
public class SdkPresenter {
    // 日志标签，用于在日志中标识该类
    private static final String TAG = "SdkPresenter";
    // 单例实例
    private static SdkPresenter sdkPresenter;

    // 环境检查缓存持续时间（毫秒）
    private static final long ENV_CHECK_CACHE_DURATION = 3000;
    // 是否处于连接状态的标志
    private boolean isConnect;
    // 应用上下文
    private Context context;
    // 系统 Bluetooth 适配器实例
    private BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    // 蓝牙状态广播接收器
    private BluetoothStateReceiver bluetoothStateReceiver;
    // 存储不同 CBType 类型的回调函数的Map
    private Map<CBType, ICallback> callbacks = new HashMap<>();
    // 存储设备发现事件回调的Map
    private Map<String, ICallback> scanCallbacks;
    // 存储蓝牙状态变化事件回调的Map
    private Map<String, ICallback> bleCallbacks;
    // 存储连接状态变化事件回调的Map
    private Map<String, ICallback> connectCallbacks;
    // 存储硬件信息获取事件回调的Map
    private Map<String, ICallback> hardwareCallbacks;
    // 发现设备时的回调函数
    private ICallback<XsDeviceInfo> foundDeviceCallback;
    // 蓝牙基础适配器实例
    private BluetoothBaseAdapter bluetoothF;
    // 协议实例，用于处理蓝牙通信协议
    public Protocol protocol = new Protocol();
    // 扫描类型，默认为 -1
    private int scanType = -1;
    // 当前蓝牙上下文状态
    private BluetoothContext bluetoothContext = new StopScanContext(new DefaultCoreContext());
    // 命令管理器，用于管理蓝牙指令
    CommandManager commandManager = new CommandManager();
    // 最后一次环境检查结果
    private SSdkCode lastEnvCheckResult = SSdkCode.SUCCESS;
    // 最后一次环境检查时间
    private long lastEnvCheckTime = 0;
    // 示例测量数据（JSON）
    String proStr = "{\"time\":1731654623,\"memory\":[{\"bhWaterRate\":45.01413,\"bhBodyFatRate\":38.590343,\"bhWHR\":0.86914855,\"bhBodyFatKgTrunk\":12.236712,\"bhBodyFatKgLeftLeg\":4.1421313,\"bhBodyFatKgRightLeg\":4.1364393,\"bhBodyFatKgLeftArm\":1.9491452,\"bhBodyFatKgRightArm\":1.9372382,\"bhMuscleKgTrunk\":17.025345,\"bhMuscleKgLeftLeg\":6.1626954,\"bhMuscleKgRightLeg\":6.1380243,\"bhMuscleKgLeftArm\":1.8680732,\"bhMuscleKgRightArm\":1.8585125},{\"bhWaterRate\":45.50207,\"bhBodyFatRate\":37.95368,\"bhWHR\":0.86914855,\"bhBodyFatKgTrunk\":12.331279,\"bhBodyFatKgLeftLeg\":4.1768723,\"bhBodyFatKgRightLeg\":4.1703367,\"bhBodyFatKgLeftArm\":1.968787,\"bhBodyFatKgRightArm\":1.9584882,\"bhMuscleKgTrunk\":16.997618,\"bhMuscleKgLeftLeg\":6.1810727,\"bhMuscleKgRightLeg\":6.1554213,\"bhMuscleKgLeftArm\":1.8684107,\"bhMuscleKgRightArm\":1.8601661},{\"bhWaterRate\":44.98007,\"bhBodyFatRate\":38.63895,\"bhWHR\":0.86914855,\"bhBodyFatKgTrunk\":12.345392,\"bhBodyFatKgLeftLeg\":4.177336,\"bhBodyFatKgRightLeg\":4.1690135,\"bhBodyFatKgLeftArm\":1.9728063,\"bhBodyFatKgRightArm\":1.9600741,\"bhMuscleKgTrunk\":17.004944,\"bhMuscleKgLeftLeg\":6.1545706,\"bhMuscleKgRightLeg\":6.1221747,\"bhMuscleKgLeftArm\":1.8654112,\"bhMuscleKgRightArm\":1.8553009},{\"bhWaterRate\":44.941486,\"bhBodyFatRate\":38.698368,\"bhWHR\":0.86914855,\"bhBodyFatKgTrunk\":12.592106,\"bhBodyFatKgLeftLeg\":4.2271614,\"bhBodyFatKgRightLeg\":4.2190933,\"bhBodyFatKgLeftArm\":2.0123405,\"bhBodyFatKgRightArm\":1.9975853,\"bhMuscleKgTrunk\":17.135475,\"bhMuscleKgLeftLeg\":6.1102557,\"bhMuscleKgRightLeg\":6.0755143,\"bhMuscleKgLeftArm\":1.8856502,\"bhMuscleKgRightArm\":1.8744388},{\"bhWaterRate\":45.113586,\"bhBodyFatRate\":38.4695,\"bhWHR\":0.86914855,\"bhBodyFatKgTrunk\":12.51583,\"bhBodyFatKgLeftLeg\":4.2199183,\"bhBodyFatKgRightLeg\":4.210351,\"bhBodyFatKgLeftArm\":2.0382233,\"bhBodyFatKgRightArm\":2.031063,\"bhMuscleKgTrunk\":17.001072,\"bhMuscleKgLeftLeg\":6.1341114,\"bhMuscleKgRightLeg\":6.0989914,\"bhMuscleKgLeftArm\":1.8532448,\"bhMuscleKgRightArm\":1.8470783},{\"bhWaterRate\":45.113586,\"bhBodyFatRate\":38.4695,\"bhWHR\":0.86914855,\"bhBodyFatKgTrunk\":12.51583,\"bhBodyFatKgLeftLeg\":4.2199183,\"bhBodyFatKgRightLeg\":4.210351,\"bhBodyFatKgLeftArm\":2.0382233,\"bhBodyFatKgRightArm\":2.031063,\"bhMuscleKgTrunk\":17.001072,\"bhMuscleKgLeftLeg\":6.1341114,\"bhMuscleKgRightLeg\":6.0989914,\"bhMuscleKgLeftArm\":1.8532448,\"bhMuscleKgRightArm\":1.8470783},{\"bhWaterRate\":44.545475,\"bhBodyFatRate\":39.225,\"bhWHR\":0.86914855,\"bhBodyFatKgTrunk\":12.598008,\"bhBodyFatKgLeftLeg\":4.1023417,\"bhBodyFatKgRightLeg\":4.1023417,\"bhBodyFatKgLeftArm\":1.6651422,\"bhBodyFatKgRightArm\":1.6651422,\"bhMuscleKgTrunk\":16.578028,\"bhMuscleKgLeftLeg\":6.134039,\"bhMuscleKgRightLeg\":6.0980263,\"bhMuscleKgLeftArm\":1.8077278,\"bhMuscleKgRightArm\":1.8005314},{\"bhWaterRate\":44.545475,\"bhBodyFatRate\":39.225,\"bhWHR\":0.86914855,\"bhBodyFatKgTrunk\":12.598008,\"bhBodyFatKgLeftLeg\":4.1023417,\"bhBodyFatKgRightLeg\":4.1023417,\"bhBodyFatKgLeftArm\":1.6651422,\"bhBodyFatKgRightArm\":1.6651422,\"bhMuscleKgTrunk\":16.578028,\"bhMuscleKgLeftLeg\":6.134039,\"bhMuscleKgRightLeg\":6.0980263,\"bhMuscleKgLeftArm\":1.8077278,\"bhMuscleKgRightArm\":1.8005314},{\"bhWaterRate\":44.43431,\"bhBodyFatRate\":39.37283,\"bhWHR\":0.86914855,\"bhBodyFatKgTrunk\":12.788446,\"bhBodyFatKgLeftLeg\":4.3943014,\"bhBodyFatKgRightLeg\":4.3886213,\"bhBodyFatKgLeftArm\":2.0793571,\"bhBodyFatKgRightArm\":2.071701,\"bhMuscleKgTrunk\":16.5184,\"bhMuscleKgLeftLeg\":6.1166315,\"bhMuscleKgRightLeg\":6.0961266,\"bhMuscleKgLeftArm\":1.8165545,\"bhMuscleKgRightArm\":1.809772},{\"bhWaterRate\":44.43431,\"bhBodyFatRate\":39.37283,\"bhWHR\":0.86914855,\"bhBodyFatKgTrunk\":12.788446,\"bhBodyFatKgLeftLeg\":4.3943014,\"bhBodyFatKgRightLeg\":4.3886213,\"bhBodyFatKgLeftArm\":2.0793571,\"bhBodyFatKgRightArm\":2.071701,\"bhMuscleKgTrunk\":16.5184,\"bhMuscleKgLeftLeg\":6.1166315,\"bhMuscleKgRightLeg\":6.0961266,\"bhMuscleKgLeftArm\":1.8165545,\"bhMuscleKgRightArm\":1.809772}],\"infoMemory\":[{\"userId\":1,\"unit\":1,\"sex\":0,\"age\":30,\"height\":156,\"activityLevel\":2,\"algVersion\":\"bodyFatScaleAlg_2.1.19\",\"weight\":64.1,\"countryCode\":\"156\"},{\"userId\":1,\"unit\":1,\"sex\":0,\"age\":30,\"height\":156,\"activityLevel\":2,\"algVersion\":\"bodyFatScaleAlg_2.1.19\",\"weight\":65.6,\"countryCode\":\"156\"},{\"userId\":1,\"unit\":1,\"sex\":0,\"age\":30,\"height\":156,\"activityLevel\":2,\"algVersion\":\"bodyFatScaleAlg_2.1.19\",\"weight\":64.5,\"countryCode\":\"156\"},{\"userId\":1,\"unit\":1,\"sex\":0,\"age\":30,\"height\":156,\"activityLevel\":2,\"algVersion\":\"bodyFatScaleAlg_2.1.19\",\"weight\":65.5,\"countryCode\":\"156\"},{\"userId\":1,\"unit\":1,\"sex\":0,\"age\":30,\"height\":156,\"activityLevel\":2,\"algVersion\":\"bodyFatScaleAlg_2.1.19\",\"weight\":65.5,\"countryCode\":\"156\"},{\"userId\":1,\"unit\":1,\"sex\":0,\"age\":30,\"height\":156,\"activityLevel\":2,\"algVersion\":\"bodyFatScaleAlg_2.1.19\",\"weight\":65.5,\"countryCode\":\"156\"},{\"userId\":1,\"unit\":1,\"sex\":0,\"age\":30,\"height\":156,\"activityLevel\":2,\"algVersion\":\"bodyFatScaleAlg_2.1.19\",\"weight\":65.5,\"countryCode\":\"156\"},{\"userId\":1,\"unit\":1,\"sex\":0,\"age\":30,\"height\":156,\"activityLevel\":2,\"algVersion\":\"bodyFatScaleAlg_2.1.19\",\"weight\":65.5,\"countryCode\":\"156\"},{\"userId\":1,\"unit\":1,\"sex\":0,\"age\":30,\"height\":156,\"activityLevel\":2,\"algVersion\":\"bodyFatScaleAlg_2.1.19\",\"weight\":65.5,\"countryCode\":\"156\"},{\"userId\":1,\"unit\":1,\"sex\":0,\"age\":30,\"height\":156,\"activityLevel\":2,\"algVersion\":\"bodyFatScaleAlg_2.1.19\",\"weight\":65.5,\"countryCode\":\"156\"}],\"timeMemory\":[1731654549,1731654498,1731654443,1729844099,1729843820,1729843800,1729843759,1729843739,1729843706,1729843687]}";

    /**
     * 连接蓝牙设备
     *
     * @param xsId     蓝牙设备的 XsID
     * @param auto     是否自动连接
     * @param callback 连接结果回调
     */
    public void connect(String xsId, boolean auto, ICallback<SSdkCode> callback) {
        // Always enables the connect timeout; use connectWithoutOverTime or the four-argument
        // overload to turn it off.
        connect(xsId, auto, true, callback);
    }

    /**
     * 连接蓝牙设备（自动连接，不启用超时）
     *
     * @param xsId     蓝牙设备的 XsID
     * @param callback 连接结果回调
     */
    public void connectWithoutOverTime(String xsId, ICallback<SSdkCode> callback) {
        // Forces auto mode on and the timeout off, so a pending connection is not abandoned after
        // a fixed delay.
        connect(xsId, true, false, callback);
    }

    /**
     * 连接蓝牙设备
     *
     * @param xsId     蓝牙设备的 XsID
     * @param auto     是否自动连接
     * @param enableOverTime 是否启用超时
     * @param callback 连接结果回调
     */
    public void connect(String xsId,
                        boolean auto,
                        boolean enableOverTime,
                        ICallback<SSdkCode> callback) {
        // The environment is checked without the cache here, so a permission or adapter change
        // made within the last few seconds is seen before connecting.
        SSdkCode code = check_env();
        CBType type = CBType.connect;
        // The callback is stored under CBType.connect before the check on both paths, replacing
        // any earlier connect callback.
        addCallbackByType(type, callback);
        if (code == SSdkCode.SUCCESS) {
            // The timeout flag is written to the shared core context before doConnect, so the
            // connect attempt reads the new value instead of the one left by a previous call.
            bluetoothContext.getContext().isEnableOverTime = enableOverTime;
            // A null or empty xsId yields a null DeviceInfo, which is passed on to doConnect
            // unchanged.
            DeviceInfo deviceInfo = parseXsId(xsId);
            this.bluetoothContext.doConnect(deviceInfo);
            // Auto mode is applied to the state object only after doConnect has been issued.
            bluetoothContext.setAuto(auto);
        } else {
            // On failure no connect attempt is made; the failing code's name is reported through
            // EventCenter under the event name "connect".
            EventCenter.sendEvent(type.name(), code.name());
        }
    }

    /**
     * 断开蓝牙连接
     */
    public void disconnect() {
        // Queued commands are released first so nothing is written while the link is being torn
        // down.
        commandManager.release();
        // Hardware info is cleared and reconnect state reset before the disconnect, so the state
        // object does not try to restore this link.
        bluetoothContext.setHardwareInfo("");
        bluetoothContext.resetReconnect();
        bluetoothContext.doDisconnect();
        bluetoothContext.release();
    }

    /**
     * 发送字节数组数据到蓝牙设备
     *
     * @param data 要发送的字节数组数据
     * @return 发送是否成功
     */
    public boolean doSend(byte[] data) {
        // isConnect is true after broadcastConnect, createBLEConnection or updateState(connected),
        // and false after updateState with disconnect, scanning or ready; while it is false
        // nothing is written and false is returned.
        if (isConnect) {
            return bluetoothF.writeBLECharacteristicValue(data);
        }
        return false;
    }

    /**
     * 发送命令到蓝牙设备
     *
     * @param cmd 要发送的命令
     * @return 发送是否成功
     */
    public boolean doSend(Command cmd) {
        if (isConnect) {
            // The command is encoded with the shared protocol and the XsId of the device held by
            // the current state object, so a device must already be set on that state.
            byte[] writeData = cmd.parse(protocol, bluetoothContext.getDevice().getXsId());
            return bluetoothF.writeBLECharacteristicValue(writeData);
        }
        return false;
    }

    /**
     * 初始化蓝牙 SDK
     *
     * @param context 应用上下文
     * @param scanType 扫描类型
     * @return 初始化结果状态码
     */
    int init(Context context, int scanType) {
        // scanType stays in the singleton after this call, so a later init(context) call keeps
        // using the same forced adapter choice instead of the brand-based one.
        this.scanType = scanType;
        return init(context);
    }

    /**
     * 初始化蓝牙 SDK
     *
     * @param context 应用上下文
     * @return 初始化结果状态码
     */
    int init(Context context) {
        this.context = context;
        EventCenter.log("init start");
        // The state receiver is registered only once per lifetime; destroy nulls it, so the next
        // init registers it again.
        if (this.bluetoothStateReceiver == null) {
            bluetoothStateReceiver = new BluetoothStateReceiver();
            try {
                IntentFilter intentFilter =
                        new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                context.registerReceiver(bluetoothStateReceiver, intentFilter);
            } catch (Exception e) {
                // If registration throws, the receiver is unregistered and registered once more;
                // an exception from that second attempt is not caught.
                e.printStackTrace();
                context.unregisterReceiver(bluetoothStateReceiver);
                IntentFilter intentFilter =
                        new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                context.registerReceiver(bluetoothStateReceiver, intentFilter);
            }
            // The callback map is replaced only on the first registration, so later init calls
            // keep existing CBType callbacks.
            callbacks = new HashMap<>();
        }
        // Each init starts from a fresh stopped-scan state and an empty command manager,
        // discarding any earlier state object and queued commands.
        this.bluetoothContext = new StopScanContext(new DefaultCoreContext());
        commandManager = new CommandManager();
        try {
            // A new Protocol is authorised against this context on every init; any failure here
            // aborts init as an unchecked RuntimeException.
            protocol = new Protocol();
            protocol.authToken(context);
            DefaultParse.instance.init();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // -1 means no adapter was forced through init(context, scanType), so the adapter is chosen
        // from the phone brand.
        if (scanType != -1) {
            scanTypeBySelect();
        } else
            scanTypeByPhone();
        SSdkCode ssSdkCode = check_env();
        // The adapter is opened only when the environment passes; the returned code lets the
        // caller see which requirement failed.
        if (ssSdkCode == SSdkCode.SUCCESS)
            bluetoothF.openBluetoothAdapter();
        return ssSdkCode.getCode();
    }

    /**
     * 私有构造函数，防止外部实例化
     */
    private SdkPresenter() {
    }

    /**
     * 检查定位服务是否开启
     *
     * @param context 应用上下文
     * @return 定位服务是否开启
     */
    private boolean checkLocationServer(Context context) {
        // 得到 LocationManager 引用
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // GPS and network providers are checked separately; either one being enabled counts as
        // location on.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * 获取 SdkPresenter 的单例实例
     *
     * @return SdkPresenter 的单例实例
     */
    public static SdkPresenter getInstance() {
        // The instance is created on first access and reused afterwards; its fields stay unset
        // until init is called on it.
        if (sdkPresenter == null)
            sdkPresenter = new SdkPresenter();
        return sdkPresenter;
    }

    /**
     * 根据手机品牌选择扫描类型
     */
    private void scanTypeByPhone() {
        // Listed brands get a fixed adapter, except Xiaomi, Huawei and Oppo, which depend on the
        // device grade; any brand not listed falls to the default branch and gets the no-limit
        // adapter.
        switch (DeviceClassifier.getDeviceBrand()) {
            case REDMI:
            case UNKNOWN:
            case REALME:
            case ONEPLUS:
            case MEIZU:
            case LENOVO:
            case ASUS:
            case MOTOROLA:
            case VIVO:
            case HONOR:
            case SAMSUNG:
                bluetoothF = new BluetoothScanDefault();
                break;

            case GOOGLE:
                bluetoothF = new BluetoothScanNoLimit();
                break;

            case XIAOMI:
            case HUAWEI:
            case OPPO:
                DeviceScanMode currentDeviceGrade =
                        DeviceClassifier.getCurrentDeviceGrade();
                // For these three brands LOW maps to the no-limit adapter, BALANCED to the
                // balanced adapter, and any other grade to the default adapter.
                if (currentDeviceGrade == DeviceScanMode.LOW)
                    bluetoothF = new BluetoothScanNoLimit();
                else if (currentDeviceGrade == DeviceScanMode.BALANCED)
                    bluetoothF = new BluetoothScanBALANCED();
                else
                    bluetoothF = new BluetoothScanDefault();
                break;
            default:
                bluetoothF = new BluetoothScanNoLimit();
                break;
        }
    }

    /**
     * 根据选择的扫描类型确定蓝牙扫描实例
     */
    private void scanTypeBySelect() {
        // Mapping: 0 gives the no-limit adapter, 1 the balanced adapter, and any other value, for
        // example 2, the default adapter.
        if (scanType == 0) {
            bluetoothF = new BluetoothScanNoLimit();
        } else if (scanType == 1) {
            bluetoothF = new BluetoothScanBALANCED();
        } else {
            bluetoothF = new BluetoothScanDefault();
        }
    }

    /**
     * 根据事件类型添加回调
     *
     * @param type     事件类型
     * @param callback 回调函数
     */
    public synchronized void addCallbackByType(CBType type, ICallback callback) {
        // One callback per type: registering a second callback for the same CBType replaces the
        // first.
        callbacks.put(type, callback);
    }

    /**
     * 添加发现设备的回调
     */
    public void addFoundFromCalls() {
        // foundDeviceCallback is null until onBleDeviceFound has been called, so before that a
        // null entry is stored and deviceFound events have no receiver.
        addCallbackByType(CBType.deviceFound, foundDeviceCallback);
    }

    /**
     * 添加硬件信息获取回调
     *
     * @param hardwareCallback 硬件信息获取回调函数
     */
    public void addHardwareInfo(ICallback<String> hardwareCallback) {
        // When not connected, the callback is answered at once with an empty string and no read is
        // issued.
        if (isConnect) {
            // The callback is stored before readHardware so it is already registered under
            // deviceHardware when the read is issued.
            callbacks.put(CBType.deviceHardware, hardwareCallback);
            bluetoothF.readHardware();
        } else
            hardwareCallback.onCall("");
    }

    /**
     * 查询适配器类型
     *
     * @return 适配器类型名称
     */
    public String bleScanName() {
        // Returns the adapter's toString, so the text depends on how the chosen adapter class
        // implements it.
        return bluetoothF.toString();
    }

    /**
     * 启动蓝牙设备扫描
     *
     * @return 扫描启动结果状态码
     */
    public int bleStartDiscovery() {
        // The current state object decides whether a scan can start and which code is returned.
        return bluetoothContext.doStartScan();
    }

    /**
     * 停止蓝牙设备扫描
     */
    public void bleStopDiscovery() {
        // Only guards against a null state object; the state decides whether a running scan is
        // actually stopped.
        if (bluetoothContext != null)
            bluetoothContext.doStopScan();
    }

    /**
     * 广播连接设备
     *
     * @param deviceInfo 要连接的设备信息
     * @param disconnect 连接标志
     */
    public void broadcastConnect(DeviceInfo deviceInfo, boolean disconnect) {
        // isConnect is set before the broadcast connection starts, and the deviceFound callback is
        // removed so found-device listeners stop receiving results.
        isConnect = true;
        removeFoundFromCalls();
        bluetoothF.broadcastConnection(context, deviceInfo, disconnect);
    }

    /**
     * 广播断开连接
     */
    public void broadcastDisconnect() {
        // Unlike broadcastConnect, this leaves isConnect unchanged; it is cleared only by
        // updateState.
        bluetoothF.broadcastDisconnection();
    }

    /**
     * 检查是否有权限
     *
     * @param context 应用上下文
     * @param permissions 要检查的权限
     * @return 是否没有权限
     */
    public boolean checkPermissions(Context context,
                                    String... permissions) {
        // Returns true as soon as any permission is not granted, so true means something is
        // missing; with no permissions passed it returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查环境，包括权限、定位服务和蓝牙状态
     *
     * @return 环境检查结果状态码
     */
    public SSdkCode check_env() {
        // On Android 12 (API 31) and later only the Bluetooth connect and scan permissions are
        // required; on older versions location permission and an enabled location service are
        // checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //判断是否有蓝牙权限
            if (checkPermissions(context
                    , Manifest.permission.BLUETOOTH_CONNECT
                    , Manifest.permission.BLUETOOTH_SCAN)
            )
                return SSdkCode.APP_BLE_PERMISSION_DENIED;
        } else {
            //判断是否有定位权限
            if (checkPermissions(context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION))
                return SSdkCode.APP_LOCATION_PERMISSION_DENIED;

            //检查系统定位功能是否开启
            if (!checkLocationServer(context))
                return SSdkCode.SYSTEM_LOCATION_OFF;
        }

        //判断蓝牙是否开启
        if (!mBtAdapter.isEnabled())
            return SSdkCode.BLE_OFF;
        //华为手机特殊适配
        if (!checkLocationServer(context) && LocationUtils.isHuawei()) {
            // This location check runs on every API level, so a Huawei phone with location off
            // fails even when running Android 12 or later.
            return SSdkCode.SYSTEM_LOCATION_OFF;
        }
        return SSdkCode.SUCCESS;
    }

    /**
     * 带缓存的环境检查
     *
     * @return 环境检查结果状态码
     */
    public SSdkCode check_env_with_cache() {
        // Only a SUCCESS result is cached; a failure is re-checked on every call until the
        // environment passes.
        long currentTime = System.currentTimeMillis();

        // 如果上次检查成功且在缓存时间内，直接返回
        if (lastEnvCheckResult == SSdkCode.SUCCESS &&
                (currentTime - lastEnvCheckTime) < ENV_CHECK_CACHE_DURATION) {
            EventCenter.log("使用环境检查缓存结果");
            // Example: a check succeeds at t=1000 ms; a call at t=3500 gives 2500 < 3000 and
            // reuses it, while a call at t=4000 gives 3000, which is not below the limit, so it
            // checks again.
            return lastEnvCheckResult;
        }

        // 重新检查环境
        lastEnvCheckResult = check_env();
        lastEnvCheckTime = currentTime;
        return lastEnvCheckResult;
    }

    /**
     * 手动清除环境检查缓存
     */
    public void clearEnvCheckCache() {
        // With the time reset to 0, the elapsed time on the next call is the full current epoch
        // time, so the cache is bypassed and the environment is checked again.
        lastEnvCheckResult = SSdkCode.SUCCESS;
        lastEnvCheckTime = 0;
        EventCenter.log("清除环境检查缓存");
    }

    /**
     * 关闭蓝牙连接
     */
    public void closeBLEConnection() {
        // Closes the device held by the current state object; it does nothing if the adapter was
        // never chosen or has already been released by destroy.
        if (bluetoothF != null)
            bluetoothF.closeBLEConnection(this.bluetoothContext.getDevice(), context);
    }

    /**
     * 创建蓝牙连接
     *
     * @param deviceInfo 设备信息
     */
    public void createBLEConnection(DeviceInfo deviceInfo) {
        // The check result is discarded, so the connection attempt is made whatever the
        // environment reports.
        check_env();
        // isConnect becomes true before the link is established, so sends are allowed from this
        // point even if the connection later fails.
        isConnect = true;
        // The Task result is ignored; connection progress reaches the SDK through other paths such
        // as updateState.
        bluetoothF.createBLEConnection(new Task(context) {
            @Override
            public void onCall(Object o) {

            }
        }, deviceInfo);
    }

    /**
     * 销毁蓝牙 SDK 实例，释放资源
     */
    public void destroy() {
        // The map is cleared, not nulled, so getCallback and addCallbackByType still work after
        // destroy.
        if (callbacks != null)
            callbacks.clear();
        commandManager.release();
        if (context != null) {
            // The scan is stopped only when the receiver was registered, and only if the
            // environment check in doStopScan passes.
            if (bluetoothStateReceiver != null) {
                context.unregisterReceiver(bluetoothStateReceiver);
                bluetoothStateReceiver = null;
                doStopScan();
            }
        }
        // This runs before bluetoothF is nulled below, because closeBLEConnection needs the
        // adapter.
        closeBLEConnection();
        if (this.bluetoothContext != null) {
            bluetoothContext.resetReconnect();
            bluetoothContext.release();
            bluetoothContext.onDestroy();
        }
        // The listener maps are nulled so the next onBleConnectChange or onBluetoothStateChange
        // creates a fresh map and registers a dispatcher again.
        OperationManager.instance.destroy();
        this.bluetoothF = null;
        this.foundDeviceCallback = null;
        this.bleCallbacks = null;
        this.scanCallbacks = null;
        this.connectCallbacks = null;
    }

    /**
     * 开始扫描蓝牙设备
     *
     * @return 环境检查结果状态码
     */
    public int doScan() {
        // The cached check is used, so repeated scan requests within 3000 ms of a successful check
        // skip the permission and service queries.
        SSdkCode code = check_env_with_cache();
        if (code == SSdkCode.SUCCESS) {
            EventCenter.log("启动扫描 ing");
            // Discovery starts before the found-device dispatcher is registered, so results are
            // routed to the onBleDeviceFound listeners from this point on.
            bluetoothF.startBluetoothDevicesDiscovery(context);
            addFoundFromCalls();
        }
        return code.getCode();
    }

    /**
     * 停止所有扫描任务
     */
    public void doStopScan() {
        // Scans are stopped only when the environment passes; otherwise this call does nothing.
        if (check_env() == SSdkCode.SUCCESS) {
            bluetoothF.stopAllScanTasks(context);
        }
    }

    /**
     * 获取当前蓝牙上下文状态
     *
     * @return 当前蓝牙上下文状态
     */
    public BluetoothContext getContext() {
        return this.bluetoothContext;
    }

    /**
     * 获取当前连接的设备信息
     *
     * @return 当前连接的设备信息
     */
    public DeviceInfo getDevice() {
        // Delegates to the current state object, so the value changes whenever setState installs a
        // new state.
        return this.bluetoothContext.getDevice();
    }

    /**
     * 获取已搜索到的设备集合
     *
     * @return 已搜索到的设备集合
     */
    public Map<String, DCBluetoothDevice> getScanList() {
        // Delegates to the adapter, so init must have run; the map's contents are managed by the
        // adapter.
        return bluetoothF.getScanList();
    }

    /**
     * 获取协议库版本
     *
     * @return 协议库版本
     */
    public int getVersion() {
        // Reads the version from the current Protocol, which init replaces on each call.
        return protocol.getLibVersion();
    }

    /**
     * 移除蓝牙连接状态变化的回调
     *
     * @param callback 连接状态变化的回调函数
     */
    public void offBleConnectionChange(ICallback<DeviceStatus> callback) {
        // Only the given callback is removed. The deviceStatus dispatcher is removed once no
        // listener remains, and the map is cleared so a later onBleConnectChange registers it again.
        if (connectCallbacks != null)
            connectCallbacks.values().remove(callback);
        // Because values().remove drops only one matching entry, a listener registered under two
        // keys stays active until it is removed twice.
        if (connectCallbacks == null || connectCallbacks.isEmpty()) {
            offCallbackByType(CBType.deviceStatus);
            connectCallbacks = null;
        }
    }

    /**
     * 根据回调类型移除回调
     *
     * @param type 回调类型
     */
    public synchronized void offCallbackByType(CBType type) {
        // Synchronized on the instance, like addCallbackByType.
        callbacks.remove(type);
    }

    /**
     * 注册蓝牙连接状态变化的回调
     *
     * @param key      回调的键
     * @param callback 连接状态变化的回调函数
     */
    public void onBleConnectChange(String key, ICallback<DeviceStatus> callback) {
        // The first registration creates the map and installs one deviceStatus dispatcher that
        // forwards each status to every listener in the map.
        if (connectCallbacks == null) {
            connectCallbacks = new HashMap<>();
            addCallbackByType(CBType.deviceStatus, new ICallback<DeviceStatus>() {
                @Override
                public void onCall(DeviceStatus deviceStatus) {
                    if (connectCallbacks != null) {
                        try {
                            // HashMap order is unspecified; an exception from a listener is caught
                            // outside the loop, so it is logged and the rest of that round is
                            // skipped.
                            for (ICallback call : connectCallbacks.values()) {
                                call.onCall(deviceStatus);
                            }
                        } catch (Exception e) {
                            EventCenter.log(e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Keys are unique: registering again under the same key replaces the earlier listener.
        connectCallbacks.put(key, callback);
    }

    /**
     * 注册发现设备事件的回调
     *
     * @param key      回调的键
     * @param callback 发现设备事件的回调函数
     */
    public void onBleDeviceFound(String key, ICallback<XsDeviceInfo> callback) {
        // Unlike the other listener types, the dispatcher is only kept in foundDeviceCallback
        // here; it is put into the CBType map only when doScan calls addFoundFromCalls.
        if (scanCallbacks == null) {
            scanCallbacks = new HashMap<>();
            this.foundDeviceCallback = new ICallback<XsDeviceInfo>() {
                @Override
                public void onCall(XsDeviceInfo o) {
                    if (scanCallbacks != null) {
                        try {
                            // As with connection status, one throwing listener ends delivery of
                            // that device to the listeners after it.
                            for (ICallback call : scanCallbacks.values()) {
                                call.onCall(o);
                            }
                        } catch (Exception e) {
                            EventCenter.log(e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        // Listeners added after the dispatcher exists are picked up at once, because the
        // dispatcher reads this map on each call.
        scanCallbacks.put(key, callback);
    }

    /**
     * 注册蓝牙状态变化的回调
     *
     * @param key      回调的键
     * @param callback 蓝牙状态变化的回调函数
     */
    public void onBluetoothStateChange(String key, ICallback<BluetoothStateEnum> callback) {
        if (bleCallbacks == null) {
            bleCallbacks = new HashMap<>();
            // The dispatcher is registered under CBType.bleState only once, when the map is first
            // created, and stays registered after all keys are removed.
            sdkPresenter.addCallbackByType(CBType.bleState, new ICallback<BluetoothStateEnum>() {
                @Override
                public void onCall(BluetoothStateEnum bluetoothStateEnum) {
                    if (bleCallbacks != null) {
                        try {
                            for (ICallback call : bleCallbacks.values()) {
                                call.onCall(bluetoothStateEnum);
                            }
                        } catch (Exception e) {
                            EventCenter.log(e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        bleCallbacks.put(key, callback);
    }

    /**
     * 解析回调数据
     *
     * @param cbType   回调类型
     * @param dataHex  回调数据的十六进制字符串
     */
    public void parseCallback(CBType cbType, String dataHex) {
        // The callback for the type may be null when nothing is registered, and that null is
        // passed to the parser as is.
        DefaultParse.instance.doParse(cbType, dataHex, getCallback(cbType));
    }

    /**
     * 解析 XsID 字符串为设备信息对象
     *
     * @param xsIdStr 要解析的 XsID 字符串
     * @return 解析后的设备信息对象
     */
    public DeviceInfo parseXsId(String xsIdStr) {
        // A null or empty string returns null without touching the protocol.
        if (xsIdStr != null && !xsIdStr.equals("")) {
            // Creates a Protocol if none exists; that one has not had authToken called, which init
            // does.
            if (protocol == null)
                protocol = new Protocol();
            return protocol.parseXsId(xsIdStr);
        }
        return null;
    }

    /**
     * 移除发现设备的回调
     */
    public void removeFoundFromCalls() {
        // Called by broadcastConnect so that scan results stop reaching found-device listeners
        // after a broadcast connection starts.
        offCallbackByType(CBType.deviceFound);
    }

    /**
     * 接收设备回复的数据
     *
     * @param cmd 接收到的回复指令
     */
    public void reply(SendCmd cmd) {
        // Replies received while disconnected are dropped, so the command manager only matches
        // replies during a live connection.
        if (isConnect) {
            commandManager.receiveReply(cmd);
        }
    }

    /**
     * 获取蓝牙适配器实例
     *
     * @return 适配器实例
     */
    public BluetoothBaseAdapter getBluetoothF(){
        // Returns null before init and after destroy.
        return this.bluetoothF;
    }

    /**
     * 根据事件类型获取对应的回调函数
     *
     * @param type 事件类型
     * @return 对应的回调函数
     */
    public ICallback getCallback(CBType type) {
        // Recreates the map if it is null, so lookups return null instead of throwing.
        if (callbacks == null) callbacks = new HashMap<>();
        return callbacks.get(type);
    }

    /**
     * 获取当前连接设备的硬件信息
     *
     * @return 硬件信息
     */
    public String getHardwareInfo() {
        // The hardware info is cleared to an empty string by disconnect.
        return bluetoothContext.getHardwareInfo();
    }


    /**
     * 发送命令到蓝牙设备
     *
     * @param command 命令实例
     */
    public void sendCommand(Command command) {
        // A command is queued only while connected and while the state object is a
        // BleConnectionContext; when disconnected it is dropped without a log entry.
        if (isConnect) {
            if (bluetoothContext instanceof BleConnectionContext) {
                EventCenter.log(command.getCmd().name());
                commandManager.addCommand(command);
            } else {
                EventCenter.log("当前非透传连接状态，指令下发无效");
            }
        }
    }

    /**
     * 立即发送命令到蓝牙设备，不等待队列
     *
     * @param command 命令实例
     * @return 是否成功发送
     */
    public boolean sendImmediateCommand(Command command) {
        // Same gating as sendCommand, but the command bypasses the queue; false covers both
        // rejected cases and a failed immediate send.
        if (isConnect) {
            if (bluetoothContext instanceof BleConnectionContext) {
                EventCenter.log(command.getCmd().name());
                return commandManager.sendImmediateCommand(command);
            } else {
                EventCenter.log("当前非透传连接状态，指令下发无效");
                return false;
            }
        }
        return false;
    }

    /**
     * 设置当前连接设备的硬件信息
     *
     * @param hardware 硬件信息
     */
    public void setHardwareInfo(String hardware) {
        // Stored on the current state object, so a later setState starts without this value unless
        // the new state carries it.
        bluetoothContext.setHardwareInfo(hardware);
    }

    /**
     * 设置蓝牙上下文状态
     *
     * @param bluetoothContext 蓝牙上下文状态
     */
    public void setState(BluetoothContext bluetoothContext) {
        // The outgoing state is torn down before the swap, so its onDestroy never overlaps with
        // the new state's handler; the new state must not be null.
        if (this.bluetoothContext != null) {
            this.bluetoothContext.onDestroy();
        }
        this.bluetoothContext = bluetoothContext;
        bluetoothContext.handler();
    }

    /**
     * 移除蓝牙状态变化的回调
     *
     * @param bluetoothKey 蓝牙状态变化的回调键
     */
    public void unBluetoothStateChange(String bluetoothKey) {
        // Only the listener is removed; the bleState dispatcher stays registered even when the map
        // becomes empty.
        if (bleCallbacks != null)
            bleCallbacks.remove(bluetoothKey);
    }

    /**
     * 移除连接状态变化的回调
     *
     * @param connectionKey 连接状态变化的回调键
     */
    public void unConnectionStateChange(String connectionKey) {
        // Removes by key without removing the deviceStatus dispatcher, unlike
        // offBleConnectionChange.
        if (connectCallbacks != null)
            connectCallbacks.remove(connectionKey);
    }

    /**
     * 移除发现设备事件的回调
     *
     * @param scanKey 发现设备事件的回调键
     */
    public void unDeviceFound(String scanKey) {
        // Removes by key; the found-device dispatcher stays in place and keeps fanning out to the
        // remaining listeners.
        if (scanCallbacks != null)
            scanCallbacks.remove(scanKey);
    }

    /**
     * 更新连接状态
     *
     * @param deviceInfo 设备信息
     * @param status     设备连接状态
     */
    public void updateState(DeviceInfo deviceInfo, DeviceStatus status) {
        // The state object is updated before the flag, so its handling of the status still sees
        // the previous isConnect value.
        bluetoothContext.update(deviceInfo, status);
        // Statuses not listed in this switch leave isConnect as it was.
        switch (status) {
            case connected:
                isConnect = true;
                break;
            case disconnect:
            case scanning:
            case ready:
                isConnect = false;
                break;
        }
    }

}
