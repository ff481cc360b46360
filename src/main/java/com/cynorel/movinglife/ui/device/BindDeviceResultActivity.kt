/*
 * Shows whether binding a device succeeded and sends the user on to the next screen. init reads
 * the device and the bind result from the intent and works out hasConfiguredWifi. It then wires
 * the two buttons and the title-bar close action, and calls updateViews to set the image, texts
 * and button styles. The labels set in updateViews and the click handlers go through the same
 * chain of checks: bindSuccess, then the device's WiFi support, then alone login, then
 * hasConfiguredWifi. A change to one branch therefore needs the matching change in the other. The
 * activity stays registered on the event bus from onCreate to onDestroy and closes itself when a
 * ScaleAlarmBundle arrives.
 */
package com.cynorel.movinglife.ui.device

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.UserHelper
import com.drarebex.device.db.model.SDevice

import app.user2.UserManager
import app.device.api.DeviceManager
import app.devicedata2.ScaleAlarmBundle
import app.devicedata2.ScaleErrorBundle
import app.devicedata2.ScaleHistoryCache
import app.devicedata2.ScaleTimeBundle

import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

class BindDeviceResultActivity : BaseActivity() {
    /**
     * Read from the "device_flag" extra and may be null. Every device!! below runs only when
     * bindSuccess is true, so a caller that reports success must also pass the device.
     */
    private var device: SDevice? = null
    /**
     * Read from "bind_success_flag" with a default of false, so an intent without that extra shows
     * the failure layout.
     */
    private var bindSuccess = false

    // 绑定设备之前是否已连接WiFi
    private var hasConfiguredWifi = false

    override fun getLayoutId(): Int = R.layout.activity_bind_device_result

    /**
     * When the application asks to return home, the home screen is opened first, and the default
     * back handling still runs afterwards.
     */
    override fun onBackPressedSupport() {
        if (mainApplication.shouldReturnHome()) {
            ActivityNavigator.openHome(this)
        }
        super.onBackPressedSupport()
    }

