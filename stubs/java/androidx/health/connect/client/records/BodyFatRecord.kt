// Stand-in for connect-client's BodyFatRecord (see HealthConnectClient.kt).
package androidx.health.connect.client.records

import androidx.health.connect.client.units.Percentage
import java.time.Instant
import java.time.ZoneOffset

class BodyFatRecord(val time: Instant, val zoneOffset: ZoneOffset?, val percentage: Percentage) : Record {
    init {
        require(percentage.value in 0.0..100.0) { "percentage must be within 0-100" }
    }
}
