/*
 * Shows the history of one body measurement for the current user, selected by sensorType, as a
 * line chart and as a paged list grouped into weeks. initData builds the adapter and Y formatter
 * and runs init(), which picks the title, colours, unit and target for the sensor type. initView
 * sets up the chart and list, then calls updateUI. updateUI loads chart entries on a worker
 * thread, then on the main thread draws them and restarts the list from the week of the latest
 * record. Each later sort() call appends the next older week, using the currentTime field as a
 * cursor; deletes, data-sync events and goal edits all end in updateUI.
 */
package com.drarebex.senssuncloudv3.activity.detail;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.adapter.DetailAdapter;
import com.drarebex.senssuncloudv3.adapter.muti.WeightEntity;
import com.drarebex.senssuncloudv3.customview.CurveType;
import com.cynorel.movinglife.view.DrawableTextView;
import com.drarebex.senssuncloudv3.customview.PopWindow_Option;
import com.drarebex.senssuncloudv3.customview.WeightTextView;
import com.drarebex.senssuncloudv3.customview.chart.MyAllValueFormatter;
import com.drarebex.senssuncloudv3.customview.chart.MyEntry;
import com.drarebex.senssuncloudv3.customview.chart.MyYValueFormatter;
import com.drarebex.senssuncloudv3.event.DataSysnCompleteEvent;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 每周详情
 */
