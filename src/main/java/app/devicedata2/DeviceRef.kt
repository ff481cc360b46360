/*
 * Wraps one SDevice in a public read-only property, adding no behavior.
 */
package app.devicedata2

import com.drarebex.device.db.model.SDevice

class DeviceRef(val device: SDevice)
