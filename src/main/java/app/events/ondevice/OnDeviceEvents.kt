/*
 * Forwards chosen app events and one-time install pings to an on-device processing service through
 * RemoteServiceWrapper, doing each actual send on FacebookSdk's executor. isEnabled reports
 * whether SDK settings and the service allow this, but sendEvent and sendPing do not consult it
 * themselves. sendEvent filters each event through shouldProcess and queues one send per event.
 * sendPing keeps a timestamp in shared preferences so each event name is pinged once per
 * preference file.
 */
package app.events.ondevice

import android.content.Context
import com.facebook.appevents.AppEvent
import com.facebook.FacebookSdk
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Every public entry point returns early once CrashShieldHandler flags the object, and passes any
 * Throwable to CrashShieldHandler instead of throwing it.
 */
object OnDeviceEvents {
    /**
     * Only implicit events need a name from this set to pass shouldProcess.
     */
    private val eventNames = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )

    // Explicit events are always processed; implicit ones only when their name is in eventNames.
    private fun shouldProcess(event: AppEvent): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }

        return try {
            var shouldProcess = event.isImplicit && eventNames.contains(event.name)
            // For an implicit "Subscribe" the first test gives true and the else branch keeps it
            // true; for an explicit event the first test gives false but the else branch turns it
            // true.
            if (event.isImplicit && !shouldProcess) {
                shouldProcess = false
            } else {
                shouldProcess = true
            }
            shouldProcess
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            false
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        if (CrashShieldHandler.isObjectCrashing(OnDeviceEvents::class.java)) {
            return false
        }

        return try {
            // All three must hold: limited event and data usage is off, data processing is
            // unrestricted, and the service is available.
            !FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext())
                    && !Utility.isDataProcessingRestricted
                    && RemoteServiceWrapper.isServiceAvailable()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, OnDeviceEvents::class.java)
            false
        }
    }

    @JvmStatic
    fun sendEvent(applicationId: String, event: AppEvent) {
        if (CrashShieldHandler.isObjectCrashing(OnDeviceEvents::class.java)) {
            return
        }

        try {
            if (shouldProcess(event)) {
                // sendEvent returns before delivery, and errors in run are handled there, not by
                // the outer catch.
                FacebookSdk.getExecutor().execute(object : Runnable {
                    override fun run() {
                        // Inside the anonymous Runnable, this is the Runnable, so its crash flag
                        // is tracked apart from OnDeviceEvents.
                        if (CrashShieldHandler.isObjectCrashing(this)) {
                            return
                        }

                        try {
                            RemoteServiceWrapper.sendCustomEvents(
                                applicationId,
                                listOf(event)
                            )
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, this)
                        }
                    }
                })
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, OnDeviceEvents::class.java)
        }
    }

    // Sends the ping only once; the time of the first ping is stored in the given preferences.
    @JvmStatic
    fun sendPing(eventName: String?, preferenceName: String?) {
        if (CrashShieldHandler.isObjectCrashing(OnDeviceEvents::class.java)) {
            return
        }

        try {
            val context = FacebookSdk.getApplicationContext()
            // A null context or a null argument makes the call a silent no-op.
            if (context != null) {
                if (eventName != null && preferenceName != null) {
                    FacebookSdk.getExecutor().execute(object : Runnable {
                        override fun run() {
                            if (CrashShieldHandler.isObjectCrashing(this)) {
                                return
                            }

                            try {
                                val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
                                // The key depends on the event name, so "Foo" is stored as
                                // "FoopingForOnDevice".
                                val key = eventName + "pingForOnDevice"
                                val lastPing: Long = preferences.getLong(key, 0L)
                                // Zero, the default for a missing key, means no ping yet. The time
                                // is written only after sendInstallEvent returns, so if the send
                                // throws, a later call tries again.
                                if (lastPing == 0L) {
                                    RemoteServiceWrapper.sendInstallEvent(eventName)
                                    val editor = preferences.edit()
                                    editor.putLong(key, System.currentTimeMillis())
                                    editor.apply()
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, this)
                            }
                        }
                    })
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, OnDeviceEvents::class.java)
        }
    }
}
