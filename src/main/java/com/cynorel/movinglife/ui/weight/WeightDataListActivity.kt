/*
 * Shows the list of stored body measurements for one metric and one period, chosen by the extras
 * the screen is opened with. init reads those extras, builds a row adapter that formats the metric
 * and marks rows near the user's target, wires tap and long-press actions, and then fills the list
 * through refreshList. Deleting a row goes through WeightManager; on success the row is removed
 * and a WeightRecordHolder event is posted. The activity is registered on the event bus for its
 * whole life, so receiveEvent drops records from the list when such an event arrives, including
 * the ones it posts itself.
 */
package com.cynorel.movinglife.ui.weight

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.home.history.constant.HistoryWeightType
import com.cynorel.movinglife.ui.home.history.weight.WeightEntry
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DateUtils2
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.weight.data.cache.SWeightCacheFilerType
import com.drarebex.weight.db.model.SWeight

import app.dialog.DialogListener
import app.devicedata2.WeightRecordHolder
import app.history.weight.WeightCacheTypeMapper
import app.user2.UserManager
import app.util2.WeightFormat
import app.weight.UploadCallback
import app.weight.WeightManager

import java.util.Calendar
import java.util.Date
import java.util.Objects

import kotlin.math.abs
import kotlin.math.round

import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

class WeightDataListActivity : BaseActivity() {
    /**
     * Set in init from the "ENTRY" extra; refreshList reads its weight timestamp for both the
     * title and the record query, so it must be set before the first refresh.
     */
    private lateinit var entry: WeightEntry

    private var adapter: BaseQuickAdapter<SWeight, BaseViewHolder>? = null

    /**
     * Readable from outside but only changed by init; it picks the value column, the target check
     * and the cache type used for the query.
     */
    var weightType: HistoryWeightType = HistoryWeightType.WEIGHT
        private set

    /**
     * The default is replaced in init by the "FILER_TYPE" extra and passed unchanged to every
     * record query.
     */
    private var filterType: SWeightCacheFilerType = SWeightCacheFilerType.AllDay

    override fun getLayoutId(): Int {
        return R.layout.weight_activity_measure_data_list
    }

