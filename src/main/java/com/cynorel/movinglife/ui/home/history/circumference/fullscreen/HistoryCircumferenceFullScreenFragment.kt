/*
 * Shows body-circumference history full screen: eleven chart pages in a pager, each with an icon
 * tab, a radio group for the time period, and an overlay for choosing the time-of-day filter. The
 * shared state lives in mainApplication.statisticsSettings: pageSize is the period code (1 daily,
 * 2 weekly, 3 monthly, 4 yearly), dataIndex is the selected tab, circumferenceFilter is the
 * time-of-day filter, and scroll records which of the two titles is active. Click, radio and tab
 * handlers first write these settings and then tell the chart page to switch period or redraw.
 * freshResource must fill tabTitles before initView builds the pages, and EventBus registration
 * follows the view's lifetime.
 */
package com.cynorel.movinglife.ui.home.history.circumference.fullscreen

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.flyco.tablayout.SlidingTabLayout
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.home.adapter.HistoryPagerAdapter
import com.cynorel.movinglife.ui.home.history.circumference.CircumferenceChartFragment
import com.cynorel.movinglife.ui.home.history.circumference.CircumferenceEntry
import com.cynorel.movinglife.ui.home.history.constant.HistoryCircumferenceType
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.view.MyViewPager
import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsFilerType
import app.util2.DensityUtils
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import app.devicedata2.ScaleEventBundle
import app.devicedata2.ScaleSettingsBundle
import app.devicedata2.UserProfileCache
import org.greenrobot.eventbus.ThreadMode
import app.layout.ScreenRotator
import app.history.data.CircumferenceCacheSource
import com.flyco.tablayout.listener.OnTabSelectListener
import tabs.TabEntity

