/*
 * Shows a month calendar of the current user's scale records and, below it, the records of one
 * selected day. On each refresh, updateUI finds the newest record, loads every record of its month
 * into entries through getEntry, moves the calendar to that month, and marks the days that have
 * records with setPoint. Choosing a day in onCalendarSelect reloads that month and fills the list
 * through notifyRvData. EventBus events and the isRefresh flags decide when this runs, and
 * deletions from the list run updateUI again.
 */
package com.drarebex.senssuncloudv3.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.Entry;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.service.scalemeasure.ScaleService;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.detail.WeightReportFragment;
import com.drarebex.senssuncloudv3.activity.detail.WeightReportSupFragment;
import com.drarebex.senssuncloudv3.adapter.WeightHistoryAdapter;
import com.drarebex.senssuncloudv3.customview.chart.MyEntry;
import com.drarebex.senssuncloudv3.event.DataSysnCompleteEvent;
import com.drarebex.senssuncloudv3.event.UserChangeEvent;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Receives day selections and year changes from the calendar view; only day selection does
 * anything here.
 */
public class HistoryFragment extends MyLazyFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    private static final String TAG = "HistoryFragment";
    Unbinder unbinder;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;

    /**
     * Time in milliseconds that sets both the month loaded into entries and the day shown in the
     * list.
     */
    private long selectedTime;
    private int currDay = -1;
    WeightHistoryAdapter weightHistoryAdapter;
    Calendar currCalendar;
    /**
     * Set when data changed or the view was gone during a refresh, so that the next
     * onSupportVisible runs updateUI again.
     */
    boolean isRefresh = true;
    /**
     * Filled by getEntry inside onCall and read by setPoint inside onNext, so each refresh
     * replaces its whole contents.
     */
    List<Entry> entries = new ArrayList<>();
    /**
     * Month and day the calendar scrolls to; updateUI changes it only when a newest record exists.
     */
    java.util.Calendar myCalendar = java.util.Calendar.getInstance();
    /**
     * Only the first updateUI passes true to runRX.
     */
    boolean isShowProcess = true;


    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        initAdapter();

        imgLeft.setOnClickListener(view -> calendarView.scrollToPre());
        imgRight.setOnClickListener(view -> calendarView.scrollToNext());
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so events can arrive after onDestroyView
        // has cleared the bound views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history2;
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The binder has to be kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the view is created again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        currCalendar = calendar;
        selectedTime = calendar.getTimeInMillis();
        // Views are null when no view is bound, so nothing is loaded then.
        if (tvMonth != null) {
            String[] stringArray = getResources().getStringArray(R.array.month_string_array2);
            int year = calendar.getYear();
            // The calendar library counts months from 1, so March (3) reads index 2 of the month
            // names.
            tvMonth.setText(stringArray[calendar.getMonth() - 1]);
            tvYear.setText(year + "");
            currDay = calendar.getDay();

            // Loads the whole month of the selected day, because the marks cover the month while
            // the list shows only the day.
            runRX(new SimpleRX() {
                @Override
                public void onCall() {
                    getEntry(CalendarToDate.getFirstDayOfMonth(selectedTime), CalendarToDate.getLastDayOfMonth(selectedTime));
                }

                @Override
                public void onNext() {
                    setPoint(calendar.getYear(), calendar.getMonth(), entries);
                    notifyRvData();
                }
            }, true);
        }
    }

    @Override
    public void onYearChange(int year) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChange(UserChangeEvent event) {
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSync(DataSysnCompleteEvent event) {
        updateUI();
        // Set after the refresh so the next onSupportVisible refreshes once more.
        isRefresh = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ScaleService.isForbid = false;
        // Either the local flag or the shared GlobalV3 flag asks for a refresh; both are cleared
        // first so the refresh runs only once.
        if (isRefresh || GlobalV3.isRefresh) {
            isRefresh = false;
            GlobalV3.isRefresh = false;
            updateUI();
        }
    }

    /**
     * Jumps to the month of the latest record and shows that month's records.
     */
    @Override
    public void updateUI() {
        super.updateUI();

        runRX(new SimpleRX() {
            @Override
            public void onCall() {
                // Asks for at most one record, the newest, to decide which month to open.
                List<ScaleRecord> scaleRecordLast = ScaleRecordRepository.getScaleRecordLast(getActivity(), "02", 1, 1);

                // With no record, selectedTime becomes now and myCalendar keeps its earlier value.
                if (scaleRecordLast.size() > 0) {
                    selectedTime = scaleRecordLast.get(0).Timestamp;
                    myCalendar.setTimeInMillis(selectedTime);
                } else {
                    selectedTime = System.currentTimeMillis();
                }

                getEntry(CalendarToDate.getFirstDayOfMonth(selectedTime), CalendarToDate.getLastDayOfMonth(selectedTime));
            }

            @Override
            public void onNext() {
                // The view was destroyed while the query ran, so the refresh is put off until the
                // fragment is visible again.
                if (calendarView == null) {
                    isRefresh = true;
                    return;
                }

                // java.util.Calendar counts months from 0, so add 1: March is 2 here and 3 in the
                // calendar view.
                calendarView.scrollToCalendar(myCalendar.get(java.util.Calendar.YEAR), myCalendar.get(java.util.Calendar.MONTH) + 1, myCalendar.get(java.util.Calendar.DAY_OF_MONTH), true);

                if (entries.size() > 0) {
                    llCover.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    String[] stringArray = getResources().getStringArray(R.array.month_string_array2);
                    int year = myCalendar.get(java.util.Calendar.YEAR);
                    // The 0-based month indexes the month names directly, so March (2) reads index
                    // 2, as onCalendarSelect does with month − 1.
                    tvMonth.setText(stringArray[myCalendar.get(java.util.Calendar.MONTH)]);
                    tvYear.setText(year + "");

                    // Marks go on the month just scrolled to, and the list then shows the day of
                    // selectedTime.
                    setPoint(myCalendar.get(java.util.Calendar.YEAR), myCalendar.get(java.util.Calendar.MONTH) + 1, entries);
                    notifyRvData();
                } else {
                    // No records in the month: the cover replaces the list.
                    llCover.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
            }
        }, isShowProcess);


        // Later refreshes, from events or deletions, pass false.
        isShowProcess = false;
    }


    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        weightHistoryAdapter = new WeightHistoryAdapter(mContext);
        rvList.setAdapter(weightHistoryAdapter);
        // A long press asks for confirmation and then deletes the record.
        weightHistoryAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            new MessageDialog.Builder(getActivity())
                    .setMessage(R.string.operation_delete_verify)
                    .setConfirm(R.string.operation_confirm)
                    .setCancel(R.string.operation_cancel)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            ScaleRecord scaleRecord = (ScaleRecord) adapter.getItem(position);
                            // In this mode the record is deleted only from the local store;
                            // otherwise deleteRecord deletes it on the server first.
                            if (GlobalV3.isSingleVision) {
                                ScaleRecordRepository.deleteScaleRecord(getActivity(), scaleRecord);
                                // Clearing the list before updateUI keeps the deleted row off
                                // screen until the reload finishes.
                                adapter.getData().clear();
                                updateUI();
                            } else {
                                deleteRecord(scaleRecord, adapter, position);
                            }
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return true;
        });
        // Opens a report for the tapped record: one fragment for SS_BLE_Super_fat_Scale2 devices,
        // another for every other device; the parent fragment has to be a HomeFragment for the
        // cast to work.
        weightHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScaleRecord scaleRecord = (ScaleRecord) adapter.getItem(position);
            DeviceSensor.DeviceTypeMode deviceTypeMode = DeviceSensor.GetDevice(scaleRecord.getDeviceId());
            if (deviceTypeMode == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                if (scaleRecord != null) {
                    WeightReportSupFragment newInstance = WeightReportSupFragment.newInstance();
                    newInstance.setScaleRecord(scaleRecord);
                    ((HomeFragment) getParentFragment()).startBrotherFragment(newInstance);
                }
            } else {
                if (scaleRecord != null) {
                    WeightReportFragment newInstance = WeightReportFragment.newInstance();
                    newInstance.setScaleRecord(scaleRecord);
                    ((HomeFragment) getParentFragment()).startBrotherFragment(newInstance);
                }
            }

        });
    }


    private List<ScaleRecord> getRvData(long startTime, long endTime) {
        return ScaleRecordRepository.getScaleRecordByTime(mContext, "02", 1, startTime, endTime);
    }

    /**
     * Turns the records between star and end into chart entries, one per x value, sorted by
     * MyEntry.Comparator.
     */
    private void getEntry(long star, long end) {
        List<ScaleRecord> scaleRecords = ScaleRecordRepository.getScaleRecordByTime(mContext, "02", 1, star, end);
        entries.clear();
        // Walks the query result backwards, so entries ends up in reverse query order.
        for (int i = scaleRecords.size() - 1; i >= 0; i--) {
            MyEntry myEntry = new MyEntry(scaleRecords.get(i));
            entries.add(myEntry);
        }
        // keep a single entry per x value
        Map<Float, Entry> map = new HashMap<>();
        // A later put replaces an earlier one, so for a repeated x the entry kept comes from the
        // lowest index in the query result.
        for (Entry entry : entries) {
            map.put(entry.getX(), entry);
        }
        Set<Float> keySets = map.keySet();
        Iterator<Float> iterator = keySets.iterator();
        entries.clear();
        while (iterator.hasNext()) {
            Entry entry = map.get(iterator.next());
            entries.add(entry);
        }

        // HashMap iteration has no fixed order, so this sort sets the final order.
        Collections.sort(entries, MyEntry.Comparator);
    }

    private void notifyRvData() {

        // Builds the day range of selectedTime: star gets 23:59:59 and end gets 00:00:00 of the
        // same day.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(new Date(selectedTime));
        c.set(java.util.Calendar.HOUR_OF_DAY, 23);
        c.set(java.util.Calendar.MINUTE, 59);
        c.set(java.util.Calendar.SECOND, 59);
        long star = c.getTimeInMillis();

        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        long end = c.getTimeInMillis();

        currCalendar = new Calendar();
        currCalendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH) + 1);
        currCalendar.setYear(c.get(java.util.Calendar.YEAR));
        currCalendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);

        // The arguments are passed swapped, so the query runs from midnight to 23:59:59.
        weightHistoryAdapter.setNewData(getRvData(end, star));
    }


    private void setPoint(int year, int month, List<Entry> entryList) {
        // Keyed by the calendar's string form, so several entries on the same day make one mark.
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < entryList.size(); i++) {
            MyEntry myEntry = (MyEntry) entryList.get(i);
            map.put(getSchemeCalendar(year, month, myEntry.getRawX(), 0xFF888888, "测试").toString(), getSchemeCalendar(year, month, myEntry.getRawX(), 0xFF888888, "测试"));
        }
        calendarView.setSchemeDate(map);
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // The color argument is not used; every mark takes btn_blue_main from the resources.
        calendar.setSchemeColor(ContextCompat.getColor(getContext(), com.cynorel.movinglife.R.color.btn_blue_main));
        calendar.setScheme(text);
        return calendar;
    }

    private void deleteRecord(ScaleRecord scaleRecord, BaseQuickAdapter adapter, int position) {
        // The host user and sub-users delete through different services; the sub-user call also
        // needs the current user's id.
        if (MyApp.currentIsHostUser()) {
            userService.DelDataPointsUrl(scaleRecord.BatchId)
                    .doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, getContext()) {
                        @Override
                        public void onNext(Object object) {
                            // The local copy is deleted only after the server call reports
                            // success, then the month is reloaded.
                            ScaleRecordRepository.deleteScaleRecord(getActivity(), scaleRecord);
                            adapter.getData().clear();
                            updateUI();
                        }
                    });
        } else {
            subUserService.deleteSubuserDataPoints(MyApp.getCurrentUser(getActivity()).getUserId(), scaleRecord.BatchId)
                    .doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, getContext()) {
                        @Override
                        public void onNext(Object object) {
                            ScaleRecordRepository.deleteScaleRecord(getActivity(), scaleRecord);
                            adapter.getData().clear();
                            updateUI();
                        }
                    });
        }
    }
}
