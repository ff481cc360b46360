/*
 * Runs the home dashboard. From the latest weight and circumference records and the current user's
 * devices, it decides whether the content area hosts a weight, tape or empty child screen.
 * EventBus events received between onCreateView and onDestroyView re-run loadData. loadData also
 * reloads the avatar, stores the display mode and category on the application object, and then
 * repaints the header colours and texts. A single popup menu view is inflated once and rearranged
 * on each tap from the category, the unclaimed-weight counts and the device count. updatePrompts
 * separately toggles the permission and service prompt bars.
 */
package com.cynorel.movinglife.ui.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.circumference.CircumferenceManager
import com.hjq.permissions.OnPermissionCallback
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.home.dashboard.EmptyBindDeviceFragment
import com.cynorel.movinglife.ui.home.dashboard.ScaleEightDashboardFragment
import com.cynorel.movinglife.ui.home.dashboard.ScaleFourDashboardFragment
import com.cynorel.movinglife.ui.home.dashboard.TapeDashboardFragment
import com.cynorel.movinglife.ui.home.model.HomeDisplayMode
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.BluetoothUtils
import com.cynorel.movinglife.ui.utils.BubbleUtils
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.NetWorkUtils
import com.cynorel.movinglife.ui.utils.SCriticizeManager
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.view.CircleImageTarget
import com.cynorel.movinglife.view.DrawableTextView
import com.cynorel.movinglife.view.PromptView
import com.cynorel.movinglife.view.WeightRemindView
import com.drarebex.device.db.model.SDevice
import com.drarebex.device.model.constant.SDeviceCategory
import com.drarebex.weight.db.model.SWeight
import app.device.api.DeviceManager
import app.devicedata2.BaseScaleCache
import app.devicedata2.BmrRecordBundle
import app.devicedata2.CircumferenceHolder
import app.devicedata2.ScaleCommandBundle
import app.devicedata2.ScaleHistoryCache
import app.devicedata2.UserProfileCache
import app.devicedata2.WeightRecordHolder
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.ThreadMode
import app.user2.UserManager
import app.util2.LayoutDirectionUtil
import app.util2.PickerDialogs
import app.weight.WeightManager

class DashboardFragment : BaseFragment() {
    // UI Components
    private var refreshListener: SwipeRefreshLayout.OnRefreshListener? = null
    /**
     * Inflated once with no parent and reused for every popup. Row visibilities set on one tap
     * persist until a later tap overwrites them.
     */
    private lateinit var menuView: View

    // Device Management
    private var devices: List<SDevice>? = null

    /**
     * Stays null until the first startFragment call. After that, startFragment compares its class
     * with the next child's class.
     */
    private var currentFragment: BaseFragment? = null // 当前显示的Fragment

