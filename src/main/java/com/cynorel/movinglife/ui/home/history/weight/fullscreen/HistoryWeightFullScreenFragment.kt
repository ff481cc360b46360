/*
 * Shows a full-screen history of sixteen body metrics, one WeightChartFragment page each, held in
 * a ViewPager and tied to a SlidingTabLayout of icon tabs. All chart choices live in
 * mainApplication.chartSettings: offset (current page), filterType (1 week, 2 month, 3 quarter, 4
 * year), weightFilter (time of day) and sortAscending. Controls write these settings and then tell
 * the visible page to reload. The fragment is also the WeightCacheSource presenter for every page:
 * it supplies fixed sizes and the current time-of-day filter, and addEntry fills the reference row
 * with the difference from the user's target. initView needs rootView in place, because
 * freshResource and bindClickListeners look up views.
 */
package com.cynorel.movinglife.ui.home.history.weight.fullscreen

import android.annotation.SuppressLint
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
import com.cynorel.movinglife.ui.home.history.constant.HistoryWeightType
import com.cynorel.movinglife.ui.home.history.weight.WeightChartFragment
import com.cynorel.movinglife.ui.home.history.weight.WeightEntry
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.view.MyViewPager
import com.drarebex.weight.data.cache.SWeightCacheFilerType
import com.drarebex.weight.utils.SWeightUnitTransform

import app.history.data.WeightCacheSource
import app.layout.ScreenRotator
import app.util2.DensityUtils
import app.util2.WeightFormat
import app.user2.UserManager
import app.devicedata2.GoalProgressBundle
import app.devicedata2.ScaleSettingsBundle
import app.devicedata2.UserProfileCache
import app.devicedata2.WeightHistoryItem

import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import com.flyco.tablayout.listener.OnTabSelectListener
import tabs.TabEntity

import kotlin.math.abs

import org.greenrobot.eventbus.ThreadMode

/**
 * 全屏历史记录界面
 * 包含：
 * 1. 全屏图表展示
 * 2. 不同时间段选择
 */
class HistoryWeightFullScreenFragment : BaseFragment() , OnTabSelectListener, WeightCacheSource{

    companion object

    private var needsRefresh = false
    /**
     * Time in ms of the last onSupportVisible call. onTabSelect compares against it to delay chart
     * loading by 50 ms when a tab selection arrives within 50 ms of becoming visible.
     */
    private var lastResumeTime = 0L

    /**
     * True only while onSupportVisible re-checks the radio button from the stored filterType. The
     * RadioGroup listener then returns early, so it does not write filterType or load the chart a
     * second time.
     */
    private var isRestoring = false

    /**
     * Filled by freshResource with 16 localized labels. initView creates one chart page per title,
     * so freshResource must run before the page loop there.
     */
    private val titles: ArrayList<String> = ArrayList()
    /**
     * Index-aligned with titles and weightTypes: position i gives the icon, title and metric of
     * page i. A reorder must be made in all three arrays and in newTitles inside freshResource.
     */
    private val tabIcons = intArrayOf(
        R.drawable.btn_report_weight_icon_btn,
        R.drawable.btn_report_bmi_icon_btn,
        R.drawable.btn_report_fat_icon_btn,
        R.drawable.btn_report_moisture_icon_btn,
        R.drawable.btn_report_mm_icon_btn,
        R.drawable.btn_report_bone_icon_btn,
        R.drawable.btn_report_protein_icon_btn,
        R.drawable.btn_report_smm_icon_btn,
        R.drawable.btn_report_level3_icon_btn,
        R.drawable.btn_report_visceral_fat_icon_btn,
        R.drawable.btn_report_subcutaneous_fat_icon_btn,
        R.drawable.btn_report_fat_free_icon_btn,
        R.drawable.btn_report_ci_icon_btn,
        R.drawable.btn_report_bodyage_icon_btn,
        R.drawable.btn_report_dy_icon_btn,
        R.drawable.btn_report_cq_icon_btn
    )
    /**
     * Handed to each page by index in initView. It must hold at least as many entries as titles,
     * or the page loop goes out of bounds.
     */
    private val weightTypes = arrayOf(
        HistoryWeightType.WEIGHT,
        HistoryWeightType.BMI,
        HistoryWeightType.FAT_RATE,
        HistoryWeightType.WATER_RATE,
        HistoryWeightType.BONE_MUSCLE,
        HistoryWeightType.BONE,
        HistoryWeightType.PROTEIN,
        HistoryWeightType.MUSCLE_RATE,
        HistoryWeightType.MUSCLE_STORAGE_LEVEL,
        HistoryWeightType.VISCERAL_FAT,
        HistoryWeightType.SUB_FAT,
        HistoryWeightType.LEAN_BODY_MASS,
        HistoryWeightType.CI,
        HistoryWeightType.BODY_AGE,
        HistoryWeightType.BMR,
        HistoryWeightType.AMR
    )
    /**
     * Pages in tab order. They are indexed both by chartSettings.offset and by the ViewPager's
     * currentItem, so both must stay within 0..15.
     */
    private val fragments: ArrayList<WeightChartFragment> = ArrayList()


