// Stand-in for connect-client's HealthPermission (see HealthConnectClient.kt): the write permission
// of a record type, named as the platform names it.
package androidx.health.connect.client.permission

import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.WeightRecord
import kotlin.reflect.KClass

class HealthPermission private constructor() {
    companion object {
        @JvmStatic
        fun getWritePermission(recordType: KClass<out Record>): String = "android.permission.health.WRITE_" +
            when (recordType) {
                WeightRecord::class -> "WEIGHT"
                BodyFatRecord::class -> "BODY_FAT"
                else -> throw IllegalArgumentException("Unsupported record type $recordType")
            }
    }
}
