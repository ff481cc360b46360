/*
 * Wraps one SCircumference in a private read-only property with no accessors.
 */
package app.devicedata2

import com.drarebex.circumference.db.model.SCircumference

class CircumferenceHolder(private val circumference: SCircumference)
