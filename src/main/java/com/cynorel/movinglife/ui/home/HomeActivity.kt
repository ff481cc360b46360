/*
 * Main screen whose bottom navigation bar switches among a dashboard, a history and a person
 * fragment, all loaded at once into home_container with the dashboard shown first. init reads the
 * current user, copies that user's unit settings into FormatConfig, requests scan permissions and
 * hooks weight and circumference listeners that turn data changes into EventBus posts. EventBus
 * events drive the rest: two mark the dashboard refreshing and run DataSyncManager.sync, one
 * selects the home tab, one closes the screen, and UserProfileCache rethemes the bar. A broadcast
 * receiver refreshes the dashboard prompts and posts a ScaleSessionToken; it and EventBus are
 * registered in onCreate and released in onDestroy.
 */
package com.cynorel.movinglife.ui.home

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hjq.permissions.OnPermissionCallback
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.utils.DataSyncManager
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.user.settting.cfg.SUserUnitCfg
import app.devicedata2.BaseScaleRecord
import app.devicedata2.GoalProgressBundle
import app.devicedata2.ScaleEventBundle
import app.devicedata2.ScaleDataSnapshot
import app.devicedata2.ScaleSessionToken
import app.devicedata2.ScaleStatsCache
import app.devicedata2.UserInfoHolder
import app.devicedata2.UserProfileCache
import app.weight.SyncListener
import app.circumference.CircumferenceManager
import app.circumference.StateListener
import app.weight.WeightManager
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import app.util2.FormatConfig
import org.greenrobot.eventbus.ThreadMode
import app.user2.UserManager

class HomeActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Set in init and by each sync event from the settings manager's current user; being lateinit,
     * reading it before init throws.
     */
    lateinit var selectUserInfo: SUserInfo

    val dashboardFragment: DashboardFragment = DashboardFragment.newInstance()
    val historyFragment: HistoryFragment = HistoryFragment.FACTORY.create()
    private val personFragment: PersonFragment = PersonFragment.newInstance()
    /**
     * Starts as the dashboard to match index 0 given to loadMultipleRootFragment.
     */
    var currentFragment: BaseFragment = dashboardFragment
        private set

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleStatsCache) {
        // Shows the refresh indicator, reloads selectUserInfo and starts a sync, the same steps as
        // the UserInfoHolder handler.
        dashboardFragment.setRefreshing2(true)
        val userInfo = UserManager.getInstance().settingManager.currentUser
        selectUserInfo = userInfo
        DataSyncManager.sync(this@HomeActivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: UserInfoHolder) {
        dashboardFragment.setRefreshing2(true)
        val userInfo = UserManager.getInstance().settingManager.currentUser
        selectUserInfo = userInfo
        DataSyncManager.sync(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: BaseScaleRecord) {
        // Setting the selected item also reaches onNavigationItemSelected, so the fragment switch
        // follows.
        findViewById<BottomNavigationView>(R.id.bottom_nav).setSelectedItemId(R.id.home)
    }

    private fun selectHomeTab() {
        findViewById<BottomNavigationView>(R.id.bottom_nav).setSelectedItemId(R.id.home)
    }

    private fun syncUserData() {
        DataSyncManager.sync(this)
    }

    private fun switchFragment(item: MenuItem) {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_view)
        // Every tab change locks the drawer closed, whichever tab is picked.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        when (item.itemId) {
            R.id.home -> {
                // The new fragment is passed first and the current one second, so currentFragment
                // is updated right after to keep the next switch hiding the right fragment.
                showHideFragment(dashboardFragment, currentFragment)
                currentFragment = dashboardFragment

            }
            R.id.history -> {
                showHideFragment(historyFragment, currentFragment)
                currentFragment = historyFragment

                SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.home_chart)
            }
            R.id.user -> {
                showHideFragment(personFragment, currentFragment)
                currentFragment = personFragment
            }
        }
    }

    private fun requestPermissions() {
        DeviceLocationUtils.requestScanPermissions(this, object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                // onGranted acts only when every permission was granted; onDenied requests the
                // sync and prompt refresh regardless.
                if (all) {
                    mainApplication.requestDeviceSync()
                    // updatePrompts runs only while the dashboard is attached to an activity.
                    if (dashboardFragment.getActivity() != null) dashboardFragment.updatePrompts()
                }
            }

            override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                mainApplication.requestDeviceSync()
                if (dashboardFragment.getActivity() != null) dashboardFragment.updatePrompts()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        // An unselected bar item matches the first state and turns gray; the selected one matches
        // the second and takes the theme color.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        )
        val colors = intArrayOf(
            Color.GRAY,
            getResourceDimension(R.color.sserp_theme_weight_sel)
        )
        val colorStateList = ColorStateList(states, colors)
        findViewById<BottomNavigationView>(R.id.bottom_nav).itemTextColor = colorStateList
        findViewById<BottomNavigationView>(R.id.bottom_nav).itemIconTintList = colorStateList
        // Indices 0, 1 and 2 are titled dashboard, history and profile, so they rely on that item
        // order in the menu.
        findViewById<BottomNavigationView>(R.id.bottom_nav).menu.getItem(0)
            .setTitle(getResourceText(R.string.dashboard))
        findViewById<BottomNavigationView>(R.id.bottom_nav).menu.getItem(1)
            .setTitle(getResourceText(R.string.history))
        findViewById<BottomNavigationView>(R.id.bottom_nav).menu.getItem(2)
            .setTitle(getResourceText(R.string.profile))
    }

    override fun init() {
        // The icon tint cleared here is set again by freshResource at the end of init.
        findViewById<BottomNavigationView>(R.id.bottom_nav).setItemIconTintList(null)
        findViewById<BottomNavigationView>(R.id.bottom_nav).setOnNavigationItemSelectedListener(this)

        // The home selection is deferred through postRunnable and then reaches
        // onNavigationItemSelected, which defers the switch once more.
        postRunnable({ selectHomeTab() }, 100L)
        loadMultipleRootFragment(R.id.home_container, 0, dashboardFragment, historyFragment, personFragment)



        val userInfo = UserManager.getInstance().settingManager.currentUser
        selectUserInfo = userInfo
        // Must follow the assignment of selectUserInfo, whose unit settings are read here.
        val config: SUserUnitCfg = UserManager.getInstance().settingManager.getUnitCfg(this.selectUserInfo)
        FormatConfig.displayMode = config.weightUnit
        FormatConfig.unit = config.lengthUnit
        FormatConfig.metricEnabled = config.isAutoSyncDeviceUnit
        DataSyncManager.logout()
        requestPermissions()
        // Pull-to-refresh runs a plain sync, without the refreshing flag or user reload the event
        // handlers add.
        dashboardFragment.setOnRefreshListener2 { syncUserData() }
        // The weight caches reload after each change of the records; the screens that show them reload then.
        WeightManager.getInstance().setPendingListener(object : SyncListener {
            override fun onStart() {}
            override fun onFinish() {
                EventBusHelper.getInstance().post(GoalProgressBundle())
            }
        })
        // Likewise the circumference statistics; the circumference history screens reload then.
        CircumferenceManager.getInstance().addStateListener(object : StateListener {
            override fun onUserChanged() {}
            override fun onDataCleared() {
                EventBusHelper.getInstance().post(ScaleEventBundle())
            }
        })
        freshResource()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.getDefault().register(this)
        mainApplication.setSyncing(false)
        val filter = IntentFilter()
        // The connectivity action is given as a plain string; with Bluetooth state and
        // location-provider changes it reaches receiver below.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getDefault().unregister(this)
        // Matches the registerReceiver call in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiver)
        Log.e("Home", "onDestroy: ")
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning true at once lets the bar mark the item selected while the switch runs later.
        postRunnable({ switchFragment(item) }, 100L)
        return true
    }

    override fun onPause() {
        super.onPause()
        Log.e("TAG", "onPause: ")
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen refreshes prompts, asks for a device sync and clears the
        // measuring-weight flag.
        dashboardFragment.updatePrompts()
        mainApplication.requestDeviceSync()
        mainApplication.setMeasuringWeight(false)
    }

    /**
     * Two presses within this interval close the screen: with lastBackPressed at 0 the first press
     * always toasts, and a second press 1500 ms later gives 1500 < 2000 and finishes.
     */
    private val backPressInterval = 2000L
    private var lastBackPressed: Long = 0

    override fun onBackPressedSupport() {
        if (System.currentTimeMillis() - lastBackPressed < backPressInterval) {
            finish()
        } else {
            lastBackPressed = System.currentTimeMillis()
            showToast(getResourceText(R.string.press_again_to_quit))
        }
    }

    /**
     * Created with the activity, so it exists before onCreate registers it.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.e("TAG", "onReceive: ${intent?.action}")
            // A failure in updatePrompts is swallowed, so ScaleSessionToken is posted on every
            // broadcast.
            try {
                dashboardFragment.updatePrompts()
            } catch (e: Exception) {

            }
            EventBusHelper.getDefault().post(ScaleSessionToken())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWeightData(event: ScaleDataSnapshot) {
        // Any ScaleDataSnapshot event closes the home screen.
        finish()
    }
}
