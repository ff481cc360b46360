// Stand-in for connect-client's Record (see HealthConnectClient.kt).
package androidx.health.connect.client.records

interface Record
