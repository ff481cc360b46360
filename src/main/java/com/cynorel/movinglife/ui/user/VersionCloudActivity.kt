/*
 * Shows the app version, the current year and localized titles, then asks the user cache helper
 * for third-party custom info for the supplier ids from DeviceLocationUtils. Both callbacks move
 * their view work onto the UI thread with runOnUiThread. When the reply carries data, the screen
 * shows its website, switches the button label and loads its version image. A null payload, null
 * data or a failed request all fall back to a placeholder picture and keep the default texts.
 */
package com.cynorel.movinglife.ui.user

import android.util.Log
import android.widget.TextView
import app.user2.ResultCallback
import app.user2.UserManager
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.cynorel.movinglife.ui.utils.ImageLoader
import com.cynorel.movinglife.ui.utils.UserHelper
import com.drarebex.user.account.model.SUserThirdCustomInfoRSO
import java.util.Calendar
import kotlinx.android.synthetic.main.user_activity_version_cloud.*

class VersionCloudActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.user_activity_version_cloud

    override fun init() {
        tv_version.setText(UserHelper.getVersionName(this))
        // The year is read from the device clock each time the screen opens and turned into text
        // by concatenating it with an empty string.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        tv_copyright_year.setText("" + year)
        title_bar.setTitle(getResourceText(R.string.device_privacy_agreement_title))
        tv_title.setText(getResourceText(R.string.device_privacy_agreement_title))
        // The button starts with the visit-website label and changes to the follow label only when
        // custom info arrives.
        btnNext.setText(getResourceText(R.string.device_visit_website))
        val userCacheHelper = UserManager.getInstance().userCacheHelper

        UserManager.getInstance().userCacheHelper.getThirdUserInfos(DeviceLocationUtils.getSupplierIds().toTypedArray(), object : ResultCallback {
            override fun onSuccess(data: Any?) {
                Log.e("TAG", "getThirdCustomInfo, onSuccess: " + data)
                runOnUiThread {
                    // The payload must be an SUserThirdCustomInfoRSO or null for this cast. A null
                    // payload and a payload whose data is null both take the placeholder path.
                    val info = (data as SUserThirdCustomInfoRSO?)?.data
                    if (info == null) {
                        siv_ad_img.setImageResource(R.mipmap.icon_picture)
                        return@runOnUiThread
                    }
                    val website = info.website
                    val view = findViewById<TextView>(R.id.tv_website)
                    view.setText(website)
                    btnNext.setText(getResourceText(R.string.social_follow))
                    val adImage = info.versionImage
                    // versionImage is a stored image reference; getImageUrl turns it into a
                    // loadable URL before Glide sees it.
                    val adImageUrl = userCacheHelper.getImageUrl(adImage)
                    Log.e("TAG", "getThirdCustomInfo, adImageUrl: " + adImageUrl)
                    ImageLoader.loadImage(this@VersionCloudActivity, siv_ad_img, adImageUrl)
                }
            }
            override fun onFail(resultCode: Int, error: String?) {
                Log.e("TAG", "getThirdCustomInfo, onFail: " + error)
                runOnUiThread {
                    // On failure only the image falls back; the website text and button label keep
                    // their initial values.
                    siv_ad_img.setImageResource(R.mipmap.icon_picture)
                }
            }
        })
    }
}