    override fun init() {
        // Each extra must be present: a missing enum extra fails the cast and a missing entry
        // fails the !!, so the screen cannot open without all three.
        weightType = intent.getSerializableExtra("CONSTANT_SENSOR_TYPE") as HistoryWeightType
        filterType = intent.getSerializableExtra("FILER_TYPE") as SWeightCacheFilerType
        entry = intent.getParcelableExtra<WeightEntry>("ENTRY")!!
        setTitleRightClickListener {
            // Weight maps to goal code 1, BMI to 3 and every other type to 2. Because the button
            // is hidden below for all types except weight, BMI and fat rate, only fat rate reaches
            // 2 through a click.
            ActivityNavigator.openGoal(
                this,
                when (weightType) {
                    HistoryWeightType.WEIGHT -> 1
                    HistoryWeightType.BMI -> 3
                    else -> 2
                }
            )
        }

        // Only weight, BMI and fat rate have a target that can be edited from the title bar
        if (weightType != HistoryWeightType.WEIGHT && weightType != HistoryWeightType.BMI && weightType != HistoryWeightType.FAT_RATE) {
            findViewById<TitleBar>(R.id.tb_title).rightView.visibility = View.INVISIBLE
        }


        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<SWeight, BaseViewHolder>(R.layout.weight_recycler_measure_data_item, null) {
            override fun convert(helper: BaseViewHolder, bean: SWeight) {

                val date = DateUtils2.formatRelativeTime(
                    this@WeightDataListActivity,
                    Date(bean.timestamp),
                    true
                )


                // The target config is fetched on every bind, so a target changed elsewhere shows
                // on the next rebind, such as the one onResume triggers.
                val userItem = UserManager.getInstance().networkApi.getTargetCfg(UserManager.getInstance().networkApi.currentUser)
                // Stays null for every type without a target check, which later hides the tag icon
                // for that row.
                var tend: Boolean? = null
                when (weightType) {
                    HistoryWeightType.WEIGHT -> {
                        // A target of zero counts as "not reached". Otherwise the gap is rounded
                        // to two decimals and compared with 2, for example target 60.0 and record
                        // 61.5 give 1.5, so the row is marked as reached.
                        tend = if (userItem.weight.toFloat() == 0.0f) {
                            false
                        } else {
                            round(abs(userItem.weight.toFloat() - bean.weight) * 100) / 100 <= 2
                        }
                        val weightStr = WeightFormat.formatWeightOf(bean)
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, weightStr)
                    }
                    HistoryWeightType.BMI -> {
                        tend = if (userItem.bmi.toFloat() == 0.0f) {
                            false
                        } else {
                            // The gap is rounded to one decimal before comparing with 0.2, for
                            // example target 22.0 and BMI 22.26 give 2.6, which rounds to 3.0 and
                            // becomes 0.3, so the row is not reached; 22.14 gives 0.1 and is
                            // reached.
                            round(abs(userItem.bmi.toFloat() - bean.bmi) * 10) / 10 <= 0.2f
                        }
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, bean.bmi.toString())
                    }
                    HistoryWeightType.FAT_RATE -> {
                        tend = if (userItem.fat.toFloat() == 0.0f) {
                            false
                        } else {
                            round(abs(userItem.fat.toFloat() - bean.fat) * 10) / 10 <= 0.2f
                        }
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, "${bean.fat}%")
                    }
                    HistoryWeightType.MUSCLE_RATE -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, "${bean.muscle}%")
                    }
                    HistoryWeightType.WATER_RATE -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, "${bean.moisture}%")
                    }
                    HistoryWeightType.BONE -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, "${bean.bone}%")
                    }
                    HistoryWeightType.BONE_MUSCLE -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, "${bean.boneMuscle}%")
                    }
                    HistoryWeightType.PROTEIN -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, "${bean.protein}%")
                    }
                    HistoryWeightType.SUB_FAT -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, WeightFormat.formatWeightDefault(bean.subFatWeight))
                    }
                    HistoryWeightType.VISCERAL_FAT -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, bean.visceralFat.toInt().toString())
                    }
                    HistoryWeightType.LEAN_BODY_MASS -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, WeightFormat.formatWeightDefault(bean.leanBodyMass))
                    }
                    HistoryWeightType.BMR -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, bean.bmr.toInt().toString() + getResourceText(R.string.weight_kcal))
                    }
                    HistoryWeightType.AMR -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, bean.amr.toInt().toString() + getResourceText(R.string.weight_kcal))
                    }
                    HistoryWeightType.BODY_AGE -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, bean.bodyAge.toInt().toString())
                    }
                    HistoryWeightType.MUSCLE_STORAGE_LEVEL -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, bean.muscleStorageLevel.toString())
                    }
                    HistoryWeightType.CI -> {
                        helper.setText(R.id.date_tv, date).setText(R.id.value_tv, bean.ci.toString())
                    }
                    else -> {
                        // Types not listed leave the date and value unset; tend is still null, so
                        // the setGone call below also hides the icon.
                        helper.getView<ImageView>(R.id.tag_img).visibility = View.INVISIBLE
                    }
                }

                if (tend != null){

                    // The reached state uses a tinted icon sized by the y32 dimension; the
                    // not-reached state uses the plain location icon.
                    if (tend) {
                        helper.setImageDrawable(
                            R.id.tag_img, DrawableFactory.getTintedDrawable(
                                this@WeightDataListActivity,
                                R.drawable.weight_location_reached, getResourceDimension(R.dimen.y32)
                            )
                        )
                    } else {
                        helper.setImageResource(
                            R.id.tag_img,
                            R.drawable.weight_location
                        )
                    }
                }else{
                    helper.setGone(R.id.tag_img, true)
                }

            }
        }
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter



        adapter!!.setOnItemClickListener { clickedAdapter, _, position ->

            val oj = clickedAdapter.getItem(position) as SWeight

            // Only fat-scale records open a report; taps on other rows do nothing.
            if (oj.isFatScale) {
                ActivityNavigator.openWeightReport(this, oj)
            }
        }

        // position is captured when the press happens and is reused after the async save to remove
        // that same row, so the list must not change in between.
        adapter!!.setOnItemLongClickListener { longClickAdapter, _, position ->

            MessageDialog(this@WeightDataListActivity).setMessage(getResourceText(R.string.weight_whether_delete_data))
                .setPositiveText(getResourceText(R.string.whether_delete))
                .setNegativeText(getResourceText(R.string.cancel))
                .setOnButtonClickListener(object : DialogListener {
                    // Closes the confirmation dialog first, then sends the pressed record to
                    // WeightManager; nothing changes locally until the callback answers.
                    override fun onDialogShow(dialog: Dialog) {
                        dialog.dismiss()

                        val oj = longClickAdapter.getItem(position)

                        val weight = oj as SWeight
                        WeightManager.getInstance().saveWeight(weight, object : UploadCallback {
                            override fun onSuccess(o: Any?) {
                                dismissDialog()
                                // Removed only on success, so a failed call keeps the row and
                                // shows an error toast for the returned code instead.
                                longClickAdapter.removeAt(position)
                                // Other subscribers are told about the record, and this activity's
                                // own receiveEvent gets the same event and calls remove for the
                                // record again.
                                EventBusHelper.getDefault().post(
                                    WeightRecordHolder(
                                        weight
                                    )
                                )
                            }

                            override fun onFail(errorCode: Int, errorMsg: String?) {
                                dismissDialog()
                                ErrorToaster.showErrorToast(this@WeightDataListActivity, errorCode)
                            }
                        })
                    }

                    override fun onDialogDismiss(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).show()
            // Returning true marks the long press as handled.
            return@setOnItemLongClickListener true
        }

        refreshList()
    }

    override fun onCreate(bdl: Bundle?) {
        super.onCreate(bdl)
        // Registration is needed for receiveEvent to get events; onDestroy unregisters it so the
        // destroyed activity is no longer called.
        EventBusHelper.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Forces every visible row to bind again, which reloads the target config, for example
        // after returning from the goal screen.
        adapter?.notifyDataSetChanged()
    }

    /**
     * The filter mode from the application picks the period: 1 is day, 4 is week, 2 is month, and
     * any other value is year. Each branch sets a title formatted from the entry's timestamp and
     * queries pendingQueue for records in that period. The result replaces the adapter's whole
     * list.
     */
    fun refreshList() {
        val weight = entry.weight
        val timestamp = weight.timestamp
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        var list: List<SWeight> = ArrayList()
        if (getMainApplication().getWeightFilter().filterType == 1) {
            findViewById<TitleBar>(R.id.tb_title).setTitle(com.cynorel.movinglife.ui.utils.DateUtils.formatDate(calendar.time.time))
            list = WeightManager.getInstance().pendingQueue.findDayRecords(
                weight,
                WeightCacheTypeMapper.toCacheType(weightType),
                filterType
            )
        } else if (getMainApplication().getWeightFilter().filterType == 4) {
            findViewById<TitleBar>(R.id.tb_title).setTitle(com.cynorel.movinglife.ui.utils.DateUtils.formatWeekRangeShort(calendar.time.time))
            list = WeightManager.getInstance().pendingQueue.findWeekRecords(
                weight,
                WeightCacheTypeMapper.toCacheType(weightType),
                filterType
            )
        } else if (getMainApplication().getWeightFilter().filterType == 2) {
            findViewById<TitleBar>(R.id.tb_title).setTitle(com.cynorel.movinglife.ui.utils.DateUtils.formatMonthYear(calendar.time.time))
            list = WeightManager.getInstance().pendingQueue.findMonthRecords(
                weight,
                WeightCacheTypeMapper.toCacheType(weightType),
                filterType
            )
        } else {
            findViewById<TitleBar>(R.id.tb_title).setTitle(com.cynorel.movinglife.ui.utils.DateUtils.formatYear(calendar.time.time))
            list = WeightManager.getInstance().pendingQueue.findYearRecords(
                weight,
                WeightCacheTypeMapper.toCacheType(weightType),
                filterType
            )
        }
        adapter!!.setList(list)
    }

    /**
     * Runs on the main thread, so changing the adapter here is done on the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(weightRecordHolder: WeightRecordHolder) {
        val weight = weightRecordHolder.weight
        // Events without a record are ignored.
        if (weight == null) {
            return
        }
        // Uses the safe call because an event may arrive while the adapter is still null.
        adapter?.remove(weight)
    }


    companion object {
    }
}
