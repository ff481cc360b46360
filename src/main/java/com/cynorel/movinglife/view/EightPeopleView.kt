/*
 * Shows one body-composition measurement as five per-segment weights, five standard-ratio
 * percentages and five level badges, switching between a fat set and a muscle set of values.
 * Callers configure it through chained setters (setWeight, setFatMode, setDetailsVisible,
 * setCallback), which only store state; nothing on screen changes until bindWeightValues or
 * refreshTitle runs, so those setters must be called before binding. setHighlightStyle is the
 * exception: it recolors the value texts at once, but the badge style it selects only shows on the
 * next bind. Clicks on two inner layouts are forwarded to a Callback, and a third opens a device
 * guide for the measurement's device. Every method that reads resources casts the context to
 * BaseActivity, so the view only works inside such an activity.
 */
package com.cynorel.movinglife.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.device.db.model.SDevice
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.model.WeightRange
import app.util2.FormatConfig
import app.util2.WeightFormat

class EightPeopleView : LinearLayout {
    /**
     * Chooses which value set bindWeightValues reads: true for the fat fields, false for the
     * muscle fields.
     */
    private var fatMode = true
    /**
     * Read by bindStateLabel: true gives white badges with level-colored text, false gives
     * level-colored badges with white text.
     */
    private var highlightStyle = true
    /**
     * Controls whether the details row and layout2 are shown or removed by the next bind.
     */
    private var detailsVisible = true
    /**
     * Stays null until setWeight; binding with null shows every weight as formatted 0 and every
     * ratio as the placeholder, and hides all badges.
     */
    private var weight: SWeight? = null
    /**
     * Optional; with none set, the two data-layout clicks do nothing.
     */
    private var callback: Callback? = null

    /**
     * This is the only constructor; attrs may be null when the view is built in code. The layout
     * is inflated directly into this LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The two-argument inflate attaches the layout's views directly under this LinearLayout,
        // so the findViewById calls below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.layout_eight_data, this)
        // Fills the parent's width and wraps its height.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        // The click handlers read the fields when the click happens, so a weight or callback set
        // after construction is still used.
        findViewById<LinearLayout>(R.id.tv_time_details).setOnClickListener { view: View? -> openDetail(view) }
        findViewById<LinearLayout>(R.id.data_layout).setOnClickListener { view: View? -> onSecondaryClick(view) }
        findViewById<LinearLayout>(R.id.data_layout2).setOnClickListener { view: View? -> onPrimaryClick(view) }
    }

    private fun openDetail(view: View?) {
        val device = SDevice()
        // If no weight was set, the device id stays null and the guide opens for a device with no
        // id.
        device.id = weight?.deviceId
        ActivityNavigator.openDeviceGuide(context, device, false)
    }

    private fun onPrimaryClick(view: View?) {
        callback?.onPrimaryClick()
    }

    private fun onSecondaryClick(view: View?) {
        callback?.onSecondaryClick()
    }

    /**
     * Maps a range state to a color: 1 and 2 have their own colors, and any other value, including
     * 0 or negatives, falls to the shared level_other color.
     */
    private fun levelColor(level: Int): Int {
        val base = context as BaseActivity
        return when (level) {
            1 -> base.getResourceDimension(R.color.level_1)
            2 -> base.getResourceDimension(R.color.level_2)
            else -> base.getResourceDimension(R.color.level_other)
        }
    }

    /**
     * Same mapping as levelColor but for the badge label; for example state 2 gives the level_2
     * string and state 5 gives level_other.
     */
    private fun levelText(level: Int): String {
        val base = context as BaseActivity
        return when (level) {
            1 -> base.getResourceText(R.string.level_1)
            2 -> base.getResourceText(R.string.level_2)
            else -> base.getResourceText(R.string.level_other)
        }
    }

    // A zero ratio means no value, shown as the placeholder
    private fun formatPercent(value: Float): String {
        // A nonzero value is printed with Kotlin's Float formatting plus a percent sign, for
        // example 23.5f becomes "23.5%" and 100f becomes "100.0%".
        return if (value == 0f) FormatConfig.EMPTY_VALUE else "$value%"
    }

