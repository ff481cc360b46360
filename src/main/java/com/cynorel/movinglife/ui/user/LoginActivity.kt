/*
 * Runs the login screen: password login, Google/Facebook/WeChat sign-in, a guest path, and the
 * privacy-consent popup and agreement tick. init wires every click handler and builds the
 * agreement text, and the remember switch decides whether the login button does a password login
 * or enters guest mode. Every login path ends in onLoginSuccess, which sends the user to the Unit
 * guide or home depending on birthday and height. Password and third-party successes also post a
 * BodyAgeBundle on EventBus, which this activity receives to finish itself, so it must be
 * registered in onCreate before any login can complete.
 */
package com.cynorel.movinglife.ui.user

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DataSyncManager
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.UiConfigPrefs
import com.cynorel.movinglife.ui.utils.UserHelper
import com.cynorel.movinglife.view.MySwitch
import com.cynorel.movinglife.view.SwitchButton
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.user.account.constant.SUserAuthType

import app.auth.SAuthManager
import app.dialog.DialogListener
import app.devicedata2.BodyAgeBundle
import app.user2.ResultCallback
import app.user2.UserManager
import app.util3.StringUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

/**
 * 登录页：第三方登录（Google/Facebook/微信）、账号密码登录、游客入口。
 * 登录成功后：已填生日/身高 → 首页；未填 → Unit 引导页。
 */
class LoginActivity : BaseActivity() {

    /**
     * Read only by onPasswordVisibilityToggle; starts false to match a password field that masks
     * its text by default.
     */
    private var passwordVisible = false   // 控制密码明文/隐藏状态
    /**
     * Reset to false by attemptLogin before each new attempt, so a fresh login may retry once on
     * error 610 while a retry can never start another retry.
     */
    private var loginRetried = false      // 防止 610 环境切换无限重试
    /**
     * Starts false, so the first login press only reveals the privacy layout;
     * onAgreementCheckClick flips it on each tap.
     */
    private var agreementChecked = false  // 用户协议复选框

    override fun getLayoutId(): Int = R.layout.activity_login

