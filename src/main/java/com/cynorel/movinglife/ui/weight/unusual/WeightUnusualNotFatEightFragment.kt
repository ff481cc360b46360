/*
 * Shows a record that came with no fat data when isEightScale is true. newInstance stores both a
 * weight and a device, and onCreate reads them back. initView wires the delete button, the
 * tv_look_how button and the guide row, sets a head icon from the current user's sex, then calls
 * showWeightInfo to fill the weight, unit and hint. Deleting posts a ScaleUnitBundle and finishes
 * the host activity, which matches the activity's back handling. The tv_look_how button instead
 * shows a dialog, saves the record to the server and syncs it to the device.
 */
package com.cynorel.movinglife.ui.weight.unusual

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.device.db.model.SDevice
import com.drarebex.weight.db.model.SWeight
import app.devicedata2.ScaleUnitBundle
import app.util2.FormatConfig
import app.util2.WeightFormat
import org.greenrobot.eventbus.EventBus
import app.user2.UserManager

class WeightUnusualNotFatEightFragment : BaseFragment() {
    /**
     * 测量结果
     */
    private var weight: SWeight? = null

    /**
     * This is only used to open the device guide, and it is passed on without a null check.
     */
    private var device: SDevice? = null

    override fun getLayoutId(): Int =
        R.layout.fragment_weight_unusual_not_fat_eight

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            EventBus.getDefault().post(ScaleUnitBundle())
            baseActivity.finish()
        }
        view.findViewById<TextView>(R.id.tv_look_how).setOnClickListener {
            showDialog()
            // These are the same save-and-sync steps as the claim fragment's measure button,
            // though this button's text is view_instructions.
            mainApplication.saveWeightToServer(weight!!)
            DeviceLocationUtils.syncWeightToDevice(weight!!)
        }

        val deviceGuide = rootView.findViewById<LinearLayout>(R.id.ll_guide)
        deviceGuide.setOnClickListener {
            ActivityNavigator.openDeviceGuide(baseActivity, device, false)
        }

        val userInfo = UserManager.getInstance().networkApi.currentUser
        val ivSex = rootView.findViewById<ImageView>(R.id.iv_sex)
        // isMale picks the man head icon, and any other value picks the woman one.
        ivSex.setImageResource(if (userInfo.isMale) R.mipmap.ic_man_head else R.mipmap.ic_woman_head)
        showWeightInfo()
    }

    companion object {
        /**
         * 无脂肪
         * @param weight :体重
         *
         */
        @JvmStatic
        fun newInstance(weight: SWeight, device: SDevice): WeightUnusualNotFatEightFragment {
            val fragment = WeightUnusualNotFatEightFragment()
            val args = Bundle()
            args.putParcelable("WEIGHT_FLAG", weight)
            args.putParcelable("DEVICE_FLAG", device)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     *
     * 显示重量
     */
    fun showWeightInfo() {
        // One color fills the delete button background, colors the hint text and tints the
        // triangle icon, so all three stay matched.
        val circleColor = getResourceDimension(R.color.bgColor)
        val drawable = DrawableFactory.createRoundRectDrawable(activity, circleColor, 25)
        rootView.findViewById<TextView>(R.id.tv_delete).background = drawable
        rootView.findViewById<TextView>(R.id.tv_title1).text = getResourceText(R.string.body_import_title)
        rootView.findViewById<TextView>(R.id.tv_title2).text = getResourceText(R.string.no_fat_title)
        rootView.findViewById<TextView>(R.id.tv_look_how).text = getResourceText(R.string.view_instructions)
        rootView.findViewById<TextView>(R.id.tv_delete).text = getResourceText(R.string.delete_btn)
        // 体重单位
        rootView.findViewById<TextView>(R.id.tv_weight_unit).text = when (FormatConfig.displayMode) {
            // Mode 0 and any unknown value fall back to unit_weight, and mode 2 joins Ximu2 and
            // unit_fat with a colon.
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

        rootView.findViewById<TextView>(R.id.tv_weight_add_hint).text = getResourceText(R.string.ech_to_the_baby)
        rootView.findViewById<TextView>(R.id.tv_weight_add_hint).setTextColor(circleColor)
        rootView.findViewById<ImageView>(R.id.iv_weight_add_hint).setImageDrawable(
            DrawableFactory.getTintedDrawable(
                baseActivity, R.mipmap.ic_triangle,
                circleColor
            )
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without arguments, both fields stay null. Weight then throws at its first use, while
        // device only reaches the guide call.
        if (arguments != null) {
            weight = arguments!!.getParcelable("WEIGHT_FLAG")
            device = arguments!!.getParcelable("DEVICE_FLAG")
        }
    }
}
