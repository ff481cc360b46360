/*
 * Holds static helpers that gate Bluetooth device scanning and push user, plan and weight data to
 * connected devices. Permission checks split at Android 12 (API 31): below it, scanning needs
 * location permission and location services switched on; from it on, it needs the three Bluetooth
 * runtime permissions requested through XXPermissions. The int-to-enum converters feed
 * buildDeviceUserInfo, which syncDeviceUsers calls once per logged-in user before handing the
 * finished list to DeviceManager. The plan and weight helpers read from UserManager and
 * WeightManager and write through DeviceSettingManager or DeviceConnectManager, so all shared
 * state lives in those singletons.
 */
package com.cynorel.movinglife.ui.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.cynorel.movinglife.base.BaseActivity
import com.drarebex.device.db.model.SDevice
import com.drarebex.device.model.DeviceUserInfo
import com.drarebex.device.model.SDeviceSyncUserWeight
import com.drarebex.device.model.SDeviceWeightDayData
import com.drarebex.device.model.constant.SDeviceActiveLevel
import com.drarebex.device.model.constant.SDeviceCategory
import com.drarebex.device.model.constant.SDeviceLengthUnit
import com.drarebex.device.model.constant.SDeviceSexType
import com.drarebex.device.model.constant.SDeviceWeightUnit
import com.drarebex.device.setting.cfg.SDevicePlanCfg
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.user.db.model.SUserPlan
import com.drarebex.user.settting.cfg.SUserUnitCfg
import com.drarebex.weight.data.cache.SWeightCacheFilerType
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.model.constant.SWeightDataType
import app.user2.UserManager
import app.device.api.DeviceManager
import app.device.api.CompletionCallback
import connect.DeviceConnectManager
import app.device.setting.DeviceSettingManager
import app.weight.WeightManager

