/*
 * Shows a history screen of body-measurement charts: one WeightChartFragment page per metric in a
 * swipeable pager with an icon tab strip. It also offers controls for the period (week, half year,
 * year, month), the time of day of the measurement, and an all-values versus time-period mode.
 * Every control writes its choice into the shared mainApplication.weightFilter and then reloads
 * the chart on the current page; this fragment passes itself to each chart as its
 * WeightCacheSource. initView builds the pages and tabs once, and freshResource re-applies texts
 * and colors when a settings or profile event arrives over EventBus. When the screen becomes
 * visible again after the filter was marked dirty, onSupportVisible pushes the stored state back
 * into the radio buttons, time filter and tab strip.
 */
package com.cynorel.movinglife.ui.home.history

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
import android.widget.RelativeLayout
import android.widget.TextView

import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.home.adapter.HistoryPagerAdapter
import com.cynorel.movinglife.ui.home.history.constant.HistoryWeightType
import com.cynorel.movinglife.ui.home.history.weight.WeightChartFragment
import com.cynorel.movinglife.ui.home.history.weight.WeightEntry
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.view.MyViewPager
import com.drarebex.user.settting.cfg.SUserTargetCfg
import com.drarebex.weight.data.cache.SWeightCacheFilerType
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.utils.SWeightUnitTransform

import app.history.data.WeightCacheSource
import app.util2.DensityUtils
import app.util2.PickerDialogs
import app.util2.WeightFormat
import app.user2.UserManager
import app.devicedata2.GoalProgressBundle
import app.devicedata2.ScaleSettingsBundle
import app.devicedata2.UserProfileCache
import app.devicedata2.WeightHistoryItem


