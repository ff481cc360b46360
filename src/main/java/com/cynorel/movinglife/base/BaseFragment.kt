/*
 * Gives fragments a shared base that inflates the subclass layout in onCreateView, hands it to
 * initView and then wires an optional tb_title title bar. Loading dialogs, toasts and the default
 * finish on left click go to the host, which must be a BaseActivity. isActive follows
 * onSupportVisible and onSupportInvisible. The icon-size helpers need rootView to be set first.
 */
package com.cynorel.movinglife.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.view.ViewFinder
import app.ui.view.ViewLocator
import app.user2.UserManager
import app.util2.DensityUtils
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.MainApplication
import com.cynorel.movinglife.R
import me.yokeyword.fragmentation.SupportFragment
import com.hjq.bar.OnTitleBarListener

abstract class BaseFragment : SupportFragment(), ViewLocator {

    abstract fun getLayoutId(): Int
    /**
     * Set only in onCreateView. Reading it before then throws, so check hasRootView first.
     */
    lateinit var rootView: View

    private var titleRightClick: View.OnClickListener? = null
    private var titleLeftClick: View.OnClickListener? = null
    /**
     * Starts true. Set true in onSupportVisible and false in onSupportInvisible.
     */
    private var isActive: Boolean = true

    fun hasRootView(): Boolean {
        return ::rootView.isInitialized
    }


    fun getMainApplication(): MainApplication {
        return requireActivity().application as MainApplication
    }

    /**
     * Casts the host and throws if the fragment is detached or the host is not a BaseActivity.
     * showDialog, dismissDialog, showToast and the default left click all rely on this cast.
     */
    fun getBaseActivity(): BaseActivity {
        return getActivity() as BaseActivity
    }

    /** The same application and host for callers that read them as properties. */
    @get:JvmName("mainApplicationProperty")
    val mainApplication: MainApplication
        get() = getMainApplication()

    @get:JvmName("baseActivityProperty")
    val baseActivity: BaseActivity
        get() = getBaseActivity()

    override fun onSupportVisible() {
        super.onSupportVisible()
        isActive = true
    }

    protected fun getResourceText(resourceId: Int): String {
        val result = UserManager.getInstance().resourceManager.getText(resourceId)
        return result.replace("\\n", "\n")
    }

    protected fun getResourceDimension(resourceId: Int): Int {
        return UserManager.getInstance().resourceManager.getDimension(resourceId)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        isActive = false
    }

    open fun dismissDialog() {
        // Only forwards when isSupportVisible() is true. The dialog belongs to the activity, so every
        // fragment shares it.
        if(this.isSupportVisible()) {
            getBaseActivity().dismissDialog()
        }
    }

    protected fun isActive(): Boolean {
        return isActive
    }

    /**
     * Like dismissDialog, this forwards only while the fragment is visible, so a hidden fragment
     * cannot raise the activity's shared loading dialog.
     */
    open fun showDialog() {
        if(this.isSupportVisible()) {
            getBaseActivity().showDialog()
        }
    }

    open fun setTitleLeftClickListener(titleLeftClickListener: View.OnClickListener) {
        this.titleLeftClick = titleLeftClickListener
    }

    open fun setTitleRightClickListener(titleRightClickListener: View.OnClickListener) {
        this.titleRightClick = titleRightClickListener
    }

    abstract fun initView(rootView: View)

    protected fun showToast(msg: String) {
        getBaseActivity().showToast(msg)
    }

    /**
     * Requires onCreateView to have run and the layout to hold a tb_title with a right icon,
     * otherwise the call throws. The size is in dp and is converted against the host activity.
     */
    protected fun setRightIconSize(size: Float) {
        val rightIcon = rootView.findViewById<TitleBar>(R.id.tb_title).rightIcon
        rightIcon!!.setBounds(
            0,
            0,
            DensityUtils.dp2px(this.getActivity(), size),
            DensityUtils.dp2px(this.getActivity(), size)
        ) //设置大小即可
        (rootView.findViewById<TitleBar>(R.id.tb_title)).rightView.setCompoundDrawables(
            null,
            null,
            rootView.findViewById<TitleBar>(R.id.tb_title).rightIcon,
            null
        )
    }

    /**
     * Same as the single-size overload, but with separate width and height.
     */
    protected fun setRightIconSize(width: Float, height: Float) {
        val rightIcon = rootView.findViewById<TitleBar>(R.id.tb_title).rightIcon
        rightIcon!!.setBounds(
            0,
            0,
            DensityUtils.dp2px(this.getActivity(), width),
            DensityUtils.dp2px(this.getActivity(), height)
        ) //设置大小即可
        (rootView.findViewById<TitleBar>(R.id.tb_title)).rightView.setCompoundDrawables(
            null,
            null,
            rootView.findViewById<TitleBar>(R.id.tb_title).rightIcon,
            null
        )
    }

    /**
     * The resized left icon is placed as the end drawable of leftView.
     */
    protected fun setLeftIconSize(width: Float, height: Float) {
        val leftIcon = rootView.findViewById<TitleBar>(R.id.tb_title).leftIcon
        leftIcon!!.setBounds(
            0,
            0,
            DensityUtils.dp2px(this.getActivity(), width),
            DensityUtils.dp2px(this.getActivity(), height)
        ) //设置大小即可
        (rootView.findViewById<TitleBar>(R.id.tb_title)).leftView.setCompoundDrawables(
            null,
            null,
            rootView.findViewById<TitleBar>(R.id.tb_title).leftIcon,
            null
        )
    }

    private val viewFinder = ViewFinder()

    final override fun findChildView(owner: ViewLocator, viewId: Int): View? {
        return viewFinder.findView(owner, viewId)
    }

    /**
     * Inflates without attaching to container, because the fragment manager adds the returned
     * view. initView runs before the title bar is wired, and the listeners are read at click time,
     * so initView may set them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(getLayoutId(), container, false)
        initView(rootView)
        rootView.findViewById<TitleBar>(R.id.tb_title)?.apply {
            this.setOnTitleBarListener(object : OnTitleBarListener {

                override fun onTitleClick(view: View?) {
                }

                // A null right listener makes the click do nothing.
                override fun onRightClick(view: View?) {
                    if (titleRightClick == null) {
                    } else {
                        titleRightClick?.onClick(view)
                    }
                }

                // With no left listener, the whole host activity finishes, not just this fragment.
                override fun onLeftClick(view: View?) {

                    if (titleLeftClick == null) {
                        getBaseActivity().finish()
                    } else {
                        titleLeftClick?.onClick(view)
                    }
                }
            })
        }

        rootView.findViewById<TitleBar>(R.id.tb_title)?.setLineVisible(false)

        return rootView
    }
}
