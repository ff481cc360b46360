/*
 * Lists the weights the upload manager reports as unclaimed and lets the user either confirm
 * selected ones through confirmUnclaim or assign them to a chosen user through uploadWeights. The
 * constructor copies the unclaimed weights into weightUnClaims, which the list adapter shares, so
 * rows leave the screen when entries are removed from that list and the adapter is notified.
 * Assigning goes through a dialog built by showUserDialog, whose horizontal user list uses
 * WeightUnClaimUserAdapter. Its RecyclerView is kept in recyclerView so refreshUserList can reload
 * users later, and selectAll mirrors the select-all icon.
 */
package com.cynorel.movinglife.ui.weight.unclaim.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.BubbleUtils
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.UserHelper
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.cynorel.movinglife.ui.weight.unclaim.adapter.WeightUnsignedAdapter
import com.cynorel.movinglife.view.CircleImageTarget
import com.cynorel.movinglife.view.dailog.BaseDialog
import com.cynorel.movinglife.view.dailog.DismissOnClickDialog
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.db.model.SWeightUnclaim
import com.drarebex.weight.model.WeightClaimResult
import com.bumptech.glide.Glide
import app.user2.UserManager
import app.util2.WeightFormat
import app.weight.UploadCallback
import app.weight.WeightManager

class WeightUnsignedView : LinearLayout {
    /**
     * This is set only when showUserDialog runs, and until then refreshUserList returns at once.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * This is the backing list handed to WeightUnsignedAdapter, so edits here change what the list
     * shows after a notify call.
     */
    private var weightUnClaims: MutableList<SWeightUnclaim> = mutableListOf()
    /**
     * Tracks the select-all toggle, and the item_select click keeps the icon in step with it.
     */
    private var selectAll: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_weight_unclaimed, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER

        // The context must be a BaseActivity, which supplies the texts, the theme color, and the
        // progress dialog and toasts used by the callbacks below.
        val mainActivity = context as BaseActivity
        (findViewById<View>(R.id.text14) as TextView).setText(mainActivity.getResourceText(R.string.weight_unclaim_signed_choose_user))
        (findViewById<View>(R.id.tv_not_unclaim) as TextView).setText(mainActivity.getResourceText(R.string.weight_unclaim_empty))
        (findViewById<View>(R.id.tv_select) as TextView).setText(mainActivity.getResourceText(R.string.weight_unclaim_unsigned_select))
        (findViewById<View>(R.id.tv_user_ignore) as TextView).setText(mainActivity.getResourceText(R.string.weight_unclaim_unsigned_select_user_ignore))
        // The theme color, read through getResourceDimension, sets the select button's text and
        // stroke and fills the ignore button.
        val color: Int = mainActivity.getResourceDimension(R.dimen.theme_color)
        findViewById<TextView>(R.id.tv_select).setTextColor(color)
        findViewById<TextView>(R.id.tv_select).setBackground(DrawableFactory.createStrokedRoundRect(mainActivity, Color.WHITE, 50, color))
        findViewById<TextView>(R.id.tv_user_ignore).setBackground(DrawableFactory.createRoundRectDrawable(context, color, 50))

        val sWeightUnClaims = WeightManager.getInstance().uploadManager.getUnclaimedWeights()
        android.util.Log.e("TAG", "sWeightUnClaims: $sWeightUnClaims")
        if (sWeightUnClaims != null && sWeightUnClaims.isNotEmpty()) {
            // The result is copied rather than used directly, so removing handled rows changes
            // only weightUnClaims and not the list returned by the manager.
            weightUnClaims.addAll(sWeightUnClaims)
            (findViewById<View>(R.id.llWeightHas) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.llWeightNo) as LinearLayout).visibility = View.GONE

            findViewById<RecyclerView>(R.id.rcy).layoutManager = LinearLayoutManager(context)
            val weightUnsignedAdapter = WeightUnsignedAdapter(weightUnClaims)
            findViewById<RecyclerView>(R.id.rcy).adapter = weightUnsignedAdapter

