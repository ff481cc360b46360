/*
 * Builds the signed-in user's profile screen: portrait, name, account line, goal values, menu
 * entries that open other screens, a location warning row and a message badge. The fragment joins
 * the event bus in onCreateView and leaves it in onDestroyView, and its handlers react by event
 * type. Some rebuild the whole view through initView, some only recompute the location warning,
 * one only recomputes the badge, and one rewrites the text labels. initView stores the current
 * user in userInfo, and onResume reads goal settings for that user, so initView must have run
 * before onResume.
 */
package com.cynorel.movinglife.ui.home

import com.bumptech.glide.Glide
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.home.model.HomeDisplayMode
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.BubbleUtils
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.cynorel.movinglife.view.CircleImageTarget
import com.cynorel.movinglife.view.DrawableTextView
import com.drarebex.device.model.constant.SDeviceCategory
import com.drarebex.user.db.model.SUserInfo
import app.devicedata2.BaseScaleCache
import app.devicedata2.DeviceConnectionInfo
import app.devicedata2.ScaleDeviceCache
import app.devicedata2.ScaleHistoryCache
import app.devicedata2.ScaleStatsCache
import app.devicedata2.UserInfoHolder
import app.devicedata2.UserProfileCache
import app.devicedata2.WeightRecordBundle
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import app.util2.FormatConfig
import app.util2.WeightFormat
import org.greenrobot.eventbus.ThreadMode
import app.user2.UserManager

class PersonFragment : BaseFragment() {

    companion object {

        fun newInstance(): PersonFragment {
            return PersonFragment()
        }
    }

    /**
     * Reassigned on every initView run, so after a user-change event it holds the newly current
     * user. Reading it before the first initView throws UninitializedPropertyAccessException.
     */
    private  lateinit var  userInfo:SUserInfo

