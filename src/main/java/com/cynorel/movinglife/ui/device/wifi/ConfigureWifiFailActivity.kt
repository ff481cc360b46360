/*
 * Shows the screen reached when Wi-Fi configuration of a device fails. init reads the optional
 * device extra, wires the retry button and then calls initViews. initViews fills every label from
 * string resources and styles the retry button. It also builds the feedback line as a spannable in
 * which only the flag phrase is coloured and tappable, and a tap opens the feedback page. Back
 * navigation opens home first when the application reports a pending page.
 */
package com.cynorel.movinglife.ui.device.wifi

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.device.db.model.SDevice

/**
 * 配置连接失败
 *
 */
class ConfigureWifiFailActivity : BaseActivity() {
    /**
     * Taken from the "device_flag" extra, and null when the caller did not supply it.
     */
    private var device: SDevice? = null

    override fun getLayoutId(): Int = R.layout.activity_configurewifi_fail
    
    override fun init() {
        device = intent.getParcelableExtra<SDevice>("device_flag")
        
        // 设置按钮点击事件
        findViewById<TextView>(R.id.btnAgain).setOnClickListener {
            // Retry only closes this screen, so the user returns to whatever activity lies beneath
            // it in the back stack.
            finish()
        }
        
        initViews()
    }
    
    /**
     * When mainApplication reports a pending page, home is opened and then the normal back
     * handling still runs, in that order.
     */
    override fun onBackPressedSupport() {
        if (mainApplication.hasPendingPage()) {
            ActivityNavigator.openHome(this)
        }
        super.onBackPressedSupport()
    }

    fun initViews() {
        setStatusBarColor(resources.getColor(R.color.white))
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.wifi_config_title))

        findViewById<TextView>(R.id.tvConfigError).text = getResourceText(R.string.activity_configurewifi_fail_title)
        findViewById<TextView>(R.id.tvCheckConnect).text = getResourceText(R.string.activity_configurewifi_fail_connect)

        findViewById<TextView>(R.id.tvTips1).text = getResourceText(R.string.activity_configurewifi_fail_tips1)
        findViewById<TextView>(R.id.tvTips2).text = getResourceText(R.string.activity_configurewifi_fail_tips2)
        findViewById<TextView>(R.id.tvTips3).text = getResourceText(R.string.activity_configurewifi_fail_tips3)
        findViewById<TextView>(R.id.tvTips4).text = getResourceText(R.string.activity_configurewifi_fail_tips4)

        findViewById<TextView>(R.id.tvTipsTitle).text = getResourceText(R.string.activity_configurewifi_fail_tipsTitle)

        findViewById<TextView>(R.id.btnAgain).text = getResourceText(R.string.activity_configurewifi_fail_btnTitle)

        // The returned value is used as a colour int below, both for the filled retry button and
        // for the feedback span.
        val main = getResourceDimension(R.color.main_color)
        val drawable: Drawable = DrawableFactory.createRoundRectDrawable(this, main, 25)
        findViewById<TextView>(R.id.btnAgain).setBackground(drawable)
        findViewById<TextView>(R.id.btnAgain).setTextColor(Color.WHITE)

        val color = ForegroundColorSpan(main)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val tv = findViewById<TextView>(R.id.tvFeedback)
                //点击of后不显示选中状态
                val spanableInfo: Spannable = tv.getText() as Spannable
                Selection.removeSelection(spanableInfo)
                ActivityNavigator.openFeedBack(this@ConfigureWifiFailActivity, "")
            }

            // Not calling super keeps the default link colour off, so the colour comes from the
            // ForegroundColorSpan and the only change here is removing the underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }
        }

        val content: String = getResourceText(R.string.activity_configurewifi_fail_flag)
        val flag: String = getResourceText(R.string.activity_configurewifi_fail_flag1)
        // The flag text must occur inside content, because a missing flag makes indexOf return -1
        // and setSpan rejects that range. For example, content "Still failing? Feedback" with flag
        // "Feedback" gives start 15 and end 23, so only that word is coloured and clickable.
        val startIndex: Int = content.indexOf(flag)
        val endIndex: Int = startIndex + flag.length
        Log.e("TAG", "init, content:" + content + ", flag:" + flag)
        val span = SpannableStringBuilder(content)
        // With exclusive-exclusive spans, text inserted at either boundary does not extend the
        // coloured or clickable range.
        span.setSpan(color, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvFeedback).setText(span)
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        findViewById<TextView>(R.id.tvFeedback).setMovementMethod(LinkMovementMethod.getInstance())
        findViewById<TextView>(R.id.tvFeedback).setBackgroundColor(Color.TRANSPARENT)
    }

    companion object
}
