/*
 * Lets the user pick the kind of device to add from a two-row list, scale or tape, and opens the
 * device configuration screen for the chosen SDeviceCategory. It is registered on the default
 * EventBus while it exists and closes itself when a ScaleHistoryCache event is posted. It also
 * reports page start and end for AddDevice to SStatisticsManage on resume and pause. Logged-in
 * users get a right-hand title action back to home and no left icon.
 */
package com.cynorel.movinglife.ui.device

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.device.adapter.DeviceCategoryAdapter
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.drarebex.device.model.constant.SDeviceCategory
import app.devicedata2.ScaleHistoryCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceCategoryActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.app_activity_device_category

    /**
     * A logged-in user is sent home before super closes this screen.
     */
    override fun onBackPressed() {
        if (mainApplication.isLogin) {
            ActivityNavigator.openHome(this)
        }
        super.onBackPressed()
    }

    /**
     * 绑定成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceBind(deviceBindEvent: ScaleHistoryCache) {
        // The event's content is not read; any posted ScaleHistoryCache finishes this screen on
        // the main thread.
        finish()
    }

    override fun init() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        initAdapter()
        initTitle()
    }

    fun initAdapter() {
        val data: MutableList<DeviceCategoryAdapter.CategoryItem> =
            ArrayList()
        // The order of these rows fixes the positions used in the click listener: scale is 0 and
        // tape is 1.
        data.add(
            DeviceCategoryAdapter.CategoryItem(
                getResourceText(R.string.app_title_scale_categoryName),
                getResourceText(R.string.app_title_scale_categoryDetail)
            )
        )
        data.add(
            DeviceCategoryAdapter.CategoryItem(
                getResourceText(R.string.app_title_tape_categoryName),
                getResourceText(R.string.app_title_tape_categoryDetail)
            )
        )
        val deviceAdapter = DeviceCategoryAdapter(data)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = deviceAdapter
        deviceAdapter.setOnItemClickListener { adapter, view, position ->
            val deviceCategory: SDeviceCategory
            // Only the scale choice sends a statistics event, and any position other than 1 falls
            // back to SCALE.
            when (position) {
                0 -> {
                    SStatisticsManage.getInstance()
                        .sendEvent(SStatisticsManage.SStatisticsEvent.scale_add)
                    deviceCategory = SDeviceCategory.SCALE
                }

                1 -> deviceCategory = SDeviceCategory.TAPE
                else -> deviceCategory = SDeviceCategory.SCALE
            }
            ActivityNavigator.openDeviceConfig(this@DeviceCategoryActivity, deviceCategory)
        }
    }

    fun initTitle() {
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.app_title_titleBar_add_device)) //是否登录过 isLogin
        if (mainApplication.isLogin) {
            findViewById<TitleBar>(R.id.tb_title).setRightTitle(getResourceText(R.string.app_title_titleBar_add_device_finish))
            setTitleRightClickListener { view: View? ->
                ActivityNavigator.openHome(this@DeviceCategoryActivity)
            }
            findViewById<TitleBar>(R.id.tb_title).setLeftIcon(null)
        } else {
            // Users who are not logged in get an empty right title, and no right-hand click
            // listener is set here.
            findViewById<TitleBar>(R.id.tb_title).setRightTitle("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so events are received for the whole life of the
        // screen, including while it is paused.
        EventBus.getDefault().register(this)
    }

    //取消注册onDestroy
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //页面结束。
    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume.
        SStatisticsManage.getInstance()
            .onPageEnd(SStatisticsManage.SStatisticsPage.AddDevice)
    }

    //开启统计
    override fun onResume() {
        super.onResume()
        SStatisticsManage.getInstance()
            .onPageStart(SStatisticsManage.SStatisticsPage.AddDevice)
    }

}
