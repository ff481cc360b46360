/*
 * Screen for adding a device. init makes the status image request location permission, hands the
 * result to DeviceLocationUtils and sets up the title bar. In guide mode the title bar gains a
 * next action and loses its left icon. Both that action and the back button then send the user
 * home. Between onCreate and onDestroy the activity is registered on the event bus, and it closes
 * when a ScaleHistoryCache event arrives on the main thread.
 */
package com.cynorel.movinglife.ui.device

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.hjq.bar.TitleBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils

import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe

import app.devicedata2.ScaleHistoryCache

import org.greenrobot.eventbus.ThreadMode

/**
 * @description 添加设备页面
 */
class AddDeviceActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_add_device
    }

    /**
     * In guide mode the home screen is opened before the normal back handling runs.
     */
    override fun onBackPressedSupport() {
        if (getMainApplication().isGuideMode()) {
            ActivityNavigator.openHome(this)
        }
        super.onBackPressedSupport()
    }

    override  fun init() {
        findViewById< ImageView>(R.id.cl_device_status).setOnClickListener{ requestLocationPermission(it) }
        setupTitleBar()
    }

    fun setupTitleBar() {
        findViewById< TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.common_device))
        if (getMainApplication().isGuideMode()) {
            findViewById< TitleBar>(R.id.tb_title).setRightTitle(getResourceText(R.string.common_next))
            setTitleRightClickListener { view ->
                openLocationSettings(
                    view
                )
            }
            // Clearing the left icon removes the back arrow in guide mode.
            findViewById< TitleBar>(R.id.tb_title).setLeftIcon(null)
        } else {
            // Outside guide mode the right title is blank, so no next action shows.
            findViewById< TitleBar>(R.id.tb_title).setRightTitle("")
        }
        findViewById< TextView>(R.id.tv_openble_tips).text = getResourceText(R.string.add_device_openble_tips)
    }


    /**
     * Any ScaleHistoryCache posted on the bus closes this screen, and the event's content is not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceBind(deviceBindEvent: ScaleHistoryCache) {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getDefault().unregister(this)
    }



    private fun requestLocationPermission(view: View) {
        XXPermissions.with(this)
            .unchecked()
            .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
            .request { permissions: List<String?>, all: Boolean ->
                onPermissionResult(
                    permissions,
                    all
                )
            }
    }

    /**
     * Handles the guide-mode next action by sending the user to the home screen.
     */
    private fun openLocationSettings(view: View) {
        ActivityNavigator.openHome(this)
    }

    /**
     * Delegates to DeviceLocationUtils whichever permissions were granted, since neither the list
     * nor the flag is checked.
     */
    private fun onPermissionResult(permissions: List<String?>, all: Boolean) {
        DeviceLocationUtils.handleLocationPermission(this)
    }


}
