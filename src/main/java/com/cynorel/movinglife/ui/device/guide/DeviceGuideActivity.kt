/*
 * Hosts a scale-specific setup guide. It reads the SDevice and a measure flag from the Intent,
 * picks a guide fragment by scale type and loads it into the container. The measure flag decides
 * whether the next button is shown and what back does. Next opens a measuring screen for the
 * device and then finishes this activity.
 */
package com.cynorel.movinglife.ui.device.guide

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.device.db.model.SDevice

class DeviceGuideActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_device_guide2
    }

    /**
     * Starts as true and is replaced in init by the Intent extra, which also defaults to true when
     * absent.
     */
    private var measureFlag: Boolean = true
    override fun init() {
        Log.e("DeviceGuideActivity", "init: ")
        val device = getIntent().getParcelableExtra<SDevice?>(KEY_DEVICE_FLAG)
        measureFlag = getIntent().getBooleanExtra(KEY_MEASURE_FLAG, true)
        val fragment: BaseFragment
        // isScaleEight is tested before isScaleFour, so a device for which both are true gets the
        // eight guide. device is dereferenced with !!, so the Intent must carry KEY_DEVICE_FLAG.
        if (device!!.isScaleEight) {
            fragment = FatScaleEightGuideFragment.newInstance(device)
        } else if (device!!.isScaleFour) {
            fragment = FatScaleFourGuideFragment.newInstance()
        } else {
            fragment = WeightScaleGuideFragment.newInstance()
        }
        loadRootFragment(R.id.container, fragment)
        setTitleLeftClickListener { view: View? -> onBackClick(view) }
        setLeftIconSize(32f, 20f)

        findViewById<TextView>(R.id.device_next).setOnClickListener(View.OnClickListener { view: View? -> onNextClick(device) })
        findViewById<TextView>(R.id.device_next).setVisibility(if (measureFlag) View.VISIBLE else View.GONE)
        initTitleBar()

    }

    private fun onBackClick(view: View?) {
        this.onBackPressedSupport()
    }

    private fun onNextClick(device: SDevice?) {
        // Eight-type scales go to the real-time weight screen with false, and other scales go to
        // weight measuring with the device. finish then removes this guide from the back stack.
        if (device!!.isScaleEight) {
            ActivityNavigator.openRealTimeWeightData(this, false)
        } else {
            ActivityNavigator.openWeightMeasure(this, device)
        }
        finish()
    }

    override fun onBackPressedSupport() {
        // When the guide was opened for measuring, back goes to the home screen instead of the
        // previous screen.
        if (measureFlag) {
            ActivityNavigator.openHome(this)
        } else {
            super.onBackPressedSupport()
        }
    }

    fun initTitleBar() {
        val bg: Drawable = DrawableFactory.createRoundRectDrawable(this, getResourceDimension(R.color.tangramGreen), 25)
        findViewById<TextView>(R.id.device_next).setBackground(bg)

        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.measure03_title))
        val next = findViewById<TextView>(R.id.device_next)
        next.setText(getResourceText(R.string.measure03_next))
    }

    companion object {
        const val KEY_DEVICE_FLAG = "DEVICE_FLAG"
        const val KEY_MEASURE_FLAG = "MEASURE_FLAG"
    }
}
