/*
 * Converts scale measurements and user records into the weight module's models, and provides a few
 * lookups for display. toSWeight is the main path. It builds an SWeight from an SDeviceWeight,
 * turning the device's sensors into SWeightSensor entries through toSensorList and its impedance
 * block through toHtImpedance. Both user converters fill an SWeightUser and then stamp it with the
 * id and creation time of the user held in UserManager's cache. syncUserInfo links these steps by
 * pushing the network API's current user into WeightManager. Every member lives in the companion,
 * so callers use them without an instance.
 */
package com.cynorel.movinglife.ui.utils

import android.text.TextUtils
import android.util.Log
import com.cynorel.movinglife.base.BaseActivity
import com.drarebex.circumference.model.SCircumferenceUser
import com.drarebex.device.db.model.SDeviceSensor
import com.drarebex.device.model.SDeviceHtImpedance
import com.drarebex.device.model.SDeviceWeight
import com.drarebex.device.model.SDeviceWeightDayData
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.weight.data.cache.SWeightCacheType
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.db.model.SWeightSensor
import com.drarebex.weight.model.SWeightHtImpedance
import com.drarebex.weight.model.SWeightUser
import com.drarebex.weight.utils.SWeightUnitTransform
import app.util2.FormatConfig
import app.user2.UserManager
import app.weight.WeightManager