class HistoryCircumferenceFullScreenFragment : BaseFragment(), OnTabSelectListener,
    CircumferenceCacheSource {
    /**
     * Filled by freshResource with eleven localized titles. Its size decides how many chart pages
     * initView creates, and its indexes line up with tabIconRes and CIRCUMFERENCE_TYPE.
     */
    private val tabTitles: MutableList<String?> = ArrayList<String?>()
    /**
     * One icon per tab, in the same order as tabTitles. It is used both when the tabs are first
     * built and when freshResource re-tints them.
     */
    private val tabIconRes = intArrayOf(
        R.mipmap.ic_energy_jzl,
        R.mipmap.ic_energy_jjl,
        R.mipmap.ic_energy_xwl,
        R.mipmap.ic_energy_zb_left,
        R.mipmap.ic_energy_zb_right,
        R.mipmap.ic_energy_dbt_left,
        R.mipmap.ic_energy_dbt_right,
        R.mipmap.ic_energy_xh_left,
        R.mipmap.ic_energy_xh_right,
        R.mipmap.ic_energy_bl,
        R.mipmap.ic_energy_bj
    )
    /**
     * Entry i is the measurement shown by chart page i, so this order must match tabTitles and
     * tabIconRes.
     */
    private val CIRCUMFERENCE_TYPE = arrayOf<HistoryCircumferenceType>(
        HistoryCircumferenceType.WAIST,  // 腰围
        HistoryCircumferenceType.HIP,  // 胯围
        HistoryCircumferenceType.CHEST,  // 胸围
        HistoryCircumferenceType.ARM_LEFT,  // 左臂
        HistoryCircumferenceType.ARM_RIGHT,  // 右臂
        HistoryCircumferenceType.THIGH_LEFT,  // 左大腿
        HistoryCircumferenceType.THIGH_RIGHT,  // 右大腿
        HistoryCircumferenceType.CALF_LEFT,  // 左小腿
        HistoryCircumferenceType.CALF_RIGHT,  // 右小腿
        HistoryCircumferenceType.NECK,  // 颈围
        HistoryCircumferenceType.SHOULDER // 肩宽
    )
    /**
     * Chart pages in tab order. Pager positions and statisticsSettings.dataIndex both index into
     * this list.
     */
    private val chartFragments: MutableList<CircumferenceChartFragment> =
        ArrayList<CircumferenceChartFragment>()
    private var shouldRefresh = false
    override fun getLayoutId(): Int = R.layout.fragment_main_history_circumference_full_screen
    /**
     * Stamped in onSupportVisible. onTabSelect compares against it to decide whether to delay its
     * chart refresh.
     */
    private var lastCreateTime: Long = 0
    /**
     * True only while onSupportVisible checks a radio button from code. It keeps the radio
     * listener from overwriting pageSize and redrawing the chart at that point.
     */
    private var suppressCheckEvents = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleSettingsBundle) {
        // A settings change reapplies every localized text, the tab icons and the colors.
        freshResource()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleEventBundle) {
        shouldRefresh = true
    }

    override fun initView(view: View) {
        ScreenRotator.rotateView(baseActivity, view)

        bindClickListeners()
        setTitleRightClickListener(View.OnClickListener {
            ActivityNavigator.openWeightHistory(
                baseActivity
            )
        })
        setRightIconSize(20f)

        // This must run before the loop below: tabTitles is empty until freshResource fills it,
        // and an empty list would create no pages.
        freshResource()

        for (index in tabTitles.indices) {
            val fragment = CircumferenceChartFragment()

            fragment.setStatisticsProvider(this)
            // Each page receives this fragment as its data source and the type at the same index,
            // so it asks the settings here for the filter and the fixed values.
            fragment.setCircumferenceType(CIRCUMFERENCE_TYPE[index])

            fragment.setEntrySelectedListener { entry: CircumferenceEntry ->
                Log.e("TAG", "init: $entry")
            }


            chartFragments.add(fragment)
        }

        val adapter = HistoryPagerAdapter(
            getChildFragmentManager(),
            chartFragments,
            tabTitles
        )
        view.findViewById<MyViewPager>(R.id.vp_pager).setAdapter(adapter)
        // Six is passed to the pager as its off-screen page limit.
        view.findViewById<MyViewPager>(R.id.vp_pager).setOffscreenPageLimit(6)
        view.findViewById<SlidingTabLayout>(R.id.tab_layout)
            .setViewPager(view.findViewById<MyViewPager>(R.id.vp_pager))

        // Builds one tab entry per icon. Each icon is tinted with the theme color when selected
        // and the lgry color otherwise, and it takes the title at the same index.
        val entryList: MutableList<TabEntity> = ArrayList<TabEntity>()
        tabIconRes.forEachIndexed { index, value ->
            val tabView = View.inflate(this.context, R.layout.tab_icon, null)

            val imageView = tabView.findViewById<ImageView>(R.id.iv_tab_view)

            imageView.setImageDrawable(
                DrawableFactory.tintBySelectedState(
                    resources.getDrawable(value),
                    getResourceDimension(R.color.color_person_data_6F10),
                    resources.getColor(R.color.lgry)
                )
            )

            entryList.add(
                TabEntity(
                    this.tabTitles.get(index),
                    0,
                    0,
                    tabView
                )
            )
        }


        rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).setTabData(entryList);
        // The tab width is derived from the screen height (see computeTabWidth).
        // notifyDataSetChanged makes the strip lay out again with the new entries and width.
        rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).setTabWidth(computeTabWidth().toFloat());

        rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).notifyDataSetChanged();
        view.findViewById<SlidingTabLayout>(R.id.tab_layout).setOnTabSelectListener(this)
        val radioGroup = view.findViewById<RadioGroup>(R.id.rg_filter)
        // Maps the checked button to a period code: weekly 2, yearly 4, monthly 3, and any other
        // id 1 (daily). It reapplies the stored filter, switches the page at the pager's current
        // position and redraws that page.
        radioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (suppressCheckEvents) return@OnCheckedChangeListener
            val pager = view.findViewById<MyViewPager>(R.id.vp_pager)

            if (checkedId == R.id.rb_weekly) {
                mainApplication.statisticsSettings.pageSize = 2
                updateFilterSelection(mainApplication.statisticsSettings.circumferenceFilter)

                chartFragments.get(pager.currentItem).showWeekly()
            } else if (checkedId == R.id.rb_yearly) {
                mainApplication.statisticsSettings.pageSize = 4
                updateFilterSelection(mainApplication.statisticsSettings.circumferenceFilter)

                chartFragments.get(pager.currentItem).showYearly()
            } else if (checkedId == R.id.rb_monthly) {
                mainApplication.statisticsSettings.pageSize = 3
                updateFilterSelection(mainApplication.statisticsSettings.circumferenceFilter)

                chartFragments.get(pager.currentItem).showMonthly()
            } else {
                mainApplication.statisticsSettings.pageSize = 1
                updateFilterSelection(mainApplication.statisticsSettings.circumferenceFilter)

                chartFragments.get(pager.currentItem).showDaily()
            }
            chartFragments.get(pager.currentItem).refreshViews()
        })

        rootView.findViewById<ImageView>(R.id.iv_left).setOnClickListener(View.OnClickListener {
            // Restores the immersive bar and a white status bar before closing the activity, so
            // the screen beneath gets those settings back.
            baseActivity.setImmersiveBar(true)

            baseActivity.setStatusBarColor(Color.WHITE)

            baseActivity.finish()
        })

        rootView.findViewById<LinearLayout>(R.id.dailypush).setOnClickListener(View.OnClickListener {
            // The two title rows switch the scroll flag. false marks the statistics-filter title
            // as active and true marks the chart title (see updateTitleColors), and then the
            // current chart is redrawn.
            mainApplication.statisticsSettings.scroll = false
            updateTitleColors()
            refreshCurrentChart()
        })

        rootView.findViewById<LinearLayout>(R.id.chartTitleLayout).setOnClickListener(View.OnClickListener {
            mainApplication.statisticsSettings.scroll = true
            updateTitleColors()
            refreshCurrentChart()
        })

        // The empty-data view starts hidden. clear() only ever makes it invisible, never visible.
        rootView.findViewById<LinearLayout>(R.id.ll_empty_data).setVisibility(View.GONE)
    }

    /**
     * Wires the overlay so the filter button opens it and a tap on the overlay closes it. Each of
     * the four rows applies its filter, and the last call highlights whichever filter is already
     * stored.
     */
    private fun bindClickListeners() {
        //           挡板事件
        rootView.findViewById<LinearLayout>(R.id.btn_filter).setOnClickListener { v: View? -> showOverlay() }
        rootView.findViewById<LinearLayout>(R.id.ll_overlay).setOnClickListener { v: View? -> hideOverlay() }

        rootView.findViewById<LinearLayout>(R.id.morningpush).setOnClickListener { v: View? ->
            this.selectFilter(
                SCircumferenceStatisticsFilerType.Morning
            )
        }
        rootView.findViewById<LinearLayout>(R.id.afternoonpush).setOnClickListener { v: View? ->
            this.selectFilter(
                SCircumferenceStatisticsFilerType.Afternoon
            )
        }
        rootView.findViewById<LinearLayout>(R.id.eveningpush).setOnClickListener { v: View? ->
            this.selectFilter(
                SCircumferenceStatisticsFilerType.Evening
            )
        }
        rootView.findViewById<LinearLayout>(R.id.fulldaypush).setOnClickListener { v: View? ->
            this.selectFilter(
                SCircumferenceStatisticsFilerType.AllDay
            )
        }

        this.updateFilterSelection(mainApplication.statisticsSettings.circumferenceFilter)
    }

    private fun computeTabWidth(): Int {
        val metrics = DisplayMetrics()

        var height = 100f

        // getRealMetrics reports the full display size, including system bars.
        baseActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics)

        if (metrics.heightPixels != 0) {
            // The tab width is one 7.75th of the real screen height, and 100 is used if the height
            // reads 0. For example, 2400 px gives about 309.7, which is returned as a pixel
            // value.
            height = metrics.heightPixels / 7.75f
        }


        // toInt truncates the value. For example, 309.68 becomes 309.
        return height.toInt()
    }

    private fun updateFilterSelection(filterType: SCircumferenceStatisticsFilerType) {
        // The choice is stored in the shared settings first, so getStatisticsType and the chart
        // pages read it on their next redraw.
        mainApplication.statisticsSettings.circumferenceFilter = filterType

        // All four rows are cleared first so only the chosen one stays highlighted. An
        // unmatched type leaves none highlighted and the status text unchanged.
        rootView.findViewById<LinearLayout>(R.id.morningpush).setBackgroundColor(Color.TRANSPARENT)
        rootView.findViewById<LinearLayout>(R.id.afternoonpush).setBackgroundColor(Color.TRANSPARENT)
        rootView.findViewById<LinearLayout>(R.id.eveningpush).setBackgroundColor(Color.TRANSPARENT)
        rootView.findViewById<LinearLayout>(R.id.fulldaypush).setBackgroundColor(Color.TRANSPARENT)

        // Background for the selected filter row. It is parsed in ARGB form, so the leading byte
        // is the alpha.
        val highlightColor = Color.parseColor("#19366E8E")

        if (filterType == SCircumferenceStatisticsFilerType.Morning) {
            rootView.findViewById<LinearLayout>(R.id.morningpush).setBackgroundColor(highlightColor)

            rootView.findViewById<TextView>(R.id.ll_statistics_filter_status).setText(getResourceText(R.string.unit_morning_push))
        } else if (filterType == SCircumferenceStatisticsFilerType.Afternoon) {
            rootView.findViewById<LinearLayout>(R.id.afternoonpush).setBackgroundColor(highlightColor)

            rootView.findViewById<TextView>(R.id.ll_statistics_filter_status).setText(getResourceText(R.string.unit_afternoon_push))
        } else if (filterType == SCircumferenceStatisticsFilerType.Evening) {
            rootView.findViewById<LinearLayout>(R.id.eveningpush).setBackgroundColor(highlightColor)

            rootView.findViewById<TextView>(R.id.ll_statistics_filter_status).setText(getResourceText(R.string.unit_eveningmpush))
        } else if (filterType == SCircumferenceStatisticsFilerType.AllDay) {
            rootView.findViewById<LinearLayout>(R.id.fulldaypush).setBackgroundColor(highlightColor)

            rootView.findViewById<TextView>(R.id.ll_statistics_filter_status).setText(getResourceText(R.string.unit_all_push))
        }
    }

    private fun refreshCurrentChart() {
        // Unlike the radio listener, this reads the tab from statisticsSettings.dataIndex, which
        // onTabSelect keeps updated. Values outside 1 to 4 leave the chart unchanged.
        val index = mainApplication.statisticsSettings.pageSize
        // 1每天，2每周，3每月，4每年

        if (index == 1) {
            // dataIndex is assumed to be a valid page index. It comes from onTabSelect, or from
            // the settings' initial value if no tab has been selected yet.
            chartFragments.get(mainApplication.statisticsSettings.dataIndex).showDaily()
        } else if (index == 2) {
            chartFragments.get(mainApplication.statisticsSettings.dataIndex).showWeekly()
        } else if (index == 3) {
            chartFragments.get(mainApplication.statisticsSettings.dataIndex).showMonthly()
        } else if (index == 4) {
            chartFragments.get(mainApplication.statisticsSettings.dataIndex).showYearly()
        }
    }

    private fun selectFilter(filterType: SCircumferenceStatisticsFilerType) {
        // The overlay is hidden and the choice stored at once. The chart redraw waits 100 ms
        // through the activity's postRunnable.
        hideOverlay()
        updateFilterSelection(filterType)

        baseActivity.postRunnable(Runnable { this.refreshCurrentChart() }, 100)
    }

    private fun showOverlay() {
        rootView.findViewById<LinearLayout>(R.id.ll_overlay).setVisibility(View.VISIBLE)
    }

    private fun hideOverlay() {
        // INVISIBLE keeps the overlay's layout space, whereas GONE would not.
        rootView.findViewById<LinearLayout>(R.id.ll_overlay).setVisibility(View.INVISIBLE)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        // The time is recorded before the tabs are synced, so a tab selection that follows closely
        // sees a recent stamp.
        lastCreateTime = System.currentTimeMillis()

        // The body runs only when the tab layout is found in rootView.
        if (rootView.findViewById<SlidingTabLayout>(R.id.tab_layout) != null) {
            suppressCheckEvents = true

            val index: Int =
                baseActivity.getMainApplication().getStatisticsSettings().pageSize

            // Re-checks the button that matches the stored period. A pageSize outside 1 to 4
            // leaves the current check unchanged.
            if (index == 1) {
                rootView.findViewById<RadioButton>(R.id.rb_daily).setChecked(true)
            } else if (index == 2) {
                rootView.findViewById<RadioButton>(R.id.rb_weekly).setChecked(true)
            } else if (index == 3) {
                rootView.findViewById<RadioButton>(R.id.rb_monthly).setChecked(true)
            } else if (index == 4) {
                rootView.findViewById<RadioButton>(R.id.rb_yearly).setChecked(true)
            }

            this.updateFilterSelection(mainApplication.statisticsSettings.circumferenceFilter)

            // The tab and title colors are brought back in line with the shared settings before
            // the flag is cleared.
            this.syncTabSelection()
            this.updateTitleColors()

            suppressCheckEvents = false
        }
    }

    override fun isReady(): Boolean {
        // Reports the scroll flag set by the two title rows. updateTitleColors uses it to choose
        // which title gets the theme color.
        return mainApplication.statisticsSettings.scroll
    }

    private fun updateTitleColors() {
        val themeColor = getResourceDimension(R.color.color_person_data_6F10)
        val grayColor = Color.parseColor("#BEC1D4")

        // When true, the chart title gets the theme color and underline and the filter title turns
        // gray with no underline. When false, the two swap.
        if (this.isReady()) {
            rootView.findViewById<TextView>(R.id.statisticsFilertTitle).setTextColor(grayColor)
            rootView.findViewById<View>(R.id.statisticsFilerLabel).setBackgroundColor(Color.TRANSPARENT)

            rootView.findViewById<TextView>(R.id.chartTitle).setTextColor(themeColor)
            rootView.findViewById<View>(R.id.chartTitleLabel).setBackgroundColor(themeColor)
        } else {
            rootView.findViewById<TextView>(R.id.statisticsFilertTitle).setTextColor(themeColor)
            rootView.findViewById<View>(R.id.statisticsFilerLabel).setBackgroundColor(themeColor)

            rootView.findViewById<TextView>(R.id.chartTitle).setTextColor(grayColor)
            rootView.findViewById<View>(R.id.chartTitleLabel).setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Hides the rtv_msg_tip marker on tab 0, on the selected tab and on the tab after it, and
     * shows it on every other tab. For example, with index 3 and eleven tabs, tabs 0, 3 and 4 are
     * hidden and tabs 1, 2 and 5 to 10 are shown.
     */
    private fun updateTabBadges(index: Int) {
        val tabData = rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).getTabData()
        val count = tabData.size
        for (tabIndex in 0..<count) {
            if (tabIndex == 0) {
                tabData[tabIndex].getTabView()
                    .findViewById<View>(R.id.rtv_msg_tip).setVisibility(View.GONE)
            } else if (tabIndex == index) {
                tabData[tabIndex].getTabView().findViewById<View>(R.id.rtv_msg_tip)
                    .setVisibility(View.GONE)
            } else if (tabIndex == index + 1) {
                tabData[tabIndex].getTabView().findViewById<View>(R.id.rtv_msg_tip)
                    .setVisibility(View.GONE)
            } else {
                tabData[tabIndex].getTabView().findViewById<View>(R.id.rtv_msg_tip)
                    .setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * The four overrides below return fixed values to any chart page that queries this fragment as
     * its data source.
     */
    override fun getCount(): Int {
        return 8
    }

    override fun getFirstIndex(): Int {
        return 12
    }

    override fun getLastIndex(): Int {
        return 14
    }

    override fun getSize(): Int {
        return 7
    }

    override fun getStatisticsType(): SCircumferenceStatisticsFilerType? {
        // Returns the same filter that updateFilterSelection last stored.
        return mainApplication.statisticsSettings.circumferenceFilter
    }

    override fun onTabSelect(index: Int) {
        updateTabBadges(index)

        // Stored so refreshCurrentChart and syncTabSelection can find the selected page later.
        mainApplication.statisticsSettings.dataIndex = index

        // The redraw is posted rather than run directly. It waits 50 ms if the tab is selected
        // within 50 ms of onSupportVisible, and otherwise 0 ms. For example, with visibility at t
        // and selection at t+20 ms, the redraw is delayed 50 ms.
        baseActivity.postRunnable(Runnable {
            chartFragments.get(index).refreshViews()

            if (chartFragments.size > 0) {
                val currentFilterIndex = mainApplication.statisticsSettings.pageSize

                // Unlike refreshCurrentChart, any pageSize other than 2, 3 or 4, including
                // out-of-range values, falls back to daily here.
                if (currentFilterIndex == 2) {
                    chartFragments.get(index).showWeekly()
                } else if (currentFilterIndex == 3) {
                    chartFragments.get(index).showMonthly()
                } else if (currentFilterIndex == 4) {
                    chartFragments.get(index).showYearly()
                } else {
                    chartFragments.get(index).showDaily()
                }
            }
        },
            if (System.currentTimeMillis() - lastCreateTime < 50) 50 else 0.toLong()
        )
    }

    override fun onTabReselect(position: Int) {
    }

    override fun clear() {
        // Hides the empty-data message by making it invisible.
        rootView.findViewById<LinearLayout>(R.id.ll_empty_data).setVisibility(View.INVISIBLE)
    }

    /**
     * Also an EventBus subscriber for UserProfileCache. The default argument lets initView and the
     * ScaleSettingsBundle handler call it with no event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        rootView.findViewById<TitleBar>(R.id.title_bar).setTitle(getResourceText(R.string.waist_hip_ratio))

        // Titles are rebuilt in place, so the pager adapter, which received this same list, sees
        // the new strings.
        this.tabTitles.clear()
        tabTitles.addAll(

            arrayOf(
                getResourceText(R.string.waist_circumference),
                getResourceText(R.string.hip_circumference),
                getResourceText(R.string.chest_circumference),

                getResourceText(R.string.arm_left),
                getResourceText(R.string.arm_right),

                getResourceText(R.string.thigh_left),
                getResourceText(R.string.thigh_right),

                getResourceText(R.string.calf_left),
                getResourceText(R.string.calf_right),

                getResourceText(R.string.neck_circumference),
                getResourceText(R.string.shoulder_width)
            ))

        // 更新滑动切换

        var entryList = rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).getTabData()

        // Existing tab entries are retitled and re-tinted only when the strip already holds one
        // entry per title, as it does after initView has set the tab data. Otherwise they are left
        // untouched.
        if (entryList != null && entryList.size == tabTitles.size) {
            for (index in entryList.indices) {
                (entryList.get(index) as TabEntity).setTabTitle(this.tabTitles.get(index))

                val tabView = (entryList.get(index) as TabEntity).getTabView()

                val imageView = tabView.findViewById<ImageView>(R.id.iv_tab_view)

                imageView.setImageDrawable(
                    DrawableFactory.tintBySelectedState(
                        resources.getDrawable(tabIconRes[index]),
                        getResourceDimension(R.color.color_person_data_6F10),
                        resources.getColor(R.color.lgry)
                    )
                )
            }

            rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).notifyDataSetChanged()
        }

        rootView.findViewById<RadioButton>(R.id.rb_daily).setText(getResourceText(R.string.unit_day_1))
        rootView.findViewById<RadioButton>(R.id.rb_weekly).setText(getResourceText(R.string.unit_week_1))
        rootView.findViewById<RadioButton>(R.id.rb_monthly).setText(getResourceText(R.string.unit_month_1))
        rootView.findViewById<RadioButton>(R.id.rb_yearly).setText(getResourceText(R.string.unit_year_1))

        rootView.findViewById<TextView>(R.id.tv_empty).setText(getResourceText(R.string.empty_content))

        rootView.findViewById<TextView>(R.id.morning).setText(getResourceText(R.string.unit_morning_push))
        rootView.findViewById<TextView>(R.id.afternoon).setText(getResourceText(R.string.unit_afternoon_push))
        rootView.findViewById<TextView>(R.id.evening).setText(getResourceText(R.string.unit_eveningmpush))
        rootView.findViewById<TextView>(R.id.fulldayname).setText(getResourceText(R.string.unit_all_push))

        rootView.findViewById<TextView>(R.id.statisticsFilertTitle).setText(getResourceText(R.string.statistics_filter_title))
        rootView.findViewById<TextView>(R.id.chartTitle).setText(getResourceText(R.string.chart_title))

        val color = getResourceDimension(R.color.color_person_data_6F10)

        rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).setIndicatorColor(color)

        // States and colors pair by index: state 0 is not checked and gets black, and state 1 is
        // checked and gets the theme color.
        val states = Array(2) { IntArray(1) }

        states[0] = intArrayOf(-android.R.attr.state_checked)
        states[1] = intArrayOf(android.R.attr.state_checked)


        // 设置第一组状态对应的颜色值
        val colors: IntArray = intArrayOf(Color.BLACK, color)


        val colorStateList = ColorStateList(states, colors)

        rootView.findViewById<RadioButton>(R.id.rb_daily).setTextColor(colorStateList)
        rootView.findViewById<RadioButton>(R.id.rb_yearly).setTextColor(colorStateList)
        rootView.findViewById<RadioButton>(R.id.rb_weekly).setTextColor(colorStateList)
        rootView.findViewById<RadioButton>(R.id.rb_monthly).setTextColor(colorStateList)

        updateTitleColors()

        // Each page redraws with the new resources. During initView's first call the list is still
        // empty, so nothing is redrawn.
        for (fragment in chartFragments) {
            fragment.refreshViews()
        }
    }

    fun syncTabSelection() {
        // The tab strip moves to the stored dataIndex only when the root view exists and the
        // fragment is active.
        if (this.hasRootView() && this.rootView != null && this.isActive()) {
            rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).setCurrentTab(mainApplication.statisticsSettings.dataIndex)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration happens before the view is created, so events reaching the subscriber
        // methods find this instance. It is paired with the unregister call in onDestroyView.
        EventBusHelper.getInstance().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering after super.onDestroyView stops further events from reaching the
        // subscriber methods, which all look up views under rootView.
        EventBusHelper.getInstance().unregister(this)
    }

    companion object
}
