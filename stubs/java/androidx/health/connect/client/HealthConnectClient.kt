// Stand-in for androidx.health.connect:connect-client's HealthConnectClient (the served client needs
// Kotlin 2 metadata and talks to the Health Connect platform service, which Robolectric lacks).
// Health Connect is a host, not rebuilt: this one is there on Android 14+ (part of the platform) or
// when the provider app is installed, keeps the permissions granted to this app and the records
// written to it (records), and refuses a record whose write permission isn't granted.
package androidx.health.connect.client

import android.content.Context
import android.os.Build
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.Record
import java.util.Collections

class HealthConnectClient private constructor(private val context: Context) {

    val permissionController = PermissionController()

    /** The records written through insertRecords, oldest first. */
    val records: MutableList<Record> = Collections.synchronizedList(mutableListOf())

    suspend fun insertRecords(records: List<Record>) {
        val granted = permissionController.getGrantedPermissions()
        for (record in records) {
            val permission = HealthPermission.getWritePermission(record::class)
            if (permission !in granted) throw SecurityException("$permission not granted")
        }
        this.records.addAll(records)
    }

    companion object {
        const val SDK_UNAVAILABLE = 1
        const val SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED = 2
        const val SDK_AVAILABLE = 3

        private var client: HealthConnectClient? = null

        /** One client per application (a new application starts with no grants and no records). */
        @JvmStatic
        @Synchronized
        fun getOrCreate(context: Context): HealthConnectClient {
            val app = context.applicationContext ?: context
            client?.takeIf { it.context === app }?.let { return it }
            return HealthConnectClient(app).also { client = it }
        }

        @JvmStatic
        fun getSdkStatus(context: Context, providerPackageName: String): Int {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return SDK_AVAILABLE
            return try {
                context.packageManager.getPackageInfo(providerPackageName, 0)
                SDK_AVAILABLE
            } catch (e: Exception) {
                SDK_UNAVAILABLE
            }
        }

        @JvmStatic
        fun getHealthConnectSettingsAction(): String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                "android.health.connect.action.HEALTH_HOME_SETTINGS"
            else "androidx.health.ACTION_HEALTH_CONNECT_SETTINGS"
    }
}
