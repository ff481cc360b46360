package app.devicedata2

import com.drarebex.weight.db.model.SWeight

/**
 * Wraps a weighing that could not be matched to a user.
 */
class UnusualWeightRecord(val weight: SWeight?)