            // Each tap flips the flag and applies it to every row, so two taps starting from false
            // end at false with the unselected icon.
            findViewById<View>(R.id.item_select).setOnClickListener { v ->
                selectAll = !selectAll
                weightUnsignedAdapter.selectAll(selectAll)
                if (selectAll) {
                    findViewById<ImageView>(R.id.iv_select).setImageResource(R.drawable.ico_weight_selected)
                } else {
                    findViewById<ImageView>(R.id.iv_select).setImageResource(R.drawable.ico_weight_unselected)
                }
            }

            findViewById<TextView>(R.id.tv_select).setOnClickListener {
                // With no row selected the tap does nothing and no progress dialog appears.
                val selectedItems = weightUnsignedAdapter.getSelectedItems()
                if (selectedItems.isNotEmpty()) {
                    mainActivity.showDialog()
                    val uploadManager = WeightManager.getInstance().uploadManager
                    uploadManager.confirmUnclaim(
                        selectedItems,
                        object : UploadCallback {
                            override fun onSuccess(result: Any?) {
                                mainActivity.dismissDialog()
                                // The selection is read again here rather than reusing
                                // selectedItems, so the rows removed are those selected when the
                                // callback runs.
                                weightUnClaims.removeAll(weightUnsignedAdapter.getSelectedItems())
                                weightUnsignedAdapter.notifyDataSetChanged()
                            }

                            // On failure the list is left unchanged and only an error toast is
                            // shown.
                            override fun onFail(code: Int, message: String?) {
                                mainActivity.dismissDialog()
                                mainActivity.showToast(mainActivity.getResourceText(R.string.weight_unclaim_init_error))
                            }
                        })
                }
            }

