/*
 * Runs a password reset screen. The user enters an email or phone number, requests a verification
 * code, then submits the new password twice along with the code. Requesting a code resets the
 * service URL through UserHelper and calls verifyAccount. AccountCheckCallback then either asks
 * sendPhoneCode for a code, or, after a failed check, switches the URL with changeUrl and checks
 * once more, with hasRetried as the shared flag. SendCodeCallback starts the countdown, and
 * ResetPasswordCallback closes the screen when registerAccount succeeds. A loading dialog is shown
 * before each remote call and is dismissed by whichever callback ends that chain.
 */
package com.cynorel.movinglife.ui.user

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.cynorel.movinglife.ui.utils.UserHelper
import com.hjq.widget.CountdownView
import com.drarebex.user.account.model.SUserCheckAccountRSO
import app.user2.ResultCallback
import app.user2.UserManager
import app.util3.StringUtils

class ForgetActivity : BaseActivity() {

    /**
     * Whether both password fields currently show plain text. It starts false and is flipped only
     * by the visibility toggle.
     */
    private var passwordVisible = false
    /**
     * Shared with AccountCheckCallback. Each code request clears it, so each request gets at most
     * one fallback check after changeUrl. It is set before that second check, so a second failure
     * ends the chain.
     */
    private var hasRetried = false

    override fun getLayoutId() = R.layout.activity_forget

