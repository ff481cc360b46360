/*
 * Shows a side-by-side comparison of two weight records passed in through the intent, with one row
 * per metric and a signed, colored change for each. init reads both records, builds an ordered
 * list of WeightContrast rows and inflates one view per row into the content layout. It then fills
 * in the two dates, the day gap and the current user's avatar and name. Tapping either date posts
 * that record's timestamp on the event bus and closes the screen, and the share action hands the
 * same content layout to ShareUtils.
 */
package com.cynorel.movinglife.ui.weight

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.BubbleUtils
import com.cynorel.movinglife.ui.utils.DateUtils
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.ShareUtils
import com.cynorel.movinglife.view.CircleImageTarget
import com.drarebex.weight.db.model.SWeight
import app.weight.model.WeightContrast
import eventbus.EventBusHelper
import app.devicedata2.TimestampHolder
import com.bumptech.glide.Glide
import app.user2.UserManager
import app.util2.WeightFormat

class WeightContrastActivity : BaseActivity() {

    /**
     * Both records are set in init before any view reads them. Every change is computed as right
     * minus left, so a positive value means the right record is higher.
     */
    private lateinit var leftWeight: SWeight
    private lateinit var rightWeight: SWeight

    override fun getLayoutId(): Int {
        return R.layout.activity_weight_contrast
    }