    /**
     * Reloads only the avatar: the head image URL goes into iv_pic_mine through CircleImageTarget,
     * with a bubble built from the user's name as the placeholder. freshResource also subscribes
     * to UserProfileCache, so a single post runs both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: UserProfileCache) {
        val currentUser = UserManager.getInstance().getNetworkApi().getCurrentUser()

        // 获取用户头像
        val imageView: ImageView =
            rootView.findViewById<ImageView>(R.id.iv_pic_mine)
        Glide.with(getBaseActivity())
            .asBitmap()
            .load(UserManager.getInstance().getNetworkApi().getHeadImageUrl(currentUser))
            .placeholder(BubbleUtils.createBubble(context, currentUser.name))
            .into(CircleImageTarget(imageView))
    }

    /**
     * Weight, circumference, scale cache and scale history events all rebuild the whole dashboard,
     * because loadData picks the child screen from the latest records and bound devices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: WeightRecordHolder) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: CircumferenceHolder) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: BaseScaleCache) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleHistoryCache) {
        loadData()
    }

    /**
     * Unlike the other data events, this one also calls the application's notifyChanged before
     * rebuilding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleCommandBundle) {
        getMainApplication().notifyChanged()
        loadData()
    }

    /**
     * Refreshes only the unclaimed-weight banner; the child screen is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: BmrRecordBundle) {
        refreshWeightRemind()
    }

    /**
     * getUnclaimTotal is checked first, and getUnclaimCount only when the total is not positive.
     * E.g. a total of 3 gives a TP_4 title with 3, and tapping opens openWeightUnclaim(..., true).
     * A total of 0 with a count of 2 gives a str_ScaleInto title with 2, and tapping opens it with
     * false. When both are 0 the banner is hidden.
     */
    private fun refreshWeightRemind() {
        // 重量待认领通知等
        val weightUnclaimedCount = WeightManager.getInstance().uploadManager.getUnclaimTotal()
        Log.e("TAG", "WeightUnclaimRefreshEvent, weightUnclaimedCount: $weightUnclaimedCount")
        if (weightUnclaimedCount > 0) {
            // getRootView climbs to the top of the window's view tree, so remindview is looked up
            // across the whole window, not only inside this fragment's layout.
            val rootView = this.rootView.getRootView()
            rootView.findViewById<WeightRemindView>(R.id.remindview)
                .setVisibility(View.VISIBLE)
            // Closing hides the banner and calls both markPendingNotified and markNotified, the
            // same way in both branches.
            rootView.findViewById<WeightRemindView>(R.id.remindview)
                .setCloseClickListener { v: View? ->
                    rootView.findViewById<WeightRemindView>(R.id.remindview)
                        .setVisibility(View.GONE)
                    WeightManager.getInstance().uploadManager.markPendingNotified()
                    WeightManager.getInstance().uploadManager.markNotified()
                }
            rootView.findViewById<WeightRemindView>(R.id.remindview)
                .setRemindContentClickListener { v: View? ->
                    ActivityNavigator.openWeightUnclaim(getBaseActivity(), true)
                }
            // TP_4 is used as a format string that takes the unclaimed total as its argument.
            rootView.findViewById<WeightRemindView>(R.id.remindview)
                .setRemindTitle(String.format(getResourceText(R.string.TP_4), weightUnclaimedCount))
            rootView.findViewById<WeightRemindView>(R.id.remindview)
                .setRemindContent(getResourceText(R.string.TP_5))
        } else {
            // Reached only when getUnclaimTotal is 0 or less.
            val weightAutoClaimUnNotifyCount =
                WeightManager.getInstance().uploadManager.getUnclaimCount()
            Log.e(
                "TAG",
                "WeightUnclaimRefreshEvent, weightAutoClaimUnNotifyCount: " + weightAutoClaimUnNotifyCount
            )
            if (weightAutoClaimUnNotifyCount > 0) {
                rootView.findViewById<WeightRemindView>(R.id.remindview)
                    .setVisibility(View.VISIBLE)
                rootView.findViewById<WeightRemindView>(R.id.remindview)
                    .setCloseClickListener { v: View? ->
                        rootView.findViewById<WeightRemindView>(R.id.remindview)
                            .setVisibility(View.GONE)
                        WeightManager.getInstance().uploadManager.markPendingNotified()
                        WeightManager.getInstance().uploadManager.markNotified()
                    }
                rootView.findViewById<WeightRemindView>(R.id.remindview)
                    .setRemindContentClickListener { v: View? ->
                        ActivityNavigator.openWeightUnclaim(getBaseActivity(), false)
                    }
                rootView.findViewById<WeightRemindView>(R.id.remindview)
                    .setRemindTitle(
                        String.format(
                            getResourceText(R.string.str_ScaleInto),
                            weightAutoClaimUnNotifyCount
                        )
                    )
                rootView.findViewById<WeightRemindView>(R.id.remindview)
                    .setRemindContent(getResourceText(R.string.TP_14))
            } else rootView.findViewById<WeightRemindView>(R.id.remindview)
                .setVisibility(View.GONE)
        }
    }

    /**
     * Each show method builds a fresh instance. startFragment discards it when a child of the same
     * class is already shown, so repeated loadData calls do not swap in new screens.
     */
    private fun showEmptyBindFragment() {
        startFragment(EmptyBindDeviceFragment())
    }

    private fun showEightScaleFragment() {
        startFragment(ScaleEightDashboardFragment())
    }

    private fun showTapeFragment() {
        startFragment(TapeDashboardFragment())
    }

    private fun showFourScaleFragment() {
        startFragment(ScaleFourDashboardFragment())
    }

    /**
     * A null weight, which loadData allows when a scale is bound but nothing has been measured,
     * falls back to ScaleFourDashboardFragment. Only a record with isEightScale true picks the
     * eight variant.
     */
    private fun showWeightFragment(weight: SWeight?) {
        if (weight == null) showFourScaleFragment()
        else {
            if (weight.isEightScale) showEightScaleFragment()
            else showFourScaleFragment()
        }
    }

