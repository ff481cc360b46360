/*
 * Runs legacy Android LE scans and moves each result onto a private HandlerThread, where the
 * payload of the first 0xFF advertising segment is read, the device is classified, and the result
 * is passed to SSBleScanCallback. The handler and the scanning flag are shared between the
 * Bluetooth callback thread, the handler thread and callers. The expected order is getInstance,
 * then startScan, then stopScan, then quit. A scan ends when the caller stops it, when
 * scanDuration elapses, or 6000 ms after the latest result.
 */
package app.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.util.Locale;

import logging.Logger;

import app.device.TaoBaoBean;

import drarebex.blelib.model.BleDevice;
import drarebex.blelib.scan.SSBleScanCallback;

public class BleScanner
{
    //-- >>> 是否正在扫描
    private boolean scanning;

    /**
     * May be null; each use below checks it first.
     */
    private SSBleScanCallback callback;
    /**
     * 蓝牙扫描结果的回调接口
     */
    private BluetoothAdapter.LeScanCallback leScanCallback;
    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    private static BleScanner instance;

    private HandlerThread handlerThread;
    private Handler handler;

    //扫描持续时间
    private long scanDuration = 10000;

    private int scanMode = 2;

    //定时停止扫描任务
    private Runnable stopScanTask = new Runnable()
    {
        // Posted by beginScan to run scanDuration ms after the scan starts; it runs stopScan on
        // the handler thread.
        @Override
        public void run()
        {
            stopScan();
        }
    };

    String filterAddress = "00:00:5E:00:53:01";

    //--  >>> 超时任务：在指定的时间内没有扫描到设备时，停止扫描
    Runnable timeoutTask = new Runnable()
    {
        // Reposted on every result, so it fires 6000 ms after the latest result. A scan that finds
        // nothing ends only through stopScanTask or the caller.
        @Override
        public void run()
        {
            stopScan();
        }
    };

    BleScanner(SSBleScanCallback callback, String threadName)
    {
        this.callback = callback;
        // .... 启动异步线程 --------------------------------------
        handlerThread = new HandlerThread(threadName);
        // The thread has to be running before initHandler asks it for its looper.
        handlerThread.start();
        initHandler();

        // .... 蓝牙扫描回调 --------------------------------------
        leScanCallback = createLeScanCallback();
    }

    /**
     * 创建新实例并保存为当前实例
     *
     * @param callback   扫描回调
     * @param threadName 处理线程名
     * @return 新创建的实例
     */
    public static synchronized BleScanner getInstance(SSBleScanCallback callback, String threadName)
    {
        // Every call builds a new scanner with a new thread and replaces the stored instance. An
        // earlier instance is never returned again; its owner ends its thread with quit.
        instance = new BleScanner(callback, threadName);
        return instance;
    }

    /**
     * Ends the handler thread for a scanner that is no longer used; call stopScan first.
     */
    public void quit()
    {
        // Drops queued results and pending stop or timeout tasks before the looper stops.
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
    }


    //创建扫描回调
    private BluetoothAdapter.LeScanCallback createLeScanCallback()
    {
        return new BluetoothAdapter.LeScanCallback()
        {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord)
            {
                // The Bluetooth stack picks this thread, not handlerThread, so the work is moved
                // on through onDeviceFound.
                Logger.debug("BleScan", "currentThread GetLeScan" + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
                // .... 回调给扫描线程 --------------------------------------
                onDeviceFound(rssi, scanRecord, device);
            }
        };
    }

    private boolean beginScan()
    {
        // Set before the start call, so the flag stays true even when startLeScan returns false.
        scanning = true;
        if (handler != null && scanDuration > 0)
        {
            // Removing the old task first means a repeated start restarts the stop timer rather
            // than adding a second one. A duration of zero or less leaves the scan with no timed
            // stop.
            handler.removeCallbacks(stopScanTask);
            handler.postDelayed(stopScanTask, scanDuration);
        }

        return doStartLeScan();
    }