abstract class WeightConverter {
    companion object {
        /**
         * Copies each device sensor's id and type into a new list, in input order. An empty input
         * yields an empty list.
         */
        fun toSensorList(deviceSensor: List<SDeviceSensor>): java.util.ArrayList<SWeightSensor> {
            val out = java.util.ArrayList<SWeightSensor>()
            if (deviceSensor.isNotEmpty()) {
                for (ds in deviceSensor) out += SWeightSensor(ds.sensorId, ds.sensorType)
            }
            return out
        }

        /** 判断 FAT 还是 FAT5 模式 */
        @JvmStatic
        fun getMode(weight: SWeight): CountMetricalData.Mode {
            // A null fatRange gives FAT. Only a range with exactly six values selects FAT5, so
            // five or seven values also fall back to FAT.
            return if (weight.fatRange == null) {
                CountMetricalData.Mode.FAT
            } else if (weight.fatRange.getRangeValues().size == 6) {
                CountMetricalData.Mode.FAT5
            } else {
                CountMetricalData.Mode.FAT
            }
        }

        /** 获取男/女 资源 id */
        @JvmStatic
        fun getLabelRes(weight: SWeight, isTrunk: Boolean): Int {
            // Picks one of four resource ids in two steps: isTrunk chooses the pair, then
            // weightUser.isMale chooses within that pair.
            return if (isTrunk) {
                if (weight.weightUser.isMale) 2131755246 else 2131755245
            } else {
                if (weight.weightUser.isMale) 2131755249 else 2131755248
            }
        }

        /** 用户信息同步 */
        fun syncUserInfo() {
            // TextUtils.isEmpty is true for both a null and an empty name. Only a named user is
            // converted and set, and otherwise WeightManager's current user stays as it was.
            val user = UserManager.getInstance().networkApi.currentUser
            if (!TextUtils.isEmpty(user.name)) {
                WeightManager.getInstance().setCurrentUser(toWeightUser(user))
            }
        }

        /**
         * The constructor takes the user, device, timestamp, kilograms and division. The other
         * fields are copied afterwards, and the sensors come from the device attached to the
         * measurement.
         */
        fun toSWeight(deviceWeight: SDeviceWeight): SWeight {
            val weight =
                SWeight(deviceWeight.userId, deviceWeight.deviceId, deviceWeight.timeStamp, deviceWeight.weightKG, deviceWeight.division)
            val deviceSensor = deviceWeight.device.deviceSensor
            weight.weightSensors = toSensorList(deviceSensor)
            weight.algVersion = deviceWeight.algVersion
            weight.algType = deviceWeight.algType
            // Body-composition values and impedances are copied only when the reading has a fat
            // block. Without one, those SWeight fields keep what the constructor set. Note that
            // muscles maps to muscle and fourImpedance maps to lfRfImpedance.
            if (deviceWeight.fat != null) {
                weight.fat = deviceWeight.fat.fat
                weight.moisture = deviceWeight.fat.moisture
                weight.muscle = deviceWeight.fat.muscles
                weight.bone = deviceWeight.fat.bone
                weight.bmr = deviceWeight.fat.bmr
                weight.lfRfImpedance = deviceWeight.fat.fourImpedance
                weight.leftHandImpedance = deviceWeight.fat.leftHandImpedance
                weight.rightHandImpedance = deviceWeight.fat.rightHandImpedance
                weight.leftFootImpedance = deviceWeight.fat.leftFootImpedance
                weight.rightFootImpedance = deviceWeight.fat.rightFootImpedance
                weight.trunkImpedance = deviceWeight.fat.trunkImpedance
                weight.weightHtImpedance = toHtImpedance(deviceWeight.fat.htImpedance)
                weight.impedancesOrg = deviceWeight.fat.impedancesOrg
            }
            // Only the History weight type marks the result as history. Every other type gives
            // false.
            weight.setIsHistory(deviceWeight.weightType == SDeviceWeight.SDeviceWeightType.History)
            weight.division = deviceWeight.division
            weight.heartRate = deviceWeight.heartRate
            weight.weightLb = deviceWeight.weightLB
            weight.deviceMeasureResult = deviceWeight.deviceMeasureResult
            weight.pregnant = deviceWeight.pregnant
            weight.setOnlyWeight(deviceWeight.onlyWeight)
            weight.firmware = deviceWeight.firmware
            return weight
        }

        /**
         * Builds an SWeight that is not tied to a measurement. The user id and device id are
         * empty, the timestamp is 0, and the division enum is stored as its code.
         */
        fun createWeight(weightKg: Float, division: SWeightUnitTransform.SWeightDivision): SWeight {
            return SWeight("", "", 0L, weightKg, division.code)
        }

        /**
         * Maps the three day-data kinds one to one. Because this is an exhaustive when used as an
         * expression, adding a kind to the enum stops compilation until that kind is mapped here.
         */
        fun toCacheType(type: SDeviceWeightDayData.SDeviceWeighDataType): SWeightCacheType {
            return when (type) {
                SDeviceWeightDayData.SDeviceWeighDataType.Weight -> SWeightCacheType.WEIGHT

                SDeviceWeightDayData.SDeviceWeighDataType.Fat -> SWeightCacheType.FAT_RATE

                SDeviceWeightDayData.SDeviceWeighDataType.Muscle -> SWeightCacheType.MUSCLE_RATE
            }
        }

        /**
         * Returns null for null input. Otherwise it copies the ten EnCode fields and the ten
         * DeCode fields into a new SWeightHtImpedance, one by one.
         */
        fun toHtImpedance(info: SDeviceHtImpedance?): SWeightHtImpedance? {
            if (info == null) return null
            Log.e("TAG", "toSWeightHtImpedance: $info")

            val out = SWeightHtImpedance()

            out.bhZ20KhzLeftArmEnCode = info.bhZ20KhzLeftArmEnCode
            out.bhZ20KhzRightArmEnCode = info.bhZ20KhzRightArmEnCode
            out.bhZ20KhzLeftLegEnCode = info.bhZ20KhzLeftLegEnCode
            out.bhZ20KhzRightLegEnCode = info.bhZ20KhzRightLegEnCode
            out.bhZ20KhzTrunkEnCode = info.bhZ20KhzTrunkEnCode
            out.bhZ100KhzLeftArmEnCode = info.bhZ100KhzLeftArmEnCode
            out.bhZ100KhzRightArmEnCode = info.bhZ100KhzRightArmEnCode
            out.bhZ100KhzLeftLegEnCode = info.bhZ100KhzLeftLegEnCode
            out.bhZ100KhzRightLegEnCode = info.bhZ100KhzRightLegEnCode
            out.bhZ100KhzTrunkEnCode = info.bhZ100KhzTrunkEnCode

            out.bhZ20KhzLeftArmDeCode = info.bhZ20KhzLeftArmDeCode
            out.bhZ20KhzRightArmDeCode = info.bhZ20KhzRightArmDeCode
            out.bhZ20KhzLeftLegDeCode = info.bhZ20KhzLeftLegDeCode
            out.bhZ20KhzRightLegDeCode = info.bhZ20KhzRightLegDeCode
            out.bhZ20KhzTrunkDeCode = info.bhZ20KhzTrunkDeCode
            out.bhZ100KhzLeftArmDeCode = info.bhZ100KhzLeftArmDeCode
            out.bhZ100KhzRightArmDeCode = info.bhZ100KhzRightArmDeCode
            out.bhZ100KhzLeftLegDeCode = info.bhZ100KhzLeftLegDeCode
            out.bhZ100KhzRightLegDeCode = info.bhZ100KhzRightLegDeCode
            out.bhZ100KhzTrunkDeCode = info.bhZ100KhzTrunkDeCode

            return out
        }

        /**
         * Copies the circumference user's fields without any conversion. It then reads
         * UserManager's cached current user for the primary id and creation time, so that cached
         * user is expected to be present.
         */
        fun toWeightUserFromCircumference(userInfo: SCircumferenceUser): SWeightUser {
            return SWeightUser().apply {
                name = userInfo.name
                activity = userInfo.activity
                age = userInfo.age
                birthday = userInfo.birthday
                height = userInfo.height
                isAloneLogin = userInfo.isAloneLogin
                isMale = userInfo.isMale
                isPrimaryUser = userInfo.isPrimaryUser
                setToken(userInfo.token)
                userId = userInfo.userId
                weight = userInfo.weight
                val primary = UserManager.getInstance().userCacheHelper.currentUser
                primaryUserCreateTime = primary.createTime
                primaryUserId = primary.userId
            }
        }

        /**
         * Unlike the circumference variant, this method converts types. activity becomes an Int
         * and height a Float, while age and birthday are both derived from info.birthday through
         * UserHelper. Only sex code 1 sets isMale, so any other code gives false.
         */
        fun toWeightUser(info: SUserInfo?): SWeightUser? {
            if (info == null) return null

            val out = SWeightUser()
            out.name = info.name
            out.imageName = info.imageName
            out.activity = info.activity.toInt()
            out.age = UserHelper.getAge(info.birthday)
            out.birthday = UserHelper.parseBirthdaySeconds(info.birthday)
            out.height = info.height.toFloat()
            out.isAloneLogin = info.aloneLogin
            out.isMale = (info.sex == 1)
            out.isPrimaryUser = info.primaryUser
            out.setToken(info.token)
            out.userId = info.userId

            // The primary-user fields come from the cached current user, not from info. A
            // converted secondary member therefore still carries that cached user's id and
            // creation time.
            val primary = UserManager.getInstance().userCacheHelper.currentUser
            out.primaryUserCreateTime = primary.createTime
            out.primaryUserId = primary.userId
            return out
        }

        /** 按当前显示单位获取单位文本 */
        fun getUnitName(baseActivity: BaseActivity): String {
            // displayMode values 0, 1 and 2 pick three different strings. Any other value falls
            // back to the string used for 0.
            return when (FormatConfig.displayMode) {
                0 -> baseActivity.getResourceText(2131886381)
                1 -> baseActivity.getResourceText(2131886382)
                2 -> baseActivity.getResourceText(2131886383)
                else -> baseActivity.getResourceText(2131886381)
            }
        }
    }
}