    /**
     * Listeners are attached once here. The ll_menu handler re-reads the category, the badge
     * counts and the device count on every tap, so the popup reflects the state at the moment it
     * opens.
     */
    private fun initMenuView() {
        menuView = layoutInflater.inflate(R.layout.menu_layout, null)
        rootView.findViewById<LinearLayout>(R.id.ll_menu).setOnClickListener { v: View? ->
            val category: SDeviceCategory = getMainApplication().getCategory()
            // Categories other than TAPE and SCALE leave the rows exactly as the previous tap left
            // them.
            when (category) {
                // TAPE hides these rows and relabels settings. The device-count step further down
                // still sets device_info_ll and manage_device_add_ll afterwards.
                SDeviceCategory.TAPE -> {
                    //隐藏功能
                    menuView.findViewById<View>(R.id.baby_add_data_ll).setVisibility(View.GONE)
                    menuView.findViewById<View>(R.id.feedback_ll).setVisibility(View.GONE)
                    menuView.findViewById<View>(R.id.pregnancy_mode_ll).setVisibility(View.GONE)
                    menuView.findViewById<View>(R.id.location_ll).setVisibility(View.GONE)
                    menuView.findViewById<View>(R.id.device_info_ll).setVisibility(View.GONE)
                    (menuView.findViewById<View>(R.id.tv_setting) as TextView).setText(
                        getResourceText(
                            R.string.Fl_Manage
                        )
                    )
                }

                // SCALE makes every row visible and reloads the labels from resources.
                // pregnancy_mode_ll is then hidden again unless isCurrentUserFlagOn returns true.
                SDeviceCategory.SCALE -> {
                    menuView.findViewById<View>(R.id.baby_add_data_ll).setVisibility(View.VISIBLE)
                    menuView.findViewById<View>(R.id.feedback_ll).setVisibility(View.VISIBLE)
                    menuView.findViewById<View>(R.id.pregnancy_mode_ll).setVisibility(View.VISIBLE)
                    menuView.findViewById<View>(R.id.location_ll).setVisibility(View.VISIBLE)
                    menuView.findViewById<View>(R.id.device_info_ll).setVisibility(View.VISIBLE)

                    (menuView.findViewById<View>(R.id.tv_babymode) as TextView).setText(
                        getResourceText(
                            R.string.app_mode_baby
                        )
                    )
                    (menuView.findViewById<View>(R.id.tv_feedback) as TextView).setText(
                        getResourceText(
                            R.string.FK_Feedback
                        )
                    )
                    (menuView.findViewById<View>(R.id.tv_pregnancy_mode) as TextView).setText(
                        getResourceText(
                            R.string.app_mode_pregnancy
                        )
                    )
                    (menuView.findViewById<View>(R.id.tv_setting) as TextView).setText(
                        getResourceText(
                            R.string.Fl_Manage
                        )
                    )
                    (menuView.findViewById<View>(R.id.tv_location) as TextView).setText(
                        getResourceText(
                            R.string.location_dialog_title
                        )
                    )
                    (menuView.findViewById<View>(R.id.tv_device_info) as TextView).setText(
                        getResourceText(
                            R.string.device_info_title
                        )
                    )
                    val hasWifiDevice = DeviceLocationUtils.isCurrentUserFlagOn()

                    menuView.findViewById<View>(R.id.pregnancy_mode_ll)
                        .setVisibility(if (hasWifiDevice) View.VISIBLE else View.GONE)
                }

                else -> {}
            }

            // The menu button toggles: if a popup is already showing, it is dismissed and nothing
            // else in this handler runs.
            if (PickerDialogs.getInstance().isPopupShowing()) PickerDialogs.getInstance()
                .dismissPopup()
            else {
                //未读数量角标
                val unclaimedUnReadCount =
                    WeightManager.getInstance().uploadManager.getPendingCount()
                val unclaimedUnNotifyCount =
                    WeightManager.getInstance().uploadManager.getUnclaimTotal()
                val autoClaimUnReadCount =
                    WeightManager.getInstance().uploadManager.getClaimedCount()
                val autoClaimUnNotifyCount =
                    WeightManager.getInstance().uploadManager.getUnclaimCount()

                // The badge shows when any of the four counts is positive. E.g. counts 0, 0, 1, 0
                // make it visible; all zero hide it.
                val showBadge = unclaimedUnReadCount > 0 || unclaimedUnNotifyCount > 0
                        || autoClaimUnReadCount > 0 || autoClaimUnNotifyCount > 0

                menuView.findViewById<CardView>(R.id.cardview)
                    .setVisibility(if (showBadge) View.VISIBLE else View.GONE)
                //重量待认领
                menuView.findViewById<View>(R.id.location_ll).setOnClickListener { v: View? ->
                    ActivityNavigator.openWeightUnclaim(
                        getBaseActivity(),
                        (unclaimedUnReadCount > 0) || unclaimedUnNotifyCount > 0 || ((autoClaimUnReadCount == 0) && autoClaimUnNotifyCount == 0)
                    )
                    // The flag passed above uses the counts captured when the menu opened, not
                    // fresh ones at click time. It is true when either unclaimed count is positive
                    // or both auto-claim counts are zero. E.g. 0, 0, 2, 0 gives false, and all
                    // zero gives true.
                    PickerDialogs.getInstance().dismissPopup()
                }

                /**
                 * 新建设备
                 */
                val currentUser = UserManager.getInstance().getNetworkApi().getCurrentUser()
                val userDeviceCount =
                    DeviceManager.getInstance().getUserDevices(currentUser.userId).size
                // With at least one device, the add row is hidden and device info is shown; with
                // none, the reverse. This overrides what the category branch set for
                // device_info_ll.
                if (userDeviceCount > 0) {
                    menuView.findViewById<View>(R.id.manage_device_add_ll).setVisibility(View.GONE)
                    menuView.findViewById<View>(R.id.device_info_ll).setVisibility(View.VISIBLE)
                } else {
                    //0个设备
                    menuView.findViewById<View>(R.id.manage_device_add_ll)
                        .setVisibility(View.VISIBLE)
                    menuView.findViewById<View>(R.id.device_info_ll).setVisibility(View.GONE)
                }
                // The popup is anchored to baseline_ll, the header whose colour updateBackground
                // sets, with zero offsets and the wexin_show_top_pop animation.
                PickerDialogs.getInstance().showPopup(
                    getBaseActivity(),
                    findChildView(
                        this,
                        R.id.baseline_ll
                    ) as LinearLayout, menuView, 0
                ).showPopupAtLocation(
                    getBaseActivity(), findChildView(
                        this,
                        R.id.baseline_ll
                    ) as LinearLayout, 0, 0, R.anim.wexin_show_top_pop
                )
            }
        }
        // Tapping the popup's own container closes it.
        menuView.findViewById<View>(R.id.cl_menu).setOnClickListener { v: View? ->
            PickerDialogs.getInstance().dismissPopup()
        }
        // Each row below opens its screen first and then dismisses the popup.
        menuView.findViewById<View>(R.id.baby_add_data_ll).setOnClickListener { v: View? ->
            ActivityNavigator.openBabyWeightMeasure(getBaseActivity())
            PickerDialogs.getInstance().dismissPopup()
        }
        menuView.findViewById<View>(R.id.feedback_ll).setOnClickListener { v: View? ->
            ActivityNavigator.fetchEmailAndSendFeedback(getBaseActivity())
            PickerDialogs.getInstance().dismissPopup()
        }
        menuView.findViewById<View>(R.id.pregnancy_mode_ll).setOnClickListener { v: View? ->
            //孕妇模式
            ActivityNavigator.openPregnancyMode(getBaseActivity())
            PickerDialogs.getInstance().dismissPopup()
        }
        menuView.findViewById<View>(R.id.manage_device_add_ll).setOnClickListener { v: View? ->
            //添加设备
            ActivityNavigator.openDeviceCategory(getBaseActivity())
            PickerDialogs.getInstance().dismissPopup()
        }
        menuView.findViewById<View>(R.id.device_info_ll).setOnClickListener { v: View? ->
            val currentUser = UserManager.getInstance().getNetworkApi().getCurrentUser()
            val userDevices =
                DeviceManager.getInstance().getUserDevices(currentUser.userId) as List<SDevice>
            // Exactly one device opens that device's info directly; zero or several devices open
            // the device list instead.
            if (userDevices.size == 1) {
                ActivityNavigator.openDeviceInfo(
                    getContext(),
                    userDevices[0]
                )
            } else {
                ActivityNavigator.openDeviceList(getContext())
            }
            PickerDialogs.getInstance().dismissPopup()
        }

        (menuView.findViewById<View>(R.id.tv_babymode) as TextView).setText(
            getResourceText(
                R.string.app_mode_baby
            )
        )
        (menuView.findViewById<View>(R.id.tv_feedback) as TextView).setText(
            getResourceText(
                R.string.FK_Feedback
            )
        )
        (menuView.findViewById<View>(R.id.tv_pregnancy_mode) as TextView).setText(
            getResourceText(
                R.string.app_mode_pregnancy
            )
        )
    }

