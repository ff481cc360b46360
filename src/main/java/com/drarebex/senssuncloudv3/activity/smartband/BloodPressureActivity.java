/*
 * Shows blood-pressure readings from local records one day at a time and lets the user step
 * between recorded days. initData loads the record list once and selects its last entry.
 * showHeartRateView then works out the day that record falls on and queries that day's "301"
 * records. If the day has records, showCurView draws them; if not, RefreshData downloads them,
 * merges them into the database on a worker thread and posts the reloaded list to handler, which
 * calls showCurView on the main thread. beginTime and endTime are shared state: showHeartRateView
 * sets them, and RefreshData and its worker thread read them afterwards.
 */
package com.drarebex.senssuncloudv3.activity.smartband;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.dialog.WaitDialog;
import com.hjq.widget.NoScrollViewPager;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.drarebex.senssuncloudv2.service.GetDataDown;
import com.drarebex.senssuncloudv2.ui.adapter.SportViewPagerAdapter;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv2.utils.MyXTimeValueFormatter;
import com.drarebex.senssuncloudv2.utils.TmpObject;
import com.drarebex.senssuncloudv2.widget.CurveBarGraphBloodPressureChartView;
import com.drarebex.senssuncloudv2.widget.MyMarkerView;
import com.util.Toast.SnackbarUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BloodPressureActivity extends MyActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.view6)
    View view6;

    /**
     * The single page hosted by the view pager; it holds the Curve chart view.
     */
    private View view1;
    private SportViewPagerAdapter mPagerAdapter;
    /**
     * Chart view inside view1. showCurView hands it each day's full record list.
     */
    private CurveBarGraphBloodPressureChartView Curve;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_pressure_high)
    TextView tvPressureHigh;
    @BindView(R.id.tv_time_high_pressure)
    TextView tvTimeHighPressure;
    @BindView(R.id.tv_pressure_low)
    TextView tvPressureLow;
    @BindView(R.id.tv_time_low_pressure)
    TextView tvTimeLowPressure;

    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.tv_date_long)
    TextView tvDateLong;
    @BindView(R.id.tv_blood_pressure)
    TextView tvBloodPressure;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.textView21)
    TextView textView21;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textView11)
    TextView textView11;
    /**
     * Assigned only in setCharView. setData and the fill formatter read it, so setCharView must
     * run before either of them.
     */
    private LineChart chart;
    /**
     * Loaded once in initData and never reloaded; index walks through it.
     */
    private List<ScaleRecord> scaleRecords;
    /**
     * Midnight and 23:59:59 of the selected record's day, set by showHeartRateView. RefreshData
     * and its worker thread use them as the query range.
     */
    Date beginTime;
    Date endTime;
    /**
     * Position of the shown record in scaleRecords. It is -1 when the list is empty, and then both
     * page buttons fail their bounds checks and do nothing.
     */
    int index = -1;
    /**
     * Shown when a download starts. It is dismissed by handler on success, or by the -1 branch on
     * failure.
     */
    private BaseDialog dialog;
    UserService userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this call, the @BindView fields are null and onViewClicked is not wired to the
        // page buttons.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of whatever the base class reports.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_pressure;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Kept for RefreshData, which passes it to each GetDataDown it creates.
        userService = (new RetrofitManager()).create(UserService.class);
        // Inflated with no parent; the pager adapter below attaches it as its only page.
        view1 = getLayoutInflater().inflate(R.layout.chart_blood_pressure, null);
        Curve = view1.findViewById(R.id.chart);
        dialog = new WaitDialog.Builder(this)
                .setMessage(getString(R.string.refreshBar_loading)
                )
                .create();
        // Lets the user dismiss the wait dialog before the download finishes.
        dialog.setCancelable(true);
        ArrayList<View> views = new ArrayList<>();
        views.add(view1);
        mPagerAdapter = new SportViewPagerAdapter(views);

        viewPager.setAdapter(mPagerAdapter);
        // Covers every record from time 0 up to now for key "30". This list drives the page
        // buttons.
        scaleRecords = ScaleRecordRepository.getScaleRecordForSignDateBetween(mContext, 0l, Calendar.getInstance().getTimeInMillis(), "30", 2, false);
        // Starts on the last record. For an empty list this gives -1, and the screen stays
        // unfilled.
        index = scaleRecords.size() - 1;
        if (index != -1) {
            showHeartRateView(scaleRecords.get(index));
        }
    }

    private void showHeartRateView(ScaleRecord record) {
        if (record != null) {
            // The calendar starts at the record's own time and then has its clock fields moved to
            // the day's first and last second. Milliseconds are not reset here; the query below
            // removes them.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(record.getTimestamp());
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            beginTime = cal.getTime();
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            endTime = cal.getTime();
            // cal now holds 23:59:59 of the same day, so this still formats the selected record's
            // date.
            tvDate.setText(new SimpleDateFormat(MyApp.default1DF).format(cal.getTime()));
            // Dividing and multiplying by 1000 drops the milliseconds left in the bounds. For a
            // record at 14:32:10.456 the range becomes 00:00:00.000 to 23:59:59.000.
            List<ScaleRecord> records = ScaleRecordRepository.getScaleRecordForSignDateBetween(mContext, beginTime.getTime() / 1000 * 1000, endTime.getTime() / 1000 * 1000, "301", 23, false);

            // The empty branch must come after beginTime and endTime are set, because RefreshData
            // downloads exactly that range.
            if (records.size() == 0) ///判断是否有数据，没有则重新刷新
            {
                RefreshData();
            } else {
                showCurView(records);
            }
            // A fresh calendar is needed because cal was moved to 23:59:59. This one carries the
            // record's real time for the long date label.
            cal = Calendar.getInstance();
            cal.setTimeInMillis(record.getTimestamp());
            tvDateLong.setText(CalendarToDate.ToDateTime(mContext, cal.getTime()));
            // Joins the "30" and "31" values with a slash: values 120 and 80 show as "120/80". A
            // null value appears as the text "null" through string concatenation.
            tvBloodPressure.setText((RecordControl.getValue(record, "30")) + "/" + RecordControl.getValue(record, "31"));
        } else {
            // Placeholder text when there is no record to show.
            tvDateLong.setText("- -");
            tvBloodPressure.setText("- -");
        }
    }

    /**
     * Finds the highest and lowest readings of the day by the "301" value and fills the two
     * labels. Only records with both "301" and "311" present and a "301" value above zero take
     * part. Ties keep the earliest record in list order, because the comparisons are strict. If no
     * record qualifies, both labels show "- -". The curve still receives every
     * record.
     */
    private void showCurView(List<ScaleRecord> scaleRecords) {
        ScaleRecord highScale = null;
        ScaleRecord lowScale = null;
        for (ScaleRecord scale : scaleRecords) {
            if (RecordControl.getValue(scale, "301") != null && RecordControl.getValue(scale, "311") != null) {
                // BigDecimal accepts decimal strings, and intValue drops the fraction, so "120.7"
                // compares as 120. A non-numeric string throws NumberFormatException here.
                int value = (new BigDecimal(RecordControl.getValue(scale, "301"))).intValue();
                if (value > 0) {
                    // The current extreme is re-parsed from its record on every comparison instead
                    // of being kept as a number.
                    if (highScale == null || ((new BigDecimal(RecordControl.getValue(highScale, "301"))).intValue()) < value) {
                        highScale = scale;
                    }
                    if (lowScale == null || ((new BigDecimal(RecordControl.getValue(lowScale, "301"))).intValue()) > value) {
                        lowScale = scale;
                    }
                }
            }
        }
        if (highScale != null) {
            // The timestamp is formatted as epoch milliseconds into hour and minute, for example
            // 08:05.
            String time = new SimpleDateFormat("HH:mm").format(highScale.getTimestamp());
            // Fills the SetBloodPressure pattern with the "301" value, the "311" value and the
            // time, in that argument order.
            tvPressureHigh.setText(MessageFormat.format(getString(R.string.SetBloodPressure), RecordControl.getValue(highScale, "301"), RecordControl.getValue(highScale, "311"), time));
        } else {
            tvPressureHigh.setText("- -");
        }
        if (lowScale != null) {
            String time = new SimpleDateFormat("HH:mm").format(lowScale.getTimestamp());
            tvPressureLow.setText(MessageFormat.format(getString(R.string.SetBloodPressure), RecordControl.getValue(lowScale, "301"), RecordControl.getValue(lowScale, "311"), time));
        } else {
            tvPressureLow.setText("- -");
        }
        Curve.SetInfo(scaleRecords);
        // The fade-in restarts on every call, including each day change and each refresh.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_in);//加载动画
        Curve.startAnimation(animation);

    }

    /**
     * Configures the LineChart found in view with hidden axes, a bottom time axis, a marker and an
     * X animation, then loads the records through setData.
     */
    private void setCharView(View view, List<ScaleRecord> scaleRecords) {

        chart = view.findViewById(R.id.chart);
        chart.setDrawGridBackground(false);
        // no description text
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);

        // Both Y axes are hidden, so only the X axis labels are drawn.
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);

        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);

        // Formats X axis values through MyXTimeValueFormatter, which is given the chart itself.
        MyXTimeValueFormatter xAxisFormatter = new MyXTimeValueFormatter(chart);
        chart.getXAxis().setValueFormatter(xAxisFormatter);
        chart.setBackgroundColor(Color.TRANSPARENT);

        chart.getDescription().setEnabled(false);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        // Gives the marker the chart so it can keep its popup inside the chart bounds.
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        // These calls override the settings made above, because the last call wins. The final
        // state is drag on, scaling off and pinch zoom on.
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);

        // Animates the line drawing along X over 1500 ms.
        chart.animateX(1500);
        chart.getXAxis().setEnabled(true);
        chart.getLegend().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.textColorGray));
        // Asks for about three X labels. Passing false means the count is not forced exactly.
        xAxis.setLabelCount(3, false);

        // Must run after chart is assigned above, since setData reads the field.
        setData(scaleRecords);
    }

    /**
     * Builds one entry per record, then either replaces the values of the chart's first data set
     * or creates and styles a new data set when the chart has none.
     */
    private void setData(List<ScaleRecord> scaleRecords) {
        // create a dataset and give it a name
        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < scaleRecords.size(); i++) {
            ScaleRecord record = scaleRecords.get(i);
            float currentValue = (float) (Math.random() * 24) - 30;
            // X is the record's position in the list, 0, 1, 2…, not its timestamp. Each entry
            // carries the star drawable, but icon drawing is turned off below.
            values1.add(new Entry(i, currentValue, getResources().getDrawable(R.drawable.star)));

        }
        // Update path: new values go into the existing first data set. The data set, the chart
        // data and the chart are then notified in that order so the chart recomputes its ranges
        // before redrawing.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {

            // First-time path: creates and styles the only data set the chart will hold.
            LineDataSet set1 = new LineDataSet(values1, "");

            set1.setDrawIcons(false);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setColor(mContext.getResources().getColor(com.cynorel.movinglife.R.color.white));
            set1.setCircleColor(Color.WHITE);
            set1.setHighlightEnabled(true);
            //设置线宽
            set1.setLineWidth(3f);
            //设置圆点大小
            set1.setCircleRadius(3f);
            //不显示坐标点的小圆点
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(false);
            set1.setDrawValues(false);
            // Fills down to the left axis minimum. This only matters if filling is enabled, and it
            // is turned off above.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // API levels below 18 fall back to a plain fill colour.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            LineData data = new LineData(dataSets);
            chart.setData(data);

        }
    }

    /**
     * Downloads the "301" and "311" values for the current beginTime to endTime range. It shows
     * the wait dialog and reacts to the download's status codes.
     */
    private void RefreshData() {
        GetDataDown getDataDown = new GetDataDown((BloodPressureActivity) BloodPressureActivity.this, userService);
        getDataDown.addTmpObject(new TmpObject("301"), beginTime, endTime);
        getDataDown.addTmpObject(new TmpObject("311"), beginTime, endTime);
        // Shown before StartGet. Only the success path through handler or the -1 branch dismisses
        // it.
        dialog.show();
        // Status 0 delivers tmpData, a map of downloaded records. Status -1 reports failure.
        // Status -2 simply calls StartGet again with the same requests.
        getDataDown.setOnStatus((status, tmpData) -> {
            switch (status) {
                case 0:
                    // Database reads and writes run on a new thread. The result is passed back to
                    // the main thread through handler.
                    new Thread() {
                        @Override
                        public void run() {
                            for (Map.Entry<String, ScaleRecord> scaleRecord : tmpData.entrySet()) {
                                ScaleRecord record = scaleRecord.getValue();
                                //查询数据库是否有相同时间的数据，如果有则比较比他大的替换
                                ScaleRecord oldCsal = ScaleRecordRepository.getScaleRecordForSignDateTime(BloodPressureActivity.this, record.getTimestamp(), record.getScaleType());
                                //没有相同时间的数据，则新增数据
                                if (oldCsal != null) {
                                    // Each of the 20 sensor values keeps the larger of the stored
                                    // and downloaded values, with null counted as 0. If the stored
                                    // value is greater, it is copied into the downloaded record
                                    // and the record is marked Edit. For example, stored "130" and
                                    // downloaded "125" leave "130"; equal values keep the
                                    // download. A non-numeric value throws here.
                                    if (new BigDecimal((oldCsal.getSensorValue_01() == null) ? "0" : oldCsal.getSensorValue_01()).floatValue() > new BigDecimal((record.getSensorValue_01() == null) ? "0" : record.getSensorValue_01()).floatValue()) {
                                        record.setSensorValue_01(oldCsal.getSensorValue_01());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_02() == null) ? "0" : oldCsal.getSensorValue_02()).floatValue() > new BigDecimal((record.getSensorValue_02() == null) ? "0" : record.getSensorValue_02()).floatValue()) {
                                        record.setSensorValue_02(oldCsal.getSensorValue_02());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }

                                    if (new BigDecimal((oldCsal.getSensorValue_03() == null) ? "0" : oldCsal.getSensorValue_03()).floatValue() > new BigDecimal((record.getSensorValue_03() == null) ? "0" : record.getSensorValue_03()).floatValue()) {
                                        record.setSensorValue_03(oldCsal.getSensorValue_03());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_04() == null) ? "0" : oldCsal.getSensorValue_04()).floatValue() > new BigDecimal((record.getSensorValue_04() == null) ? "0" : record.getSensorValue_04()).floatValue()) {

                                        record.setSensorValue_04(oldCsal.getSensorValue_04());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_05() == null) ? "0" : oldCsal.getSensorValue_05()).floatValue() > new BigDecimal((record.getSensorValue_05() == null) ? "0" : record.getSensorValue_05()).floatValue()) {

                                        record.setSensorValue_05(oldCsal.getSensorValue_05());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_06() == null) ? "0" : oldCsal.getSensorValue_06()).floatValue() > new BigDecimal((record.getSensorValue_06() == null) ? "0" : record.getSensorValue_06()).floatValue()) {

                                        record.setSensorValue_06(oldCsal.getSensorValue_06());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_07() == null) ? "0" : oldCsal.getSensorValue_07()).floatValue() > new BigDecimal((record.getSensorValue_07() == null) ? "0" : record.getSensorValue_07()).floatValue()) {

                                        record.setSensorValue_07(oldCsal.getSensorValue_07());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_08() == null) ? "0" : oldCsal.getSensorValue_08()).floatValue() > new BigDecimal((record.getSensorValue_08() == null) ? "0" : record.getSensorValue_08()).floatValue()) {

                                        record.setSensorValue_08(oldCsal.getSensorValue_08());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_09() == null) ? "0" : oldCsal.getSensorValue_09()).floatValue() > new BigDecimal((record.getSensorValue_09() == null) ? "0" : record.getSensorValue_09()).floatValue()) {

                                        record.setSensorValue_09(oldCsal.getSensorValue_09());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_10() == null) ? "0" : oldCsal.getSensorValue_10()).floatValue() > new BigDecimal((record.getSensorValue_10() == null) ? "0" : record.getSensorValue_10()).floatValue()) {

                                        record.setSensorValue_10(oldCsal.getSensorValue_10());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_11() == null) ? "0" : oldCsal.getSensorValue_11()).floatValue() > new BigDecimal((record.getSensorValue_11() == null) ? "0" : record.getSensorValue_11()).floatValue()) {

                                        record.setSensorValue_11(oldCsal.getSensorValue_11());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_12() == null) ? "0" : oldCsal.getSensorValue_12()).floatValue() > new BigDecimal((record.getSensorValue_12() == null) ? "0" : record.getSensorValue_12()).floatValue()) {
                                        record.setSensorValue_12(oldCsal.getSensorValue_12());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_13() == null) ? "0" : oldCsal.getSensorValue_13()).floatValue() > new BigDecimal((record.getSensorValue_13() == null) ? "0" : record.getSensorValue_13()).floatValue()) {

                                        record.setSensorValue_13(oldCsal.getSensorValue_13());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_14() == null) ? "0" : oldCsal.getSensorValue_14()).floatValue() > new BigDecimal((record.getSensorValue_14() == null) ? "0" : record.getSensorValue_14()).floatValue()) {

                                        record.setSensorValue_14(oldCsal.getSensorValue_14());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }

                                    if (new BigDecimal((oldCsal.getSensorValue_15() == null) ? "0" : oldCsal.getSensorValue_15()).floatValue() > new BigDecimal((record.getSensorValue_15() == null) ? "0" : record.getSensorValue_15()).floatValue()) {

                                        record.setSensorValue_15(oldCsal.getSensorValue_15());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }

                                    if (new BigDecimal((oldCsal.getSensorValue_16() == null) ? "0" : oldCsal.getSensorValue_16()).floatValue() > new BigDecimal((record.getSensorValue_16() == null) ? "0" : record.getSensorValue_16()).floatValue()) {

                                        record.setSensorValue_16(oldCsal.getSensorValue_16());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_17() == null) ? "0" : oldCsal.getSensorValue_17()).floatValue() > new BigDecimal((record.getSensorValue_17() == null) ? "0" : record.getSensorValue_17()).floatValue()) {

                                        record.setSensorValue_17(oldCsal.getSensorValue_17());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_18() == null) ? "0" : oldCsal.getSensorValue_18()).floatValue() > new BigDecimal((record.getSensorValue_18() == null) ? "0" : record.getSensorValue_18()).floatValue()) {

                                        record.setSensorValue_18(oldCsal.getSensorValue_18());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }
                                    if (new BigDecimal((oldCsal.getSensorValue_19() == null) ? "0" : oldCsal.getSensorValue_19()).floatValue() > new BigDecimal((record.getSensorValue_19() == null) ? "0" : record.getSensorValue_19()).floatValue()) {

                                        record.setSensorValue_19(oldCsal.getSensorValue_19());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }

                                    if (new BigDecimal((oldCsal.getSensorValue_20() == null) ? "0" : oldCsal.getSensorValue_20()).floatValue() > new BigDecimal((record.getSensorValue_20() == null) ? "0" : record.getSensorValue_20()).floatValue()) {

                                        record.setSensorValue_20(oldCsal.getSensorValue_20());
                                        record.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                    }

                                }
                                // Writes each downloaded record, merged or new, back through
                                // insertOrUpdate.
                                ScaleRecordRepository.insertOrUpdate(BloodPressureActivity.this, record);


                            }
                            // Repeats the same-day query from showHeartRateView, so the screen
                            // shows the merged database state and not just the downloaded map.
                            List<ScaleRecord> records = ScaleRecordRepository.getScaleRecordForSignDateBetween(BloodPressureActivity.this, beginTime.getTime() / 1000 * 1000, endTime.getTime() / 1000 * 1000, "301", 23, false);
                            Message msg = new Message();
                            Bundle b = new Bundle();// 存放数据
                            // The cast succeeds only if the list the repository returns implements
                            // Serializable.
                            b.putSerializable("scaleRecords", (Serializable) records);
                            msg.setData(b);
                            // Hands the list to handler, which runs showCurView on the main
                            // thread.
                            handler.sendMessage(msg);

                        }

                    }.start();

                    break;
                case -1:
                    // Inside the lambda, this is the activity, so the lookup below finds the
                    // activity's content view.
                    dialog.dismiss();
                    ViewGroup rootView = (ViewGroup) this.findViewById(com.cynorel.movinglife.R.id.content).getRootView();
                    SnackbarUtil.showSnackbar(BloodPressureActivity.this, rootView,
                            com.cynorel.movinglife.R.color.MainMenu, "数据获取失败");
                    break;
                case -2:

                    getDataDown.StartGet();
                    break;
                default:
                    break;
            }
        });

        // Called after setOnStatus, so the callback is registered before the download starts.
        getDataDown.StartGet();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * Created with no Looper during field initialisation, so it is bound to the thread that
     * creates the activity. Its handleMessage therefore runs there, where views may be updated.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismisses the dialog only if it is still showing, since the user may already have
            // cancelled it.
            if (dialog.isShowing()) dialog.dismiss();
            // 此处可以更新UI
            Bundle b = msg.getData();
            // Unchecked cast back to the list the worker thread stored under "scaleRecords".
            List<ScaleRecord> records = (List<ScaleRecord>) b.getSerializable("scaleRecords");
            showCurView(records);

        }
    };

    /**
     * Moves index one step through scaleRecords and shows that record. The checks stop at both
     * ends: with three records, at index 2 the right button does nothing and the left button goes
     * to 1.
     */
    @OnClick({R.id.icon_page_left, R.id.icon_page_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_page_left:
                if (index > 0) {
                    index--;
                    showHeartRateView(scaleRecords.get(index));
                }
                break;
            case R.id.icon_page_right:
                if ((index + 1) < scaleRecords.size()) {
                    index++;
                    showHeartRateView(scaleRecords.get(index));
                }
                break;
        }
    }
}
