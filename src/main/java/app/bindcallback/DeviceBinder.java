/*
 * Finds and binds Bluetooth LE devices through one shared instance. A scan keeps only results
 * whose advertised name maps to the requested category and whose address is not already stored for
 * the active user. Each new address is queried over the network, and devices that have sensors are
 * handed to the SearchCallback. bind() stops the scan, starts a 30 second timeout and connects
 * with a BindStep. That step's onStep calls startBind, which stores the device and its bind-user
 * records, either locally when offline or through the server, and then reports the result once.
 * syncUsers and bindDevice maintain bind-user records outside this flow.
 */
package app.bindcallback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.device.bind.model.SDeviceSearchInfo;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.db.model.SDeviceBindUser;
import com.drarebex.device.model.DeviceUserInfo;
import com.drarebex.device.model.SDeviceFindInfo;
import com.drarebex.device.model.constant.SDeviceCategory;
import com.drarebex.device.net.model.SDeviceGetWifiSsidRSO;
import com.drarebex.device.utils.SDeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import connect.DeviceConnectManager;
import app.ble.scan.BleScanner2;
import app.convert.ByteUtils;
import app.convert.DeviceMapper;
import app.db.DeviceDbManager;
import app.device.api.DeviceManager;
import app.solnonor.SolnoNorManager;
import app.net.client.ApiCallback;


import drarebex.blelib.model.BleDevice;
import drarebex.blelib.scan.SSBleScanCallback;

public class DeviceBinder {

  /**
   * Created eagerly, so all scan and bind state below is shared by every caller of getInstance().
   */
  private static final DeviceBinder instance = new DeviceBinder();

  private SearchCallback searchCallback;
  private SDeviceCategory category;
  /**
   * Maps a MAC address to its looked-up device. A null value marks a lookup still in flight, so
   * repeat scan results for that address do not query again.
   */
  private Map foundDevices = new HashMap<>();
  /**
   * Comma-joined MACs of devices already stored for the active user. A scan result is skipped when
   * its address occurs anywhere in this string, using a substring check.
   */
  private String connectedMacs = "";
  SSBleScanCallback scanCallback;
  private BleScanner2 scanner;
  int retryCount = 0; // 绑定连接的重试次数

  Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Callback of the bind in progress. It is cleared before being invoked, so only the first of
   * success, failure or timeout reaches the caller.
   */
  BindCallback pendingCallback;
  private Runnable timeoutTask;

  private DeviceBinder() {
    // Kept in a field so the same Runnable can be removed from mainHandler when the bind ends.
    this.timeoutTask = () -> onBindTimeout();
    this.scanner = BleScanner2.getInstance();
    this.scanCallback = new SSBleScanCallback() {
      @Override
      public void onScanFail(int errorCode) {
        Log.e("TAG","onScanFail: "+errorCode);
      }

      @Override
      public void onScanResult(BleDevice bleDevice) {
        if (bleDevice.getNames() != null ) {
          String deviceName = bleDevice.getNames()[0];
            // Names shorter than 11 characters, and all results while no category is set, are
            // dropped before the type lookup.
            if (deviceName.length() >= 11 && category != null) {
                SDeviceUtils.DeviceTypeMode info = SDeviceUtils.getDeviceTypeMode(deviceName);
                if (info.category != category) {
                  return;
                }
                onDeviceFound(bleDevice);
            }
        }
      }
    };
  }