    /**
     * Turns the spinner on and runs the supplied refresh once. The spinner stays until
     * setRefreshing2(false), and that call also triggers a reload.
     */
    private fun initViews() {
        rootView.findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
            .setOnRefreshListener(refreshListener)
        setRefreshing2(true)
        if (refreshListener != null) {
            refreshListener!!.onRefresh()
        }

        // Tapping the tab that is already selected returns early, so no notify or reload happens.
        // Because ll_switch is INVISIBLE outside the both-available mode, these tabs only take
        // taps when loadData will keep the chosen category.
        rootView.findViewById<View>(R.id.tv_scale).setOnClickListener { v: View? ->
            if (getMainApplication().getCategory() === SDeviceCategory.SCALE) return@setOnClickListener

            getMainApplication().setCategory(SDeviceCategory.SCALE)
            getMainApplication().notifyChanged()
            loadData() // 真正刷新数据
        }
        rootView.findViewById<View>(R.id.tv_waist).setOnClickListener { v: View? ->
            if (getMainApplication().getCategory() === SDeviceCategory.TAPE) return@setOnClickListener

            getMainApplication().setCategory(SDeviceCategory.TAPE)
            getMainApplication().notifyChanged()
            loadData() // 真正刷新数据
        }
    }

    // Interfaces
    interface ValueChangeListener {
        fun onValuesChanged(battA: Int, battB: Int)
    }

