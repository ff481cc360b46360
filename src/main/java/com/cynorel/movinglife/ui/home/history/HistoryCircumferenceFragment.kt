/*
 * Shows the circumference history as one chart page for each of 11 body parts. A sliding tab strip
 * sits above a view pager, with a day/week/month/year radio group, a time-of-day filter popup and
 * a two-way toggle stored as `scroll`. Every selection lives in the application's circumference
 * config (dataIndex, pageSize, circumferenceFilter, scroll, circumferenceDirty), and this fragment
 * hands those values to each child chart as its CircumferenceCacheSource. initView must call
 * setupViews before freshResource, because freshResource writes into timeFilerView, and it builds
 * the charts from the titles freshResource fills. EventBus events either rebuild texts and colours
 * or only set the dirty flag, which onSupportVisible later acts on.
 */
package com.cynorel.movinglife.ui.home.history

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.flyco.tablayout.SlidingTabLayout
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.home.adapter.HistoryPagerAdapter
import com.cynorel.movinglife.ui.home.history.circumference.CircumferenceChartFragment
import com.cynorel.movinglife.ui.home.history.constant.HistoryCircumferenceType
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.view.MyViewPager
import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsFilerType

import app.history.data.CircumferenceCacheSource
import app.util2.DensityUtils
import app.util2.PickerDialogs

import tabs.TabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

import app.devicedata2.ScaleEventBundle
import app.devicedata2.ScaleSettingsBundle
import app.devicedata2.UserProfileCache

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Listens to its own tab strip through OnTabSelectListener and is passed to every chart through
 * setStatisticsProvider.
 */
class HistoryCircumferenceFragment : BaseFragment(), OnTabSelectListener, CircumferenceCacheSource {

    companion object

    /**
     * Refilled by freshResource in the same order as tabIconIds and circumferenceTypes; position i
     * in all three, in chartFragments and in the pager is the same body part.
     */
    private val tabTitles = ArrayList<String>()

    /**
     * Set true only while onSupportVisible checks radio buttons in code, so the radio listener
     * returns early instead of rewriting pageSize and redrawing.
     */
    private var suppressChecked = false
    /**
     * Set in onSupportVisible and compared in onTabSelect to choose a 50 ms or 0 ms delay.
     */
    private var lastResumeTime = 0L
    /**
     * Eleven icons, one for each tab position; freshResource and initView index it by tab
     * position.
     */
    private val tabIconIds = intArrayOf(
        R.drawable.ic_tab_waist,
        R.drawable.ic_tab_hip,
        R.drawable.ic_tab_chest,
        R.drawable.ic_tab_arm_left,
        R.drawable.ic_tab_arm_right,
        R.drawable.ic_tab_thigh_left,
        R.drawable.ic_tab_thigh_right,
        R.drawable.ic_tab_calf_left,
        R.drawable.ic_tab_calf_right,
        R.drawable.ic_tab_neck,
        R.drawable.ic_tab_shoulder
    )

    /**
     * initView gives the chart for the index-th title circumferenceTypes[index], so this order
     * must match tabTitles.
     */
    private val circumferenceTypes = arrayOf(
        HistoryCircumferenceType.WAIST,
        HistoryCircumferenceType.HIP,
        HistoryCircumferenceType.CHEST,
        HistoryCircumferenceType.ARM_LEFT,
        HistoryCircumferenceType.ARM_RIGHT,
        HistoryCircumferenceType.THIGH_LEFT,
        HistoryCircumferenceType.THIGH_RIGHT,
        HistoryCircumferenceType.CALF_LEFT,
        HistoryCircumferenceType.CALF_RIGHT,
        HistoryCircumferenceType.NECK,
        HistoryCircumferenceType.SHOULDER
    )



    /**
     * Inflated in setupViews; any use before that throws UninitializedPropertyAccessException, so
     * freshResource may only run after setupViews.
     */
    private lateinit var timeFilerView: View
    /**
     * Filled once in initView, one chart per title; its index equals the tab position, the pager
     * position and config dataIndex.
     */
    private val chartFragments = ArrayList<CircumferenceChartFragment>()

