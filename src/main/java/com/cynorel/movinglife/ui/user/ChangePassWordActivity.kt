/*
 * Lets the user change their password. setupViews fills hints and labels from resources and gives
 * the save button a rounded background; init then wires the eye icon to the visibility toggle and
 * the save button to submission. The toggle flips one flag and switches all three fields and the
 * icon together. Submission checks the fields in a fixed order and stops at the first failure with
 * a toast. It then shows a progress dialog and calls changePassword: success opens the main
 * screen, posts a ScaleDataSnapshot event and finishes, while failure shows a toast chosen by
 * error code.
 */
package com.cynorel.movinglife.ui.user

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ErrorToaster
import app.devicedata2.ScaleDataSnapshot
import app.user2.ResultCallback
import app.user2.UserManager
import eventbus.EventBusHelper

class ChangePassWordActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_change_password
    }

    /**
     * Starts false, so the first tap on the eye icon switches all three fields to plain text.
     */
    private var passwordVisible = false // 密码是否可见


    fun setupViews() {

        // 设置标题
        val mToolBar = findViewById<TitleBar>(R.id.tb_title)
        mToolBar.setTitle(getResourceText(R.string.s_changepsw))
        val mEtOld = findViewById<EditText>(R.id.et_old)
        mEtOld.hint = getResourceText(R.string.s_old_pw)
        val mEtNew = findViewById<EditText>(R.id.et_new)
        mEtNew.hint = getResourceText(R.string.s_new_password)

        val mEtReNew = findViewById<EditText>(R.id.et_re_new)
        mEtReNew.hint = getResourceText(R.string.s_re_new_password)
        val mTvSave = findViewById<TextView>(R.id.tv_save)
        mTvSave.text = getResourceText(R.string.s_button_confirm_text)
        // 创建圆角背景
        val size = getResourceDimension(R.dimen.padding_xxlarge)
        val roundRectDrawable = DrawableFactory.createRoundRectDrawable(this, size, 25)
        mTvSave.background = roundRectDrawable

    }

    override fun init() {
        // Labels are set before listeners are attached; both steps look up the same view ids.
        setupViews()
        val activity = this
        findViewById<ImageView>(R.id.iv_switch_psaawrd).setOnClickListener { view: View? ->
            togglePasswordVisibility(activity, view)
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener { view: View? ->
            submitPasswordChange(activity, view)
        }
    }

    /**
     * The view argument is unused; all three fields are switched together, so they always share
     * one mode, matching the icon.
     */
    private fun togglePasswordVisibility(activity: ChangePassWordActivity, view: View?) {
        if (passwordVisible) {
            passwordVisible = false
            activity.findViewById<ImageView>(R.id.iv_switch_psaawrd)
                .setImageResource(R.mipmap.icon_psaawrd_hidden)

            (activity.findViewById<EditText?>(R.id.et_old) as EditText).transformationMethod =
                PasswordTransformationMethod.getInstance()
            activity.findViewById<EditText>(R.id.et_new).transformationMethod =
                PasswordTransformationMethod.getInstance()
            activity.findViewById<EditText>(R.id.et_re_new).transformationMethod =
                PasswordTransformationMethod.getInstance()
        } else {
            passwordVisible = true
            activity.findViewById<ImageView>(R.id.iv_switch_psaawrd)
                .setImageResource(R.mipmap.icon_psaawrd_show)

            activity.findViewById<EditText>(R.id.et_old).transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            activity.findViewById<EditText>(R.id.et_new).transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            activity.findViewById<EditText>(R.id.et_re_new).transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        }
    }

    private fun submitPasswordChange(activity: ChangePassWordActivity, view: View?) {
        // Rules run in order (old empty, new empty, repeat empty, length, match), and each returns
        // early, so only the first failing rule is reported.
        if (TextUtils.isEmpty(
                activity.findViewById<EditText>(R.id.et_old).getText().toString()
            )
        ) {
            activity.showToast(activity.getResourceText(R.string.s_old_pswd_null))
            return
        }
        if (TextUtils.isEmpty(
                activity.findViewById<EditText>(R.id.et_new).getText().toString()
            )
        ) {
            activity.showToast(activity.getResourceText(R.string.s_old_pswd_null))
            return
        }
        if (TextUtils.isEmpty(
                activity.findViewById<EditText>(R.id.et_re_new).getText().toString()
            )
        ) {
            activity.showToast(activity.getResourceText(R.string.s_old_pswd_null))
            return
        }
        // Both new fields must have at least 8 characters: "abc12345" (8) passes, while "abc1234"
        // (7) in either field fails here before the match check runs.
        if (activity.findViewById<EditText>(R.id.et_new).getText().toString().length < 8 || activity.findViewById<EditText>(
                R.id.et_re_new
            ).getText().toString()
                .length < 8
        ) {
            activity.showToast(activity.getResourceText(R.string.s_new_pswd_number))
            return
        }
        // Exact, case-sensitive comparison: "Abc12345" and "abc12345" are rejected as a mismatch.
        if (activity.findViewById<EditText>(R.id.et_re_new).getText().toString() != activity.findViewById<EditText>(
                R.id.et_new
            ).getText().toString()
        ) {
            activity.showToast(activity.getResourceText(R.string.s_new_pswd_matching))
            return
        }
        // Text is sent untrimmed, so leading or trailing spaces count toward the 8-character
        // minimum and are part of the password.
        val oldPsw = activity.findViewById<EditText>(R.id.et_old).getText().toString()
        val newPsw = activity.findViewById<EditText>(R.id.et_new).getText().toString()
        // The progress dialog is dismissed in both callbacks, so every outcome of the request
        // closes it.
        activity.showDialog()
        val mUserCacheHelper = UserManager.getInstance().userCacheHelper
        mUserCacheHelper.changePassword(oldPsw, newPsw, object : ResultCallback {
            override fun onSuccess(result: Any?) {
                activity.dismissDialog()
                ActivityNavigator.openMain(activity)
                EventBusHelper.getInstance().post(ScaleDataSnapshot())
                activity.finish()
            }

            override fun onFail(code: Int, msg: String?) {
                activity.dismissDialog()
                // Only the numeric code decides the toast; msg is ignored.
                ErrorToaster.showErrorToast(activity, code)
            }
        })
    }
}