    /**
     * A call after initView only replaces the field. srl_refresh keeps the listener it was given
     * in initViews.
     */
    fun setOnRefreshListener2(onRefreshListener: SwipeRefreshLayout.OnRefreshListener) {
        this.refreshListener = onRefreshListener
    }

    /**
     * The first call loads the child into fl_content as the root. Later calls go through the
     * current child's replaceFragment(fragment, false), unless the new child has the same class;
     * then the new instance is dropped and the old one keeps its state. E.g. two loadData calls
     * with SCALE and an eight-scale record keep the first ScaleEightDashboardFragment.
     */
    fun startFragment(fragment: BaseFragment) {
        Log.e("TAG", "startFragment: " + getTopFragment())
        if (currentFragment == null) {
            loadRootFragment(R.id.fl_content, fragment)
            currentFragment = fragment
        } else {
            if (currentFragment!!.javaClass == fragment.javaClass) return

            currentFragment!!.replaceFragment(fragment, false)
            currentFragment = fragment
        }
    }

    /**
     * Activity.runOnUiThread runs the block at once when already on the UI thread. So when
     * refreshing ends, loadData runs and UserProfileCache is posted right after the spinner
     * stops. freshResource then runs twice: once at the end of loadData and once more if the event
     * reaches this subscriber.
     */
    fun setRefreshing2(refreshing: Boolean) {
        getBaseActivity().runOnUiThread(Runnable {
            rootView.findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
                .setRefreshing(refreshing)
            // Only stopping the spinner triggers a reload. Starting it, as initViews does, just
            // shows the spinner.
            if (!refreshing) {
                getBaseActivity().runOnUiThread(Runnable {
                    loadData()
                    EventBusHelper.getInstance().post(UserProfileCache())
                })
            }
        })
    }

    /**
     * Picks one of four modes from two flags. Weight is available if a latest weight exists or a
     * SCALE device is bound; circumference likewise, with a latest circumference or a TAPE device.
     * E.g. a bound scale with no records and no tape gives WEIGHT mode, forces the category to
     * SCALE, and shows ScaleFourDashboardFragment because lastWeight is null.
     */
    fun loadData() {
        // 1. 加载最近的体重和围度数据
        val lastWeight = WeightManager.getInstance().getLatestWeight()
        val lastCircum = CircumferenceManager.getInstance().getLatestCircumference()
        Log.e("TAG", "loadDate: lastWeight:" + lastWeight)
        // 2. 更新用户界面状态
        val currentUser = UserManager.getInstance().getNetworkApi().getCurrentUser()

        // Same avatar load as receiveEvent(UserProfileCache), so a reload refreshes the picture
        // even when no profile event is posted.
        val imageView: ImageView = rootView.findViewById<ImageView>(R.id.iv_pic_mine)
        Glide.with(getBaseActivity())
            .asBitmap()
            .load(UserManager.getInstance().getNetworkApi().getHeadImageUrl(currentUser))
            .placeholder(BubbleUtils.createBubble(context, currentUser.name))
            .into(CircleImageTarget(imageView))

        // 3. 检查设备和数据状态
        devices =
            DeviceManager.getInstance().getUserDevices(currentUser.userId) as List<SDevice>
        val hasWeightData = lastWeight != null
        val hasCircumData = lastCircum != null

        val hasScale = DeviceLocationUtils.hasDeviceOfCategory(
            devices, SDeviceCategory.SCALE
        )

        val hasTape = DeviceLocationUtils.hasDeviceOfCategory(
            devices, SDeviceCategory.TAPE
        )

        // A bound device enables a feature even before it has produced any data, so the matching
        // dashboard can show its empty state.
        val isWeightFeatureAvailable = hasWeightData || hasScale
        val isCircumFeatureAvailable = hasCircumData || hasTape

        // Only this branch keeps the user's chosen category; the child follows it. A category
        // other than SCALE or TAPE leaves the current child unchanged.
        if (isWeightFeatureAvailable && isCircumFeatureAvailable) {
            // 同时显示体重和腰围
            rootView.findViewById<View>(R.id.ll_menu).setVisibility(View.VISIBLE)
            //设置首页显示模式
            getMainApplication().setDisplayMode(HomeDisplayMode.WEIGHT_CIRCUMFERENCE)
            val icSwitchView = rootView.findViewById<View>(
                R.id.ll_switch
            )
            icSwitchView.setVisibility(View.VISIBLE)
            val category: SDeviceCategory = getMainApplication().getCategory()
            when (category) {
                SDeviceCategory.SCALE -> showWeightFragment(lastWeight)
                SDeviceCategory.TAPE -> showTapeFragment()
                else -> {}
            }
        } else if (isWeightFeatureAvailable) {
            // 仅显示体重
            rootView.findViewById<View>(R.id.ll_menu).setVisibility(View.VISIBLE)
            // The single-feature branches force the category. A TAPE selection left over from
            // earlier is overwritten to SCALE when only weight is available.
            getMainApplication().setDisplayMode(HomeDisplayMode.WEIGHT)
            getMainApplication().setCategory(SDeviceCategory.SCALE)
            getMainApplication().notifyChanged()
            // INVISIBLE, unlike GONE, keeps the switch's space in the header layout, so the header
            // does not shift between modes.
            rootView.findViewById<View>(R.id.ll_switch)
                .setVisibility(View.INVISIBLE)
            showWeightFragment(lastWeight)

        } else if (isCircumFeatureAvailable) {
            // 仅显示腰围
            rootView.findViewById<View>(R.id.ll_menu).setVisibility(View.VISIBLE)
            getMainApplication().setDisplayMode(HomeDisplayMode.CIRCUMFERENCE)
            getMainApplication().setCategory(SDeviceCategory.TAPE)
            getMainApplication().notifyChanged()
            rootView.findViewById<View>(R.id.ll_switch)
                .setVisibility(View.INVISIBLE)
            showTapeFragment()
        } else {
            // The category is left unchanged here, which is why updateBackground and freshResource
            // test for NOTHING before testing the category.
            rootView.findViewById<View>(R.id.ll_menu).setVisibility(View.GONE)
            getMainApplication().setDisplayMode(HomeDisplayMode.NOTHING)
            rootView.findViewById<View>(R.id.ll_switch)
                .setVisibility(View.INVISIBLE)
            showEmptyBindFragment()
        }

        // 更新语言
        updateBackground()
        // updateBackground (just above) and freshResource both read the mode and category set in
        // the branches, so they run after them.
        freshResource()
    }

