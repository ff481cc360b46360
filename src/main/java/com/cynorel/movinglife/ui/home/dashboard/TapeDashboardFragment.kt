/*
 * Shows a body-measurement dashboard with eleven circumference views. Each view is filled either
 * by tapping it and using a value picker, or by a connected tape measure that steps through the
 * views in a fixed order. Each accepted value is written to its view and to a session object on
 * mainApplication. Values outside the user's standard range first pass through a confirm dialog.
 * The save button uploads the values of all views as one record. EventBus events from the user,
 * settings, device and history caches trigger refreshes of values, titles, focus and connection
 * status.
 */
package com.cynorel.movinglife.ui.home.dashboard

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.bodydata.UserBodyData
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.CircumferenceUtils
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.view.TapeValueView
import com.cynorel.movinglife.view.dailog.BaseDialog
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.circumference.analysis.CircumferenceStandard
import com.drarebex.circumference.db.model.SCircumference
import com.drarebex.device.connect.constant.SDeviceConnectState
import com.drarebex.device.model.SDeviceTapeMeasure
import com.drarebex.user.db.model.SUserInfo
import app.device.api.DeviceManager
import app.dialog.DialogListener
import app.devicedata2.BaseScaleCache
import app.devicedata2.CircumferenceHolder
import app.devicedata2.DeviceConnectionInfo
import app.devicedata2.ScaleDeviceCache
import app.devicedata2.ScaleHistoryCache
import app.devicedata2.ScaleSettingsBundle
import app.devicedata2.ScaleStatsCache
import app.devicedata2.TapeMeasureHolder
import app.devicedata2.UserProfileCache
import app.util2.FormatConfig
import app.util2.UnitFormatter
import app.circumference.CircumferenceCallback
import app.circumference.CircumferenceManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.pridevel.PrideVelHelper
import app.pridevel.PrideVelHelper.OnPrideVelListener
import app.user2.UserManager

class TapeDashboardFragment : BaseFragment() {
    /**
     * Set in loadCircumferenceStandard and replaced by the ScaleStatsCache and ScaleDeviceCache
     * handlers. It must be set before refreshData or isTapeConnected runs, or the lateinit read
     * throws.
     */
    private lateinit var userInfo: SUserInfo
    /**
     * Latest saved record loaded by refreshData. When it is null, every view is reset instead of
     * filled.
     */
    private var lastCircumference: SCircumference? = null
    /**
     * True when userInfo.sex is 1. It selects the man or woman body images in showFocusIcon and
     * refreshData.
     */
    private var male = false
    /**
     * Holds per-body-part default values and min/max bounds for the current user. getStandardValue
     * and isOutOfStandard read it, and it is rebuilt whenever userInfo is reloaded.
     */
    private lateinit var circumferenceStandard: CircumferenceStandard
    /**
     * Runs each time the fragment becomes visible again. It restores the immersive bar and status
     * bar colour, which freshResource only sets while the fragment is active.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        baseActivity.setImmersiveBar(true)
        baseActivity.setStatusBarColor(resources.getColor(R.color.background))
        DashboardGuide.showGuideDialog(baseActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tape_home
    }

    /**
     * The order matters. loadCircumferenceStandard sets userInfo, which is read by
     * refreshConnectionState and by refreshData inside freshResource. bindClickListeners builds
     * focusViews, which later code indexes.
     */
    override fun initView(view: View) {
        loadCircumferenceStandard()
        bindClickListeners()
        refreshConnectionState()
        freshResource()
    }