  private void onDeviceFound(BleDevice bleDevice) {
    String key = bleDevice.getDevice().getAddress();
    if (connectedMacs.contains(key)) {
      return;
    }
    // For a known address, a looked-up device is reported again on every scan result, while a
    // lookup still in flight (null) reports nothing.
    if (foundDevices.containsKey(key)) {
      SDevice device = (SDevice) foundDevices.get(key);
      if (searchCallback != null) {
        if (device!=null){
          searchCallback.onFound(DeviceMapper.toSearchInfo(bleDevice, device));
        }
      }
      return;
    }
    String name = bleDevice.getNames()[0];
    // Names the type lookup cannot identify are dropped without a network query.
    if (SDeviceUtils.getDeviceTypeMode(bleDevice.getNames()[0]) == SDeviceUtils.DeviceTypeMode.Noidentify) {
      return;
    }
    // Placeholder so further results for this address wait for this query instead of starting
    // another.
    foundDevices.put(key, null);
    app.network.DeviceManager.getInstance()
        .queryDevice(name, new ApiCallback<SDeviceFindInfo>() {
          @Override
          public void onSuccess(SDeviceFindInfo info) {
            SDevice device = DeviceMapper.toDevice(bleDevice, info);
            // Devices without sensors, and failed lookups, are removed from the map, so a later
            // scan result for the address retries the query.
            if (TextUtils.isEmpty(device.getSensors())){
              foundDevices.remove(key);
            }else {
              foundDevices.put(key, device);
              if (searchCallback != null) {
                searchCallback.onFound(DeviceMapper.toSearchInfo(bleDevice, device));
              }
            }
          }
          @Override
          public void onFail(int code, String msg) {
            foundDevices.remove(key);
          }
        });
  }

  public static DeviceBinder getInstance() {
    return instance;
  }

  public void bind(SDeviceSearchInfo info, BindCallback callback) {
    Log.e("TAG","bind: "+info.getDevice().getId());
    // The callback is stored first so that even the Bluetooth-off failure goes through
    // failPending.
    this.pendingCallback = callback;
    if (!ByteUtils.isBluetoothEnabled()) {
      failPending(-1, "bluetooth off");
      return;
    }
    this.device = info.getDevice();
    stopScan();
    // One 30 second timeout covers the first connect and all retries, since retries do not rearm
    // it.
    mainHandler.postDelayed(timeoutTask, 30_000);
    retryCount = 0;
    connect(info);
  }

  final void connect(SDeviceSearchInfo info) {
    // Each attempt gets a new BindStep, whose onFail decides whether to retry.
    DeviceConnectManager.getInstance().connectDelayed(info.getDevice(), new BindStep(this,info));
  }

  /**
   * Receives the step value from the connection and stores it as the device's max count. It relies
   * on bind() having set the device field first.
   */
  final void startBind(int step) {
    if (TextUtils.isEmpty(device.getSensors())) {
      DeviceConnectManager.getInstance().reset();
      failPending(-1, "no sensors");
      return;
    }
    device.setMaxCount(step);
    device.setCreateTime(System.currentTimeMillis() / 1000);
    if (DeviceConnectManager.getInstance().isDeviceConnected(device)) {
      // When offline, the device and one bind record per known user are stored locally, replacing
      // the current user's record for this device.
      if (DeviceManager.getInstance().isOffline()) {

          DeviceDbManager.getInstance().saveDevice(device);
        DeviceDbManager.getInstance().deleteBindUserByTokenAndDevice(DeviceManager.getInstance().getCurrentUserToken(),device);
          List<SDeviceBindUser> list = new ArrayList<>();
          List<DeviceUserInfo> userList = DeviceManager.getInstance().getUserList();
          for (int index = 0 ; index<userList.size() ; index++) {
          SDeviceBindUser bindUser = new SDeviceBindUser();
          // The first step-1 users get random pins and the rest get 0001. With step 3, indexes 0
          // and 1 get random pins and index 2 onward get 0001.
          bindUser.setPin(((index < (step -1)) ? SDeviceUtils.generateRandomCode() : "0001"));
          bindUser.setId(UUID.randomUUID().toString().replace("-", ""));
          bindUser.setDeviceId(device.getId());
          bindUser.setToken(userList.get(index).getToken());
          bindUser.setUserId(userList.get(index).getUserId());
          list.add(bindUser);
        }
        DeviceDbManager.getInstance().saveBindUsers(list);
        succeedPending();
      } else {
        DeviceDbManager.getInstance().saveDevice(device);
        // When online, the server receives step-1, with 0 kept as 0 (so 3 becomes 2), and returns
        // the bind records to store.
        app.network.DeviceManager.getInstance().bindScale(device.getId(),step == 0?0:(step-1),
            new ApiCallback<List<SDeviceBindUser>>() {
              @Override
              public void onSuccess(List<SDeviceBindUser> list) {

                // The Wi-Fi name lookup completes the bind whether it succeeds or fails. Only a
                // bindScale failure fails the bind.
                app.network.DeviceManager.getInstance().loadWifiName(device,new ApiCallback<SDeviceGetWifiSsidRSO>() {
                  @Override
                  public void onSuccess(SDeviceGetWifiSsidRSO sDeviceGetWifiSsidRSO) {
                      DeviceDbManager.getInstance().deleteBindUserByTokenAndDevice(DeviceManager.getInstance().getCurrentUserToken(),device);
                      DeviceDbManager.getInstance().saveBindUsers(list);
                      succeedPending();
                  }

                  @Override
                  public void onFail(int code, String msg) {
                    DeviceDbManager.getInstance().deleteBindUserByTokenAndDevice(DeviceManager.getInstance().getCurrentUserToken(),device);
                    DeviceDbManager.getInstance().saveBindUsers(list);
                    succeedPending();
                  }
                });
              }

              @Override
              public void onFail(int code, String msg) {
                DeviceConnectManager.getInstance().reset();
                failPending(-1, "no connect");
              }
            });
      }

      // In the online case this runs as soon as the request is sent, without waiting for it. In
      // the offline case it runs after success has been reported.
      SolnoNorManager.getInstance().getSolnoNorInfo(device, null);
    } else {
      failPending(-1, "no connect");
    }
  }