    // Shows the level badge of a ratio; hidden when there is no ratio or range
    private fun bindStateLabel(target: TextView, value: Float?, range: WeightRange?) {
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a level
        // stay aligned.
        if (range == null || value == null || value == 0f) {
            target.visibility = View.INVISIBLE
            return
        }

        target.visibility = View.VISIBLE
        target.text = levelText(range.state)
        // The two branches swap the roles of white and the level color between background and
        // text.
        if (highlightStyle) {
            target.background = DrawableFactory.createRoundRectDrawable(context, Color.WHITE, 25)
            target.setTextColor(levelColor(range.state))
        } else {
            target.background = DrawableFactory.createRoundRectDrawable(context, levelColor(range.state), 25)
            target.setTextColor(Color.WHITE)
        }
    }

    /**
     * Recolors all ten value text views right away, using the light color when enabled; returns
     * this so calls can be chained.
     */
    fun setHighlightStyle(enabled: Boolean): EightPeopleView {
        val base = context as BaseActivity
        // Set before the recoloring so the next bindWeightValues also draws the badges in the
        // matching style.
        highlightStyle = enabled
        if (enabled) {
            findViewById<TextView>(R.id.top_max_llw).setTextColor(base.getResourceDimension(R.color.data_value_text_light))
            findViewById<TextView>(R.id.top_max_rlw).setTextColor(base.getResourceDimension(R.color.data_value_text_light))
            findViewById<TextView>(R.id.bottom_max_leg).setTextColor(base.getResourceDimension(R.color.data_value_text_light))
            findViewById<TextView>(R.id.top_levelLeftWeight).setTextColor(base.getResourceDimension(R.color.data_value_text_light))
            findViewById<TextView>(R.id.top_levelRightWeight).setTextColor(base.getResourceDimension(R.color.data_value_text_light))
            findViewById<TextView>(R.id.bottom_levelWeight).setTextColor(base.getResourceDimension(R.color.data_value_text_light))
            findViewById<TextView>(R.id.top_llw).setTextColor(base.getResourceDimension(R.color.data_value_text_light))
            findViewById<TextView>(R.id.top_rlw).setTextColor(base.getResourceDimension(R.color.data_value_text_light))
            findViewById<TextView>(R.id.bottom_llw).setTextColor(base.getResourceDimension(R.color.data_value_text_light))
            findViewById<TextView>(R.id.bottom_rlw).setTextColor(base.getResourceDimension(R.color.data_value_text_light))
        } else {
            findViewById<TextView>(R.id.top_max_llw).setTextColor(base.getResourceDimension(R.color.data_value_text))
            findViewById<TextView>(R.id.top_max_rlw).setTextColor(base.getResourceDimension(R.color.data_value_text))
            findViewById<TextView>(R.id.bottom_max_leg).setTextColor(base.getResourceDimension(R.color.data_value_text))
            findViewById<TextView>(R.id.top_levelLeftWeight).setTextColor(base.getResourceDimension(R.color.data_value_text))
            findViewById<TextView>(R.id.top_levelRightWeight).setTextColor(base.getResourceDimension(R.color.data_value_text))
            findViewById<TextView>(R.id.bottom_levelWeight).setTextColor(base.getResourceDimension(R.color.data_value_text))
            findViewById<TextView>(R.id.top_llw).setTextColor(base.getResourceDimension(R.color.data_value_text))
            findViewById<TextView>(R.id.top_rlw).setTextColor(base.getResourceDimension(R.color.data_value_text))
            findViewById<TextView>(R.id.bottom_llw).setTextColor(base.getResourceDimension(R.color.data_value_text))
            findViewById<TextView>(R.id.bottom_rlw).setTextColor(base.getResourceDimension(R.color.data_value_text))
        }
        return this
    }

    /**
     * Only stores the mode; call bindWeightValues or refreshTitle afterwards to show the other
     * value set.
     */
    fun setFatMode(enabled: Boolean): EightPeopleView {
        fatMode = enabled
        return this
    }

