/*
 * Lets the user delete their account. setupViews styles the submit button and speaker icon and
 * fills the texts. Tapping submit opens a non-cancelable confirmation MessageDialog. Its
 * onDialogShow handler closes the dialog, shows progress and calls refreshSession on the user
 * cache helper. On success it shows a toast, sends a statistics event and, 1000 ms later, opens
 * the login screen and finishes; on failure it only dismisses the progress dialog.
 */
package com.cynorel.movinglife.ui.user

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.view.dailog.MessageDialog
import app.dialog.DialogListener
import app.user2.ResultCallback
import app.user2.UserManager

class DeleteAccountActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_delete_account
    }

    fun setupViews() {
        // Holds the padding_xxlarge dimension value; the same number is passed to both the rounded
        // background and the icon tint below.
        val mainColor = getResourceDimension(R.dimen.padding_xxlarge)
        // 创建圆角背景
        val color = DrawableFactory.createRoundRectDrawable(
            this,
            mainColor,
            25
        )
        val mTvButton = findViewById<TextView>(R.id.tv_submit)
        mTvButton.background = color
        var mIcon = findViewById<ImageView>(R.id.speaker_icon)
        val mTintedDrawable = DrawableFactory.tint(
            resources.getDrawable(R.mipmap.loudspeaker), mainColor
        )
        mIcon.setImageDrawable(mTintedDrawable)
        var mTitle = findViewById<TitleBar>(R.id.tb_title)
        mTitle.setTitle(getResourceText(R.string.s_delete_account))
        var mTvCommit = findViewById<TextView>(R.id.tv_commit)
        mTvCommit.text = getResourceText(R.string.s_irreversible_consequences)
        var ttv_title_three = findViewById<TextView>(R.id.tv_title_three)
        ttv_title_three.text = getResourceText(R.string.s_irreversible_consequences_data)
        mTvButton.text= getResourceText(R.string.s_delete_account)
    }

    override fun init() {
        val activity = this
        // The listener is attached before setupViews, which only changes the button's background
        // and text, so the listener stays in place.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { view: View? ->
            onDeleteAccountClick(activity, view)
        }
        setupViews()
    }

    private fun onDeleteAccountClick(activity: DeleteAccountActivity, view: View?) {
        val item: MessageDialog = MessageDialog(activity)
            .setIcon(R.mipmap.alert_dialog_icon)
            .setMessage(activity.getResourceText(R.string.s_delete_account_text))
            .setPositiveText(activity.getResourceText(R.string.s_button_confirm_text))
            .setNegativeText(activity.getResourceText(R.string.s_button_cancel_text))
            .setOnButtonClickListener(object : DialogListener {
                // The confirmation dialog is closed before the progress dialog opens, so the two
                // never show at once.
                override fun onDialogShow(dialog: Dialog) {
                    dialog.dismiss()
                    activity.showDialog()
                    val mUserHelper = UserManager.getInstance().userCacheHelper
                    mUserHelper.refreshSession(object : ResultCallback {
                        override fun onSuccess(result: Any?) {
                            Log.e("TAG", "onSuccess: " + result)
                            activity.dismissDialog()
                            activity.showToast(activity.getResourceText(R.string.signin_account_deleted))
                            // Navigation is delayed by 1000 ms through postRunnable, while the
                            // statistics event below is sent at once.
                            activity.postRunnable(Runnable { logoutAndFinish(activity) }, 1000L)

                            SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.user_accountCancellation)
                        }

                        // Failure shows no toast; only the log line records msg, and the user
                        // stays on this screen.
                        override fun onFail(code: Int, msg: String?) {
                            Log.e("TAG", "onFail: " + msg)
                            activity.dismissDialog()
                        }

                        private fun logoutAndFinish(activity: DeleteAccountActivity) {
                            ActivityNavigator.openLogin(activity)
                            activity.finish()
                        }
                    })
                }

                override fun onDialogDismiss(dialog: Dialog) {

                    dialog.dismiss()
                }
            }).setCancelable(false) as MessageDialog
        item.show()
    }
}