    /**
     * Re-applies every localized text and colour through freshResource, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleSettingsBundle) {
        freshResource()
    }
    /**
     * Only marks the config dirty; the radio buttons, filter and tab are re-applied at the next
     * onSupportVisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleEventBundle) {
        getMainApplication().getCircumferenceConfig().circumferenceDirty = true
    }

    /**
     * Stores the filter in config, then clears all four rows before highlighting one, so at most
     * one row is highlighted. Morning, Afternoon, Evening and AllDay map to the morning,
     * afternoon, night and allday rows and set filter_txt to the matching label. For any other
     * value all rows stay cleared and filter_txt keeps its old text.
     */
    private fun updateTimeFilerSelection(type: SCircumferenceStatisticsFilerType) {
        getMainApplication().getCircumferenceConfig().circumferenceFilter = type
        timeFilerView.findViewById<LinearLayout>(R.id.layout_morning).setBackgroundColor(Color.TRANSPARENT)
        timeFilerView.findViewById<LinearLayout>(R.id.layout_afternoon).setBackgroundColor(Color.TRANSPARENT)
        timeFilerView.findViewById<LinearLayout>(R.id.layout_night).setBackgroundColor(Color.TRANSPARENT)
        timeFilerView.findViewById<LinearLayout>(R.id.layout_allday).setBackgroundColor(Color.TRANSPARENT)
        // Color.parseColor reads an eight-digit string as ARGB, alpha first.
        val selectedColor = Color.parseColor("#19366E8E")
        when (type) {
            SCircumferenceStatisticsFilerType.Morning -> {
                timeFilerView.findViewById<LinearLayout>(R.id.layout_morning)
                    .setBackgroundColor(selectedColor)
                rootView.findViewById<TextView>(R.id.filter_txt).setText(getResourceText(R.string.filter_morning))
            }
            SCircumferenceStatisticsFilerType.Afternoon -> {
                timeFilerView.findViewById<LinearLayout>(R.id.layout_afternoon)
                    .setBackgroundColor(selectedColor)
                rootView.findViewById<TextView>(R.id.filter_txt).setText(getResourceText(R.string.filter_afternoon))
            }
            SCircumferenceStatisticsFilerType.Evening -> {
                timeFilerView.findViewById<LinearLayout>(R.id.layout_night)
                    .setBackgroundColor(selectedColor)
                rootView.findViewById<TextView>(R.id.filter_txt).setText(getResourceText(R.string.filter_night))
            }
            SCircumferenceStatisticsFilerType.AllDay -> {
                timeFilerView.findViewById<LinearLayout>(R.id.layout_allday)
                    .setBackgroundColor(selectedColor)
                rootView.findViewById<TextView>(R.id.filter_txt).setText(getResourceText(R.string.filter_allday))
            }
            else -> {}
        }
    }

    /**
     * Builds the popup around timeFilerView, anchored at top_title, then shows it at offset 0,0
     * with the slide-in animation.
     */
    private fun showFilerPopup() {
        PickerDialogs.getInstance().showPopup(
            baseActivity,
            rootView.findViewById<RelativeLayout>(R.id.top_title),
            timeFilerView,
            0
        )
            .showPopupAtLocation(
                baseActivity,
                rootView.findViewById<RelativeLayout>(R.id.top_title),
                0,
                0,
                R.anim.slide_top_in_300
            )
    }

    /**
     * Maps pageSize 1, 2, 3 and 4 to daily, weekly, monthly and yearly on the chart at dataIndex;
     * any other pageSize redraws nothing. dataIndex must lie within 0..10.
     */
    private fun refreshCurrentChart() {
        when (getMainApplication().getCircumferenceConfig().pageSize) {
            1 -> chartFragments[getMainApplication().getCircumferenceConfig().dataIndex].showDaily()
            2 -> chartFragments[getMainApplication().getCircumferenceConfig().dataIndex].showWeekly()
            3 -> chartFragments[getMainApplication().getCircumferenceConfig().dataIndex].showMonthly()
            4 -> chartFragments[getMainApplication().getCircumferenceConfig().dataIndex].showYearly()
        }
    }