    /**
     * Both buttons first get default styles: btn_wifi_connect is filled with the theme color and
     * has white text, and btn_connect is outlined in the theme color. The branches below change
     * the labels and sometimes restyle btn_connect. For example, a successful bind of a device
     * without WiFi support keeps the defaults and shows the start_measure and enter_measure
     * labels.
     */
    fun updateViews() {
        val themeColor = getResourceDimension(R.color.theme_color)
        val primaryDrawable: Drawable = DrawableFactory.createRoundRectDrawable(this, themeColor, 25)
        val secondaryDrawable: Drawable = DrawableFactory.createStrokedRoundRect(this, Color.WHITE, 25, themeColor)

        findViewById<TextView>(R.id.btn_wifi_connect).background = primaryDrawable
        findViewById<TextView>(R.id.btn_wifi_connect).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.btn_connect).background = secondaryDrawable
        findViewById<TextView>(R.id.btn_connect).setTextColor(themeColor)

        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.bind_result_title))

        if (bindSuccess) {
            findViewById<ImageView>(R.id.iv_result).setImageResource(R.mipmap.submit_success)
            findViewById<TextView>(R.id.tv_result).text = getResourceText(R.string.bind_device_success)
            if (device!!.isSupportWifi) {
                // Alone login reuses the ll_alone_offline panel and the grey-outlined btn_connect
                // that the branch without configured WiFi also uses. Only the texts differ, and
                // they match the upload-then-measure actions in the click handlers.
                if (UserManager.getInstance().isAloneLogin()) {
                    findViewById<LinearLayout>(R.id.ll_alone_offline).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_connect).setTextColor(resources.getColor(R.color.common_accent_color))
                    val tempGrayDrawable: Drawable = DrawableFactory.createStrokedRoundRect(this, Color.WHITE, 25, resources.getColor(R.color.tempGrayColor))
                    findViewById<TextView>(R.id.btn_connect).setBackground(tempGrayDrawable)
                    findViewById<TextView>(R.id.btn_wifi_connect).text = getResourceText(R.string.upload_user_data)
                    findViewById<TextView>(R.id.btn_connect).text = getResourceText(R.string.start_measure)
                    findViewById<TextView>(R.id.alone_offline_title).text = getResourceText(R.string.measure_upload_data_success)
                    findViewById<TextView>(R.id.alone_offline_tips).text = getResourceText(R.string.measure_upload_data_cloud)
                } else {
                    if (hasConfiguredWifi) {
                        // Step1 Step2 has success
                        findViewById<LinearLayout>(R.id.ll_wifi_guide).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_wifi_connect).text = getResourceText(R.string.start_measure)
                        findViewById<TextView>(R.id.btn_connect).text = getResourceText(R.string.enter_measure)
                        findViewById<TextView>(R.id.tv_wifi_result_hint).text = getResourceText(R.string.wifi_config_none)
                        findViewById<TextView>(R.id.tv_wifi_name).text = device!!.configuredWifi

                        // 使下面这句有效
                        findViewById<TextView>(R.id.tv_wifi_tips).movementMethod = LinkMovementMethod.getInstance()
                        findViewById<TextView>(R.id.tv_wifi_tips).highlightColor = Color.TRANSPARENT
                        // The highlighted phrase is put into the format string. All three spans
                        // run from its first occurrence to the end of the text. For example, with
                        // a 30-character text whose phrase starts at index 20, characters 20 to 29
                        // become colored and clickable. The formatted text must contain the
                        // phrase, because indexOf would return -1 and setSpan rejects a negative
                        // start.
                        val highlightStr = getResourceText(R.string.wifi_better)
                        val text = String.format(getResourceText(R.string.wifi_config_network_not_stable), highlightStr)
                        val wifiTips = SpannableStringBuilder(text)
                        Log.e("TAG", "freshResource: $text")
                        wifiTips.setSpan(ForegroundColorSpan(themeColor), text.indexOf(highlightStr), text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Tapping the highlighted part opens WiFi configuration for the same
                        // device without finishing this screen.
                        wifiTips.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                ActivityNavigator.openConfigureWifi(this@BindDeviceResultActivity, device)
                            }
                        }, text.indexOf(highlightStr), text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        wifiTips.setSpan(NoUnderlineSpan(), text.indexOf(highlightStr), text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.tv_wifi_tips).text = wifiTips
                    } else {
                        findViewById<LinearLayout>(R.id.ll_alone_offline).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_connect).setTextColor(resources.getColor(R.color.common_accent_color))
                        val tempGrayDrawable: Drawable = DrawableFactory.createStrokedRoundRect(this, Color.WHITE, 25, resources.getColor(R.color.tempGrayColor))
                        findViewById<TextView>(R.id.btn_connect).setBackground(tempGrayDrawable)
                        findViewById<TextView>(R.id.btn_wifi_connect).text = getResourceText(R.string.bind_device_wifi_offline)
                        findViewById<TextView>(R.id.btn_connect).text = getResourceText(R.string.later_say)
                        findViewById<TextView>(R.id.alone_offline_title).text = getResourceText(R.string.bind_device_wifi_offline)
                        findViewById<TextView>(R.id.alone_offline_tips).text = getResourceText(R.string.use_wifi_tips)
                    }
                }
            } else {
                findViewById<TextView>(R.id.btn_wifi_connect).text = getResourceText(R.string.start_measure)
                findViewById<TextView>(R.id.btn_connect).text = getResourceText(R.string.enter_measure)
            }
        } else {
            findViewById<ImageView>(R.id.iv_result).setImageResource(R.mipmap.submit_fail)
            findViewById<TextView>(R.id.tv_result).text = getResourceText(R.string.bind_device_failure)
            findViewById<TextView>(R.id.btn_wifi_connect).text = getResourceText(R.string.retry_get_bind)
            findViewById<TextView>(R.id.btn_connect).text = getResourceText(R.string.enter_measure)
        }
    }

    override fun init() {
        device = getIntent().getParcelableExtra<SDevice>("device_flag")
        bindSuccess = getIntent().getBooleanExtra("bind_success_flag", false)
        // Worked out once here from the device's connectability. It is not recomputed when the
        // user comes back, for example after configuring WiFi.
        hasConfiguredWifi = DeviceManager.getInstance().isDeviceConnectable(device)
        // The title-bar left action posts a ScaleErrorBundle before closing, while the system back
        // key goes through onBackPressedSupport instead.
        setTitleLeftClickListener { onCloseClick() }

        setStatusBarColor(resources.getColor(R.color.common_main_color))
        // The branches follow the labels set in updateViews. After a failed bind, the retry label
        // posts a ScaleTimeBundle and closes the screen. After a successful bind of a WiFi device
        // without configured WiFi, WiFi configuration opens and this screen stays on the back
        // stack. The guide-measure paths finish this screen.
        findViewById<TextView>(R.id.btn_wifi_connect).setOnClickListener (View.OnClickListener {
            if (bindSuccess) {
                if (device!!.isSupportWifi) {
                    if (UserManager.getInstance().isAloneLogin()) {
                        UserHelper.uploadUserData(this@BindDeviceResultActivity)
                    } else {
                        if (!hasConfiguredWifi) {
                            ActivityNavigator.openConfigureWifi(this@BindDeviceResultActivity, device)
                        } else {
                            ActivityNavigator.openDeviceGuideMeasure(this@BindDeviceResultActivity, device)
                            finish()
                        }
                    }
                } else {
                    ActivityNavigator.openDeviceGuideMeasure(this@BindDeviceResultActivity, device)
                    finish()
                }
            } else {
                EventBusHelper.getInstance().post(ScaleTimeBundle())
                finish()
            }
        })
        // Only the alone-login branch finishes after opening the measuring guide. The branches
        // that open home leave this activity running. After a failed bind, a ScaleHistoryCache
        // event is posted before going home.
        findViewById<TextView>(R.id.btn_connect).setOnClickListener (View.OnClickListener {
            if (bindSuccess) {
                if (device!!.isSupportWifi) {
                    if (UserManager.getInstance().isAloneLogin()) {
                        ActivityNavigator.openDeviceGuideMeasure(this@BindDeviceResultActivity, device)
                        finish()
                    } else {
                        ActivityNavigator.openHome(this@BindDeviceResultActivity)
                    }
                } else {
                    ActivityNavigator.openHome(this@BindDeviceResultActivity)
                }
            } else {
                EventBusHelper.getInstance().post(ScaleHistoryCache())
                ActivityNavigator.openHome(this@BindDeviceResultActivity)
            }
        })
        // Runs after device, bindSuccess and hasConfiguredWifi are set, because updateViews reads
        // all three.
        updateViews()
    }

    /**
     * The ScaleErrorBundle is posted before finish so that subscribers hear that the flow was
     * closed from the title bar.
     */
    private fun onCloseClick() {
        EventBusHelper.getInstance().post(ScaleErrorBundle())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is needed for receiveEvent to get events, and the unregister in onDestroy
        // keeps the bus from holding a finished activity.
        EventBusHelper.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
    }


    /**
     * Delivered on the main thread, so finish is called on the UI thread. Any ScaleAlarmBundle
     * closes the screen, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleAlarmBundle) {
        finish()
    }

    companion object

    /**
     * Draws the clickable tip in the paint's link color and turns off the underline that
     * ClickableSpan would otherwise draw.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.setColor(ds.linkColor)
            ds.isUnderlineText = false
        }
    }
}
