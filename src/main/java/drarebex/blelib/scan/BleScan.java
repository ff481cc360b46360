/*
 * Runs a Bluetooth LE scan through the legacy BluetoothAdapter callback API and turns each
 * advertisement into a typed BleDevice for an SSBleScanCallback listener. Starting goes through
 * prepare, which checks the adapter, location permission and location providers before doScan
 * starts the scan and arms a stop timer. Raw results arrive on the LE callback and handlerResult
 * wraps them and posts them to a Handler bound to a private HandlerThread. handleMessage parses
 * and classifies them on that thread, so listeners receive onScanResult there. Two runnables end
 * the scan: one after the configured duration, one when no advertisement arrives for six seconds.
 */
package drarebex.blelib.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import androidx.annotation.Keep;
import android.text.TextUtils;
import android.widget.Toast;

import com.util.LOG;

import java.util.List;
import java.util.Locale;

import drarebex.blelib.model.BleDevice;
import app.device.TaoBaoBean;
import drarebex.blelib.utils.PermissionUtils;
import drarebex.blelib.utils.ActivityTracker;
import app.ble.scan.BleAdvParser;

public class BleScan
{
	private static final String TAG = "BleScan";
	/**
	 * Listener for prepare, fail, result and stop events; every call site checks it for null, so
	 * it may be left unset.
	 */
	private SSBleScanCallback mSSBleScanCallback;
	private BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Total scan duration in milliseconds; doScan arms stopRunnable with it only when it is above
	 * zero.
	 */
	private long scanTime = 10 * 1000;
	/**
	 * Set true by doScan and false by scanStopDevice; it is not tied to whether startLeScan
	 * succeeded.
	 */
	private boolean isScan;
	/**
	 * Thread whose looper runs mHandler; handlerResult treats a missing or dead thread as a reason
	 * to stop scanning.
	 */
	private HandlerThread scanThread;
	private int scanMode = 2;
	private BluetoothAdapter.LeScanCallback mLeScanCallback;
	/**
	 * Written by the permission callback and read back by requestPermission right after the
	 * request call returns.
	 */
	private boolean isGrant;
	private static BleScan instance;
	private Handler mHandler;
	/**
	 * Ends the scan once scanTime has elapsed; doScan removes and reposts it on every start, so a
	 * restart resets the countdown.
	 */
	private Runnable stopRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			scanStopDevice();
		}
	};
	String address = "18:7A:93:6A:7D:EF";
	/**
	 * Idle stop: handlerResult pushes it six seconds ahead on each advertisement, so the scan ends
	 * after six seconds without any result.
	 */
	Runnable timeOut = new Runnable()
	{
		@Override
		public void run()
		{
			scanStopDevice();
		}
	};

	public void setSSBleScanCallback(SSBleScanCallback mSSBleScanCallback)
	{
		this.mSSBleScanCallback = mSSBleScanCallback;
	}

	/**
	 * Quits any previous thread and rebuilds mHandler on the new thread's looper, so later
	 * messages and timers run on the new thread.
	 */
	public void setScanThread(String threadName)
	{
		if(scanThread != null)
		{
			scanThread.quitSafely();
		}
		this.scanThread = new HandlerThread(threadName);
		scanThread.start();
		initHandler();
	}

	private BleScan(SSBleScanCallback callback, String threadName)
	{
		mSSBleScanCallback = callback;
		scanThread = new HandlerThread(threadName);
		scanThread.start();
		initHandler();
		mLeScanCallback = GetLeScanCallback();
	}

	/**
	 * Builds a fresh scanner with its own started thread on every call and stores it as the static
	 * instance; an earlier instance is not reused.
	 */
	public static synchronized BleScan newInstance(SSBleScanCallback callback, String threadName)
	{
		instance = new BleScan(callback, threadName);
		return instance;
	}

	/**
	 * Quits the handler thread; a scan still running then stops on its next result, because
	 * handlerResult finds the thread no longer alive.
	 */
	public void destroy()
	{
		scanThread.quitSafely();
	}

	/**
	 * 设置持续扫描的时长
	 *
	 * @param scanTime long型数 单位ms
	 */

	public synchronized boolean scanStartDevice(long scanTime)
	{
		this.scanTime = scanTime;
		LOG.e(TAG, "scanStartDevice: ");
		return prepare();
	}

	/**
	 * Restarts with the default 10 000 ms duration and discards prepare's result.
	 */
	public synchronized void scanStartDevice()
	{
		this.scanTime = 10 * 1000;
		prepare();
	}

	public BleScan setHighScanMode(int scanMode)
	{
		this.scanMode = scanMode;
		return this;
	}

	public boolean isScan()
	{
		return isScan;
	}

	/**
	 * Cancels the idle timer first, even when the adapter is off; in that case it returns before
	 * stopLeScan, before cancelling stopRunnable and without calling onScanStop.
	 */
	public synchronized void scanStopDevice()
	{
		if(mHandler != null)
		{
			mHandler.removeCallbacks(timeOut);
		}
		isScan = false;
		if(!mBtAdapter.isEnabled())
		{
			return;
		}
		// stopLeScan is matched by callback object, so the instance that started the scan is the
		// one passed here.
		if(mLeScanCallback == null)
		{
			mLeScanCallback = GetLeScanCallback();
		}
		mBtAdapter.stopLeScan(mLeScanCallback);

		if(mHandler != null)
		{
			mHandler.removeCallbacks(stopRunnable);
		}
		if(mSSBleScanCallback != null)
		{
			mSSBleScanCallback.onScanStop();
		}
	}


	/**
	 * Checks run in order and each failure reports a code to onScanFail: 3 when Bluetooth is off,
	 * 1 from the permission callback on denial, 2 when no location provider is enabled. The
	 * permission and location checks apply only on API 23 and later.
	 */
	private boolean prepare()
	{
		// 只有打开了蓝牙开关的时候我们才能进行扫描
		if(!mBtAdapter.isEnabled())
		{
			if(mSSBleScanCallback != null)
			{
				mSSBleScanCallback.onScanFail(3);
			}
			return false;
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// 如果没有权限就先申请权限
			if(!requestPermission())
			{
				return false;
			}
			// 判断用户是否打开了定位开关
			if(!checkLocationServer())
			{
				if(mSSBleScanCallback != null)
				{
					mSSBleScanCallback.onScanFail(2);
				}
				return false;
			}
		}
		if(mSSBleScanCallback != null)
		{
			mSSBleScanCallback.onScanStartPrepare();
		}
		return doScan();
	}

	private boolean doScan()
	{
		// Set before startLeScan is called, so it reads true even if the platform rejects the
		// scan.
		isScan = true;
		if(mHandler != null && scanTime > 0)
		{
			mHandler.removeCallbacks(stopRunnable);
			mHandler.postDelayed(stopRunnable, scanTime);
		}
		return lowVersionScan();
	}

	private boolean lowVersionScan()
	{
		if(mLeScanCallback == null)
		{
			mLeScanCallback = GetLeScanCallback();
		}
		return mBtAdapter.startLeScan(mLeScanCallback);
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	private boolean requestPermission()
	{
		// On denial the callback shows a toast, opens this app's system settings page as a new
		// task and reports onScanFail(1).
		PermissionUtils.FullCallback callback = new PermissionUtils.FullCallback()
		{
			@Override
			public void onGranted(List<String> permissionsGranted)
			{
				isGrant = true;
			}

			@Override
			public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever)
			{
				if(permissionsDeniedForever.size() > 0 || permissionsDenied.size() > 0)
				{
					Toast.makeText(ActivityTracker.getApplication(), "定位权限没有获得允许，低功耗蓝牙连接无法使用", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Uri uri = Uri.fromParts("package", ActivityTracker.getApplication().getPackageName(), null);
					intent.setData(uri);
					ActivityTracker.getApplication().startActivity(intent);
					isGrant = false;
				}
				if(mSSBleScanCallback != null)
				{
					mSSBleScanCallback.onScanFail(1);
				}
			}
		};
		PermissionUtils.permission("android.permission-group.LOCATION")
				.callback(callback)
				.request();
		// Returns isGrant as it stands once request() returns; false makes prepare stop.
		return isGrant;
	}

	// 检测GPS，位置源是否打开，不打开定位不会扫描成功
	private boolean checkLocationServer()
	{
		LocationManager locationManager = (LocationManager) ActivityTracker.getApplication().getSystemService(Context.LOCATION_SERVICE); //位置管理
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); // gps定位
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); // 网络定位
		if(gps || network)
		{
			return true;
		}
		return false;
	}

	/**
	 * Each call creates a new callback object; the scan path keeps one in mLeScanCallback so start
	 * and stop use the same instance.
	 */
	private BluetoothAdapter.LeScanCallback GetLeScanCallback()
	{
		return new BluetoothAdapter.LeScanCallback()
		{
			@Override
			@Keep
			public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord)
			{
				LOG.i(TAG, "currentThread GetLeScan" + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
				handlerResult(rssi, scanRecord, device);
			}
		};
	}

	/**
	 * Runs on the thread that delivers LE callbacks and only hands work to mHandler as a what-0
	 * message, so parsing happens on scanThread. Each call reschedules timeOut, and an exception
	 * only cancels that idle timer.
	 */
	private void handlerResult(int rssi, byte[] scanRecord, BluetoothDevice device)
	{
		try
		{
			if(this.scanThread == null || !this.scanThread.isAlive())
			{
				scanStopDevice();
				return;
			}
			mHandler.removeCallbacks(timeOut);
			mHandler.postDelayed(timeOut, 6 * 1000);
			mHandler.sendMessage(mHandler.obtainMessage(0, new BleDevice(device, scanRecord, rssi)));
		} catch(Exception e)
		{
			e.printStackTrace();
			mHandler.removeCallbacks(timeOut);
		}
	}

	/**
	 * Must run after scanThread.start(), because the handler is tied to that thread's looper.
	 */
	private void initHandler()
	{
		mHandler = new Handler(scanThread.getLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				try
				{
					BleDevice bleDevice = (BleDevice) msg.obj;
					final byte[] broadCast = bleDevice.getBroadCast();
					BluetoothDevice device = bleDevice.getBluetoothDevice();

					byte[] manufacturerSpecificData = BleAdvParser.parseAdvPayload(broadCast);

					StringBuffer sb = new StringBuffer();

					if(manufacturerSpecificData != null)
					{
						for(byte b : manufacturerSpecificData)
						{
							// Each byte becomes two upper-case hex digits and trim drops the
							// format's space, so bytes 0x0A, 0xFF give "0AFF"; null data leaves
							// the string empty.
							sb.append(String.format("%02X ", b).trim());
						}
					}
					// Unnamed devices are reported only when isValid holds for their manufacturer
					// data; all others are dropped.
					if(TextUtils.isEmpty(device.getName()))
					{
						// The bean is built from that hex string and the device's MAC address, and
						// its device key replaces the hex as the stored manufacturer data.
						TaoBaoBean taoBaoBean = new TaoBaoBean(sb.toString(), bleDevice.getBluetoothDevice().getAddress());
						if(taoBaoBean.isValid())
						{
							bleDevice.setManuData(taoBaoBean.getDeviceKey());
							bleDevice.setTaoBaoBean(taoBaoBean);
							if(mSSBleScanCallback != null)
							{
								mSSBleScanCallback.onScanResult(bleDevice);
							}
						}
						// Unnamed devices end here whether or not they were reported, so they
						// never get a device type.
						return;
					}

					bleDevice.setManuData(sb.toString());

					String deviceName = device.getName().toLowerCase(Locale.ENGLISH);
					BleDevice.DeviceType deviceType = BleDevice.DeviceType.NullScale;

					// The known broadcaster name, lower-cased, must contain the advertised name,
					// not the other way round: a device named "abc" matches a broadcaster name
					// "xabcx". Each later match overwrites the earlier one, so the last matching
					// type in this list wins, and with no match the type stays NullScale.
					deviceType = BleDevice.DeviceType.BroadWeightScale.BroadCasterName.toLowerCase().contains(deviceName) ?
							BleDevice.DeviceType.BroadWeightScale : deviceType;

					deviceType = BleDevice.DeviceType.BroadFatScaleAC.BroadCasterName.toLowerCase().contains(deviceName) ?
							BleDevice.DeviceType.BroadFatScaleAC : deviceType;

					deviceType = BleDevice.DeviceType.BroadBodyScale.BroadCasterName.toLowerCase().contains(deviceName) ?
							BleDevice.DeviceType.BroadBodyScale : deviceType;

					deviceType = BleDevice.DeviceType.BroadFatScaleDC.BroadCasterName.toLowerCase().contains(deviceName) ?
							BleDevice.DeviceType.BroadFatScaleDC : deviceType;

					deviceType = BleDevice.DeviceType.BleWeightScale.BroadCasterName.toLowerCase().contains(deviceName) ?
							BleDevice.DeviceType.BleWeightScale : deviceType;

					deviceType = BleDevice.DeviceType.BleFatScaleAC.BroadCasterName.toLowerCase().contains(deviceName) ?
							BleDevice.DeviceType.BleFatScaleAC : deviceType;

					deviceType = BleDevice.DeviceType.BleFatScaleDC.BroadCasterName.toLowerCase().contains(deviceName) ?
							BleDevice.DeviceType.BleFatScaleDC : deviceType;

					deviceType = BleDevice.DeviceType.BleFatSuperScale.BroadCasterName.toLowerCase().contains(deviceName) ?
							BleDevice.DeviceType.BleFatSuperScale : deviceType;

					deviceType = BleDevice.DeviceType.BleFatHeartScale.BroadCasterName.toLowerCase().contains(deviceName) ?
							BleDevice.DeviceType.BleFatHeartScale : deviceType;

					deviceType = BleDevice.DeviceType.BleFatSuperScale2.BroadCasterName.toLowerCase().contains(deviceName) ?
							BleDevice.DeviceType.BleFatSuperScale2 : deviceType;

					bleDevice.setDeviceType(deviceType);
					if(mSSBleScanCallback != null)
					{
						mSSBleScanCallback.onScanResult(bleDevice);
					}
				} catch(Exception e)
				{
					// A failure while parsing or classifying drops only this advertisement; the
					// handler keeps processing later messages.
					e.printStackTrace();
				}
			}
		};
	}
}
