/*
 * Shows the logged-in family users in a three-column grid, highlights the currently selected one,
 * and lets the user switch to another user or open the add-sub-user screen. init builds userList
 * from UserManager's logged-in users plus a trailing empty placeholder, wires the click listener
 * and then marks the current user through refreshSelectedUser. While the activity exists it is
 * registered on EventBusHelper's default bus, and three receiveEvent overloads rebuild the list
 * when ScaleModelBase, UserInfoHolder or ScaleDeviceCache events arrive on the main thread. After
 * a successful switch, the refreshOnResume flag makes onPause clear cached body data that belongs
 * to another user and post a ScaleStatsCache event.
 */
package com.cynorel.movinglife.ui.user

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.user.adapter.FamilyAdapter
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DataSyncManager
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.drarebex.user.db.model.SUserInfo
import app.devicedata2.ScaleDeviceCache
import app.devicedata2.ScaleModelBase
import app.devicedata2.ScaleStatsCache
import app.devicedata2.UserInfoHolder
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import app.user2.ResultCallback
import app.user2.UserManager
import org.greenrobot.eventbus.ThreadMode

class FamilyActivity : BaseActivity() {
    private lateinit var adapter: FamilyAdapter
    /**
     * Reassigned by every event handler, and the click listener indexes into it by adapter
     * position, so it must be the same list the adapter was last given.
     */
    private lateinit var userList: MutableList<SUserInfo>
    /**
     * Set only after selectUser succeeds, and read in onPause to decide whether to clear
     * mismatched body data and post ScaleStatsCache.
     */
    private var refreshOnResume = false

    override fun getLayoutId(): Int {
        return R.layout.activity_family
    }

    /**
     * Resets the title and re-marks the current user with a white rounded rectangle (radius
     * argument 15) stroked in the main color. Every item is redrawn because the cell that was
     * highlighted before also changes.
     */
    fun refreshSelectedUser() {
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.family))
        val selectedUser = UserManager.getInstance().networkApi.getCurrentUser()
        val selectedColor = getResourceDimension(R.color.colorMain)
        val background = DrawableFactory.createStrokedRoundRect(this, Color.WHITE, 15, selectedColor)
        adapter.setSelectedUser(selectedUser, background)
        adapter.notifyDataSetChanged()
    }

    override fun init() {
        setRightIconSize(40.0f)
        findViewById<RecyclerView>(R.id.rv_family).setLayoutManager(GridLayoutManager(this, 3))
        // Copying into a new ArrayList lets the placeholder be appended without changing the list
        // UserManager returned.
        userList = ArrayList(UserManager.getInstance().networkApi.getLoggedInUsers())
        // An empty entry serves as the "add member" slot while the family is below 12 members
        if (userList.size < 12) {
            // With 11 users the grid shows 12 cells, and the last one is the add slot. With 12
            // users no slot is added, so adding a member is not offered here.
            userList.add(SUserInfo())
        }
        adapter = FamilyAdapter(userList)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val user = userList[position]
            // An entry with an empty id is the placeholder; only real users go through switching.
            if (!TextUtils.isEmpty(user.id)) {
                // Tapping the user who is already selected does nothing, so no selectUser request
                // is sent.
                if (UserManager.getInstance().networkApi.getCurrentUser().userId == user.userId) {
                    return@setOnItemChildClickListener
                }
                // The progress dialog stays up until one of the two callbacks dismisses it.
                showDialog()
                UserManager.getInstance().networkApi.selectUser(user, object : ResultCallback {
                    override fun onSuccess(data: Any?) {
                        refreshSelectedUser()
                        dismissDialog()
                        DataSyncManager.logout()
                        // Until this flag is set, pausing the activity skips the body-data check
                        // and the event post.
                        refreshOnResume = true
                    }

                    override fun onFail(errorCode: Int, msg: String?) {
                        ErrorToaster.showErrorToast(this@FamilyActivity, errorCode)
                        dismissDialog()
                    }
                })
            } else {
                // The placeholder slot opens the add-sub-user screen instead of switching users.
                ActivityNavigator.openAddSubUser(this)
                return@setOnItemChildClickListener
            }
        }
        findViewById<RecyclerView>(R.id.rv_family).setAdapter(adapter)
        setTitleRightClickListener { ActivityNavigator.openUserProfile(this) }
        refreshSelectedUser()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registered here and unregistered in onDestroy, so the receiveEvent overloads only run
        // while the activity exists.
        EventBusHelper.getDefault().register(this)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(addSubUserEvent: ScaleModelBase) {
        // Rebuilds the list from scratch using the same 12-member placeholder rule as init; the
        // event object itself is not read.
        userList = ArrayList(UserManager.getInstance().networkApi.getLoggedInUsers())
        if (userList.size < 12) {
            userList.add(SUserInfo())
        }
        adapter.setNewInstance(userList)
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(deleteSubUserEvent: UserInfoHolder) {
        val currentUser = UserManager.getInstance().networkApi.getCurrentUser()
        val selectedColor = getResourceDimension(R.color.colorMain)
        val background =
            DrawableFactory.createStrokedRoundRect(this, Color.WHITE, 15, selectedColor)
        // Refreshes the highlight first, because the deleted user may have been the selected one.
        adapter.setSelectedUser(currentUser, background)
        var userToRemove: SUserInfo? = null
        userList = ArrayList(UserManager.getInstance().networkApi.getLoggedInUsers())
        // Keeps the last entry whose userId matches the deleted user, in case the freshly fetched
        // list still contains that user.
        for (user in userList) {
            if (user.userId.equals(deleteSubUserEvent.userInfo.getUserId())) {
                userToRemove = user
            }
        }
        if (userToRemove != null) {
            userList.remove(userToRemove)
        }
        if (userList.size < 12) {
            userList.add(SUserInfo())
        }
        adapter.setNewInstance(userList)
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(updateUserEvent: ScaleDeviceCache) {
        // Passes a new ScaleModelBase to the add handler, so an update simply reloads the whole
        // list.
        receiveEvent(ScaleModelBase())
    }

    protected override fun onPause() {
        super.onPause()
        if (refreshOnResume) {
            val currentUser = UserManager.getInstance().networkApi.getCurrentUser()
            if (mainApplication.getUserBodyData() != null) {
                val userId = currentUser.userId
                val bodyData = mainApplication.getUserBodyData()!!
                // Drop the cached data when it belongs to a different user than the selected one
                if (!userId.equals(bodyData.userId)) {
                    mainApplication.setUserBodyData(null)
                }
            }
            // Posted whenever the flag is set, even when no cached data was cleared.
            EventBusHelper.getDefault().post(ScaleStatsCache())
        }
    }
}