    /**
     * NOTHING mode uses color_btn_B1 whatever the category, TAPE uses orange, and anything else
     * uses color_btn_B1. Called from onSupportVisible and from loadData, so the header follows a
     * mode or category change at once (the TAPE menu icon is tinted color_btn_B1).
     */
    private fun updateBackground() {
        val rolorColor: Int = getResourceDimension(R.color.color_btn_B1)

        if (getMainApplication().getDisplayMode() === HomeDisplayMode.NOTHING) {
            rootView.findViewById<LinearLayout>(R.id.baseline_ll).setBackgroundColor(rolorColor)
        } else if (getMainApplication().getCategory() === SDeviceCategory.TAPE) {
            rootView.findViewById<LinearLayout>(R.id.baseline_ll)
                .setBackgroundColor(resources.getColor(R.color.color_holo_orange_dark))
        } else {
            rootView.findViewById<LinearLayout>(R.id.baseline_ll)
                .setBackgroundColor(rolorColor)
        }
    }

    /**
     * Also subscribes to UserProfileCache; the default argument lets loadData call it directly.
     * The icon colour starts as white, becomes color_btn_B1 for TAPE, and NOTHING forces white
     * again. E.g. NOTHING with a TAPE category gives a white icon. The same colour is used as the
     * stroke of both tab backgrounds below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        val rolorColor: Int = getResourceDimension(R.color.color_btn_B1)
        var color: Int = resources.getColor(R.color.white)
        if (getMainApplication().getCategory() === SDeviceCategory.TAPE) {
            color = rolorColor
        }

        if (getMainApplication().getDisplayMode() === HomeDisplayMode.NOTHING) color =
            resources.getColor(R.color.white)

        val drawableIcon = DrawableFactory
            .getTintedDrawable(getBaseActivity(), R.drawable.icon_menu_black, color)

        rootView.findViewById<ImageView>(R.id.iv_menu).setImageDrawable(drawableIcon)

        // The PDF button background is color_btn_B1 whatever the mode or category.
        rootView.findViewById<DrawableTextView>(R.id.tv_gennerate_pdf)
            .setBackgroundColor(rolorColor)

        // Prompt texts are set here; updatePrompts sets only their visibility, dividers and click
        // handling.
        rootView.findViewById<PromptView>(R.id.prompt_location_coarse)
            .setMessage(getResourceText(R.string.str_mv_allow))
        rootView.findViewById<PromptView>(R.id.prompt_location_coarse)
            .setButtonText(getResourceText(R.string.str_nearBy_Allow))
        rootView.findViewById<PromptView>(R.id.prompt_location).setMessage(
            getResourceText(R.string.str_can_Discover)
        )
        rootView.findViewById<PromptView>(R.id.prompt_location)
            .setButtonText(getResourceText(R.string.str_nearBy_Allow))
        rootView.findViewById<PromptView>(R.id.prompt_bluetooth)
            .setMessage(getResourceText(R.string.str_can_Ble))
        rootView.findViewById<PromptView>(R.id.prompt_bluetooth)
            .setButtonText(getResourceText(R.string.str_nearBy_Allow))
        rootView.findViewById<PromptView>(R.id.prompt_network).setMessage(
            getResourceText(R.string.str_can_Network)
        )
        rootView.findViewById<PromptView>(R.id.prompt_network)
            .setButtonText(getResourceText(R.string.str_nearBy_Allow))

        rootView.findViewById<TextView>(R.id.tv_scale)
            .setText(getResourceText(R.string.str_weight_Title))
        rootView.findViewById<TextView>(R.id.tv_waist)
            .setText(getResourceText(R.string.str_waist_Title))

        // In RTL the corner patterns 8,0,8,0 and 0,8,0,8 swap between tv_scale and tv_waist,
        // mirroring the pair. Fill stays white for tv_scale and color_btn_B1 for tv_waist in both
        // directions.
        if (LayoutDirectionUtil.isRtl(getContext())) {
            rootView.findViewById<TextView>(R.id.tv_scale).setBackground(
                DrawableFactory.createStrokedCornerDrawable(
                    getContext(),
                    resources.getColor(R.color.white),
                    color,
                    0,
                    8,
                    0,
                    8
                )
            )
            rootView.findViewById<TextView>(R.id.tv_waist).setBackground(
                DrawableFactory.createStrokedCornerDrawable(
                    getContext(),
                    rolorColor,
                    color,
                    8,
                    0,
                    8,
                    0
                )
            )
        } else {
            rootView.findViewById<TextView>(R.id.tv_scale).setBackground(
                DrawableFactory.createStrokedCornerDrawable(
                    getContext(),
                    resources.getColor(R.color.white),
                    color,
                    8,
                    0,
                    8,
                    0
                )
            )
            rootView.findViewById<TextView>(R.id.tv_waist).setBackground(
                DrawableFactory.createStrokedCornerDrawable(
                    getContext(),
                    rolorColor,
                    color,
                    0,
                    8,
                    0,
                    8
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //事件注册
        EventBusHelper.getInstance().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.getInstance().unregister(this)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        SStatisticsManage.getInstance().onPageEnd(SStatisticsManage.SStatisticsPage.Home)
    }

    /**
     * Repaints the header each time the page becomes visible, in case the category or mode changed
     * while it was hidden. It then opens the Home statistics page and lets checkShowDialog decide
     * whether to show its dialog.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        updateBackground()
        SStatisticsManage.getInstance().onPageStart(SStatisticsManage.SStatisticsPage.Home)
        SCriticizeManager.getInstance().checkShowDialog(getActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard_layout
    }

    /**
     * Wires the avatar tap, the refresh and tab listeners, then the menu, and finally builds the
     * dashboard. loadData runs here directly and again whenever setRefreshing2(false) ends a
     * refresh.
     */
    override fun initView(view: View) {
        val imageView: ImageView = view.findViewById(R.id.iv_pic_mine)
        imageView.setOnClickListener { v: View? ->
            ActivityNavigator.openUserSelect(getBaseActivity())
            // Zero for both animation resources removes the transition when the user-select screen
            // opens.
            this.requireActivity().overridePendingTransition(
                0, 0
            )
        }

        initViews()
        initMenuView()

        loadData()
    }

