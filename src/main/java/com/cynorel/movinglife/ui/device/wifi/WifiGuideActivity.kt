/*
 * Shows a three-page Wi-Fi setup guide in a swipeable pager, with dot indicators and a page
 * counter in the title bar. init inflates the three page layouts once into pages, where each index
 * is the page position. When the adapter asks makeView for a page, it gets that stored view back
 * instead of a new one. applyGuideStyles then colours and labels views inside those pages, and a
 * page-change listener keeps the dots and counter in step with the pager. Back may open home
 * before the normal back action.
 */
package com.cynorel.movinglife.ui.device.wifi

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.hjq.bar.TitleBar
import com.ixnonix.rtlviewpager.views.RtlViewPager
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.openHome
import com.cynorel.movinglife.view.adapter.SlidePagerAdapter

class WifiGuideActivity : BaseActivity() {

    /**
     * Holds the inflated pages in display order; makeView indexes into it, so its size must match
     * the count of 3 given to the adapter.
     */
    private val pages: MutableList<View> = ArrayList()
    /**
     * Assigned in init before applyGuideStyles reads them; reading a lateinit field before that
     * throws.
     */
    private lateinit var guide1: View
    private lateinit var guide2: View
    private lateinit var guide3: View

    override fun onBackPressedSupport() {
        // Home is opened only when the application says so, but the base back action runs in both
        // cases.
        if (getMainApplication().shouldReturnHome()) {
            openHome()
        }
        super.onBackPressedSupport()
    }

    override fun getLayoutId(): Int = R.layout.activity_wifi_guide

