// Stand-in for connect-client's Percentage (see HealthConnectClient.kt).
package androidx.health.connect.client.units

data class Percentage(val value: Double)
