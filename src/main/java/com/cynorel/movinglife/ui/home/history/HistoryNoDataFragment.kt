/*
 * Shows the history "no data" placeholder and fills its text from a string resource. It also
 * refreshes that text whenever a UserProfileCache event reaches it on the main thread through the
 * event bus. The fragment registers with the bus in onCreateView and unregisters in onDestroyView,
 * so events are handled only while its view exists. Each time it becomes visible, it switches the
 * host activity to an immersive white status bar.
 */
package com.cynorel.movinglife.ui.home.history

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.devicedata2.UserProfileCache
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryNoDataFragment : BaseFragment() {
    override fun onSupportVisible() {
        super.onSupportVisible()
        getBaseActivity().setImmersiveBar(true)
        getBaseActivity().setStatusBarColor(Color.WHITE)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_history_no_data
    }

    override fun initView(view: View) {
        freshResource()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        val mView = rootView
        val mTvNodata = mView.findViewById<TextView>(R.id.tv_nodata)
        mTvNodata.setText(getResourceText(R.string.s_nodata_text))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventBusHelper.getInstance().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.getInstance().unregister(this)
    }
}