            // An empty selection is passed on as is, and showUserDialog then shows nothing.
            findViewById<TextView>(R.id.tv_user_ignore).setOnClickListener { v ->
                showUserDialog(weightUnsignedAdapter.getSelectedItems())
            }
        } else {
            (findViewById<View>(R.id.llWeightHas) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.llWeightNo) as LinearLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Builds and shows a non-cancelable dialog listing logged-in users horizontally. Confirming
     * hands the given weights, the dialog and the chosen user's adapter to onUserConfirmClick.
     */
    private fun showUserDialog(weightUnClaims: List<SWeightUnclaim>?) {
        if (weightUnClaims != null && weightUnClaims.isNotEmpty()) {
            val mainActivity = context as BaseActivity
            val view = mainActivity.layoutInflater.inflate(R.layout.dialog_show_weight_user, null)
            val builder = DismissOnClickDialog(mainActivity, view)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancelable(false)
                .show()
            val recyclerView = view.findViewById<RecyclerView>(R.id.rcy_user)
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            (view.findViewById<View>(R.id.tv_dialog_title) as TextView).setText(mainActivity.getResourceText(R.string.weight_user_dialog_label))
            (view.findViewById<View>(R.id.tv_confirm) as TextView).setText(mainActivity.getResourceText(R.string.confirm))
            val color: Int = mainActivity.getResourceDimension(R.dimen.theme_color)
            (view.findViewById<View>(R.id.tv_confirm) as TextView).setBackground(DrawableFactory.createRoundRectDrawable(mainActivity, color, 25))
            // The users are copied into a new list so the placeholder appended below leaves the
            // user manager's list untouched.
            val userList = ArrayList(UserManager.getInstance().networkApi.loggedInUsers)
            // a trailing empty entry serves as the "add user" item
            if (userList.size < 12) {
                userList.add(SUserInfo())
            }
            val adapter = WeightUnClaimUserAdapter(context, userList)
            view.findViewById<RecyclerView>(R.id.rcy_user).adapter = adapter
            // Kept so refreshUserList can reload this dialog's list later.
            this.recyclerView = view.findViewById(R.id.rcy_user)

            (view.findViewById<View?>(R.id.img_del) as ImageView).setOnClickListener { v -> builder.dismiss() }
            // builder is the dialog returned by show(), passed along so the confirm handler can
            // close it.
            view.findViewById<TextView>(R.id.tv_confirm)
                .setOnClickListener { onUserConfirmClick(weightUnClaims, builder, mainActivity, adapter, it) }
        }
    }

    /**
     * Closes the dialog, shows progress and uploads the weights for the user selected in the
     * adapter. On success it syncs the results to that user and removes all the sent weights from
     * the on-screen list.
     */
    private fun onUserConfirmClick(
        weightUnClaims: List<SWeightUnclaim>,
        builder: BaseDialog,
        mainActivity: BaseActivity,
        adapter: WeightUnClaimUserAdapter,
        it: View?
    ) {
        android.util.Log.e("TAG", "showWeightUnClaimUserDialog, weightUnClaims: $weightUnClaims")
        builder.dismiss()
        mainActivity.showDialog()
        // The user is captured at confirm time, and the success callback uses this value for every
        // sync call.
        val selectedUser = adapter.selectedUser
        WeightManager.getInstance()
            .uploadManager
            .uploadWeights(weightUnClaims, WeightConverter.toWeightUser(selectedUser), object : UploadCallback {
                override fun onSuccess(result: Any?) {
                    // The result is cast to WeightClaimResult, whose successWeights and
                    // otherUserClaimed drive the rest of this callback.
                    android.util.Log.e("TAG", "claimUnclaimWeights successWeights: " + (result as WeightClaimResult).successWeights)
                    var latestWeight: SWeight? = null
                    for (weight in result.successWeights) {
                        UserHelper.syncFitWeight(selectedUser!!, weight)
                        // Keeps the weight with the largest timestamp, and ties keep the earlier
                        // one. For example, timestamps 100, 300, 300 leave the first 300.
                        if (latestWeight == null || (weight.timestamp > latestWeight.timestamp)) {
                            latestWeight = weight
                        }
                    }
                    // Only the newest successful weight goes to syncWeightToUser, and with no
                    // successful weights this step is skipped.
                    if (latestWeight != null) {
                        mainActivity.mainApplication.weightSyncer.syncWeightToUser(latestWeight, selectedUser!!, true)
                    }

                    mainActivity.dismissDialog()

                    // Any entries in otherUserClaimed replace the success toast with a tip naming
                    // their formatted values.
                    val otherUserClaimed = result.otherUserClaimed
                    if (otherUserClaimed.isEmpty()) {
                        mainActivity.showToast(mainActivity.getResourceText(R.string.weight_unclaim_success))
                    } else {
                        // Joins each formatted value with commas and no spaces, so values a and b
                        // give "a,b", which fills the tip's format argument.
                        var unit: String = ""
                        for (claimed in otherUserClaimed) {
                            if (unit.isNotEmpty()) {
                                unit = unit + ","
                            }
                            unit = unit + WeightFormat.formatTransform(claimed.unitTransform)
                        }
                        val message: String = String.format(mainActivity.getResourceText(R.string.weight_unclaim_has_claimed_tip), unit)
                        mainActivity.showToast(message)
                    }

                    // Every sent weight is removed, including those in otherUserClaimed. Then the
                    // row selection, the selectAll flag and the icon are reset so the header
                    // matches the rows.
                    this@WeightUnsignedView.weightUnClaims.removeAll(weightUnClaims)
                    (findViewById<RecyclerView>(R.id.rcy).adapter as WeightUnsignedAdapter).selectAll(false)
                    this@WeightUnsignedView.selectAll = false
                    findViewById<ImageView>(R.id.iv_select).setImageResource(R.drawable.ico_weight_unselected)
                    findViewById<RecyclerView>(R.id.rcy).adapter?.notifyDataSetChanged()
                }

                // On failure the weights stay in the list and their selection is kept.
                override fun onFail(code: Int, message: String?) {
                    mainActivity.dismissDialog()
                    mainActivity.showToast(mainActivity.getResourceText(R.string.weight_unclaim_claim_error))
                }
            })
    }

    /**
     * Reloads the users into the last dialog's list with the same twelve-user placeholder rule as
     * showUserDialog. It then scrolls to the last entry, which is the add entry when there are
     * fewer than twelve users.
     */
    fun refreshUserList() {
        val view = recyclerView ?: return
        val userList = ArrayList(UserManager.getInstance().networkApi.loggedInUsers)
        if (userList.size < 12) {
            userList.add(SUserInfo())
        }
        (view.adapter as WeightUnClaimUserAdapter).replaceData(userList)
        view.adapter!!.notifyDataSetChanged()
        view.scrollToPosition(userList.size - 1)
    }

    /**
     * Shows users as avatar-and-name cards, plus an add card for an entry with an empty id. It
     * highlights the card whose userId matches selectedUser and changes the selection on tap.
     */
    private class WeightUnClaimUserAdapter(context: Context, data: MutableList<SUserInfo>) :
        BaseQuickAdapter<SUserInfo, BaseViewHolder>(R.layout.item_user, data) {
        private var selectBg: Drawable
        private var nobg: Drawable
        var selectedUser: SUserInfo? = null
            private set

        init {
            addChildClickViewIds(R.id.item_user)
            // The first entry starts selected, so data must not be empty, and showUserDialog
            // always passes at least one entry.
            selectedUser = data[0]
            val mainActivity = context as BaseActivity
            // The two backgrounds differ only in stroke color: the theme color for the selected
            // card and bg_user for the others.
            selectBg = DrawableFactory.createStrokedRoundRect(context, Color.WHITE, 15, mainActivity.getResourceDimension(R.dimen.theme_color))
            nobg = DrawableFactory.createStrokedRoundRect(context, Color.WHITE, 15, mainActivity.getResourceDimension(R.dimen.bg_user))
        }

        override fun convert(holder: BaseViewHolder, item: SUserInfo) {
            android.util.Log.e("TAG", "convert: $item")
            // Entries with an id load their avatar through Glide into a circular target, with a
            // bubble made from the name as placeholder. Entries without an id show only the add
            // icon.
            if (!TextUtils.isEmpty(item.id)) {
                val url: String = UserManager.getInstance().networkApi.getHeadImageUrl(item)
                val request = Glide
                    .with(context)
                    .asBitmap()
                    .load(url)
                    .placeholder(BubbleUtils.createBubble(context, item.name))
                request.into(CircleImageTarget(holder.getView(R.id.iv_avatar)))
                holder.setText(R.id.tv_name, item.name)
                holder.setGone(R.id.img_add, true)
                holder.setGone(R.id.iv_avatar, false)
                holder.setGone(R.id.tv_name, false)
            } else {
                holder.setGone(R.id.img_add, false)
                holder.setGone(R.id.iv_avatar, true)
                holder.setGone(R.id.tv_name, true)
            }

            val linearLayout = holder.getView<LinearLayout>(R.id.item_user)
            // Matching is by userId, so every entry sharing the selected userId is highlighted.
            if (selectedUser != null) {
                if (item.userId == selectedUser!!.userId) {
                    linearLayout.background = selectBg
                    holder.setGone(R.id.item_select, false)
                } else {
                    linearLayout.background = nobg
                    holder.setGone(R.id.item_select, true)
                }
            } else {
                linearLayout.background = nobg
                holder.setGone(R.id.item_select, true)
            }

            val mainActivity: BaseActivity = context as BaseActivity
            // The check icon is tinted with the theme color on every bind, and only its
            // container's visibility changes with the selection.
            var drawable: Drawable? = mainActivity.getResources().getDrawable(R.drawable.ico_user_selected)
            drawable = DrawableFactory.tint(drawable, mainActivity.getResourceDimension(R.dimen.theme_color))
            holder.setImageDrawable(R.id.iv_check, drawable)
            // A tap on the last entry with an empty userId opens the add-sub-user screen and
            // leaves the selection as it is. Any other tap selects the entry and rebinds all rows.
            linearLayout.setOnClickListener { v ->
                if (data.last() == item && TextUtils.isEmpty(item.userId)) {
                    ActivityNavigator.openAddSubUser(context)
                } else {
                    selectedUser = item
                    notifyDataSetChanged()
                }
            }
        }
    }
}