    /**
     * Rebuilds all text and colours on the main thread when scale settings change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleSettingsBundle) {
        freshResource()
    }

    /**
     * Only sets a flag; no chart is reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: GoalProgressBundle) {
        needsRefresh = true
    }

    /**
     * Asks the page at the stored offset to show its selected entry; the event's own contents are
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: WeightHistoryItem) {
        fragments[mainApplication.chartSettings.offset].showSelectedEntry()
    }

    /**
     * 选择时间段
     *
     * @param type 时间段类型
     */
    private fun selectTimeSlot(type: SWeightCacheFilerType) {
        // The filter is stored before any view changes, so getCacheType already returns the new
        // value when charts reload afterwards.
        mainApplication.chartSettings.weightFilter = type

        // Reset all backgrounds to transparent
        rootView.findViewById<LinearLayout>(R.id.ll_morning).setBackgroundColor(Color.TRANSPARENT)
        rootView.findViewById<LinearLayout>(R.id.ll_afternoon).setBackgroundColor(Color.TRANSPARENT)
        rootView.findViewById<LinearLayout>(R.id.ll_evening).setBackgroundColor(Color.TRANSPARENT)
        rootView.findViewById<LinearLayout>(R.id.ll_all_day).setBackgroundColor(Color.TRANSPARENT)


        // Set selected background and title to selected state
        val selectedBackgroundColor = Color.parseColor("#19366E8E")


        // Only the matching branch gets the highlight and the title text. Any other value leaves
        // all four rows transparent and tv_title unchanged.
        when (type) {
            SWeightCacheFilerType.Morning -> {
                rootView.findViewById<LinearLayout>(R.id.ll_morning).setBackgroundColor(selectedBackgroundColor)
                rootView.findViewById<TextView>(R.id.tv_title).text = getResourceText(R.string.mornings)
            }

            SWeightCacheFilerType.Afternoon -> {
                rootView.findViewById<LinearLayout>(R.id.ll_afternoon).setBackgroundColor(selectedBackgroundColor)
                rootView.findViewById<TextView>(R.id.tv_title).text = getResourceText(R.string.afternoon)
            }

            SWeightCacheFilerType.Evening -> {
                rootView.findViewById<LinearLayout>(R.id.ll_evening).setBackgroundColor(selectedBackgroundColor)
                rootView.findViewById<TextView>(R.id.tv_title).text = getResourceText(R.string.evening)
            }

            SWeightCacheFilerType.AllDay -> {
                rootView.findViewById<LinearLayout>(R.id.ll_all_day).setBackgroundColor(selectedBackgroundColor)
                rootView.findViewById<TextView>(R.id.tv_title).text = getResourceText(R.string.any_period)
            }

            else -> {
            }
        }
    }


