/*
 * Coordinates the app's user, device, weight and circumference modules. init connects the device
 * and weight managers to user and plan data through callback objects. onLogin points each module's
 * API at the server with the login token, and logout clears the current user and pushes that
 * change into the module helpers. sync chains one cold Observable per stage with concatArray, so a
 * stage's network call starts only after the previous stage completes; each stage emits false and
 * completes on success or ordinary failure, while code 402 calls UserHelper.logout and leaves that
 * stage open. Shared state is the selected user on HomeActivity and the current user and last plan
 * held by UserManager.
 */
package com.cynorel.movinglife.ui.utils

import app.user2.ResultCallback
import app.user2.UserManager
import android.content.Context
import android.util.Log
import eventbus.EventBusHelper
import app.circumference.CircumferenceCallback
import app.circumference.CircumferenceManager
import com.cynorel.movinglife.ui.home.HomeActivity
import com.drarebex.device.setting.cfg.SDevicePlanCfg
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.model.SWeightUser
import com.drarebex.weight.model.constant.SWeightDataType
import app.util2.FormatConfig
import app.device.api.CompletionCallback
import app.device.api.DeviceManager
import app.device.api.DevicePlanProvider
import app.devicedata2.BaseScaleCache
import app.devicedata2.BmrRecordBundle
import app.devicedata2.ScaleSettingsBundle
import app.devicedata2.UserProfileCache
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.UUID
import app.weight.ActionListener
import app.weight.UploadCallback
import app.weight.WeightManager
import app.weight.WeightUserSource

/**
 * Holds no fields of its own; all state lives in the managers reached through getInstance and in
 * the HomeActivity passed to sync.
 */
object FitManager {

    /**
     * Configures each module's API with the server base url and the login token. The isForeign
     * flag goes to both WeightManager.setDebugMode and CircumferenceManager.setMetric, and
     * isAloneLogin is passed to DeviceManager.setOffline.
     */
    fun onLogin(loginUserInfo: SUserInfo) {
        val baseUrl = UserHelper.getBaseUrl()
        val token = loginUserInfo.token
        val metric = UserManager.getInstance().isForeign
        val onlyPub = UserManager.getInstance().isAloneLogin
        // DeviceManager is the only module that also receives the explorer url alongside the base
        // url.
        DeviceManager.getInstance().initApi(baseUrl, UserHelper.getExplorerUrl(), token)
        DeviceManager.getInstance().setOffline(onlyPub)
        WeightManager.getInstance().initApi(baseUrl, token)
        WeightManager.getInstance().setDebugMode(metric)
        CircumferenceManager.getInstance().initApi(baseUrl, token)
        CircumferenceManager.getInstance().setMetric(metric)
    }

    /**
     * Acts only on the latest plan while it is in progress; an absent or finished plan is left
     * untouched.
     */
    private fun refreshPlanWeightInternal() {
        val plan = UserManager.getInstance().themeHelper.lastPlan
        if (plan != null && plan.isProgress) {
            val userInfo = UserManager.getInstance().networkApi.currentUser
            val weightUser = WeightConverter.toWeightUser(userInfo)
            // Looks for a WEIGHT record for the current user between the plan's start and end
            // times. When none is found the plan keeps its stored weight but is still sent for
            // update.
            val firstWeight =
                WeightManager.getInstance().getWeightBetween(plan.startTime, plan.endTime, weightUser, SWeightDataType.WEIGHT)
            if (firstWeight != null) {
                plan.weight = firstWeight.weight
                plan.weightTime = firstWeight.timestamp
            }
            // Both outcomes are only logged, so callers never learn whether the plan update
            // succeeded.
            UserManager.getInstance().themeHelper.updatePlanProgress(plan, object : ResultCallback {
                override fun onSuccess(data: Any?) {
                    Log.e("TAG", "updatePlan onSuccess: ")
                }

                override fun onFail(code: Int, msg: String?) {
                    Log.e("TAG", "updatePlan onFail: $msg")
                }
            })
        }
    }