    /**
     * Passed to requestBluetoothPermission by the Bluetooth prompt. Only a full grant continues;
     * partial grants do nothing.
     */
    private class LocationPermissionCallback(private val fragment: DashboardFragment) :
        OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            if (!all) {
                return
            }
            // Having permission is not enough; the adapter may still be off, so it is switched on
            // first. Only when it is already on is the application notified.
            if (!DeviceLocationUtils.isBluetoothEnabled()) {
                BluetoothUtils.enableBluetooth(fragment.getBaseActivity())
            } else {
                fragment.getMainApplication().notifyChanged()
            }
        }

        /**
         * Any denial, with or without never, opens this app's system details page, built from a
         * package: URI of the activity's package name.
         */
        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            // 打开应用详情设置页
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val packageName: Uri? = Uri.fromParts(
                "package",
                fragment.getBaseActivity().getPackageName(), null
            )
            intent.setData(packageName)
            fragment.startActivity(intent)
        }
    }

    /**
     * Passed to requestLocationPermission by the coarse-location prompt. On a full grant it sends
     * a broadcast whose action is the ACCESS_COARSE_LOCATION permission string, then notifies the
     * application.
     */
    private class CoarseLocationPermissionCallback(private val fragment: DashboardFragment) :
        OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            if (!all) {
                return
            }
            val intent: Intent =
                Intent(Manifest.permission.ACCESS_COARSE_LOCATION)
            fragment.getBaseActivity().sendBroadcast(intent)
            fragment.getMainApplication().notifyChanged()
        }

        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            // 打开应用详情设置页
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val packageName: Uri? = Uri.fromParts(
                "package",
                fragment.getBaseActivity().getPackageName(), null
            )
            intent.setData(packageName)
            fragment.startActivity(intent)

            // Unlike LocationPermissionCallback, a denial here also notifies the application after
            // opening the settings page.
            fragment.getMainApplication().notifyChanged()
        }
    }

    /**
     * 更新提示和权限状态
     */
    fun updatePrompts() {
        // 检查蓝牙状态
        var bluetoothOn: Boolean = DeviceLocationUtils.isBluetoothEnabled()
        // When isBelowAndroid12 is false, both location checks count as satisfied, so neither
        // location prompt shows.
        val locationPermission: Boolean
        val locationServiceEnabled: Boolean

        // 判断是否需要显示位置和蓝牙权限提示
        if (DeviceLocationUtils.isBelowAndroid12(getBaseActivity())) {
            // 检查位置权限状态
            locationPermission = DeviceLocationUtils.hasLegacyLocationPermission(getBaseActivity())
            locationServiceEnabled = DeviceLocationUtils.isLocationEnabled(getBaseActivity())
        } else {
            locationPermission = true
            locationServiceEnabled = true
        }

        // bluetoothOn ends true only if the adapter is on and Bluetooth permissions are held. E.g.
        // adapter on but permission missing shows the prompt, and its click requests the
        // permission.
        if (DeviceLocationUtils.isBluetoothEnabled()) {
            bluetoothOn = bluetoothOn && DeviceLocationUtils.hasBluetoothPermissions(
                getBaseActivity()
            )
        }

        var network: Boolean = true
        // Reads the current user through getUserCacheHelper, while the rest of this class uses
        // getNetworkApi.
        val currentUser = UserManager.getInstance().getUserCacheHelper().getCurrentUser()
        // 体脂秤为单机版时不需要考虑是否开启网络
        if (!currentUser.aloneLogin) {
            network = NetWorkUtils.isNetworkAvailable(getBaseActivity())
        }

        // 更新提示视图显示
        rootView.findViewById<PromptView>(R.id.prompt_location_coarse)
            .setVisibility(if (locationPermission) View.GONE else View.VISIBLE)
        // A divider shows only when a prompt above it can be visible. Coarse never has one;
        // location's follows the missing permission; Bluetooth's follows either location problem;
        // network's follows Bluetooth being off.
        rootView.findViewById<PromptView>(R.id.prompt_location_coarse).setDividerVisible(false)
        rootView.findViewById<PromptView>(R.id.prompt_location_coarse)
            .setClickListener(View.OnClickListener { v: View? ->
                DeviceLocationUtils.requestLocationPermission(
                    getBaseActivity(),
                    CoarseLocationPermissionCallback(this@DashboardFragment)
                )
            })

        rootView.findViewById<PromptView>(R.id.prompt_location)
            .setVisibility(if (locationServiceEnabled) View.GONE else View.VISIBLE)
        rootView.findViewById<PromptView>(R.id.prompt_location)
            .setDividerVisible(locationPermission == false)
        // Opens the system location settings with request code 20.
        rootView.findViewById<PromptView>(R.id.prompt_location)
            .setClickListener(
                View.OnClickListener { v: View? ->
                    this.startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        20
                    )
                }
            )

        rootView.findViewById<PromptView>(R.id.prompt_bluetooth)
            .setVisibility(if (bluetoothOn) View.GONE else View.VISIBLE)
        rootView.findViewById<PromptView>(R.id.prompt_bluetooth)
            .setDividerVisible(!locationServiceEnabled || !locationPermission)
        rootView.findViewById<PromptView>(R.id.prompt_bluetooth)
            .setClickListener { v: View? ->
                if (DeviceLocationUtils.hasBluetoothPermissions(getBaseActivity()) == false) {
                    DeviceLocationUtils.requestBluetoothPermission(
                        getBaseActivity(),
                        LocationPermissionCallback(this@DashboardFragment)
                    )
                } else {
                    BluetoothUtils.enableBluetooth(getBaseActivity())
                }
            }

        rootView.findViewById<PromptView>(R.id.prompt_network)
            .setVisibility(if (network) View.GONE else View.VISIBLE)
        rootView.findViewById<PromptView>(R.id.prompt_network)
            .setDividerVisible(!bluetoothOn)
        // Opens the system wireless settings page.
        rootView.findViewById<PromptView>(R.id.prompt_network)
            .setClickListener { v: View? ->
                startActivity(
                    Intent(
                        Settings.ACTION_WIRELESS_SETTINGS
                    )
                )
            }
    }

    companion object {
        /**
         * Takes no arguments. setOnRefreshListener2 still has to be called before initView for the
         * first refresh to fire.
         */
        fun newInstance(): DashboardFragment {
            return DashboardFragment()
        }
    }
}
