/*
 * Shows the four-type fat scale guide. initView fills fatscale4_title and fatscale4_subtitle from
 * string resources through rootView. The fragment keeps no device state, so newInstance just calls
 * the no-arg constructor.
 */
package com.cynorel.movinglife.ui.device.guide

import android.view.View
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment

class FatScaleFourGuideFragment : BaseFragment {
    override fun getLayoutId(): Int {
        return R.layout.fragment_device_guide_fatscale_4
    }

    constructor() : super()

    override fun initView(view: View) {
        initTexts()
    }

    fun initTexts() {
        rootView.findViewById<TextView>(R.id.fatscale4_title).setText(getResourceText(R.string.fatscale4_title))
        rootView.findViewById<TextView>(R.id.fatscale4_subtitle).setText(getResourceText(R.string.fatscale4_subtitle))
    }

    companion object {
        fun newInstance(): FatScaleFourGuideFragment {
            return FatScaleFourGuideFragment()
        }
    }
}
