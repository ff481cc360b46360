/*
 * Runs the startup flow that ends by opening the login, unit or home screen. init migrates legacy
 * users, resets the URL and loads resources. PermissionCallback then asks requestPermissionsThen
 * for third-party user info, and ThirdInfoCallback either continues at once or first shows a start
 * image for 3000 ms. The continuation syncs users and picks checkUserProfile or checkLoginState,
 * each of which navigates after a 100 ms delay. Every delayed step goes through one main-looper
 * handler, which onDestroy clears.
 */
package com.cynorel.movinglife

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import app.user2.ResultCallback
import app.user2.UserManager
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DataSyncManager
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.cynorel.movinglife.ui.utils.ImageLoader
import com.cynorel.movinglife.ui.utils.UserHelper
import com.drarebex.user.account.model.SUserThirdCustomInfoRSO
import java.util.Objects

class MainActivity : BaseActivity() {
    /**
     * Shared by ThirdInfoCallback and both check methods, so every delayed continuation or
     * navigation is queued here and can be cancelled in one call.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.activity_main;
    }

    override fun onDestroy() {
        // A null token removes every pending runnable, so no navigation or finish() runs after
        // this activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Delay in milliseconds used by both checkLoginState and checkUserProfile before they
     * navigate.
     */
    private val delayMillis = 100L

    /**
     * Every path runs the continuation once. A failure or an empty data field runs it at once.
     * Otherwise it runs 3000 ms later on the activity's handler, so it is dropped if the activity
     * is destroyed first.
     */
    internal class ThirdInfoCallback(private val runnable: Runnable, private val activity: MainActivity) : ResultCallback {
        override fun onFail(code: Int, message: String?) {
            Log.e("TAG", "getThirdCustomInfo, onFail: $message")
            runnable.run()
        }

        override fun onSuccess(obj: Any?) {
            val info = obj as SUserThirdCustomInfoRSO?
            Log.e("TAG", "getThirdCustomInfo, onSuccess: $info")
            if (info?.data == null) {
                runnable.run()
                return
            }
            val handler: Handler = activity.handler
            // Continue once the start image has been shown for a while
            handler.postDelayed(runnable,3000)
            // The start image reference is turned into a URL by the cache helper. runOnUiThread
            // keeps the view lookup and loading on the main thread, whichever thread delivers this
            // callback.
            val adImageUrl: String? = UserManager.getInstance().userCacheHelper.getImageUrl(info?.data?.startImage)
            Log.e("TAG", "getThirdCustomInfo, adImageUrl: $adImageUrl")
            activity.runOnUiThread { ImageLoader.loadImage(activity, activity.findViewById<ImageView>(R.id.image), adImageUrl) }
        }
    }

    /**
     * Receives the result of resource initialisation. A failure only shows the message, which ends
     * the startup flow.
     */
    class PermissionCallback(private val activity: MainActivity) : ResultCallback {
        override fun onFail(code: Int, message: String?) {
            activity.showToast(message)
        }

        override fun onSuccess(obj: Any?) {
            activity.requestPermissionsThen(Runnable {
                activity.runOnUiThread(Runnable {
                    val info = UserManager.getInstance().userCacheHelper.currentUser
                    if (info != null) {
                        UserManager.getInstance().networkApi.syncAllUsers(info,null)
                        // A user reaches checkUserProfile unless aloneLogin is set and birthday or
                        // height is empty. For example, aloneLogin true with an empty birthday
                        // goes to checkLoginState, which logs the user out.
                        if (!info.aloneLogin
                            || !TextUtils.isEmpty(info.birthday) && !TextUtils.isEmpty(info.height)) {
                            activity.checkUserProfile()
                        } else {
                            activity.checkLoginState()
                        }
                    } else {
                        activity.checkLoginState()
                    }
                })
            })
        }
    }

    /**
     * Passed as the logout callback. Neither outcome is acted on.
     */
    internal class ObjectsCallback : ResultCallback {
        fun handleObjects(objects: Objects?) {}
        override fun onFail(code: Int, message: String?) {}
        override fun onSuccess(obj: Any?) {
            handleObjects(obj as Objects?)
        }
    }

    /**
     * Resources are initialised only after migration succeeds. A migration failure shows a toast
     * and goes no further.
     */
    override fun init() {
        UserManager.getInstance().migrateLegacyUsers(object : ResultCallback {
            override fun onSuccess(obj: Any?) {
                Log.e("TAG", "onSuccess: ")

                UserHelper.resetUrl()
                // Resetting the URL comes before resource loading, and resource success leads into
                // PermissionCallback.
                UserManager.getInstance().resourceManager.initResources("movinglife-resource-0501270857-V0.0.1.sres",PermissionCallback(this@MainActivity))
            }

            override fun onFail(code: Int, message: String?) {
                showToast(message)
            }
        })

    }

    /**
     * The IDs from DeviceLocationUtils are sent as an array. The runnable runs through
     * ThirdInfoCallback whether the lookup succeeds or fails.
     */
    fun requestPermissionsThen(runnable: Runnable) {
        val permissions = DeviceLocationUtils.getSupplierIds()
        UserManager.getInstance().userCacheHelper.getThirdUserInfos(permissions.toTypedArray(), ThirdInfoCallback(runnable, this))
    }

    fun checkLoginState() {
        val info = UserManager.getInstance().userCacheHelper.currentUser
        // Only aloneLogin users are logged out. Navigation to login is scheduled without waiting
        // for the logout result.
        if (info != null && info.aloneLogin) {
            UserManager.getInstance().userCacheHelper
                .logout(ObjectsCallback())
        }
        val activity = this
        handler.postDelayed(Runnable {
            ActivityNavigator.openLogin(activity)
            finish()
        }, delayMillis)
    }


    fun checkUserProfile() {
        val info = UserManager.getInstance().userCacheHelper.currentUser
        if (info != null) {
            DataSyncManager.onLogin(info)
            // The profile is flagged as needed when birthday or height is empty. For example, a
            // height of "" sets it to true.
            mainApplication.setNeedProfile(TextUtils.isEmpty(info.birthday) || TextUtils.isEmpty(info.height))
            val activity = this
            handler.postDelayed(Runnable {
                // Only the unit branch calls finish().
                if (mainApplication.isUnitSelected()) {
                    ActivityNavigator.openUnit(activity)
                    finish()
                } else {
                    ActivityNavigator.openHome(activity)
                }
            }, delayMillis)
        }
    }
}
