/*
 * Shows the user's weight records on a calendar and lists the records of one chosen day, with a
 * mode for picking two records to compare. loadWeights reads every record from WeightManager,
 * marks each recorded date on the calendar, picks a day, and calls refreshData. refreshData
 * filters the records down to that day and fills the list, the month header and the two selection
 * labels. Tapping a calendar date, tapping a selection label or receiving an event-bus message
 * moves selectedTime and reruns the filtering. The title's right button toggles edit mode, in
 * which list taps fill two ordered slots instead of opening a report.
 */
package com.cynorel.movinglife.ui.weight

import android.os.Bundle
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dialog.DialogListener
import app.devicedata2.GoalProgressBundle
import app.devicedata2.TimestampHolder
import app.devicedata2.WeightRecordHolder
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import app.user2.UserManager
import app.util2.WeightFormat
import app.weight.UploadCallback
import app.weight.WeightManager

import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.Calendar as SchemeCalendar
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DateUtils
import com.cynorel.movinglife.ui.utils.DateUtils2
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.weight.adapter.WeightHistoryAdapter
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.weight.db.model.SWeight

import java.util.Calendar
import java.util.Date
import java.util.Objects

import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the calendar's year and date listener; only date selection does work, while the year and
 * out-of-range callbacks are empty.
 */
class WeightHistoryActivity : BaseActivity(), CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener {
   private lateinit var currCalendar: SchemeCalendar
   private lateinit var weightHistoryAdapter: WeightHistoryAdapter
   /**
    * Epoch milliseconds of the day being shown; 0 means no day has been chosen yet, so loadWeights
    * picks one.
    */
   private var selectedTime: Long = 0
   /**
    * Edit-mode flag, kept equal to the visibility of layout_scale_state and to the adapter's edit
    * mode.
    */
   private var expanded: Boolean = false
   /**
    * Every record from the latest loadWeights; each day view is filtered from this list.
    */
   private lateinit var scaleRecords: List<SWeight>
   /**
    * Records of the shown day in list order, so a list position indexes straight into it.
    */
   private lateinit var currentDayWeights: List<SWeight>
   /**
    * Slot keys: index 0 holds the earlier selected record and index 1 the later one.
    */
   private val selectKeys: List<String> = listOf("pkKey1", "pkKey2")
   /**
    * A LinkedHashMap keeps insertion order, which is the order its values reach the adapter.
    */
   private var selectedWeights: MutableMap<String, SWeight> = LinkedHashMap()

   override fun getLayoutId(): Int = R.layout.activity_weight_history