    private void initHandler()
    {
        handler = new Handler(handlerThread.getLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                try
                {
                    // obj is the BleDevice built in onDeviceFound; the message what value is not
                    // read.
                    BleDevice ssBleDevice = (BleDevice) (msg).obj;
                    byte[] scanRecord = ssBleDevice.getScanRecord();
                    BluetoothDevice bluetoothDevice = ssBleDevice.getBluetoothDevice();

                    //获取广播
                    byte[] bytes = BleAdvParser.parseAdvPayload(scanRecord);

                    StringBuffer sb = new StringBuffer();
                    //设备key
                    if (bytes != null)
                    {
                        int len = bytes.length;
                        for (int i = 0; i < len; i++)
                        {
                            // Trimming drops the space the format adds, so bytes {0x01, 0xAB}
                            // become "01AB". A Byte formats as unsigned, so negative bytes still
                            // give two hex digits. A null payload leaves the string empty.
                            sb.append(String.format("%02X ", bytes[i]).trim());
                        }
                    }

                    //蓝牙名为空时，按淘宝秤广播解析，无效则丢弃
                    if (TextUtils.isEmpty(bluetoothDevice.getName()))
                    {
                        TaoBaoBean taobao = new TaoBaoBean(sb.toString(), ssBleDevice.getBluetoothDevice().getAddress());
                        if (taobao.isValid())
                        {
                            // 纯处理数据
                            ssBleDevice.setManuData(taobao.getDeviceKey());
                            ssBleDevice.setTaoBaoBean(taobao);
                            //-- 抛，返回扫描结果
                            if (null != callback)
                            {
                                callback.onScanResult(ssBleDevice);
                            }
                        }
                    } else
                    {
                        ssBleDevice.setManuData(sb.toString());
                        // The test checks whether each type's BroadCasterName contains the device
                        // name, not the other way round, so a short name can match several types.
                        // Each later match overwrites the earlier one, so the last matching type
                        // wins, and NullScale stays when nothing matches.
                        String deviceName = bluetoothDevice.getName().toLowerCase(Locale.ENGLISH);
                        BleDevice.DeviceType deviceType = BleDevice.DeviceType.NullScale;
                        if (BleDevice.DeviceType.BroadWeightScale.BroadCasterName.toLowerCase().contains(deviceName))
                        {
                            deviceType = BleDevice.DeviceType.BroadWeightScale;
                        }
                        if (BleDevice.DeviceType.BroadFatScaleAC.BroadCasterName.toLowerCase().contains(deviceName))
                        {
                            deviceType = BleDevice.DeviceType.BroadFatScaleAC;
                        }
                        if (BleDevice.DeviceType.BroadBodyScale.BroadCasterName.toLowerCase().contains(deviceName))
                        {
                            deviceType = BleDevice.DeviceType.BroadBodyScale;
                        }
                        if (BleDevice.DeviceType.BroadFatScaleDC.BroadCasterName.toLowerCase().contains(deviceName))
                        {
                            deviceType = BleDevice.DeviceType.BroadFatScaleDC;
                        }


                        if (BleDevice.DeviceType.BleWeightScale.BroadCasterName.toLowerCase().contains(deviceName))
                        {
                            deviceType = BleDevice.DeviceType.BleWeightScale;
                        }

                        if (BleDevice.DeviceType.BleFatScaleAC.BroadCasterName.toLowerCase().contains(deviceName))
                        {
                            deviceType = BleDevice.DeviceType.BleFatScaleAC;
                        }

                        if (BleDevice.DeviceType.BleFatScaleDC.BroadCasterName.toLowerCase().contains(deviceName))
                        {
                            deviceType = BleDevice.DeviceType.BleFatScaleDC;
                        }

                        if (BleDevice.DeviceType.BleFatSuperScale.BroadCasterName.toLowerCase().contains(deviceName))
                        {
                            deviceType = BleDevice.DeviceType.BleFatSuperScale;
                        }

                        if (BleDevice.DeviceType.BleFatHeartScale.BroadCasterName.toLowerCase().contains(deviceName))
                        {
                            deviceType = BleDevice.DeviceType.BleFatHeartScale;
                        }

                        if (BleDevice.DeviceType.BleFatSuperScale2.BroadCasterName.toLowerCase().contains(deviceName))
                        {
                            deviceType = BleDevice.DeviceType.BleFatSuperScale2;
                        }

                        ssBleDevice.setDeviceType(deviceType);

                        if (null != callback)
                        {
                            callback.onScanResult(ssBleDevice);
                        }
                    }


                } catch (Exception e)
                {
                    // Any failure while handling one result is printed and that result is dropped;
                    // the handler thread keeps running for later messages.
                    e.printStackTrace();
                }
            }
        };
    }

    //发送扫描结果数据包到子线程
    private void onDeviceFound(final int rssi, final byte[] scanRecord, final BluetoothDevice device)
    {
        // Runs on the Bluetooth callback thread; parsing and classifying are left to the handler
        // thread.
        try
        {
            //当 handlerThread 为空或者异常，直接停止扫描
            if (handlerThread != null && handlerThread.isAlive())
            {
                //每扫描到一次设备，取消之前的超时任务，并重新计时
                handler.removeCallbacks(timeoutTask);
                // Restarting this delay on each result is what lets timeoutTask end the scan once
                // results stop arriving.
                handler.postDelayed(timeoutTask, 6000);

                handler.sendMessage(handler.obtainMessage(0, new BleDevice(device, scanRecord, rssi)));
            } else
            {
                // A dead thread cannot take results, so the scan is stopped instead.
                stopScan();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            //任务异常，停止之前的超时任务
            handler.removeCallbacks(timeoutTask);
        }
    }

    /**
     * 启动扫描
     */
    private boolean doStartLeScan()
    {
        if (leScanCallback == null)
        {
            //重新创建回调
            leScanCallback = createLeScanCallback();
        }
        // Returns whether the adapter accepted the scan, which startScan hands back to its caller.
        return adapter.startLeScan(leScanCallback);
    }


    public boolean isScanning()
    {
        return scanning;
    }

    private boolean startScanInternal()
    {
        // With Bluetooth off the scan is not started, the callback gets failure code 3, and the
        // scanning flag is left as it was.
        if (!adapter.isEnabled())
        {
            if (null != callback)
            {
                // 蓝牙设配器未开启
                callback.onScanFail(3);
            }
            return false;
        }
        //通知回调即将开始扫描
        if (null != callback)
        {
            // Sent before beginScan, so the callback hears of preparation even when startLeScan
            // later fails.
            callback.onScanStartPrepare();
        }
        return beginScan();   //--> 开始扫描
    }

    public synchronized boolean startScan(long duration)
    {
        // The duration is stored before the adapter check and is kept even when the start fails.
        scanDuration = duration;
        Logger.info("BleScan", "scanStartDevice: ");
        return startScanInternal();
    }

    /**
     * Synchronized because both callers and the two delayed tasks on the handler thread call it.
     * onScanStop is sent on every call, even when no scan is running.
     */
    public synchronized void stopScan()
    {
        if (handler != null)
        {
            //停止扫描时，清除超时任务
            handler.removeCallbacks(timeoutTask);
        }
        scanning = false;
        if (leScanCallback == null)
        {
            //重新创建回调
            leScanCallback = createLeScanCallback();
        }
        // 注意 反注册 leScanCallback,非空
        adapter.stopLeScan(leScanCallback);

        if (handler != null)
        {
            handler.removeCallbacks(stopScanTask);
        }
        if (null != callback)
        {
            callback.onScanStop();
        }
    }
}
