/*
 * Shows the logged-in users from the network API as a list, with a fixed local entry at the top
 * and, below a user limit, an add entry at the bottom. Tapping a user starts selectUser behind a
 * progress dialog. On failure an error toast keyed by the result code appears. On success the sync
 * manager is logged out, cached body data is dropped if it belongs to someone else, a
 * ScaleStatsCache event is posted and the screen closes. Both callback paths close the dialog, so
 * any new branch added there must do the same.
 */
package com.cynorel.movinglife.ui.user

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import app.user2.ResultCallback
import app.user2.UserManager
import app.devicedata2.ScaleStatsCache
import eventbus.EventBusHelper
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.user.adapter.UserSelectAdapter
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DataSyncManager
import com.cynorel.movinglife.ui.utils.ErrorToaster
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.user_activity_select.*

class UserSelectActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.user_activity_select

    override fun init() {
        rv_list.layoutManager = LinearLayoutManager(this)
        val accountManager = UserManager.getInstance()
        // The same list object backs the adapter and is indexed by the click position, so the two
        // must not drift apart.
        val list = accountManager.networkApi.getLoggedInUsers()
        val adapter = UserSelectAdapter(list)
        rv_list.adapter = adapter

        // The header reuses the ordinary user row layout and only swaps in the local avatar image.
        val localHeaderView = layoutInflater.inflate(R.layout.item_user_select, null)
        val local = localHeaderView.findViewById<CircleImageView>(R.id.civ_user_avatar)
        local.setImageResource(R.mipmap.icon_head_local)

        // The local entry selects no account; it only closes the screen and leaves the current
        // user unchanged.
        localHeaderView.setOnClickListener {
            finish()
        }
        adapter.setHeaderView(localHeaderView)
        adapter.setOnItemClickListener { _, _, position ->
            showDialog()
            // The dialog shown just before this call is closed only inside the callbacks, once in
            // onFail and once in onSuccess.
            accountManager.networkApi.selectUser(list[position], object : ResultCallback {
                override fun onFail(resultCode: Int, error: String?) {
                    ErrorToaster.showErrorToast(this@UserSelectActivity, resultCode)
                    dismissDialog()
                }

                override fun onSuccess(data: Any?) {
                    DataSyncManager.logout()
                    val userInfo = accountManager.networkApi.getCurrentUser()
                    // Cached body data survives only if its userId matches the newly selected
                    // user: switching from user A to user B with A's data cached sets it to null,
                    // and with nothing cached there is nothing to clear.
                    if (mainApplication.getUserBodyData() != null) {
                        if (!userInfo.userId.equals(mainApplication.getUserBodyData()!!.userId)) {
                            mainApplication.setUserBodyData(null)
                        }
                    }
                    // A newly constructed ScaleStatsCache goes out on the default bus, so
                    // subscribers can react to the account switch.
                    EventBusHelper.getDefault().post(ScaleStatsCache())
                    dismissDialog()
                    finish()
                }
            })
        }

        val addHeaderView = layoutInflater.inflate(R.layout.item_user_select, null)
        val drawable = resources.getDrawable(R.mipmap.icon_head_add)
        // The add icon is tinted white and set as the avatar's background rather than its image.
        drawable.setTint(Color.WHITE)
        val add = addHeaderView.findViewById<CircleImageView>(R.id.civ_user_avatar)
        add.background = drawable

        addHeaderView.setOnClickListener {
            // Closing this screen right after opening the sub-user screen means going back from
            // there skips this list.
            ActivityNavigator.openAddSubUser(this)
            finish()
        }
        // The add entry is only offered while fewer than 12 users exist
        if (list.size < 12) {
            adapter.addFooterView(addHeaderView)
        }
        setImmersiveBar(false)
        setStatusBarColor(Color.parseColor("#EF090909"))
    }
}