   fun setupViews() {
      // Resolved once and reused for both the calendar text colors and the selection color.
      val schemeColor = getResourceDimension(R.color.scheme_color)
      findViewById<TextView>(R.id.weight_history_contrast_btn).background =
         DrawableFactory.createRoundRectDrawable(this, getResourceDimension(R.color.white), 20)
      findViewById<CalendarView>(R.id.calendarView).setTextColor(
         schemeColor,
         getResourceDimension(R.color.calendar_selected),
         getResourceDimension(R.color.calendar_selected_text),
         Color.BLACK,
         Color.BLACK
      )
      findViewById<CalendarView>(R.id.calendarView).setSelectedColor(schemeColor, Color.WHITE, Color.WHITE)
      findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.history))
   }

   override fun init() {
      setupViews()
      // Flips edit mode and keeps the slot panel and the adapter in step with the flag.
      setTitleRightClickListener {
         expanded = !expanded
         findViewById<LinearLayout>(R.id.layout_scale_state).visibility = if (expanded) View.VISIBLE else View.GONE
         weightHistoryAdapter.setEditMode(expanded)
      }
      findViewById<CalendarView>(R.id.calendarView).setOnYearChangeListener(this)
      findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(this)
      findViewById<ImageView>(R.id.left_arrow_iv).setOnClickListener {
         findViewById<CalendarView>(R.id.calendarView).scrollToPre()
      }
      findViewById<ImageView>(R.id.right_arrow_iv).setOnClickListener {
         findViewById<CalendarView>(R.id.calendarView).scrollToNext()
      }
      // Seeds the flag from the layout, so the flag matches whatever the XML shows at start.
      expanded = findViewById<LinearLayout>(R.id.layout_scale_state).visibility == View.VISIBLE
      findViewById<RecyclerView>(R.id.lv_scale_history_list).layoutManager = LinearLayoutManager(this)
      // The adapter is created before loadWeights runs, because refreshData writes into it.
      weightHistoryAdapter = WeightHistoryAdapter(this)
      weightHistoryAdapter.setEditMode(expanded)
      findViewById<RecyclerView>(R.id.lv_scale_history_list).adapter = weightHistoryAdapter
      // Long press asks for confirmation, then deletes the record
      weightHistoryAdapter.setOnItemLongClickListener { adapter, _, position ->
         MessageDialog(this)
            .setTitle(getResourceText(R.string.delete_record_title))
            .setMessage(getResourceText(R.string.delete_record_message))
            .setPositiveText(getResourceText(R.string.delete_record_confirm))
            .setOnButtonClickListener(object : DialogListener {
               override fun onDialogShow(dialog: Dialog) {
                  dialog.dismiss()
                  showDialog()
                  // The record is read at confirm time, from the position captured when the item
                  // was long-pressed.
                  val weight = adapter.getItem(position) as SWeight
                  WeightManager.getInstance().saveWeight(weight, object : UploadCallback {
                     override fun onSuccess(data: Any?) {
                        dismissDialog()
                        // Clears the slot that held this record, so a comparison cannot point at a
                        // record no longer listed.
                        if (selectedWeights.values.contains(weight)) {
                           selectedWeights.values.remove(weight)
                        }
                        adapter.removeAt(position)
                        // Posts the record so that other subscribers learn about the change.
                        EventBusHelper.getDefault().post(WeightRecordHolder(weight))
                     }

                     override fun onFail(code: Int, message: String?) {
                        dismissDialog()
                        // On failure the list and the slots stay as they were, and only an error
                        // toast is shown.
                        ErrorToaster.showErrorToast(this@WeightHistoryActivity, code)
                     }
                  })
               }

               override fun onDialogDismiss(dialog: Dialog) {
                  dialog.dismiss()
               }
            })
            .show()
         // Reports the long press as handled.
         true
      }
      weightHistoryAdapter.setOnItemClickListener { adapter, _, position ->
         if (expanded) {
            // Relies on the list showing exactly currentDayWeights in the same order.
            val selectedWeight = currentDayWeights[position]
            if (!selectedWeights.values.contains(selectedWeight)) {
               // An unselected record goes into the first free slot; when both slots are full,
               // firstOrNull yields null and the tap is ignored.
               selectKeys.firstOrNull { !selectedWeights.containsKey(it) }?.let { key ->
                  selectedWeights[key] = selectedWeight
               }
            } else {
               // Tapping a record that is already selected clears its slot.
               selectedWeights.values.remove(selectedWeight)
            }
            // The first slot always holds the earlier of the selected records
            when (selectedWeights.size) {
               // If only the second slot is left, its record moves to the first slot. Example:
               // select A then B, deselect A, and {pkKey2: B} becomes {pkKey1: B}.
               1 -> {
                  if (selectedWeights.containsKey(selectKeys[1])) {
                     val value = selectedWeights[selectKeys[1]]!!
                     selectedWeights.clear()
                     selectedWeights[selectKeys[0]] = value
                  }
               }
               2 -> {
                  // Swaps the records when the first is later. Example: pkKey1 at 2000 and pkKey2
                  // at 1000 become pkKey1 at 1000 and pkKey2 at 2000.
                  if (selectedWeights[selectKeys[0]]!!.timestamp > selectedWeights[selectKeys[1]]!!.timestamp) {
                     val temp = selectedWeights[selectKeys[0]]!!
                     selectedWeights[selectKeys[0]] = selectedWeights[selectKeys[1]]!!
                     selectedWeights[selectKeys[1]] = temp
                  }
               }
            }
            updateSelectedTexts()
            // In edit mode a tap only changes the selection and never opens a report.
            return@setOnItemClickListener
         }
         // Outside edit mode only fat-scale records open a report; a tap on any other record does
         // nothing.
         if ((adapter.getItem(position) as SWeight).isFatScale) {
            ActivityNavigator.openWeightReport(this, adapter.getItem(position) as SWeight)
         }
      }
      // Jumps the calendar and the list to the day of the record in this slot; does nothing when
      // the slot is empty.
      findViewById<TextView>(R.id.tv_scale_history_select_one).setOnClickListener {
         selectedWeights[selectKeys[0]]?.let {
            selectedTime = it.timestamp
            refreshData()
         }
      }
      findViewById<TextView>(R.id.tv_scale_history_select_two).setOnClickListener {
         selectedWeights[selectKeys[1]]?.let {
            selectedTime = it.timestamp
            refreshData()
         }
      }
      // Comparison opens only when both slots are filled.
      findViewById<TextView>(R.id.weight_history_contrast_btn).setOnClickListener {
         val weight1 = selectedWeights[selectKeys[0]]
         val weight2 = selectedWeights[selectKeys[1]]
         if (weight1 != null && weight2 != null) {
            ActivityNavigator.openWeightContrast(this, weight1, weight2)
         }
      }
      // Runs last, so the listeners and the adapter exist before data arrives.
      loadWeights()
   }

   /**
    * Builds a calendar marker for one date, carrying the text shown on that date.
    */
   private fun createScheme(year: Int, month: Int, day: Int, color: Int, text: String): SchemeCalendar {
      val calendar = SchemeCalendar()
      calendar.setYear(year)
      calendar.setMonth(month)
      calendar.setDay(day)
      calendar.setSchemeColor(getResourceDimension(R.color.scheme_color))
      calendar.setScheme(text)
      return calendar
   }

   /**
    * Both bounds are inclusive and input order is kept. Example: with start 0 and end 100,
    * timestamps 0 and 100 both pass.
    */
   private fun filterWeights(weights: List<SWeight>, start: Long, end: Long): ArrayList<SWeight> {
      val filtered = ArrayList<SWeight>()
      for (weight in weights) {
         if (weight.timestamp in start..end) {
            filtered.add(weight)
         }
      }
      return filtered
   }

   /**
    * Replaces the adapter's list with the given records and rebuilds currCalendar from
    * selectedTime.
    */
   private fun updateCalendarAndList(weights: List<SWeight>) {
      val calendar = Calendar.getInstance().apply {
         time = Date(selectedTime)
      }
      calendar[Calendar.HOUR_OF_DAY] = 23
      calendar[Calendar.MINUTE] = 59
      calendar[Calendar.SECOND] = 59
      val end = calendar.timeInMillis
      calendar[Calendar.HOUR_OF_DAY] = 0
      calendar[Calendar.MINUTE] = 0
      calendar[Calendar.SECOND] = 0
      val start = calendar.timeInMillis
      currCalendar = SchemeCalendar()
      currCalendar.setDay(calendar[Calendar.DAY_OF_MONTH] + 1)
      currCalendar.setYear(calendar[Calendar.YEAR])
      // Calendar.MONTH is zero-based, so March comes out as 2 and is stored as 3.
      currCalendar.setMonth(calendar[Calendar.MONTH] + 1)
      weightHistoryAdapter.setList(weights)
   }

   /**
    * Order matters: the calendar scrolls first, then the day filter, list and header run, and the
    * slot texts go last so the selection reaches the adapter after setList has replaced its data.
    */
   private fun refreshData() {
      findViewById<CalendarView>(R.id.calendarView).scrollToCalendar(
         DateUtils2.getYear(selectedTime),
         DateUtils2.getMonthOfYear(selectedTime),
         DateUtils2.getDayOfMonth(selectedTime),
         true
      )
      val filtered = filterWeights(
         scaleRecords,
         DateUtils2.getStartOfDay(selectedTime),
         DateUtils2.getEndOfDay(selectedTime)
      )
      currentDayWeights = filtered
      updateCalendarAndList(filtered)
      updateTitleDate()
      updateSelectedTexts()
   }

   private fun updateSelectedTexts() {
      // Passes the selected records, in slot insertion order, to the adapter.
      weightHistoryAdapter.setDataList(selectedWeights.values)
      val first = selectedWeights[selectKeys[0]]
      val second = selectedWeights[selectKeys[1]]
      findViewById<TextView>(R.id.tv_scale_history_select_one).text =
         first?.let { DateUtils.formatDateTime(it.timestamp) } ?: ""
      findViewById<TextView>(R.id.tv_scale_history_select_two).text =
         second?.let { DateUtils.formatDateTime(it.timestamp) } ?: ""
   }

   private fun loadWeights() {
      // Replaces the whole record list, so any reload also rebuilds the calendar markers.
      scaleRecords = WeightManager.getInstance().getAllWeights(true)
      setSchemeDates(scaleRecords)
      // Only the first load chooses a day; later reloads stay on the day already shown.
      if (selectedTime == 0L) {
         // With no records the view opens on today; otherwise it opens on the first record in the
         // returned order.
         selectedTime = if (scaleRecords.isNotEmpty()) scaleRecords[0].timestamp else System.currentTimeMillis()
      }
      refreshData()
   }

   private fun setSchemeDates(allWeights: List<SWeight>?) {
      // A null list leaves the existing markers untouched.
      allWeights ?: return
      val schemeDates = HashMap<String, SchemeCalendar>()
      for (i in allWeights.indices) {
         val weight = allWeights[i]
         val year = DateUtils2.getYear(weight.timestamp)
         val month = DateUtils2.getMonthOfYear(weight.timestamp)
         val day = DateUtils2.getDayOfMonth(weight.timestamp)
         val label = WeightFormat.formatTransformPlain(weight.unitTransform)
         val dot = createScheme(year, month, day, Color.GRAY, label)
         // When several records map to the same key, only the first one's label is kept.
         if (!schemeDates.containsKey(dot.toString())) {
            schemeDates[dot.toString()] = dot
         }
      }
      // Replaces the calendar's whole marker map rather than adding to it.
      findViewById<CalendarView>(R.id.calendarView).setSchemeDate(schemeDates)
   }

   private fun updateTitleDate() {
      // The array is indexed at month minus one, so getMonthOfYear must return 1 to 12.
      val months = resources.getStringArray(R.array.month_string_array2)
      val year = DateUtils2.getYear(selectedTime)
      // The locale setting swaps which TextView gets the year and which gets the month; the view
      // ids stay the same.
      if (UserManager.getInstance().resourceManager.isYearFirst()) {
         findViewById<TextView>(R.id.calendar_yearMonth_textView_year).text = "$year"
         findViewById<TextView>(R.id.calendar_yearMonth_textView_month).text =
            months[DateUtils2.getMonthOfYear(selectedTime) - 1]
      } else {
         findViewById<TextView>(R.id.calendar_yearMonth_textView_year).text =
            months[DateUtils2.getMonthOfYear(selectedTime) - 1]
         findViewById<TextView>(R.id.calendar_yearMonth_textView_month).text = "$year"
      }
   }

   override fun onYearChange(year: Int) {
   }

   override fun onCalendarOutOfRange(calendar: SchemeCalendar) {
   }

   /**
    * Unlike refreshData, this path neither scrolls the calendar nor refreshes the slot labels; it
    * only updates the header and the day list.
    */
   override fun onCalendarSelect(calendar: SchemeCalendar, isClick: Boolean) {
      currCalendar = calendar
      selectedTime = calendar.timeInMillis
      val months = intArrayOf(
         R.string.jan, R.string.feb, R.string.mar, R.string.apr,
         R.string.may, R.string.jun, R.string.jul, R.string.aug,
         R.string.sep, R.string.oct, R.string.nov, R.string.dec
      )
      val year = calendar.year
      if (UserManager.getInstance().resourceManager.isYearFirst()) {
         findViewById<TextView>(R.id.calendar_yearMonth_textView_year).text = "$year"
         // The calendar's month is 1-based, hence the minus one into the twelve string ids.
         findViewById<TextView>(R.id.calendar_yearMonth_textView_month).text =
            getResourceText(months[calendar.month - 1])
      } else {
         findViewById<TextView>(R.id.calendar_yearMonth_textView_year).text =
            getResourceText(months[calendar.month - 1])
         findViewById<TextView>(R.id.calendar_yearMonth_textView_month).text = "$year"
      }
      val filtered = filterWeights(
         scaleRecords,
         DateUtils2.getStartOfDay(selectedTime),
         DateUtils2.getEndOfDay(selectedTime)
      )
      currentDayWeights = filtered
      updateCalendarAndList(filtered)
   }


   /**
    * Reloads all records and markers on the main thread; selectedTime is already nonzero, so the
    * view keeps the same day.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun receiveEvent(event: GoalProgressBundle) {
      loadWeights()
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   fun receiveEvent(event: TimestampHolder) {
      // Jumps the view to the day containing the posted timestamp.
      selectedTime = event.timestamp
      refreshData()
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Registration lasts until onDestroy, which ties both subscriptions to the activity's
      // lifetime.
      EventBusHelper.getDefault().register(this)
   }

   override fun onDestroy() {
      super.onDestroy()
      EventBusHelper.getDefault().unregister(this)
   }

   override fun onPause() {
      super.onPause()
      // Page timing for History is reported as a pair: it starts in onResume and ends here.
      SStatisticsManage.getInstance().onPageEnd(SStatisticsManage.SStatisticsPage.History)
   }

   override fun onResume() {
      super.onResume()
      SStatisticsManage.getInstance().onPageStart(SStatisticsManage.SStatisticsPage.History)
   }
}