    private fun updateIndicator(selectedIndex: Int) {
        // Both drawables are rebuilt on each call, both with the argument 20. The highlighted one
        // uses the value getResourceDimension returns for R.color.color_31AB61, and the other uses
        // a fixed parsed colour.
        val roundRectDrawable = DrawableFactory.createRoundRectDrawable(this, getResourceDimension(R.color.color_31AB61), 20)
        val normalRectDrawable = DrawableFactory.createRoundRectDrawable(this, Color.parseColor("#D7DDE1"), 20)
        // An index other than 0, 1 or 2 leaves every dot unchanged, while the title below is still
        // updated.
        when (selectedIndex) {
            0 -> {
                findViewById<View>(R.id.dot_1).background = roundRectDrawable
                findViewById<View>(R.id.dot_2).background = normalRectDrawable
                findViewById<View>(R.id.dot_3).background = normalRectDrawable
            }

            1 -> {
                findViewById<View>(R.id.dot_1).background = normalRectDrawable
                findViewById<View>(R.id.dot_2).background = roundRectDrawable
                findViewById<View>(R.id.dot_3).background = normalRectDrawable
            }

            2 -> {
                findViewById<View>(R.id.dot_1).background = normalRectDrawable
                findViewById<View>(R.id.dot_2).background = normalRectDrawable
                findViewById<View>(R.id.dot_3).background = roundRectDrawable
            }
        }

        // Builds a zero-padded counter; for example, index 1 gives "02/03". The padding only fits
        // single-digit page numbers.
        findViewById<TitleBar>(R.id.tb_title).setRightTitle("0" + (selectedIndex + 1) + "/03")
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.how_to_set_up_your_internet))
    }

    fun applyGuideStyles() {
        setStatusBarColor(Color.WHITE)
        val baseColor = getResourceDimension(R.color.color_31AB61)
        // Keeps the base colour's red, green and blue with an alpha of 0.4 × 255 = 102.
        val shadowColor = Color.argb((0.4f * 255).toInt(), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
        // This one drawable instance is set on every skeleton image below.
        val shimmerDrawable = DrawableFactory.createDoubleRoundDrawable(this, shadowColor, 12, baseColor, 8)

        // Lookups go through guide1 to guide3 because these views live in the page layouts rather
        // than in the activity layout.
        guide1.findViewById<TextView>(R.id.text_skeleton2).setTextColor(shadowColor)
        guide1.findViewById<ImageView>(R.id.img_skeleton0).setImageDrawable(shimmerDrawable)
        guide1.findViewById<ImageView>(R.id.img_skeleton1).setImageDrawable(shimmerDrawable)
        guide1.findViewById<ImageView>(R.id.img_skeleton01).setImageDrawable(shimmerDrawable)
        guide2.findViewById<TextView>(R.id.step2_text_skeleton2).setTextColor(shadowColor)
        guide2.findViewById<ImageView>(R.id.step2_img_skeleton0).setImageDrawable(shimmerDrawable)
        guide2.findViewById<ImageView>(R.id.step2_img_skeleton1).setImageDrawable(shimmerDrawable)
        guide2.findViewById<ImageView>(R.id.img_skeleton2).setImageDrawable(shimmerDrawable)
        guide2.findViewById<ImageView>(R.id.img_skeleton3).setImageDrawable(shimmerDrawable)
        guide3.findViewById<TextView>(R.id.step3_text_skeleton2).setTextColor(shadowColor)
        guide3.findViewById<ImageView>(R.id.step3_img_skeleton1).setImageDrawable(shimmerDrawable)

        // These texts come from getResourceText and replace whatever the page layouts set.
        guide1.findViewById<TextView>(R.id.tip_title).setText(getResourceText(R.string.restart_your_router))
        guide1.findViewById<TextView>(R.id.des1).setText(getResourceText(R.string.scale_guide_des1))
        guide1.findViewById<TextView>(R.id.des2).setText(getResourceText(R.string.scale_guide_des2))
        guide1.findViewById<TextView>(R.id.des3).setText(getResourceText(R.string.scale_guide_des3))
        guide1.findViewById<TextView>(R.id.text_skeleton0).setText(getResourceText(R.string.wifi_skeleton0))
        guide1.findViewById<TextView>(R.id.text_skeleton1).setText(getResourceText(R.string.wifi_skeleton1))

        guide2.findViewById<TextView>(R.id.step2_tip_title).setText(getResourceText(R.string.request_want_to_use_internet))
        guide2.findViewById<TextView>(R.id.step2_des1).setText(getResourceText(R.string.scale_guide_des4))
        guide2.findViewById<TextView>(R.id.step2_des2).setText(getResourceText(R.string.scale_guide_des5))
        guide2.findViewById<TextView>(R.id.step2_des3).setText(getResourceText(R.string.scale_guide_des6))
        guide2.findViewById<TextView>(R.id.des4).setText(getResourceText(R.string.scale_guide_des7))

        guide3.findViewById<TextView>(R.id.tip2_desc).setText(getResourceText(R.string.give_address_id))
        guide3.findViewById<TextView>(R.id.step3_text_skeleton0).setText(getResourceText(R.string.wifi_skeleton5))
    }

    override fun init() {
        val inflater = LayoutInflater.from(this)
        // Inflated with a null root, so the layout's root attributes are not turned into layout
        // params at inflate time.
        guide1 = inflater.inflate(R.layout.item_wifi_guide1, null)
        pages.add(guide1)
        guide2 = inflater.inflate(R.layout.item_wifi_guide2, null)
        pages.add(guide2)
        guide3 = inflater.inflate(R.layout.item_wifi_guide3, null)
        pages.add(guide3)

        // The adapter gets a factory and a count of 3; makeView serves the stored pages instead of
        // inflating new ones.
        findViewById<RtlViewPager>(R.id.viewpager).adapter = SlidePagerAdapter({ vertical, horizontal -> makeView(vertical, horizontal) }, 3)
        // Removes any existing listeners first, so only the listener below updates the indicator.
        findViewById<RtlViewPager>(R.id.viewpager).clearOnPageChangeListeners()
        findViewById<RtlViewPager>(R.id.viewpager).currentItem = 0
        findViewById<RtlViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
        // Must follow the inflation above, because it reads guide1 to guide3.
        applyGuideStyles()
        // The listener is added only after currentItem is set, so the first page's dots and
        // counter are applied here explicitly.
        updateIndicator(0)
    }

    /**
     * Only horizontal indexes into pages, so it must be 0 to 2; vertical is only logged. The same
     * View object comes back each time a position is requested.
     */
    private fun makeView(vertical: Int, horizontal: Int): View? {
        Log.e("TAG", "makeView: horizontal:$horizontal, vertical:$vertical")
        return pages[horizontal]
    }
}
