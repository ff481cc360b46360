// Stand-in for connect-client's Mass (see HealthConnectClient.kt).
package androidx.health.connect.client.units

class Mass private constructor(val inKilograms: Double) {
    companion object {
        @JvmStatic
        fun kilograms(value: Double): Mass = Mass(value)
    }
}
