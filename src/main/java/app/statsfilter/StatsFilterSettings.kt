/*
 * Holds the statistics filter and paging settings shared by the weight and circumference views.
 * Every setter compares against the stored value and marks weightDirty or circumferenceDirty only
 * on a real change, so reassigning the same value costs nothing. Both flags start true, and
 * nothing here clears them, so readers must reset them after reloading. filterType selects one of
 * three stored filters per data kind, and the public weightFilter and circumferenceFilter
 * properties read and write through that slot.
 */
package app.statsfilter

import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsFilerType
import com.drarebex.weight.data.cache.SWeightCacheFilerType

class StatsFilterSettings {

    /**
     * dataIndex, pageSize and scroll mark circumference data. offset, filterType and sortAscending
     * mark weight data.
     */
    var dataIndex: Int = 0
        set(value) {
            if( field != value) circumferenceDirty = true
            field = value
        }

    var offset: Int = 0
        set(value) {
            if( field != value) weightDirty = true
            field = value
        }

    /**
     * A change sets weightDirty. The value also chooses the slot that both weightFilter and
     * circumferenceFilter read and write.
     */
    var filterType: Int = 1
        set(value) {
            if( field != value) weightDirty = true
            field = value
        }

    var pageSize: Int = 1
        set(value) {
            if( field != value)  circumferenceDirty = true
            field = value
        }

    var sortAscending: Boolean = false
        set(value) {
            if( field != value) weightDirty = true
            field = value
        }

    var scroll: Boolean = false
        set(value) {
            if( field != value) circumferenceDirty = true
            field = value
        }

    /**
     * Both flags start true, so the first reader loads both data sets.
     */
    var circumferenceDirty: Boolean = true
    var weightDirty: Boolean = true

    private var weightFilterPrimary = SWeightCacheFilerType.AllDay
        set(value) {
            if( field != value) weightDirty = true
            field = value
        }

    private var weightFilterSecondary = SWeightCacheFilerType.AllDay
        set(value) {
            if( field != value) weightDirty = true
            field = value
        }

    private var weightFilterTertiary = SWeightCacheFilerType.AllDay
        set(value) {
            if( field != value) weightDirty = true
            field = value
        }

    /**
     * filterType 1 uses the primary slot and 2 the secondary. Any other value, such as 0 or 3,
     * falls to the tertiary slot. Writes go through the slot's setter, so weightDirty is set only
     * if that slot's value actually changes.
     */
    var weightFilter: SWeightCacheFilerType
        get() = when (filterType) {
            1 -> weightFilterPrimary
            2 -> weightFilterSecondary
            else -> weightFilterTertiary
        }
        set(value) {
            when (filterType) {
                1 -> weightFilterPrimary = value
                2 -> weightFilterSecondary = value
                else -> weightFilterTertiary = value
            }
        }


    private var circumferenceFilterPrimary = SCircumferenceStatisticsFilerType.AllDay
        set(value) {
            if( field != value) circumferenceDirty = true
            field = value
        }

    private var circumferenceFilterSecondary = SCircumferenceStatisticsFilerType.AllDay
        set(value) {
            if( field != value) circumferenceDirty = true
            field = value
        }

    private var circumferenceFilterTertiary = SCircumferenceStatisticsFilerType.AllDay
        set(value) {
            if( field != value) circumferenceDirty = true
            field = value
        }


    /**
     * Uses the same slot choice as weightFilter, but a changed slot sets circumferenceDirty
     * instead.
     */
    var circumferenceFilter: SCircumferenceStatisticsFilerType
        get() = when (filterType) {
            1 -> circumferenceFilterPrimary
            2 -> circumferenceFilterSecondary
            else -> circumferenceFilterTertiary
        }
        set(value) {
            when (filterType) {
                1 -> circumferenceFilterPrimary = value
                2 -> circumferenceFilterSecondary = value
                else -> circumferenceFilterTertiary = value
            }
        }

}
