/*
 * Reuses the user profile screen to create an additional user. loadUserInfo supplies a fresh empty
 * profile with a default weight, and init hides the logout and bottom controls. submitProfile
 * sends the profile to the server and, on success, resets sync state, clears the device download
 * state and downloads data again. Only after that download succeeds does it post a ScaleModelBase
 * event and close. The progress dialog stays up for the whole chain; on any failure it is
 * dismissed and the screen stays open.
 */
package com.cynorel.movinglife.ui.user

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.ui.utils.DataSyncManager
import com.drarebex.user.db.model.SUserInfo
import java.text.ParseException
import app.device.api.CompletionCallback
import app.device.api.DeviceManager
import app.devicedata2.ScaleModelBase
import app.user2.ResultCallback
import app.user2.UserManager
import eventbus.EventBusHelper

class AddSubUserActivity : UserProfileActivity() {
    /**
     * Assigned only in loadUserInfo; submitProfile reads it, so loadUserInfo must have run first
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var addUserInfo: SUserInfo

    override fun submitProfile() {
        showDialog()
        val networkApi = UserManager.getInstance().networkApi
        networkApi.addUser(
            addUserInfo,
            object : ResultCallback {
                override fun onSuccess(result: Any?) {
                    // These three steps run in a fixed order: logout, clear the download state,
                    // then start the new download.
                    DataSyncManager.logout()
                    DeviceManager.getInstance().clearDownloadState()
                    DeviceManager.getInstance().downloadDataFromServer(object : CompletionCallback {
                        override fun onSuccess() {
                            EventBusHelper.getInstance().post(ScaleModelBase())
                            dismissDialog()
                            finish()
                        }

                        // A failed download still leaves the user created on the server, but the
                        // screen stays open with no event posted.
                        override fun onFail(errorCode: Int, errorMsg: String?) {
                            dismissDialog()
                        }
                    })
                }

                override fun onFail(code: Int, msg: String?) {
                    dismissDialog()
                }
            })
    }

    override fun loadUserInfo(): SUserInfo {
        //编辑创建新用户
        addUserInfo = SUserInfo.newEmptyUserInfo(UserManager.getInstance().isAloneLogin, false)
        // Weight is stored as a two-decimal string; the new profile starts at "60.00" until the
        // user edits it.
        addUserInfo.setWeight("60.00")
        return addUserInfo

    }

    @Throws(ParseException::class)
    override fun init() {
        super.init()
        val mTvLogout = findViewById<TextView>(R.id.tvLogout)
        mTvLogout.visibility = View.GONE
        val mLineBottom = findViewById<LinearLayout>(R.id.line_bottom)
        mLineBottom.visibility = View.GONE
    }
}