    fun setupTitleBar() {
        setImmersiveBar(false)
        // The value read here is used as a color for the status bar, title bar and header layout,
        // so all three get the same shade.
        val TITLE_RECORD_BAR_COLOR = getResourceDimension(R.color.TITLE_RECORD_BAR_COLOR)
        setStatusBarColor(TITLE_RECORD_BAR_COLOR)
        findViewById<TitleBar>(R.id.tb_title).setBackgroundColor(TITLE_RECORD_BAR_COLOR)
        findViewById<LinearLayout>(R.id.head_layout).setBackgroundColor(TITLE_RECORD_BAR_COLOR)
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.contrast_record))
    }

    override fun init() {
        setupTitleBar()
        // The share listener passes content_layout, the container that later receives every
        // comparison row, so the shared view includes the rows built below.
        setTitleRightClickListener { view ->
            ShareUtils.shareView(this, findViewById<LinearLayout>(R.id.content_layout))
            SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.weightReportShare)
        }
        setLeftIconSize(20.0f, 15.0f)
        setRightIconSize(20.0f)
        // The !! throws a NullPointerException if either extra is missing, so the launching code
        // must put both SWeight objects under these two keys.
        leftWeight = intent.getParcelableExtra<SWeight>("LEFT_WEIGHT_FLAG")!!
        rightWeight = intent.getParcelableExtra<SWeight>("RIGHT_WEIGHT_FLAG")!!

        // Rows are shown in the order they are added here. The weight row is always first, and
        // each later row appears only when both records carry a nonzero value for that metric.
        val weight_contrast_array = ArrayList<WeightContrast>()
        // The raw difference is used only as the row's upFlag after rounding to two decimals. For
        // example, 2.3456 becomes 234.56, Math.round gives 235, and dividing by 100 gives 2.35.
        val weight_change = rightWeight.weight - leftWeight.weight
        // The displayed difference comes from WeightFormat.formatDifference, which gets each
        // weight together with its own unitTransform.division. The upFlag, in contrast, uses the
        // raw weights, so only its sign and zero-ness drive the color and arrow.
        weight_contrast_array += WeightContrast(
            getResourceText(R.string.weight_change),
            WeightFormat.formatWeightOf(leftWeight),
            WeightFormat.formatWeightOf(rightWeight),
            WeightFormat.formatDifference(
                leftWeight.weight,
                leftWeight.unitTransform.division,
                rightWeight.weight,
                rightWeight.unitTransform.division
            ),
            Math.round(weight_change * 100f) / 100.0f
        )

        // A zero in either record is treated as no measurement, and the row is skipped. Two equal
        // nonzero values still produce a row with upFlag 0.
        if (leftWeight.bmi != 0.0f && rightWeight.bmi != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.bmi_str),
                "${leftWeight.bmi}",
                "${rightWeight.bmi}",
                "${Math.round((rightWeight.bmi - leftWeight.bmi) * 100f) / 100.0f}",
                Math.round((rightWeight.bmi - leftWeight.bmi) * 100f) / 100.0f
            )
        // For percentage metrics, "%" is appended to both raw values and to the rounded
        // difference. The numbers themselves are not rescaled.
        if (leftWeight.fat != 0.0f && rightWeight.fat != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.bodyfat),
                "${leftWeight.fat}%",
                "${rightWeight.fat}%",
                "${Math.round((rightWeight.fat - leftWeight.fat) * 100f) / 100.0f}%",
                Math.round((rightWeight.fat - leftWeight.fat) * 100f) / 100.0f
            )
        if (leftWeight.moisture != 0.0f && rightWeight.moisture != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.moisture_rate),
                "${leftWeight.moisture}%",
                "${rightWeight.moisture}%",
                "${Math.round((rightWeight.moisture - leftWeight.moisture) * 100f) / 100.0f}%",
                Math.round((rightWeight.moisture - leftWeight.moisture) * 100f) / 100.0f
            )
        // This title gets "(%)" appended after the resource text, and the values also carry "%".
        if (leftWeight.boneMuscle != 0.0f && rightWeight.boneMuscle != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.bone_muscle_e2) + "(%)",
                "${leftWeight.boneMuscle}%",
                "${rightWeight.boneMuscle}%",
                "${Math.round((rightWeight.boneMuscle - leftWeight.boneMuscle) * 100f) / 100.0f}%",
                Math.round((rightWeight.boneMuscle - leftWeight.boneMuscle) * 100f) / 100.0f
            )
        if (leftWeight.bone != 0.0f && rightWeight.bone != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.bone_rate_e2),
                "${leftWeight.bone}%",
                "${rightWeight.bone}%",
                "${Math.round((rightWeight.bone - leftWeight.bone) * 100f) / 100.0f}%",
                Math.round((rightWeight.bone - leftWeight.bone) * 100f) / 100.0f
            )
        if (leftWeight.protein != 0.0f && rightWeight.protein != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.protein_rate),
                "${leftWeight.protein}%",
                "${rightWeight.protein}%",
                "${Math.round((rightWeight.protein - leftWeight.protein) * 100f) / 100.0f}%",
                Math.round((rightWeight.protein - leftWeight.protein) * 100f) / 100.0f
            )
        if (leftWeight.muscle != 0.0f && rightWeight.muscle != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.muscle_rate),
                "${leftWeight.muscle}%",
                "${rightWeight.muscle}%",
                "${Math.round((rightWeight.muscle - leftWeight.muscle) * 100f) / 100.0f}%",
                Math.round((rightWeight.muscle - leftWeight.muscle) * 100f) / 100.0f
            )
        // Level-type metrics are shown as plain numbers with no unit suffix.
        if (leftWeight.muscleStorageLevel != 0.0f && rightWeight.muscleStorageLevel != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.muscle_storage_level),
                "${leftWeight.muscleStorageLevel}",
                "${rightWeight.muscleStorageLevel}",
                "${Math.round((rightWeight.muscleStorageLevel - leftWeight.muscleStorageLevel) * 100f) / 100.0f}",
                Math.round((rightWeight.muscleStorageLevel - leftWeight.muscleStorageLevel) * 100f) / 100.0f
            )
        if (leftWeight.visceralFat != 0.0f && rightWeight.visceralFat != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.visceral_fat_level),
                "${leftWeight.visceralFat}",
                "${rightWeight.visceralFat}",
                "${Math.round((rightWeight.visceralFat - leftWeight.visceralFat) * 100f) / 100.0f}",
                Math.round((rightWeight.visceralFat - leftWeight.visceralFat) * 100f) / 100.0f
            )
        // Here the values and the delta text go through WeightFormat instead of plain string
        // templates. The upFlag is still the raw rounded difference.
        if (leftWeight.subFatWeight != 0.0f && rightWeight.subFatWeight != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.zhidan_weight),
                "${WeightFormat.formatWeightDefault(leftWeight.subFatWeight)}",
                "${WeightFormat.formatWeightDefault(rightWeight.subFatWeight)}",
                "${
                    WeightFormat.formatDelta(
                        leftWeight.subFatWeight,
                        rightWeight.subFatWeight
                    )
                }",
                Math.round((rightWeight.subFatWeight - leftWeight.subFatWeight) * 100f) / 100.0f
            )
        if (leftWeight.leanBodyMass != 0.0f && rightWeight.leanBodyMass != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.lean_body_weight),
                "${WeightFormat.formatWeightDefault(leftWeight.leanBodyMass)}",
                "${WeightFormat.formatWeightDefault(rightWeight.leanBodyMass)}",
                "${
                    WeightFormat.formatDelta(
                        leftWeight.leanBodyMass,
                        rightWeight.leanBodyMass
                    )
                }",
                Math.round((rightWeight.leanBodyMass - leftWeight.leanBodyMass) * 100f) / 100.0f
            )
        if (leftWeight.ci != 0.0f && rightWeight.ci != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.ci_str),
                "${leftWeight.ci}",
                "${rightWeight.ci}",
                "${Math.round((rightWeight.ci - leftWeight.ci) * 100f) / 100.0f}",
                Math.round((rightWeight.ci - leftWeight.ci) * 100f) / 100.0f
            )
        // The unit text is fetched once and appended to the bmr and amr values and to their
        // differences.
        val unit_str = getResourceText(R.string.unit_str)
        if (leftWeight.bmr != 0.0f && rightWeight.bmr != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.BMR_SIMPLE_STR),
                "${leftWeight.bmr}$unit_str",
                "${rightWeight.bmr}$unit_str",
                "${Math.round((rightWeight.bmr - leftWeight.bmr) * 100f) / 100.0f}$unit_str",
                Math.round((rightWeight.bmr - leftWeight.bmr) * 100f) / 100.0f
            )
        if (leftWeight.amr != 0.0f && rightWeight.amr != 0.0f)
            weight_contrast_array += WeightContrast(
                getResourceText(R.string.amr_simple_str),
                "${leftWeight.amr}$unit_str",
                "${rightWeight.amr}$unit_str",
                "${Math.round((rightWeight.amr - leftWeight.amr) * 100f) / 100.0f}$unit_str",
                Math.round((rightWeight.amr - leftWeight.amr) * 100f) / 100.0f
            )

        // Each row is inflated with a null parent, so the item root's XML layout attributes are
        // dropped, and addView gives it the container's default layout params instead.
        for (item in weight_contrast_array) {
            val contrast_item = layoutInflater.inflate(R.layout.weight_contrast_item, null)
            contrast_item.findViewById<TextView>(R.id.weight_contrast_title).setText(item.title)
            contrast_item.findViewById<TextView>(R.id.weight_contrast_left).setText(item.leftValue)
            contrast_item.findViewById<TextView>(R.id.weight_contrast_right).setText(item.rightValue)
            contrast_item.findViewById<TextView>(R.id.weight_contrast_up).setText(item.upValue)
            contrast_item.findViewById<TextView>(R.id.weight_contrast_up).run {
                // The change text is black when upFlag is exactly 0, UP_ARROW_COLOR when it is
                // positive, and DOWM_ARROW_COLOR when it is negative. For example, -0.4 takes the
                // down color.
                setTextColor(
                    when {
                        item.upFlag == 0.0f -> Color.BLACK
                        item.upFlag > 0.0f -> {
                            getResourceDimension(R.color.UP_ARROW_COLOR)
                        }
                        else -> {
                            getResourceDimension(R.color.DOWM_ARROW_COLOR)
                        }
                    }
                )
            }
            contrast_item.findViewById<ImageView>(R.id.weight_contrast_arrow).run {
                // The arrow uses the same three-way split as the text color, so the two always
                // agree for a row.
                setBackgroundResource(
                    when {
                        // A transparent background hides the arrow when there is no change.
                        item.upFlag == 0.0f -> android.R.color.transparent

                        item.upFlag > 0.0f -> {
                            R.mipmap.up_arrow
                        }
                        else -> {
                            R.mipmap.down_arrow
                        }
                    }
                )
            }

            // Rows are appended after whatever content_layout already holds. The container is
            // looked up again on each pass through the loop.
            findViewById<LinearLayout>(R.id.content_layout).addView(contrast_item)

        }

        val leftWeightDateTextView = findViewById<TextView>(R.id.tv_left_weight_date)
        leftWeightDateTextView.setText(DateUtils.formatDateTime(leftWeight.timestamp))
        // The method references pass the clicked View to onLeftClick and onRightClick, which
        // ignore it.
        leftWeightDateTextView.setOnClickListener(::onLeftClick)
        val rightWeightDateTextView = findViewById<TextView>(R.id.tv_right_weight_date)
        rightWeightDateTextView.setText(DateUtils.formatDateTime(rightWeight.timestamp))
        rightWeightDateTextView.setOnClickListener(::onRightClick)

        // Integer division of the millisecond gap by 86,400,000 truncates toward zero. A 36-hour
        // gap gives 1, and the result is negative if the right record is older.
        val daysDiff = ((rightWeight.timestamp - leftWeight.timestamp) / (24 * 3600 * 1000)).toInt()
        findViewById<TextView>(R.id.weigth_days).setText("$daysDiff ${getResourceText(R.string.weigth_days)}")

        // The current user supplies both the avatar URL and the name. The name is used for the
        // bubble placeholder and for the text label.
        val SUserInfo = UserManager.getInstance().getNetworkApi().getCurrentUser()
        val image_url = UserManager.getInstance().getNetworkApi().getHeadImageUrl(SUserInfo)
        val avatar_view = findViewById<ImageView>(R.id.iv_weight_contrast_avatar)
        // Glide decodes the image as a bitmap and delivers it to CircleImageTarget. The name
        // bubble is shown while the image is loading.
        Glide.with(this).asBitmap().load(image_url)
            .placeholder(BubbleUtils.createBubble(this, SUserInfo.name))
            .into(CircleImageTarget(avatar_view))
        val user_name_view = findViewById<TextView>(R.id.tv_weight_contrast_name)
        user_name_view.setText(SUserInfo.name)
    }

    /**
     * Each date label returns the timestamp of its own record.
     */
    private fun onLeftClick(view: View) {
        finishWithTimestamp(leftWeight.timestamp)
    }

    private fun onRightClick(view: View) {
        finishWithTimestamp(rightWeight.timestamp)
    }

    /**
     * A new TimestampHolder is posted before finish(), so subscribers receive the chosen timestamp
     * as this screen closes.
     */
    fun finishWithTimestamp(timestamp: Long) {
        val mTimestampHolder = TimestampHolder()
        mTimestampHolder.timestamp = timestamp
        EventBusHelper.getDefault().post(mTimestampHolder)
        finish()
    }

    companion object {

    }
}