    /**
     * Returns an already-completed false when no user is selected or the activity is destroyed, so
     * concatArray moves straight on. Otherwise the user switch is deferred until subscription.
     */
    private fun syncCircumferenceData(context: HomeActivity): Observable<Boolean> {
        Log.e("TAG", "----syncCircumferenceData: start : " + context.selectUserInfo + ", " + context.isDestroyed)
        return if (context.selectUserInfo == null || context.isDestroyed) {
            Observable.just(false)
        } else {
            Observable.create { emitter ->
                emitCircumferenceSync(context, emitter)
            }
        }
    }

    /**
     * Same guard as the circumference stage. The server download starts only when concatArray
     * subscribes to this Observable.
     */
    private fun syncDeviceData(context: HomeActivity): Observable<Boolean> {
        Log.e("TAG", "----syncDeviceData: start : " + context.selectUserInfo + ", " + context.isDestroyed)
        return if (context.selectUserInfo == null || context.isDestroyed) {
            Observable.just(false)
        } else {
            Observable.create { emitter ->
                emitDeviceSync(context, emitter)
            }
        }
    }

    /**
     * Switches the circumference module to the selected user, as converted by CircumferenceUtils.
     * On code 402 the user is logged out and this emitter never completes, so later stages of sync
     * and the final refresh do not run.
     */
    private fun emitCircumferenceSync(context: HomeActivity, emitter: ObservableEmitter<Boolean>) {
        Log.e("TAG", "----syncCircumferenceData: ")
        val user = CircumferenceUtils.toCircumferenceUser(context.selectUserInfo)
        CircumferenceManager.getInstance().switchUser(user, object : CircumferenceCallback {
            override fun onSuccess(data: Any?) {
                Log.e("TAG", "----syncCircumferenceData: onSuccess")
                emitter.onNext(false)
                emitter.onComplete()
            }

            override fun onFail(code: Int, msg: String?) {
                Log.e("TAG", "----syncCircumferenceData: onFail:$msg")
                if (code == 402) {
                    UserHelper.logout(context)
                } else {
                    emitter.onNext(false)
                    emitter.onComplete()
                }
            }
        })
    }

    private fun emitDeviceSync(context: HomeActivity, emitter: ObservableEmitter<Boolean>) {
        Log.e("TAG", "----syncDeviceData: ")
        // On success it posts BaseScaleCache, reloads custom info and sets the device language
        // from a fixed string resource, and only then completes.
        DeviceManager.getInstance().downloadDataFromServer(object : CompletionCallback {
            override fun onSuccess() {
                Log.e("TAG", "----syncDeviceData: onSuccess")
                EventBusHelper.getInstance().post(BaseScaleCache())
                UserHelper.loadCustomInfo(context)
                DeviceManager.getInstance().setLanguage(context.getResourceText(2131886166))
                emitter.onNext(false)
                emitter.onComplete()
            }

            override fun onFail(code: Int, msg: String?) {
                Log.e("TAG", "----syncDeviceData: onFail")
                if (code == 402) {
                    UserHelper.logout(context)
                } else {
                    // If the selected user is gone by failure time, the cache event is skipped,
                    // but the stage still completes so the rest of syncAll runs.
                    if (context.selectUserInfo != null) {
                        EventBusHelper.getInstance().post(BaseScaleCache())
                    }
                    emitter.onNext(false)
                    emitter.onComplete()
                }
            }
        })
    }

    /**
     * Uses the same guard as the other stages. The user sync call itself starts only on
     * subscription.
     */
    private fun syncUserData(context: HomeActivity): Observable<Boolean> {
        Log.e("TAG", "----syncUserData: start : " + context.selectUserInfo + ", " + context.isDestroyed)
        return if (context.selectUserInfo == null || context.isDestroyed) {
            Observable.just(false)
        } else {
            val aloneLogin = UserManager.getInstance().isAloneLogin
            val token = UserManager.getInstance().userCacheHelper.currentUser.token
            Observable.create { emitter ->
                emitUserSync(context, emitter)
            }
        }
    }

