/*
 * Hosts the history tab, which puts a weight history, a circumference history or a no-data screen
 * into history_container, chosen by the application's display mode and device category. initView
 * applies theme colors and labels first, then attaches listeners, and finally calls updateMode.
 * updateMode caches the mode and category it last acted on, so later visibility callbacks reload
 * nothing unless one of them changed. In the combined mode a radio group lets the user switch:
 * each switch writes the category back to the application, marks the matching settings dirty,
 * swaps the child screen and posts a ScaleCommandBundle. The EventBus registration lasts as long
 * as the view does, and UserProfileCache events re-run the theming.
 */
package com.cynorel.movinglife.ui.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.home.history.HistoryCircumferenceFragment
import com.cynorel.movinglife.ui.home.history.HistoryNoDataFragment
import com.cynorel.movinglife.ui.home.history.HistoryWeightFragment
import com.cynorel.movinglife.ui.home.model.HomeDisplayMode
import com.cynorel.movinglife.ui.utils.DeviceRouter
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.drarebex.device.model.constant.SDeviceCategory
import app.devicedata2.ScaleCommandBundle
import app.devicedata2.UserProfileCache
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryFragment : BaseFragment() {
    /**
     * Runs on the main thread for each UserProfileCache event, and once from initView with a
     * default instance; the event's contents are not read, it only reapplies colors and texts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        val selectedColor: Int = getResourceDimension(R.color.sserp_theme_weight_sel)
        // States are matched in order: an unchecked button matches the first entry and turns
        // black, while a checked one skips it, matches the second and takes the selected theme
        // color.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            Color.BLACK,
            selectedColor
        )
        val colorStateList = ColorStateList(states, colors)
        rootView.findViewById<RadioButton>(R.id.rb_weight).setTextColor(colorStateList)
        rootView.findViewById<RadioButton>(R.id.rb_length).setTextColor(colorStateList)

        // Each button gets a drawable of its own, since a Drawable holds the drawing state and
        // callback of one view at a time.
        val selectorDrawable = DrawableFactory.tintByCheckedState(
            resources.getDrawable(R.drawable.home_history_radiobutton_bg),
            getResourceDimension(R.color.sserp_theme_weight_sel),
            resources.getColor(R.color.sserp_theme_length_sel)
        )
        rootView.findViewById<RadioButton>(R.id.rb_weight).background = selectorDrawable

        val circumferenceBackgroundDrawable = DrawableFactory.tintByCheckedState(
            resources.getDrawable(R.drawable.home_history_radiobutton_bg),
            getResourceDimension(R.color.sserp_theme_weight_sel),
            resources.getColor(R.color.sserp_theme_length_sel)
        )
        rootView.findViewById<RadioButton>(R.id.rb_length).background =
            circumferenceBackgroundDrawable
        rootView.findViewById<RadioButton>(R.id.rb_weight)
            .setText(getResourceText(R.string.home_show_weight_recode))
        rootView.findViewById<RadioButton>(R.id.rb_length)
            .setText(getResourceText(R.string.home_show_length_recode))
        rootView.findViewById<TextView>(R.id.tv_none).text =
            getResourceText(R.string.history)
    }

    /**
     * Holds the tab the settings button acts on: rb_weight, rb_length, or 0 while the no-data
     * screen is shown.
     */
    private var checkedId: Int = R.id.rb_weight

    override fun getLayoutId(): Int {
        return R.layout.fragment_history
    }

    override fun initView(layoutView: View) {
        freshResource()
        bindListeners()
    }

    /**
     * Listeners are attached before updateMode runs, so a radio button that updateMode checks
     * while it was unchecked also fires onCheckedChanged.
     */
    fun bindListeners() {
        rootView.findViewById<RadioGroup>(R.id.rg_type)
            .setOnCheckedChangeListener { radioGroup, i ->
                onCheckedChanged(
                    radioGroup,
                    i
                )
            }
        rootView.findViewById<ImageView>(R.id.iv_setting).setOnClickListener { view ->
            onSettingsClicked(
                view
            )
        }
        updateMode()
    }

    fun release() {
    }

    private fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        this.checkedId = checkedId
        if (checkedId == R.id.rb_weight) {
            mainApplication.deviceCategory = SDeviceCategory.SCALE
            // Storing category here keeps updateMode's cached pair equal to the application's, so
            // the next onSupportVisible does not reload the screen just chosen.
            category = SDeviceCategory.SCALE
            mainApplication.getSettingManager().weightDirty = true
            loadRootFragment(R.id.history_container, HistoryWeightFragment())

        } else if (checkedId == R.id.rb_length) {

            mainApplication.deviceCategory = SDeviceCategory.TAPE
            category = SDeviceCategory.TAPE
            mainApplication.getSettingManager().circumferenceDirty = true
            loadRootFragment(R.id.history_container, HistoryCircumferenceFragment())
        }

        // Posted after every change, including a cleared group whose id of -1 matches neither
        // branch.
        EventBusHelper.getDefault().post(ScaleCommandBundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Registered as the view is built so theming events reach freshResource while it exists;
        // onDestroyView removes it, pairing each register with one unregister.
        EventBusHelper.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.getDefault().unregister(this)
    }

    private fun onSettingsClicked(view: View) {
        // With no data shown, the tape settings are opened as well
        when (checkedId) {
            0, R.id.rb_length -> {
                DeviceRouter.openCircumferenceHistory(baseActivity)
            }
            R.id.rb_weight -> {
                DeviceRouter.openWeightHistory(baseActivity)
            }
        }
    }

    /**
     * Last mode and category applied by updateMode; both start null, so the first call goes
     * through unless the application's values are null as well.
     */
    private var category: SDeviceCategory? = null
    private var displayMode: HomeDisplayMode? = null

    private fun updateMode() {
        // Returns early only when neither value changed since the last run; for example, in
        // WEIGHT_CIRCUMFERENCE mode a category change from SCALE to TAPE passes and loads the
        // circumference screen.
        if (displayMode == mainApplication.displayMode && category == mainApplication.deviceCategory) {
            return
        }
        displayMode = mainApplication.displayMode
        category = mainApplication.deviceCategory
        when (mainApplication.displayMode) {
            HomeDisplayMode.WEIGHT -> {

                // In the single-type modes the switch is hidden and the tv_none label is shown in
                // its place.
                rootView.findViewById<TextView>(R.id.tv_none).visibility = View.VISIBLE
                rootView.findViewById<RadioGroup>(R.id.rg_type).visibility = View.GONE

                loadRootFragment(R.id.history_container, HistoryWeightFragment())
                checkedId = R.id.rb_weight
            }
            HomeDisplayMode.CIRCUMFERENCE -> {

                rootView.findViewById<TextView>(R.id.tv_none).visibility = View.VISIBLE
                rootView.findViewById<RadioGroup>(R.id.rg_type).visibility = View.GONE

                loadRootFragment(R.id.history_container, HistoryCircumferenceFragment())
                checkedId = R.id.rb_length
            }
            HomeDisplayMode.WEIGHT_CIRCUMFERENCE -> {
                rootView.findViewById<TextView>(R.id.tv_none).visibility = View.GONE
                rootView.findViewById<RadioGroup>(R.id.rg_type).visibility = View.VISIBLE

                when (mainApplication.deviceCategory) {
                    SDeviceCategory.SCALE -> {
                        loadRootFragment(R.id.history_container, HistoryWeightFragment())
                        checkedId = R.id.rb_weight
                        rootView.findViewById<RadioButton>(R.id.rb_weight).isChecked = true
                    }
                    SDeviceCategory.TAPE -> {
                        loadRootFragment(R.id.history_container, HistoryCircumferenceFragment())
                        checkedId = R.id.rb_length
                        rootView.findViewById<RadioButton>(R.id.rb_length).isChecked = true
                    }
                    else -> {

                    }
                }
            }
            HomeDisplayMode.NOTHING -> {
                checkedId = 0
                rootView.findViewById<TextView>(R.id.tv_none).visibility = View.VISIBLE
                rootView.findViewById<RadioGroup>(R.id.rg_type).visibility = View.GONE
                loadRootFragment(R.id.history_container, HistoryNoDataFragment())
            }
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        SStatisticsManage.getInstance().onPageEnd(SStatisticsManage.SStatisticsPage.HistoryChart)

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        Log.e("TAG", "HistoryFragment-------------onSupportVisible")
        // Skips the check until updateMode has stored both values, that is before initView or
        // while the application has no device category.
        if (displayMode != null && category != null) {
            updateMode()
        }
        // Pairs with onPageEnd in onSupportInvisible, so the HistoryChart page is timed only while
        // it is visible.
        SStatisticsManage.getInstance().onPageStart(SStatisticsManage.SStatisticsPage.HistoryChart)
    }

    class HistoryFactory {
        fun create(): HistoryFragment {
            return HistoryFragment()
        }
    }

    companion object {
        @JvmStatic
        val FACTORY: HistoryFactory = HistoryFactory()
    }
}
