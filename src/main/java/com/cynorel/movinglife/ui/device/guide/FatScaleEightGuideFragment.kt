/*
 * Shows the setup guide for eight-type fat scales. It takes the SDevice from the constructor or,
 * after a rebuild, from the arguments, and requests the device guide from DeviceManager. It then
 * records in UiConfigPrefs that this guide was shown and fills the layout. Tapping the scale image
 * opens the SolnoNor screen for the same device. initTexts sets every label and builds one
 * drawable, from a 40%-alpha and a full tangramGreen, that all zone images share.
 */
package com.cynorel.movinglife.ui.device.guide

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.net.client.ApiCallback
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.UiConfigPrefs
import com.drarebex.device.db.model.SDevice
import com.drarebex.device.video.model.SDeviceSolnoNorInfoRSO
import app.device.api.DeviceManager
import app.user2.UserManager

class FatScaleEightGuideFragment : BaseFragment {
    override fun getLayoutId(): Int {
        return R.layout.fragment_device_guide_fatscale_8
    }

    /**
     * Null until the one-arg constructor sets it or initView restores it from the arguments.
     * navigateToDevice passes it on as is.
     */
    private var device: SDevice? = null

    constructor() : super()

    /**
     * newInstance also keeps the device in the fragment arguments. A fragment rebuilt by the
     * platform through the no-arg constructor takes it back from there in initView.
     */
    constructor(device: SDevice) : super() {
        this.device = device
    }

    /**
     * Gives the base view MATCH_PARENT in both directions with weight 1, so inside a LinearLayout
     * the fragment takes the free space. The !! relies on the base class returning a view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        val lparams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        lparams.weight = 1f
        view!!.setLayoutParams(lparams)
        return view
    }

    override fun initView(view: View) {
        // A device set by the constructor takes precedence. Otherwise the Parcelable that
        // newInstance put in the Bundle is used. With neither, initView returns before any
        // listener, prefs flag or text is set, and the layout stays as inflated.
        if (device == null) device = arguments?.getParcelable(DeviceGuideActivity.KEY_DEVICE_FLAG)
        if (device == null) {
            return
        }

        DeviceManager.getInstance().loadDeviceGuide(device, object : ApiCallback<SDeviceSolnoNorInfoRSO?> {
            override fun onSuccess(rso: SDeviceSolnoNorInfoRSO?) {
                val url: String? = DeviceManager.getInstance().getSolnoNorUrl(rso)

                Log.e("TAG", "onSuccess: " + rso + ", " + url)
            }

            override fun onFail(code: Int, message: String?) {
                Log.e("TAG", "getSolnoNorInfo, onFail: " + message)
            }
        })

        // Runs on every initView that has a device, including fragments rebuilt by the platform.
        UiConfigPrefs.setScaleEightGuide(true)

        rootView.findViewById<ImageView>(R.id.fatscale8_img).setOnClickListener(View.OnClickListener { view: View? -> onDeviceClick(view) })

        // The current user's isMale picks the male or the female ruler image.
        val male: Boolean = UserManager.getInstance().getNetworkApi().getCurrentUser().isMale
        rootView.findViewById<ImageView>(R.id.fatscale8_front).setImageResource(if (male) R.mipmap.ruler_m_default else R.mipmap.ruler_f_default)

        initTexts()
    }

    fun onDeviceClick(view: View?) {
        // Navigation goes through the host activity's runOnUiThread. A click listener already runs
        // on the UI thread, where runOnUiThread runs the action at once.
        getBaseActivity().runOnUiThread(Runnable { this.navigateToDevice() })
    }

    private fun navigateToDevice() {
        ActivityNavigator.openDeviceSolnoNor(getBaseActivity(), device)
    }

    fun initTexts() {
        rootView.findViewById<TextView>(R.id.fatscale8_title).setText(getResourceText(R.string.fatscale8_title))
        rootView.findViewById<TextView>(R.id.fatscale8_subtitle).setText(getResourceText(R.string.fatscale8_subtitle))
        rootView.findViewById<TextView>(R.id.tag1_title).setText(getResourceText(R.string.tag1_title))
        rootView.findViewById<TextView>(R.id.tag2_title).setText(getResourceText(R.string.tag2_title))
        rootView.findViewById<TextView>(R.id.tag3_title).setText(getResourceText(R.string.tag3_title))
        rootView.findViewById<TextView>(R.id.tag1_subtitle).setText(getResourceText(R.string.tag1_subtitle))
        rootView.findViewById<TextView>(R.id.tag2_subtitle).setText(getResourceText(R.string.tag2_subtitle))
        rootView.findViewById<TextView>(R.id.tag3_subtitle).setText(getResourceText(R.string.tag3_subtitle))
        rootView.findViewById<TextView>(R.id.tag4_title).setText(getResourceText(R.string.tag4_title))
        rootView.findViewById<TextView>(R.id.tag4_subtitle).setText(getResourceText(R.string.tag4_subtitle))
        rootView.findViewById<TextView>(R.id.tag5_title).setText(getResourceText(R.string.tag5_title))
        rootView.findViewById<TextView>(R.id.tag5_subtitle).setText(getResourceText(R.string.tag5_subtitle))

        val greenColor: Int = getResourceDimension(R.color.tangramGreen)
        // Keeps the RGB of tangramGreen and sets alpha to 102 of 255, which is 40%. For example,
        // 0xFF4CAF50 would become 0x664CAF50.
        val alphaInt: Int = Color.argb(102, Color.red(greenColor), Color.green(greenColor), Color.blue(greenColor)) // 40% opacity
        // The same drawable object is set on all six zone images below, rather than one per view.
        val ovalDrawable: Drawable = DrawableFactory.createDoubleRoundDrawable(this.getBaseActivity(), alphaInt, 12, greenColor, 8)
        // The header gets the full green, while the zone texts of tags 1, 2 and 4 get the 40%
        // variant.
        rootView.findViewById<RelativeLayout>(R.id.fatscale8_top).setBackgroundColor(greenColor)
        rootView.findViewById<TextView>(R.id.tag1_zone_text).setTextColor(alphaInt)
        rootView.findViewById<ImageView>(R.id.fatscale8_img_zone1).setImageDrawable(ovalDrawable)
        rootView.findViewById<ImageView>(R.id.fatscale8_img_zone2).setImageDrawable(ovalDrawable)
        rootView.findViewById<ImageView>(R.id.fatscale8_img_zone3).setImageDrawable(ovalDrawable)

        rootView.findViewById<TextView>(R.id.tag2_zone_text).setTextColor(alphaInt)
        rootView.findViewById<ImageView>(R.id.tag2_img_zone1).setImageDrawable(ovalDrawable)
        rootView.findViewById<ImageView>(R.id.tag2_img_zone2).setImageDrawable(ovalDrawable)
        rootView.findViewById<ImageView>(R.id.tag2_img_zone3).setImageDrawable(ovalDrawable)

        rootView.findViewById<TextView>(R.id.tag4_zone_text).setTextColor(alphaInt)
        rootView.findViewById<ImageView>(R.id.fatscale8_img_zone_back).setImageDrawable(ovalDrawable)
    }

    companion object {
        /**
         * The device goes to the constructor and into the arguments Bundle, so it is restored if
         * the platform rebuilds the fragment.
         */
        fun newInstance(device: SDevice): FatScaleEightGuideFragment {
            val fragment = FatScaleEightGuideFragment(device)
            fragment.arguments = Bundle().apply { putParcelable(DeviceGuideActivity.KEY_DEVICE_FLAG, device) }
            return fragment
        }
    }
}
