/*
 * Shows unclaimed weight data as two swipeable pages, a `WeightUnsignedView` at position 0 and a
 * `WeightAutoSignedView` at position 1, in an `RtlViewPager`. Two tab labels switch pages, and any
 * page change goes through `updateTabs`. That method restyles the tabs, marks the upload manager's
 * pending items read, and one second later posts a `BmrRecordBundle` on the default `EventBus`.
 * The activity registers itself on that bus in `onCreate` and unregisters in `onDestroy`. Between
 * those two calls, each `ScaleModelBase` event reloads the unsigned page's user list.
 */
package com.cynorel.movinglife.ui.weight.unclaim

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import com.hjq.bar.TitleBar
import com.ixnonix.rtlviewpager.views.RtlViewPager
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.weight.unclaim.view.WeightAutoSignedView
import com.cynorel.movinglife.ui.weight.unclaim.view.WeightUnsignedView
import com.cynorel.movinglife.view.adapter.SlidePagerAdapter
import app.devicedata2.BmrRecordBundle
import app.devicedata2.ScaleModelBase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.weight.WeightManager

class WeightUnclaimActivity : BaseActivity(), SlidePagerAdapter.PageViewProvider {

    companion object

    private lateinit var unsignedView: WeightUnsignedView
    private lateinit var autoSignedView: View

    /**
     * The index here is the pager position, because `createPageView` reads this list by position.
     * The unsigned view must be added before the auto-signed view.
     */
    private val pageViews = mutableListOf<View>()
    override fun getLayoutId(): Int {
        return R.layout.activity_weight_unclaim
    }

    override fun init() {
        setStatusBarColor(resources.getColor(R.color.white))
        findViewById<TitleBar>(R.id.mb_echarts_preview).setTitle(getResourceText(R.string.move_unclaimed_data))
        findViewById<TextView>(R.id.mb_single_btn_tab).text = getResourceText(R.string.move_unclaimed_unsigned)
        findViewById<TextView>(R.id.mb_single_btn).text = getResourceText(R.string.move_unclaimed_auto)
        unsignedView = WeightUnsignedView(this, null)
        autoSignedView = WeightAutoSignedView(this, null)
        pageViews.add(unsignedView)
        pageViews.add(autoSignedView)
        // The page count of 2 must match the two views in `pageViews`.
        findViewById<RtlViewPager>(R.id.viewPager).adapter = SlidePagerAdapter(this, 2)
        findViewById<RtlViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(pos: Int, p1: Float, p2: Int) {}
            override fun onPageScrollStateChanged(pos: Int) {}
            override fun onPageSelected(pos: Int) {
                updateTabs(pos)
            }
        })

        // Without the extra, the value is 0, so the unsigned page opens. Any other value takes the
        // auto-signed branch of `updateTabs`.
        val selectFlag = intent.getIntExtra("SELECT_FLAG", 0)
        findViewById<RtlViewPager>(R.id.viewPager).currentItem = selectFlag
        // For a flag of 0 the pager is already on page 0 and sends no selection callback, so the
        // tabs are styled by this direct call.
        updateTabs(selectFlag)
        findViewById<TextView>(R.id.mb_single_btn_tab).setOnClickListener { onUnsignedTabClick(it) }
        findViewById<TextView>(R.id.mb_single_btn).setOnClickListener { onAutoTabClick(it) }
        // The card is only made visible while uploads are pending. Selecting the auto-signed page
        // hides it again.
        if (WeightManager.getInstance().uploadManager.getPendingCount() > 0) {
            findViewById<CardView>(R.id.main_big_btn_container_outer).setVisibility(View.VISIBLE)
        }
    }

    private fun onUnsignedTabClick(view: View) {
        findViewById<RtlViewPager>(R.id.viewPager).currentItem = 0
    }

    private fun onAutoTabClick(view: View) {
        findViewById<RtlViewPager>(R.id.viewPager).currentItem = 1
    }

    /**
     * Position 0 highlights the left tab and calls `markPendingRead`. Every other position
     * highlights the right tab, hides the pending card and calls `markAllRead`.
     */
    private fun updateTabs(pos: Int) {
        val blueColor = getResourceDimension(2131099752)
        if (pos == 0) {
            findViewById<View>(R.id.underline_left).visibility = View.VISIBLE
            findViewById<View>(R.id.underline_right).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.mb_single_btn_tab).setTextColor(blueColor)
            findViewById<View>(R.id.underline_left).setBackgroundColor(blueColor)
            findViewById<TextView>(R.id.mb_single_btn).setTextColor(resources.getColor(R.color.gray))
            WeightManager.getInstance().uploadManager.markPendingRead()
        } else {
            findViewById<View>(R.id.underline_left).visibility = View.INVISIBLE
            findViewById<View>(R.id.underline_right).visibility = View.VISIBLE
            findViewById<CardView>(R.id.main_big_btn_container_outer).visibility = View.GONE
            findViewById<TextView>(R.id.mb_single_btn).setTextColor(blueColor)
            findViewById<View>(R.id.underline_right).setBackgroundColor(blueColor)
            findViewById<TextView>(R.id.mb_single_btn_tab).setTextColor(resources.getColor(R.color.gray))
            WeightManager.getInstance().uploadManager.markAllRead()
        }

        // Every call schedules its own delayed post, so switching tabs quickly queues one refresh
        // event per switch.
        postRunnable(Runnable { postRefreshEvent() }, 1000)
    }

    private fun postRefreshEvent() {
        EventBus.getDefault().post(BmrRecordBundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes after `super.onCreate` and is paired with `unregister` in
        // `onDestroy`, so no events reach a destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivery happens on the main thread because the handler touches views. The handler accepts
     * any `ScaleModelBase`, whatever its parameter name suggests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(addSubUserEvent: ScaleModelBase) {
        unsignedView.refreshUserList()
    }

    /**
     * The `id` argument is ignored. The returned view is the same instance every time the adapter
     * asks for that position.
     */
    override fun createPageView(id: Int, position: Int): View? {
        return pageViews[position]
    }
}