    override fun init() {
        initViews()

        // 改密保存
        findViewById<TextView>(R.id.saveButton).setOnClickListener {
            // The account is trimmed before validation and before it is sent.
            val userName = findViewById<EditText>(R.id.nameInput).text.trim().toString()

            // An email or a phone number passes in any region. isOverseas only picks the error
            // text, so an invalid entry outside the overseas setting gets invalid_phone.
            if (!StringUtils.isEmail(userName) && !StringUtils.isPhoneNumber(userName)) {
                if (UserHelper.isOverseas()) {
                    showToast(getResourceText(R.string.invalid_email))
                } else {
                    showToast(getResourceText(R.string.invalid_phone))
                }
                return@setOnClickListener
            }
            val newPassword = findViewById<EditText>(R.id.newPassword).text
            // Length is counted on the raw text, so surrounding spaces count toward the minimum of
            // 8. A 7-character entry stops here.
            if (newPassword.length < 8) {
                showToast(getResourceText(R.string.password_too_short))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.newPassword).text.toString())) {
                showToast(getResourceText(R.string.enter_new_password))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.confirmPassword).text.toString())) {
                showToast(getResourceText(R.string.enter_new_password))
                return@setOnClickListener
            }
            val confirmPassword = findViewById<EditText>(R.id.confirmPassword).text.toString()
            // Both fields are compared untrimmed, so "abc12345" and "abc12345 " count as
            // different.
            if (confirmPassword != findViewById<EditText>(R.id.newPassword).text.toString()) {
                showToast(getResourceText(R.string.passwords_not_match))
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(findViewById<EditText>(R.id.verificationCode).text.toString())) {
                showToast(getResourceText(R.string.enter_verification_code))
                return@setOnClickListener
            }

            // The password is trimmed and the dialog shown only after every check passes.
            // ResetPasswordCallback dismisses the dialog on either outcome.
            val newPass = findViewById<EditText>(R.id.newPassword).text.trim().toString()
            val code = findViewById<EditText>(R.id.verificationCode).text.trim().toString()
            showDialog()

            // The account, trimmed password and code go to registerAccount, and the result arrives
            // in ResetPasswordCallback.
            UserManager.getInstance().userCacheHelper.registerAccount(
                userName, newPass, code, ResetPasswordCallback(this)
            )
        }

        // 发送验证码
        findViewById<CountdownView>(R.id.countdownTextView).setOnClickListener {
            // Uses the same account validation as the save button, so no code is requested for an
            // entry that is neither an email nor a phone number.
            val userName = findViewById<EditText>(R.id.nameInput).text.trim().toString()
            if (!StringUtils.isEmail(userName) && !StringUtils.isPhoneNumber(userName)) {
                if (UserHelper.isOverseas()) {
                    showToast(getResourceText(R.string.invalid_email))
                } else {
                    showToast(getResourceText(R.string.invalid_phone))
                }
                return@setOnClickListener
            }
            showDialog()
            // Restarts the fallback sequence from the default URL, so an earlier request's
            // changeUrl or retry flag does not carry over.
            hasRetried = false
            UserHelper.resetUrl()
            checkAccount(userName)
        }

        //密码是否可见
        findViewById<ImageView>(R.id.passwordVisibilityToggle).setOnClickListener {
            // Switches both password fields together so they always share one visibility state,
            // and swaps the icon to match.
            if (passwordVisible) {
                passwordVisible = false
                findViewById<ImageView>(R.id.passwordVisibilityToggle).setImageResource(R.mipmap.ic_lock_name)
                findViewById<EditText>(R.id.newPassword).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                findViewById<EditText>(R.id.confirmPassword).transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                passwordVisible = true
                findViewById<EditText>(R.id.newPassword).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                findViewById<EditText>(R.id.confirmPassword).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.passwordVisibilityToggle).setImageResource(R.mipmap.ic_lock_open)
            }
        }

        // 如果没收到验证码，显示提示
        findViewById<TextView>(R.id.noCodeTextView).setOnClickListener {
            // Only reveals the tips; nothing in this class hides them again.
            findViewById<TextView>(R.id.tipsTextView).visibility = View.VISIBLE
        }
    }


    /**
     * Sets every label, hint and button text through getResourceText. The account hint is chosen
     * by region, matching the validation messages used in init.
     */
    fun initViews() {

        // 标题
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.reset_password_title))
        
        // 用户名输入框提示
        findViewById<EditText>(R.id.nameInput).setHint(
            getResourceText(
                if (UserHelper.isOverseas()) R.string.username_email_input
                else R.string.username_phone_input
            )
        )
        
        // 密码输入框提示
        findViewById<EditText>(R.id.newPassword).setHint(getResourceText(R.string.new_password_hint))
        findViewById<EditText>(R.id.confirmPassword).setHint(getResourceText(R.string.confirm_password_hint))
        
        // 验证码输入框提示
        findViewById<EditText>(R.id.verificationCode).setHint(getResourceText(R.string.verification_code_hint))
        
        // 倒计时按钮
        findViewById<CountdownView>(R.id.countdownTextView).setText(getResourceText(R.string.countdown))
        
        // 保存按钮
        findViewById<TextView>(R.id.saveButton).text = getResourceText(R.string.save_button)

        findViewById<TextView>(R.id.noCodeTitleTextView).text = getResourceText(R.string.no_code_title)
        
        // 没收到验证码文本
        findViewById<TextView>(R.id.noCodeTextView).text = getResourceText(R.string.no_code_received)
        
        // 没收到验证码提示
        findViewById<TextView>(R.id.tipsTextView).text = getResourceText(R.string.no_code_tips)

        // 倒计时按钮背景
        val countdownRadius = getResourceDimension(R.dimen.space_30)
        // Both buttons get a rounded background built from the same radius and the same value 25.
        val countdownBackground = DrawableFactory.createRoundRectDrawable(this, countdownRadius, 25)
        findViewById<CountdownView>(R.id.countdownTextView).background = countdownBackground

        // 保存按钮背景
        val saveButtonBackground = DrawableFactory.createRoundRectDrawable(this, countdownRadius, 25)
        findViewById<TextView>(R.id.saveButton).background = saveButtonBackground

    }

    /**
     * The same account string is passed as both of verifyAccount's first two arguments.
     * AccountCheckCallback keeps it so a retry or the code request can reuse it.
     */
    private fun checkAccount(userName: String) {
        UserManager.getInstance().userCacheHelper.verifyAccount(
            userName,
            userName,
            AccountCheckCallback(userName, this)// 回调
        )
    }


    // 验证账号的回调类
    class AccountCheckCallback(
        private val account: String,
        private val activity: ForgetActivity
    ) : ResultCallback {
        /**
         * The result is cast straight to SUserCheckAccountRSO, so any other payload type throws
         * here.
         */
        override fun onSuccess(data: Any?) {
            handleCheckResult(data as SUserCheckAccountRSO)
        }

        /**
         * A failure reported here is not retried. The URL is restored, the dialog closed and a
         * generic failure toast shown.
         */
        override fun onFail(code: Int, message: String?) {
            Log.e("TAG", "onFail: $message")
            UserHelper.resetUrl()
            activity.dismissDialog()
            activity.showToast(activity.getResourceText(R.string.operation_failed))
        }


        /**
         * Decides the next step of the chain. A successful check requests the code. The first
         * failed check switches the URL and repeats checkAccount with the dialog still showing. A
         * second failed check restores the URL, closes the dialog and shows a region-specific
         * prompt. For example, fail then fail gives two verifyAccount calls and one toast.
         */
        private fun handleCheckResult(rso: SUserCheckAccountRSO) {
            Log.e("TAG", "onSuccess: ")
            if (rso.isSuccess) {
                UserManager.getInstance().userCacheHelper.sendPhoneCode(
                    account, SendCodeCallback(activity)
                )
            } else {
                if (!activity.hasRetried) {
                    activity.hasRetried = true
                    UserHelper.changeUrl()
                    activity.checkAccount(account)
                } else {
                    UserHelper.resetUrl()
                    activity.dismissDialog()
                    if (UserHelper.isOverseas()) {
                        activity.showToast(activity.getResourceText(R.string.check_email))
                    } else {
                        activity.showToast(activity.getResourceText(R.string.check_mobile))
                    }
                }
            }
        }

        // 发送验证码的回调类
        class SendCodeCallback(private val activity: ForgetActivity) : ResultCallback {

            /**
             * Ends the chain on success: closes the dialog, relabels the button as resend, starts
             * its countdown and reveals the no-code link.
             */
            override fun onSuccess(data: Any?) {
                activity.dismissDialog()
                activity.findViewById<CountdownView>(R.id.countdownTextView)
                    .setText(activity.getResourceText(R.string.resend))
                activity.findViewById<CountdownView>(R.id.countdownTextView).start()
                activity.findViewById<TextView>(R.id.noCodeTextView).visibility = View.VISIBLE
                activity.showToast(activity.getResourceText(R.string.code_sent_success))

            }


            /**
             * Only closes the dialog and shows a toast; the countdown is not started and the
             * button label stays as it was.
             */
            override fun onFail(code: Int, message: String?) {
                activity.dismissDialog()
                activity.showToast(activity.getResourceText(R.string.operation_failed))
            }
        }
    }

    /**
     * Handles the final registerAccount result. On success the activity finishes.
     */
    class ResetPasswordCallback(private val activity: ForgetActivity) : ResultCallback {
        override fun onSuccess(data: Any?) {
            activity.dismissDialog()
            activity.showToast(activity.getResourceText(R.string.password_changed_success))
            activity.finish()
        }

        override fun onFail(code: Int, message: String?) {
            activity.dismissDialog()
            // Only codes -2, 612 and 613 are handed to ErrorToaster for a code-specific message.
            // Any other code gets the generic failed_to_change_password toast.
            if (code != -2 && code != 612 && code != 613) {
                activity.showToast(activity.getResourceText(R.string.failed_to_change_password))
            } else {
                ErrorToaster.showErrorToast(activity, code)
            }
        }
    }

}
