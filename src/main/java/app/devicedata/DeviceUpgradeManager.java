/*
 * Coordinates firmware upgrades for devices. checkNewVersion asks DeviceResourceManager for the
 * newest package, marks whether it is newer than the device's firmware, and caches the answer per
 * device and version. downloadResource then fetches that package, and startUpgrade hands the
 * resulting file to DeviceConnectManager. While a transfer runs, the upgrading flag turns away
 * further startUpgrade calls. A single shared instance holds the cache and the flag, and init
 * passes the context on to the upgrade store.
 */
package app.devicedata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.upgrade.resouce.model.SDeviceResourceVersionRSO;
import com.drarebex.device.upgrade.resouce.model.SDeviceResourcesDownloadRSO;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.upgrade.resource.DeviceResourceManager;

import app.net.client.ApiCallback;

import app.dfu.UpgradeManager;

import app.device.api.DeviceManager;
import app.device.api.DeviceResourceCallback;
import connect.DeviceConnectManager;

public class DeviceUpgradeManager {
    private static final DeviceUpgradeManager INSTANCE = new DeviceUpgradeManager();
    // Keyed by MAC address plus current firmware version
    private Map versionCache = new HashMap();
    private DeviceResourceManager resourceManager = DeviceResourceManager.getInstance();
    private UpgradeManager otaStore = UpgradeManager.getInstance();
    /**
     * True from the moment startUpgrade accepts a transfer until it fails, the device reports
     * ready, or stopUpgrade runs.
     */
    private boolean upgrading = false;

    public static DeviceUpgradeManager getInstance() {
        return INSTANCE;
    }

