/*
 * Shows a weight record flagged as unusual by loading one fragment into fl_container. The fragment
 * is chosen in init from the state, weight and device extras of the launching intent. The activity
 * is registered with EventBus from onCreate to onDestroy and closes itself when a
 * HeightRecordBundle is posted. Leaving by back posts a ScaleUnitBundle, the same event the
 * fragments' delete buttons post before they finish it.
 */
package com.cynorel.movinglife.ui.weight.unusual

import android.os.Bundle
import android.util.Log
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.drarebex.device.db.model.SDevice
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.model.constant.SWeightUnusualState
import app.devicedata2.HeightRecordBundle
import app.devicedata2.ScaleUnitBundle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeightUnusualActivity : BaseActivity() {
    override fun getLayoutId(): Int =
        R.layout.activity_container

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        EventBus.getDefault().post(ScaleUnitBundle())
    }

    override fun init() {
        val device = intent.getParcelableExtra<SDevice>("DEVICE_FLAG")
        val weight = intent.getParcelableExtra<SWeight?>("WEIGHT_FLAG")
        // The cast is to a non-null type, so it throws if the extra is absent; callers must always
        // pass a state.
        val unusualState = intent.getSerializableExtra("WEIGHT_UNUSUAL_STATE_FLAG") as SWeightUnusualState
        Log.e("TAG", "init: unusualState:${unusualState}" )
        // Only UNKNOWN_WEIGHT and NO_FAT get a fragment. Any other state returns before
        // loadRootFragment, so the container stays empty.
        val fragment = when (unusualState) {
            SWeightUnusualState.UNKNOWN_WEIGHT -> WeightUnusualClaimFragment.newInstance(weight!!)
            SWeightUnusualState.NO_FAT -> if (weight!!.isEightScale) {
                // Only this branch needs the device, so a missing DEVICE_FLAG extra throws here
                // and nowhere else.
                WeightUnusualNotFatEightFragment.newInstance(weight, device!!)
            } else {
                WeightUnusualNotFatFourFragment.newInstance(weight)
            }

            else -> return
        }
        loadRootFragment(R.id.fl_container, fragment)
    }

    companion object {}


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: HeightRecordBundle) {
        finish()
    }

}