    /**
     * On success it posts UserProfileCache, reloads local fit data and applies the selected user's
     * unit configuration before completing.
     */
    private fun emitUserSync(context: HomeActivity, emitter: ObservableEmitter<Boolean>) {
        Log.e("TAG", "----syncUserData: ")
        UserManager.getInstance().syncUserData(object : ResultCallback {
            override fun onSuccess(data: Any?) {
                Log.e("TAG", "----syncUserData: onSuccess")
                EventBusHelper.getInstance().post(UserProfileCache())
                UserManager.getInstance().fitHelper.loadLocalData(context)
                // The unit config comes from the selected user: weightUnit sets
                // FormatConfig.displayMode, lengthUnit sets FormatConfig.unit, and
                // isAutoSyncDeviceUnit sets metricEnabled. ScaleSettingsBundle is posted only
                // after all three are set, so its listeners read the new values.
                val cfg = UserManager.getInstance().networkApi.getUnitCfg(context.selectUserInfo)
                FormatConfig.displayMode = cfg.weightUnit
                FormatConfig.unit = cfg.lengthUnit
                FormatConfig.metricEnabled = cfg.isAutoSyncDeviceUnit
                EventBusHelper.getInstance().post(ScaleSettingsBundle())
                // logout() returns early when networkApi has no current user. Otherwise it clears
                // that user and resyncs the device, weight and circumference helpers before this
                // stage completes.
                logout()
                emitter.onNext(false)
                emitter.onComplete()
            }

            override fun onFail(code: Int, msg: String?) {
                Log.e("TAG", "----syncUserData: onFail")
                if (code == 402) {
                    UserHelper.logout(context)
                } else {
                    // On an ordinary failure, logout() runs only if a user is still selected, and
                    // then the stage completes.
                    if (context.selectUserInfo != null) logout()
                    emitter.onNext(false)
                    emitter.onComplete()
                }
            }
        })
    }

    private fun syncWeightData(context: HomeActivity): Observable<Boolean> {
        Log.e("TAG", "----syncWeightData: start : " + context.selectUserInfo + ", " + context.isDestroyed)
        return if (context.selectUserInfo == null || context.isDestroyed) {
            Observable.just(false)
        } else {
            Observable.create { emitter ->
                emitWeightSync(context, emitter)
            }
        }
    }

    /**
     * Syncs weights for the selected user as converted by WeightConverter. Code 402 is handled the
     * same way as in the other stages.
     */
    private fun emitWeightSync(context: HomeActivity, emitter: ObservableEmitter<Boolean>) {
        Log.e("TAG", "----syncWeightData: ")
        val user = WeightConverter.toWeightUser(context.selectUserInfo)
        WeightManager.getInstance().syncUserData(user, object : UploadCallback {
            override fun onSuccess(data: Any?) {
                Log.e("TAG", "----syncWeightData: onSuccess")
                emitter.onNext(false)
                emitter.onComplete()
                // The plan refresh runs only after a successful weight sync, and only after this
                // stage has already completed.
                refreshPlanWeightInternal()
            }

            override fun onFail(code: Int, msg: String?) {
                Log.e("TAG", "----syncWeightData: onFail")
                if (code == 402) {
                    UserHelper.logout(context)
                } else {
                    emitter.onNext(false)
                    emitter.onComplete()
                }
            }
        })
    }

    /**
     * Unlike the other stages, this one has no selected-user or destroyed-activity guard. It
     * always calls loadUnclaimedWeights when subscribed.
     */
    private fun transferOldBabyData(context: HomeActivity): Observable<Boolean> {
        Log.e("TAG", "----transferOldBabyData: start : " + context.selectUserInfo + ", " + context.isDestroyed)
        return Observable.create { emitter ->
            emitBabyTransfer(emitter)
        }
    }

