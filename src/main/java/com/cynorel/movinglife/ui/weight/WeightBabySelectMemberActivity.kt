/*
 * Lets the user choose which family member a hand-held baby weighing belongs to, then saves it.
 * init reads the weight, division value and device from the intent and shows the logged-in users
 * in a three-column grid, padded with an empty add entry when there are fewer than 12. Tapping
 * another member changes selectUser, and refreshView redraws the highlight. The complete button
 * builds an SWeight for selectUser and saves it through WeightManager behind a loading dialog.
 * From onCreate to onDestroy the activity listens on the default EventBus and rebuilds the list
 * whenever a ScaleModelBase event arrives.
 */
package com.cynorel.movinglife.ui.weight

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.user.adapter.FamilyAdapter
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.drarebex.device.db.model.SDevice
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.weight.db.model.SWeight
import app.devicedata2.ScaleModelBase
import app.devicedata2.ScaleConfigBundle
import app.user2.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.weight.UploadCallback
import app.weight.WeightManager
import java.util.Objects

class WeightBabySelectMemberActivity : BaseActivity() {

    /**
     * Stays 0 when the intent has no WEIGHT_FLAG extra, and it is saved as is.
     */
    private var weight: Float = 0f
    private var device: SDevice? = null
    private lateinit var data: MutableList<SUserInfo>
    private lateinit var familyAdapter: FamilyAdapter
    private lateinit var selectUser: SUserInfo
    /**
     * Read from DIVISION_FLAG with a default of 0 and passed unchanged into the SWeight
     * constructor.
     */
    private var divisionFlag: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_weight_baby_select_member

    /**
     * Needs familyAdapter and selectUser to be assigned first, or the lateinit access throws; init
     * assigns both before its own call at the end.
     */
    fun refreshView() {
        findViewById<TitleBar>(R.id.titleBar).setTitle(getResourceText(R.string.string3246))
        val tvComplete = findViewById<TextView>(R.id.tvComplete)
        tvComplete.text = getResourceText(R.string.string1154)
        // The same colour is used for the stroke of the selected-member frame and the fill of the
        // complete button.
        val color = getResourceDimension(R.color.green)
        val shapeDrawable = DrawableFactory.createStrokedRoundRect(this, Color.WHITE, 15, color)
        familyAdapter.setSelectedUser(selectUser, shapeDrawable)
        familyAdapter.notifyDataSetChanged()
        tvComplete.background = DrawableFactory.createRoundRectDrawable(this, color, 25)
    }

    override fun init() {
        weight = intent.getFloatExtra("WEIGHT_FLAG", 0.0f)
        divisionFlag = intent.getIntExtra("DIVISION_FLAG", 0)
        device = intent.getParcelableExtra("DEVICE_FLAG")
        data = UserManager.getInstance().settingManager.loggedInUsers.toMutableList()
        // 不足12人时追加一个空成员，作为添加入口
        if (data.size < 12) {
            data.add(SUserInfo())
        }
        // Three columns, so 11 users plus the add entry fill 4 rows of 3.
        val gridLayoutManager = GridLayoutManager(this, 3)

        findViewById<RecyclerView>(R.id.rv).layoutManager = gridLayoutManager

        familyAdapter = FamilyAdapter(data)
        familyAdapter.setOnItemChildClickListener { _, _, position ->
            val user = data[position]
            // Only the padding entry from SUserInfo() is expected to have an empty id, so it acts
            // as the add-member cell.
            if (TextUtils.isEmpty(user.id)) {
                ActivityNavigator.openAddSubUser(this)
            } else {
                // Tapping the already selected member never changes selectUser; only other
                // members do.
                if (selectUser.userId != user.userId) {
                    selectUser = user
                    refreshView()
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv).adapter = familyAdapter

        findViewById<TextView>(R.id.tvComplete).setOnClickListener {
            // device must have been supplied as DEVICE_FLAG; the !! throws if it is null, and that
            // throw is outside the try below. The timestamp is taken at the moment of the tap, not
            // when the weight was read.
            val sWeight = SWeight(selectUser.userId, device!!.id, System.currentTimeMillis(), weight, divisionFlag)
            sWeight.weightSensors = WeightConverter.toSensorList(device!!.deviceSensor)
            sWeight.setHand(true)


            // 显示加载对话框
            showDialog()
            // The catch only covers exceptions thrown synchronously by saveWeightLocally; reported
            // save errors arrive through onFail instead.
            try {
                WeightManager.getInstance()
                    .saveWeightLocally(
                        sWeight,
                        WeightConverter.toWeightUser(selectUser),
                        object : UploadCallback {
                            override fun onSuccess(objects: Any?) {
                                // Posted before navigating away, so subscribers are notified even
                                // when the activity finishes.
                                EventBus.getDefault().post(ScaleConfigBundle())
                                // 隐藏加载动画
                                dismissDialog()
                                // Either the home screen opens or this screen closes; both paths
                                // then sync and log the event.
                                if (mainApplication.shouldOpenHome()) {
                                    ActivityNavigator.openHome(this@WeightBabySelectMemberActivity)
                                } else {
                                    finish()
                                }
                                // 向用户同步体重
                                mainApplication.weightSyncer.syncWeightToUser(sWeight, selectUser)
                                SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.scale_holdBabyMeasureSuccess)
                            }

                            override fun onFail(errorCode: Int, message: String?) {
                                // 隐藏加载动画
                                dismissDialog()
                                // The dialog is gone and the activity stays open, so the user can
                                // tap complete again.
                                ErrorToaster.showErrorToast(this@WeightBabySelectMemberActivity, errorCode)
                            }
                        }
                    )
            } catch (e: Exception) {
                e.printStackTrace()
                dismissDialog()
            }
        }
        // The current user is selected by default, and this must come before refreshView.
        selectUser = UserManager.getInstance().settingManager.currentUser
        refreshView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册EventBus
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册EventBus
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(addSubUserEvent: ScaleModelBase) {
        // 更新成员列表
        data = UserManager.getInstance().settingManager.loggedInUsers.toMutableList()
        if (data.size < 12) {
            data.add(SUserInfo())
        }
        // selectUser is not reset here; clicks still compare by userId, so the old selection keeps
        // working against the rebuilt list.
        familyAdapter.setNewInstance(data)
        familyAdapter.notifyDataSetChanged()
    }

    companion object
}
