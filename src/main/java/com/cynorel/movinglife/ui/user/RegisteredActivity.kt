/*
 * Runs the sign-up screen, where the user enters a phone number or email, a password twice and a
 * verification code, and ticks the agreement box. Tapping send validates the account, resets the
 * retry flag and the URL choice in UserHelper, and then calls checkAccount. That check runs at
 * most twice before SendCodeCallback starts the countdown. Tapping register validates the fields
 * in a fixed order and calls registerByPhone. On success, RegisterCallback calls
 * routeAfterRegister, which opens either the profile-completion screen or the home screen. The
 * loading dialog is shown before each remote call and dismissed in every callback path.
 */
package com.cynorel.movinglife.ui.user

import android.graphics.Color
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
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DataSyncManager
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.UiConfigPrefs
import com.cynorel.movinglife.ui.utils.UserHelper
import com.hjq.widget.CountdownView
import com.cynorel.movinglife.view.ProfilePickerDialogs
import com.drarebex.user.account.model.SUserCheckAccountRSO
import com.drarebex.user.db.model.SUserInfo

import app.devicedata2.BodyAgeBundle
import app.user2.ResultCallback
import app.user2.UserManager
import app.util2.AbstractStub
import app.util3.StringUtils

import eventbus.EventBusHelper

class RegisteredActivity : BaseActivity() {
    /**
     * True while both password fields show plain text; only onPasswordVisibilityClick changes it,
     * and it sets both fields together.
     */
    private var passwordVisible = false
    /**
     * Limits checkAccount to one repeat on a switched URL per send tap; onSendCodeClick sets it
     * back to false before each new cycle.
     */
    private var retried = false

    override fun getLayoutId(): Int = R.layout.activity_register

