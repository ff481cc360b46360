/*
 * Shows a calendar of circumference records and lists the records of the chosen day. Records come
 * from CircumferenceManager's state holder into scaleRecords, each one marks its date on the
 * calendar, and the list shows only those whose timestamp falls inside the selected day. The
 * selected day lives in selectedTime and is set by a calendar tap, a TimestampHolder event or the
 * first load. After that, refreshData scrolls the calendar, filters the records, refills the
 * adapter and rewrites the year and month header. A ScaleEventBundle event reloads everything;
 * tapping a row opens its report, and a long press asks for confirmation before handing the record
 * to CircumferenceManager and dropping the row.
 */
package com.cynorel.movinglife.ui.circumference

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.CalendarView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.circumference.adapter.CircumferenceHistoryAdapter
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DateUtils2
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.circumference.db.model.SCircumference

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Objects

import app.circumference.CircumferenceCallback
import app.circumference.CircumferenceManager
import app.dialog.DialogListener
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import app.devicedata2.CircumferenceHolder
import app.devicedata2.ScaleEventBundle
import app.devicedata2.TimestampHolder
import app.user2.UserManager

import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own CalendarView listener for day selection and year changes.
 */
class CircumferenceHistoryActivity :
    BaseActivity(),
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener {
    /**
     * Set once in init; every refresh replaces its whole list through setList.
     */
    private lateinit var weightHistoryAdapter: CircumferenceHistoryAdapter
    /**
     * All records from CircumferenceManager's state holder, reassigned by each loadRecords; the
     * per-day lists are filtered from it.
     */
    private lateinit var scaleRecords: List<SCircumference>
    private lateinit var currentDayWeights: List<SCircumference>
    /**
     * Milliseconds inside the chosen day. 0 means nothing is chosen yet, so loadRecords picks a
     * default only then and keeps the chosen day across reloads.
     */
    private var selectedTime: Long = 0L
    /**
     * Written by onCalendarSelect and rebuilt from selectedTime by refreshAdapter.
     */
    private lateinit var currCalendar: com.haibin.calendarview.Calendar

    override fun getLayoutId(): Int = R.layout.activity_circumference_history

    fun initCalendarStyle() {
        // The same resource value colours the selected day here and the record marks in
        // createScheme.
        val themeColor = getResourceDimension(2131099752)
        findViewById<CalendarView>(R.id.calendarView).apply {
            setTextColor(
                themeColor,
                getResourceDimension(2131100642),
                getResourceDimension(2131100646),
                Color.BLACK,
                Color.BLACK,
            )
            setSelectedColor(
                themeColor,
                Color.WHITE,
                Color.WHITE,
            )
        }
        findViewById<TitleBar>(R.id.tb_title).setTitle(
            getResourceText(R.string.drarebex_more_history),
        )
    }

    override fun init() {
        initCalendarStyle()

        findViewById<CalendarView>(R.id.calendarView).setOnYearChangeListener(this)
        findViewById<ImageView>(R.id.ivPreMonth).setOnClickListener { onPrevClick(it) }
        findViewById<ImageView>(R.id.ivNextMonth).setOnClickListener { onNextClick(it) }
        findViewById<RecyclerView>(R.id.rvScaleHistory).apply {
            layoutManager = LinearLayoutManager(this@CircumferenceHistoryActivity)
            adapter = CircumferenceHistoryAdapter(this@CircumferenceHistoryActivity).also {
                weightHistoryAdapter = it
            }
            // The lambdas forward to the private handlers, which read the row's record from the
            // adapter by position.
            weightHistoryAdapter.setOnItemLongClickListener { adapter, view, position -> onItemLongClick(adapter, view, position) }
            weightHistoryAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        }

        // Loads records, picks an initial day and fills the list before the calendar starts
        // reporting selections.
        loadRecords()
        // Registering reports the calendar's current day at once, which reads the records and the
        // adapter, so it comes last.
        findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the activity's whole life and undone in onDestroy. Both receiveEvent
        // handlers run on the main thread because they touch views.
        EventBusHelper.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // onPageStart here and onPageEnd in onPause bracket each visible period of the History
        // page.
        SStatisticsManage.getInstance().onPageStart(SStatisticsManage.SStatisticsPage.History)
    }

    override fun onPause() {
        super.onPause()
        SStatisticsManage.getInstance().onPageEnd(SStatisticsManage.SStatisticsPage.History)
    }

    /**
     * New scale data reloads the records and calendar marks; selectedTime is already non-zero, so
     * the chosen day stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(scaleEventBundle: ScaleEventBundle) {
        loadRecords()
    }

    /**
     * Jumps to a day chosen elsewhere: the timestamp replaces selectedTime, and refreshData
     * scrolls the calendar and lists that day's records.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(pickTimestamp: TimestampHolder) {
        selectedTime = pickTimestamp.timestamp
        refreshData()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // Rows hold SCircumference records, so the item is cast back before the report opens.
        ActivityNavigator.openCircumferenceReport(this@CircumferenceHistoryActivity, item as SCircumference,true)
    }

    private fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // A confirmation dialog: the onDialogShow callback does the work, while onDialogDismiss
        // only closes it.
        MessageDialog(this)
            .setMessage(getResourceText(R.string.confirm_del))
            .setPositiveText(getResourceText(R.string.common_confirm))
            .setNegativeText(getResourceText(R.string.common_cancel))
            .setOnButtonClickListener(object : DialogListener {
                override fun onDialogShow(dialog: Dialog) {
                    dialog.dismiss()
                    // The progress dialog from showDialog stays up until the manager answers; both
                    // onSuccess and onFail call dismissDialog.
                    showDialog()
                    val item =
                        adapter.getItem(position) as SCircumference
                    // position was captured at the long press, so the record sent and the row
                    // later dropped are the ones pressed then.
                    CircumferenceManager.getInstance().saveCircumference(
                        item,
                        object : CircumferenceCallback {
                            override fun onSuccess(`object`: Any?) {
                                this.onDeleteSuccess(`object` as Objects?)
                            }

                            override fun onFail(code: Int, msg: String?) {
                                dismissDialog()
                                ErrorToaster.showErrorToast(
                                    this@CircumferenceHistoryActivity,
                                    code,
                                )
                            }

                            private fun onDeleteSuccess(objects: Objects?) {
                                dismissDialog()

                                // 刷新适配器
                                adapter.removeAt(position)

                                // The row is dropped from the adapter directly instead of
                                // reloading, and other subscribers learn of the record through a
                                // CircumferenceHolder event.
                                EventBusHelper.getInstance().post(CircumferenceHolder(item))
                            }
                        },
                    )
                }

                override fun onDialogDismiss(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
            .show()
        // Returning true consumes the long press so it is not also handled as a click.
        return true
    }

    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
        // The !! throws if the calendar reports a null day; otherwise the picked day becomes
        // selectedTime.
        currCalendar = calendar!!
        selectedTime = calendar.timeInMillis

        // Indexed by the calendar's 1-based month: March is month 3, so it reads index 2.
        val monthStrings = intArrayOf(
            R.string.drarebex_common_jan,
            R.string.drarebex_common_feb,
            R.string.drarebex_common_mar,
            R.string.drarebex_common_apr,
            R.string.drarebex_common_may,
            R.string.drarebex_common_june,
            R.string.drarebex_common_july,
            R.string.drarebex_common_august,
            R.string.drarebex_common_sept,
            R.string.drarebex_common_oct,
            R.string.drarebex_common_nov,
            R.string.drarebex_common_dec
        )
        val month = calendar.month
        val year = calendar.year
        // When isYearFirst is false the two TextViews swap roles: tv_year shows the month name and
        // tv_month the year.
        if (UserManager.getInstance().resourceManager.isYearFirst()) {
            findViewById<TextView>(R.id.tv_year).text = year.toString() + ""
            findViewById<TextView>(R.id.tv_month).text = getResourceText(monthStrings[month - 1])
        } else {
            findViewById<TextView>(R.id.tv_year).text = getResourceText(monthStrings[month - 1])
            findViewById<TextView>(R.id.tv_month).text = year.toString() + ""
        }

        // The start and end of the selected day bound the filter. For example, a record at 14:30
        // on that day passes both checks, while one from the next morning does not.
        currentDayWeights =
            filterByRange(
                scaleRecords,
                DateUtils2.getStartOfDay(selectedTime),
                DateUtils2.getEndOfDay(selectedTime),
            )

        refreshAdapter(currentDayWeights)
    }

    private fun filterByRange(
        list: List<SCircumference>,
        startTime: Long,
        endTime: Long,
    ): ArrayList<SCircumference> {
        val filtered = ArrayList<SCircumference>()
        for (scaleRecord in list) {
            // Both ends are inclusive, so a record stamped exactly at getStartOfDay or getEndOfDay
            // stays in; an empty input gives an empty list.
            if (startTime <= scaleRecord.timestamp && scaleRecord.timestamp <= endTime) {
                filtered.add(scaleRecord)
            }
        }
        return filtered
    }

    private fun refreshData() {
        // The last argument asks CalendarView for a smooth scroll to that day.
        findViewById<CalendarView>(R.id.calendarView).scrollToCalendar(
            DateUtils2.getYear(selectedTime),
            DateUtils2.getMonthOfYear(selectedTime),
            DateUtils2.getDayOfMonth(selectedTime),
            true,
        )
        currentDayWeights =
            filterByRange(
                scaleRecords,
                DateUtils2.getStartOfDay(selectedTime),
                DateUtils2.getEndOfDay(selectedTime),
            )

        refreshAdapter(currentDayWeights)
        // Unlike onCalendarSelect, the header text here comes from selectedTime and the
        // month_string_array2 resource.
        updateHeaderText()
    }

    private fun setSchemeDates(scaleRecords: List<SCircumference>?) {
        // A null list leaves the calendar's current marks untouched.
        if (scaleRecords == null) return
        val map: MutableMap<String, com.haibin.calendarview.Calendar> = HashMap()
        val recordCount = scaleRecords.size
        for (i in 0..<recordCount) {
            val scaleRecord = scaleRecords[i]
            val calendar = createScheme(
                DateUtils2.getYear(scaleRecord.timestamp),
                DateUtils2.getMonthOfYear(scaleRecord.timestamp),
                DateUtils2.getDayOfMonth(scaleRecord.timestamp),
                Color.GRAY,
                "●",
            )
            // Keys come from the scheme calendar's string, so two records whose calendars print
            // alike share one entry and the later one wins.
            map.put(calendar.toString(), calendar)
        }
        findViewById<CalendarView>(R.id.calendarView).setSchemeDate(map)
    }

    private fun updateHeaderText() {
        // Same 1-based month indexing as the string table in onCalendarSelect.
        val monthNames = resources.getStringArray(R.array.month_string_array2)
        val currentYear = DateUtils2.getYear(selectedTime)
        if (UserManager.getInstance().resourceManager.isYearFirst()) {
            findViewById<TextView>(R.id.tv_year).setText(currentYear.toString() + "")
            findViewById<TextView>(R.id.tv_month).setText(
                monthNames[DateUtils2.getMonthOfYear(selectedTime) - 1],
            )
        } else {
            findViewById<TextView>(R.id.tv_year).text =
                monthNames[DateUtils2.getMonthOfYear(selectedTime) - 1]
            findViewById<TextView>(R.id.tv_month).text = currentYear.toString() + ""
        }
    }

    private fun loadRecords() {
        scaleRecords = CircumferenceManager.getInstance().getStateHolder().statistics
        setSchemeDates(scaleRecords)

        // Example: on the first load with records stamped T1 and T2, T1 is picked; with no records
        // it picks now; on later reloads selectedTime is non-zero and kept.
        if (selectedTime == 0L) {
            selectedTime = if (scaleRecords.isNotEmpty()) {
                scaleRecords[0].timestamp
            } else {
                System.currentTimeMillis()
            }
        }
        refreshData()
    }

    /**
     * Rebuilds currCalendar's year, month and day from selectedTime before swapping the list in.
     */
    private fun refreshAdapter(list: List<SCircumference>) {
        val calendar = Calendar.getInstance()
        calendar.setTime(Date(selectedTime))
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        val endTime =
            calendar.getTimeInMillis()

        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val startTime =
            calendar.getTimeInMillis()

        // Replaces whatever onCalendarSelect stored in currCalendar.
        this.currCalendar = com.haibin.calendarview.Calendar()
        this.currCalendar.setDay(calendar.get(Calendar.DATE) + 1)
        this.currCalendar.setYear(calendar.get(Calendar.YEAR))
        this.currCalendar.setMonth(calendar.get(Calendar.MONTH) + 1)

        // setList replaces the rows; an empty list shows an empty day.
        weightHistoryAdapter.setList(list)
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
    }

    override fun onYearChange(year: Int) {
    }

    private fun onPrevClick(view: View) {
        // The arrows only page the calendar; any selection it then reports arrives through
        // onCalendarSelect.
        findViewById<CalendarView>(R.id.calendarView).scrollToPre()
    }

    private fun onNextClick(view: View) {
        findViewById<CalendarView>(R.id.calendarView).scrollToNext()
    }

    /**
     * Builds the mark for one day from the year, month and day passed in from DateUtils2, with
     * text as the scheme mark and the scheme colour taken from the same resource value as
     * initCalendarStyle's theme colour.
     */
    private fun createScheme(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String,
    ): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.setYear(year)
        calendar.setMonth(month)
        calendar.setDay(day)
        calendar.setSchemeColor(getResourceDimension(2131099752))
        calendar.setScheme(text)

        return calendar
    }
}
