/*
 * Connects the app's fitness provider interface to Health Connect: it writes weight and body-fat
 * records and manages the two write permissions they need. authorize checks the install state,
 * then reportEmpty checks which permissions are granted. If any are missing, the launcher
 * registered in onActivity asks the user, and onPermissionsResult checks again. Each public
 * operation stores its FitCallback in one shared field, which notifySuccess or notifyFailure
 * answers once and clears. Client calls run on an IO coroutine scope, so callbacks are invoked
 * from a background thread.
 */
package app.health

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.units.Percentage
import app.fitbit.FitBitCredentials
import app.fitness.core.FitCallback
import app.fitness.core.FitProvider
import com.drarebex.fitness.bean.constant.SFitnessType
import java.time.Instant
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HealthConnectFitManager private constructor() : FitProvider() {

    companion object {
        @JvmStatic
        val instance = HealthConnectFitManager()
    }

    private var client: HealthConnectClient? = null
    /**
     * Created lazily on first use from the provider's context, then reused for every later call.
     */
    private fun getClient(): HealthConnectClient {
        if (client == null) {
            client = HealthConnectClient.getOrCreate(context)
        }
        return client!!
    }

    private var callback: FitCallback? = null
    private var permissionLauncher: ActivityResultLauncher<Set<String>>? = null
    /**
     * Set only just before authorize launches the permission request; onPermissionsResult measures
     * elapsed time from this value.
     */
    private var lastRequestTime: Long = 0

    /**
     * Must run before authorize needs to ask for permissions, because authorize dereferences
     * permissionLauncher with !!; ComponentActivity also requires this registration before the
     * activity is started.
     */
    override fun onActivity(activity: Activity) {
        permissionLauncher = (activity as ComponentActivity).registerForActivityResult(permissionContract) {
            onPermissionsResult(activity, it)
        }
    }

    /**
     * When Health Connect is available, succeeds at once if both write permissions are already
     * held and otherwise launches the permission request; when it is unavailable, fails the
     * callback and opens the store listing for the Health Connect package.
     */
    override fun authorize(activity: Activity, callback: FitCallback) {
        Log.e("SHealthConnectFitManager", "--------auth")
        this.callback = callback

        if (isInstalled()) {
            reportEmpty(object : FitCallback() {
                override fun onSuccess(credentials: FitBitCredentials?) {
                    notifySuccess()
                }

                override fun onError(code: Int, message: String?) {
                    lastRequestTime = System.currentTimeMillis()
                    permissionLauncher!!.launch(requiredPermissions)
                }
            })

        } else {
            // The caller is answered immediately, and installing afterwards does not produce any
            // later callback.
            notifyFailure(-1, "App not install")

            val uriString =
                "market://details?id=$healthAppPackage&url=healthconnect%3A%2F%2Fonboarding"
            activity.startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    setPackage("com.android.vending")
                    data = Uri.parse(uriString)
                    putExtra("overlay", true)
                    putExtra("callerId", context.packageName)
                },
            )

        }

    }

    /**
     * Nothing is refreshed here: success only requires Android 9 (API 28) or later and an
     * available Health Connect SDK.
     */
    override fun refreshToken(activity: Activity, callback: FitCallback) {
        this.callback = callback
        if (!isSupported()) {
            notifyFailure(-1, "not support")
        } else if (!isInstalled()) {
            notifyFailure(-1, "not install")
        } else {
            notifySuccess()
        }

    }

    override fun handleAuthIntent(intent: Intent?) {

    }

    /**
     * Revokes every Health Connect permission granted to this app; any exception, including one
     * from creating the client, reaches the callback as its string.
     */
    override fun clearAuth(callback: FitCallback) {
        this.callback = callback

        scope.launch {
            try {
                getClient().permissionController.revokeAllPermissions()
                notifySuccess()
            } catch (e: Exception) {
                notifyFailure(-1, e.toString())
            }
        }

    }

    /**
     * timestamp is in epoch seconds, while the zone offset is taken from the current local time
     * rather than from the timestamp.
     */
    override fun addWeight(weight: Float, timestamp: Long, callback: FitCallback) {
        Log.e("TAG", "addWeight: $weight")
        val time = ZonedDateTime.now().withNano(0)
        val weightRecord = WeightRecord(
            Instant.ofEpochSecond(timestamp),
            time.offset,
            Mass.kilograms(weight.toDouble())
        )
        // The callback goes into the shared field only after the insert finishes, right before
        // notifying, and the notify call clears it again.
        scope.launch {
            try {
                getClient().insertRecords(listOf(weightRecord))
            } catch (e: Exception) {
                e.printStackTrace()
                this@HealthConnectFitManager.callback = callback
                notifyFailure(-1, e.toString())
                return@launch
            }

            try {
                this@HealthConnectFitManager.callback = callback
                notifySuccess()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Treats weight as pounds and converts it to kilograms rounded to three decimals; for example,
     * 150 × 0.4535924 = 68.03886, × 1000 = 68038.86, which rounds to 68039, and ÷ 1000 gives
     * 68.039 kg.
     */
    override fun addWeightRecord(weight: Float, timestamp: Long, callback: FitCallback) {
        Log.e("TAG", "addWeightWithLb: $weight")

        addWeight(
            Math.round(weight * 0.4535924f * 1000f) / 1000f,
            timestamp,
            callback
        )
    }


    /**
     * fat is passed straight through as the percentage value, timestamp is in epoch seconds, and
     * errors and success are reported the same way as in addWeight.
     */
    override fun addFat(fat: Float, timestamp: Long, callback: FitCallback) {
        Log.e("TAG", "addFat: $fat")
        val time = ZonedDateTime.now().withNano(0)
        val fatPerson = BodyFatRecord(
            Instant.ofEpochSecond(timestamp),
            zoneOffset = time.offset,
            percentage =  Percentage(fat.toDouble())
        )
        scope.launch {
            try {
                getClient().insertRecords(listOf(fatPerson))
            } catch (e: Exception) {
                e.printStackTrace()
                this@HealthConnectFitManager.callback = callback
                notifyFailure(-1, e.toString())
                return@launch
            }

            try {
                this@HealthConnectFitManager.callback = callback
                notifySuccess()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Answers the given callback directly rather than the shared field: onSuccess(null) only when
     * the granted set contains both required write permissions, otherwise onError; a failed
     * permission query also goes to onError.
     */
    override fun reportEmpty(callback: FitCallback) {
        scope.launch {
            Log.e("TAG", "checkPermissionsAndRun1")
            // Issue operations with the client
            val granted = try {
                getClient().permissionController.getGrantedPermissions()
            } catch (e: Exception) {
                callback.onError(-1, e.toString())
                return@launch
            }
            Log.e("TAG", "checkPermissionsAndRun2:$granted" )
            if (granted.containsAll(requiredPermissions)) {
                // Permissions already granted
                callback.onSuccess(null)
            } else {
                callback.onError(-1, "Permission granted")
            }

        }

    }

    /**
     * Does nothing when no callback is pending; clearing the field keeps a later result from
     * reaching the same callback twice.
     */
    private fun notifyFailure(code: Int, message: String?) {
        callback?.run {
            onError(-1, message)
            callback = null
        }
    }

    /**
     * Each success carries a new credentials object with only its type set.
     */
    private fun notifySuccess() {
        val credentials = FitBitCredentials()
        credentials.setType(SFitnessType.GoogleFit)

        callback?.run {
            onSuccess(credentials)
            callback = null
        }
    }

    private fun isSupported(): Boolean {
        val ret = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        Log.e("TAG", "isSupport: $ret" )

        return ret
    }


    /**
     * Only the two unavailable statuses count as not installed; any other status, such as
     * SDK_AVAILABLE, counts as installed.
     */
    private fun isInstalled(): Boolean {
        val status = HealthConnectClient.getSdkStatus(context, healthAppPackage);
        Log.e("TAG", "isInstall: $status" )

        return when (status) {
            HealthConnectClient.SDK_UNAVAILABLE -> {
                false
            }

            HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> {
                false
            }

            else -> {
                true
            }
        }
    }

    private fun openHealthConnectSettings(activity: Activity) {
        activity.startActivity(
            Intent().apply {
                action = HealthConnectClient.getHealthConnectSettingsAction()
            },
        )
    }

    /**
     * reportEmpty succeeds only when both of these write permissions are granted; no read
     * permissions are requested.
     */
    private val requiredPermissions = setOf(
        HealthPermission.getWritePermission(
            WeightRecord::class
        ),
        HealthPermission.getWritePermission(
            BodyFatRecord::class
        )
    )

    private val permissionContract = PermissionController.createRequestPermissionResultContract()

    /**
     * result is only logged; the outcome comes from querying granted permissions again, so
     * permissions granted outside this request also count.
     */
    private fun onPermissionsResult(activity: Activity, result: Set<String>) {
        Log.e("TAG", "requestPermissions: $result")
        reportEmpty(object : FitCallback() {
            override fun onSuccess(credentials: FitBitCredentials?) {
                notifySuccess()
            }

            override fun onError(code: Int, message: String?) {
                notifyFailure(-1, "Permission granted")

                val currentTime = System.currentTimeMillis()
                val timeDifference = currentTime - lastRequestTime

                // Result arrived within 500 ms of the request: open the Health Connect settings
                if (timeDifference < 500) {
                    openHealthConnectSettings(activity)
                }
            }
        })
    }

    private val healthAppPackage = "com.google.android.apps.healthdata"
    /**
     * The scope is never cancelled, so it lives as long as the singleton.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
}