    /**
     * The account hint reads "email" when UserHelper.isOverseas() is true and "cellphone"
     * otherwise, matching the error texts used later during validation.
     */
    fun initViews() {
        // This value is used below as the colour for the agreement link text and for both rounded
        // button backgrounds.
        val color = getResourceDimension(R.color.themeColor)
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.registered))
        findViewById<EditText>(R.id.edRegisterUser).setHint(
            getResourceText(if (UserHelper.isOverseas()) R.string.email else R.string.cellphone)
        )
        findViewById<EditText>(R.id.edPassword).setHint(getResourceText(R.string.passwordRule))
        findViewById<EditText>(R.id.edPassword2).setHint(getResourceText(R.string.passwordRule2))
        findViewById<TextView>(R.id.btnRegister).text = getResourceText(R.string.newSq3)
        findViewById<EditText>(R.id.edValidCode).setHint(getResourceText(R.string.validCode))
        findViewById<CountdownView>(R.id.vSend).text = getResourceText(R.string.send)
        findViewById<TextView>(R.id.tvValidCodeTip).text = getResourceText(R.string.hintAgain)
        findViewById<TextView>(R.id.tvValidCodeHint).text = getResourceText(R.string.readAndAgree)
        findViewById<TextView>(R.id.tvValidCodeHintDetail).text = getResourceText(R.string.agreeTxt2)

        val string1 = getResourceText(R.string.lineAgreeToDN)
        val string2 = getResourceText(R.string.softUseAgreement)
        val colorSpan = ForegroundColorSpan(color)
        // The text of tvAgree is the SpannableStringBuilder set below, so the cast to Spannable
        // holds; clearing the selection removes the highlight left by the tap before the picker
        // opens.
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val text = findViewById<TextView>(R.id.tvAgree).text
                Selection.removeSelection(text as Spannable)
                ProfilePickerDialogs.applyPickerTheme(this@RegisteredActivity, AgreementLinkHandler())
            }

            // Turns off the underline that ClickableSpan draws by default, so only the
            // ForegroundColorSpan colour marks the link.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        // Both spans cover only the second string. For example, with string1 of length 10 and
        // string2 of length 6, they cover indexes 10 to 16. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside the span.
        val style = SpannableStringBuilder("$string1$string2")
        style.setSpan(colorSpan, string1.length, (string1 + string2).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(clickSpan, string1.length, (string1 + string2).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvAgree).text = style
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // agreement link would do nothing.
        findViewById<TextView>(R.id.tvAgree).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvAgree).setBackgroundColor(Color.TRANSPARENT)

        // Each view gets its own drawable from a separate call, with radius 25 and the theme
        // colour.
        val sendBg = DrawableFactory.createRoundRectDrawable(this, color, 25)
        findViewById<CountdownView>(R.id.vSend).background = sendBg
        val submitBg = DrawableFactory.createRoundRectDrawable(this, color, 25)
        findViewById<TextView>(R.id.btnRegister).background = submitBg
    }

    override fun init() {
        initViews()
        val activity = this
        // Each listener passes the activity into a companion handler, which reads all view state
        // through that reference.
        findViewById<TextView>(R.id.btnRegister).setOnClickListener { view ->
            onSubmitClick(activity, view)
        }
        findViewById<CountdownView>(R.id.vSend).setOnClickListener { view ->
            onSendCodeClick(activity, view)
        }
        findViewById<ImageView>(R.id.ivPasswordHidden).setOnClickListener { view ->
            onPasswordVisibilityClick(activity, view)
        }
        findViewById<TextView>(R.id.tvValidCodeHint).setOnClickListener { view ->
            onProtocolHintClick(activity, view)
        }
    }

    /**
     * Handles the result of sendPhoneCode. Failures show the generic network message whatever the
     * code is, while success turns the send button into a running resend countdown.
     */
    private class SendCodeCallback(private val activity: RegisteredActivity) : ResultCallback {
        override fun onSuccess(result: Any?) {
            activity.dismissDialog()
            activity.findViewById<CountdownView>(R.id.vSend).text =
                activity.getResourceText(R.string.resend)
            activity.findViewById<CountdownView>(R.id.vSend).start()
            // Shows the hint that reveals the protocol detail when tapped; it stays hidden until a
            // code has been sent.
            activity.findViewById<TextView>(R.id.tvValidCodeHint).visibility = View.VISIBLE
            activity.showToast(activity.getResourceText(R.string.hadSendYH))
            SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.user_registerSendAuthCode)
        }

        override fun onFail(code: Int, message: String?) {
            activity.dismissDialog()
            activity.showToast(activity.getResourceText(R.string.netWorkErrorMsg))
        }
    }

    /**
     * Holds the registered account so it can be stored as the login name once the server accepts
     * the registration.
     */
    private class RegisterCallback(
        private val activity: RegisteredActivity,
        private val account: String,
    ) : ResultCallback {
        override fun onSuccess(result: Any?) {
            activity.dismissDialog()
            // Routing runs first. The event post and the preference writes below still run even if
            // routeAfterRegister finishes this activity.
            activity.routeAfterRegister()
            EventBusHelper.getInstance().post(BodyAgeBundle())
            UiConfigPrefs.setLoginName(account)
            UiConfigPrefs.setLoginAlone(false)
            SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.user_registerSuccess)
        }

        override fun onFail(code: Int, message: String?) {
            activity.dismissDialog()
            // The error text is chosen by ErrorToaster from the server code alone; the message is
            // not shown.
            ErrorToaster.showErrorToast(activity, code)
        }
    }

    /**
     * When the check result reports success, the account is treated as already taken. Trace of one
     * send tap: retried is false; the first result is not a success, so retried becomes true, the
     * URL is switched and the check runs again; if the second result is also not a success, the
     * URL is reset and a code is sent. The dialog stays up across the repeat.
     */
    private fun checkAccount(account: String) {
        UserManager.getInstance().userCacheHelper.verifyAccount(
            account,
            account,
            object : ResultCallback {
                override fun onSuccess(result: Any?) {
                    Log.e("TAG", "onSuccess: ")
                    // The result is expected to be SUserCheckAccountRSO; any other type throws a
                    // ClassCastException here.
                    val rso = result as SUserCheckAccountRSO
                    if (rso.isSuccess) {
                        dismissDialog()
                        // Every branch that ends the cycle calls resetUrl, so the URL switched for
                        // the repeat does not carry over to later requests.
                        UserHelper.resetUrl()
                        showToast(getResourceText(if (UserHelper.isOverseas()) R.string.occupiedOverseas else R.string.occupiedMainland))
                    } else if (!retried) {
                        // Retry the check once after switching the URL, then send the verification code.
                        retried = true
                        UserHelper.changeUrl()
                        invokeCheckAccount(this@RegisteredActivity, account)
                    } else {
                        UserHelper.resetUrl()
                        UserManager.getInstance().userCacheHelper.sendPhoneCode(
                            account,
                            SendCodeCallback(this@RegisteredActivity)
                        )
                    }
                }

                // A failed call ends the cycle at once, with no repeat on the other URL, even when
                // retried is still false.
                override fun onFail(code: Int, message: String?) {
                    Log.e("TAG", "onFail: $message")
                    dismissDialog()
                    UserHelper.resetUrl()
                    showToast(getResourceText(R.string.netWorkErrorMsg))
                }
            }
        )
    }

    /**
     * If no current user is cached, nothing happens: the dialog is already gone and the screen
     * stays open.
     */
    private fun routeAfterRegister() {
        val user: SUserInfo? = UserManager.getInstance().userCacheHelper.currentUser
        if (user != null) {
            DataSyncManager.onLogin(user)
            // A profile counts as incomplete if birthday or height is empty; for example, an empty
            // birthday with height "170" gives true and opens the unit screen.
            mainApplication.setNeedCompleteProfile(
                TextUtils.isEmpty(user.birthday) || TextUtils.isEmpty(user.height)
            )
            if (mainApplication.isNeedCompleteProfile()) {
                ActivityNavigator.openUnit(this)
                // Only the incomplete-profile path finishes this screen; openHome leaves it on the
                // back stack.
                this.finish()
            } else {
                ActivityNavigator.openHome(this)
            }
        }
    }

    /**
     * Passed to applyPickerTheme when the agreement link is tapped; it adds no members of its own.
     */
    class AgreementLinkHandler : AbstractStub()

    companion object {
        @JvmStatic
        private fun onSubmitClick(activity: RegisteredActivity, view: View) {
            // The trimmed account may be either a phone number or an email in any region; the
            // region only picks which error text is shown.
            val account = activity.findViewById<EditText>(R.id.edRegisterUser).text.trim().toString()
            if (!StringUtils.isPhoneNumber(account) && !StringUtils.isEmail(account)) {
                activity.showToast(
                    activity.getResourceText(
                        if (UserHelper.isOverseas()) R.string.emailStyleError else R.string.cellphoneStyleError
                    )
                )
                return
            }
            // The length rule counts the raw text, so spaces count toward the 8 characters, but
            // the value sent at registration is trimmed.
            val password = activity.findViewById<EditText>(R.id.edPassword).text
            if (password.length < 8) {
                activity.showToast(activity.getResourceText(R.string.passwordRuleError))
                return
            }
            if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.edPassword).text.toString())) {
                activity.showToast(activity.getResourceText(R.string.inputPassword))
                return
            }
            if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.edPassword2).text.toString())) {
                activity.showToast(activity.getResourceText(R.string.inputPassword))
                return
            }
            // The two entries are compared untrimmed, so a trailing space in only one of them
            // counts as a mismatch.
            if (activity.findViewById<EditText>(R.id.edPassword2).text.toString() != activity.findViewById<EditText>(R.id.edPassword).text.toString()) {
                activity.showToast(activity.getResourceText(R.string.twoPasswordNoEqual))
                return
            }
            if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.edValidCode).text.toString())) {
                activity.showToast(activity.getResourceText(R.string.inputVerifyCode))
                return
            }
            if (!activity.findViewById<CheckBox>(R.id.checkedAgreement).isChecked) {
                activity.showToast(activity.getResourceText(R.string.readAndAgreeTip))
                return
            }
            val newPassword = activity.findViewById<EditText>(R.id.edPassword).text.trim().toString()
            val validCode = activity.findViewById<EditText>(R.id.edValidCode).text.trim().toString()
            // The dialog is shown before the async call; RegisterCallback dismisses it on both
            // success and failure.
            activity.showDialog()
            UserManager.getInstance().userCacheHelper.registerByPhone(
                account,
                newPassword,
                validCode,
                RegisterCallback(activity, account)
            )
        }

        /**
         * Uses the same account check as submit, then starts a new cycle. It clears retried and
         * resets the URL, so a failed earlier cycle cannot skip the repeat.
         */
        @JvmStatic
        private fun onSendCodeClick(activity: RegisteredActivity, view: View) {
            val account = activity.findViewById<EditText>(R.id.edRegisterUser).text.trim().toString()
            if (!StringUtils.isPhoneNumber(account) && !StringUtils.isEmail(account)) {
                activity.showToast(
                    activity.getResourceText(
                        if (UserHelper.isOverseas()) R.string.emailStyleError else R.string.cellphoneStyleError
                    )
                )
                return
            }
            activity.showDialog()
            activity.retried = false
            UserHelper.resetUrl()
            activity.checkAccount(account)
        }

        /**
         * Switches both password fields and the icon together; HideReturnsTransformationMethod
         * shows the characters, and PasswordTransformationMethod masks them again.
         */
        @JvmStatic
        private fun onPasswordVisibilityClick(activity: RegisteredActivity, view: View) {
            if (activity.passwordVisible) {
                activity.passwordVisible = false
                activity.findViewById<ImageView>(R.id.ivPasswordHidden).setImageResource(R.mipmap.ic_visible_91)
                activity.findViewById<EditText>(R.id.edPassword).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                activity.findViewById<EditText>(R.id.edPassword2).transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                activity.passwordVisible = true
                activity.findViewById<EditText>(R.id.edPassword).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                activity.findViewById<EditText>(R.id.edPassword2).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                activity.findViewById<ImageView>(R.id.ivPasswordHidden).setImageResource(R.mipmap.ic_hidden_green)
            }
        }

        /**
         * Only shows the detail text; no code path hides it again.
         */
        @JvmStatic
        private fun onProtocolHintClick(activity: RegisteredActivity, view: View) {
            activity.findViewById<TextView>(R.id.tvValidCodeHintDetail).visibility = View.VISIBLE
        }

        /**
         * Called from the anonymous callback in checkAccount to run the repeat check with the same
         * account.
         */
        @JvmStatic
        private fun invokeCheckAccount(activity: RegisteredActivity, account: String) {
            activity.checkAccount(account)
        }
    }
}
