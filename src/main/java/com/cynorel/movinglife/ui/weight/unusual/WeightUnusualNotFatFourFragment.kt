/*
 * Shows a record that came with no fat data when isEightScale is false, needing only the weight
 * that newInstance stores and onCreate reads back. initView wires the delete and tv_look_how
 * buttons and then calls showWeightInfo to set the titles, unit and weight text. Deleting posts a
 * ScaleUnitBundle and finishes the host activity. The tv_look_how button shows a dialog, saves the
 * record to the server and syncs it to the device. Unlike the eight-scale variant, it has no
 * device guide, head icon or hint row.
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
import org.greenrobot.eventbus.EventBus

class WeightUnusualNotFatFourFragment : BaseFragment() {
    /**
     * 测量结果
     */
    private var weight: SWeight? = null

    override fun getLayoutId(): Int =
        R.layout.fragment_weight_unusual_not_fat_four

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            EventBus.getDefault().post(ScaleUnitBundle())
            baseActivity.finish()
        }
        view.findViewById<TextView>(R.id.tv_look_how).setOnClickListener {
            showDialog()
            mainApplication.saveWeightToServer(weight!!)
            DeviceLocationUtils.syncWeightToDevice(weight!!)
        }
        showWeightInfo()
    }

    companion object {
        /**
         * 无脂肪
         * @param weight :体重
         *
         */
        @JvmStatic
        fun newInstance(weight: SWeight): WeightUnusualNotFatFourFragment {
            val fragment = WeightUnusualNotFatFourFragment()
            val args = Bundle()
            args.putParcelable("WEIGHT_FLAG", weight)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     *
     * 显示重量
     */
    fun showWeightInfo() {
        val circleColor = getResourceDimension(R.color.bgColor)
        val drawable = DrawableFactory.createRoundRectDrawable(activity, circleColor, 25)
        rootView.findViewById<TextView>(R.id.tv_delete).background = drawable
        rootView.findViewById<TextView>(R.id.tv_title1).text = getResourceText(R.string.body_import_title)
        // The body text here is no_fat_gener, whereas the eight-scale variant uses no_fat_title
        // and a hint row.
        rootView.findViewById<TextView>(R.id.tv_no_fat_hint).text = getResourceText(R.string.no_fat_gener)
        rootView.findViewById<TextView>(R.id.tv_look_how).text = getResourceText(R.string.view_instructions)
        rootView.findViewById<TextView>(R.id.tv_delete).text = getResourceText(R.string.delete_btn)
        // 体重单位
        rootView.findViewById<TextView>(R.id.tv_weight_unit).text = when (FormatConfig.displayMode) {
            // For the unit label, mode 1 shows unit_fat, mode 2 prefixes Ximu2 and a colon, and 0
            // or any other value shows unit_weight.
            0    ->
                baseActivity.getResourceText(R.string.unit_weight)

            1  ->
                baseActivity.getResourceText(R.string.unit_fat)

            2     ->
                baseActivity.getResourceText(R.string.Ximu2) + ":" +
                baseActivity.getResourceText(R.string.unit_fat)

            else  ->
                baseActivity.getResourceText(R.string.unit_weight)
        }
        // 体重
        val tvWeightMax = rootView.findViewById<TextView>(R.id.tv_weight_max)
        // The precision comes from the record's own division.
        tvWeightMax.text = WeightFormat.formatPlainByCode(weight!!.weight, weight!!.division)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without arguments, weight stays null and each later !! use throws.
        if (arguments != null) {
            weight = arguments!!.getParcelable("WEIGHT_FLAG")
        }
    }
}
