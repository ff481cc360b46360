/*
 * Offers an add-device entry when no device is bound, opening the device category screen. Each
 * UserProfileCache event repaints this view's texts, the parent's main layout and the status bar.
 * Event-bus registration is paired across onCreateView and onDestroyView.
 */
package com.cynorel.movinglife.ui.home.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.view.DashboardEmptyView
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import app.devicedata2.UserProfileCache
import org.greenrobot.eventbus.ThreadMode

/**
 * Only starts registration for UserProfileCache once the view is created, and stops when it is
 * destroyed.
 */
class EmptyBindDeviceFragment : BaseFragment() {
    override fun getLayoutId(): Int =
        R.layout.fragment_empty_bind_device


    /**
     * The status bar is set again every time the fragment becomes visible, not only when its view
     * is created.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        val color = getResourceDimension(R.color.backgroundColor)
        baseActivity.setImmersiveBar(false)
        baseActivity.setStatusBarColor(color)
    }


    override fun initView(view: View) {
        val dashboardEmptyView =rootView.findViewById<DashboardEmptyView>(R.id.empty_view)
        dashboardEmptyView.setAddRun {

            ActivityNavigator.openDeviceCategory(baseActivity)

        }
        // Applies texts and colours once on first show, so the view does not wait for an
        // UserProfileCache.
        freshResource()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        val dashboardEmptyView =rootView.findViewById<DashboardEmptyView>(R.id.empty_view)
        dashboardEmptyView.updateTexts()
        val backgroundColor = getResourceDimension(R.color.backgroundColor)

        // Paints the parent's main layout so the area around this fragment uses the same
        // background colour as the status bar.
        val view1 = (parentFragment as BaseFragment).rootView
                .findViewById<LinearLayout>(R.id.main_layout)
        view1.setBackgroundColor(backgroundColor)


        baseActivity.setImmersiveBar(false)
        baseActivity.setStatusBarColor(backgroundColor)
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        EventBusHelper.getDefault().register(this)

        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters after the base teardown, ending event delivery to freshResource, which reads
        // rootView.
        EventBusHelper.getDefault().unregister(this)
    }
}