import tabs.TabEntity
import com.flyco.tablayout.listener.CustomTabEntity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryWeightFragment : BaseFragment(), OnTabSelectListener, WeightCacheSource {
    
    companion object

    /**
     * Set while onSupportVisible checks radio buttons in code, so onChartTypeChanged returns early
     * instead of reloading the chart for a change the user did not make.
     */
    private var ignoreCheckChange = false
    /**
     * Time onSupportVisible last ran; onTabSelect compares against it to delay a chart reload that
     * comes within 50 ms of becoming visible.
     */
    private var lastResumeTime: Long = 0
    /**
     * Tab and page titles, refilled by freshResource. Their order must match iconResIds and
     * weightTypes, because all three are read by the same index.
     */
    private var titles = ArrayList<String>()
    /**
     * Content of the time-of-day popup, inflated once in setupTimeFilerView and reused for every
     * showing, so freshResource and updateTimeFilerSelection can update its rows even while it is
     * hidden.
     */
    private lateinit var timeFilerView : View;
    /**
     * Tab icons, one per metric, in the same order as titles and weightTypes. Each one is turned
     * into a drawable that is tinted differently for the selected and unselected states.
     */
    private val iconResIds = intArrayOf(
        R.mipmap.icon_weight,
        R.mipmap.icon_bmi,
        R.mipmap.icon_fat,
        R.mipmap.icon_gan,
        R.mipmap.icon_bone_muscle,
        R.mipmap.icon_gu,
        R.mipmap.icon_danbai,
        R.mipmap.icon_muscle,
        R.mipmap.icon_muscle_level,
        R.mipmap.icon_fat_level,
        R.mipmap.icon_subcutaneous_fat,
        R.mipmap.icon_not_fat,
        R.mipmap.icon_obesity,
        R.mipmap.icon_body_age,
        R.mipmap.icon_basic_metabolic,
        R.mipmap.icon_human_metabolic
    )


    override fun getCount(): Int {
        return 4;
    }

    override fun getFirstIndex(): Int {
        return 12;
    }

    override fun getLastIndex(): Int {
        return 7;
    }

    override fun getSize(): Int {
        return 4;
    }





    //定义图标对应的
    private val weightTypes = arrayOf(
        HistoryWeightType.WEIGHT,              // 体重
        HistoryWeightType.BMI,                 // BMI
        HistoryWeightType.FAT_RATE,            // 脂肪
        HistoryWeightType.WATER_RATE,          // 水分
        HistoryWeightType.BONE_MUSCLE,         // 骨骼肌
        HistoryWeightType.BONE,                // 骨量
        HistoryWeightType.PROTEIN,             // 蛋白质
        HistoryWeightType.MUSCLE_RATE,         // 肌肉率
        HistoryWeightType.MUSCLE_STORAGE_LEVEL,// 肌肉储备水平
        HistoryWeightType.VISCERAL_FAT,        // 内脏脂肪
        HistoryWeightType.SUB_FAT,             // 皮下脂肪
        HistoryWeightType.LEAN_BODY_MASS,      // 去脂体重
        HistoryWeightType.CI,                  // 肥胖度
        HistoryWeightType.BODY_AGE,            // 体龄
        HistoryWeightType.BMR,                 // 基础代谢
        HistoryWeightType.AMR                 // 人体代谢
    )





    /**
     * A settings change re-runs freshResource, so titles, labels and colors follow the current
     * resources.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleSettingsBundle) {
        freshResource()
    }

    /**
     * Only marks the shared filter dirty. The chart state is re-applied the next time
     * onSupportVisible runs, unless onSupportInvisible clears the flag first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: GoalProgressBundle) {
        mainApplication.weightFilter.weightDirty = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: WeightHistoryItem) {
        // Asks the chart on the currently selected tab, found by the stored offset, to show its
        // selected entry.
        chartFragments[mainApplication.weightFilter.offset].showSelectedEntry();
    }

    /**
     * Filled in initView with one chart per title, in tab order. Its indices match the pager
     * pages, the tab strip and weightFilter.offset.
     */
    private val chartFragments: MutableList<WeightChartFragment> = ArrayList<WeightChartFragment>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab2
    }

    /**
     * Order matters here. setupTimeFilerView must run before freshResource, which writes into the
     * lateinit timeFilerView and would otherwise throw. freshResource must run before the page
     * loop, which walks titles and would create no charts while that list is empty.
     */
    override fun initView(contextView: View) {
        // Initialize ViewPager and TabLayout
        setupTimeFilerView();
        // Tapping the title bar's right icon opens the weight history screen.
        setTitleRightClickListener { view: View? -> this.onSettingsClick() }
        setRightIconSize(20f)
        freshResource();

        // One chart page per title
        for(index in titles.indices) {
            // Each chart gets this fragment as its WeightCacheSource and the metric at the same
            // index. Its selection callback opens the data list for that chart.
            var fragment = WeightChartFragment();
            fragment.setPresenter(this);
            fragment.setWeightType(weightTypes[index]);
            fragment.setCallback {
                onEntrySelected(
                    fragment,
                    it
                )
            }

            chartFragments.add(fragment);
        }
        // The adapter gets the chart list and the titles in the same order, so each page position
        // pairs a chart with its title.
        var adapter = HistoryPagerAdapter(
            childFragmentManager,
            chartFragments, titles
        );
        contextView.findViewById<MyViewPager>(R.id.view_pager2).setAdapter(adapter)
        // With sixteen pages, keeping up to six on each side of the current one alive means nearby
        // charts are not rebuilt while swiping.
        contextView.findViewById<MyViewPager>(R.id.view_pager2).setOffscreenPageLimit(6);
        // Binds the tab strip to the pager so swiping and tapping stay in step.
        contextView.findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(
            contextView.findViewById<MyViewPager>(
            R.id.view_pager2
        ))
        val tabList: MutableList<TabEntity> = ArrayList<TabEntity>()

        // Builds one custom tab view per icon. iconResIds and titles both have sixteen entries, so
        // the same index is valid for both.
        for(item in iconResIds.withIndex()) {
            val itemView: View =
                View.inflate(getContext(), R.layout.item_history_weight_tab, null)
            var imageView = itemView.findViewById<ImageView>(R.id.icon)
            // The icon is tinted with the primary color when selected and with the grey color
            // otherwise.
            imageView.setBackground(
                DrawableFactory.tintBySelectedState(
                    resources.getDrawable(iconResIds.get(item.index)),  getResourceDimension(R.color.colorPrimary),   resources.getColor(R.color.color_BEC1D4)
                )
            )
            tabList.add(TabEntity(titles[item.index], 0,0,itemView))
        }


        // The custom tab views replace the strip's default tabs, and every tab gets the fixed
        // width from calculateTabWidth.
        rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).setTabData(tabList)
        rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).setTabWidth(calculateTabWidth().toFloat())
        rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).notifyDataSetChanged()
        // Tab selections go to onTabSelect, which stores the offset and reloads that chart.
        contextView.findViewById<SlidingTabLayout>(R.id.tab_layout).setOnTabSelectListener(this);

        // Set up listeners
        contextView.findViewById<RadioGroup>(R.id.chart_type).setOnCheckedChangeListener { group, checkedId ->
            onChartTypeChanged(
                contextView,
                group,
                checkedId
            )
        }


        // The help icon opens the full-screen chart.
        rootView.findViewById<ImageView>(R.id.tv_help).setOnClickListener(View.OnClickListener{
            ActivityNavigator.openWeightChartFullScreen(baseActivity)
        })
        // Set up listeners for the value filter
        rootView.findViewById<LinearLayout>(R.id.ll_all_value).setOnClickListener(View.OnClickListener {
            // The all-values option clears sortAscending and the time-period option below sets it.
            // Both then recolor the two options and reload the current chart in the new mode.
            mainApplication.weightFilter.sortAscending = false;
            updateSelectionColors();
            refreshCurrentChart();
        })
        rootView.findViewById<LinearLayout>(R.id.ll_time_period).setOnClickListener(View.OnClickListener {
            mainApplication.weightFilter.sortAscending = true
            updateSelectionColors();
            refreshCurrentChart();
        })
    }
    /**
     * Also subscribed to UserProfileCache events. The default argument lets initView and the
     * ScaleSettingsBundle handler call it without one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        rootView.findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.title_history))
        // Titles are rebuilt from the current resources on every call, and the water title gets a
        // fixed "(%)" suffix.
        titles.clear();
        titles.addAll(arrayOf(
            getResourceText(R.string.title_weight),
            getResourceText(R.string.title_bmi),
            getResourceText(R.string.title_fat_rate),
            getResourceText(R.string.title_water_rate) + "(%)",
            getResourceText(R.string.weight_bone_muscle),
            getResourceText(R.string.title_bone_percent),
            getResourceText(R.string.title_protein_rate),
            getResourceText(R.string.title_muscle_rate),
            getResourceText(R.string.title_muscle_level),
            getResourceText(R.string.title_fat_level),
            getResourceText(R.string.title_subcutaneous_fat),
            getResourceText(R.string.title_lean_weight),
            getResourceText(R.string.title_ideal_weight_ratio),
            getResourceText(R.string.title_body_age),
            getResourceText(R.string.title_bmr),
            getResourceText(R.string.title_amr)
        ))
        // Before setTabData has run, this list is null or not sixteen long, so the step is
        // skipped. Only when the tabs already exist are their titles and icon tints updated in
        // place.
        val tabList = rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).getTabData();
        if(tabList != null && tabList.size == titles.size ) {
            for(item in iconResIds.withIndex()) {
                (tabList[item.index] as TabEntity).setTabTitle(titles[item.index]);
                val itemView: View =  tabList[item.index].tabView
                var imageView = itemView.findViewById<ImageView>(R.id.icon)
                imageView.setBackground(
                    DrawableFactory.tintBySelectedState(
                        resources.getDrawable(iconResIds.get(item.index)),  getResourceDimension(R.color.colorPrimary),   resources.getColor(R.color.color_BEC1D4)
                    )
                )
            }
            // Redraws the strip with the new titles.
            rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).notifyDataSetChanged()
        }


        rootView.findViewById<RadioButton>(R.id.radio_week).setText(getResourceText(R.string.weight_time_type_week))
        rootView.findViewById<RadioButton>(R.id.radio_half_year).setText(getResourceText(R.string.weight_time_type_half_year))
        rootView.findViewById<RadioButton>(R.id.radio_year).setText(getResourceText(R.string.weight_time_type_year))
        rootView.findViewById<RadioButton>(R.id.radio_month).setText(getResourceText(R.string.weight_time_type_month))
        rootView.findViewById<TextView>(R.id.tv_weight_title).setText(getResourceText(R.string.weight_chart_title));
        timeFilerView.findViewById<TextView>(R.id.tv_timer_morning).setText(getResourceText(R.string.weight_measuring_morning));
        timeFilerView.findViewById<TextView>(R.id.tv_timer_afternoon).setText(getResourceText(R.string.weight_measuring_afternoon));
        timeFilerView.findViewById<TextView>(R.id.tv_timer_evening).setText(getResourceText(R.string.weight_measuring_evening));
        timeFilerView.findViewById<TextView>(R.id.tv_timer_all_day).setText(getResourceText(R.string.weight_measuring_all_day));
        rootView.findViewById<TextView>(R.id.tv_all_value).setText(getResourceText(R.string.weight_all_value));
        rootView.findViewById<TextView>(R.id.tv_time_period).setText(getResourceText(R.string.weight_time_period_value));

        // As everywhere else in this class, getResourceDimension is called with a color id and its
        // result is used as a color int.
        var primaryColor = getResourceDimension(R.color.colorPrimary);
        rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).setIndicatorColor(primaryColor);

        val colors = intArrayOf(
            Color.BLACK,  // Unchecked state
            primaryColor // Checked state
        )

        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked), // Unchecked state
            intArrayOf(android.R.attr.state_checked)  // Checked state
        )

        // The same ColorStateList is shared by all four period buttons.
        val colorStateList = ColorStateList(states, colors)
        rootView.findViewById<RadioButton>(R.id.radio_week).setTextColor(colorStateList);
        rootView.findViewById<RadioButton>(R.id.radio_year).setTextColor(colorStateList);
        rootView.findViewById<RadioButton>(R.id.radio_month).setTextColor(colorStateList);
        rootView.findViewById<RadioButton>(R.id.radio_half_year).setTextColor(colorStateList);
        // Re-applies the mode colors and asks every existing chart to refresh its resources. On
        // the first call from initView the chart list is still empty, so no chart is refreshed.
        updateSelectionColors();
        for(fragment in chartFragments) {
            fragment.refreshResources();
        }
    }
    /**
     * Moves the tab strip to the stored offset, but only when the root view exists and the
     * fragment is active.
     */
    fun refreshCurrentChartIfVisible() {
        if(!hasRootView() || rootView == null) {
            return;
        }
        if(isActive()) {
            rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).setCurrentTab(
                mainApplication.weightFilter.offset
            );
            for(item in iconResIds.withIndex()) {
                 DrawableFactory.tintBySelectedState(
                    resources.getDrawable(iconResIds.get(item.index)),  getResourceDimension(R.color.colorPrimary),   resources.getColor(R.color.color_BEC1D4)
                )
            }

        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Handlers touch rootView, so registration follows the view: events are delivered only
        // between this call and the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The header row opens the popup. Tapping the popup's background dismisses it, and each of the
     * four rows picks a time-of-day filter.
     */
    private fun setupTimeFilerView() {
        rootView.findViewById<LinearLayout>(R.id.ll_time_type).setOnClickListener(View.OnClickListener{
            onTimeFilerPopupClick()
        });

        timeFilerView = layoutInflater.inflate(R.layout.popup_weight_timer_view, null);
        timeFilerView.setOnClickListener(View.OnClickListener{ onTimeFilerViewClick() });

        timeFilerView.findViewById<LinearLayout>(R.id.ll_morning).setOnClickListener(View.OnClickListener{ onMorningClick() });
        timeFilerView.findViewById<LinearLayout>(R.id.ll_afternoon).setOnClickListener(View.OnClickListener{ onAfternoonClick() });
        timeFilerView.findViewById<LinearLayout>(R.id.ll_evening).setOnClickListener(View.OnClickListener{ onEveningClick() });
        timeFilerView.findViewById<LinearLayout>(R.id.ll_all_day).setOnClickListener(View.OnClickListener{ onAllDayClick() });

        // Passes the stored filter back in, so the state is unchanged and only the row highlight
        // and the header title are set.
        updateTimeFilerSelection(getCacheType());
    }

    private fun updateSelectionColors() {
        // Colors
        val defaultTextColor = getResourceDimension(R.color.colorPrimary)
        val selectedTextColor =Color.parseColor("#BEC1D4");
        // isReady returns sortAscending (the time-period filter); when it is true the time-period option is drawn
        // highlighted and the all-values option dimmed, otherwise the reverse.
        if(isReady()) {
            rootView.findViewById<TextView>(R.id.tv_all_value).setTextColor(selectedTextColor);
            rootView.findViewById<View>(R.id.v_all_value).setBackgroundColor(Color.TRANSPARENT);

            rootView.findViewById<TextView>(R.id.tv_time_period).setTextColor(defaultTextColor);
            rootView.findViewById<View>(R.id.v_time_period).setBackgroundColor(defaultTextColor);
        } else {
            rootView.findViewById<TextView>(R.id.tv_all_value).setTextColor(defaultTextColor);
            rootView.findViewById<View>(R.id.v_all_value).setBackgroundColor(defaultTextColor);

            rootView.findViewById<TextView>(R.id.tv_time_period).setTextColor(selectedTextColor);
            rootView.findViewById<View>(R.id.v_time_period).setBackgroundColor(Color.TRANSPARENT);

        }
    }

    /**
     * Returns the shared time-of-day value that updateTimeFilerSelection writes.
     */
    override fun getCacheType(): SWeightCacheFilerType =
        mainApplication.weightFilter.weightFilter


    /**
     * Writes the shared filter first, then clears all four rows, highlights only the chosen one
     * and shows its name in the header. A type outside the four cases leaves every row cleared and
     * the header text unchanged.
     */
    private fun updateTimeFilerSelection(type: SWeightCacheFilerType) {
        mainApplication.weightFilter.weightFilter = type

        timeFilerView.findViewById<LinearLayout>(R.id.ll_morning).setBackgroundColor(Color.TRANSPARENT)
        timeFilerView.findViewById<LinearLayout>(R.id.ll_afternoon).setBackgroundColor(Color.TRANSPARENT)
        timeFilerView.findViewById<LinearLayout>(R.id.ll_evening).setBackgroundColor(Color.TRANSPARENT)
        timeFilerView.findViewById<LinearLayout>(R.id.ll_all_day).setBackgroundColor(Color.TRANSPARENT)
        val panelColor: Int = Color.parseColor("#19366E8E")
        when (type) {
            SWeightCacheFilerType.Morning -> {
                timeFilerView.findViewById<LinearLayout>(R.id.ll_morning).setBackgroundColor(panelColor)
                rootView.findViewById<TextView>(R.id.tv_time_title).text = getResourceText(R.string.weight_measuring_morning)
            }

            SWeightCacheFilerType.Afternoon -> {
                timeFilerView.findViewById<LinearLayout>(R.id.ll_afternoon).setBackgroundColor(panelColor)
                rootView.findViewById<TextView>(R.id.tv_time_title).text = getResourceText(R.string.weight_measuring_afternoon)
            }

            SWeightCacheFilerType.Evening -> {
                timeFilerView.findViewById<LinearLayout>(R.id.ll_evening).setBackgroundColor(panelColor)
                rootView.findViewById<TextView>(R.id.tv_time_title).text = getResourceText(R.string.weight_measuring_evening)
            }

            SWeightCacheFilerType.AllDay -> {
                timeFilerView.findViewById<LinearLayout>(R.id.ll_all_day).setBackgroundColor(panelColor)
                rootView.findViewById<TextView>(R.id.tv_time_title).text = getResourceText(R.string.weight_measuring_all_day)
            }

            else -> {}
        }
    }


    // Chart types: 1 week, 2 half year, 3 year, 4 month
    private fun refreshCurrentChart() {
        // Reloads only the chart on the stored tab offset. A filterType outside 1 to 4 loads
        // nothing, unlike refreshChartByType, which falls back to week.
        when (baseActivity.mainApplication.weightFilter.filterType) {
            1 -> chartFragments[mainApplication.weightFilter.offset].loadWeekData()
            2 -> {
                chartFragments[mainApplication.weightFilter.offset].loadQuarterData()
            }

            3 -> chartFragments[mainApplication.weightFilter.offset].loadYearData()
            4 -> chartFragments[mainApplication.weightFilter.offset].loadMonthData()
        }
    }





    /**
     * Returns at once while onSupportVisible re-checks buttons. Otherwise it stores the code for
     * the checked period, re-applies the time-of-day filter and reloads the chart at the pager's
     * current item. Any id other than month, half year or year, week included, is stored as 1. The
     * same chart then refreshes its resources.
     */
    private fun onChartTypeChanged(contextView: View, group: RadioGroup?, checkedId: Int) {
        if (ignoreCheckChange) {
            return
        }
        when (checkedId) {
            R.id.radio_month -> {
                baseActivity.mainApplication.weightFilter.filterType = 4
                updateTimeFilerSelection(mainApplication.weightFilter.weightFilter);
                chartFragments[contextView.findViewById<MyViewPager>(R.id.view_pager2).currentItem].loadMonthData()
            }

            R.id.radio_half_year -> {
                baseActivity.mainApplication.weightFilter.filterType = 2
                updateTimeFilerSelection(mainApplication.weightFilter.weightFilter);
                chartFragments[contextView.findViewById<MyViewPager>(R.id.view_pager2).currentItem].loadQuarterData()
            }

            R.id.radio_year -> {
                baseActivity.mainApplication.weightFilter.filterType = 3
                updateTimeFilerSelection(mainApplication.weightFilter.weightFilter);
                chartFragments[contextView.findViewById<MyViewPager>(R.id.view_pager2).currentItem].loadYearData()
            }

            else -> {
                baseActivity.mainApplication.weightFilter.filterType = 1
                updateTimeFilerSelection(mainApplication.weightFilter.weightFilter);
                chartFragments[contextView.findViewById<MyViewPager>(R.id.view_pager2).currentItem].loadWeekData()
            }
        }
        chartFragments[contextView.findViewById<MyViewPager>(R.id.view_pager2).currentItem].refreshResources()
    }


    private fun onSettingsClick() {
        ActivityNavigator.openWeightHistory(baseActivity)
    }

    /**
     * Opens the data list for the tapped chart's metric, with the current time-of-day filter and
     * the entry, which may be null.
     */
    private fun onEntrySelected (fragment:WeightChartFragment, entry: WeightEntry?) {
        Log.e("TAG", "init: $entry")
        ActivityNavigator.openWeightDataList(context, fragment.weightType,this@HistoryWeightFragment.cacheType, entry)
    }


    private fun onTimeFilerPopupClick() {
        showTimeFilerPopup();
    }

    private fun showTimeFilerPopup() {
        // Shows the shared popup view anchored to rl_panel at offset 0,0 with a top-to-bottom
        // animation.
        PickerDialogs.getInstance().showPopup(baseActivity,rootView.findViewById<RelativeLayout>(R.id.rl_panel),timeFilerView, 0).showPopupAtLocation(baseActivity,rootView.findViewById<RelativeLayout>(R.id.rl_panel),0,0, R.anim.anim_pop_top_bottom)
    }

    /**
     * The four row handlers differ only in the filter type they pass on.
     */
    private fun onMorningClick() {
        selectTimeFiler(SWeightCacheFilerType.Morning);
    }

    private fun onAfternoonClick() {
        selectTimeFiler(SWeightCacheFilerType.Afternoon);
    }
    private fun onEveningClick() {
        selectTimeFiler(SWeightCacheFilerType.Evening);
    }
    private fun onAllDayClick() {
        selectTimeFiler(SWeightCacheFilerType.AllDay);
    }
    private fun onTimeFilerViewClick() {
        dismissTimeFilerPopup();
    }

    /**
     * Dismisses the popup and stores the new filter, then posts the chart reload on the activity
     * 100 ms later rather than reloading inline.
     */
    private fun selectTimeFiler(type: SWeightCacheFilerType) {
        dismissTimeFilerPopup( );
        updateTimeFilerSelection(type)
        baseActivity.postRunnable({ this.onChartRefreshDelayed() }, 100)
    }


    private fun onChartRefreshDelayed() {
        refreshCurrentChart();
    }

    private fun dismissTimeFilerPopup() {
        PickerDialogs.getInstance().dismissPopup();
    }

    /**
     * Updates the indicators and stores the tab as the shared offset before the reload, so later
     * refreshes and events target this tab. The reload is posted with a 50 ms delay if the
     * selection comes within 50 ms of onSupportVisible, and with no delay otherwise. For example,
     * selecting 20 ms after becoming visible waits 50 ms; selecting 200 ms after is posted at
     * once.
     */
    override fun onTabSelect( position: Int) {
        updateTabIndicatorVisibility(position);
        mainApplication.weightFilter.offset = position;
        val delay = if ((System.currentTimeMillis() - lastResumeTime) < 50) 50 else 0
        baseActivity.postRunnable({ this.refreshChartByType(position) }, delay.toLong())

    }

    /**
     * Leaving the screen drops any pending dirty flag, so a GoalProgressBundle received while
     * visible does not cause a resync on the next return.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mainApplication.weightFilter.weightDirty = false
    }

    /**
     * Records the time for onTabSelect. If the filter is dirty, it pushes the stored period,
     * time-of-day filter, tab and mode colors back into the views and then clears the flag.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        baseActivity.setImmersiveBar(true);
        baseActivity.setStatusBarColor(Color.WHITE);
        lastResumeTime = System.currentTimeMillis()

        // Skip until the tab layout is available
        if (rootView.findViewById<SlidingTabLayout>(R.id.tab_layout)  != null) {
            // Set before setChecked so onChartTypeChanged skips the reload. It is reset at the end
            // even when nothing was dirty.
            ignoreCheckChange = true
            if (mainApplication.weightFilter.weightDirty) {
                // Update chart type based on the global variable
                when (baseActivity.mainApplication.weightFilter.filterType) {
                    1 -> rootView.findViewById<RadioButton>(R.id.radio_week).setChecked(true)
                    4 -> rootView.findViewById<RadioButton>(R.id.radio_month).setChecked(true)

                    2 -> rootView.findViewById<RadioButton>(R.id.radio_half_year).setChecked(true)

                    3 -> rootView.findViewById<RadioButton>(R.id.radio_year).setChecked(true)
                }
                updateTimeFilerSelection(mainApplication.weightFilter.weightFilter);
                // Set ViewPager to the saved page
                refreshCurrentChartIfVisible()
                updateSelectionColors();
                mainApplication.weightFilter.weightDirty = false;
            }

            ignoreCheckChange = false
        }
    }

    /**
     * 更新指定tab指示器显示
     * @param position
     */
    private fun updateTabIndicatorVisibility(position: Int) {
        // Hides the right indicator on the first tab, on the selected tab and on the tab right
        // after it, and shows it on all others. With position 3, tabs 0, 3 and 4 are hidden while
        // 1, 2 and 5 onward are shown. Position 0 hides only tabs 0 and 1.
        var tabList: List<CustomTabEntity> = rootView.findViewById<SlidingTabLayout>(R.id.tab_layout).getTabData();
        val size = tabList.size
        for (i in 0 until size) {
            if(i == 0){
                val tabItem: CustomTabEntity = tabList[i]
                val v: View = tabItem.tabView
                v.findViewById<View>(R.id.tab_right_indicator).setVisibility(View.GONE)
                continue;
            }

            if(i == position){
                val tabItem: CustomTabEntity =tabList[i]
                val v: View = tabItem.tabView
                v.findViewById<View>(R.id.tab_right_indicator).setVisibility(View.GONE)
                continue;
            }

            if(i == (position + 1)) {
                val tabItem: CustomTabEntity = tabList[i]
                val v: View = tabItem.tabView
                v.findViewById<View>(R.id.tab_right_indicator).setVisibility(View.GONE)
                continue;
            }


            val tabItem: CustomTabEntity = tabList[i]
            val v: View = tabItem.tabView
            v.findViewById<View>(R.id.tab_right_indicator).setVisibility(View.VISIBLE)

        }
    }

    /**
     * Refreshes the chart at the given tab and reloads it for the stored period: 2 half year, 3
     * year, 4 month, anything else week.
     */
    private fun refreshChartByType(position: Int) {
        chartFragments[position].refreshResources();
        if (chartFragments.size <= 0) {
            return;
        }
        when (baseActivity.mainApplication.weightFilter.filterType) {
            2 -> chartFragments[position].loadQuarterData()
            3 -> chartFragments[position].loadYearData()
            4 -> chartFragments[position].loadMonthData()
            else ->                 chartFragments[position].loadWeekData()
        }
    }
    /**
     * Reports the shared sortAscending flag, which the time-period option sets and the all-values
     * option clears.
     */
    override fun isReady(): Boolean {
       return mainApplication.weightFilter.sortAscending;
    }

    /**
        *    添加周期对比 数值更新
        * */
    override fun addEntry(selectEntry: WeightEntry, sensorType: HistoryWeightType) {
        // Shows how the selected entry differs from the user's target for the same metric. Only
        // weight, BMI and fat rate are compared; any other type hides the row and leaves the
        // difference at 0.
        val defaultData: SUserTargetCfg =
            UserManager.getInstance().getNetworkApi().getTargetCfg(
                UserManager.getInstance().getNetworkApi().getCurrentUser()
            )

        // Stays 0 unless one of the three branches sets it, so the color chosen below is black in
        // that case.
        var difference = 0F;
        val sWeightToCompare = selectEntry.getY()
        // Made visible first. A zero target in a branch hides the row again, but the text is still
        // computed and set.
        rootView.findViewById<LinearLayout>(R.id.ll_average).setVisibility(View.VISIBLE);

        try {
            if (sensorType == HistoryWeightType.WEIGHT) {
                val defaultWeight = defaultData.getWeight()
                if (java.lang.Float.valueOf(defaultWeight) == 0f) {
                    rootView.findViewById<LinearLayout>(R.id.ll_average).setVisibility(View.INVISIBLE);
                }
                // Weight goes through WeightFormat against a target built at division 100. The
                // signed result is then formatted in the entry's own division.
                val first: SWeight = selectEntry.weight

                // 计算差值
                difference = WeightFormat.weightDifference(
                    first, WeightConverter.createWeight(
                        java.lang.Float.valueOf(defaultWeight),
                        SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100
                    )
                )
                val result = SWeightUnitTransform(difference, first.getUnitTransform().getDivision())
                rootView.findViewById<TextView>(R.id.tv_average).setText(" " + WeightFormat.formatSignedTransform(result));
            } else if (HistoryWeightType.BMI == sensorType) {
                val defaultWeight = defaultData.getBmi()
                if (java.lang.Float.valueOf(defaultWeight) == 0f) {
                    rootView.findViewById<LinearLayout>(R.id.ll_average).setVisibility(View.INVISIBLE);
                }
                // Rounds to two decimals. An entry of 23.456 with target 22 gives round(145.6) =
                // 146, so 1.46 and the text "+1.46". An entry of 20 with target 22 gives -2.0,
                // shown as "-2.0".
                difference = Math.round((sWeightToCompare - java.lang.Float.valueOf(defaultWeight)) * 100) / 100f;
                if (difference > 0) {
                    rootView.findViewById<TextView>(R.id.tv_average).setText(
                        java.lang.StringBuilder().append('+').append(difference)
                            .toString()
                    )
                } else if (difference < 0) {
                    rootView.findViewById<TextView>(R.id.tv_average).setText(
                        java.lang.StringBuilder().append('-').append(Math.abs(difference))
                            .toString()
                    )
                } else {
                    rootView.findViewById<TextView>(R.id.tv_average).setText(
                        java.lang.StringBuilder().append("").append(difference).toString()
                    )
                }
            } else if (HistoryWeightType.FAT_RATE == sensorType) {
                val defaultWeight = defaultData.getFat()
                if (java.lang.Float.valueOf(defaultWeight) == 0f) {
                    rootView.findViewById<LinearLayout>(R.id.ll_average).setVisibility(View.INVISIBLE);
                }
                // Uses the same rounding as BMI and adds a percent sign after non-zero values. A
                // zero difference is shown with neither sign nor percent, as "0.0".
                difference = Math.round((sWeightToCompare - java.lang.Float.valueOf(defaultWeight)) * 100) / 100f;
                if (difference > 0) {
                    rootView.findViewById<TextView>(R.id.tv_average).setText(
                        java.lang.StringBuilder().append('+').append(difference)
                            .append('%').toString()
                    )
                } else if (difference < 0) {
                    rootView.findViewById<TextView>(R.id.tv_average).setText(
                        java.lang.StringBuilder().append('-').append(Math.abs(difference))
                            .append('%').toString()
                    )
                } else {
                    rootView.findViewById<TextView>(R.id.tv_average).setText(
                        java.lang.StringBuilder().append("").append(difference).toString()
                    )
                }
            } else {
                rootView.findViewById<LinearLayout>(R.id.ll_average).setVisibility(View.INVISIBLE);
            }


            // Positive differences use the chart blue, negative ones the red option color and zero
            // uses black. The chosen id is turned into a color by getResourceDimension.
            val color: Int
            if (difference == 0f) {
                // 设置字体颜色为黑色
                color = android.R.color.black
            } else if (difference > 0) {
                // 设置字体颜色为蓝色
                color = R.color.colorChartBlue
            } else {
                // 设置字体颜色为红色
                color = R.color.option_menu_color_red
            }

            rootView.findViewById<TextView>(R.id.tv_average).setTextColor(getResourceDimension(color))
        } catch (e: NumberFormatException) {
            // A NumberFormatException anywhere in the block leaves the difference text empty and
            // skips the coloring.
            rootView.findViewById<TextView>(R.id.tv_average).setText("")
        }
    }

    override fun clear() {
        // Hides the comparison row and leaves its text as it was.
        rootView.findViewById<LinearLayout>(R.id.ll_average).setVisibility(View.INVISIBLE);

    }

    override fun onTabReselect(position: Int) {
       // do nothing
    }

    private fun calculateTabWidth(): Int {
        // getMetrics fills the given DisplayMetrics with the default display's size.
        val displayMetrics = DisplayMetrics();
        baseActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        val screenWidth: Int = displayMetrics.widthPixels;

        if (screenWidth == 0) {
            return DensityUtils.dpToPx(baseActivity, 100f);
        }
        // Screen width in pixels divided by 3.75 is used as the tab width in pixels, e.g. 1080 px
        // becomes 288 px. A zero width falls back to 100 dp.
        return (screenWidth / 3.75f).toInt();
    }

}