    /**
     * Mirrors the save button's visual state. The save click is ignored while this is false.
     */
    private var saveEnabled = false
    /**
     * Built once in bindClickListeners. The array order is the stepping order for tape confirms,
     * and index 5 (waist) is where stepping starts.
     */
    private lateinit var focusViews: Array<TapeValueView>
    /**
     * Non-null only while the out-of-range confirm dialog is open. Tape confirm events are ignored
     * while it is set, and DismissingDialogCallback clears it.
     */
    private var dialog: BaseDialog? = null
    private fun showConfirmDialog(valueView: TapeValueView, callback: DialogListener) {
        // The wrapper dismisses the dialog and clears the dialog field before the caller's
        // callback runs, so the callback can open a new picker without a stale dialog blocking
        // tape events.
        val dialogListener = DismissingDialogCallback(callback, this)
        val title = getResourceText(R.string.device_confirm_measure_header)
        val message = getResourceText(R.string.device_confirm_measure_content)
        // The title is followed by a blank line. The spans below cover only the characters from 0
        // to title.length, so only the title is coloured and bold.
        val dialogContent = SpannableString("$title\n\n$message")
        dialogContent.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.bodymass_color)),
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialogContent.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Cancelable is false, so the dialog can only be closed through its buttons. That routes
        // every close through the listener, which resets the dialog field.
        dialog = MessageDialog(baseActivity)
            .setIcon(R.drawable.ic_circumference_warning)
            .setMessage(dialogContent)
            .setPositiveText(getResourceText(R.string.device_confirm_continue))
            .setNegativeText(getResourceText(R.string.device_confirm_cancel))
            .setOnButtonClickListener(dialogListener)
            .setCancelable(false)
            .show()
    }

    /**
     * Wraps a listener so that both callbacks dismiss the dialog, forward to the wrapped listener,
     * and then clear the fragment's dialog field.
     */
    class DismissingDialogCallback(
        private val callback: DialogListener,
        private val fragment: TapeDashboardFragment
    ) : DialogListener {
        override fun onDialogShow(dialog: Dialog) {
            dialog.dismiss()
            callback.onDialogShow(dialog)
            fragment.dialog = null
        }

        override fun onDialogDismiss(dialog: Dialog) {
            dialog.dismiss()
            callback.onDialogDismiss(dialog)
            fragment.dialog = null
        }
    }

    /**
     * Recomputes the status from the user's device list. Compare
     * receiveEvent(DeviceConnectionInfo), which uses the state carried by the event instead.
     */
    private fun refreshConnectionState() {
        updateConnectionIcon(this.isTapeConnected())
    }

    /**
     * Non-null only while a picker dialog is open. TapeValueCallback clears it on both result and
     * cancel, and the tape events use it to choose their branch.
     */
    private var valuePicker:PrideVelHelper? = null
    private fun openValuePicker(view: TapeValueView) {
        // An empty view, one with cmValue 0, starts the picker at the body part's standard value
        // rather than at 0. For example, an empty waist opens at standard.waistStandard.
        val scaleValue = if (view.cmValue == 0.0f) getStandardValue(view) else view.cmValue

        valuePicker = PrideVelHelper(baseActivity, 150, 600, FormatConfig.isMetric()).apply {
            this.scaleValue = scaleValue
            setTitle(view.title)
            // Manual scrolling is allowed only while no tape is connected.
            // receiveEvent(DeviceConnectionInfo) flips it later if the connection changes while
            // the picker is open.
            setScrollEnabled(!isTapeConnected())
            onPrideVelListener = createValueCallback(view)
            showDialog()
        }
    }

    /**
     * Receives the picker result for one view. An in-range value is applied directly. An
     * out-of-range value is held until the confirm dialog decides.
     */
    class TapeValueCallback(
        private val fragment: TapeDashboardFragment,
        private val view: TapeValueView
    ) : OnPrideVelListener {
        override fun onResult(note: String?, measurement: Float) {
            // Cleared first, so a later tape confirm sees no open picker. The dialog field, set by
            // showConfirmDialog, blocks those events instead while the confirm dialog is up.
            fragment.valuePicker = null
            if (fragment.isOutOfStandard(view, measurement)) {
                fragment.showConfirmDialog(view, OutOfRangeDialogCallback(fragment, view, this, note, measurement))
            } else {
                applyMeasuredValue(note, measurement)
            }
        }

        override fun cancel() {
            fragment.valuePicker = null
        }

        /**
         * Holds a pending out-of-range value. One dialog callback reopens the picker for the same
         * view to measure again. The other applies the held value unchanged.
         */
        class OutOfRangeDialogCallback(
            private val fragment: TapeDashboardFragment,
            private val view: TapeValueView,
            private val tapeValueCallback: TapeValueCallback,
            private val note: String?,
            private val measurement: Float
        ) : DialogListener {
            override fun onDialogShow(dialog: Dialog?) {
                fragment.openValuePicker(view)
            }

            override fun onDialogDismiss(dialog: Dialog?) {
                tapeValueCallback.applyMeasuredValue(note, measurement)
            }

        }

        /**
         * Writes a value to the view and into the shared session, creating the session for the
         * current user if none exists. refreshData later overlays these session values over the
         * saved record.
         */
        private fun applyMeasuredValue(note: String?, measurement: Float) {
            val formatValue = UnitFormatter.buildLengthSpan(fragment.baseActivity, measurement)
            view.setValue(formatValue, true)
            view.cmValue = measurement
            // Enabled as soon as any view holds a nonzero value. A single neck value of 37.5 is
            // enough.
            fragment.updateSaveButton(!fragment.isAllValuesZero())
            if (fragment.mainApplication.syncSession == null) {
                fragment.mainApplication.syncSession = UserBodyData(fragment.userInfo.userId)
            }

            // A null or empty note keeps any note already in the session. The save click writes
            // the session note as the record's device id.
            if (!TextUtils.isEmpty(note)) {
                fragment.mainApplication.syncSession!!.note = note
            }

            // The view is matched against each layout view to pick the session field. Left and
            // right views map to separate fields, and a view not listed here changes no field.
            when (view) {
                fragment.rootView.findViewById<TapeValueView>(R.id.tapeNeck) -> {
                    fragment.mainApplication.syncSession!!.neck = measurement
                }
                fragment.rootView.findViewById<TapeValueView>(R.id.tapeShoulder) -> {
                    fragment.mainApplication.syncSession!!.shoulder = measurement
                }
                fragment.rootView.findViewById<TapeValueView>(R.id.tapeArmLeft) -> {
                    fragment.mainApplication.syncSession!!.leftArm = measurement
                }
                fragment.rootView.findViewById<TapeValueView>(R.id.tapeArmRight) -> {
                    fragment.mainApplication.syncSession!!.rightArm = measurement
                }
                fragment.rootView.findViewById<TapeValueView>(R.id.tapeChest) -> {
                    fragment.mainApplication.syncSession!!.chest = measurement
                }
                fragment.rootView.findViewById<TapeValueView>(R.id.tapeWaist) -> {
                    fragment.mainApplication.syncSession!!.waist = measurement
                }
                fragment.rootView.findViewById<TapeValueView>(R.id.tapeHip) -> {
                    fragment.mainApplication.syncSession!!.hip = measurement
                }
                fragment.rootView.findViewById<TapeValueView>(R.id.tapeThighLeft) -> {
                    fragment.mainApplication.syncSession!!.leftThigh = measurement
                }
                fragment.rootView.findViewById<TapeValueView>(R.id.tapeThighRight) -> {
                    fragment.mainApplication.syncSession!!.rightThigh = measurement
                }
                fragment.rootView.findViewById<TapeValueView>(R.id.tapeCalfLeft) -> {
                    fragment.mainApplication.syncSession!!.leftCalf = measurement
                }
                fragment.rootView.findViewById<TapeValueView>(R.id.tapeCalfRight) -> {
                    fragment.mainApplication.syncSession!!.rightCalf = measurement
                }
                else -> {
                }
            }
        }
    }

    /**
     * Index 5 in focusViews is the waist view. This is where tape stepping starts when no view is
     * focused.
     */
    private val defaultFocusIndex = 5
    /**
     * Index into focusViews of the focused view, or -1 when none is focused. clearFocus(null)
     * resets it to -1.
     */
    private var focusIndex = -1
    /**
     * A tap makes the tapped view current, so the next tape confirm continues from it. It removes
     * the focus from the others, highlights the body part, and opens the picker on that view.
     */
    private val focusClickListener = View.OnClickListener { v ->
        focusIndex = focusViews.indexOf(v)
        clearFocus(v)
        showFocusIcon(v)
        openValuePicker(v as TapeValueView)
    }

    /**
     * Marks the view focused and swaps the body image for the matching part, chosen by sex and
     * tinted with the red_light colour. A view not listed gets resource 0.
     */
    private fun showFocusIcon(v: View) {
        (v as TapeValueView).setFocus(true)
        val resId = when (v) {
            rootView.findViewById<TapeValueView>(R.id.tapeNeck) -> {
                if (male) R.drawable.ic_measure_man_neck else R.drawable.ic_measure_woman_neck
            }
            rootView.findViewById<TapeValueView>(R.id.tapeShoulder) -> {
                if (male) R.drawable.ic_measure_man_shoulders else R.drawable.ic_measure_woman_shoulders
            }
            rootView.findViewById<TapeValueView>(R.id.tapeArmLeft) -> {
                if (male) R.drawable.ic_measure_man_left_arm else R.drawable.ic_measure_woman_left_arm
            }
            rootView.findViewById<TapeValueView>(R.id.tapeArmRight) -> {
                if (male) R.drawable.ic_measure_man_right_arm else R.drawable.ic_measure_woman_right_arm
            }
            rootView.findViewById<TapeValueView>(R.id.tapeWaist) -> {
                if (male) R.drawable.ic_measure_man_waist else R.drawable.ic_measure_woman_waist
            }
            rootView.findViewById<TapeValueView>(R.id.tapeHip) -> {
                if (male) R.drawable.ic_measure_man_hip else R.drawable.ic_measure_woman_hip
            }
            rootView.findViewById<TapeValueView>(R.id.tapeChest) -> {
                if (male) R.drawable.ic_measure_man_chest else R.drawable.ic_measure_woman_chest
            }
            rootView.findViewById<TapeValueView>(R.id.tapeThighLeft) -> {
                if (male) R.drawable.ic_measure_man_left_thigh else R.drawable.ic_measure_woman_left_thigh
            }
            rootView.findViewById<TapeValueView>(R.id.tapeThighRight) -> {
                if (male) R.drawable.ic_measure_man_right_thigh else R.drawable.ic_measure_woman_right_thigh
            }
            rootView.findViewById<TapeValueView>(R.id.tapeCalfLeft) -> {
                if (male) R.drawable.ic_measure_man_left_calf else R.drawable.ic_measure_woman_left_calf
            }
            rootView.findViewById<TapeValueView>(R.id.tapeCalfRight) -> {
                if (male) R.drawable.ic_measure_man_right_calf else R.drawable.ic_measure_woman_right_calf
            }
            else -> 0
        }
        rootView.findViewById<ImageView>(R.id.ivBody)
            .setImageDrawable(
                DrawableFactory.getTintedDrawable(
                    baseActivity,
                    resId,
                    getResourceDimension(R.color.red_light)
                )
            )
    }

    /**
     * Both branches use the red_light colour. The enabled state draws a white round rect with an
     * accent stroke and accent text. The disabled state draws a faint accent fill with white text.
     */
    private fun updateSaveButton(enabled: Boolean) {
        saveEnabled = enabled
        val accentColor = getResourceDimension(R.color.red_light)
        if (enabled) {
            rootView.findViewById<TextView>(R.id.tvSave).background = DrawableFactory.createStrokedRoundRect(baseActivity, Color.WHITE, 25, accentColor)
            rootView.findViewById<TextView>(R.id.tvSave).setTextColor(accentColor)
        } else {
            // The alpha is 25 out of 255, so the fill is about 10% opaque. For example, accent
            // 0xFFE57373 becomes 0x19E57373.
            val alphaColor = Color.argb(
                25,
                Color.red(accentColor),
                Color.green(accentColor),
                Color.blue(accentColor)
            )
            rootView.findViewById<TextView>(R.id.tvSave).background = DrawableFactory.createRoundRectDrawable(baseActivity, alphaColor, 25)
            rootView.findViewById<TextView>(R.id.tvSave).setTextColor(Color.WHITE)
        }
    }

    /**
     * Visibility depends only on whether the user owns a tape device. INVISIBLE keeps the layout
     * space. The icon, text and colour depend on the connected flag passed in.
     */
    private fun updateConnectionIcon(connected: Boolean) {
        if (hasTapeDevice()) {
            rootView.findViewById<ImageView>(R.id.ivTapeStatus).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tvTapeStatus).visibility = View.VISIBLE
        } else {
            rootView.findViewById<ImageView>(R.id.ivTapeStatus).visibility = View.INVISIBLE
            rootView.findViewById<TextView>(R.id.tvTapeStatus).visibility = View.INVISIBLE
        }
        if (connected) {
            rootView.findViewById<ImageView>(R.id.ivTapeStatus).setImageResource(R.drawable.ic_circumference_connected)
            rootView.findViewById<TextView>(R.id.tvTapeStatus).text = getResourceText(R.string.device_tape_connected)
            rootView.findViewById<TextView>(R.id.tvTapeStatus).setTextColor(getResourceDimension(R.color.blue))
        } else {
            rootView.findViewById<ImageView>(R.id.ivTapeStatus).setImageResource(R.drawable.ic_circumference_disconnected)
            rootView.findViewById<TextView>(R.id.tvTapeStatus).text = getResourceText(R.string.device_tape_pairing_tips)
            rootView.findViewById<TextView>(R.id.tvTapeStatus).setTextColor(getResourceDimension(R.color.grey))
        }
    }

    /**
     * With a null argument, focusIndex also returns to -1, so the next tape confirm starts again
     * at the waist. With a view, that view keeps its focus and all others lose it.
     */
    private fun clearFocus(exceptView: View?) {
        if (exceptView == null) {
            focusIndex = -1
        }
        // The plain body image is restored here. Callers that keep a view focused call
        // showFocusIcon afterwards to draw the part again.
        rootView.findViewById<ImageView>(R.id.ivBody).setImageResource(R.drawable.ic_measure_main)
        for (tapeValueView in focusViews) {
            if (exceptView != tapeValueView) {
                tapeValueView.setFocus(false)
            }
        }
    }

    /**
     * Gives the picker's starting value for an empty view. Left and right limbs share one
     * standard, and an unlisted view gets 0.
     */
    private fun getStandardValue(view: TapeValueView): Float {
        val standard = circumferenceStandard
        return when (view) {
            rootView.findViewById<TapeValueView>(R.id.tapeNeck) -> {
                standard.neckStandard
            }
            rootView.findViewById<TapeValueView>(R.id.tapeShoulder) -> {
                standard.shoulderStandard
            }
            rootView.findViewById<TapeValueView>(R.id.tapeArmLeft), rootView.findViewById<TapeValueView>(R.id.tapeArmRight) -> {
                standard.armStandard
            }
            rootView.findViewById<TapeValueView>(R.id.tapeHip) -> {
                standard.hipStandard
            }
            rootView.findViewById<TapeValueView>(R.id.tapeChest) -> {
                standard.chestStandard
            }
            rootView.findViewById<TapeValueView>(R.id.tapeWaist) -> {
                standard.waistStandard
            }
            rootView.findViewById<TapeValueView>(R.id.tapeThighLeft), rootView.findViewById<TapeValueView>(R.id.tapeThighRight) -> {
                standard.thighStandard
            }
            rootView.findViewById<TapeValueView>(R.id.tapeCalfLeft), rootView.findViewById<TapeValueView>(R.id.tapeCalfRight) -> {
                standard.calfStandard
            }
            else -> 0.0f
        }
    }

    // Steps through the measurement views in order, starting at the waist and wrapping around.
    private fun nextFocusView(): TapeValueView {
        // With 11 views, index 10 (right calf) wraps to 0 (neck). Any negative index, including
        // the -1 set by clearFocus(null), jumps to 5.
        if (focusIndex < 0) {
            focusIndex = defaultFocusIndex
        } else if (focusIndex == focusViews.size - 1) {
            focusIndex = 0
        } else {
            focusIndex++
        }
        return focusViews[focusIndex]
    }

    /**
     * The bounds are exclusive tests, so a value equal to min or max counts as in range. For
     * example, with waistMin 60, a reading of 60 passes and 59.9 triggers the confirm dialog.
     * Unlisted views are never out of range.
     */
    private fun isOutOfStandard(view: TapeValueView, measurement: Float): Boolean {
        val standard = this.circumferenceStandard
        return when (view) {
            rootView.findViewById<TapeValueView>(R.id.tapeNeck) -> {
                measurement < standard.neckMin || standard.neckMax < measurement
            }
            rootView.findViewById<TapeValueView>(R.id.tapeShoulder) -> {
                measurement < standard.shoulderMin || standard.shoulderMax < measurement
            }
            rootView.findViewById<TapeValueView>(R.id.tapeArmLeft), rootView.findViewById<TapeValueView>(R.id.tapeArmRight) -> {
                measurement < standard.armMin || standard.armMax < measurement
            }
            rootView.findViewById<TapeValueView>(R.id.tapeHip) -> {
                measurement < standard.hipMin || standard.hipMax < measurement
            }
            rootView.findViewById<TapeValueView>(R.id.tapeChest) -> {
                measurement < standard.chestMin || standard.chestMax < measurement
            }
            rootView.findViewById<TapeValueView>(R.id.tapeWaist) -> {
                measurement < standard.waistMin || standard.waistMax < measurement
            }
            rootView.findViewById<TapeValueView>(R.id.tapeThighLeft), rootView.findViewById<TapeValueView>(R.id.tapeThighRight) -> {
                measurement < standard.thighMin || standard.thighMax < measurement
            }
            rootView.findViewById<TapeValueView>(R.id.tapeCalfLeft), rootView.findViewById<TapeValueView>(R.id.tapeCalfRight) -> {
                measurement < standard.calfMin || standard.calfMax < measurement
            }
            else -> false
        }
    }

    /**
     * A null measurement leaves the view as it was. This lets a partial session overlay only the
     * fields it has.
     */
    private fun showValue(valueView:TapeValueView, measurement: Float?, sync: Boolean = false) {
        if (measurement != null) {
            val formatValue = UnitFormatter.buildLengthSpan(baseActivity, measurement)
            valueView.setValue(formatValue, sync)
            valueView.cmValue = measurement
        }
    }

    /**
     * Rebuilds every view from the latest saved record, then overlays the current user's session
     * values. It then sets the save button, restores the focus highlight and picks the guide image
     * for the user's sex.
     */
    private fun refreshData() {
        this.male = userInfo.sex == 1
        this.lastCircumference = CircumferenceManager.getInstance().latestCircumference
        Log.e("TAG", "freshData: lastCircumference:"+lastCircumference )
        if (lastCircumference != null) {
            val circumference = lastCircumference!!
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeNeck), circumference.getNeck())
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeShoulder), circumference.getShoulder())
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeArmLeft), circumference.getLeftArm())
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeArmRight), circumference.getRightArm())
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeChest), circumference.getChest())
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeWaist), circumference.getWaist())
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeHip), circumference.getHip())
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeThighLeft), circumference.getLeftThigh())
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeThighRight), circumference.getRightThigh())
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeCalfLeft), circumference.getLeftCalf())
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeCalfRight), circumference.getRightCalf())
        } else {
            rootView.findViewById<TapeValueView>(R.id.tapeNeck).reset()
            rootView.findViewById<TapeValueView>(R.id.tapeShoulder).reset()
            rootView.findViewById<TapeValueView>(R.id.tapeArmLeft).reset()
            rootView.findViewById<TapeValueView>(R.id.tapeArmRight).reset()
            rootView.findViewById<TapeValueView>(R.id.tapeChest).reset()
            rootView.findViewById<TapeValueView>(R.id.tapeWaist).reset()
            rootView.findViewById<TapeValueView>(R.id.tapeHip).reset()
            rootView.findViewById<TapeValueView>(R.id.tapeThighLeft).reset()
            rootView.findViewById<TapeValueView>(R.id.tapeThighRight).reset()
            rootView.findViewById<TapeValueView>(R.id.tapeCalfLeft).reset()
            rootView.findViewById<TapeValueView>(R.id.tapeCalfRight).reset()
        }
        // Session values override saved ones field by field, because showValue skips nulls. A
        // session of another user (left by a user switch or a new login) is dropped.
        if (mainApplication.syncSession?.userId != userInfo.userId) mainApplication.syncSession = null
        // Session values are shown with sync set to true, unlike saved values. The save button
        // follows session.hasMeasurements, so a saved record alone leaves saving disabled.
        val session = this.mainApplication.syncSession
        if (session != null) {
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeNeck), session.neck, true)
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeShoulder), session.shoulder, true)
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeArmLeft), session.leftArm, true)
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeArmRight), session.rightArm, true)
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeChest), session.chest, true)
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeWaist), session.waist, true)
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeHip), session.hip, true)
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeThighLeft), session.leftThigh, true)
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeThighRight), session.rightThigh, true)
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeCalfLeft), session.leftCalf, true)
            showValue(rootView.findViewById<TapeValueView>(R.id.tapeCalfRight), session.rightCalf, true)
            updateSaveButton(session.hasMeasurements())
        } else {
            updateSaveButton(false)
        }
        // The focus is restored after the values are redrawn, because refreshData does not clear
        // focusIndex.
        if (focusIndex != -1) {
            focusViews[focusIndex].setFocus(true)
        }
        rootView.findViewById<ImageView>(R.id.ivGuide).setImageResource(
            if (male) R.drawable.ic_measure_man_tips else R.drawable.ic_measure_woman_tips
        )

    }

    /**
     * True if any device of the current settings user is a tape. Devices that are not tapes and a
     * null device list give false.
     */
    private fun hasTapeDevice(): Boolean {
        val devices = DeviceManager.getInstance().getUserDevices(UserManager.getInstance().settingManager.currentUser.getUserId())
        var flag = false
        if (devices != null) {
            for (device in devices) {
                if (flag || device.isTape) {
                    flag = true
                }
            }
        }
        return flag
    }

    /**
     * True only if some tape device of userInfo's user is currently CONNECTED. A connected device
     * that is not a tape does not count.
     */
    private fun isTapeConnected(): Boolean {
        val devices = DeviceManager.getInstance().getUserDevices(userInfo.getUserId())
        var flag = false
        if (devices != null) {
            for (device in devices) {
                if (device.isTape) {
                    if (flag || DeviceManager.getInstance().getConnectState(device) == SDeviceConnectState.CONNECTED) {
                        flag = true
                    }
                }
            }
        }
        return flag
    }

    private fun createValueCallback(v: TapeValueView): OnPrideVelListener {
        return TapeValueCallback(this, v)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Registration pairs with the unregister in onDestroyView, so events reach the fragment
        // only while its view exists.
        EventBus.getDefault().register(this)
        SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.tape_home)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Any circumference change reloads the latest record and redraws the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: CircumferenceHolder) {
        refreshData()
    }

    // A confirmed tape reading opens the picker for the next view, moves an empty picker on, or confirms it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: TapeMeasureHolder) {
        // Events that arrive while the fragment is not active are dropped entirely, including live
        // readings.
        if (!isActive()) return
        val measure: SDeviceTapeMeasure = event.deviceTapeMeasure
        if (measure.isConfirm) {
            when {
                // A pending out-of-range decision takes priority, so tape confirms do nothing
                // until the dialog is closed.
                dialog != null -> {
                    return
                }
                // No picker is open, so the tape advances to the next view and opens a picker
                // there. The first confirm after a reset opens the waist.
                valuePicker == null -> {
                    val view = nextFocusView()
                    clearFocus(view)
                    showFocusIcon(view)
                    openValuePicker(view)
                }
                // An empty reading moves the open picker to the next view without closing it. For
                // example, a waist picker at 0 becomes a hip picker showing the hip's cmValue,
                // with a new callback bound to the hip view.
                valuePicker!!.scaleValue == 0f -> {
                    val nextView = nextFocusView()
                    clearFocus(nextView)
                    showFocusIcon(nextView)
                    valuePicker!!.run {
                        scaleValue = nextView.cmValue
                        setUnitLabel(event.deviceTapeMeasure?.getDeviceId())
                        setTitle(nextView.title)
                        onPrideVelListener = createValueCallback(nextView)
                    }
                }
                else -> {
                    // A nonzero reading is taken as the user's confirmation of the current picker
                    // value.
                    valuePicker!!.confirm()
                }
            }
        } else {
            // Live readings only update an open picker. Without a picker they are ignored.
            if (valuePicker == null) return
            valuePicker!!.scaleValue = measure.getCircumference()
            valuePicker!!.setUnitLabel(event.deviceTapeMeasure?.getDeviceId())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: BaseScaleCache) {
        refreshConnectionState()
    }

    /**
     * Titles and values are redrawn in the new unit setting, and an open picker switches to the
     * same metric flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleSettingsBundle) {
        freshResource()
        valuePicker?.let {
            it.metric = FormatConfig.isMetric()
        }
    }

    /**
     * Events from devices that are not tapes are ignored. The status and the picker's scroll lock
     * follow the state carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: DeviceConnectionInfo) {
        val device = event.getDevice() ?: return
        if (!device.isTape) return
        val isConnected: Boolean = event.getConnectState() === SDeviceConnectState.CONNECTED
        updateConnectionIcon(isConnected)
        valuePicker?.let {
            it.setScrollEnabled(!isConnected)
        }
    }

    /**
     * Focus is cleared only when there is no unsaved session, so a measurement in progress keeps
     * its current view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(history: ScaleHistoryCache) {
        refreshData()
        if (mainApplication.syncSession == null) {
            clearFocus(null)
        }
        refreshConnectionState()
    }

    /**
     * The user is reloaded and the standard rebuilt before refreshData, since both the bounds and
     * the session filter depend on the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(settings: ScaleStatsCache) {
        userInfo = UserManager.getInstance().settingManager.currentUser
        circumferenceStandard = CircumferenceManager.getInstance()
            .createAnalysis(CircumferenceUtils.toCircumferenceUser(userInfo))
        refreshData()
        if (mainApplication.syncSession == null) {
            clearFocus(null)
        }
    }

    /**
     * Same reload as the ScaleStatsCache handler, but the current focus is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(deviceCache: ScaleDeviceCache) {
        userInfo = UserManager.getInstance().settingManager.currentUser
        circumferenceStandard = CircumferenceManager.getInstance()
            .createAnalysis(CircumferenceUtils.toCircumferenceUser(userInfo))
        refreshData()
    }

    /**
     * Completes a save. Failure only hides the loading dialog and leaves the session and values in
     * place for another try.
     */
    class SaveCircumferenceCallback(
        val fragment: TapeDashboardFragment,
        private val circumference: SCircumference
    ) : CircumferenceCallback {
        override fun onFail(i: Int, str: String?) {
            fragment.dismissDialog()
        }

        override fun onSuccess(o: Any?) {
            // The session is dropped before refreshData, so the views show only saved data and no
            // old session values are overlaid.
            fragment.mainApplication.syncSession = null
            fragment.refreshData()
            fragment.rootView.findViewById<ImageView>(R.id.ivBody).setImageResource(R.drawable.ic_measure_main)
            fragment.clearFocus(null)
            fragment.dismissDialog()
            fragment.updateSaveButton(false)
            ActivityNavigator.openCircumferenceReport(fragment.baseActivity, circumference, false)
            // The statistics event is sent only when the record carries a device id, which comes
            // from the session note.
            if (!TextUtils.isEmpty(circumference.getDeviceId())) {
                SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.tape_saveData)
            }
        }

    }

    fun bindClickListeners() {
        rootView.findViewById<LinearLayout>(R.id.llBtDevice).setOnClickListener { v: View? ->
            DashboardGuide.showTapeDialog(
                    baseActivity
            )
        }
        rootView.findViewById<TapeValueView>(R.id.tapeNeck).setOnClickListener(focusClickListener)
        rootView.findViewById<TapeValueView>(R.id.tapeShoulder).setOnClickListener(focusClickListener)
        rootView.findViewById<TapeValueView>(R.id.tapeArmLeft).setOnClickListener(focusClickListener)
        rootView.findViewById<TapeValueView>(R.id.tapeArmRight).setOnClickListener(focusClickListener)
        rootView.findViewById<TapeValueView>(R.id.tapeChest).setOnClickListener(focusClickListener)
        rootView.findViewById<TapeValueView>(R.id.tapeWaist).setOnClickListener(focusClickListener)
        rootView.findViewById<TapeValueView>(R.id.tapeHip).setOnClickListener(focusClickListener)
        rootView.findViewById<TapeValueView>(R.id.tapeThighLeft).setOnClickListener(focusClickListener)
        rootView.findViewById<TapeValueView>(R.id.tapeThighRight).setOnClickListener(focusClickListener)
        rootView.findViewById<TapeValueView>(R.id.tapeCalfLeft).setOnClickListener(focusClickListener)
        rootView.findViewById<TapeValueView>(R.id.tapeCalfRight).setOnClickListener(focusClickListener)
        // The values come from the views' cmValue, so an untouched view contributes whatever
        // cmValue it holds, 0 when empty. The timestamp is the click time.
        rootView.findViewById<TextView>(R.id.tvSave).setOnClickListener {
            if (!saveEnabled) return@setOnClickListener
            showDialog()
            val saveCircumference = SCircumference()
            saveCircumference.setUserId(userInfo.getUserId())
            saveCircumference.setTimestamp(System.currentTimeMillis())
            saveCircumference.setNeck(rootView.findViewById<TapeValueView>(R.id.tapeNeck).cmValue)
            saveCircumference.setShoulder(rootView.findViewById<TapeValueView>(R.id.tapeShoulder).cmValue)
            saveCircumference.setLeftArm(rootView.findViewById<TapeValueView>(R.id.tapeArmLeft).cmValue)
            saveCircumference.setRightArm(rootView.findViewById<TapeValueView>(R.id.tapeArmRight).cmValue)
            saveCircumference.setChest(rootView.findViewById<TapeValueView>(R.id.tapeChest).cmValue)
            saveCircumference.setWaist(rootView.findViewById<TapeValueView>(R.id.tapeWaist).cmValue)
            saveCircumference.setHip(rootView.findViewById<TapeValueView>(R.id.tapeHip).cmValue)
            saveCircumference.setLeftThigh(rootView.findViewById<TapeValueView>(R.id.tapeThighLeft).cmValue)
            saveCircumference.setRightThigh(rootView.findViewById<TapeValueView>(R.id.tapeThighRight).cmValue)
            saveCircumference.setLeftCalf(rootView.findViewById<TapeValueView>(R.id.tapeCalfLeft).cmValue)
            saveCircumference.setRightCalf(rootView.findViewById<TapeValueView>(R.id.tapeCalfRight).cmValue)
            // The session note becomes the device id. It is null when no session exists.
            saveCircumference.setDeviceId(if (mainApplication.syncSession == null) null else mainApplication.syncSession!!.note)
            Log.e("TAG", "initView: saveCircumference:"+saveCircumference )
            CircumferenceManager.getInstance().uploadCircumference(
                CircumferenceUtils.toCircumferenceUser(userInfo),
                saveCircumference,
                SaveCircumferenceCallback(this, saveCircumference)
            )
        }
        // This order drives nextFocusView. Reordering it changes the tape stepping order, and
        // defaultFocusIndex must still point at the intended starting view.
        focusViews = arrayOf(
            rootView.findViewById<TapeValueView>(R.id.tapeNeck),
            rootView.findViewById<TapeValueView>(R.id.tapeShoulder),
            rootView.findViewById<TapeValueView>(R.id.tapeArmLeft),
            rootView.findViewById<TapeValueView>(R.id.tapeArmRight),
            rootView.findViewById<TapeValueView>(R.id.tapeChest),
            rootView.findViewById<TapeValueView>(R.id.tapeWaist),
            rootView.findViewById<TapeValueView>(R.id.tapeHip),
            rootView.findViewById<TapeValueView>(R.id.tapeThighLeft),
            rootView.findViewById<TapeValueView>(R.id.tapeThighRight),
            rootView.findViewById<TapeValueView>(R.id.tapeCalfLeft),
            rootView.findViewById<TapeValueView>(R.id.tapeCalfRight)
        )
    }

    /**
     * Initial load of the user and standard. Its two assignments match those repeated in the
     * ScaleStatsCache and ScaleDeviceCache handlers.
     */
    fun loadCircumferenceStandard() {
        userInfo = UserManager.getInstance().settingManager.currentUser
        circumferenceStandard = CircumferenceManager.getInstance()
            .createAnalysis(CircumferenceUtils.toCircumferenceUser(userInfo))
    }

    /**
     * True only if every view holds exactly 0. A single nonzero view makes it false.
     */
    fun isAllValuesZero(): Boolean {
        var allZero = true
        for (value in focusViews) {
            allZero = allZero && value.cmValue == 0.0f
        }
        return allZero
    }

    /**
     * Runs as an EventBus subscriber for UserProfileCache, and is called directly from initView
     * with a default event. It sets all titles for the current language, then refreshes values and
     * connection status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        rootView.findViewById<TapeValueView>(R.id.tapeNeck).title = getResourceText(R.string.shape_neck)
        rootView.findViewById<TapeValueView>(R.id.tapeShoulder).title = getResourceText(R.string.shape_shoulder)
        rootView.findViewById<TapeValueView>(R.id.tapeArmLeft).title = getResourceText(R.string.shape_arm_left)
        rootView.findViewById<TapeValueView>(R.id.tapeArmRight).title = getResourceText(R.string.shape_arm_right)
        rootView.findViewById<TapeValueView>(R.id.tapeChest).title = getResourceText(R.string.shape_chest)
        rootView.findViewById<TapeValueView>(R.id.tapeWaist).title = getResourceText(R.string.shape_waist)
        rootView.findViewById<TapeValueView>(R.id.tapeHip).title = getResourceText(R.string.shape_hip)
        rootView.findViewById<TapeValueView>(R.id.tapeThighLeft).title = getResourceText(R.string.shape_thigh_left)
        rootView.findViewById<TapeValueView>(R.id.tapeThighRight).title = getResourceText(R.string.shape_thigh_right)
        rootView.findViewById<TapeValueView>(R.id.tapeCalfLeft).title = getResourceText(R.string.shape_calf_left)
        rootView.findViewById<TapeValueView>(R.id.tapeCalfRight).title = getResourceText(R.string.shape_calf_right)
        rootView.findViewById<TextView>(R.id.tvTitle).text = getResourceText(R.string.measure)
        rootView.findViewById<TextView>(R.id.tvSave).text = getResourceText(R.string.save)

        (parentFragment as BaseFragment).rootView.findViewById<LinearLayout>(R.id.parentLayoutId).setBackgroundColor(resources.getColor(R.color.background))
        // Status bar colours are applied only when active, and onSupportVisible sets them again on
        // return.
        if (isActive()) {
            baseActivity.setImmersiveBar(true)
            baseActivity.setStatusBarColor(resources.getColor(R.color.background))
        }
        // The titles are set before refreshData, which redraws values and focus.
        refreshData()
        refreshConnectionState()
    }


}