    /**
     * The event object is unused and only its type selects this handler. Each of these three
     * handlers rebuilds the view: listeners, portrait, name, account line, plan visibility and
     * labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(deleteSubUserEvent: UserInfoHolder) {
        initView(rootView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(selectUserEvent: ScaleStatsCache) {
        initView(rootView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(updateUserEvent: ScaleDeviceCache) {
        initView(rootView)
    }

    /**
     * These three event types can change only the location warning, so they skip the full rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleHistoryCache) {
        updateScaleVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: BaseScaleCache) {
        updateScaleVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: DeviceConnectionInfo) {
        updateScaleVisibility()
    }

    /**
     * The badge depends on the stored feedback list, not on the contents of this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWeightData(event: WeightRecordBundle) {
        updateMessageBadge()
    }

    // A value of "0" is shown as the empty placeholder
    private fun normalizeValue(value: String): String {
        // The match is an exact string compare. A target bmi of "0" shows EMPTY_VALUE, while "0.0"
        // is returned unchanged.
        if ("0" == value) {
            return FormatConfig.EMPTY_VALUE
        }
        return value
    }

    private fun updateMessageBadge() {
        // The badge is visible exactly when the list has at least one entry.
        val hasWeightData = UserManager.getInstance().configHelper.feedbackList.isNotEmpty()
        rootView.findViewById<android.widget.ImageView>(R.id.iv_message_badge).visibility =
            if (hasWeightData) View.VISIBLE else View.GONE
    }

    private fun updateScaleVisibility() {
        // For a scale the warning shows only when location is switched off; for any other device
        // category it stays hidden.
        if (mainApplication.deviceCategory == SDeviceCategory.SCALE) {
            val isLocationEnabled = DeviceLocationUtils.isLocationEnabled(requireContext())
            rootView.findViewById<LinearLayout>(R.id.ll_location_warning).visibility =
                if (isLocationEnabled) View.GONE else View.VISIBLE
        } else {
            rootView.findViewById<LinearLayout>(R.id.ll_location_warning).visibility = View.GONE
        }
    }

    /**
     * Runs each time the fragment becomes visible again, so the warning and badge reflect changes
     * made on other screens.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        baseActivity.setImmersiveBar(true)
        // Opaque white, matching the light status bar mode set above.
        baseActivity.setStatusBarColor(Color.WHITE)
        updateScaleVisibility()
        updateMessageBadge()
        // The goal row appears only for the WEIGHT or WEIGHT_CIRCUMFERENCE display mode combined
        // with the SCALE category; every other combination hides it.
        if (mainApplication.homeDisplayMode == HomeDisplayMode.WEIGHT_CIRCUMFERENCE || mainApplication.homeDisplayMode == HomeDisplayMode.WEIGHT) {
            if (mainApplication.deviceCategory == SDeviceCategory.SCALE){
                rootView.findViewById<LinearLayout>(R.id.ll_target_info).visibility = View.VISIBLE
            } else{
                rootView.findViewById<LinearLayout>(R.id.ll_target_info).visibility = View.GONE
            }
        } else {
            rootView.findViewById<LinearLayout>(R.id.ll_target_info).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_person
    }

    override fun initView(view: View) {
        // One listener is shared by the portrait and the edit icon, so both open the same profile
        // screen.
        val viewUserProfileListener = View.OnClickListener { ActivityNavigator.openUserProfile(context) }

        view.findViewById<ImageView>(R.id.iv_portrait).setOnClickListener(viewUserProfileListener)
        view.findViewById<ImageView>(R.id.iv_edit_profile).setOnClickListener(viewUserProfileListener)

        view.findViewById<LinearLayout>(R.id.ll_settings).setOnClickListener {
            ActivityNavigator.openSettings(context)
        }
        view.findViewById<LinearLayout>(R.id.ll_plan).setOnClickListener {
            ActivityNavigator.openPlanOrEdit(context)
        }
        view.findViewById<LinearLayout>(R.id.ll_weight).setOnClickListener {
            // The number picks the goal type: 1 from the weight row, 2 from the fat row, 3 from
            // the BMI row.
            ActivityNavigator.openGoal(context, 1)
        }
        view.findViewById<LinearLayout>(R.id.ll_fat).setOnClickListener {
            ActivityNavigator.openGoal(context, 2)
        }

        view.findViewById<LinearLayout>(R.id.ll_bmi).setOnClickListener {
            ActivityNavigator.openGoal(context, 3)
        }

        view.findViewById<DrawableTextView>(R.id.dtv_baby).setOnClickListener {
            ActivityNavigator.openBabyWeightMeasure(context)
        }
        view.findViewById<DrawableTextView>(R.id.dtv_family).setOnClickListener {
            ActivityNavigator.openFamily(context)
        }
        view.findViewById<DrawableTextView>(R.id.dtv_device).setOnClickListener {
            ActivityNavigator.openDeviceList(context)
        }
        view.findViewById<DrawableTextView>(R.id.dtv_pregnancy).setOnClickListener {
            ActivityNavigator.openPregnancyMode(context)
        }

        userInfo= UserManager.getInstance().settingManager.currentUser
        // Glide shows a bubble built from the user's name until the head image bitmap arrives,
        // then draws it through CircleImageTarget into the portrait.
        Glide.with(requireContext())
            .asBitmap()
            .load(UserManager.getInstance().settingManager.getHeadImageUrl(userInfo))
            .placeholder(BubbleUtils.createBubble(context, userInfo.name))
            .into(CircleImageTarget(view.findViewById(R.id.iv_portrait)))

        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.text = userInfo.name

        // Prioritize Phone, then Email, then LoginName as fallback.
        val accountText = if (!android.text.TextUtils.isEmpty(userInfo.phone))
            userInfo.phone
        else if (!android.text.TextUtils.isEmpty(userInfo.email))
            userInfo.email
        else
            userInfo.loginName
        val tvAccount = view.findViewById<TextView>(R.id.tv_account)
        tvAccount.text = accountText

        val viewPlan = view.findViewById<LinearLayout>(R.id.ll_plan)
        // The plan entry is hidden when isAloneLogin is true.
        viewPlan.visibility = if (UserManager.getInstance().isAloneLogin) View.GONE else View.VISIBLE

        // Called with the default event argument so the labels are filled on every rebuild.
        freshResource()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {

        rootView.findViewById<DrawableTextView>(R.id.dtv_medicine).text = getResourceText(R.string.string2138)
        rootView.findViewById<DrawableTextView>(R.id.dtv_battery).text = getResourceText(R.string.string2137)
        rootView.findViewById<DrawableTextView>(R.id.dtv_settings).text = getResourceText(R.string.string2136)

        rootView.findViewById<DrawableTextView>(R.id.dtv_family).text = getResourceText(R.string.string2199)
        rootView.findViewById<DrawableTextView>(R.id.dtv_baby).text = getResourceText(R.string.string1799)
        rootView.findViewById<DrawableTextView>(R.id.dtv_device).text = getResourceText(R.string.string1422)

        rootView.findViewById<DrawableTextView>(R.id.dtv_weight_alarm).text = getResourceText(R.string.string1805)

        rootView.findViewById<DrawableTextView>(R.id.dtv_pregnancy).text = getResourceText(R.string.string1677)
        rootView.findViewById<DrawableTextView>(R.id.dtv_target).text = getResourceText(R.string.string1990)
        rootView.findViewById<DrawableTextView>(R.id.dtv_target_weight_value).setTextColor(getResourceDimension(R.color.text_target_value))
        rootView.findViewById<DrawableTextView>(R.id.dtv_target_fat_value).setTextColor(getResourceDimension(R.color.text_target_value))
        rootView.findViewById<DrawableTextView>(R.id.dtv_target_bmi_value).setTextColor(getResourceDimension(R.color.text_target_value))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration happens here and is undone in onDestroyView, so handlers, which all touch
        // rootView, run only while the view exists.
        EventBusHelper.getInstance().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.getInstance().unregister(this)
    }
    override fun onResume() {
        super.onResume()

        // Goal values are reread on every resume, so edits made in the goal screens opened above
        // appear on return.
        val target= UserManager.getInstance().settingManager.getTargetCfg(userInfo)

        // Normalising happens before formatting, so a weight of "0" reaches formatWeightString as
        // EMPTY_VALUE.
        rootView.findViewById<DrawableTextView>(R.id.dtv_target_weight_value).text = WeightFormat.formatWeightString(normalizeValue(target.weight))
        rootView.findViewById<DrawableTextView>(R.id.dtv_target_bmi_value).text = normalizeValue(target.bmi)

        val fat = normalizeValue(target.fat)
        rootView.findViewById<DrawableTextView>(R.id.dtv_target_fat_value).text =
            if (fat == FormatConfig.EMPTY_VALUE) fat else fat + "%"
    }


}