    /**
     * Redraws only after a 100 ms post, so the chart reads the new filter through
     * getStatisticsType after the popup is gone.
     */
    private fun selectTimeFiler(type: SCircumferenceStatisticsFilerType) {
        dismissFilerPopup()
        updateTimeFilerSelection(type)
        baseActivity.postRunnable(Runnable { refreshCurrentChart() }, 100L)
    }

    /**
     * Follows isReady(), i.e. config scroll: true colours the "ever" label and dot with the theme
     * colour and greys "before"; false does the reverse. The left and right recommend layouts set
     * scroll to true and false.
     */
    private fun updateRadioColors() {
        val activeColor = getResourceDimension(R.color.colorThemes)
        val inactiveColor = Color.parseColor("#BEC1D4")
        if (isReady()) {
            rootView.findViewById<TextView>(R.id.radio_button_before)
                .setTextColor(inactiveColor)
            rootView.findViewById<View>(R.id.dot_before).setBackgroundColor(Color.TRANSPARENT)
            rootView.findViewById<TextView>(R.id.radio_button_ever).setTextColor(activeColor)
            rootView.findViewById<View>(R.id.dot_ever).setBackgroundColor(activeColor)
        } else {
            rootView.findViewById<TextView>(R.id.radio_button_before).setTextColor(activeColor)
            rootView.findViewById<View>(R.id.dot_before).setBackgroundColor(activeColor)
            rootView.findViewById<TextView>(R.id.radio_button_ever)
                .setTextColor(inactiveColor)
            rootView.findViewById<View>(R.id.dot_ever).setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun dismissFilerPopup() {
        PickerDialogs.getInstance().dismissPopup()
    }

    // Hides the divider on the first tab, the selected tab and the one right after it
    private fun updateTabIndicatorVisibility(selectedPosition: Int) {
        val tabs = rootView.findViewById<SlidingTabLayout>(R.id.tabs).tabData
        val size = tabs.size
        // For example, with selectedPosition 3 tabs 0, 3 and 4 hide their divider and the rest
        // show it; with selectedPosition 0 only tabs 0 and 1 hide it.
        for (i in 0 until size) {
            if (i == 0) {
                val customView = tabs[i].tabView
                customView.findViewById<View>(R.id.indicator_view)
                    .setVisibility(View.GONE)
            } else if (i == selectedPosition) {
                val customView = tabs[i].tabView
                customView.findViewById<View>(R.id.indicator_view)
                    .setVisibility(View.GONE)
            } else if (i == selectedPosition + 1) {
                val customView = tabs[i].tabView
                customView.findViewById<View>(R.id.indicator_view)
                    .setVisibility(View.GONE)
            } else {
                val customView = tabs[i].tabView
                customView.findViewById<View>(R.id.indicator_view)
                    .setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * The default argument lets initView and the ScaleSettingsBundle handler call it with no
     * event. It resets all localized texts, tints and text colours, then asks every chart to
     * refresh; on the first call from initView, chartFragments is still empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        rootView.findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.common_waist_hip))
        // Clearing first keeps exactly 11 titles across repeated calls; initView makes one chart
        // per title, so duplicates would add extra pages.
        tabTitles.clear()
        tabTitles.addAll(
            listOf(
                getResourceText(R.string.sin_waist),
                getResourceText(R.string.history_chart_item_hip),
                getResourceText(R.string.history_chart_item_chest),
                getResourceText(R.string.history_chart_item_arm_l),
                getResourceText(R.string.history_chart_item_arm_r),
                getResourceText(R.string.history_chart_item_thigh_l),
                getResourceText(R.string.history_chart_item_thigh_r),
                getResourceText(R.string.history_chart_item_calf_l),
                getResourceText(R.string.history_chart_item_calf_r),
                getResourceText(R.string.sin_neck),
                getResourceText(R.string.history_chart_item_shoulder)
            )
        )
        val tabItems = rootView.findViewById<SlidingTabLayout>(R.id.tabs).tabData
        // The existing tabs are retitled and retinted only once initView has set tab data of the
        // same size; before that, only tabTitles is filled.
        if (tabItems != null && tabItems.size == tabTitles.size) {
            for (i in tabItems.indices) {
                (tabItems[i] as TabEntity).setTabTitle(tabTitles[i])
                val customView = tabItems[i].tabView
                val iconView = customView.findViewById<ImageView>(R.id.tab_icon)
                iconView.setImageDrawable(
                    DrawableFactory.tintBySelectedState(
                        resources.getDrawable(tabIconIds[i]),
                        getResourceDimension(R.color.colorThemes),
                        resources.getColor(R.color.colorTbText)
                    )
                )
            }
            // Redraws the strip so the new titles and icons show.
            rootView.findViewById<SlidingTabLayout>(R.id.tabs).notifyDataSetChanged()
        }
        rootView.findViewById<RadioButton>(R.id.history_chart_button_day)
            .setText(getResourceText(R.string.history_chart_triger_day))
        rootView.findViewById<RadioButton>(R.id.history_chart_button_week)
            .setText(getResourceText(R.string.history_chart_triger_week))
        rootView.findViewById<RadioButton>(R.id.history_chart_button_month)
            .setText(getResourceText(R.string.history_chart_triger_month))
        rootView.findViewById<RadioButton>(R.id.history_chart_button_year)
            .setText(getResourceText(R.string.history_chart_triger_year))
        rootView.findViewById<TextView>(R.id.video_btn_bp)
            .setText(getResourceText(R.string.history_circumference_tip))
        timeFilerView.findViewById<TextView>(R.id.morning_hint)
            .setText(getResourceText(R.string.filter_morning))
        timeFilerView.findViewById<TextView>(R.id.afternoon_hint)
            .setText(getResourceText(R.string.filter_afternoon))
        timeFilerView.findViewById<TextView>(R.id.night_hint)
            .setText(getResourceText(R.string.filter_night))
        timeFilerView.findViewById<TextView>(R.id.allday_hint)
            .setText(getResourceText(R.string.filter_allday))
        rootView.findViewById<TextView>(R.id.radio_button_before)
            .setText(getResourceText(R.string.cm_str))
        rootView.findViewById<TextView>(R.id.radio_button_ever)
            .setText(getResourceText(R.string.rn_str))
        val themeColor = getResourceDimension(R.color.colorThemes)
        rootView.findViewById<SlidingTabLayout>(R.id.tabs).setIndicatorColor(themeColor)
        // ColorStateList uses the first matching state set: the negated attribute matches
        // unchecked buttons, the plain one matches checked buttons.
        val navColorStates: Array<IntArray> = Array(2) { IntArray(1) }
        navColorStates[0] = intArrayOf(-android.R.attr.state_checked)
        navColorStates[1] = intArrayOf(android.R.attr.state_checked)
        // Opaque black for unchecked buttons. Checked buttons take the theme colour.
        val navColors = intArrayOf(Color.BLACK, themeColor)
        val tabColors = ColorStateList(navColorStates, navColors)
        rootView.findViewById<RadioButton>(R.id.history_chart_button_day).setTextColor(tabColors)
        rootView.findViewById<RadioButton>(R.id.history_chart_button_year).setTextColor(tabColors)
        rootView.findViewById<RadioButton>(R.id.history_chart_button_week).setTextColor(tabColors)
        rootView.findViewById<RadioButton>(R.id.history_chart_button_month).setTextColor(tabColors)
        updateRadioColors()
        // Lets each built chart redraw with the new texts and colours.
        for (fragment in chartFragments) {
            fragment.refreshViews()
        }
    }

    fun selectCurrentTab() {
        // This is skipped unless the root view exists and the fragment is visible, since it reads
        // rootView.
        if (hasRootView() && rootView != null && isSupportVisible()) {
            rootView.findViewById<SlidingTabLayout>(R.id.tabs)
                .setCurrentTab(getMainApplication().getCircumferenceConfig().dataIndex)
        }
    }

    /**
     * Clicking the popup's background dismisses it, and each row picks its filter. The last step
     * applies the stored filter so the highlight and filter_txt match config from the start.
     */
    private fun setupViews() {
        rootView.findViewById<LinearLayout>(R.id.filter_layout)
            .setOnClickListener { showFilerPopup() }
        // With a null parent the root's layout params are not applied; the popup supplies its own
        // window.
        timeFilerView = layoutInflater.inflate(R.layout.dialog_chart_bp_filer, null)
        timeFilerView.setOnClickListener { dismissFilerPopup() }
        timeFilerView.findViewById<LinearLayout>(R.id.layout_morning)
            .setOnClickListener { selectTimeFiler(SCircumferenceStatisticsFilerType.Morning) }
        timeFilerView.findViewById<LinearLayout>(R.id.layout_afternoon)
            .setOnClickListener { selectTimeFiler(SCircumferenceStatisticsFilerType.Afternoon) }
        timeFilerView.findViewById<LinearLayout>(R.id.layout_night)
            .setOnClickListener { selectTimeFiler(SCircumferenceStatisticsFilerType.Evening) }
        timeFilerView.findViewById<LinearLayout>(R.id.layout_allday)
            .setOnClickListener { selectTimeFiler(SCircumferenceStatisticsFilerType.AllDay) }
        updateTimeFilerSelection(getMainApplication().getCircumferenceConfig().circumferenceFilter)
    }

    /**
     * Charts read the `scroll` toggle through this, and updateRadioColors uses the same value.
     */
    override fun isReady(): Boolean {
        return getMainApplication().getCircumferenceConfig().scroll
    }

    /**
     * getCount, getFirstIndex, getLastIndex and getSize each return a fixed constant that does not
     * depend on config.
     */
    override fun getCount(): Int {
        return 4
    }

    /**
     * INVISIBLE hides tip_layout but keeps its space in the layout.
     */
    override fun clear() {
        rootView.findViewById<LinearLayout>(R.id.tip_layout)
            .setVisibility(View.INVISIBLE)
    }

    override fun getFirstIndex(): Int {
        return 12
    }

    override fun getLastIndex(): Int {
        return 7
    }

    override fun getSize(): Int {
        return 4
    }

    /**
     * Charts read the popup's current choice here, so a filter change shows up at the next redraw.
     */
    override fun getStatisticsType(): SCircumferenceStatisticsFilerType {
        return getMainApplication().getCircumferenceConfig().circumferenceFilter
    }

    override fun getLayoutId(): Int = R.layout.history_chart_activity_fragment

    /**
     * Order matters: setupViews creates timeFilerView, freshResource fills tabTitles, the loop
     * makes charts from those titles, then the adapter, tab strip and listeners are attached to
     * them.
     */
    override fun initView(rootView: View) {
        setupViews()
        setTitleRightClickListener { ActivityNavigator.openCircumferenceHistory(baseActivity) }
        setRightIconSize(20.0f)
        freshResource()
        // index advances with each title, so 11 titles give 11 charts with WAIST through SHOULDER
        // in order.
        var index = 0
        for (title in tabTitles) {
            val fragment = CircumferenceChartFragment()
            fragment.setStatisticsProvider(this)
            fragment.setCircumferenceType(circumferenceTypes[index])
            // The entry-selected callback only logs the entry.
            fragment.setEntrySelectedListener { entry ->
                Log.e("TAG", "init: $entry")
            }
            chartFragments.add(fragment)
            index++
        }
        val pagerAdapter = HistoryPagerAdapter(childFragmentManager, chartFragments, tabTitles)
        rootView.findViewById<MyViewPager>(R.id.vp).setAdapter(pagerAdapter)
        // Keeps up to 6 pages on each side alive; from page 5 all 11 pages (0..10) stay created.
        rootView.findViewById<MyViewPager>(R.id.vp).setOffscreenPageLimit(6)
        rootView.findViewById<SlidingTabLayout>(R.id.tabs)
            .setViewPager(rootView.findViewById<MyViewPager>(R.id.vp))
        // Loops over tabIconIds but reads tabTitles[i], so both must hold 11 entries.
        val tabs = ArrayList<TabEntity>()
        for (i in tabIconIds.indices) {
            val customView = View.inflate(context, R.layout.custom_tab_view, null)
            customView.findViewById<ImageView>(R.id.tab_icon)
                .setImageDrawable(
                    DrawableFactory.tintBySelectedState(
                        resources.getDrawable(tabIconIds[i]),
                        getResourceDimension(R.color.colorThemes),
                        resources.getColor(R.color.colorTbText)
                    )
                )
            tabs.add(TabEntity(tabTitles[i], 0, 0, customView))
        }
        rootView.findViewById<SlidingTabLayout>(R.id.tabs).setTabData(tabs)
        // Fixed width from tabWidth, so about 3.75 tabs fit across the screen.
        rootView.findViewById<SlidingTabLayout>(R.id.tabs).setTabWidth(tabWidth.toFloat())
        rootView.findViewById<SlidingTabLayout>(R.id.tabs).notifyDataSetChanged()
        rootView.findViewById<SlidingTabLayout>(R.id.tabs).setOnTabSelectListener(this)
        // Week, year and month set pageSize to 2, 4 and 3; any other id sets 1 (day). Each branch
        // re-applies the filter label, switches the pager's current chart and then refreshes it;
        // this uses vp.currentItem, not config dataIndex.
        rootView.findViewById<RadioGroup>(R.id.radio_group)
            .setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
                if (suppressChecked) {
                    return@OnCheckedChangeListener
                }
                when (checkedId) {
                    R.id.history_chart_button_week -> {
                        getMainApplication().getCircumferenceConfig().pageSize = 2
                        updateTimeFilerSelection(getMainApplication().getCircumferenceConfig().circumferenceFilter)
                        chartFragments[rootView.findViewById<MyViewPager>(R.id.vp).currentItem].showWeekly()
                    }


                    R.id.history_chart_button_year -> {
                        getMainApplication().getCircumferenceConfig().pageSize = 4
                        updateTimeFilerSelection(getMainApplication().getCircumferenceConfig().circumferenceFilter)
                        chartFragments[rootView.findViewById<MyViewPager>(R.id.vp).currentItem].showYearly()
                    }

                    R.id.history_chart_button_month -> {
                        getMainApplication().getCircumferenceConfig().pageSize = 3
                        updateTimeFilerSelection(getMainApplication().getCircumferenceConfig().circumferenceFilter)
                        chartFragments[rootView.findViewById<MyViewPager>(R.id.vp).currentItem].showMonthly()
                    }

                    else -> {
                        getMainApplication().getCircumferenceConfig().pageSize = 1
                        updateTimeFilerSelection(getMainApplication().getCircumferenceConfig().circumferenceFilter)
                        chartFragments[rootView.findViewById<MyViewPager>(R.id.vp).currentItem].showDaily()
                    }
                }
                chartFragments[rootView.findViewById<MyViewPager>(R.id.vp).currentItem].refreshViews()
            })
        rootView.findViewById<ImageView>(R.id.img_fullscreen)
            .setOnClickListener { ActivityNavigator.openCircumferenceChartFullScreen(baseActivity) }
        // Both toggle layouts write `scroll`, recolour the labels and redraw the chart at
        // dataIndex with the current period.
        rootView.findViewById<LinearLayout>(R.id.right_recommend_layout).setOnClickListener {
            getMainApplication().getCircumferenceConfig().scroll = false
            updateRadioColors()
            refreshCurrentChart()
        }
        rootView.findViewById<LinearLayout>(R.id.left_recommend_layout).setOnClickListener {
            getMainApplication().getCircumferenceConfig().scroll = true
            updateRadioColors()
            refreshCurrentChart()
        }
        // Hidden from the start even though freshResource still sets its text.
        rootView.findViewById<TextView>(R.id.video_btn_bp).setVisibility(View.INVISIBLE)
    }

