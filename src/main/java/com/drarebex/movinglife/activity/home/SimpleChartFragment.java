/*
 * Shows a user's scale records for one sensor type as a single-line chart at day, month or year
 * granularity, with a marker on the selected point and a row giving that point's difference from
 * the user's target. Each of updateDayUI, updateMonthUI and updateYearUI first looks for a newest
 * record on the computation scheduler. When none exists it shows the cover view; otherwise it
 * reads records from the account's creation time to the last day of selectedTime's month.
 * getDayEntry, getEntry and getYearEntry turn those records into MyMovingEntry points, keep one
 * per key through a HashMap and sort them, and setEntity hands the result to the chart and fits
 * the Y axis around it. A load ends by scrolling to the newest point and highlighting it, which
 * fires the selection listener that fills the target-difference row; tapping the marker forwards
 * its entry to Callback. The fields list, allEntry, date and currentTime are written on the
 * background thread and read by UI-thread code.
 */
package com.drarebex.movinglife.activity.home;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.widget.MyMovingMarkerView;
import com.cynorel.movinglife.view.chart.MyLineChart;
import com.drarebex.senssuncloudv3.customview.chart.MyMovingAllValueFormatter;
import com.drarebex.senssuncloudv3.customview.chart.MyMovingEntry;
import com.drarebex.senssuncloudv3.customview.chart.MyYValueFormatter;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.util.LOG;
import app.util2.DensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SimpleChartFragment extends MyLazyFragment {
    private static final String TAG = "SimpleChartFragment";

    /**
     * tvSub and llSub show the selected point's difference from the user's target; llSub is hidden
     * when no point is selected, when the target is zero, or for sensor types without a target
     * branch.
     */
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.ll_sub)
    LinearLayout llSub;
    @BindView(R.id.tv_sub_str)
    TextView tvSubStr;

    @BindView(R.id.chart)
    MyLineChart chart;
    /**
     * Cover shown instead of the chart when the sensor type has no record at all; each update
     * method hides it again as soon as a record exists.
     */
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    /**
     * Created in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    /**
     * Y-axis formatter built in initData with the sensorType current at that time; setEntity
     * rewrites its min and max fields on every data load.
     */
    MyYValueFormatter myYValueFormatter;
    UserVo userVo;
    int day;
    /**
     * Stays -1 until setType is called or updateDayUI copies MHistoryFragment.type; updateDayUI
     * compares it with MHistoryFragment.type again before drawing, so a day load is not drawn if
     * that value changed while it ran.
     */
    int type = -1;
    Drawable drawable;
    MyMovingAllValueFormatter myXValueFormatter = new MyMovingAllValueFormatter();
    /**
     * Set by each update method before setEntity, but only read when setEntity creates a new data
     * set; later loads reuse the existing set and keep its colours.
     */
    int mainColor;
    MyMovingMarkerView mv;
    /**
     * list holds the last built entries and is read in onNext to find the newest point; allEntry
     * holds every converted record; dayEntry is the last getDayEntry result; names holds one
     * representative entry per key in getDayEntry.
     */
    List<Entry> list, dayEntry, allEntry, names;
    /**
     * Used for every repository query and every MyMovingEntry built here; stays "02" unless
     * setSensorType is called.
     */
    String sensorType = "02";
    /**
     * Timestamp of the newest record; the month and year onNext handlers then overwrite it with
     * the Sunday of the Monday-based week that contains that record.
     */
    long currentTime;
    /**
     * Defaults to the time the fragment object is created; the end of every query is the last day
     * of this value's month, taken through CalendarToDate.getLastDayOfMonth.
     */
    long selectedTime = System.currentTimeMillis();
    /**
     * User's creation time, used as the start of every query; if parsing fails the previous value
     * is kept, which at first is the time the fragment object was created.
     */
    Date date = new Date();
    Runnable runnable;
    Callback callback;

    /**
     * Receives the entry behind a tapped marker view; with no callback set, marker taps do nothing
     * here.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Call before initData and initChart run: the Y formatter and marker view receive the value
     * when they are constructed, whereas the queries and the selection listener read this field
     * each time they run.
     */
    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    /**
     * Creates the Y formatter and caches the current user; each update method reads the user again
     * before loading, so later user changes are picked up there.
     */
    @Override
    protected void initData() {
        myYValueFormatter = new MyYValueFormatter(sensorType);
        drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_red);
        userVo = MyApp.getCurrentUser(mContext);
    }

    /**
     * The chart is configured only after the superclass has set up the view, because initChart
     * needs the bound chart.
     */
    @Override
    protected void initView() {
        super.initView();
        initChart();
    }


    /**
     * Sets the value that updateDayUI overwrites from MHistoryFragment.type before loading.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Does nothing when the chart view is not bound. It sets the axes, marker and listeners once,
     * and the update methods later change only granularity, label count, range and data.
     */
    private void initChart() {
        if (chart != null) {
            //隐藏legend图例
            chart.getLegend().setEnabled(false);
            //	设置描述
            chart.getDescription().setEnabled(false);

            // Only the left Y axis is drawn, and scaling and double-tap zoom are disabled, so the
            // user can only drag the chart sideways.
            chart.getAxisRight().setEnabled(false);
            //缩放
            chart.setScaleEnabled(false);
            YAxis yAxis = chart.getAxisLeft();
            //	从Y轴发出横向直线
            yAxis.setDrawGridLines(false);
            //10划线的长度 10间距长度 0偏移
            yAxis.enableGridDashedLine(10, 10, 0f);
            chart.setNoDataText("- -");
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            yAxis.setAxisLineWidth(1f);
            yAxis.setValueFormatter(myYValueFormatter);
            yAxis.setDrawTopYLabelEntry(true);
            // Starting Y range of 0 to 200, kept until setEntity replaces both bounds with values
            // fitted to the loaded data.
            yAxis.setAxisMinimum(0f);
            yAxis.setAxisMaximum(200f);
            XAxis xAxis = chart.getXAxis();
            xAxis.setEnabled(true);
            xAxis.setAxisMinimum(0f);//从0开始
            // Offset of 20dp set here; updateYearUI sets 40dp and nothing in this class sets it
            // back.
            xAxis.setXOffset(DensityUtils.dp2px(getContext(), 20));

            myXValueFormatter.setCallback(new MyMovingAllValueFormatter.Callback() {
                @Override
                public void onValue(float position) {

                }
            });

            // The extra 14 on top of the formatter's count equals one step of the 14-index
            // granularity set next; updateMonthUI adds the same amount again, while day and year
            // mode use the bare count.
            xAxis.setAxisMaximum(myXValueFormatter.getMaxCount(userVo) + 14);
            xAxis.setGranularity(14f);//间隔多少Index 就设置多少,会对齐
            xAxis.setAxisLineWidth(1f);//X轴线
            xAxis.enableGridDashedLine(10f, 5f, 0f);//虚线
            xAxis.setDrawGridLines(true);
            // Marker view built with the current sensorType; its tap callback forwards the tapped
            // entry to the fragment's Callback if one is set.
            mv = new MyMovingMarkerView(mContext, R.layout.custom_marker_view_moving, sensorType);
            mv.setColor("#6E87BD");
            mv.setChartView(chart);
            mv.setCb(new MyMovingMarkerView.MarkerViewClickCB() {
                @Override
                public void onMarkerViewClick(MyMovingEntry entry) {
                    if (callback != null) {
                        callback.onSelect(entry);
                    }
                }
            });
            chart.setMarker(mv);
            // Setting a listener, even an empty one, makes the chart view clickable.
            chart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            xAxis.setAxisLineColor(Color.BLACK);
            xAxis.setTextColor(Color.parseColor("#BDC1D3"));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(myXValueFormatter);
            // Every entry given to the chart is a MyMovingEntry, so the cast holds. The difference
            // is the point's Y minus the user's target for this sensor type; for example a BMI of
            // 23.456 against a target of 22 gives round(145.6) = 146, divided by 100 = 1.46.
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    MyMovingEntry myMovingEntry = (MyMovingEntry) e;
                    // The target is read again on every selection, so a changed target shows on
                    // the next tap without reloading the chart.
                    UserTarget userTargetForUserId = UserTargetRepository.getUserTargetForUserId(getActivity());
                    float y = myMovingEntry.getY();
                    // Made visible first, then hidden again by a branch whose target is zero; in
                    // that case the text is still set but not shown.
                    llSub.setVisibility(View.VISIBLE);
                    if (sensorType.equals("02")) {
                        //体重
                        String targetWeight = userTargetForUserId.getTargetWeight();
                        if (Float.valueOf(targetWeight) == 0)
                            llSub.setVisibility(View.INVISIBLE);
                        float yy = y - Float.valueOf(targetWeight);

                        // The raw weight difference goes to UnitUtilsV3 as a string, for example
                        // 70.5 against a target of 65 passes "5.5", and comes back in the user's
                        // unit.
                        tvSub.setText(
                                " " + UnitUtilsV3.getStrWeightByUnit("" + yy)
                        );

                    } else if ("06".equals(sensorType)) {
                        String targetBmi = userTargetForUserId.getTargetBmi();
                        if (Float.valueOf(targetBmi) == 0)
                            llSub.setVisibility(View.INVISIBLE);
                        float yy = Math.round((y - Float.valueOf(targetBmi)) * 100) / 100f;
                        tvSub.setText(
                                " " + yy
                        );
                        //bmi


                    } else if ("03".equals(sensorType)) {
                        String targetFat = userTargetForUserId.getTargetFat();
                        if (Float.valueOf(targetFat) == 0)
                            llSub.setVisibility(View.INVISIBLE);
                        float yy = Math.round((y - Float.valueOf(targetFat)) * 100) / 100f;
                        tvSub.setText(
                                " " + yy + "%"
                        );
                        //fat


                    } else {
                        // Only the three sensor types with a branch above show a difference to the
                        // target.
                        llSub.setVisibility(View.INVISIBLE);
                    }


                }

                @Override
                public void onNothingSelected() {
                    // Clearing the selection also hides the difference row.
                    llSub.setVisibility(View.INVISIBLE);
                }
            });
            chart.setDoubleTapToZoomEnabled(false);
            chart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    // After a drag ends, the point under the finger is highlighted, so the marker
                    // and difference row follow the drag without a separate tap.
                    if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                        Highlight highlight =
                                chart.getHighlighter().getHighlight(me.getX(), me.getY());
                        chart.highlightValue(highlight);

                    }

                }

                @Override
                public void onChartLongPressed(MotionEvent me) {

                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) {

                }

                @Override
                public void onChartSingleTapped(MotionEvent me) {

                }

                @Override
                public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

                }

                @Override
                public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

                }

                @Override
                public void onChartTranslate(MotionEvent me, float dX, float dY) {

                }
            });
        }
    }

    /**
     * Fills only currentTime, date and allEntry from the records between the user's creation time
     * and the newest record; nothing is drawn. With no record at all it returns before touching
     * any field.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        Calendar calendar = Calendar.getInstance();
        // Only the newest record is needed here, to learn whether any exist and to take its
        // timestamp as the end of the range.
        List<ScaleRecord> records = ScaleRecordRepository.getScaleRecordLast(getActivity(), sensorType, 1, 1);
        if (records.size() == 0) {
            return;
        }
        currentTime = records.get(0).getTimestamp();
        calendar.setTimeInMillis(currentTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MyApp.default1DF);
        try {
            // The pattern comes from MyApp.default1DF; a new SimpleDateFormat per call avoids
            // sharing one between threads.
            date = simpleDateFormat.parse(userVo.getCreateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        List<ScaleRecord> scaleRecords = ScaleRecordRepository.getScaleRecordByTime(mContext, sensorType, 1, date.getTime(), currentTime);
        allEntry = new ArrayList<>();
        // The repository result is read from its end, so allEntry is in the reverse of the query
        // order.
        for (int a = scaleRecords.size() - 1; a >= 0; a--) {
            MyMovingEntry myMovingEntry = new MyMovingEntry(scaleRecords.get(a), MyApp.getCurrentUser(getActivity()), sensorType);
            allEntry.add(myMovingEntry);

        }
    }

    /**
     * Loads month-mode entries in the background, then on the UI thread clears the chart, switches
     * the X formatter to mode 2 and draws them; onNext then scrolls to the newest point.
     */
    public void updateMonthUI() {
        userVo = MyApp.getCurrentUser(mContext);
        mainColor = Color.parseColor("#6E87BD");
        // Filled on the background thread and reused by onNext on the main thread to compute the
        // week's Sunday.
        Calendar calendar = Calendar.getInstance();
        // Loading runs on the computation scheduler; the visibility and chart changes below are
        // posted back through runOnUiThread.
        rx.Observable.create(subscriber -> {
            // Only the newest record is fetched first, to choose between the cover and the chart
            // and to take its timestamp.
            List<ScaleRecord> records = ScaleRecordRepository.getScaleRecordLast(getActivity(), sensorType, 1, 1);
            if (records.size() == 0) {
                //数据为零,隐藏llSub 并 显示 llCover 提示
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llSub.setVisibility(View.GONE);
                        llCover.setVisibility(View.VISIBLE);
                        // Closes the dialog that doOnSubscribe showed, since this path emits
                        // nothing to draw.
                        dialogAction.dismiss();
                    }
                });
                // The emitted item is the subscriber itself; onNext ignores the value and treats
                // it only as a signal that loading finished.
                subscriber.onNext(subscriber);
                subscriber.onCompleted();

                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llCover.setVisibility(View.GONE);
                }
            });
            currentTime = records.get(0).getTimestamp();
            calendar.setTimeInMillis(currentTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MyApp.default1DF);
            try {
                date = simpleDateFormat.parse(userVo.getCreateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The range runs from the account's creation time to the last day of selectedTime's
            // month, not just to the newest record.
            list = getEntry(date.getTime(), CalendarToDate.getLastDayOfMonth(selectedTime));

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The formatter receives the entries before the data set is built, so axis
                    // labels are computed from the current list.
                    myXValueFormatter.setEntries(list);
                    chart.clear();
                    myXValueFormatter.setType(2);
                    XAxis xAxis = chart.getXAxis();
                    xAxis.setGranularity(14f);//间隔多少Index 就设置多少,会对齐
                    xAxis.setLabelCount(4);
                    // Clears the previous maximum so the new one comes only from the formatter's
                    // current count.
                    xAxis.resetAxisMaximum();
                    xAxis.setAxisMaximum(myXValueFormatter.getMaxCount(userVo) + 14);
                    // The visible window is at most 45 X units wide, so longer histories need
                    // dragging.
                    chart.setVisibleXRange(0, 45);
                    setEntity(list);
                }
            });


            subscriber.onNext(subscriber);
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.computation()).doOnSubscribe(dialogAction).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(dialogAction, getActivity()) {
            @Override
            public void onNext(Object o) {
                // Monday is set as the first day before Sunday is chosen, so the Sunday ending the
                // week of the newest record is picked, not the one before it.
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                currentTime = calendar.getTimeInMillis();
                if (list != null && list.size() > 0) {
                    MyMovingEntry myEntity = (MyMovingEntry) list.get(list.size() - 1);
                    // moveViewToX places the given X at the left edge, so the newest point appears
                    // 4 units to its right; highlighting it then fires the selection listener and
                    // shows the marker.
                    chart.moveViewToX(myEntity.getX() - 4);
                    chart.highlightValue(myEntity.getX(), 0);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });

    }

    /**
     * Loads day-mode entries in the background and draws them in onNext only if the list is not
     * empty and MHistoryFragment.type still equals the value copied here at the start.
     */
    public void updateDayUI() {
        type = MHistoryFragment.type;
        userVo = MyApp.getCurrentUser(mContext);
        // Replaces the formatter's callback with one that ignores the reported position.
        myXValueFormatter.setCallback(new MyMovingAllValueFormatter.Callback() {
            @Override
            public void onValue(float position) {
            }
        });
        mainColor = Color.parseColor("#6E87BD");
        Calendar calendar = Calendar.getInstance();
        rx.Observable.create(subscriber -> {
            List<ScaleRecord> records = ScaleRecordRepository.getScaleRecordLast(getActivity(), sensorType, 1, 1);
            if (records.size() == 0) {
                //数据为零,隐藏llSub 并 显示 llCover 提示
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llSub.setVisibility(View.GONE);
                        llCover.setVisibility(View.VISIBLE);
                        dialogAction.dismiss();
                    }
                });
                subscriber.onNext(subscriber);
                subscriber.onCompleted();

                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llCover.setVisibility(View.GONE);
                }
            });
            currentTime = records.get(0).getTimestamp();
            calendar.setTimeInMillis(currentTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MyApp.default1DF);
            try {
                date = simpleDateFormat.parse(userVo.getCreateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // getDayEntry also stores allEntry, names and dayEntry and gives the X formatter the
            // number of distinct keys.
            list = getDayEntry(date.getTime(), CalendarToDate.getLastDayOfMonth(selectedTime));
            subscriber.onNext(subscriber);
            subscriber.onCompleted();


        }).subscribeOn(Schedulers.computation()).doOnSubscribe(dialogAction).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(dialogAction, getActivity()) {
            @Override
            public void onNext(Object o) {
                if (list != null && list.size() > 0 && type == MHistoryFragment.type) {
                    LOG.e(TAG, "onNext: day");
                    myXValueFormatter.setEntries(list);
                    myXValueFormatter.setType(1);
                    mv.setType(1);
                    XAxis xAxis = chart.getXAxis();
                    // Day mode uses a 12-index step and the bare count from getMaxCount as
                    // maximum, without the 14 added in month mode.
                    xAxis.setGranularity(12f);//间隔多少Index 就设置多少,会对齐
                    xAxis.setLabelCount(4);
                    xAxis.setAxisMinimum(0f);
                    chart.clear();
                    xAxis.resetAxisMaximum();

                    xAxis.setAxisMaximum(myXValueFormatter.getMaxCount(userVo));
                    // At most 49 X units are visible at once.
                    chart.setVisibleXRange(0, 49);
                    setEntity(list);
                    MyMovingEntry entity1 = (MyMovingEntry) list.get(list.size() - 1);
                    // The view is positioned by getRawX while the highlight uses getX, so the two
                    // are taken from different coordinates of the same entry.
                    chart.moveViewToX(entity1.getRawX());
                    chart.highlightValue(entity1.getX(), 0);

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });

    }

    /**
     * Unlike the other modes, the axis is set up synchronously before loading, so it returns early
     * when no chart is bound; the data set is then built on the UI thread and onNext scrolls to
     * the newest point.
     */
    public void updateYearUI() {
        userVo = MyApp.getCurrentUser(mContext);
        if (chart == null) return;

        chart.clear();
        myXValueFormatter.setType(3);
        XAxis xAxis = chart.getXAxis();
        // One label per index with 11 labels and an 11-unit visible window, so about eleven
        // consecutive indices show at a time.
        xAxis.setGranularity(1f);//间隔多少Index 就设置多少,会对齐
        xAxis.setLabelCount(11);
        xAxis.resetAxisMaximum();
        xAxis.setAxisMaximum(myXValueFormatter.getMaxCount(userVo));
        // This 40dp offset stays in place for later loads in other modes, since nothing else in
        // this class sets it back.
        xAxis.setXOffset(DensityUtils.dp2px(getContext(), 40));

        chart.setVisibleXRange(0, 11);
        mainColor = Color.parseColor("#6E87BD");
        Calendar calendar = Calendar.getInstance();
        rx.Observable.create(subscriber -> {
            List<ScaleRecord> records = ScaleRecordRepository.getScaleRecordLast(getActivity(), sensorType, 1, 1);
            if (records.size() == 0) {
                //数据为零,隐藏llSub 并 显示 llCover 提示
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llSub.setVisibility(View.GONE);
                        llCover.setVisibility(View.VISIBLE);
                        dialogAction.dismiss();
                    }
                });
                subscriber.onNext(subscriber);
                subscriber.onCompleted();

                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llCover.setVisibility(View.GONE);
                }
            });
            currentTime = records.get(0).getTimestamp();
            calendar.setTimeInMillis(currentTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MyApp.default1DF);
            try {
                date = simpleDateFormat.parse(userVo.getCreateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            list = getYearEntry(date.getTime(), CalendarToDate.getLastDayOfMonth(selectedTime));

            // No clear is needed here because the chart was cleared before the load started.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myXValueFormatter.setEntries(list);
                    setEntity(list);
                }
            });

            subscriber.onNext(subscriber);
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.computation()).doOnSubscribe(dialogAction).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(dialogAction, getActivity()) {
            @Override
            public void onNext(Object o) {
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                currentTime = calendar.getTimeInMillis();
                if (list != null && list.size() > 0) {
                    MyMovingEntry myEntity = (MyMovingEntry) list.get(list.size() - 1);
                    chart.moveViewToX(myEntity.getRawX());
                    chart.highlightValue(myEntity.getX(), 0);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Builds day-mode points in two grouping passes. First, one entry per getKey value is kept,
     * the keys are sorted with Comparator2, and every entry receives the index of its key through
     * setDay; for example keys K1, K1, K2 with K1 sorting first give days 0, 0, 1. Then one entry
     * per getDayKey value is kept and the result is sorted again.
     */
    private List<Entry> getDayEntry(long start, long end) {
        List<ScaleRecord> scaleRecords = ScaleRecordRepository.getScaleRecordByTime(mContext, sensorType, 1, start, end);
        List<Entry> entries = new ArrayList<>();

        for (int a = scaleRecords.size() - 1; a >= 0; a--) {
            MyMovingEntry myMovingEntry = new MyMovingEntry(scaleRecords.get(a), MyApp.getCurrentUser(getActivity()), sensorType);
            entries.add(myMovingEntry);

        }
        // entries is rebound to a new list further down, so allEntry keeps the full, ungrouped
        // list.
        allEntry = entries;
        HashMap<String, MyMovingEntry> map = new HashMap<>();
        for (Entry entry : entries) {
            MyMovingEntry myEntry = (MyMovingEntry) entry;
            // For a repeated key, put replaces the earlier value, so the entry later in the list
            // wins.
            map.put(myEntry.getKey(), myEntry);
        }
        Iterator iterator = map.keySet().iterator();
        names = new ArrayList<>();
        while (iterator.hasNext()) {
            MyMovingEntry myMovingEntry = map.get(iterator.next());
            names.add(myMovingEntry);
        }
        // HashMap iteration order is unspecified, so the representatives are sorted before their
        // position is used as the day index.
        Collections.sort(names, MyMovingEntry.Comparator2);
        int dayCount = names.size();
        // The formatter gets the number of distinct keys, which is one more than the largest day
        // index.
        myXValueFormatter.setDayCount(dayCount);
        entries = new ArrayList<>();
        for (int a = 0; a < names.size(); a++) {
            MyMovingEntry nameEntry = (MyMovingEntry) names.get(a);
            // Scans all entries for each key, so the work grows with the number of keys times the
            // number of entries.
            for (Entry entry : allEntry) {
                MyMovingEntry myMovingEntry = (MyMovingEntry) entry;
                if (myMovingEntry.getKey().equals(nameEntry.getKey())) {
                    // setDay changes the objects that allEntry also holds, so allEntry sees the
                    // same day indices.
                    myMovingEntry.setDay(a);
                    entries.add(myMovingEntry);
                }
            }
        }
        map.clear();
        for (Entry entry : entries) {
            MyMovingEntry myEntry = (MyMovingEntry) entry;
            map.put(myEntry.getDayKey(), myEntry);
        }
        iterator = map.keySet().iterator();
        // Clears only this second list; the map still holds the kept entries, and allEntry is a
        // separate list.
        entries.clear();
        while (iterator.hasNext()) {
            MyMovingEntry myMovingEntry = map.get(iterator.next());
            entries.add(myMovingEntry);
        }
        Collections.sort(entries, MyMovingEntry.Comparator2);
        dayEntry = entries;
        return entries;
    }

    /**
     * Marks each converted record with setYear, keeps one entry per getYearKey value (the later
     * entry in the list wins), and sorts the result with Comparator.
     */
    private List<Entry> getYearEntry(long start, long end) {
        List<ScaleRecord> scaleRecords = ScaleRecordRepository.getScaleRecordByTime(mContext, sensorType, 1, start, end);
        List<Entry> entries = new ArrayList<>();
        for (int a = scaleRecords.size() - 1; a >= 0; a--) {
            MyMovingEntry myMovingEntry = new MyMovingEntry(scaleRecords.get(a), MyApp.getCurrentUser(getActivity()), sensorType);
            myMovingEntry.setYear();
            entries.add(myMovingEntry);

        }
        HashMap<String, MyMovingEntry> map = new HashMap<>();
        for (Entry entry : entries) {
            MyMovingEntry myEntry = (MyMovingEntry) entry;
            map.put(myEntry.getYearKey(), myEntry);
        }
        Iterator iterator = map.keySet().iterator();
        entries.clear();
        while (iterator.hasNext()) {
            MyMovingEntry myMovingEntry = map.get(iterator.next());
            entries.add(myMovingEntry);
        }
        // Sorting is needed because the entries come out of the HashMap in unspecified order.
        Collections.sort(entries, MyMovingEntry.Comparator);
        for (Entry entry : entries) {
            MyMovingEntry myMovingEntry = (MyMovingEntry) entry;
            Log.e(TAG, myMovingEntry.toString());
        }
        return entries;
    }


    /**
     * Month-mode points: converts the records, keeps one entry per getKey value, and sorts the
     * result with Comparator.
     */
    private List<Entry> getEntry(long start, long end) {
        List<ScaleRecord> scaleRecords = ScaleRecordRepository.getScaleRecordByTime(mContext, sensorType, 1, start, end);
        List<Entry> entries = new ArrayList<>();

        for (int a = scaleRecords.size() - 1; a >= 0; a--) {
            MyMovingEntry myMovingEntry = new MyMovingEntry(scaleRecords.get(a), MyApp.getCurrentUser(getActivity()), sensorType);
            entries.add(myMovingEntry);

        }
        HashMap<String, MyMovingEntry> map = new HashMap<>();
        for (Entry entry : entries) {
            MyMovingEntry myEntry = (MyMovingEntry) entry;
            map.put(myEntry.getKey(), myEntry);
        }
        Iterator iterator = map.keySet().iterator();
        // Clearing the list is allowed here because the map already holds the kept entries.
        entries.clear();
        while (iterator.hasNext()) {
            MyMovingEntry myMovingEntry = map.get(iterator.next());
            entries.add(myMovingEntry);
        }
        Collections.sort(entries, MyMovingEntry.Comparator);
        return entries;
    }

    /**
     * Reuses the chart's first data set when one exists and only swaps its values, so the style
     * set in the else branch, including mainColor, is applied once per chart data object. It then
     * fits the Y axis to the values.
     */
    private void setEntity(List<Entry> entries) {
        LineDataSet set1;
        if (chart.getData() != null &&
                ((LineData) chart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(entries, "");
            set1.setDrawIcons(false);
            set1.disableDashedLine();
            set1.setHighlightEnabled(true);

            set1.setColor(mainColor);
            set1.setCircleColor(mainColor);
            set1.setCircleHoleColor(Color.WHITE);

            set1.setLineWidth(2f);
            set1.setCircleRadius(6f);
            set1.setMode(LineDataSet.Mode.LINEAR);

            set1.setHighLightColor(mainColor);

            //	设置十字交叉的其中一条线	false隐藏
            set1.setDrawHorizontalHighlightIndicator(false);

            set1.setFormLineWidth(1f);//线宽
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15);//Solid形状形状对应的长度

            set1.setValueTextColor(Color.parseColor("#BDC1D3"));
            set1.setCircleHoleRadius(4f);

            set1.setValueTextSize(9f);
            set1.setDrawValues(false);
            // Filling ends up turned off by the later call; the fill formatter only matters if
            // filling is enabled again.
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Guards against the chart reference being cleared while the data set still
                    // exists.
                    if (chart == null) {
                        return 0;
                    }
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            set1.setDrawFilled(false);


            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
        // Zero is used as "not yet set", so the first entry supplies both bounds and the scan then
        // widens them.
        myYValueFormatter.min = 0f;
        myYValueFormatter.max = 0f;
        for (Entry entry : entries) {
            if (myYValueFormatter.max == 0) {
                myYValueFormatter.max = entry.getY();
            }
            if (myYValueFormatter.min == 0) {
                myYValueFormatter.min = entry.getY();
            }

            if (entry.getY() > myYValueFormatter.max) {
                myYValueFormatter.max = entry.getY();
            }
            if (entry.getY() < myYValueFormatter.min) {
                myYValueFormatter.min = entry.getY();
            }
        }

        // With no entries the Y range keeps its previous bounds. For example, values 60.8, 62.3
        // and 64.1 give min 60.8 and max 64.1, so the axis runs from 51 to 74.
        if (entries.size() > 0) {
            YAxis yAxis = chart.getAxisLeft();
            yAxis.setAxisMinimum(getMin(myYValueFormatter.min));
            yAxis.setAxisMaximum(getMax(myYValueFormatter.max));
        }
    }


    /**
     * Rounds to the nearest integer and adds 10, for example 64.5 becomes 65 and then 75.
     */
    private float getMax(float max) {
        int i = Math.round(max);
        i += 10;
        return i;
    }

    /**
     * Rounds to the nearest integer and subtracts 10, for example 60.8 becomes 61 and then 51;
     * values below 10 give a negative minimum.
     */
    private float getMin(float min) {
        int i = Math.round(min);
        i -= 10;
        return i;
    }

    /**
     * Takes no arguments; the sensor type, type and callback are supplied through the setters
     * afterwards.
     */
    public static SimpleChartFragment newInstance() {
        SimpleChartFragment f = new SimpleChartFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields are bound to the view returned by the superclass, so that view must
        // contain the ids they name.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 必须实现
     */
    @Override
    protected int getLayoutId() {
        // This layout must supply every id used by the @BindView fields.
        return R.layout.fragment_chart;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Implemented by the host to receive the entry whose marker view was tapped.
     */
    public interface Callback {
        void onSelect(MyMovingEntry myMovingEntry);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass call releases the bound view references.
        unbinder.unbind();
    }
}
