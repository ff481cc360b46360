/*
 * Gathers user helpers shared by screens: an age taken from a yyyy-MM-dd birthday feeds the fat
 * threshold and the child check, and the foreign flag cached in UserManager selects the base and
 * explorer URLs, with the base URL then passed to setLanguage. Logout runs either through a server
 * call, where LogoutCallback does the cleanup, or directly through local cleanup. Either way,
 * device, weight and circumference data are cleared only when the login is not alone; otherwise
 * only the download state is cleared. Server switches must set the foreign cache before calling
 * getBaseUrl, since both URL getters read isForeign at call time. The object also preloads
 * third-party logo and start images and uploads the primary user's weights.
 */
package com.cynorel.movinglife.ui.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import app.circumference.CircumferenceManager
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.drarebex.user.account.model.SUserThirdCustomInfoRSO
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.user.fit.model.SUserFitWeight
import com.drarebex.weight.db.model.SWeight
import app.device.api.DeviceManager
import app.devicedata2.ScaleDataSnapshot
import eventbus.EventBusHelper
import app.user2.ResultCallback
import app.user2.UserManager
import app.weight.WeightManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

object UserHelper {

    // Whole years between the birthday and now; an unparsable birthday yields 0
    @JvmStatic
    fun getAge(birthday: String?): Int {
        val calendar = Calendar.getInstance()
        val now: Date = calendar.time
        val birth: Date
        try {
            // A null birthday returns 0 through the elvis without parsing; SimpleDateFormat is
            // lenient by default, so an out-of-range field such as month 13 rolls over instead of
            // throwing.
            birth = SimpleDateFormat("yyyy-MM-dd").parse(birthday ?: return 0)
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0
        }
        // The difference is taken in absolute value, so a birthday in the future yields the same
        // age as one equally far in the past. Whole years count up to the last anniversary.
        return app.common.DateUtils.getYearsBetween(minOf(now, birth), maxOf(now, birth))
    }