    private fun emitBabyTransfer(emitter: ObservableEmitter<Boolean>) {
        Log.e("TAG", "----transferOldBabyData: ")
        // Loads weights that belong to no user. A null or empty list, or a failed load, completes
        // the stage with nothing migrated.
        WeightManager.getInstance().loadUnclaimedWeights(object : UploadCallback {
            override fun onSuccess(result: Any?) {
                Log.e("TAG", "----transferOldBabyData: onSuccess")
                val weights = result as List<SWeight?>?
                if (weights == null || weights.isEmpty()) {
                    emitter.onNext(false)
                    emitter.onComplete()
                    return
                }
                // Builds a new user from the current account to own the unclaimed weights.
                val main = UserManager.getInstance().userCacheHelper.currentUser
                val user = SUserInfo()
                user.name = main.name + " baby"
                // The birthday is the first list entry's timestamp formatted with
                // FormatConfig.DATE_FORMAT.
                user.birthday = SimpleDateFormat(FormatConfig.DATE_FORMAT).format(
                    weights[0]!!.timestamp
                )
                user.sex = 2
                user.height = "50"
                user.activity = 0
                // Picks the last list entry: with 3 records the index is 2, and with 1 record it
                // is 0. That entry's weight becomes the new user's weight.
                val weight = weights[if (weights.size > 1) weights.size - 1 else 0]
                user.weight = weight!!.weight.toString()
                // A random UUID gives the new user an id before any server call.
                user.userId = UUID.randomUUID().toString()

                // Shared completion for the migration: both outcomes emit false and complete. On
                // failure, when main.aloneLogin is set, the built user is also sent to updateUser
                // and that result is ignored.
                val callback: UploadCallback = object : UploadCallback {
                    override fun onSuccess(data: Any?) {
                        emitter.onNext(false)
                        emitter.onComplete()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        emitter.onNext(false)
                        emitter.onComplete()
                        if (main.aloneLogin) {
                            UserManager.getInstance().networkApi.updateUser(user, object : ResultCallback {
                                override fun onSuccess(data: Any?) {
                                }

                                override fun onFail(code: Int, msg: String?) {
                                }
                            })
                        }
                    }
                }
                // When aloneLogin is set, the user is first added through networkApi and weights
                // are migrated only after that succeeds; if adding fails, the stage completes
                // without migrating. Otherwise migration starts at once.
                if (main.aloneLogin) {
                    UserManager.getInstance().networkApi.addUser(user, object : ResultCallback {
                        override fun onSuccess(data: Any?) {
                            WeightManager.getInstance().migrateWeightsToUser(WeightConverter.toWeightUser(user), callback)
                        }

                        override fun onFail(code: Int, msg: String?) {
                            emitter.onNext(false)
                            emitter.onComplete()
                        }
                    })
                } else {
                    WeightManager.getInstance().migrateWeightsToUser(WeightConverter.toWeightUser(user), callback)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                emitter.onNext(false)
                emitter.onComplete()
            }
        })
    }

    /**
     * Initializes the user module first. It then hands DeviceManager and WeightManager callback
     * objects that read users, plans and devices on demand, and finally registers a listener for
     * weight device events.
     */
    fun init(context: Context) {
        UserManager.getInstance().init(context)
        DeviceManager.getInstance().init(context, object : DevicePlanProvider {
            // Gives the device module the latest plan converted to SDevicePlanCfg, or null when
            // there is none. The userId argument is not consulted.
            override fun loadPlan(userId: String?): SDevicePlanCfg? {

                val userPlan = UserManager.getInstance().themeHelper.lastPlan
                if (userPlan == null) return null
                return DeviceLocationUtils.toPlanCfg(userPlan)
            }

            // Accepts a plan update from the device only when it matches the latest plan's start
            // and end times and that plan is in progress. With no plan or a mismatch it returns
            // without calling deviceCallback.
            override fun savePlan(
                devicePlanCfg: SDevicePlanCfg,
                deviceCallback: CompletionCallback
            ) {
                val lastPlan = UserManager.getInstance().themeHelper.lastPlan
                if (lastPlan == null) return
                Log.e("TAG", "updatePlan, lastPlan: $lastPlan")
                if (lastPlan.startTime != devicePlanCfg.startTime
                    || lastPlan.endTime != devicePlanCfg.endTime
                    || !lastPlan.isProgress
                ) {
                    return
                }
                // Copies weight, fat and their times into the stored plan, then relays
                // updatePlanProgress's outcome to the device callback.
                lastPlan.weight = devicePlanCfg.weight
                lastPlan.weightTime = devicePlanCfg.weightTime
                lastPlan.fat = devicePlanCfg.fat
                lastPlan.fatTime = devicePlanCfg.fatTime
                UserManager.getInstance().themeHelper.updatePlanProgress(lastPlan, object : ResultCallback {
                    override fun onSuccess(data: Any?) {
                        deviceCallback.onSuccess()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        deviceCallback.onFail(code, msg)
                    }
                })
            }
        })
        WeightManager.getInstance().init(context, object : WeightUserSource {
            // Looks the user up by id through UserManager and converts it for the weight module.
            override fun getUser(userId: String): SWeightUser? {
                val userInfo = UserManager.getInstance().findUser(userId)
                Log.e("TAG", "SWeightBridge---getWeightUser: $userInfo")
                return WeightConverter.toWeightUser(userInfo)
            }

            // Resolves the user bound to a device and pin through DeviceManager and passes the
            // result through unchanged, null included.
            override fun getUserKey(deviceId: String, pin: String): String? {
                val userId = DeviceManager.getInstance().getBindUserId(deviceId, pin)
                Log.e("TAG", "SWeightBridge---getUserId: $userId, pin:$pin, deviceId:$deviceId")
                return userId
            }

            // Returns null when the device is unknown or its sensor list is null or empty.
            // Otherwise it returns the sensors converted by WeightConverter.
            override fun getWeightList(devcieId: String): ArrayList<*>? {
                val device = DeviceManager.getInstance().getDevice(devcieId)
                Log.e("TAG", "SWeightBridge---getSensors: $device")
                return if (device == null || device.deviceSensor == null || device.deviceSensor.isEmpty()) null else WeightConverter.toSensorList(
                    device.deviceSensor
                )
            }
        })
        CircumferenceManager.getInstance().init(context)
        // Both completion events post BmrRecordBundle so listeners can reload; a failure posts
        // nothing.
        WeightManager.getInstance().setDeviceListener(object : ActionListener {
            override fun onLoaded() {
                Log.e("TAG", "---------downloadAutoClaimFinish: ")
                EventBusHelper.getInstance().post(BmrRecordBundle())
            }

            override fun onReady() {
                Log.e("TAG", "---------uploadAutoClaimFinish: ")
                EventBusHelper.getInstance().post(BmrRecordBundle())
            }

            override fun onFailed() {}
        })
    }

    fun sync(activity: HomeActivity) {
        // Runs the syncs one after another; only the trailing true triggers the UI refresh.
        Observable.concatArray(
            transferOldBabyData(activity),
            syncUserData(activity),
            syncDeviceData(activity),
            syncWeightData(activity),
            syncCircumferenceData(activity),
            Observable.just(true)
        )
            .subscribe(object : Consumer<Boolean> {
                // When all stages are done and the activity still exists, this stops the
                // dashboard's refresh indicator and releases the history fragment. Both fragments
                // are asserted non-null, and the false from each stage returns early here.
                override fun accept(t: Boolean) {
                    Log.e("TAG", "synModuleData: $t")
                    if (!t) {
                        return
                    }
                    Log.e("TAG", "synModuleData: context.isDestroyed:" + activity.isDestroyed)
                    if (activity.isDestroyed) {
                        return
                    }
                    if (!activity.isDestroyed) {
                        val fragment = activity.dashboardFragment!!
                        fragment.setRefreshing2(false)
                        val historyFragment = activity.historyFragment!!
                        historyFragment.release()
                    }
                }
            }, object : Consumer<Throwable> {
                // Any stage error ends the chain early. The same UI reset then runs, so the
                // refresh indicator does not stay on.
                override fun accept(t: Throwable) {
                    Log.e("TAG", "synModuleData: $t")
                    if (!activity.isDestroyed) {
                        val fragment = activity.dashboardFragment!!
                        fragment.setRefreshing2(false)
                        val historyFragment = activity.historyFragment!!
                        historyFragment.release()
                    }
                }
            })
    }


    /**
     * Does nothing when no user is set. Otherwise it clears the user info and then calls the user
     * sync of the device, weight and circumference helpers.
     */
    fun logout() {
        if (UserManager.getInstance().networkApi.currentUser == null) return
        UserManager.getInstance().setUserInfo(null)
        DeviceLocationUtils.syncDeviceUsers()
        WeightConverter.syncUserInfo()
        CircumferenceUtils.syncUserInfo()
    }
}