    /**
     * Runs the setup in order: texts, the saved account, click handlers, the shared third-party
     * callback, the remember switch, the privacy popup and the agreement link.
     */
    override fun init() {
        setupTexts()
        // 恢复上次记住的账号
        val saved = UiConfigPrefs.getLoginName()
        // Prefills the last account saved after a successful password login; updateRememberedState
        // writes the same value again below.
        findViewById<EditText>(R.id.login_edit_username).setText(saved)

        findViewById<TextView>(R.id.login_btn_forget).setOnClickListener { this.onForgotPasswordClick(it) }
        findViewById<TextView>(R.id.login_btn_register).setOnClickListener { this.onRegisterClick(it) }
        findViewById<TextView>(R.id.login_btn_login).setOnClickListener { this.onLoginButtonClick(it) }
        findViewById<ImageView>(R.id.login_visibility_image).setOnClickListener { this.onPasswordVisibilityToggle(it) }

        // 三方登录统一回调
        val authCallback = object : ResultCallback {
            // Failure resets the server URL that the Google/Facebook/WeChat handler picked before
            // starting, so the next attempt does not inherit it.
            override fun onFail(errorCode: Int, error: String?) {
                android.util.Log.e("TAG", "onFail: $error")
                showToast(getResourceText(R.string.login_login_fail))
                UserHelper.resetUrl()
                dismissDialog()
            }
            // Navigation comes first; the posted BodyAgeBundle then reaches receive in this
            // activity and finishes it.
            override fun onSuccess(result: Any?) {
                android.util.Log.e("TAG", "onSuccess: ")
                dismissDialog()
                onLoginSuccess()
                EventBus.getDefault().post(BodyAgeBundle())
            }
        }
        // All three buttons share the one callback object, so its behaviour on success and failure
        // is the same for every provider.
        findViewById<View>(R.id.login_btn_google).setOnClickListener { this.onGoogleLoginClick(authCallback, it) }
        findViewById<View>(R.id.login_btn_facebook).setOnClickListener { this.onFacebookLoginClick(authCallback, it) }
        findViewById<View>(R.id.login_btn_wechat).setOnClickListener { this.onWechatLoginClick(authCallback, it) }

        // The switch is turned on before its listener is attached, so this first change cannot
        // open the logout warning; updateRememberedState is called by hand to apply the matching
        // layout.
        findViewById<MySwitch>(R.id.login_switch_rember).setCheck(true)
        updateRememberedState(findViewById<MySwitch>(R.id.login_switch_rember).isChecked())
        showPrivacyPopup()  // 未同意隐私协议时弹出浮层，拒绝则关闭页面

        // From here on, turning the switch off hides the account fields and shows the warning
        // dialog through onRememberSwitchChanged.
        findViewById<MySwitch>(R.id.login_switch_rember).setOnCheckedChangeListener { button, isChecked ->
            this.onRememberSwitchChanged(button, isChecked)
        }

        // 底部协议勾选
        findViewById<ImageView>(R.id.login_icon_agreement).setOnClickListener { this.onAgreementCheckClick(it) }

        // 高亮「隐私政策」
        val highlightColor = getResourceDimension(R.color.theme_1)
        // getResourceDimension is used here as the colour value for the highlighted link.
        val highlightSpan = ForegroundColorSpan(highlightColor)
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val text = findViewById<TextView>(R.id.login_text_agreement).getText()
                // Clears any selection the link click left on the agreement text before opening
                // the privacy policy page.
                Selection.removeSelection(text as Spannable)
                ActivityNavigator.openPrivacyPolicy(this@LoginActivity)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // The link is found by searching the full tip for the policy string, so both resources
        // must contain matching text in each language.
        val fullText = getResourceText(R.string.login_agreement_tip)
        val linkText = getResourceText(R.string.mine_privacy_policy)
        val spannable = SpannableStringBuilder(fullText)
        val start = fullText.indexOf(linkText)
        val end = start + linkText.length
        Log.e("TAG", "init, agreement:$fullText, privacy:$linkText, start:$start, end:$end")
        if (start != -1) {
            spannable.setSpan(highlightSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<TextView>(R.id.login_text_agreement).setText(spannable)
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the
        // highlighted words would not open anything.
        findViewById<TextView>(R.id.login_text_agreement).setMovementMethod(LinkMovementMethod.getInstance())
        findViewById<TextView>(R.id.login_text_agreement).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun onForgotPasswordClick(view: View) {
        ActivityNavigator.openForgetPassword(this)
    }

    private fun onRegisterClick(view: View) {
        ActivityNavigator.openRegister(this)
    }

    /** 未勾选协议时先展示协议栏；开关打开走账号登录，关闭走游客模式 */
    private fun onLoginButtonClick(view: View) {
        // Without the agreement ticked, the press only shows the privacy layout and nothing else
        // happens.
        if (!agreementChecked) {
            showProgress()
            return
        }
        // Switch on means the account fields are visible, so log in with them; switch off means
        // guest mode.
        if (findViewById<MySwitch>(R.id.login_switch_rember).isChecked()) {
            attemptLogin()
        } else {
            enterGuestMode()
        }
    }

    /**
     * Swaps the eye icon and the transformation: PasswordTransformationMethod masks the text,
     * HideReturnsTransformationMethod shows it in plain text.
     */
    private fun onPasswordVisibilityToggle(view: View) {
        if (passwordVisible) {
            passwordVisible = false
            findViewById<ImageView>(R.id.login_visibility_image).setImageResource(R.mipmap.login_icon_eye_close)
            findViewById<EditText>(R.id.login_edit_password).setTransformationMethod(PasswordTransformationMethod.getInstance())
        } else {
            passwordVisible = true
            findViewById<ImageView>(R.id.login_visibility_image).setImageResource(R.mipmap.login_icon_eye_open)
            findViewById<EditText>(R.id.login_edit_password).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
        }
    }

    /**
     * When Google is not available the press does nothing and shows no message; otherwise the
     * overseas server is chosen before the SDK login starts.
     */
    private fun onGoogleLoginClick(callback: ResultCallback, view: View) {
        val helper = UserManager.getInstance().getUserCacheHelper()
        val type = SUserAuthType.Google
        if (helper.isAuthAvailable(type)) {
            showDialog()
            UserHelper.useOverseasServer()
            UserManager.getInstance().getUserCacheHelper().thirdPartyLogin(this, type, callback)
        }
    }

    private fun onFacebookLoginClick(callback: ResultCallback, view: View) {
        val helper = UserManager.getInstance().getUserCacheHelper()
        val type = SUserAuthType.Facebook
        if (helper.isAuthAvailable(type)) {
            showDialog()
            UserHelper.useOverseasServer()
            UserManager.getInstance().getUserCacheHelper().thirdPartyLogin(this, type, callback)
        }
    }

    /**
     * Differs from Google and Facebook in two ways: it picks the domestic server, and it shows a
     * toast when WeChat cannot be used.
     */
    private fun onWechatLoginClick(callback: ResultCallback, view: View) {
        val helper = UserManager.getInstance().getUserCacheHelper()
        val type = SUserAuthType.Wechat
        if (helper.isAuthAvailable(type)) {
            showDialog()
            UserHelper.useDomesticServer()
            UserManager.getInstance().getUserCacheHelper().thirdPartyLogin(this, type, callback)
        } else {
            showToast(getResourceText(R.string.login_wechat_unavailable))
        }
    }

    /**
     * The layout is updated for both states; only switching off also opens the warning dialog.
     */
    private fun onRememberSwitchChanged(button: SwitchButton?, isChecked: Boolean) {
        updateRememberedState(isChecked)
        if (!isChecked) {
            showLogoutDialog()
        }
    }

    /**
     * The old value decides the icon; ticking also hides the privacy layout that showProgress
     * revealed, while unticking leaves it as it is.
     */
    private fun onAgreementCheckClick(view: View) {
        val wasChecked = agreementChecked
        agreementChecked = !wasChecked
        if (!wasChecked) {
            findViewById<ImageView>(R.id.login_icon_agreement).setImageResource(R.mipmap.agreement_checked)
            hideProgress()
        } else {
            findViewById<ImageView>(R.id.login_icon_agreement).setImageResource(R.mipmap.agreement_unchecked)
        }
    }

    /** 「游客模式」入口 */
    fun enterGuestMode() {
        // Creates a local user only when none exists, so onLoginSuccess below has a current user
        // to route with; an existing user is kept.
        if (UserManager.getInstance().getUserCacheHelper().getCurrentUser() == null) {
            UserManager.getInstance().getUserCacheHelper().saveSingleUser()
        }
        onLoginSuccess()
        UiConfigPrefs.setLoginAlone(true)
        SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.user_loginGuestMode)
    }

    /** 初始化文案 + 输入框 hint */
    fun setupTexts() {
        // Overseas builds ask for an email address; other builds ask for an account.
        val hintRes = if (UserHelper.isOverseas()) R.string.login_tip_input_email_region else R.string.login_tip_input_account
        findViewById<EditText>(R.id.login_edit_username).setHint(getResourceText(hintRes))
        findViewById<EditText>(R.id.login_edit_password).setHint(getResourceText(R.string.login_tip_input_password))
        findViewById<TextView>(R.id.login_btn_register).setText(getResourceText(R.string.login_regist))
        findViewById<TextView>(R.id.login_btn_forget).setText(getResourceText(R.string.mine_forgot_password))
        findViewById<TextView>(R.id.login_btn_login).setText(getResourceText(R.string.login_login))
        findViewById<TextView>(R.id.login_text_agreement_label).setText(getResourceText(R.string.login_agreement_label))

        val themeColor = getResourceDimension(R.color.theme_1)
        // The login button gets a rounded background in the theme colour, made in code instead of
        // from a layout drawable.
        val bg: Drawable = DrawableFactory.createRoundRectDrawable(this, themeColor, 25)
        findViewById<TextView>(R.id.login_btn_login).setBackground(bg)

        // Builds two one-entry state sets, not selected and selected, filling each with a
        // placeholder before overwriting it; both states map to themeColor, so the logo tint is
        // the same either way.
        val states = arrayOfNulls<IntArray>(2)
        for (i in states.indices) { states[i] = intArrayOf(1) }
        states[0]!![0] = -android.R.attr.state_selected
        states[1]!![0] = android.R.attr.state_selected
        val colors = intArrayOf(themeColor, themeColor)
        val checkTint = ColorStateList(states, colors)
        findViewById<ImageView>(R.id.login_icon_agreement_logo).setImageTintList(checkTint)
    }

    /**
     * Despite its name, this only hides the privacy layout; it stays INVISIBLE, so it keeps its
     * space.
     */
    private fun hideProgress() {
        findViewById<LinearLayout>(R.id.login_layout_privacy).setVisibility(View.INVISIBLE)
    }

    private fun showProgress() {
        findViewById<LinearLayout>(R.id.login_layout_privacy).setVisibility(View.VISIBLE)
    }

    /**
     * Checks the input before any network call: the account must be a phone number or an email,
     * and the password must not be empty.
     */
    fun attemptLogin() {
        val account = findViewById<EditText>(R.id.login_edit_username).getText().toString()
        val password = findViewById<EditText>(R.id.login_edit_password).getText().toString()
        // Either format is accepted in every region; only the wording of the error toast changes
        // with isOverseas.
        if (!StringUtils.isPhoneNumber(account) && !StringUtils.isEmail(account)) {
            val tipRes = if (UserHelper.isOverseas()) R.string.login_tip_input_email else R.string.login_tip_input_phonenumber
            showToast(getResourceText(tipRes))
            return
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getResourceText(R.string.login_tip_input_original_password))
            return
        }
        showDialog()
        // Clears the retry flag and restores the default URL, so every press starts from the same
        // state whatever the last attempt did.
        loginRetried = false
        UserHelper.resetUrl()
        doLogin(account, password)
    }

    /**
     * Recursive: on error 610 it calls itself once with the same credentials after
     * UserHelper.changeUrl.
     */
    private fun doLogin(username: String, password: String) {
        UserManager.getInstance().getUserCacheHelper().loginWithPassword(username, password, object : ResultCallback {
            override fun onFail(errorCode: Int, error: String?) {
                // Trace: the first 610 sets loginRetried and retries on the changed URL; a second
                // 610 restores the URL, shows the error and closes the dialog. Any other code
                // fails at once.
                if (errorCode == 610) {
                    if (!loginRetried) {
                        loginRetried = true
                        UserHelper.changeUrl()
                        doLogin(username, password)
                    } else {
                        UserHelper.resetUrl()
                        ErrorToaster.showErrorToast(this@LoginActivity, errorCode)
                        dismissDialog()
                    }
                } else {
                    ErrorToaster.showErrorToast(this@LoginActivity, errorCode)
                    dismissDialog()
                }
            }

            // The account name is saved only here, so third-party and guest logins never overwrite
            // the remembered name; setLoginAlone(false) undoes the flag that guest mode sets.
            override fun onSuccess(result: Any?) {
                dismissDialog()
                onLoginSuccess()
                EventBus.getDefault().post(BodyAgeBundle())
                UiConfigPrefs.setLoginName(username)
                UiConfigPrefs.setLoginAlone(false)
            }
        })
    }

    /** 未同意隐私协议时弹出浮层 */
    private fun showPrivacyPopup() {
        // Shown only until the user confirms once; the confirm button stores the flag that skips
        // the popup from then on.
        if (UiConfigPrefs.isPrivateProtocolGuide()) return
        val popup = PopPrivateWindow(this)
        popup.setPopupGravity(Gravity.CENTER)
        popup.setPrivateClickListener { this.onPopupLinkClick(it) }
        popup.setConfirmClickListener { this.onPrivacyPopupButtonClick(popup, it) }
        popup.showPopupWindow()
    }

    /**
     * The privacy link opens the policy page; any other link opens a fixed web page with a fixed
     * title.
     */
    private fun onPopupLinkClick(view: View) {
        if (view.id == R.id.tv_Private) {
            ActivityNavigator.openPrivacyPolicy(this)
        } else {
            ActivityNavigator.openWebPage(this, "https://legal.example/eula.html",
                "\u7528\u6237\u534f\u8bae")
        }
    }

    /** 同意则记录并关闭浮层；否则关闭浮层并退出页面 */
    private fun onPrivacyPopupButtonClick(popup: PopPrivateWindow, view: View) {
        // Any button other than confirm closes the popup and this activity too, so login cannot go
        // on without consent.
        if (view.id == R.id.tv_confirm) {
            UiConfigPrefs.setPrivateProtocolGuide(true)
            popup.dismiss()
        } else {
            popup.dismiss()
            finish()
        }
    }

    /** 开关关闭时的提示弹窗 */
    private fun showLogoutDialog() {
        // The dialog cannot be cancelled and has one positive button; the negative text is set
        // empty.
        val listener = LoginDialogListener()
        (MessageDialog(this)
            .setMessage(getResourceText(R.string.signout_clear_information_warning))
            .setPositiveText(getResourceText(R.string.msg_remove_info_confirm))
            .setNegativeText("")
            .setMessageGravity(Gravity.LEFT)
            .setOnButtonClickListener(listener)
            .setCancelable(false) as MessageDialog)
            .show()
    }

    /**
     * Switch on restores the saved account and shows the password and forgot rows. Switch off
     * hides the username row completely, keeps space for the other two rows, puts the guest tip in
     * the disabled username field and relabels the button for guest use.
     */
    private fun updateRememberedState(enabled: Boolean) {
        if (enabled) {
            val saved = UiConfigPrefs.getLoginName()
            findViewById<EditText>(R.id.login_edit_username).setText(saved)
            findViewById<RelativeLayout>(R.id.login_layout_username).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.login_edit_password_layout).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.login_edit_forget_layout).setVisibility(View.VISIBLE)
            findViewById<EditText>(R.id.login_edit_username).setEnabled(true)
            findViewById<TextView>(R.id.login_btn_login).setText(getResourceText(R.string.login_login))
        } else {
            findViewById<RelativeLayout>(R.id.login_layout_username).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.login_edit_password_layout).setVisibility(View.INVISIBLE)
            findViewById<LinearLayout>(R.id.login_edit_forget_layout).setVisibility(View.INVISIBLE)
            findViewById<EditText>(R.id.login_edit_username).setText(getResourceText(R.string.guest_tip))
            findViewById<EditText>(R.id.login_edit_username).setEnabled(false)
            findViewById<TextView>(R.id.login_btn_login).setText(getResourceText(R.string.guest_free))
        }
    }

    /**
     * Does nothing when there is no current user. Example: a user with a birthday but an empty
     * height is incomplete, so the Unit guide opens and this activity finishes; a user with both
     * opens home.
     */
    fun onLoginSuccess() {
        val user = UserManager.getInstance().getUserCacheHelper().getCurrentUser()
        if (user != null) {
            DataSyncManager.onLogin(user)
            // The flag is stored on the application, so other screens can read the result of this
            // check.
            getMainApplication().setInfoIncomplete(TextUtils.isEmpty(user.getBirthday()) || TextUtils.isEmpty(user.getHeight()))
            if (getMainApplication().isInfoIncomplete()) {
                ActivityNavigator.openUnit(this)
                finish()
            } else {
                ActivityNavigator.openHome(this)
            }
        }
    }

    /**
     * Third-party sign-in returns through this callback; passing it on to SAuthManager lets the
     * auth SDK finish and call authCallback.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 第三方授权 Activity 回传给 SDK 处理
        SAuthManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Registration happens here and is removed in onDestroy, so receive only runs while this
     * activity exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 订阅登录成功事件
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any BodyAgeBundle posted while this screen exists closes it on the main thread, including
     * the one posted after a successful login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receive(event: BodyAgeBundle) {
        finish()
    }

    /** 提示弹窗的按钮回调 */
    private class LoginDialogListener : DialogListener {
        /**
         * Closes the warning dialog as soon as it is shown; dismissal does nothing more.
         */
        override fun onDialogShow(dialog: Dialog) {
            dialog.dismiss()
        }
        override fun onDialogDismiss(dialog: Dialog) {}
    }
}
