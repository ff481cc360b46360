// Stand-in for connect-client's PermissionController (see HealthConnectClient.kt): the permissions
// granted to this app. The host's permission screen isn't rebuilt: a request grants what it asks.
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.util.Collections

class PermissionController internal constructor() {

    private val granted: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    suspend fun getGrantedPermissions(): Set<String> = synchronized(granted) { granted.toSet() }

    suspend fun revokeAllPermissions() = granted.clear()

    companion object {
        private const val ACTION_REQUEST_PERMISSIONS = "androidx.health.ACTION_REQUEST_PERMISSIONS"
        private const val EXTRA_PERMISSIONS = "androidx.health.EXTRA_PERMISSIONS"

        @JvmStatic
        fun createRequestPermissionResultContract(): ActivityResultContract<Set<String>, Set<String>> =
            object : ActivityResultContract<Set<String>, Set<String>>() {
                override fun createIntent(context: Context, input: Set<String>): Intent =
                    Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input.toTypedArray())

                override fun parseResult(resultCode: Int, intent: Intent?): Set<String> =
                    intent?.getStringArrayExtra(EXTRA_PERMISSIONS)?.toSet() ?: emptySet()

                // Answers at once, so the intent from createIntent is never launched; the real
                // contract leaves the choice to the user on Health Connect's screen, which may
                // grant less than asked.
                override fun getSynchronousResult(context: Context, input: Set<String>): SynchronousResult<Set<String>> {
                    HealthConnectClient.getOrCreate(context).permissionController.granted.addAll(input)
                    return SynchronousResult(input)
                }
            }
    }
}