public class DataDetailFragment extends MyLazyFragment {
    @BindView(R.id.tv_date)
    DrawableTextView tvDate;
    @BindView(R.id.tv_current)
    WeightTextView tvCurrent;
    @BindView(R.id.tv_target)
    DrawableTextView tvTarget;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_str)
   TextView tvStr;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    Unbinder unbinder;
    /**
     * Backing list handed to the adapter; weeks are appended to it by sort() and emptied before
     * each reload.
     */
    private List<WeightEntity> mData = new ArrayList<>();
    DetailAdapter adapter;

    private UserTarget userTarget;
    /**
     * Target for the current sensor type, filled by init(); 0 means no target, and setTarget then
     * hides the difference views.
     */
    float targetWeight = 0;
    /**
     * Shared cursor: updateUI first stores the latest record's timestamp here, then the Sunday of
     * that week, and each sort() call moves it to the day before the week it just loaded.
     */
    long currentTime;
    /**
     * Last value shown in tvCurrent, without the unit suffix.
     */
    String currentWeight = "0";
    /**
     * Start of the chart's time range; updateUI replaces it with a fixed parsed date, and it keeps
     * its old value if parsing fails.
     */
    Date date = new Date();
    /**
     * The chart range ends on the last day of this time's month; nothing in this class changes it
     * after construction.
     */
    long selectedTime = System.currentTimeMillis();
    /**
     * Chart entries built on the worker thread in updateUI and read on the main thread in onNext.
     */
    List<Entry> list;
    /**
     * Fill drawable under the line; init() picks it per sensor type, and setEntity applies it only
     * when the data set is first created.
     */
    Drawable drawable;
    UserVo userVo;
    /**
     * Labels the X axis from the entries passed to setEntries; its getMaxCount also sets the X
     * axis maximum.
     */
    MyAllValueFormatter myXValueFormatter = new MyAllValueFormatter();
    /**
     * Its min and max are recomputed from the plotted values in addLimitLine.
     */
    MyYValueFormatter myYValueFormatter;
    /**
     * Sensor type code; it chooses the init() configuration, the repository queries and how values
     * are read from records. The default "02" takes the weight branch.
     */
    String sensorType = "02";
    /**
     * Passed to the goal popup so it knows which target to edit; only types "02", "03" and "06"
     * set it.
     */
    CurveType curveType;
    /**
     * Suffix added to displayed values; init() starts it at "%" and only some sensor types clear
     * it.
     */
    String unit = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register call in initData so that sync events do not reach a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void initData() {
        // Needed so that onDataSync receives DataSysnCompleteEvent.
        EventBus.getDefault().register(this);
        // sensorType is read here and when the Y formatter is built, so setSensorType has to run
        // before initData.
        adapter = new DetailAdapter(mData, sensorType);
        adapter.getLoadMoreModule().setLoadMoreView(new MySimpleLoadMoreView());
        myYValueFormatter = new MyYValueFormatter(sensorType);
        // Stored for the X axis maximum computed in initChart.
        userVo = MyApp.getCurrentUser(getActivity());
        // Sets title, colours, unit and target before anything is drawn.
        init();
    }

    @Override
    protected void initView() {
        // Applies axis, formatter and selection-listener settings before the first data arrives.
        initChart();
        String[] months = getResources().getStringArray(R.array.month_string_array2);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int mon = now.get(Calendar.MONTH);
        // Shows the current year and month name; the month string array is indexed from 0,
        // matching Calendar.MONTH.
        tvDate.setText(year + " " + months[mon]);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecotion = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        rvList.addItemDecoration(itemDecotion);
        rvList.setAdapter(adapter);

        // A long press on a week header returns false so the event is not consumed. A long press
        // on a record asks for confirmation before deleting it.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            // view type 1 is the week header
            if (adapter1.getItemViewType(position) == 1)
                return false;
            new MessageDialog.Builder(getActivity())
                    .setMessage(R.string.operation_delete_verify)
                    .setConfirm(R.string.operation_confirm)
                    .setCancel(R.string.operation_cancel)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            // position is the adapter position captured when the long press
                            // happened.
                            WeightEntity weightEntity = (WeightEntity) adapter1.getItem(position);
                            // In single mode only the local record is deleted. Otherwise
                            // deleteRecord deletes it on the server first and locally only on
                            // success. Both paths clear the list and call updateUI, which rebuilds
                            // the chart and the weeks.
                            if (GlobalV3.isSingleVision) {
                                ScaleRecordRepository.deleteScaleRecord(getActivity(), (ScaleRecord) weightEntity.getRecord());
                                adapter.getData().clear();
                                updateUI();
                            } else {
                                /* 删除后台记录 */
                               deleteRecord(weightEntity,adapter1,position);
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
        // Each load-more request appends the next older week that has records, starting from the
        // currentTime cursor.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> sort());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Headers, null items and items without a record are ignored. Records from the
            // SS_BLE_Super_fat_Scale2 device open the super report; all others open the standard
            // report.
            if (adapter1.getItemViewType(position) == 1) return;
            WeightEntity weightEntity = (WeightEntity) adapter1.getItem(position);
            if (weightEntity == null) return;

            ScaleRecord scaleRecord = (ScaleRecord) weightEntity.getRecord();
            if (scaleRecord == null) return;

            DeviceSensor.DeviceTypeMode type = DeviceSensor.GetDevice(scaleRecord.getDeviceId());
            if (type == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                WeightReportSupFragment fragment = WeightReportSupFragment.newInstance();
                fragment.setScaleRecord(scaleRecord);
                start(fragment);
            } else {
                WeightReportFragment fragment = WeightReportFragment.newInstance();
                fragment.setScaleRecord(scaleRecord);
                start(fragment);
            }


        });
        // Re-enables horizontal scaling after initChart turned off all scaling, so only the X
        // direction can be zoomed.
        chart.setScaleXEnabled(true);
        // First load of the chart and list.
        updateUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment__weight_detail;
    }



    /**
     * Runs on the main thread, so it can call updateUI, which touches views and the adapter,
     * straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSync(DataSysnCompleteEvent event) {
        updateUI();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The popup edits the target for curveType and updates tvTarget; the callback re-runs
        // init() to read the target again, then updateUI to redraw.
        PopWindow_Option.ShowGoalWindow(getActivity(),curveType,userService,subUserService,tvTarget,new Runnable() {
            @Override
            public void run() {
                init();
                updateUI();
            }
        });
    }

    @Override
    public void updateUI() {
        // The Calendar is shared between the worker-thread block, which sets it to the latest
        // record's time, and onNext, which reads it afterwards.
        super.updateUI();
        Calendar calendar = Calendar.getInstance();

        Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            // Fetches only the newest record of this sensor type; its timestamp starts the weekly
            // list.
            List<ScaleRecord> listSr = ScaleRecordRepository.getScaleRecordLast(getActivity(), sensorType, 1, 1);
            // With no record nothing is emitted, so onNext never runs and the chart keeps what it
            // showed.
            if (listSr.size() == 0) {
                subscriber.onCompleted();
                return;
            }

            // Later overwritten in onNext by the end of that record's week.
            currentTime = listSr.get(0).getTimestamp();
            calendar.setTimeInMillis(currentTime);
            // The chart starts at a fixed parsed date, so the entry query covers all records from
            // then up to the end of selectedTime's month.
            SimpleDateFormat dateFormat = new SimpleDateFormat(MyApp.default1DF);
            try {
                date = dateFormat.parse("2014-01-01 09:41:28");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Runs on the worker thread because getEntry queries the repository.
            list = getEntry(date.getTime(), CalendarToDate.getLastDayOfMonth(selectedTime));

            try {
                // Pauses the worker thread for 200 ms before anything is emitted.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The emitted object is only a signal; onNext ignores it and reads the list field
            // instead.
            subscriber.onNext(subscriber);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.newThread())
                .doOnSubscribe(dialogAction)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> adapter.notifyDataSetChanged())
                .subscribe(new CustomSubscriber<Object>(dialogAction,getActivity()) {
                    @Override
                    public void onNext(Object adoub) {
                        // The formatter needs the same entries as the chart to label the X
                        // positions.
                        myXValueFormatter.setEntries(list);
                        setEntity(list);
                        if (list.size() > 0) {
                            MyEntry entry1 = (MyEntry) list.get(list.size() - 1);
                            // setEntity limits the view to 7 X units, so starting it 4 units
                            // before the newest point keeps that point inside the window (last x =
                            // 20 gives a view from x = 16).
                            chart.moveViewToX(entry1.getX() - 4);
                            // The newest entry's value becomes the headline value and the base for
                            // the target difference.
                            String current = RecordControl.getValue(entry1.getScaleRecord(), sensorType);
                            tvCurrent.setText(current + unit);
                            currentWeight = current;
                            setTarget(current);
                        }

                        // The adapter gets the target even when no entries exist.
                        adapter.setTargetWeight(targetWeight);

                        // With Monday as the first day of the week, setting SUNDAY moves the
                        // calendar to the end of the week that holds the latest record.
                        calendar.setFirstDayOfWeek(Calendar.MONDAY);
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                        // sort() reads this as the last day of the first week to list; it sets the
                        // time to 23:59:59 itself.
                        currentTime = calendar.getTimeInMillis();
                        // The list is rebuilt from scratch starting from the newest week.
                        adapter.clear();
                        sort();
                    }
                });
    }

    /**
     * Defaults first: weight formatting off, unit "%", target hidden, red fill. Each known sensor
     * type then overrides title, colour and fill, and types "02", "03" and "06" also read their
     * target. Types "04", "11" and "12" hide the title bar's right view and leave curveType and
     * targetWeight untouched. Unknown codes keep only the defaults.
     */
    private void init() {
        tvCurrent.setWeight(false);
        unit = "%";
        tvTarget.setVisibility(View.INVISIBLE); //默认隐藏目标
        // The target record is loaded only while the field is null, so later calls, including the
        // one after the goal popup, reuse the same object.
        if (userTarget == null)
            userTarget = UserTargetRepository.getUserTargetForUserId(getActivity());
        // Red fill is the default; type "11" and the weight type keep it.
        drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_red);
        switch (sensorType) {
            case "02"://体重
                unit = "";
                tvStr.setVisibility(View.VISIBLE);
                tvTarget.setVisibility(View.VISIBLE);
                tvCurrent.setWeight(true);
                curveType = CurveType.WeightType;
                getTitleBar().setTitle(R.string.profile_bodyMass);
                mainColor = ContextCompat.getColor(getContext(), R.color.btn_blue_main);
                // A null userTarget, a missing value or an unparsable string all end in the catch,
                // which sets the target to 0 and so hides the difference.
                try {
                    targetWeight = Float.valueOf(userTarget.getTargetWeight());
                } catch (Exception e) {
                    e.printStackTrace();
                    targetWeight = 0;
                }
                break;
            case "03":// 体脂率
                getTitleBar().setTitle(R.string.bodyFatRate);
                curveType = CurveType.FatType;
                tvTarget.setVisibility(View.VISIBLE);
                tvStr.setVisibility(View.VISIBLE);
                mainColor = ContextCompat.getColor(getActivity(), R.color.yellow);
                drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_yellow);
                try {
                    targetWeight = Float.valueOf(userTarget.getTargetFat());
                } catch (Exception e) {
                    e.printStackTrace();
                    targetWeight = 0;
                }
                break;
            case "06"://BMI
                unit = "";
                tvStr.setVisibility(View.VISIBLE);
                tvTarget.setVisibility(View.VISIBLE);
                getTitleBar().setTitle("BMI");
                curveType = CurveType.BmiType;
                mainColor = ContextCompat.getColor(getActivity(), R.color.green);
                drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_green);
                try {
                    targetWeight = Float.valueOf(userTarget.getTargetBmi());
                } catch (Exception e) {
                    e.printStackTrace();
                    targetWeight = 0;
                }
                break;

            // The remaining types have no target: they keep unit "%" and the hidden target view
            // set above.
            case "04"://含水率
                getTitleBar().setTitle(R.string.bodyMoistureRate);
                // Hides the title bar's right view, which onRightClick uses to open the goal
                // popup.
                getTitleBar().getRightView().setVisibility(View.GONE);
                mainColor = ContextCompat.getColor(getActivity(), R.color.green);
                drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_green);
                break;
            case "11"://骨骼肌率
                getTitleBar().setTitle(R.string.bodyMuscleRate);
                getTitleBar().getRightView().setVisibility(View.GONE);
                mainColor = ContextCompat.getColor(getContext(), R.color.btn_blue_main);
                break;
            case "12"://骨量
                getTitleBar().setTitle(R.string.bodyBoneRate);
                getTitleBar().getRightView().setVisibility(View.GONE);
                mainColor = ContextCompat.getColor(getActivity(), R.color.yellow);
                drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_yellow);
                break;
            default:
                break;
        }
    }

    /**
     * The left axis starts fixed at 0..200 with labels and axis line hidden; setEntity resets
     * these bounds once there is data, so the chart then scales to the values. The X axis runs
     * from 0 to the formatter's maximum count plus one.
     */
    private void initChart() {
        Legend l = this.chart.getLegend();
        l.setEnabled(false);
        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        //禁止双指缩放
        chart.setScaleEnabled(false);
        chart.setNoDataText("- -");

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawGridLines(false);
        // we want to draw dashed lines
        leftAxis.enableGridDashedLine(10f, 10f, 0);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setAxisLineWidth(5);
        leftAxis.setValueFormatter(myYValueFormatter);
        leftAxis.setDrawTopYLabelEntry(true);
        // Placeholder bounds used until setEntity calls resetAxisMinimum and resetAxisMaximum.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(200f);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setAxisMinimum(0);//设置x轴的最小值
        // userVo is passed so the formatter can compute the number of X slots.
        xAxis.setAxisMaximum(myXValueFormatter.getMaxCount(userVo) + 1);//设置x轴的最大值
        xAxis.setGranularity(1f);//设置x轴坐标之间的最小间隔（因为此图有缩放功能，不设置的话，缩放之后，x轴坐标间隔不为1）
        xAxis.setDrawGridLines(false); //隐藏网格线
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextColor(Color.parseColor("#BDC1D3"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(myXValueFormatter);
        // Tapping a point shows that record's year and month, its value and its difference from
        // the target, the same way updateUI shows the newest entry.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Every entry the chart holds is built as a MyEntry in getEntry, so the cast
                // holds.
                MyEntry entry1 = (MyEntry) e;
                String current = RecordControl.getValue(entry1.getScaleRecord(), sensorType);
                String[] months = getResources().getStringArray(R.array.month_string_array2);
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(entry1.getScaleRecord().getTimestamp());
                int year = now.get(Calendar.YEAR);
                int mon = now.get(Calendar.MONTH);
                // Uses the record's own timestamp, not the current date.
                tvDate.setText(year + " " + months[mon]);
                tvCurrent.setText(current + unit);
                currentWeight = current;
                setTarget(current);

            }

            @Override
            public void onNothingSelected() {

            }
        });
        chart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Shows how far the value is from the target, for example a weight of 72.345 against a target
     * of 70 gives v = 2.345, rounded to 2.35 and shown with "▲". The views are hidden when either
     * the value or the target is 0, and an unparsable value counts as 0.
     */
    private void setTarget(String target) {
        float floatValue;
        try {
            floatValue = Float.valueOf(target);
        } catch (Exception e) {
            e.printStackTrace();
            floatValue = 0;
        }
        // Positive means above the target, negative means below.
        float v = floatValue - targetWeight;
        // Zero serves as "unset" for both numbers.
        if (targetWeight != 0 && floatValue != 0) {
            tvTarget.setVisibility(View.VISIBLE);
            tvStr.setVisibility(View.VISIBLE);
            // The arrow shows the direction, and the number after it is an absolute value.
            String tag = "▲";
            if (v > 0)
                tag = "▲";
            else
                tag = "▼";
            if (v == 0)
                tag = "";
            tvTarget.setTextColor(ContextCompat.getColor(getContext(), R.color.range_color2));
            // Weight is rounded to two decimals and converted by UnitUtilsV3. Other types are
            // rounded to one decimal and get the unit, so a body fat of 22.46 against 20 shows
            // "▲2.5%".
            if ("02".equals(sensorType))
                tvTarget.setText(tag + UnitUtilsV3.getStrWeightByUnit(Math.abs(((float) Math.round(v * 100)) / 100) + ""));
            else
                tvTarget.setText(tag + Math.abs(((float) Math.round(v * 10)) / 10) + unit);
        } else {
            tvTarget.setText("- -");
            tvTarget.setVisibility(View.INVISIBLE);
            tvStr.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the sensor's records in the time range and builds one MyEntry per record. Entries
     * sharing a key are collapsed to one, and the result is sorted with MyEntry.Comparator. No
     * records give an empty list.
     */
    private List<Entry> getEntry(long startTime, long endTime) {

        // mContext comes from the base fragment; the third argument, 1, is passed to every
        // repository query in this class.
        List<ScaleRecord> listSr = ScaleRecordRepository.getScaleRecordByTime(mContext, sensorType, 1, startTime, endTime);
        List<Entry> entries = new ArrayList<>();

        // Entries are built in reverse repository order.
        for (int i = listSr.size() - 1; i >= 0; i--) {
            MyEntry entry = new MyEntry(listSr.get(i), MyApp.getCurrentUser(getActivity()), sensorType);
            entries.add(entry);
        }
        // Later puts overwrite earlier ones, so for a shared key the entry added last, the one
        // from the lowest repository index, is kept.
        Map<Object, MyEntry> map = new HashMap<>();
        for (Entry entry : entries) {
            MyEntry entry1 = (MyEntry) entry;
            map.put(entry1.getKey(), entry1);
        }
        // HashMap order is arbitrary, which is why the entries are sorted again below.
        Iterator iterator = map.keySet().iterator();
        entries.clear();
        while (iterator.hasNext()) {
            entries.add(map.get(iterator.next()));
        }
        Collections.sort(entries, MyEntry.Comparator);
        return entries;
    }

    /**
     * Puts the entries into the chart. The first call creates and styles the single data set;
     * later calls only swap its values, so colour and fill stay as they were at creation. It then
     * limits the view to 7 X units and redraws the min and max limit lines.
     */
    private void setEntity(List<Entry> values) {
        // With data, the fixed 0..200 bounds from initChart are dropped so the axis fits the
        // values; with no data they are left alone.
        if (values.size() > 0) {
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.resetAxisMaximum();
            leftAxis.resetAxisMinimum();
        }
        LineDataSet set1;
        // Reusing the existing data set needs the data set, the data object and the chart all
        // notified before the chart redraws.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            // All styling below happens only once, so a changed mainColor or drawable after the
            // first call does not reach the chart.
            set1.setDrawIcons(false);
            set1.disableDashedLine();
            set1.setHighlightEnabled(true);

            //设置颜色
            set1.setColor(mainColor);
            //设置小圆点颜色
            set1.setCircleColor(mainColor);
            set1.setCircleHoleColor(Color.WHITE);

            // line thickness and point size
            set1.setLineWidth(2f);
            set1.setCircleRadius(6f);

            set1.setMode(LineDataSet.Mode.LINEAR);

            set1.setHighLightColor(mainColor);

            // customize legend entry
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            //设置数值字体颜色
            set1.setValueTextColor(Color.parseColor("#BDC1D3"));
            // text size of values
            set1.setCircleHoleRadius(4f);
            set1.setValueTextSize(9f);

            // draw selection line as dashed
            set1.setDrawValues(false);
            set1.enableDashedHighlightLine(10f, 20f, 5f);

            // set the filled area
            set1.setDrawFilled(true);
            // Fills down to the axis minimum, which follows the values once setEntity has reset
            // the bounds.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    if (chart == null)
                        return 0;
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            // The chart holds exactly one data set, which is why index 0 is reused above.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }
        //设置默认显示区间
        chart.setVisibleXRange(0, 7);
        // Reset to 0 because addLimitLine treats 0 as "not set yet".
        myYValueFormatter.min = 0;
        myYValueFormatter.max = 0;
        // Must run after the reset above, because it fills min and max from these values.
        addLimitLine(values);
    }

    /**
     * Line, circle and highlight colour; init() sets it per sensor type before the data set is
     * first created.
     */
    int mainColor;

    /**
     * Deletes a record on the server through the host-user or sub-user service, identified by the
     * record's BatchId. Only after a successful response is the local copy deleted, the list
     * cleared and updateUI run to reload. The adapter parameter shadows the field.
     */
    private void deleteRecord(WeightEntity weightEntity, BaseQuickAdapter adapter, int position) {
        // The sub-user call also needs the current user's id; the host-user call does not.
        if (MyApp.currentIsHostUser()) {
            userService.DelDataPointsUrl(((ScaleRecord) weightEntity.getRecord()).BatchId)
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction,getContext()) {
                        @Override
                        public void onNext(Object adoub) {
                            // Local deletion waits for the server call, so a failed request leaves
                            // the local record in place.
                            ScaleRecordRepository.deleteScaleRecord(getActivity(), (ScaleRecord) weightEntity.getRecord());
                            adapter.getData().clear();
                            updateUI();
                        }
                    });
        } else {
            subUserService.deleteSubuserDataPoints(MyApp.getCurrentUser(getActivity()).getUserId(), ((ScaleRecord) weightEntity.getRecord()).BatchId)
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction,getContext()) {
                        @Override
                        public void onNext(Object adoub) {
                            ScaleRecordRepository.deleteScaleRecord(getActivity(), (ScaleRecord) weightEntity.getRecord());
                            adapter.getData().clear();
                            updateUI();
                        }
                    });
        }
    }

    /**
     * Finds the lowest and highest plotted values, using 0 as "unset", and draws dashed limit
     * lines at them. Values 71, 69 and 73 give min 69 and max 73. The min line needs at least one
     * value and the max line at least two, so a single point gets one line.
     */
    private void addLimitLine(List<Entry> values) {

        YAxis leftAxis = chart.getAxisLeft();
        // Old lines are removed first so repeated redraws do not stack them.
        leftAxis.removeAllLimitLines();
        // The first entry fills both min and max because both start at 0.
        for (Entry entry : values) {
            if (myYValueFormatter.max == 0)
                myYValueFormatter.max = entry.getY();
            if (myYValueFormatter.min == 0)
                myYValueFormatter.min = entry.getY();
            if (entry.getY() > myYValueFormatter.max)
                myYValueFormatter.max = entry.getY();
            if (entry.getY() < myYValueFormatter.min)
                myYValueFormatter.min = entry.getY();
        }

        if (values.size() > 0) {
            LimitLine limitLine = getLimitLine(myYValueFormatter.min, LimitLine.LimitLabelPosition.LEFT_TOP);
            chart.getAxisLeft().addLimitLine(limitLine);
        }
        if (values.size() > 1) {
            LimitLine limitLine = getLimitLine(myYValueFormatter.max, LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            chart.getAxisLeft().addLimitLine(limitLine);
        }
    }

    /**
     * Builds a dashed grey limit line labelled with the value and unit; for weight ("02") the
     * label is converted by UnitUtilsV3 instead.
     */
    private LimitLine getLimitLine(float limit, LimitLine.LimitLabelPosition limitLabelPosition) {
        LimitLine limitLineUp = new LimitLine(limit, limit + unit);
        if ("02".equals(sensorType))
            limitLineUp = new LimitLine(limit, UnitUtilsV3.getStrWeightByUnit(limit + ""));
        limitLineUp.setLineWidth(1f);
        limitLineUp.setLineColor(Color.parseColor("#BDC1D3"));
        limitLineUp.enableDashedLine(10f, 20f, 5f);
        limitLineUp.setLabelPosition(limitLabelPosition);

        limitLineUp.setTextColor(Color.parseColor("#BDC1D3"));
        return limitLineUp;
    }

    /**
     * Appends one week of records to the list: the week ends at the cursor day's 23:59:59 and
     * starts six days earlier at 00:00:00. The cursor then moves to the day before that start.
     * Weeks with no records are skipped by recursion until one has records or the cursor passes
     * the fixed earliest date, which ends paging.
     */
    private void sort() {
        // Earliest date paging may reach; it stays 0 if the fixed string fails to parse.
        long longStart = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat(MyApp.default1DFTIME);
            Date date = format.parse("2014-01-01 09:41:28");
            longStart = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A cursor on Sunday the 14th lists Monday the 8th 00:00:00 to Sunday the 14th 23:59:59
        // and moves the cursor to Sunday the 7th.
        long currentTime1 = this.currentTime;
        Date date = new Date(currentTime1);
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTime(date);
        // The end of the range is the last second of the cursor day.
        tempCalendar.set(Calendar.HOUR_OF_DAY, 23);
        tempCalendar.set(Calendar.MINUTE, 59);
        tempCalendar.set(Calendar.SECOND, 59);

        String str_end = CalendarToDate.ToDateAndLastWeek(getActivity(), tempCalendar.getTime());
        // Taken before the calendar is moved back six days below.
        long longEnd = tempCalendar.getTimeInMillis();
        // Six days back plus the end day gives seven days in the range.
        tempCalendar.add(Calendar.DAY_OF_MONTH, -6);
        tempCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tempCalendar.set(Calendar.MINUTE, 0);
        tempCalendar.set(Calendar.SECOND, 0);
        String str_start = CalendarToDate.ToDateAndLastWeek(getActivity(), tempCalendar.getTime());
        // Start of the range, midnight of the first day.
        long longStart2 = tempCalendar.getTimeInMillis();
        tempCalendar.add(Calendar.DAY_OF_MONTH, -1);
        // The next call, from load-more or the recursion below, starts with the week before this
        // one.
        this.currentTime = tempCalendar.getTimeInMillis();

        // Records between the two bounds for this sensor type; a null result is handled like an
        // empty one.
        List<ScaleRecord> listSr = ScaleRecordRepository.getScaleRecordForSignDateBetween(getActivity(), longStart2, longEnd, sensorType, 1, true);
        // Each record becomes a type-2 item, and a type-1 header holding the week's date range and
        // the average value goes first, so the week shows as one group.
        if (listSr != null && listSr.size() > 0) {
            List<WeightEntity> list = new ArrayList<>();
            // Sum of the week's values, divided by the item count once the header is built.
            float avg = 0;
            for (ScaleRecord sr : listSr) {
                WeightEntity entity = new WeightEntity(2, sr, getActivity(), sensorType);
                list.add(entity);
                avg += entity.getFloatValue();
            }
            // week header entry
            WeightEntity entityTitle = new WeightEntity(1);
            // If both ends format to the same text, only one date is shown.
            String lastWeek = str_start + " — " + str_end;
            // Compares the formatted texts, not the times.
            if (str_start.equals(str_end))
                lastWeek = str_start;
            // The count is taken before the header is added, so the average covers only the
            // records.
            entityTitle.setAvg(avg / list.size() + "");
            entityTitle.setDateStr(lastWeek);
            // Index 0 puts the header above its records.
            list.add(0, entityTitle);
            // Appends after the earlier weeks, so the list runs from newest to oldest.
            adapter.addData(list);
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            // Recursion depth grows with the number of consecutive empty weeks before a week with
            // data or the earliest date.
            if (this.currentTime > longStart) {
                sort();
            } else {
                // Tells the load-more module there is nothing older, which stops further requests.
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }


    /**
     * Must be called before initData, where the adapter and Y formatter take the type when they
     * are built.
     */
    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }
}