    // Compares dotted numeric versions; a longer new version with an equal prefix counts as newer
    private boolean hasNewVersion(String deviceVersion,String lastOtaVersion) {
        Log.e("TAG", "hasNewVersion, currentVersion:" + deviceVersion + ",newVersion:" + lastOtaVersion);
        // An empty version on either side means no upgrade is offered.
        if (TextUtils.isEmpty(deviceVersion) || TextUtils.isEmpty(lastOtaVersion)) {
            return false;
        }
        // Unequal strings start out as newer, and without a dot on both sides that stands. So "5"
        // against "6" gives true, and so does "6" against "5".
        boolean hasNew = !deviceVersion.equals(lastOtaVersion);
        try {
            if (hasNew && !deviceVersion.equals(lastOtaVersion) && deviceVersion.contains(".") && lastOtaVersion.contains(".")) {
                String[] currentArr = deviceVersion.split("\\.");
                String[] newArr = lastOtaVersion.split("\\.");
                int length = Math.min(currentArr.length, newArr.length);
                // Parts are compared numerically. For "1.2.3" against "1.10", the parts 1 and 1
                // are equal, then 2 < 10 gives true. For "1.3" against "1.2.9", the loop stops at
                // 3 > 2 with false.
                for (int i = 0; i < length; i++) {
                    if (Integer.parseInt(currentArr[i]) < Integer.parseInt(newArr[i])) {
                        hasNew = true;
                        break;
                    } else if (Integer.parseInt(currentArr[i]) > Integer.parseInt(newArr[i])) {
                        hasNew = false;
                        break;
                    } else {
                        hasNew = false;
                    }
                }
                if (!hasNew && length < newArr.length) {
                    hasNew = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return hasNew;
    }

    public void checkNewVersion(final SDevice device, final ApiCallback callback) {
        Log.e("TAG", "checkNewVersion: " + device);
        // Devices without OTA support fail at once with code -1 and make no network call.
        if (!device.isSupportOta()) {
            if (callback != null) {
                callback.onFail(-1, "device is not support, device:" + device);
            }
            return;
        }
        // MAC "AA:BB" with version "1.0.3" gives the key "AA:BB1.0.3", and an empty version leaves
        // the MAC alone. removeVersionCache and isNewVersionAvailable build the key the same way,
        // so all three must stay in step.
        final String cacheKey = device.getMac() + (TextUtils.isEmpty(device.getDeviceVersion()) ? "" : device.getDeviceVersion());
        // A hit answers with the cached object without asking the server again.
        if (this.versionCache.containsKey(cacheKey)) {
            if (callback != null) {
                callback.onSuccess((SDeviceResourceVersionRSO) versionCache.get(cacheKey));
            }
            return;
        }
        this.resourceManager.getResourceLastVersion(device, new ApiCallback() {
            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onFail(i, s);
                }
            }

            @Override
            public void onSuccess(Object o) {
                SDeviceResourceVersionRSO rso = (SDeviceResourceVersionRSO) o;
                // The flag is set before caching, so later cache hits return the same marked
                // object.
                rso.setHasNewVersion(hasNewVersion(device.getDeviceVersion(), rso.getVersion()));
                versionCache.put(cacheKey, rso);
                if (callback != null) {
                    callback.onSuccess(o);
                }
            }
        });
    }

    public void removeVersionCache(SDevice device) {
        final String cacheKey = device.getMac() + (TextUtils.isEmpty(device.getDeviceVersion()) ? "" : device.getDeviceVersion());
        if (this.versionCache.containsKey(cacheKey)) {
            this.versionCache.remove(cacheKey);
        }
    }

    public void clearVersionCache(){
        this.versionCache.clear();
    }
    public void downloadAllDeviceVersion() {
        // Warms the cache for every device of the active user. The null callback means results are
        // only stored.
        List devices = DeviceManager.getInstance().getUserDevices(DeviceManager.getInstance().getActiveUser().getUserId());
        Log.e("TAG", "downloadAllDeviceVersion: " + devices);
        if (devices == null) {
            return;
        }
        Iterator it = devices.iterator();
        while (it.hasNext()) {
            checkNewVersion((SDevice) it.next(), null);
        }
    }

    public void downloadResource(SDevice device, SDeviceResourceVersionRSO resourceVersion, ApiCallback callback) {
        this.resourceManager.downloadResource(device, resourceVersion, callback);
    }

    public String getFileUrl(String fileName) {
        return this.resourceManager.getBaseUrl() + File.separator + "admin/file/getFile?fileName=" + fileName;
    }

    public boolean isNewVersionAvailable(SDevice device) {
        final String cacheKey = device.getMac() + (TextUtils.isEmpty(device.getDeviceVersion()) ? "" : device.getDeviceVersion());
        // Only a cached lookup counts, so the answer is false until checkNewVersion has succeeded
        // for this MAC and version. The flag is recomputed from the two versions rather than read
        // from the cached object.
        SDeviceResourceVersionRSO rso = (SDeviceResourceVersionRSO) this.versionCache.get(cacheKey);
        if (rso != null) {
            return this.hasNewVersion(device.getDeviceVersion(), rso.getVersion());
        }
        return false;
    }

    public void startUpgrade(SDevice device, SDeviceResourcesDownloadRSO resourceDownloadInfo, final DeviceResourceCallback callback) {
        Log.e("TAG", "startUpgrade, upgrading:" + this.upgrading);
        // A second call while a transfer runs is dropped without calling the callback.
        if (this.upgrading) {
            return;
        }
        this.upgrading = true;
        // The callback is used inside without a null check, so it must not be null. The flag is
        // cleared on failure or device ready, but not on progress.
        DeviceConnectManager.getInstance().sendResource(device, resourceDownloadInfo.getFilePath(), resourceDownloadInfo.getVersion(), new DeviceResourceCallback() {
            @Override
            public void onFail(int i, String s) {
                upgrading = false;
                callback.onFail(i, s);
            }

            @Override
            public void onProgress(float v) {
                callback.onProgress(v);
            }

            @Override
            public void onDeviceReady(SDevice device) {
                upgrading = false;
                callback.onDeviceReady(device);
            }
        });
    }


    public void init(Context context) {
        this.context = context;
        this.otaStore.init(context);
    }

    private Context context;


    public void stopUpgrade(SDevice device) {
        if (!this.upgrading) {
            return;
        }
        // Clearing the flag first lets the next startUpgrade be accepted once updateDevice and
        // removeDevice have been called on DeviceConnectManager.
        this.upgrading = false;
        DeviceConnectManager.getInstance().updateDevice(device);
        DeviceConnectManager.getInstance().removeDevice(device);
    }
}
