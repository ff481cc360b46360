/*
 * Binds each `SWeightUnclaim` of the auto-signed list into a row showing a weight label, a date,
 * the user name from the record's extended data and a circular avatar. The avatar URL is built
 * from the current login user combined with the record's image name. Glide then loads the image
 * into a `CircleImageTarget`. Tapping a row looks up the matching `SWeight` through
 * `WeightManager` and opens its report, or shows a toast when no record is found. `context` is
 * cast to `BaseActivity`, so this adapter only works inside such an activity.
 */
package com.cynorel.movinglife.ui.weight.unclaim.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.BubbleUtils
import com.cynorel.movinglife.ui.utils.DateUtils
import com.cynorel.movinglife.view.CircleImageTarget
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.db.model.SWeightUnclaim
import app.user2.UserManager
import app.util2.WeightFormat
import app.weight.WeightManager

class WeightAutoSignedAdapter(data: MutableList<SWeightUnclaim>?) :
    BaseQuickAdapter<SWeightUnclaim, BaseViewHolder>(
        R.layout.item_weight_auto_unclaim,
        data
    ) {

    init {
        // The row click is also handled by the listener set in `loadAvatar`.
        addChildClickViewIds(R.id.weightAutoClaimItemLayout)
    }

    override fun convert(holder: BaseViewHolder, item: SWeightUnclaim) {
        // The row shows the label text, two spaces, then the formatted weight.
        holder.setText(R.id.tv_weight_auto_record_kg, (context as BaseActivity).getResourceText(R.string.BodyFatScaleBleActivity14) + "  " + WeightFormat.formatTransform(item.getUnitTransform()))
        holder.setText(R.id.tv_weight_auto_record_date, DateUtils.formatDateTime(item.getTimestamp()))
        holder.setText(R.id.tv_weight_auto_record_device_name, item.getWeightExtendData().getUserName())

        loadAvatar(holder, item)
    }

    /**
     * The click listener is set here as well as the avatar, so each bind replaces it and a
     * recycled row always opens its current record.
     */
    private fun loadAvatar(holder: BaseViewHolder, unclaimItem: SWeightUnclaim) {
        val loginUser: SUserInfo = UserManager.getInstance().getNetworkApi().getCurrentUser()
        // This temporary user only carries the login flag and the record's image name, so
        // `getHeadImageUrl` can build the URL for this record.
        val sUserInfo = SUserInfo()
        sUserInfo.setAloneLogin(loginUser.getAloneLogin())
        sUserInfo.setImageName(unclaimItem.getWeightExtendData().getImageName())
        val avatarView = holder.getView<ImageView>(R.id.iv_weight_auto_record)
        val baseActivity = context as BaseActivity
        val resources: Resources = baseActivity.resources
        // The drawable is read before the load starts, so a recycled view can keep its previous
        // image as the placeholder.
        val oldDrawable: Drawable? = avatarView.drawable
        val urlImg = UserManager.getInstance().getNetworkApi().getHeadImageUrl(sUserInfo)
        // Without an image URL the placeholder is the guest icon or a name bubble, otherwise the current image
        var res: Drawable? = if (TextUtils.isEmpty(urlImg)) {
            if (TextUtils.isEmpty(unclaimItem.getWeightExtendData().getUserName())) {
                resources.getDrawable(2131755230)
            } else {
                BubbleUtils.createBubble(context, unclaimItem.getWeightExtendData().getUserName())
            }
        } else {
            oldDrawable
        }
        val createBitmap = Glide.with(context).asBitmap()
            .load(urlImg).placeholder(res) as RequestBuilder<android.graphics.Bitmap>
        createBitmap.into(CircleImageTarget(avatarView))
        holder.getView<LinearLayout>(R.id.weightAutoClaimItemLayout).setOnClickListener { view ->
            Log.e("TAG", "weightAutoClaimItemLayout: " + unclaimItem.getReportId())
            // A `null` result means no `SWeight` matches this unclaimed record, and the user sees
            // a toast instead of a report.
            val report: SWeight? = WeightManager.getInstance().getWeightByUnclaim(unclaimItem)
            if (report == null) {
                baseActivity.showToast(baseActivity.getResourceText(R.string.move_unclaimed_delete))
            } else {
                ActivityNavigator.openWeightReport(context, report)
            }
        }
    }
}