abstract class DeviceLocationUtils {
    companion object {
        fun isAndroid12OrAbove(activity: BaseActivity): Boolean {
            // The activity parameter is not used in the check.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        }

        /**
         * This is the complement of isAndroid12OrAbove and decides which permission family and
         * readiness check apply.
         */
        fun isBelowAndroid12(activity: BaseActivity): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        }

        /**
         * getDefaultAdapter returns null on hardware without Bluetooth, and the ?. call plus ==
         * true turns that case into false.
         */
        fun isBluetoothEnabled(): Boolean {
            return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
        }

        /**
         * Below Android 12 these runtime permissions do not exist, so the check passes outright;
         * from 12 on, all three must be granted, and a single missing one returns false.
         */
        fun hasBluetoothPermissions(activity: BaseActivity): Boolean {
            return !isAndroid12OrAbove(activity)
                    || (XXPermissions.isGranted(activity, Permission.BLUETOOTH_SCAN)
                    && XXPermissions.isGranted(activity, Permission.BLUETOOTH_ADVERTISE)
                    && XXPermissions.isGranted(activity, Permission.BLUETOOTH_CONNECT))
        }

        /**
         * Asks for all three Android 12 Bluetooth permissions in one request, and the callback
         * receives the XXPermissions result.
         */
        fun requestBluetoothPermission(activity: BaseActivity, callback: OnPermissionCallback) {
                XXPermissions.with(activity)
                    .unchecked() // 禁用权限校验和 Android 清单文件注册校验
                    .permission(
                        Permission.BLUETOOTH_SCAN,
                        Permission.BLUETOOTH_ADVERTISE,
                        Permission.BLUETOOTH_CONNECT
                    )
                    .request(callback)
        }

        /**
         * Requests coarse and fine location together, which matches hasLocationPermission
         * requiring both.
         */
        fun requestLocationPermission(activity: BaseActivity, callback: OnPermissionCallback) {
                XXPermissions.with(activity)
                    .unchecked()
                    .permission(
                        Permission.ACCESS_COARSE_LOCATION,
                        Permission.ACCESS_FINE_LOCATION
                    )
                    .request(callback)
        }

        //android12以下申请定位权限，否则申请蓝牙权限
        fun requestScanPermissions(activity: BaseActivity, callback: OnPermissionCallback) {
            if (isBelowAndroid12(activity)) {
                requestLocationPermission(activity, callback)
            } else {
                requestBluetoothPermission(activity, callback)
            }
        }

        /**
         * Location services only matter for scanning below Android 12, so from 12 on this reports
         * ready without querying LocationManager; below it, the GPS or the network provider must
         * be on.
         */
        fun isLocationReady(activity: BaseActivity): Boolean {
            return if (isBelowAndroid12(activity)) {
                isLocationEnabled(activity)
            } else {
                true
            }
        }

        /**
         * Maps the stored unit code to the device enum: 0 gives KG, 1 gives LB and 2 gives ST; any
         * other code, such as -1 or 3, falls back to KG instead of failing.
         */
        fun toWeightUnit(unit:Int) : SDeviceWeightUnit {
            return when(unit) {
                0 -> {
                    SDeviceWeightUnit.KG
                }
                1 -> {
                    SDeviceWeightUnit.LB
                }
                2 -> {
                    SDeviceWeightUnit.ST
                }
                else -> {
                    SDeviceWeightUnit.KG
                }
            }
        }

        /**
         * Code 0 gives CM and code 1 gives IN; unknown codes default to CM.
         */
        fun toLengthUnit(unit:Int) : SDeviceLengthUnit {
            return when(unit) {
                0 -> {
                    SDeviceLengthUnit.CM
                }
                1 -> {
                    SDeviceLengthUnit.IN
                }
                else -> {
                    SDeviceLengthUnit.CM
                }
            }
        }

        /**
         * Codes 0 to 5 map in order onto the six activity levels, and out-of-range values such as
         * 6 become NoActive.
         */
        fun toActiveLevel(activity:Int): SDeviceActiveLevel {
            return when(activity) {
                0 -> {
                    SDeviceActiveLevel.NoActive
                }
                1 -> {
                    SDeviceActiveLevel.Sedentary
                }
                2 -> {
                    SDeviceActiveLevel.LightActive
                }
                3 -> {
                    SDeviceActiveLevel.ModerateActive
                }
                4 -> {
                    SDeviceActiveLevel.VeryActive
                }
                5 -> {
                    SDeviceActiveLevel.ExtermelyActive
                }
                else -> {
                    SDeviceActiveLevel.NoActive
                }
            }
        }

        /**
         * Builds one device-side record from user, using mUser only to mark the selected entry and
         * mSUserInfo only for the primary user id; units come from cfg, so every user in one sync
         * shares the same units.
         */
        fun buildDeviceUserInfo(user:SUserInfo,mUser:SUserInfo,mSUserInfo:SUserInfo,cfg:SUserUnitCfg) : DeviceUserInfo {
            val deviceUserInfo = DeviceUserInfo()
            deviceUserInfo.userId = user.userId
            deviceUserInfo.setToken(user.token)
            // Selection compares the row ids, so only the entry whose id equals the current user's
            // id is flagged.
            deviceUserInfo.setSelect(user.id == mUser.id)
            // Sex code 1 is Male, and every other value becomes Female.
            deviceUserInfo.setSexType(if (user.sex == 1) SDeviceSexType.Male else SDeviceSexType.Female)
            deviceUserInfo.setAge(UserHelper.getAge(user.birthday))
            deviceUserInfo.setActiveLevel(toActiveLevel(user.activity.toInt()))
            // Height passes through Float before Int, so a stored "170.6" becomes 170, truncated
            // rather than rounded; an unparsable value throws, and syncDeviceUsers skips that
            // user.
            deviceUserInfo.setHeight(user.height.toFloat().toInt())
            deviceUserInfo.setWeight(user.weight.toFloat())
            deviceUserInfo.setWeightUnit(toWeightUnit(cfg.weightUnit))
            deviceUserInfo.setLengthUnit(toLengthUnit(cfg.lengthUnit));
            deviceUserInfo.setAutoDeviceUnit(cfg.isAutoSyncDeviceUnit)
            deviceUserInfo.setPrimaryUserId(mSUserInfo.userId)
            deviceUserInfo.name = user.name
            return deviceUserInfo;
        }


        /**
         * Pushes every logged-in user's profile to the device layer, and shouldForce goes to
         * DeviceManager unchanged. It stops early when the current user has no height or birthday,
         * because the height and the age from UserHelper.getAge cannot be built without them.
         */
        fun syncDeviceUsers(shouldForce:Boolean = true) {
            val mUser = UserManager.getInstance().getNetworkApi().getCurrentUser()
            if(TextUtils.isEmpty(mUser.height)
                || TextUtils.isEmpty(mUser.birthday)) {
                return
            }
            val users = UserManager.getInstance().getNetworkApi().getLoggedInUsers()
            val userUnitCfg = UserManager.getInstance().getNetworkApi().getUnitCfg(mUser)
            val arr = ArrayList<DeviceUserInfo>()
            val mSUserInfo = UserManager.getInstance().getUserCacheHelper().getCurrentUser()
            // A user whose fields fail to convert is dropped and the loop continues, so one bad
            // profile does not keep the others from being synced.
            for (user in users) {
                try {
                    val deviceUserInfo = buildDeviceUserInfo(user, mUser,mSUserInfo,userUnitCfg)
                    if(deviceUserInfo != null) {
                        arr.add(deviceUserInfo)
                    }
                } catch (e: Exception) {

                }
            }
            // This still runs when arr is empty, for example when every user failed to convert.
            DeviceManager.getInstance().setUserListAndSync(arr, shouldForce)
        }

        //是否开启了定位服务（GPS或网络定位）
        @JvmStatic
        fun isLocationEnabled(context: Context):Boolean {
            // Either provider counts: with GPS off but network location on, the result is still
            // true.
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val mGps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val mNetwork = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            return mGps || mNetwork
        }

        /**
         * After a location permission request: with location services off the system settings
         * open, otherwise the device category screen continues the add-device flow.
         */
        @JvmStatic
        fun handleLocationPermission(activity: BaseActivity) {
            if (!isLocationEnabled(activity)) {
                activity.startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else {
                ActivityNavigator.openDeviceCategory(activity)
            }
        }

        @JvmStatic
        fun hasLocationPermission(activity: BaseActivity): Boolean {
            return XXPermissions.isGranted(activity, Permission.ACCESS_COARSE_LOCATION)
                    && XXPermissions.isGranted(activity, Permission.ACCESS_FINE_LOCATION)
        }

        /**
         * Works like hasLocationPermission but passes automatically from Android 12 on, where
         * scanning relies on the Bluetooth permissions instead.
         */
        fun hasLegacyLocationPermission(activity: BaseActivity): Boolean {
            return !isBelowAndroid12(activity)
                    || (XXPermissions.isGranted(activity, Permission.ACCESS_COARSE_LOCATION)
                    && XXPermissions.isGranted(activity, Permission.ACCESS_FINE_LOCATION))
        }

        /**
         * Returns true at the first device that matches the category. Only SCALE and TAPE are
         * checked, so any other category, or a null or empty list, yields false.
         */
        fun hasDeviceOfCategory(devices:List<SDevice>?,type:SDeviceCategory) : Boolean {
            if(devices == null || devices.isEmpty()) {
                return false
            }
            var ret = false
            for (device in devices) {
                if(type == SDeviceCategory.SCALE && device.isScale) {
                    ret = true
                    break;
                } else if(type == SDeviceCategory.TAPE && device.isTape) {
                    ret = true
                    break;
                }
            }
            return ret
        }

        /**
         * Prefixes the raw version with V, so version 1.2.3 gives "V1.2.3".
         */
        fun getDeviceVersionLabel(device: SDevice) : String {
            return "V${device.deviceVersion}"
        }

        /**
         * A per-user manual setting from UiConfigPrefs takes precedence, and only when it is null
         * does the device setting for that user decide; with no cached current user the result is
         * false.
         */
        @JvmStatic
        fun isCurrentUserFlagOn() : Boolean {
            val mUser = UserManager.getInstance().getUserCacheHelper().getCurrentUser()
                ?: return false
            val userId = mUser.userId
            val manualFlag = UiConfigPrefs.getGravidModeShow(userId)
            if(manualFlag != null) {
                return manualFlag
            } else {
                return DeviceSettingManager.getInstance().isGravidDevice(userId)
            }
        }

        @JvmStatic
        fun getSupplierIds(): MutableList<String> {
            val supplierList : MutableList<String>  = arrayListOf()
            val mSUserInfo = UserManager.getInstance().getNetworkApi().getCurrentUser() ?: return supplierList
            val devices = DeviceManager.getInstance().getUserDevices(mSUserInfo.userId) as MutableList<SDevice>? ?: return supplierList
            //按创建时间倒序
            devices.sortWith(Comparator { u1, u2 -> u2.createTime.compareTo(u1.createTime) })
            for (d in devices) {
                Log.e("TAG","getThirdCustomInfo, supplierIds: ${d.id}, ${d.createTime}")
            }
            for (d in devices) {
                // Prefixes keep the order in which they first appear after sorting, so each prefix
                // is placed by its newest device; ids AB12x, AB12y, CD34z in that order yield
                // [AB12, CD34].
                if(!supplierList.contains(d.id.subSequence(0,4).toString())) {
                    supplierList.add(d.id.subSequence(0,4).toString())
                }
            }
            return supplierList
        }

        /**
         * Builds one entry for every SDeviceWeighDataType value, each holding up to seven day
         * records from getWeightDayDataList.
         */
        fun getWeightDayDataMap(): MutableMap<SDeviceWeightDayData.SDeviceWeighDataType, MutableList<SDeviceWeightDayData>> {
            val map = mutableMapOf<SDeviceWeightDayData.SDeviceWeighDataType, MutableList<SDeviceWeightDayData>>()
            for (type in  SDeviceWeightDayData.SDeviceWeighDataType.values()) {
                map[type] = getWeightDayDataList(type)
            }
            return map
        }

        /**
         * Reads the all-day records for the type from the pending queue and keeps at most the
         * first seven. Each one is inserted at index 0, which reverses the order, so records
         * r0..r6 come out as r6..r0. With fewer than seven records all are kept, and with none the
         * result is an empty list.
         */
        fun getWeightDayDataList(type: SDeviceWeightDayData.SDeviceWeighDataType): MutableList<SDeviceWeightDayData> {
            val mWeightPendingQueue = WeightManager.getInstance().getPendingQueue()
            val mList = mWeightPendingQueue.listDayRecords(WeightConverter.toCacheType(type), SWeightCacheFilerType.AllDay) as List<SWeight>
            val ret = mutableListOf<SDeviceWeightDayData>()
            val size = mList.size
            for (i in 0 until kotlin.math.min(size,7)) {
                val deviceData = SDeviceWeightDayData()
                // Only the day's latest statistics entry supplies the time, weight, fat and muscle
                // values.
                val latest = (mList[i]).statisticsLastest
                deviceData.time = latest.timestamp
                deviceData.weight = latest.weight
                deviceData.fat = latest.fat
                deviceData.muscle = latest.muscle
                ret.add(0,deviceData)
            }
            Log.e("TAG","getWeightDayDataList: $ret")
            return ret
        }

        /**
         * Does nothing when there is no last plan; otherwise it converts the plan and sends it.
         * The outcome is only logged, so the caller never learns whether the send failed.
         */
        fun updatePlanToDevice() {
            val plan = UserManager.getInstance().getThemeHelper().getLastPlan() ?: return
            val cfg = toPlanCfg(plan)
            DeviceSettingManager.getInstance().setPlanConfig(cfg,object : CompletionCallback {
                override fun onFail(i: Int, message: String?) {
                    Log.e("TAG","updateDevicePlan onFail:$message")
                }
                override fun onSuccess() {
                    Log.e("TAG","updateDevicePlan onSuccess")
                }
            })
        }

        /**
         * Sends a single weight reading to the device it came from, as identified by
         * weight.deviceId.
         */
        fun syncWeightToDevice(weight: SWeight) {
            val arr = ArrayList<SDeviceSyncUserWeight>()
            arr.add(SDeviceSyncUserWeight(weight.userId,weight.timestamp,weight.weight))
            DeviceConnectManager.getInstance().syncUserWeights(weight.deviceId,arr)
        }

        /**
         * Copies the plan's start, current and target values first, then overrides the current
         * weight and fat according to whether the plan is in progress mode.
         */
        fun toPlanCfg(plan: SUserPlan): SDevicePlanCfg {
            val cfg = SDevicePlanCfg()
            cfg.startTime = plan.startTime
            cfg.endTime = plan.endTime
            cfg.weightStart = plan.weightStart
            cfg.weight = plan.weight
            cfg.weightTarget = plan.weightTarget
            cfg.fatStart = plan.fatStart
            cfg.fat = plan.fat
            cfg.fatTarget = plan.fatTarget
            // In progress mode, weight and fat are each looked up separately at the plan start
            // time for the logged-in user. When a lookup returns null, the current value copied
            // from the plan stays and its time field is not assigned here.
            if(plan.isProgress) {
                val loginUser = UserManager.getInstance().getNetworkApi().getCurrentUser()
                //1、存在称量记录，以称量记录时间为准
                val weightWeight = WeightManager.getInstance()
                    .getWeightAtTime(plan.startTime, WeightConverter.toWeightUser(loginUser),SWeightDataType.WEIGHT)
                if(weightWeight != null) {
                    cfg.weightTime = weightWeight.timestamp
                    cfg.weight = weightWeight.weight
                }
                val weightFat = WeightManager.getInstance()
                    .getWeightAtTime(plan.startTime, WeightConverter.toWeightUser(loginUser),SWeightDataType.FAT)
                if(weightFat != null) {
                    cfg.fatTime = weightFat.timestamp
                    cfg.fat = weightFat.fat
                }
            } else {
                //2、无进度模式，以更新时间及结束数据为准
                cfg.weightTime = plan.updateTime
                cfg.weight = plan.weightEnd
                cfg.fatTime = plan.updateTime
                cfg.fat = plan.fatEnd
            }
            return cfg
        }
    }
}
