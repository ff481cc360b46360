/*
 * Displays one stored sleep record at a time, with its total, its deep, light and awake split,
 * three half-circle percentage views and a chart. It pages through the records with two arrow
 * buttons. The record list and the current position `index` are loaded once in `initData`.
 * `showSleepView` redraws the screen for the record at `index`. When no chart records exist
 * locally, `RefreshData` downloads three record kinds for the record's time range on a worker
 * thread. It merges them with local rows, saves them, re-queries and posts the list to `handler`.
 * `handler` redraws the chart only if `index` still points at the same record.
 */
package com.drarebex.senssuncloudv3.activity.smartband;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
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
import com.drarebex.senssuncloudv2.utils.TmpObject;
import com.drarebex.senssuncloudv2.widget.SleepChartView;
import com.drarebex.senssuncloudv2.widget.HalfProgressView;
import com.util.Calendar.DateDistance;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SleepActivity extends MyActivity {

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_date_long)
    TextView tvDateLong;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.tv_sleep_hour)
    TextView tvSleepHour;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.tv_sleep_minute)
    TextView tvSleepMinute;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.halfProgressView1)
    HalfProgressView halfProgressView1;
    @BindView(R.id.halfProgressView2)
    HalfProgressView halfProgressView2;
    @BindView(R.id.halfProgressView3)
    HalfProgressView halfProgressView3;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    /**
     * Not bound by ButterKnife; `initData` sets it from the inflated chart page, so it stays null
     * until then.
     */
    SleepChartView Curve;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private SportViewPagerAdapter mPagerAdapter;
    /**
     * The single page handed to the pager adapter; it holds the chart view.
     */
    private View view1;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.tv_deep_num)
    TextView tvDeepNum;
    @BindView(R.id.tv_ligh_num)
    TextView tvLighNum;
    @BindView(R.id.tv_awake_num)
    TextView tvAwakeNum;
    @BindView(R.id.textView)
    TextView textView;
    private BarChart chart;
    /**
     * Wait dialog shown while `RefreshData` downloads. It is closed by the failure branch or by
     * `handler` once results arrive.
     */
    private BaseDialog dialog;
    /**
     * Records loaded in `initData` and paged through by position; `index` points into this list.
     */
    private List<ScaleRecord> scaleRecords;
    /**
     * Position of the record on screen; -1 means the list was empty and nothing is shown.
     */
    private int index = -1;

    /**
     * Built in `initData` and passed to each `GetDataDown` that `RefreshData` creates.
     */
    UserService userService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        
    }

    @Override
    protected void initData() {
        // The service must exist before `showSleepView` runs below, because a record with no local
        // chart data triggers a download that uses it.
        userService = new RetrofitManager().create(UserService.class);

        // The chart is inflated as a standalone view so it can be added as a page of the pager
        // rather than placed in the activity layout.
        view1 = getLayoutInflater().inflate(R.layout.chart_sleep, null);
        Curve = (SleepChartView) view1.findViewById(R.id.chart);

        dialog = new WaitDialog.Builder(this)
                .setMessage(R.string.refreshBar_loading)
                .create();
        // Lets the user close the wait dialog with back while a download is still running.
        dialog.setCancelable(true);

        ArrayList<View> beanList = new ArrayList<>();
        beanList.add(view1);
        mPagerAdapter = new SportViewPagerAdapter(beanList);
        viewPager.setAdapter(mPagerAdapter);

        // Loads records from time 0 up to the current moment; their count sets the paging range
        // for the arrow buttons.
        scaleRecords = ScaleRecordRepository.getScaleRecordForSignDateBetween(mContext, 0l, Calendar.getInstance().getTimeInMillis(), "23", 2, false);
        //当前记录
        index = scaleRecords.size() - 1;
        if (index!=-1) {
            showSleepView(scaleRecords.get(index));
        }

    }

    /**
     * Fills every view for one record and makes sure the chart is drawn from locally stored
     * records, downloading them first when none are stored. Called on start and on each page
     * change, so one download can start per page visited.
     */
    private void showSleepView(ScaleRecord scaleRecord) {
        if (scaleRecord != null) {
            //曲线数据
            List<ScaleRecord> scaleRecordList = ScaleRecordRepository.getScaleRecordForCloumnTypeValue(mContext, "002", 22,
                    String.valueOf(scaleRecord.getTimestamp()));
            // An empty local result means the chart data has not been fetched yet; `RefreshData`
            // will draw the chart later through `handler`, or clear it when the record lacks a
            // range.
            if (scaleRecordList.size()==0){
                RefreshData(scaleRecord);
            }else {
                showCurView(scaleRecordList);
            }


            // The record's timestamp is shown twice: once in the default date format and once as
            // the longer date-time text.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(scaleRecord.getTimestamp());
            tvDate.setText(new SimpleDateFormat(MyApp.default1DF).format(calendar.getTime()));
            tvDateLong.setText(CalendarToDate.ToDateTime(mContext, calendar.getTime()));
            //得到睡眠时长
            int once_sleep_time_all = RecordControl.getValue(scaleRecord, "23")==null?0:Integer.valueOf(RecordControl.getValue(scaleRecord, "23"));
            //得到深度睡眠时长
            int once_sleep_time_deep = RecordControl.getValue(scaleRecord, "19")==null?0:Integer.valueOf(RecordControl.getValue(scaleRecord, "19"));
            //得到浅度睡眠时长
            int once_sleep_time_less = RecordControl.getValue(scaleRecord, "20")==null?0:Integer.valueOf(RecordControl.getValue(scaleRecord, "20"));
            //得到清醒时长
            int once_sleep_time_awake = once_sleep_time_all - once_sleep_time_deep - once_sleep_time_less;
            // Minutes are split into hours and remainder by integer division, e.g. 450 becomes "7"
            // and "30".
            tvSleepHour.setText(String.valueOf(once_sleep_time_all / 60));
            tvSleepMinute.setText(String.valueOf(once_sleep_time_all % 60));
            // Each part is written as hours, hour unit, minutes, minute unit, e.g. 120 gives "2",
            // unit, "0", unit.
            tvDeepNum.setText(String.valueOf(once_sleep_time_deep / 60) + getString(R.string.unit_hour) + String.valueOf(once_sleep_time_deep % 60) + getString(R.string.unit_min));
            tvLighNum.setText(String.valueOf(once_sleep_time_less / 60) + getString(R.string.unit_hour) + String.valueOf(once_sleep_time_less % 60) + getString(R.string.unit_min));
            tvAwakeNum.setText(String.valueOf(once_sleep_time_awake / 60) + getString(R.string.unit_hour) + String.valueOf(once_sleep_time_awake % 60) + getString(R.string.unit_min));

            // The ternary parses as `all == 0 ? 0 : (pct > 100 ? 100 : pct)`, so a zero total
            // gives 0 instead of dividing by zero. Percentages above 100 are capped; e.g. deep 120
            // of 480 gives 25. The second argument picks the view's type.
            halfProgressView1.SetInfo(once_sleep_time_all == 0 ? 0 : once_sleep_time_deep * 100 / once_sleep_time_all>100?100:once_sleep_time_deep * 100 / once_sleep_time_all,1);
            halfProgressView2.SetInfo(once_sleep_time_all == 0 ? 0 : once_sleep_time_less * 100 / once_sleep_time_all>100?100:once_sleep_time_less * 100 / once_sleep_time_all,2);
            halfProgressView3.SetInfo(once_sleep_time_all == 0 ? 0 : once_sleep_time_awake * 100 / once_sleep_time_all>100?100:once_sleep_time_awake * 100 / once_sleep_time_all,3);
        } else {
            //设置默认值
            tvDateLong.setText("- -");
            tvSleepHour.setText("- -");
            tvSleepMinute.setText("- -");
            tvDeepNum.setText("- -");
            tvLighNum.setText("- -");
            tvAwakeNum.setText("- -");
            halfProgressView1.SetInfo(0,1);
            halfProgressView2.SetInfo(0,1);
            halfProgressView3.SetInfo(0,1);
        }
    }

    /**
     * Finds the span covered by the chart records and draws them. `startMax` ends as the earliest
     * timestamp and `endMin` as the latest end time. The -1 start value means "not set yet", so
     * the first record always initializes both.
     */
    private void showCurView(List<ScaleRecord> scaleRecordList) {
        long startMax = -1;
        long endMin = -1;
        for (ScaleRecord scaleRecord : scaleRecordList){
            //睡眠结束时间
            long endSleepTime = scaleRecord.getTimestamp() + (Integer.valueOf(RecordControl.getValue(scaleRecord, "231")==null?"0":RecordControl.getValue(scaleRecord, "231")) * 60 * 1000);
            // Example: records at 22:00 lasting 60 minutes and at 23:30 lasting 30 minutes give a
            // start of 22:00 and an end of 00:00.
            if (startMax>scaleRecord.getTimestamp()||startMax == -1){
                startMax = scaleRecord.getTimestamp();
            }
            if (endMin<endSleepTime||endMin == -1){
                endMin = endSleepTime;
            }
        }
        // For an empty list both bounds stay -1, so both dates are null and the distance below
        // stays 0.
        Date[] dates={startMax==-1?null:new Date(startMax),endMin==-1?null:new Date(endMin)};
        long distanceTimes = 0;
        if (startMax!=-1&&endMin!=-1){
            // Only the third element of the `DateDistance` result is passed to the chart.
            distanceTimes = DateDistance.getDistanceTimes(new Date(startMax), new Date(endMin), true)[2];
        }
        Curve.SetInfo(dates, scaleRecordList,distanceTimes);
        // The chart replays the scale-up animation on every redraw, including the one posted by
        // `handler`.
        Animation animationUp = AnimationUtils.loadAnimation(mContext, R.anim.point_scale_up);
        Curve.startAnimation(animationUp);
    }

    /**
     * Built with no looper, so it is bound to the thread that creates the activity.
     * `handleMessage` therefore runs there and can touch views, while `RefreshData`'s worker
     * thread only sends messages. The bundle carries the re-queried list and the timestamp of the
     * record it was fetched for.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A result for a record other than the one on screen is ignored.
            if (index == -1 || SleepActivity.this.scaleRecords.get(index).getTimestamp() != msg.getData().getLong("timestamp")) {
                return;
            }
            // Dismissal happens here only after the timestamp check, so the dialog is closed when
            // the result belongs to the record on screen.
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            // The list arrives through `Bundle` serialization, so it is the copy put in by the
            // worker thread.
            List<ScaleRecord> scaleRecords = (List<ScaleRecord>) msg.getData().getSerializable("scaleRecords");
            showCurView(scaleRecords);
        }
    };

    /**
     * Downloads the three record kinds for the time range stored on `scaleRecord` and reports back
     * asynchronously. The chart is drawn later by `handler`, not by this method. A fresh
     * `GetDataDown` is made per call, so each page visit without local data starts its own
     * download.
     */
    private void RefreshData(ScaleRecord scaleRecord) {
        GetDataDown getDataDown = new GetDataDown(this,userService);
        final Date date1,date2;
        // Both range values must be present; otherwise the chart is cleared with two null dates,
        // an empty list and zero distance, and no download starts.
        if (RecordControl.getValue(scaleRecord, "24")==null||RecordControl.getValue(scaleRecord, "25")==null){
            Curve.SetInfo(new Date[2], new ArrayList<ScaleRecord>(), 0);
            return;
        }
        // The "24" and "25" values are parsed as millisecond epoch times; a non-numeric value
        // would make `Long.parseLong` throw.
        date1 = new Date(Long.parseLong(RecordControl.getValue(scaleRecord, "24")));
        date2 = new Date(Long.parseLong(RecordControl.getValue(scaleRecord, "25")));
        // The same time range is requested for each of the three kinds before `StartGet` runs the
        // download.
        getDataDown.addTmpObject(new TmpObject("231"),date1,date2);
        getDataDown.addTmpObject(new TmpObject("232"),date1,date2);
        getDataDown.addTmpObject(new TmpObject("002"),date1,date2);
        // Shown before the listener is attached and the download started, so it is visible for the
        // whole request.
        dialog.show();
        getDataDown.setOnStatus(new GetDataDown.OnStatus() {
            @Override
            public void OnListener(int status, Map<String, ScaleRecord> recordMap) {
                // -1 and -2 are treated as failures, close the dialog and show a toast; 0 carries
                // results; any other status is ignored and leaves the dialog open.
                switch (status) {
                    case -2:
                    case -1:
                        dialog.dismiss();
                        toast("数据获取失败");
                        break;
                    case 0:
                        // Merging and database writes run on a new thread, and the outcome is
                        // handed to `handler` as a message instead of touching views here.
                        new Thread(){
                            @Override
                            public void run() {
                                for (Map.Entry<String, ScaleRecord> entry : recordMap.entrySet()) {
                                    ScaleRecord scaleRecord = entry.getValue();
                                    // Looks up a local row with the same timestamp and scale type;
                                    // with no match, the downloaded record is saved unchanged.
                                    ScaleRecord scaleRecord1 = ScaleRecordRepository.getScaleRecordForSignDateTime(SleepActivity.this, scaleRecord.getTimestamp(), scaleRecord.getScaleType());
                                    if (scaleRecord1!=null){
                                        // For each of the twenty sensor fields, the larger numeric
                                        // value wins. Example: local "35" and downloaded "30" make
                                        // the downloaded record take "35" and the Edit send state.
                                        // Null counts as "0", and non-numeric text would make
                                        // `BigDecimal` throw.
                                        BigDecimal bd1_01 = new BigDecimal(scaleRecord1.getSensorValue_01()==null?"0":scaleRecord1.getSensorValue_01());
                                        BigDecimal bd2_01 = new BigDecimal(scaleRecord.getSensorValue_01()==null?"0":scaleRecord.getSensorValue_01());
                                        if(bd1_01.floatValue()>bd2_01.floatValue()){
                                            scaleRecord.setSensorValue_01(scaleRecord1.getSensorValue_01());
                                            // Only fields where the local value is larger set the
                                            // Edit state; if the downloaded values are equal or
                                            // larger everywhere, the state from the download is
                                            // kept.
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_02 = new BigDecimal(scaleRecord1.getSensorValue_02()==null?"0":scaleRecord1.getSensorValue_02());
                                        BigDecimal bd2_02 = new BigDecimal(scaleRecord.getSensorValue_02()==null?"0":scaleRecord.getSensorValue_02());
                                        if(bd1_02.floatValue()>bd2_02.floatValue()){
                                            scaleRecord.setSensorValue_02(scaleRecord1.getSensorValue_02());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_03 = new BigDecimal(scaleRecord1.getSensorValue_03()==null?"0":scaleRecord1.getSensorValue_03());
                                        BigDecimal bd2_03 = new BigDecimal(scaleRecord.getSensorValue_03()==null?"0":scaleRecord.getSensorValue_03());
                                        if(bd1_03.floatValue()>bd2_03.floatValue()){
                                            scaleRecord.setSensorValue_03(scaleRecord1.getSensorValue_03());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_04 = new BigDecimal(scaleRecord1.getSensorValue_04()==null?"0":scaleRecord1.getSensorValue_04());
                                        BigDecimal bd2_04 = new BigDecimal(scaleRecord.getSensorValue_04()==null?"0":scaleRecord.getSensorValue_04());
                                        if(bd1_04.floatValue()>bd2_04.floatValue()){
                                            scaleRecord.setSensorValue_04(scaleRecord1.getSensorValue_04());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_05 = new BigDecimal(scaleRecord1.getSensorValue_05()==null?"0":scaleRecord1.getSensorValue_05());
                                        BigDecimal bd2_05 = new BigDecimal(scaleRecord.getSensorValue_05()==null?"0":scaleRecord.getSensorValue_05());
                                        if(bd1_05.floatValue()>bd2_05.floatValue()){
                                            scaleRecord.setSensorValue_05(scaleRecord1.getSensorValue_05());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_06 = new BigDecimal(scaleRecord1.getSensorValue_06()==null?"0":scaleRecord1.getSensorValue_06());
                                        BigDecimal bd2_06 = new BigDecimal(scaleRecord.getSensorValue_06()==null?"0":scaleRecord.getSensorValue_06());
                                        if(bd1_06.floatValue()>bd2_06.floatValue()){
                                            scaleRecord.setSensorValue_06(scaleRecord1.getSensorValue_06());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_07 = new BigDecimal(scaleRecord1.getSensorValue_07()==null?"0":scaleRecord1.getSensorValue_07());
                                        BigDecimal bd2_07 = new BigDecimal(scaleRecord.getSensorValue_07()==null?"0":scaleRecord.getSensorValue_07());
                                        if(bd1_07.floatValue()>bd2_07.floatValue()){
                                            scaleRecord.setSensorValue_07(scaleRecord1.getSensorValue_07());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_08 = new BigDecimal(scaleRecord1.getSensorValue_08()==null?"0":scaleRecord1.getSensorValue_08());
                                        BigDecimal bd2_08 = new BigDecimal(scaleRecord.getSensorValue_08()==null?"0":scaleRecord.getSensorValue_08());
                                        if(bd1_08.floatValue()>bd2_08.floatValue()){
                                            scaleRecord.setSensorValue_08(scaleRecord1.getSensorValue_08());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_09 = new BigDecimal(scaleRecord1.getSensorValue_09()==null?"0":scaleRecord1.getSensorValue_09());
                                        BigDecimal bd2_09 = new BigDecimal(scaleRecord.getSensorValue_09()==null?"0":scaleRecord.getSensorValue_09());
                                        if(bd1_09.floatValue()>bd2_09.floatValue()){
                                            scaleRecord.setSensorValue_09(scaleRecord1.getSensorValue_09());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_10 = new BigDecimal(scaleRecord1.getSensorValue_10()==null?"0":scaleRecord1.getSensorValue_10());
                                        BigDecimal bd2_10 = new BigDecimal(scaleRecord.getSensorValue_10()==null?"0":scaleRecord.getSensorValue_10());
                                        if(bd1_10.floatValue()>bd2_10.floatValue()){
                                            scaleRecord.setSensorValue_10(scaleRecord1.getSensorValue_10());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_11 = new BigDecimal(scaleRecord1.getSensorValue_11()==null?"0":scaleRecord1.getSensorValue_11());
                                        BigDecimal bd2_11 = new BigDecimal(scaleRecord.getSensorValue_11()==null?"0":scaleRecord.getSensorValue_11());
                                        if(bd1_11.floatValue()>bd2_11.floatValue()){
                                            scaleRecord.setSensorValue_11(scaleRecord1.getSensorValue_11());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_12 = new BigDecimal(scaleRecord1.getSensorValue_12()==null?"0":scaleRecord1.getSensorValue_12());
                                        BigDecimal bd2_12 = new BigDecimal(scaleRecord.getSensorValue_12()==null?"0":scaleRecord.getSensorValue_12());
                                        if(bd1_12.floatValue()>bd2_12.floatValue()){
                                            scaleRecord.setSensorValue_12(scaleRecord1.getSensorValue_12());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_13 = new BigDecimal(scaleRecord1.getSensorValue_13()==null?"0":scaleRecord1.getSensorValue_13());
                                        BigDecimal bd2_13 = new BigDecimal(scaleRecord.getSensorValue_13()==null?"0":scaleRecord.getSensorValue_13());
                                        if(bd1_13.floatValue()>bd2_13.floatValue()){
                                            scaleRecord.setSensorValue_13(scaleRecord1.getSensorValue_13());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_14 = new BigDecimal(scaleRecord1.getSensorValue_14()==null?"0":scaleRecord1.getSensorValue_14());
                                        BigDecimal bd2_14 = new BigDecimal(scaleRecord.getSensorValue_14()==null?"0":scaleRecord.getSensorValue_14());
                                        if(bd1_14.floatValue()>bd2_14.floatValue()){
                                            scaleRecord.setSensorValue_14(scaleRecord1.getSensorValue_14());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_15 = new BigDecimal(scaleRecord1.getSensorValue_15()==null?"0":scaleRecord1.getSensorValue_15());
                                        BigDecimal bd2_15 = new BigDecimal(scaleRecord.getSensorValue_15()==null?"0":scaleRecord.getSensorValue_15());
                                        if(bd1_15.floatValue()>bd2_15.floatValue()){
                                            scaleRecord.setSensorValue_15(scaleRecord1.getSensorValue_15());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_16 = new BigDecimal(scaleRecord1.getSensorValue_16()==null?"0":scaleRecord1.getSensorValue_16());
                                        BigDecimal bd2_16 = new BigDecimal(scaleRecord.getSensorValue_16()==null?"0":scaleRecord.getSensorValue_16());
                                        if(bd1_16.floatValue()>bd2_16.floatValue()){
                                            scaleRecord.setSensorValue_16(scaleRecord1.getSensorValue_16());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_17 = new BigDecimal(scaleRecord1.getSensorValue_17()==null?"0":scaleRecord1.getSensorValue_17());
                                        BigDecimal bd2_17 = new BigDecimal(scaleRecord.getSensorValue_17()==null?"0":scaleRecord.getSensorValue_17());
                                        if(bd1_17.floatValue()>bd2_17.floatValue()){
                                            scaleRecord.setSensorValue_17(scaleRecord1.getSensorValue_17());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_18 = new BigDecimal(scaleRecord1.getSensorValue_18()==null?"0":scaleRecord1.getSensorValue_18());
                                        BigDecimal bd2_18 = new BigDecimal(scaleRecord.getSensorValue_18()==null?"0":scaleRecord.getSensorValue_18());
                                        if(bd1_18.floatValue()>bd2_18.floatValue()){
                                            scaleRecord.setSensorValue_18(scaleRecord1.getSensorValue_18());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_19 = new BigDecimal(scaleRecord1.getSensorValue_19()==null?"0":scaleRecord1.getSensorValue_19());
                                        BigDecimal bd2_19 = new BigDecimal(scaleRecord.getSensorValue_19()==null?"0":scaleRecord.getSensorValue_19());
                                        if(bd1_19.floatValue()>bd2_19.floatValue()){
                                            scaleRecord.setSensorValue_19(scaleRecord1.getSensorValue_19());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        BigDecimal bd1_20 = new BigDecimal(scaleRecord1.getSensorValue_20()==null?"0":scaleRecord1.getSensorValue_20());
                                        BigDecimal bd2_20 = new BigDecimal(scaleRecord.getSensorValue_20()==null?"0":scaleRecord.getSensorValue_20());
                                        if(bd1_20.floatValue()>bd2_20.floatValue()){
                                            scaleRecord.setSensorValue_20(scaleRecord1.getSensorValue_20());
                                            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                    }
                                    // Every downloaded record is written, whether or not a local
                                    // row existed or any field changed.
                                    ScaleRecordRepository.insertOrUpdate(SleepActivity.this, scaleRecord);
                                }
                                // The `scaleRecord` here is `RefreshData`'s parameter, not the
                                // loop variable. The query uses the same arguments as
                                // `showSleepView`, so it returns the freshly saved chart records
                                // for the record that started the download.
                                List<ScaleRecord> scaleRecords = ScaleRecordRepository.getScaleRecordForCloumnTypeValue(SleepActivity.this, "002", 22, String.valueOf(scaleRecord.getTimestamp()));
                                Message msg = new Message();
                                Bundle b = new Bundle();
                                b.putSerializable("scaleRecords", (Serializable) scaleRecords);
                                // The timestamp lets `handler` drop this result if the user has
                                // paged to another record meanwhile.
                                b.putLong("timestamp", scaleRecord.getTimestamp());
                                msg.setData(b);
                                handler.sendMessage(msg);
                            }
                        }.start();
                        break;
                    default:
                        break;
                }
            }
        });
        // Called last, after the listener is set.
        getDataDown.StartGet();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of the base class setting.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the `@BindView` fields and wires `onViewClicked`; those fields are null before
        // this call.
        ButterKnife.bind(this);

    }

    /**
     * Moves `index` one step and redraws the screen, staying inside the list. With an empty list
     * `index` is -1, so both checks fail (-1 > 0 and 0 < 0) and nothing happens.
     */
    @OnClick({R.id.icon_page_left, R.id.icon_page_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_page_left:
                if (index > 0) {
                    index--;
                    showSleepView(scaleRecords.get(index));
                }
                break;
            case R.id.icon_page_right:
                // Example: with 5 records and `index` 4, 5 < 5 fails, so the last record stays on
                // screen.
                if ((index + 1) < scaleRecords.size()) {
                    index++;
                    showSleepView(scaleRecords.get(index));
                }
                break;
        }
    }
}
