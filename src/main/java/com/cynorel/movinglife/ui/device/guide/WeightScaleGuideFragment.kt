/*
 * Shows the plain weight scale guide. initView fills weight_title and weight_subtitle from string
 * resources through rootView. No device or arguments are needed, so newInstance just calls the
 * no-arg constructor.
 */
package com.cynorel.movinglife.ui.device.guide

import android.view.View
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment

class WeightScaleGuideFragment : BaseFragment {
    override fun getLayoutId(): Int {
        return R.layout.fragment_device_guide_weight
    }

    constructor() : super()

    override fun initView(view: View) {
        initTexts()
    }

    fun initTexts() {
        rootView.findViewById<TextView>(R.id.weight_title).setText(getResourceText(R.string.weight_title))
        rootView.findViewById<TextView>(R.id.weight_subtitle).setText(getResourceText(R.string.weight_subtitle))
    }

    companion object {
        fun newInstance(): WeightScaleGuideFragment {
            return WeightScaleGuideFragment()
        }
    }
}
