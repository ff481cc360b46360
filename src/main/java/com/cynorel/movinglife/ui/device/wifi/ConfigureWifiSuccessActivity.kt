/*
 * Shows the screen reached when Wi-Fi configuration succeeds, with two styled buttons.
 * btnCompleted passes the device from the "device_flag" extra to the measurement guide and closes
 * this screen. btnEvaluate opens home and leaves this activity in place. initViews sets every
 * label from string resources, drawing the completed button filled with the main colour and the
 * evaluate button as an outline in it. Back navigation opens home first when the application
 * reports a pending page.
 */
package com.cynorel.movinglife.ui.device.wifi

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.device.db.model.SDevice

/**
 * 配置连接成功
 */
class ConfigureWifiSuccessActivity : BaseActivity() {

    private var firstRun = true
    private var device: SDevice? = null

    override fun getLayoutId(): Int = R.layout.activity_configurewifi_success
    
    override fun init() {
        // device stays null when the extra is absent, and it is passed on as null to
        // openDeviceGuideMeasure.
        device = intent.getParcelableExtra<SDevice>("device_flag")
        
        // 设置按钮点击事件
        findViewById<TextView>(R.id.btnCompleted).setOnClickListener {
            // 进入身体指标测量
            ActivityNavigator.openDeviceGuideMeasure(this, device)
            // Finishing after the navigation call keeps this screen out of the back stack behind
            // the guide.
            finish()
        }
        
        findViewById<TextView>(R.id.btnEvaluate).setOnClickListener {
            // 进入首页
            ActivityNavigator.openHome(this)
        }
        
        initViews()
    }
    
    override fun onBackPressedSupport() {
        if (mainApplication.hasPendingPage()) {
            ActivityNavigator.openHome(this)
        }
        super.onBackPressedSupport()
    }

    fun initViews() {
        setStatusBarColor(resources.getColor(R.color.white))
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.wifi_config_title))
        
        // 设置标题
        findViewById<TextView>(R.id.tvTitle).text = getResourceText(R.string.activity_configurewifi_success_title)
        findViewById<TextView>(R.id.tvSubTitle).text = getResourceText(R.string.activity_configurewifi_success_subTitle)
        
        // 设置按钮文字
        findViewById<TextView>(R.id.btnCompleted).text = getResourceText(R.string.activity_configurewifi_success_btn1Title)
        findViewById<TextView>(R.id.btnEvaluate).text = getResourceText(R.string.activity_configurewifi_success_btn2Title)
        // Used as a colour int: it fills btnCompleted and serves as the stroke and text colour of
        // btnEvaluate.
        val main = getResourceDimension(R.color.main_color)
        val drawable: Drawable = DrawableFactory.createRoundRectDrawable(this, main, 25)
        // Built from white and the main colour with the same 25 value as the filled drawable, so
        // both buttons share one corner shape.
        val stroke: Drawable = DrawableFactory.createStrokedRoundRect(this, Color.WHITE, 25, main)
        findViewById<TextView>(R.id.btnCompleted).setBackground(drawable)
        findViewById<TextView>(R.id.btnCompleted).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.btnEvaluate).setBackground(stroke)
        findViewById<TextView>(R.id.btnEvaluate).setTextColor(main)
    }

    companion object
}
