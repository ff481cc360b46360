/*
 * Hosts the device search screen for one device category. init reads the category from the intent
 * and loads the fragment SearchFragmentFactory builds for it. The activity stays registered on the
 * event bus while alive, and each ScaleTimeBundle event reruns init. In guide mode, back opens the
 * home screen first.
 */
package com.cynorel.movinglife.ui.device

import android.os.Bundle

import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.drarebex.device.model.constant.SDeviceCategory

import app.searchfactory.SearchFragmentFactory

import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe

import app.devicedata2.ScaleTimeBundle

import org.greenrobot.eventbus.ThreadMode

class BindDeviceActivity : BaseActivity(){

    lateinit var deviceCategory : SDeviceCategory

    companion object {
        private const val FLAG_DEVICE_CATEGORY = "device_category_flag"
    }

    override fun onBackPressedSupport() {
        if (getMainApplication().isGuideMode()) {
            ActivityNavigator.openHome(this)
        }
        super.onBackPressedSupport()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_binddevice
    }

    override fun init() {
        // The cast throws if the extra is missing or not an SDeviceCategory.
        deviceCategory = intent.getSerializableExtra(FLAG_DEVICE_CATEGORY) as SDeviceCategory
        loadRootFragment(R.id.fragment_container, SearchFragmentFactory.createFragment(deviceCategory))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getDefault().unregister(this)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScaleTimeBundle) {
        // Rerunning init re-reads the same intent and loads a fresh fragment for the same
        // category.
        init()
    }
}
