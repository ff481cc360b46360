/*
 * Shows a single measurement next to the latest stored weight and offers to keep or delete it.
 * newInstance puts the record into the arguments, onCreate reads it back into weight, and initView
 * wires both buttons before calling showWeightInfo to fill the texts. Keeping it shows a dialog,
 * saves the record to the server and syncs it to the device. Deleting posts a ScaleUnitBundle and
 * finishes the host activity.
 */
package com.cynorel.movinglife.ui.weight.unusual

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.weight.db.model.SWeight
import app.devicedata2.ScaleUnitBundle
import app.util2.FormatConfig
import app.util2.WeightFormat
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import app.weight.WeightManager

class WeightUnusualClaimFragment : BaseFragment() {

    /**
     * This is null until onCreate reads the arguments, and every use asserts non-null, so the
     * fragment must be built with newInstance.
     */
    private var weight: SWeight? = null

    override fun getLayoutId(): Int =
        R.layout.fragment_weight_unusual_claim

    companion object {
        @JvmStatic
        fun newInstance(weight: SWeight): WeightUnusualClaimFragment {
            val fragment = WeightUnusualClaimFragment()
            val args = Bundle()
            args.putParcelable("WEIGHT_FLAG", weight)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_measure).setOnClickListener {
            showDialog()
            mainApplication.saveWeightToServer(weight!!)
            DeviceLocationUtils.syncWeightToDevice(weight!!)
        }
        view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            EventBus.getDefault().post(ScaleUnitBundle())
            baseActivity.finish()
        }
        showWeightInfo()
    }

    /**
     *
     * 显示重量
     */
    fun showWeightInfo() {
        val circleColor = getResourceDimension(R.color.bgColor)
        val drawable = DrawableFactory.createRoundRectDrawable(activity, circleColor, 25)
        rootView.findViewById<TextView>(R.id.tv_measure).background = drawable
        rootView.findViewById<TextView>(R.id.tv_title).text = getResourceText(R.string.weight_claim_title)
        rootView.findViewById<TextView>(R.id.tv_measure).text = getResourceText(R.string.full_measurement)
        rootView.findViewById<TextView>(R.id.tv_delete).text = getResourceText(R.string.delete_btn)
        // 体重
        val lastWeight = WeightManager.getInstance().latestWeight
        // The difference is rounded to two decimals before the absolute value is taken: 62.347
        // against 60.0 gives 234.7, which rounds to 235 and becomes 2.35.
        val allWeight = abs(Math.round((weight!!.weight - lastWeight.weight) * 100) / 100f)
        // A gap of 2 or more shows the formatted gap in the hint, while a smaller gap such as 1.99
        // shows the fixed is_unusual text instead.
        if (allWeight >= 2) {
            rootView.findViewById<TextView>(R.id.tv_weight_add)
                .text = String.format(
                getResourceText(R.string.weight_unusual_hint),
                WeightFormat.formatWeightDivision(
                    allWeight,
                    WeightFormat.maxDivision(weight!!.unitTransform.getDivision(), lastWeight.unitTransform.getDivision())
                )
            )
        } else {
            rootView.findViewById<TextView>(R.id.tv_weight_add).text = getResourceText(R.string.is_unusual)
        }
        // 体重单位
        rootView.findViewById<TextView>(R.id.tv_weight_unit).text =
            when (FormatConfig.displayMode) {
                // Mode 0, and any value other than 1 or 2, shows unit_weight.
                0   ->
                    baseActivity.getResourceText(R.string.unit_weight)

                1 ->
                    baseActivity.getResourceText(R.string.unit_fat)

                2    ->
                    baseActivity.getResourceText(R.string.Ximu2) + ":" +
                    baseActivity.getResourceText(R.string.unit_fat)

                else -> baseActivity.getResourceText(R.string.unit_weight)
            }
        // 体重
        val tvWeightMax = rootView.findViewById<TextView>(R.id.tv_weight_max)
        // The shown precision comes from this record's own division, while the gap above uses the
        // division combined from both records.
        tvWeightMax.text = WeightFormat.formatPlainByCode(weight!!.weight, weight!!.division)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // With no arguments, weight stays null and the first use throws.
        if (arguments != null) {
            weight = arguments!!.getParcelable("WEIGHT_FLAG")
        }
    }
}