    /**
     * 展示已选择的界面
     */
    private fun showSelectedPanel() {
        // Opened by tapping ll_time_slot; tapping the panel itself hides it again.
        rootView.findViewById<LinearLayout>(R.id.ly_selected).visibility = View.VISIBLE
    }

    /**
     * Reloads only the page at the stored offset, using the range from filterType; any value
     * outside 1..4 does nothing. Example: filterType 3 with offset 2 calls
     * fragments[2].loadQuarterData().
     */
    private fun reloadCurrentChart() {
        when (baseActivity.mainApplication.chartSettings.filterType) {
            1 -> fragments[mainApplication.chartSettings.offset].loadWeekData()
            2 -> fragments[mainApplication.chartSettings.offset].loadMonthData()
            3 -> fragments[mainApplication.chartSettings.offset].loadQuarterData()
            4 -> fragments[mainApplication.chartSettings.offset].loadYearData()
        }
    }


    /**
     * 改变时间段
     *
     * @param type 时间段类型
     */
    private fun changeTimeSlot(type: SWeightCacheFilerType) {
        // The panel is hidden and the filter stored right away. The reload is deferred 100 ms
        // through postRunnable instead of running inside the click handler.
        hideSelectedPanel()
        selectTimeSlot(type)

        baseActivity.postRunnable({ reloadCurrentChart() }, 100)
    }