    private val tabWidth: Int
        get() {
            val size = Point()
            // getRealSize gives the full display size, including areas used by system bars.
            baseActivity.getWindowManager().getDefaultDisplay().getRealSize(size)
            val activity = baseActivity
            // Takes the real screen width in pixels divided by 3.75 as the tab width in pixels. For
            // example, a 1080-pixel-wide screen gives 288 px. A zero width falls back to 100 dp.
            if (size.x == 0) return DensityUtils.dp2px(activity, 100f)
            return (size.x / 3.75f).toInt()
        }

    /**
     * Clearing the flag here means a ScaleEventBundle received while this fragment is shown is
     * dropped; one received while it is hidden stays set until the next onSupportVisible.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        getMainApplication().getCircumferenceConfig().circumferenceDirty = false
    }

    /**
     * Sets the immersive white status bar and records the resume time. When the config is dirty it
     * re-checks the radio button for pageSize (no button for other values), then re-applies the
     * filter, the tab and the toggle colours. suppressChecked wraps this so the radio listener
     * neither writes pageSize nor redraws.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        baseActivity.setImmersiveBar(true)
        baseActivity.setStatusBarColor(Color.WHITE)
        lastResumeTime = System.currentTimeMillis()
        // The nullable type guards the case where the tab strip is not found; then nothing is
        // re-applied.
        val tabLayout = rootView.findViewById<SlidingTabLayout?>(R.id.tabs)
        if (tabLayout != null) {
            suppressChecked = true
            if (getMainApplication().getCircumferenceConfig().circumferenceDirty) {
                when (baseActivity.getMainApplication().getCircumferenceConfig().pageSize) {
                    1 -> rootView.findViewById<RadioButton>(R.id.history_chart_button_day)
                        .setChecked(true)

                    2 -> rootView.findViewById<RadioButton>(R.id.history_chart_button_week)
                        .setChecked(true)

                    3 -> rootView.findViewById<RadioButton>(R.id.history_chart_button_month)
                        .setChecked(true)

                    4 -> rootView.findViewById<RadioButton>(R.id.history_chart_button_year)
                        .setChecked(true)
                }
                updateTimeFilerSelection(getMainApplication().getCircumferenceConfig().circumferenceFilter)
                selectCurrentTab()
                updateRadioColors()
                getMainApplication().getCircumferenceConfig().circumferenceDirty = false
            }
            suppressChecked = false
        }
    }

    /**
     * Stores dataIndex and updates dividers at once, then posts the redraw. pageSize 2, 3 and 4
     * pick weekly, monthly and yearly; 1 and any other value pick daily.
     */
    override fun onTabSelect(int: Int) {
        updateTabIndicatorVisibility(int)
        getMainApplication().getCircumferenceConfig().dataIndex = int
        val activity = baseActivity
        // Delay the chart refresh when the tab is selected right after resuming
        activity.postRunnable(Runnable {
            chartFragments[int].refreshViews()
            if (chartFragments.size > 0) {
                when (getMainApplication().getCircumferenceConfig().pageSize) {
                    2 -> chartFragments[int].showWeekly()
                    3 -> chartFragments[int].showMonthly()
                    4 -> chartFragments[int].showYearly()
                    else -> chartFragments[int].showDaily()
                }
            }
        }, (if (System.currentTimeMillis() - lastResumeTime < 50L) 50L else 0L))
    }

    /**
     * Reselecting the current tab does nothing.
     */
    override fun onTabReselect(int: Int) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The event handlers write to rootView, so registration spans only the life of the view,
        // from here until onDestroyView.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
    }
}
