/*
 * Gives every screen activity a shared base: onCreate sets the subclass layout, applies the
 * immersive bar, runs the subclass init and then wires the optional tb_title title bar. One
 * loading dialog is built, shown and dismissed on the UI thread, and fragments reach it through
 * their host. A main-looper handler runs posted work. statusBarColor and darkFont are kept so
 * later bar calls reuse earlier choices. Text and dimensions come from the UserManager resource
 * manager, and getResources passes every lookup through FontScaleUtils.
 */
package com.cynorel.movinglife.base

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.ui.view.ViewFinder
import app.ui.view.ViewLocator
import app.user2.UserManager
import app.util2.AnimationDisabler
import app.util2.DensityUtils
import app.util2.ToastUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.MainApplication
import com.cynorel.movinglife.R
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.FontScaleUtils
import com.cynorel.movinglife.view.dailog.BaseDialog
import com.cynorel.movinglife.view.dailog.ProgressDialog
import me.yokeyword.fragmentation.SupportActivity
import com.hjq.bar.OnTitleBarListener
import java.text.ParseException

/**
 * Subclasses supply getLayoutId and init, and onCreate calls both once, layout first.
 */
abstract class BaseActivity : SupportActivity(), ViewLocator {

    abstract fun getLayoutId(): Int

    /**
     * These are read when the title bar is clicked, not when it is wired, so setting them during
     * init or later still takes effect.
     */
    private var titleRightClick: View.OnClickListener? = null
    private var titleLeftClick: View.OnClickListener? = null
    /**
     * Starts at 0 and is shared by setImmersiveBar and setStatusBarColor, so a color set once
     * survives a later setImmersiveBar call; darkFont is kept the same way for setStatusBarColor.
     */
    private var statusBarColor: Int = 0
    /**
     * Bound to the main looper, so runnables posted through postDelayed run on the UI thread
     * whichever thread posts them.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var darkFont = true



    fun getMainApplication(): MainApplication {
        return application as MainApplication
    }

    /** The same application for callers that read it as a property. */
    @get:JvmName("mainApplicationProperty")
    val mainApplication: MainApplication
        get() = getMainApplication()

    /** The application tracks the open activities. */
    fun getAppManager(): MainApplication {
        return getMainApplication()
    }

    // 资源服务
    fun getResourceText(resourceId: Int): String {
        val result = UserManager.getInstance().resourceManager.getText(resourceId)
        // Turns the two-character sequence backslash-n stored in resource text into a real line
        // break, so "Line1\nLine2" written with a literal backslash comes out as two lines.
        return result.replace("\\n", "\n")
    }

    // 资源服务
    fun getResourceDimension(resourceId: Int): Int {
        return UserManager.getInstance().resourceManager.getDimension(resourceId)
    }

    open fun setTitleLeftClickListener(titleLeftClickListener: View.OnClickListener) {
        this@BaseActivity.titleLeftClick = titleLeftClickListener
    }

    open fun setTitleRightClickListener(titleRightClickListener: View.OnClickListener) {
        this@BaseActivity.titleRightClick = titleRightClickListener
    }

    open fun setImmersiveBar(changeFont: Boolean) {
        darkFont = changeFont
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .navigationBarDarkIcon(true).navigationBarColorInt(Color.WHITE)
            .statusBarDarkFont(darkFont)
            .statusBarColorInt(statusBarColor)?.init()
    }

    fun setStatusBarColor(color: Int) {
        statusBarColor = color
        ImmersionBar.with(this).fitsSystemWindows(true).navigationBarDarkIcon(true).navigationBarColorInt(Color.WHITE).statusBarDarkFont(darkFont)
            .statusBarColorInt(statusBarColor)?.init()
    }


    private var loadingDialog: BaseDialog? = null

    @Throws(ParseException::class)
    abstract fun init()

    open fun showDialog() {
        this@BaseActivity.runOnUiThread {
            this@BaseActivity.showDialogNow()
        }
    }

    /**
     * This runs on the UI thread, where the runOnUiThread call in dismissDialog executes at once.
     * A dialog that is already showing is therefore dismissed and nulled before the check below,
     * and a fresh one is built. A dialog that was created but is not showing is reused.
     */
    private fun showDialogNow() {
        this@BaseActivity.dismissDialog()
        if (this@BaseActivity.loadingDialog == null) {
            this@BaseActivity.loadingDialog = ProgressDialog(this@BaseActivity)
                .setMessage(this@BaseActivity.getResourceText(R.string.e30009_loading))
                .create()
            // Made non-cancelable so that it is closed through dismissDialog.
            this@BaseActivity.loadingDialog?.setCancelable(false)
        }
        this@BaseActivity.loadingDialog!!.show()
    }

    open fun dismissDialog() {
        this@BaseActivity.runOnUiThread {
            this@BaseActivity.dismissDialogNow()
        }
    }

    /**
     * Does nothing when no dialog exists or it is hidden. After a dismissal the field is cleared,
     * so the next showDialog builds a new dialog. Exceptions from dismiss are ignored.
     */
    private fun dismissDialogNow() {
        try {
            if (this@BaseActivity.loadingDialog == null || !this@BaseActivity.loadingDialog!!.isShowing()) {
                return
            }
            this@BaseActivity.loadingDialog!!.dismiss()
            this@BaseActivity.loadingDialog = null
        } catch (exception: Exception) {
        }
    }

