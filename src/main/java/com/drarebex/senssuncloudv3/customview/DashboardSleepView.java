/*
 * Dashboard card for sleep. Callers set the logo, time and name and then call updateUI to show
 * them, while setRecords takes the time from the first record and then fills the total-sleep text
 * and the sleep chart. The chart part does not use the passed list: it loads the latest record
 * from ScaleRecordRepository, reads the total minutes and the start and end keys, loads the
 * related segment records, and passes their overall time span to SleepChartView. Record values are
 * read by string keys through RecordControl.getValue.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.senssuncloudv2.widget.SleepChartView;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.util.Calendar.DateDistance;
import com.util.LOG;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.cynorel.movinglife.R;

public class DashboardSleepView extends LinearLayout {
    @BindView(com.cynorel.movinglife.R.id.iv_logo)
    ImageView ivLogo;
    @BindView(com.cynorel.movinglife.R.id.tv_name)
    TextView tvName;
    @BindView(com.cynorel.movinglife.R.id.tv_time)
    TextView tvTime;
    @BindView(com.cynorel.movinglife.R.id.tv_value)
    WeightTextView tvValue;
    @BindView(com.cynorel.movinglife.R.id.tv_state)
    TextView tvState;
    @BindView(com.cynorel.movinglife.R.id.sleep_chart)
    SleepChartView sleepChart;
    /**
     * Values held until updateUI copies the logo, time and name into the views.
     */
    int mLogo;
    String time;
    String name;
    String value;
    View view;
    LineDataSet set1;
    List<ScaleRecord> records;


    int mainColor = R.color.btn_blue_main;

    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
    }

    public DashboardSleepView(Context context) {
        super(context);
        init();
    }

    public DashboardSleepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashboardSleepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Copies the stored logo, time and name into their views; call it after the setters, since the
     * setters only store values.
     */
    public void updateUI() {
        ivLogo.setImageResource(mLogo);
        tvTime.setText(time);
        tvName.setText(name);
    }

    /**
     * Inflates the sleep layout into this view and binds the annotated fields; the views are null
     * until this has run.
     */
    void init() {
        view = LayoutInflater.from(getContext()).inflate(com.cynorel.movinglife.R.layout.custom_dashboard_sleep, this);
        ButterKnife.bind(this, view);
    }

    public void setLogo(int mLogo) {
        this.mLogo = mLogo;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * An empty list returns right after being stored, leaving time, value and the chart untouched.
     * records.get(0) is the record used for the label, so the caller's list order decides which
     * time is shown. Every record's value under code must parse as a float, or Float.valueOf
     * throws.
     */
    public void setRecords(List<ScaleRecord> records, String code) {
        this.records = records;
        if (records.isEmpty()) {
            return;
        }
        ScaleRecord last = records.get(0);
        setTime(CalendarToDate.toDayAndHour(getContext(), new Date(last.getTimestamp())));
        setValue(RecordControl.getValue(last, code));

        List<Entry> values1 = new ArrayList<Entry>();
        for (int i = 0; i < records.size(); i++) {
            values1.add(new Entry(i, Float.valueOf(RecordControl.getValue(records.get(i), code))));
        }


        // The chart and the total text are filled from repository data regardless of the records
        // passed in.
        setSleepCharView();
    }

    /**
     * Loads the latest sleep summary and draws it; when the repository returns nothing, the total
     * text and chart keep what they showed before.
     */
    private void setSleepCharView() {
        List<DeviceSensor> deviceSensors = DeviceSensorRepository.getAllDeviceSensors(getContext());
        List<ScaleRecord> recordList = ScaleRecordRepository.getScaleRecordLast(getContext(), "24", 2, 1);

        if (recordList.size() > 0) {
            ScaleRecord upRecord = recordList.get(0);
            //记录睡眠总时常
            int totalSleepTime = 0;
            // A missing total under key "23" counts as 0 minutes.
            if (RecordControl.getValue(upRecord, "23") == null) {
                totalSleepTime = 0;
            } else {
                totalSleepTime = Integer.valueOf(RecordControl.getValue(upRecord, "23"));
            }
            // Shows the total as hours and minutes: 437 minutes gives 437 / 60 = 7 hours and 437 %
            // 60 = 17 minutes.
            tvValue.setWeight(false);
            tvValue.setType(2);
            tvValue.setHeadUnit(getContext().getString(com.cynorel.movinglife.R.string.unit_hour));
            tvValue.setHeadText(String.valueOf(totalSleepTime / 60));
            tvValue.setEndUnit(getContext().getString(com.cynorel.movinglife.R.string.unit_min));
            tvValue.setEndText(String.valueOf(totalSleepTime % 60));
            //记录入睡时间和醒来时间
            if (RecordControl.getValue(upRecord, "24") == null || RecordControl.getValue(upRecord, "25") == null) {

            } else {
                // Runs only when both keys "24" and "25" are present; if either is missing, the
                // chart is skipped.
                Calendar fallSleepTime = Calendar.getInstance();
                Calendar toSleepTime = Calendar.getInstance();
                fallSleepTime.setTimeInMillis(Long.parseLong(RecordControl.getValue(upRecord, "24")));
                toSleepTime.setTimeInMillis(Long.parseLong(RecordControl.getValue(upRecord, "25")));
                // Segment records are looked up with the summary record's timestamp as the
                // matching value.
                List<ScaleRecord> recordList008 = ScaleRecordRepository.getScaleRecordForCloumnTypeValue(getContext(), "002", 22, String.valueOf(upRecord.getTimestamp()));
                if (recordList008.size() > 0) {
                    Date[] dates2 = null;
                    long startTimeSleep = 0, endTimeSleep = 0;
                    if (upRecord != null) {
                        long startTime = -1, endTime = -1;
                        // Finds the span of all segments. The earliest segment timestamp is the
                        // start, and the latest timestamp plus its duration in minutes under key
                        // "231" is the end. A segment at T with "231" = 30 ends at T + 30 * 60 *
                        // 1000 = T + 1,800,000 ms; a missing duration counts as 0.
                        for (ScaleRecord record : recordList008) {
                            String tempStr = null;
                            if (RecordControl.getValue(record, "231") == null) {
                                tempStr = "0";
                            } else {
                                tempStr = RecordControl.getValue(record, "231");
                            }
                            long time = record.getTimestamp() + Integer.valueOf(tempStr) * 1000 * 60;
                            // -1 marks a bound that is not yet set, so the first segment always
                            // sets both bounds.
                            if (startTime > record.getTimestamp() || startTime == -1) {
                                startTime = record.getTimestamp();
                            }
                            if (endTime < time || endTime == -1) {
                                endTime = time;
                            }
                        }
                        startTimeSleep = startTime;
                        endTimeSleep = endTime;
                        Date startTimeSleep2 = null, endTimeSleep2 = null;
                        // recordList008 is non-empty here, so both bounds have been set and both
                        // dates are non-null.
                        if (startTime != -1) {
                            startTimeSleep2 = new Date(startTime);
                        }
                        if (endTime != -1) {
                            endTimeSleep2 = new Date(endTime);
                        }
                        dates2 = new Date[]{startTimeSleep2, endTimeSleep2};
                        long minutes = 0;
                        // Element 2 of the array from DateDistance.getDistanceTimes is passed to
                        // the chart as the minutes value; it stays 0 if a bound was unset.
                        if (startTimeSleep != -1) {
                            if (endTimeSleep != -1) {
                                long[] times = DateDistance.getDistanceTimes(new Date(startTimeSleep), new Date(endTimeSleep), true);
                                minutes = times[2];
                            }

                        }
                        LOG.e("recordList:" + recordList008.size());
                        // Hands the chart the start and end dates, the raw segment records and
                        // that value.
                        sleepChart.SetInfo(dates2, recordList008, minutes);
                    } else {
                        for (DeviceSensor d : deviceSensors) {
                            switch (d.getDevice()) {
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }

    }
}
