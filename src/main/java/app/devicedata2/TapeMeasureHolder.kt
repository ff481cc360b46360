/*
 * Wraps one SDeviceTapeMeasure in a public read-only property, adding no behavior.
 */
package app.devicedata2

import com.drarebex.device.model.SDeviceTapeMeasure

class TapeMeasureHolder(val deviceTapeMeasure: SDeviceTapeMeasure)
