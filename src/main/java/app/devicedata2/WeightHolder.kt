/*
 * Wraps one SDeviceWeight in a public read-only property, adding no behavior.
 */
package app.devicedata2

import com.drarebex.device.model.SDeviceWeight

class WeightHolder(val weight: SDeviceWeight)