    fun setIconResource(resId: Int): EightPeopleView {
        findViewById<ImageView>(R.id.fatIcon).setImageResource(resId)
        return this
    }

    /**
     * Rebinds every value first, then sets the title text, so it can serve as the single refresh
     * call after configuration.
     */
    fun refreshTitle() {
        bindWeightValues()
        val base = context as BaseActivity
        findViewById<TextView>(R.id.eight_people_title).setText(base.getResourceText(R.string.meas_eightPeople))
    }

    /**
     * Only stores the measurement; nothing is redrawn until the next bind.
     */
    fun setWeight(value: SWeight): EightPeopleView {
        weight = value
        return this
    }

    fun setCallback(value: Callback): EightPeopleView {
        callback = value
        return this
    }

    fun setDetailsVisible(enabled: Boolean): EightPeopleView {
        detailsVisible = enabled
        return this
    }

    /**
     * Rereads weight and the three flags on every call, so it is safe to call repeatedly after any
     * setter. Missing fields fall back to 0f, which gives the placeholder for ratios and hides
     * their badges.
     */
    fun bindWeightValues() {
        val base = context as BaseActivity
        // Translucent white for the inactive tab's label, and translucent black for the inactive
        // tab's underline.
        val lightText = Color.parseColor("#99FFFFFF")
        val darkText = Color.parseColor("#33000000")
        val primaryText = Color.WHITE

        // The first five views receive segment weights in the order left arm, right arm, trunk,
        // left leg, right leg; the next five receive the standard ratios in that same order,
        // whatever their ids suggest.
        if (fatMode) {
            findViewById<TextView>(R.id.top_max_llw).text = WeightFormat.formatDeviceWeight(weight?.fatWeightLeftArm ?: 0f)
            findViewById<TextView>(R.id.top_max_rlw).text = WeightFormat.formatDeviceWeight(weight?.fatWeightRightArm ?: 0f)
            findViewById<TextView>(R.id.bottom_max_leg).text = WeightFormat.formatDeviceWeight(weight?.fatWeightTrunk ?: 0f)
            findViewById<TextView>(R.id.top_levelLeftWeight).text = WeightFormat.formatDeviceWeight(weight?.fatWeightLeftLeg ?: 0f)
            findViewById<TextView>(R.id.top_levelRightWeight).text = WeightFormat.formatDeviceWeight(weight?.fatWeightRightLeg ?: 0f)
            findViewById<TextView>(R.id.bottom_levelWeight).text = formatPercent(weight?.fatLeftArmStandardRatio ?: 0f)
            findViewById<TextView>(R.id.top_llw).text = formatPercent(weight?.fatRightArmStandardRatio ?: 0f)
            findViewById<TextView>(R.id.top_rlw).text = formatPercent(weight?.fatTrunkStandardRatio ?: 0f)
            findViewById<TextView>(R.id.bottom_llw).text = formatPercent(weight?.fatLeftLegStandardRatio ?: 0f)
            findViewById<TextView>(R.id.bottom_rlw).text = formatPercent(weight?.fatRightLegStandardRatio ?: 0f)
            // Each badge receives the same ratio shown in its percentage view together with that
            // segment's range, so a zero or missing ratio hides the badge even when a range
            // exists.
            bindStateLabel(findViewById(R.id.peopleLeftArmStandardRatioState), weight?.fatLeftArmStandardRatio, weight?.fatLeftArmStandardRatioRange)
            bindStateLabel(findViewById(R.id.peopleRightArmStandardRatioState), weight?.fatRightArmStandardRatio, weight?.fatRightArmStandardRatioRange)
            bindStateLabel(findViewById(R.id.peopleTrunkStandardRatioState), weight?.fatTrunkStandardRatio, weight?.fatTrunkStandardRatioRange)
            bindStateLabel(findViewById(R.id.peopleLeftLegStandardRatioState), weight?.fatLeftLegStandardRatio, weight?.fatLeftLegStandardRatioRange)
            bindStateLabel(findViewById(R.id.peopleRightLegStandardRatioState), weight?.fatRightLegStandardRatio, weight?.fatRightLegStandardRatioRange)
            // Marks the fat tab as active: white underline and label, while the muscle tab gets
            // the dimmed colors.
            findViewById<View>(R.id.data_line).setBackgroundColor(primaryText)
            findViewById<TextView>(R.id.data_tv).setTextColor(primaryText)
            findViewById<View>(R.id.data_line2).setBackgroundColor(darkText)
            findViewById<TextView>(R.id.data_tv2).setTextColor(lightText)
        } else {
            findViewById<TextView>(R.id.top_max_llw).text = WeightFormat.formatDeviceWeight(weight?.muscleWeightLeftArm ?: 0f)
            findViewById<TextView>(R.id.top_max_rlw).text = WeightFormat.formatDeviceWeight(weight?.muscleWeightRightArm ?: 0f)
            findViewById<TextView>(R.id.bottom_max_leg).text = WeightFormat.formatDeviceWeight(weight?.muscleWeightTrunk ?: 0f)
            findViewById<TextView>(R.id.top_levelLeftWeight).text = WeightFormat.formatDeviceWeight(weight?.muscleWeightLeftLeg ?: 0f)
            findViewById<TextView>(R.id.top_levelRightWeight).text = WeightFormat.formatDeviceWeight(weight?.muscleWeightRightLeg ?: 0f)
            findViewById<TextView>(R.id.bottom_levelWeight).text = formatPercent(weight?.muscleLeftArmStandardRatio ?: 0f)
            findViewById<TextView>(R.id.top_llw).text = formatPercent(weight?.muscleRightArmStandardRatio ?: 0f)
            findViewById<TextView>(R.id.top_rlw).text = formatPercent(weight?.muscleTrunkStandardRatio ?: 0f)
            findViewById<TextView>(R.id.bottom_llw).text = formatPercent(weight?.muscleLeftLegStandardRatio ?: 0f)
            findViewById<TextView>(R.id.bottom_rlw).text = formatPercent(weight?.muscleRightLegStandardRatio ?: 0f)
            bindStateLabel(findViewById(R.id.peopleLeftArmStandardRatioState), weight?.muscleLeftArmStandardRatio, weight?.muscleLeftArmStandardRatioRange)
            bindStateLabel(findViewById(R.id.peopleRightArmStandardRatioState), weight?.muscleRightArmStandardRatio, weight?.muscleRightArmStandardRatioRange)
            bindStateLabel(findViewById(R.id.peopleTrunkStandardRatioState), weight?.muscleTrunkStandardRatio, weight?.muscleTrunkStandardRatioRange)
            bindStateLabel(findViewById(R.id.peopleLeftLegStandardRatioState), weight?.muscleLeftLegStandardRatio, weight?.muscleLeftLegStandardRatioRange)
            bindStateLabel(findViewById(R.id.peopleRightLegStandardRatioState), weight?.muscleRightLegStandardRatio, weight?.muscleRightLegStandardRatioRange)
            // Mirror of the fat branch: the muscle tab is active and the fat tab dimmed.
            findViewById<View>(R.id.data_line).setBackgroundColor(darkText)
            findViewById<TextView>(R.id.data_tv).setTextColor(lightText)
            findViewById<View>(R.id.data_line2).setBackgroundColor(primaryText)
            findViewById<TextView>(R.id.data_tv2).setTextColor(primaryText)
        }
        // Both tab labels are set on every bind, regardless of mode.
        findViewById<TextView>(R.id.data_tv).setText(base.getResourceText(R.string.data_value_fat))
        findViewById<TextView>(R.id.data_tv2).setText(base.getResourceText(R.string.data_value_muscle))
        // GONE removes the details row and layout2 from the layout entirely, so the view shrinks
        // when they are hidden.
        if (detailsVisible) {
            findViewById<LinearLayout>(R.id.tv_time_details).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout2).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.tv_time_details).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout2).visibility = View.GONE
        }
    }

    /**
     * onPrimaryClick fires from a click on data_layout2 and onSecondaryClick from data_layout.
     */
    interface Callback {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }
}
