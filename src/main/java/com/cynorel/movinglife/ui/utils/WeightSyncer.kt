/*
 * Handles a new weight reading in two steps: it writes the reading into the latest in-progress
 * plan, and if the reading is newer than the user's profile, it copies weight and time into that
 * profile, saves it, and defers a device and server update by one second on the main looper.
 * pendingUserInfo is shared between both paths; each newer reading restarts the timer, and a
 * reading for another user flushes the previous profile at once.
 */
package com.cynorel.movinglife.ui.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.user2.ResultCallback
import app.user2.UserManager
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.weight.db.model.SWeight

/**
 * 体重事件公共同步逻辑：
 * - 若体重数据比用户资料新，则同步到 UserInfo 并推送
 * - 推进 PlanInfo 的进度
 */
class WeightSyncer {

    class NoopUserInfoCallback : ResultCallback {
        override fun onSuccess(`object`: Any?) {}
        override fun onFail(cmd: Int, errorInfo: String?) {}
    }

    class NoopPlanCallback : ResultCallback {
        override fun onSuccess(`object`: Any?) {}
        override fun onFail(cmd: Int, errorInfo: String?) {}
    }

    class PlanUpdateCallback(private val refreshLocation: Boolean) : ResultCallback {
        override fun onSuccess(`object`: Any?) {
            Log.e("TAG", "updatePlan onSuccess: ")
            if(refreshLocation){
                DeviceLocationUtils.updatePlanToDevice()
            }
        }
        override fun onFail(cmd: Int, errorInfo: String?) {
            Log.e("TAG", "updatePlan onFail: $errorInfo")
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    private var pendingUserInfo: SUserInfo? = null

    /**
     * Kept as one instance so removeCallbacks can cancel the exact task that postDelayed
     * scheduled.
     */
    private val clearPendingTask = Runnable {
        clearPendingUser()
    }

    fun syncWeightToUser(weight: SWeight, userInfo: SUserInfo,refreshLocation:Boolean = false) {
        // The plan is updated before the newer-than-profile check, so older readings still reach
        // an in-progress plan.
        updateUserPlan(weight,refreshLocation)

        pendingUserInfo?.apply {
            if (this.userId != userInfo.userId) {
                // Flushes the other user's pending profile at once so it is not overwritten; any
                // task still posted for it then finds pendingUserInfo null and returns.
                clearPendingTask.run()
            }
        }

        Log.e("TAG", "syncWeightToUser: ${weight.weight}, userInfo:$userInfo")
        // The comparison is strict, so a reading with the same timestamp as the profile is
        // ignored.
        if (!isWeightNewer(weight, userInfo)) return

        pendingUserInfo = userInfo

        userInfo.weight = weight.weight.toString()
        userInfo.updateTimeUtc = weight.timestamp

        UserManager.getInstance().networkApi.saveUserSelection(userInfo, false, NoopPlanCallback());

        // Readings at 0 s and 0.6 s for the same user cause one flush at 1.6 s.
        handler.removeCallbacks(clearPendingTask)
        handler.postDelayed(clearPendingTask, 1000)
    }

    private fun updateUserPlan(weight: SWeight,refreshLocation:Boolean) {
        val lastPlan = UserManager.getInstance().themeHelper.getLastPlan()
        Log.e("TAG", "updateUserPlan lastPlan: $lastPlan")
        Log.e("TAG", "updateUserPlan weight: $weight")
        if (lastPlan != null && lastPlan.isProgress) {
            lastPlan.weight = weight.weight
            // Plan times get the timestamp divided by 1000, while updateTimeUtc above receives the
            // undivided value.
            lastPlan.weightTime = weight.timestamp/1000
            lastPlan.fat = weight.fat
            lastPlan.fatTime = weight.timestamp/1000

            UserManager.getInstance().themeHelper.updatePlanProgress(lastPlan, PlanUpdateCallback(refreshLocation))
        }
    }

    // 将待同步的用户资料推送到设备后清空
    private fun clearPendingUser(){
        if(pendingUserInfo == null) {
            return
        }
        val selectUserInfo = UserManager.getInstance().networkApi.getCurrentUser();
        Log.e("TAG", "syncUserInfosToBle, selectUserInfo:${selectUserInfo.userId}, currentUserInfo:${pendingUserInfo?.userId}")
        // Passes true only when the pending profile belongs to the currently selected user.
        DeviceLocationUtils.syncDeviceUsers(selectUserInfo.userId == pendingUserInfo?.userId)
        UserManager.getInstance().networkApi.updateUser(
            pendingUserInfo,
            NoopUserInfoCallback()
        )
        // Cleared last, so a later run of the task returns early at the null check.
        pendingUserInfo = null
    }

    private fun isWeightNewer(weight: SWeight, info: SUserInfo): Boolean {
        Log.e("TAG", "syncWeightToUser: ${weight.timestamp},${info.updateTimeUtc},${weight.timestamp > info.updateTimeUtc}")
        return weight.timestamp > info.updateTimeUtc
    }
}