    open fun hideBars() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    open fun hideStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
    }

    /**
     * A delay of exactly 0 uses post and any other value uses postDelayed. A pending runnable is
     * withdrawn by passing the same instance to removeRunnable.
     */
    fun postDelayed(runnable: Runnable, delay: Long = 0L) {
        if (delay == 0L) {
            this@BaseActivity.handler.post(runnable)
        } else {
            this@BaseActivity.handler.postDelayed(runnable, delay)
        }
    }

    fun postRunnable(runnable: Runnable, delay: Long = 0L) {
        postDelayed(runnable, delay)
    }

    fun removeRunnable(runnable: Runnable) {
        this@BaseActivity.handler.removeCallbacks(runnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set before setImmersiveBar and init, so init can look up views and the
        // title bar exists when it is wired below.
        setContentView(getLayoutId())
        setImmersiveBar(true)
        // If init throws any Exception, the activity opens the main screen and finishes, and the
        // title bar setup below is skipped.
        try {
            init()
        } catch (e: Exception) {
            Log.e(
                "BaseActivity",
                "----------Exception"
            )
            e.printStackTrace()
            ActivityNavigator.openMain(this)
            finish()
            return
        }
        // 设置一些默认的Titlebar的属性
        val titleBar = findChildView(this, R.id.tb_title) as TitleBar?
        if (titleBar != null) {
            // Left click finishes the activity unless a left listener is set. Right click does
            // nothing unless a right listener is set. Title clicks are ignored.
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onTitleClick(view: View?) {

                }

                override fun onRightClick(view: View?) {
                    val listener = this@BaseActivity.titleRightClick
                    if (listener != null) {
                        listener.onClick(view)
                    }
                }

                override fun onLeftClick(view: View?) {
                    if (this@BaseActivity.titleLeftClick == null) {
                        finish()
                    } else {
                        val listener = this@BaseActivity.titleLeftClick
                        listener!!.onClick(view)
                    }
                }
            })
            titleBar?.setLineVisible(false)
        }
        // 在 Activity 的 onCreate 方法中调用
        AnimationDisabler.disableAnimations()

        // 如果右侧UI图标为空。默认使用后退的图标
        if (titleBar != null && titleBar.rightIcon == null && TextUtils.isEmpty(titleBar.rightTitle)) {
            // Runs only when the title bar has neither a right icon nor right text. The back2
            // drawable is then sized 20 dp square and set as the end drawable of the right view.
            val drawable = resources.getDrawable(R.drawable.back2)
            drawable.setBounds(
                0,
                0,
                DensityUtils.dp2px(
                    this,
                    20f
                ),
                DensityUtils.dp2px(this, 20f)
            ) //设置大小即可
            titleBar.rightView.setCompoundDrawables(null, null, drawable, null)
        }

    }

    /**
     * Requires a tb_title title bar that already has a right icon, otherwise the cast or the !!
     * throws. The icon is resized to size dp square and set again on the right view so the new
     * bounds apply.
     */
    protected fun setRightIconSize(size: Float) {
        val rightIcon = (findChildView(
            this,
            R.id.tb_title
        ) as TitleBar).rightIcon
        rightIcon!!.setBounds(
            0,
            0,
            DensityUtils.dp2px(this, size),
            DensityUtils.dp2px(this, size)
        ) //设置大小即可
        (findChildView(this, R.id.tb_title) as TitleBar).rightView.setCompoundDrawables(
            null,
            null,
            (findChildView(this, R.id.tb_title) as TitleBar).rightIcon,
            null
        )
    }

    /**
     * Works like setRightIconSize with separate width and height, but for the left icon, which is
     * set as the end drawable of the left view.
     */
    protected fun setLeftIconSize(width: Float, height: Float) {
        val leftIcon = (findChildView(this, R.id.tb_title) as TitleBar).leftIcon
        leftIcon!!.setBounds(
            0,
            0,
            DensityUtils.dp2px(this, width),
            DensityUtils.dp2px(this, height)
        ) //设置大小即可
        (findChildView(this, R.id.tb_title) as TitleBar).leftView.setCompoundDrawables(
            null,
            null,
            (findChildView(this, R.id.tb_title) as TitleBar).leftIcon,
            null
        )
    }

    fun showToast(msg: String?) {
        if (msg != null) {
            ToastUtil.showToast(msg)
        }
    }

    // 字体缩放不是默认值时重新获取资源
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Any scale other than exactly 1 triggers a getResources call, which goes through
        // FontScaleUtils before the superclass handles the change.
        val needRestart = newConfig.fontScale != 1f
        if (needRestart) {
            getResources()
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Every resource lookup on this activity goes through FontScaleUtils.resetFontScale.
     */
    override fun getResources(): Resources {
        val resources = FontScaleUtils.resetFontScale(super.getResources())
        return resources
    }

    private val viewFinder = ViewFinder()
    /**
     * Final so that every subclass resolves views through the same ViewFinder; setRightIconSize
     * and setLeftIconSize depend on it to find tb_title.
     */
    final override fun findChildView(owner: ViewLocator, viewId: Int): View? {
        return viewFinder.findView(owner, viewId)
    }
}