  /**
   * Removes the timeout and clears the callback before invoking it. A later call, or one made
   * after the timeout, does nothing.
   */
  private void succeedPending() {
    if (pendingCallback == null) {
      return;
    }
    mainHandler.removeCallbacks(timeoutTask);
    BindCallback cb = pendingCallback;
    pendingCallback = null;
    cb.onSuccess();
  }

  /**
   * Follows the same once-only rule as succeedPending, and is also called from BindStep when
   * retries are used up.
   */
  final void failPending(int code, String msg) {
    if (pendingCallback == null) {
      return;
    }
    mainHandler.removeCallbacks(timeoutTask);
    BindCallback cb = pendingCallback;
    pendingCallback = null;
    cb.onFail(code, msg);
  }

  public void startScan(SDeviceCategory category, SearchCallback callback) {
    this.category = category;
    this.searchCallback = callback;
    // Each scan starts with an empty map, so devices are looked up again.
    foundDevices.clear();
    DeviceUserInfo info = DeviceManager.getInstance().getActiveUser();
    if (info != null) {
      List<SDevice> devices = DeviceDbManager.getInstance()
          .queryDevicesByTokenAndUser(info.getToken(), info.getUserId());
      // The exclusion list is rebuilt only when there is an active user. Otherwise the previous
      // list stays in effect.
      connectedMacs = "";
      if (devices != null) {
        for (SDevice device : devices) {
          connectedMacs += (device.getMac() + ",");
        }
      }
    }
    // Stops any scan that uses the same shared callback before starting a new one.
    stopScan();
    try {
      scanner.startScan(scanCallback, 5000 * 1000L);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void stopScan() {
    try {
      scanner.stopScan(scanCallback);
    } catch (Exception e) {
      // ignore
    }
  }

  /**
   * Deletes bind records of users who are not in the list, then recreates missing ones for each device of the
   * first user in the list. An empty list only runs the delete.
   */
  public void syncUsers(List<DeviceUserInfo> list) {
    List<String> arr = new ArrayList<>();
    for (DeviceUserInfo info : list) {
      arr.add(info.getUserId());
    }
    DeviceDbManager.getInstance().deleteBindUsersByUserIds(arr);
    if (list.size() > 0) {
      DeviceUserInfo activeUser = list.get(0);
      List<SDevice> deviceList = DeviceDbManager.getInstance()
          .queryDevicesByTokenAndUser(activeUser.getToken(), activeUser.getUserId());
      List<SDeviceBindUser> newUsers = new ArrayList<>();
      // Only the first user's devices are walked, but a missing record is created for every listed
      // user on each of those devices.
      for (SDevice device : deviceList) {
        for (DeviceUserInfo user : list) {
          SDeviceBindUser bindUser = DeviceDbManager.getInstance()
              .queryBindUserByDeviceAndUser(device.getId(), user.getUserId());
          if (bindUser == null) {
            bindUser = new SDeviceBindUser();
            // Stored records and the new records of this call for the same device are counted. With
            // maxCount 3, pins stay random while fewer than two such users have a pin of 10 or
            // more.
            int sum = countPinUsers(device.getId());
            for (SDeviceBindUser added : newUsers) {
              // Integer.parseInt throws on a non-numeric pin. The pin 0001 parses to 1, so it is
              // never counted.
              if (device.getId().equals(added.getDeviceId()) && Integer.parseInt(added.getPin()) >= 10) {
                sum++;
              }
            }
            bindUser.setPin((
                sum < (device.getMaxCount() - 1) ? SDeviceUtils.generateRandomCode() : "0001"));
            Log.e("TAG", "add pin: " + bindUser.getPin());
            bindUser.setId(UUID.randomUUID().toString().replace("-", ""));
            bindUser.setDeviceId(device.getId());
            bindUser.setToken(user.getToken());
            bindUser.setUserId(user.getUserId());
            newUsers.add(bindUser);
          }
        }
      }
      if (!newUsers.isEmpty()) {
        DeviceDbManager.getInstance().saveBindUsers(newUsers);
      }
    }
  }

  /**
   * Counts the stored bind records of the device whose pin parses to 10 or more.
   */
  private int countPinUsers(String deviceId) {
    int deviceYearCount = 0;
    List<SDeviceBindUser> bindUserList = DeviceDbManager.getInstance()
        .queryBindUsersByDeviceId(deviceId);
    for (SDeviceBindUser bindUser : bindUserList) {
      if (Integer.parseInt(bindUser.getPin()) >= 10) {
        deviceYearCount++;
      }
    }

    return deviceYearCount;
  }

  /**
   * Reports the outcome of bindDevice. It uses bindCallback, separate from pendingCallback, so it
   * has no timeout, and it is cleared first so it fires once.
   */
  private void notifyBindSuccess() {
    if (bindCallback != null) {
      BindCallback cb = bindCallback;
      bindCallback = null;
      cb.onSuccess();
    }
  }

  private void notifyBindFail(int code, String msg) {
    if (bindCallback != null) {
      BindCallback cb = bindCallback;
      bindCallback = null;
      cb.onFail(code, msg);
    }
  }

  /**
   * Runs 30 seconds after bind() unless succeedPending or failPending removed it first.
   */
  private void onBindTimeout() {
    Log.e("TAG", "run: timeout");
    failPending(-1, "bind timeout");
    DeviceConnectManager.getInstance().reset();
  }


  private BindCallback bindCallback;
  /**
   * Device of the bind in progress. It is set by bind() and read by startBind and its network
   * callbacks.
   */
  private SDevice device;

  /**
   * Deletes the local bind records for this token and device and drops the device from the
   * connection manager, then reports success.
   */
  private void finishBind(String token, SDevice device) {
    DeviceDbManager.getInstance()
        .deleteBindUserByTokenAndDevice(token, device);
    DeviceConnectManager.getInstance().removeDevice(device);
    notifyBindSuccess();
  }

  /**
   * When offline this goes straight to local cleanup. When online it first deletes the device's
   * pins on the server, and treats code 302 the same as success.
   */
  public void bindDevice(String token, SDevice device, BindCallback callback) {
    this.bindCallback = callback;
    if (DeviceManager.getInstance().isOffline()) {
      finishBind(token, device);
    } else {
      app.network.DeviceManager.getInstance()
          .deleteDevicePins(device.getId(), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
              finishBind(token, device);
            }

            @Override
            public void onFail(int code, String msg) {
              if (code == 302) {
                finishBind(token, device);
              } else {
                notifyBindFail(code, msg);
              }
            }
          });
    }
  }
}
