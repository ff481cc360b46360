// Stand-in for connect-client's WeightRecord (see HealthConnectClient.kt).
package androidx.health.connect.client.records

import androidx.health.connect.client.units.Mass
import java.time.Instant
import java.time.ZoneOffset

class WeightRecord(val time: Instant, val zoneOffset: ZoneOffset?, val weight: Mass) : Record