    /**
     * SimpleDateFormat here uses the device's default time zone, so the seconds mark local
     * midnight of that day and differ between zones for the same string.
     */
    @JvmStatic
    fun parseBirthdaySeconds(birthday: String?): Long {
        try {
            // The parsed milliseconds are returned as seconds; a null birthday or a ParseException
            // yields 0.
            return SimpleDateFormat("yyyy-MM-dd").parse(birthday ?: return 0).time / 1000
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    fun isOverseas(): Boolean {
        return UserManager.getInstance().isForeign
    }

    // Toggles between the overseas and the domestic server and applies its base URL
    fun changeUrl() {
        var isForeign: Boolean = UserManager.getInstance().isForeign
        // The flag is read before the cache is cleared, so the value stored is the opposite of the
        // one in effect when the call began.
        UserManager.getInstance().setForeignCache(null)
        UserManager.getInstance().setForeignCache(!isForeign)
        // getBaseUrl reads isForeign again, so the URL it returns already matches the flag just
        // set.
        val baseUrl = getBaseUrl()
        Log.e("TAG", "changeUrl: $baseUrl")
        UserManager.getInstance().setLanguage(baseUrl)
    }

    /**
     * Picks a threshold from the current user's age and isMale: under 18 gives 35 for male and 25
     * for female, and 18 or over gives 55 for either. With no current user it returns 0. Because
     * getAge returns 0 for a missing or unparsable birthday, such users fall into the under-18
     * branch.
     */
    fun getFatThreshold(): Float {
        var rate = 0f
        val info =
            UserManager.getInstance().getNetworkApi().getCurrentUser()
        if (info != null) {
            val age = getAge(info.birthday)
            val sex = info.isMale
            if (age < 18) {
                if (sex) {
                    rate = 35f
                } else {
                    rate = 25f
                }
            } else {
                if (sex) {
                    rate = 55f
                } else {
                    rate = 55f
                }
            }
        }
        return rate
    }


    fun getBaseUrl(): String {
        // A "cloud.url" system property points the app at a replacement server on this machine.
        System.getProperty("cloud.url")?.let { return it + if (UserManager.getInstance().isForeign) "/intl/" else "/cn/" }
        // Without the property, the foreign flag alone chooses between the two fixed service
        // hosts.
        return if (UserManager.getInstance().isForeign) {
            "https://service-intl.example"
        } else {
            "https://service-cn.example"
        }
    }


    fun getExplorerUrl(): String {
        // When the property is set, this returns exactly what getBaseUrl returns, so both getters
        // point at the same address.
        System.getProperty("cloud.url")?.let { return it + if (UserManager.getInstance().isForeign) "/intl/" else "/cn/" }
        return if (UserManager.getInstance().isForeign) {
            "https://discover-intl.example"
        } else {
            "https://discover-cn.example"
        }
    }

    /**
     * Returns the installed package's versionName, or an empty string when the lookup throws
     * NameNotFoundException or the name is null or empty.
     */
    fun getVersionName(context: Context): String {
        val packageManager = context.getPackageManager()
        var packageInfo: PackageInfo? = null

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return if (packageInfo != null && !packageInfo.versionName.isNullOrEmpty()) packageInfo.versionName!! else ""
    }

    fun isChild(): Boolean {
        val info =
            UserManager.getInstance().getNetworkApi().getCurrentUser() ?: return false
        // A user whose birthday is missing or unparsable gets age 0 and so counts as a child.
        return getAge(info.birthday) < 10
    }

    /**
     * Completes logout after the server call. The alone flag decides whether bound device users,
     * device state and the local weight and circumference data for the ids in list are wiped, or
     * only the download state is cleared. In every completed path, downloads are cancelled, the
     * login screen is opened, a fresh ScaleDataSnapshot is posted on the event bus and the
     * activity is finished.
     */
    class LogoutCallback(
        private val activity: BaseActivity,
        private val alone: Boolean,
        private val token: String?,
        private val list: MutableList<String>
    ) : ResultCallback {
        override fun onSuccess(result: Any?) {
            activity.mainApplication.currentUser = null
            if (!alone) {
                DeviceManager.getInstance().deleteBindUsers(token)
                DeviceManager.getInstance().reset()
                WeightManager.getInstance().clearLocalData(list)
                CircumferenceManager.getInstance().clearData()
            } else {
                DeviceManager.getInstance().clearDownloadState()
            }
            DeviceManager.getInstance().cancelDownload()
            ActivityNavigator.openLogin(activity)
            activity.dismissDialog()
            EventBusHelper.getInstance().post(ScaleDataSnapshot())
            activity.finish()
        }

        override fun onFail(code: Int, message: String?) {
            activity.dismissDialog()
            // Code 402 gets the same cleanup and navigation as success, but leaves the
            // application's currentUser unchanged. Any other code keeps the user signed in and
            // only shows an error toast.
            if (402 == code) {
                if (!alone) {
                    DeviceManager.getInstance().deleteBindUsers(token)
                    DeviceManager.getInstance().reset()
                    WeightManager.getInstance().clearLocalData(list)
                    CircumferenceManager.getInstance().clearData()
                } else {
                    DeviceManager.getInstance().clearDownloadState()
                }
                DeviceManager.getInstance().cancelDownload()
                ActivityNavigator.openLogin(activity)
                EventBusHelper.getInstance().post(ScaleDataSnapshot())
                activity.finish()
            } else {
                ErrorToaster.showErrorToast(activity, code)
            }
        }
    }

    /**
     * Starts a server logout. The dialog is shown, and the token, the alone flag and the ids of
     * all logged-in users are captured before logout is called. They are handed to LogoutCallback,
     * which does the cleanup and dismisses the dialog.
     */
    fun uploadUserData(baseActivity: BaseActivity) {
        baseActivity.showDialog()
        val alone: Boolean = UserManager.getInstance().isAloneLogin()
        val currentUser = UserManager.getInstance().getUserCacheHelper().getCurrentUser()
        val token = currentUser.getToken()
        val userList =
            UserManager.getInstance().getNetworkApi().getLoggedInUsers()
        val idList: MutableList<String> = ArrayList()
        // Ids are collected even for an alone login, where the callback does not use them.
        for (user in userList) {
            val userId: String = user.getUserId()
            idList.add(userId)
        }
        UserManager.getInstance().getUserCacheHelper()
            .logout(LogoutCallback(baseActivity, alone, token, idList))
    }

    class CustomInfoCallback(private val context: Context) : ResultCallback {
        override fun onSuccess(result: Any?) {
            // The cast targets a nullable type, so a null result passes through, but a result of
            // any other type throws ClassCastException.
            handleThirdCustomInfo(result as SUserThirdCustomInfoRSO?)
        }

        override fun onFail(code: Int, message: String?) {
            Log.e("TAG", "getThirdCustomInfo, onFail: $message")
        }


        fun handleThirdCustomInfo(rso: SUserThirdCustomInfoRSO?) {
            Log.e("TAG", "getThirdCustomInfo, onSuccess: $rso")
            // Past this guard, rso and its data are non-null, so both preloads always run with
            // their image paths turned into URLs by the cache helper.
            if (rso?.data == null) return
            ImageLoader.preloadImage(
                context,
                UserManager.getInstance().getUserCacheHelper().getImageUrl(
                    if ((rso != null && rso.data != null)) rso.data.logoImage else null
                )
            )
            ImageLoader.preloadImage(
                context,
                UserManager.getInstance().getUserCacheHelper().getImageUrl(rso?.data?.startImage)
            )
        }
    }

    /**
     * Requests third-party info for the supplier ids returned by DeviceLocationUtils; the callback
     * keeps the context for image preloading.
     */
    fun loadCustomInfo(context: Context) {
        val permissionList = DeviceLocationUtils.getSupplierIds()
        UserManager.getInstance().userCacheHelper.getThirdUserInfos(
            permissionList.toTypedArray(),
            CustomInfoCallback(context)
        )
    }

    /**
     * Clears the forced foreign value, then applies the base URL that isForeign yields afterwards.
     */
    fun resetUrl() {
        UserManager.getInstance().setForeignCache(null)
        UserManager.getInstance().setLanguage(getBaseUrl())
    }
    /**
     * Both switches set the flag before calling getBaseUrl, because getBaseUrl reads it.
     */
    fun useOverseasServer() {
        UserManager.getInstance().setForeignCache(true)
        UserManager.getInstance().setLanguage(getBaseUrl())
    }
    fun useDomesticServer() {
        UserManager.getInstance().setForeignCache(false)
        UserManager.getInstance().setLanguage(getBaseUrl())
    }

    /**
     * Only the primary user's weights are uploaded; others are logged and skipped. The timestamp
     * is converted from milliseconds to seconds, so 12345678 becomes 12345.
     */
    fun syncFitWeight(userInfo: SUserInfo, weight: SWeight) {
        Log.e("TAG", "syncFit:" + weight.weight)
        if (!userInfo.primaryUser) {
            Log.e("TAG", "syncFit not primary user:" + userInfo.name)
            return
        }
        val sUserFitWeight = SUserFitWeight()
        sUserFitWeight.timestamp = weight.timestamp / 1000
        val config = UserManager.getInstance().getNetworkApi().getUnitCfg(userInfo)
        // Units 1 and 2 send only the converted unitWeight in weightLb and leave weight unset; 0
        // and any other value send the raw weight. Fat is copied in every case.
        when (config.weightUnit) {
            1, 2 -> {
                val lb = weight.unitTransform.unitWeight
                sUserFitWeight.weightLb = lb
            }

            0 -> {
                sUserFitWeight.weight = weight.weight
            }

            else -> sUserFitWeight.weight = weight.weight
        }
        sUserFitWeight.fat = weight.fat
        UserManager.getInstance().fitHelper.uploadFitWeight(sUserFitWeight)
    }

    /**
     * Logs out locally with no server call, using the same alone split as LogoutCallback plus
     * clearLocalUser, then opens login. Unlike the callback path, it does not finish the activity,
     * clear the application's currentUser or post a snapshot event.
     */
    fun logout(baseActivity: BaseActivity) {
        baseActivity.showToast(baseActivity.getResourceText(R.string.dialog_logout_title))
        val alone: Boolean = UserManager.getInstance().isAloneLogin()
        val currentUser = UserManager.getInstance().getUserCacheHelper().getCurrentUser()
        val token = currentUser.getToken()
        if (!alone) {
            val userList =
                UserManager.getInstance().getNetworkApi().getLoggedInUsers()
            val idList: MutableList<String> = ArrayList()
            for (user in userList) {
                val userId: String = user.getUserId()
                idList.add(userId)
            }
            DeviceManager.getInstance().deleteBindUsers(token)
            DeviceManager.getInstance().reset()
            WeightManager.getInstance().clearLocalData(idList)
            CircumferenceManager.getInstance().clearData()
        } else {
            DeviceManager.getInstance().clearDownloadState()
        }
        UserManager.getInstance().getUserCacheHelper().clearLocalUser()
        DeviceManager.getInstance().cancelDownload()
        ActivityNavigator.openLogin(baseActivity)
    }

}