    private fun updateSelectionColors() {
        // The returned value is used directly as a colour int for both the text and the underline
        // views.
        val themeColor = getResourceDimension(R.color.colorAccent)
        val unselectedColor = Color.parseColor("#BEC1D4")
        // When isReady() (sortAscending) is true, tv_no_reference and iv_true take the theme colour.
        // Otherwise tv_reference and v_reference do. The other pair is always set to grey or
        // transparent.
        if (isReady()) {
            rootView.findViewById<TextView>(R.id.tv_reference).setTextColor(unselectedColor)
            rootView.findViewById<View>(R.id.v_reference).setBackgroundColor(Color.TRANSPARENT)
            rootView.findViewById<TextView>(R.id.tv_no_reference).setTextColor(themeColor)
            rootView.findViewById<View>(R.id.iv_true).setBackgroundColor(themeColor)
        } else {
            rootView.findViewById<TextView>(R.id.tv_reference).setTextColor(themeColor)
            rootView.findViewById<View>(R.id.v_reference).setBackgroundColor(themeColor)
            rootView.findViewById<TextView>(R.id.tv_no_reference).setTextColor(unselectedColor)
            rootView.findViewById<View>(R.id.iv_true).setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 隐藏已选择的界面
     */
    private fun hideSelectedPanel() {
        rootView.findViewById<LinearLayout>(R.id.ly_selected).visibility = View.INVISIBLE
    }


    /**
     * 更新Tab分隔线的显示
     */
    private fun updateTabVisibility(selected: Int) {
        // Hides the separator on the first tab, on the selected tab and on the tab after it, and
        // shows all others. Example: with selected = 3, tabs 0, 3 and 4 hide their separators.
        // When selected is the last tab, selected + 1 matches no index.
        val tabDataList = rootView.findViewById<SlidingTabLayout>(R.id.tl_bar).tabData
        for (i in tabDataList.indices) {
            if (i == 0) {
                val separator = tabDataList[i].tabView
                    .findViewById<View>(R.id.v_tab_separator)
                separator.visibility = View.GONE
            } else if (i == selected) {
                val separator = tabDataList[i].tabView
                    .findViewById<View>(R.id.v_tab_separator)
                separator.visibility = View.GONE
            } else if (i == selected + 1) {
                val separator = tabDataList[i].tabView
                    .findViewById<View>(R.id.v_tab_separator)
                separator.visibility = View.GONE
            } else {
                val separator = tabDataList[i].tabView.findViewById<View>(R.id.v_tab_separator)
                separator.visibility = View.VISIBLE
            }
        }
    }



    /**
     * Set to true by the rl_no_reference click and to false by the rl_reference click;
     * updateSelectionColors reads it to pick which pair is highlighted.
     */
    override fun isReady() : Boolean{
        return mainApplication.chartSettings.sortAscending
    }

    /**
     * These fixed values reach the chart pages through WeightCacheSource and do not depend on any
     * state here.
     */
    override fun getCount(): Int {
        return 8
    }

    /**
     * INVISIBLE keeps the reference row's space in the layout; addEntry makes it visible again.
     */
    override fun clear() {
        rootView.findViewById<LinearLayout>(R.id.reference_layout).visibility = View.INVISIBLE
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

    /**
     * Every page reads the same shared time-of-day filter through this call.
     */
    override fun getCacheType(): SWeightCacheFilerType {
        return mainApplication.chartSettings.weightFilter
    }

    override fun onTabReselect(position: Int) {

    }

    /**
     * 添加UI的显示内容
     *
     * @param selectWeightData 选择的体重数据
     * @param sensorType      类型
     */
    override fun addEntry(selectWeightData: WeightEntry, sensorType: HistoryWeightType) {
        // Reads the target settings for the current user and shows the reference row, then hides
        // it again when the target is zero or the metric is not WEIGHT, BMI or FAT_RATE.
        val targetConfigurationNow = UserManager.getInstance().networkApi.getTargetCfg(UserManager.getInstance().networkApi.getCurrentUser())
        val y = selectWeightData.y
        var differ = 0f
        var color: Int
        rootView.findViewById<LinearLayout>(R.id.reference_layout).visibility = View.VISIBLE
        try {
            when (sensorType) {
                HistoryWeightType.WEIGHT -> {
                    val currentWeight = targetConfigurationNow.weight
                    // A zero target hides the row, but the difference is still computed and
                    // written.
                    if (currentWeight.toFloat() == 0f) {
                        rootView.findViewById<LinearLayout>(R.id.reference_layout).visibility = View.INVISIBLE
                    }
                    val weight = selectWeightData.weight
                    // The difference is in the entry's own weight units. SWeightUnitTransform with
                    // the entry's division formats it as a signed value.
                    differ = weight.weight - currentWeight.toFloat()
                    val unitTransform =
                        SWeightUnitTransform(differ, weight.unitTransform.division)
                    rootView.findViewById<TextView>(R.id.tv_reference).text =
                        " " + WeightFormat.formatSignedTransform(unitTransform)
                }

                HistoryWeightType.BMI -> {
                    val bmi = targetConfigurationNow.bmi
                    if (bmi.toFloat() == 0f) {
                        rootView.findViewById<LinearLayout>(R.id.reference_layout).visibility = View.INVISIBLE
                    }
                    differ = y - bmi.toFloat()
                    // Rounds to two decimals. Example: y = 23.456 with a target BMI of 22 gives
                    // 1.456, round(145.6) = 146, so 1.46 is shown as "+1.46". A difference of
                    // -0.304 gives round(-30.4) = -30, so "-0.3" is shown.
                    differ = Math.round(differ * 100) / 100.toFloat()
                    rootView.findViewById<TextView>(R.id.tv_reference).text =
                        if (differ > 0) "+$differ" else if (differ < 0) "-" + abs(differ)
                            .toString() else "$differ"
                }

                HistoryWeightType.FAT_RATE -> {
                    val fat = targetConfigurationNow.fat
                    if (fat.toFloat() == 0f) {
                        rootView.findViewById<LinearLayout>(R.id.reference_layout).visibility = View.INVISIBLE
                    }
                    differ = y - fat.toFloat()
                    differ = Math.round(differ * 100) / 100.toFloat()

                    rootView.findViewById<TextView>(R.id.tv_reference).text =
                        if (differ > 0) "+$differ%" else if (differ < 0) "-" + abs(differ)
                            .toString() + "%" else "$differ"
                }

                else -> {
                    rootView.findViewById<LinearLayout>(R.id.reference_layout).visibility = View.INVISIBLE
                }
            }
            // Zero is black, above target is tab_blue and below target is tab_orange. Metrics in
            // the else branch keep differ at 0, so they end up black. Example: -0.3 picks
            // tab_orange.
            color =
                if (differ == 0f) android.R.color.black else if (differ > 0) R.color.tab_blue else R.color.tab_orange
            rootView.findViewById<TextView>(R.id.tv_reference).setTextColor(
                getResourceDimension(
                    color
                )
            )
        } catch (e: NumberFormatException) {
            rootView.findViewById<TextView>(R.id.tv_reference).text = ""
        }
    }



    /**
     * Records the time, then, if the tab bar exists, restores from chartSettings the checked range
     * button, the time-slot highlight, the current tab and the reference colours.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        lastResumeTime = System.currentTimeMillis()
        if(rootView.findViewById<SlidingTabLayout>(R.id.tl_bar) != null) {
            isRestoring = true
            when (baseActivity.mainApplication.chartSettings.filterType) {
                // setChecked fires the RadioGroup listener, which returns at once because
                // isRestoring is true.
                1 -> rootView.findViewById<RadioButton>(R.id.rb_chart_week).setChecked(true)
                2 -> rootView.findViewById<RadioButton>(R.id.rb_chart_month).setChecked(true)
                3 -> rootView.findViewById<RadioButton>(R.id.rb_chart_three_month).setChecked(true)
                4 -> rootView.findViewById<RadioButton>(R.id.rb_chart_year).setChecked(true)
            }
            selectTimeSlot(mainApplication.chartSettings.weightFilter)
            updateTabSelection()
            updateSelectionColors()
            isRestoring = false
        }
    }


    /**
     * Tab 切换事件
     */
    override fun onTabSelect(position: Int){
        // Separators and the stored offset update immediately. The page refresh and load are
        // posted, with a 50 ms delay if the tab was selected within 50 ms of becoming visible and
        // no delay otherwise. Example: visible at t = 1000 and tab selected at t = 1030 gives 30 <
        // 50, so the delay is 50 ms.
        updateTabVisibility(position)
        mainApplication.chartSettings.offset = position
        baseActivity.postRunnable({
            fragments[position].refreshResources()
            if (fragments.size > 0) {
                // filterType 1, and any value outside 2..4, loads week data.
                when (baseActivity.mainApplication.chartSettings.filterType) {
                    2 -> fragments[position].loadMonthData()
                    3 -> fragments[position].loadQuarterData()
                    4 -> fragments[position].loadYearData()
                    else -> fragments[position].loadWeekData()
                }
            }
        }, if (System.currentTimeMillis() - lastResumeTime < 50) 50 else 0)
    }




    override fun getLayoutId(): Int {
        return R.layout.activity_month_fullscreen
    }

    /**
     * 初始化界面
     */
    override fun initView(view: View) {
        // Order matters: the view is passed to ScreenRotator first, listeners are bound (which
        // also applies the stored time slot), and freshResource fills titles before the page loop
        // reads them.
        ScreenRotator.rotateView(baseActivity,view)
        bindClickListeners()

        setTitleRightClickListener { ActivityNavigator.openWeightHistory(baseActivity) }
        setRightIconSize(20f)
        freshResource()

        // i walks weightTypes in step with titles, so page i shows metric weightTypes[i].
        var i = 0
        for (title in titles) {

            val fragment = WeightChartFragment()
            fragment.setPresenter(this)
            fragment.setWeightType(weightTypes[i])
            // Tapping an entry opens the data list for this page's metric, the current time-of-day
            // filter and that entry.
            fragment.setCallback { entry ->
                Log.e(
                    "TAG",
                    "init: " + entry
                )
                ActivityNavigator.openWeightDataList(
                    context, fragment.getWeightType(), getCacheType(), entry
                )
            }
            fragments.add(fragment)
            i++
        }

        // The same titles list object is passed to the adapter, so freshResource refills that list
        // in place.
        val pagerAdapter = HistoryPagerAdapter(
            getChildFragmentManager(),
            fragments,
            titles
        )
        view.findViewById<MyViewPager>(R.id.vp_content).adapter = pagerAdapter
        view.findViewById<MyViewPager>(R.id.vp_content).offscreenPageLimit = 6

        // The pager is linked first. setTabData then replaces the tabs with custom views, and
        // notifyDataSetChanged rebuilds them.
        view.findViewById<SlidingTabLayout>(R.id.tl_bar).setViewPager(
            view.findViewById<MyViewPager>(
                R.id.vp_content
            )
        )
        val mTabEntities = ArrayList<TabEntity>()
        // Each tab inflates its own view and sets the icon's background from
        // DrawableFactory.tintBySelectedState with colorAccent and primary_gray.
        for (tabIcon in tabIcons.withIndex()) {
            @SuppressLint("InflateParams") val tabView = View.inflate(
                getContext(), R.layout.item_tab_layout_home_tab, null
            )
            tabView.findViewById<ImageView>(R.id.iv_tab).background = DrawableFactory.tintBySelectedState(
                    (resources.getDrawable(tabIcons[tabIcon.index])),
                    getResourceDimension(R.color.colorAccent),
                    resources.getColor(R.color.primary_gray)
                )
            mTabEntities.add(TabEntity(titles[tabIcon.index], 0, 0, tabView))
        }
        view.findViewById<SlidingTabLayout>(R.id.tl_bar).setTabData(mTabEntities)
        // The width comes from the real display height; see calculateTabWidth.
        view.findViewById<SlidingTabLayout>(R.id.tl_bar).setTabWidth(calculateTabWidth().toFloat())
        view.findViewById<SlidingTabLayout>(R.id.tl_bar).notifyDataSetChanged()
        view.findViewById<SlidingTabLayout>(R.id.tl_bar).setOnTabSelectListener(this)

        // Each range button writes filterType (month 2, quarter 3, year 4, any other id 1),
        // re-applies the time slot and loads that range on the page at the ViewPager's
        // currentItem, not the stored offset.
        view.findViewById<RadioGroup>(R.id.rg_chart).setOnCheckedChangeListener { _, checkedId ->
            // Skip processing if we're restoring state
            if (isRestoring) return@setOnCheckedChangeListener

            when (checkedId) {
                R.id.rb_chart_month ->{
                    baseActivity.mainApplication.chartSettings.filterType = 2
                    selectTimeSlot(mainApplication.chartSettings.weightFilter)
                    fragments[view.findViewById<MyViewPager>(R.id.vp_content).currentItem].loadMonthData()
                }
                R.id.rb_chart_three_month ->{
                    baseActivity.mainApplication.chartSettings.filterType = 3;
                    selectTimeSlot(mainApplication.chartSettings.weightFilter)
                    fragments[view.findViewById<MyViewPager>(R.id.vp_content).currentItem].loadQuarterData()
                }

                R.id.rb_chart_year -> {
                    baseActivity.mainApplication.chartSettings.filterType = 4
                    selectTimeSlot(mainApplication.chartSettings.weightFilter)
                    fragments[view.findViewById<MyViewPager>(R.id.vp_content).currentItem].loadYearData()
                }
                else -> {
                    baseActivity.mainApplication.chartSettings.filterType = 1
                    selectTimeSlot(mainApplication.chartSettings.weightFilter)
                    fragments[view.findViewById<MyViewPager>(R.id.vp_content).currentItem].loadWeekData()
                }
            }

            // Runs after the load for every button, so the page's text and colours follow any
            // theme or language change.
            fragments[view.findViewById<MyViewPager>(R.id.vp_content).currentItem].refreshResources()
        }

        rootView.findViewById<ImageView>(R.id.iv_back_step).setOnClickListener {
            // Immersive mode and a white status bar are restored before the activity
            // finishes.
            baseActivity.setImmersiveBar(true)
            baseActivity.setStatusBarColor(Color.WHITE)

            baseActivity.finish()
        }
        // Sets sortAscending to true so isReady returns true, then recolours the two options and
        // reloads the visible page; rl_reference below does the reverse.
        rootView.findViewById<LinearLayout>(R.id.rl_no_reference).setOnClickListener {
            mainApplication.chartSettings.sortAscending = true
            updateSelectionColors()
            reloadCurrentChart()
        }
        rootView.findViewById<LinearLayout>(R.id.rl_reference).setOnClickListener {
            mainApplication.chartSettings.sortAscending = false
            updateSelectionColors()
            reloadCurrentChart()
        }
    }


    /**
     * Also subscribed to UserProfileCache events. The default argument lets initView and the
     * ScaleSettingsBundle handler call it without an event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        rootView.findViewById<TitleBar>(R.id.tb_title).setTitle(this.getResourceText(R.string.statistical_data))
        // The list is refilled in place rather than replaced, because the adapter and the page
        // loop use this same list object.
        titles.clear()
        val newTitles = arrayOf(
            this.getResourceText(R.string.weight),
            this.getResourceText(R.string.bmi),
            this.getResourceText(R.string.fat_rate),
            this.getResourceText(R.string.weight_moisture),
            this.getResourceText(R.string.weight_bone_muscle) + "(%)",
            this.getResourceText(R.string.bone),
            this.getResourceText(R.string.protein),
            this.getResourceText(R.string.muscle_rate),
            this.getResourceText(R.string.muscle_storage_level),
            this.getResourceText(R.string.visceral_fat),
            this.getResourceText(R.string.subcutaneous_fat),
            this.getResourceText(R.string.lean_body_mass),
            this.getResourceText(R.string.ci),
            this.getResourceText(R.string.physical_age),
            this.getResourceText(R.string.bmr),
            this.getResourceText(R.string.amr)
        )
        titles.addAll(newTitles)
        val tabDataList = rootView.findViewById<SlidingTabLayout>(R.id.tl_bar).tabData
        // Tab titles and icons are rewritten only when the tab bar already holds exactly one tab
        // per title. On the first call from initView, before setTabData runs, this block is
        // skipped.
        if (tabDataList != null && tabDataList.size == titles.size) {
            for (i in tabDataList.indices) {
                (tabDataList[i] as TabEntity).setTabTitle(titles[i])
                val iconView = tabDataList[i].tabView
                    .findViewById<ImageView>(R.id.iv_tab)
                iconView.background = DrawableFactory.tintBySelectedState(
                        (resources.getDrawable(tabIcons[i])),
                        getResourceDimension(R.color.colorAccent),
                        resources.getColor(R.color.primary_gray)
                    )
            }
            rootView.findViewById<SlidingTabLayout>(R.id.tl_bar).notifyDataSetChanged()
        }

        // 设置时间周期文本
        rootView.findViewById<RadioButton>(R.id.rb_chart_week).setText(this.getResourceText(R.string.week))
        rootView.findViewById<RadioButton>(R.id.rb_chart_month).setText(this.getResourceText(R.string.chart_month))
        rootView.findViewById<RadioButton>(R.id.rb_chart_three_month).setText(this.getResourceText(R.string.chart_three_month))
        rootView.findViewById<RadioButton>(R.id.rb_chart_year).setText(this.getResourceText(R.string.chart_year))
        rootView.findViewById<TextView>(R.id.tv_reference_text).text = this.getResourceText(R.string.referen_to_last_data)
        // 设置时间段文本
        rootView.findViewById<TextView>(R.id.tv_morning).text = this.getResourceText(R.string.mornings)
        rootView.findViewById<TextView>(R.id.tv_afternoon).text = this.getResourceText(R.string.afternoon)
        rootView.findViewById<TextView>(R.id.tv_evening).text = this.getResourceText(R.string.evening)
        rootView.findViewById<TextView>(R.id.tv_allday).text = this.getResourceText(R.string.any_period)
        rootView.findViewById<TextView>(R.id.tv_reference).text = this.getResourceText(R.string.reference)
        rootView.findViewById<TextView>(R.id.tv_no_reference).text = this.getResourceText(R.string.no_reference)

        // 更新TabLayout的颜色
        val color = getResourceDimension(R.color.colorAccent)
        rootView.findViewById<SlidingTabLayout>(R.id.tl_bar).setIndicatorColor(color)


        // ColorStateList takes the first matching state set: the negated attribute matches
        // unchecked buttons (black), and checked buttons get the accent colour.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            Color.BLACK,  // Unselected color
            color // Selected color
        )
        val colorStateList = ColorStateList(states, colors)
        rootView.findViewById<RadioButton>(R.id.rb_chart_week).setTextColor(colorStateList)
        rootView.findViewById<RadioButton>(R.id.rb_chart_year).setTextColor(colorStateList)
        rootView.findViewById<RadioButton>(R.id.rb_chart_month).setTextColor(colorStateList)
        rootView.findViewById<RadioButton>(R.id.rb_chart_three_month).setTextColor(colorStateList)

        // Re-applies the reference colours, since the accent colour may have changed.
        updateSelectionColors()

        // On the first call from initView the list is still empty, so no page is refreshed.
        for (fragment in fragments) {
            fragment.refreshResources()
        }
    }

    /**
     * 更新Tab选中事件
     */
    fun updateTabSelection() {
        // Returns when there is no root view or the fragment is not visible. Otherwise it moves
        // the tab bar to the stored offset.
        if (!hasRootView()) return
        if (!isSupportVisible()) return
        rootView.findViewById<SlidingTabLayout>(R.id.tl_bar).currentTab = mainApplication.chartSettings.offset
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Registration here and unregistration in onDestroyView limit event delivery to the time
        // the view exists, since every handler touches rootView.
        EventBusHelper.getInstance().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.getInstance().unregister(this)
    }




    /**
     * Tab宽度
     */
    private fun calculateTabWidth(): Int {
        val metrics = DisplayMetrics()
        baseActivity.windowManager.defaultDisplay.getRealMetrics(metrics)
        // The height includes system bars. Example: 2340 px / 7.75 = 301.9, used as the tab width
        // in pixels. A height of 0 falls back to 100 dp.
        val height = metrics.heightPixels
        if (height == 0) return DensityUtils.dp2px(baseActivity, 100f)
        return (height / 7.75f).toInt()
    }


    /**
     * ll_time_slot opens the panel and tapping the panel closes it. Each time-of-day row calls
     * changeTimeSlot, which hides the panel, stores the filter and reloads.
     */
    private fun bindClickListeners() {
        rootView.findViewById<LinearLayout>(R.id.ll_time_slot).setOnClickListener { showSelectedPanel() }
        rootView.findViewById<LinearLayout>(R.id.ly_selected).setOnClickListener { hideSelectedPanel() }
        rootView.findViewById<LinearLayout>(R.id.ll_morning).setOnClickListener { changeTimeSlot(SWeightCacheFilerType.Morning) }
        rootView.findViewById<LinearLayout>(R.id.ll_afternoon).setOnClickListener { changeTimeSlot(SWeightCacheFilerType.Afternoon) }
        rootView.findViewById<LinearLayout>(R.id.ll_evening).setOnClickListener { changeTimeSlot(SWeightCacheFilerType.Evening) }
        rootView.findViewById<LinearLayout>(R.id.ll_all_day).setOnClickListener { changeTimeSlot(SWeightCacheFilerType.AllDay) }

        // Applies the stored filter's highlight and title once at startup, before any slot is
        // tapped.
        selectTimeSlot(getCacheType())
    }


}
