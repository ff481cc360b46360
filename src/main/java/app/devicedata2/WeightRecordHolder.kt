/*
 * Wraps one SWeight record in a public read-only property, adding no behavior.
 */
package app.devicedata2

import com.drarebex.weight.db.model.SWeight

class WeightRecordHolder(val weight: SWeight)
