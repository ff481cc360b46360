/*
 * Shows one day of stored activity records at a time: a summary of three values, progress toward
 * the user's step target and a chart of that day's detail records. initData loads the summary
 * records from the local repository and shows the last one, and the arrow buttons move index
 * through that list. Each move calls ScaleRecordView, which sets the day window in beginTime and
 * endTime and posts the summary to SetValueViewHandler. It then draws the chart from local detail
 * records. When none are stored, RefreshData downloads them, merges them with local data on a
 * worker thread, and draws the chart afterwards. Every text update goes through the handler, which
 * shows live values from MyApp.currSportScaleRecord instead when the shown day is today.
 */
package com.drarebex.senssuncloudv3.activity.smartband;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.dialog.WaitDialog;
import com.hjq.widget.NoScrollViewPager;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.drarebex.senssuncloudv2.service.GetDataDown;
import com.drarebex.senssuncloudv2.ui.adapter.SportViewPagerAdapter;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv2.utils.TmpObject;
import com.drarebex.senssuncloudv2.widget.CurveBarGraphStepsChartView;
import com.drarebex.senssuncloudv2.widget.HorizontalProgressBarWithNumber;
import com.util.LOG;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SportActivity extends MyActivity {
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.imageView7)
    ImageView imageView7;

    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_date_long)
    TextView tvDateLong;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.tv_mileage_unit)
    TextView tvMileageUnit;
    @BindView(R.id.tv_kcal_unit)
    TextView tvKcalUnit;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.icon_page_left)
    ImageView iconPageLeft;
    @BindView(R.id.icon_page_right)
    ImageView iconPageRight;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private SportViewPagerAdapter mPagerAdapter;

    /**
     * Chart view taken from the single pager page in initData; CurveView hands each day's records
     * to it.
     */
    private CurveBarGraphStepsChartView Curve;

    private static final String TAG = "SportActivity";
    /**
     * Record whose day is on screen; CurveView reads it for calorie and distance, and the handler
     * reads it to decide whether the day is today.
     */
    private ScaleRecord currScaleRecord;
    @BindView(R.id.tv_step_target_dif)
    TextView tvStepTargetDif;
    @BindView(R.id.pb)
    HorizontalProgressBarWithNumber pb;

    /**
     * Window of the shown day, set by ScaleRecordView from 00:00:01 of the record's day to 24
     * hours later. RefreshData and its worker thread read these, so they must be set before a
     * download starts.
     */
    Date beginTime, endTime;
    /**
     * Loaded once in initData; setTargetStep reads its target steps for the goal text and the
     * progress bar.
     */
    private UserTarget userTarget;

    /**
     * Created in initData and handed to GetDataDown for every download in RefreshData.
     */
    UserService userService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }


    @Override
    protected void initView() {

    }

    /**
     * Position of the shown record in scaleRecords. A value of -1 means the list was empty and
     * nothing is shown. initData puts it on the last element, and the arrow buttons keep it inside
     * 0..size-1.
     */
    int index = -1;

    @Override
    protected void initData() {
        userService = new RetrofitManager().create(UserService.class);
        userTarget = UserTargetRepository.getUserTargetForUserId(mContext);
        // The chart page is inflated without a parent; it becomes the only page of the pager built
        // below.
        View cardView = getLayoutInflater().inflate(R.layout.chart_sport, null);
        // Wait dialog for RefreshData downloads. It can be cancelled by the user; otherwise the
        // failure branch closes it, or the worker thread does after a successful merge.
        dialog = new WaitDialog.Builder(this)
                .setMessage(getString(R.string.refreshBar_loading))
                .create();
        dialog.setCancelable(true);

        ArrayList<View> view = new ArrayList<View>();
        view.add(cardView);


        mPagerAdapter = new SportViewPagerAdapter(view);
        viewPager.setAdapter(mPagerAdapter);
        Curve = cardView.findViewById(R.id.chart);


        // Loads the records stored from time 0 up to this moment, filtered by the repository with
        // "07", 2 and false. This list backs the arrow paging.
        scaleRecords = ScaleRecordRepository.getScaleRecordForSignDateBetween(mContext, 0L, Calendar.getInstance().getTimeInMillis(), "07", 2, false);
        LOG.e(TAG, "initData: " + new Gson().toJson(scaleRecords));
        // Starts on the last element. With an empty list, size-1 is -1, so nothing is shown and
        // both arrows do nothing.
        index = scaleRecords.size() - 1;
        if (index != -1)
            ScaleRecordView(scaleRecords.get(index));


    }

    /**
     * Makes scaleRecord the shown day. The summary message is queued before the chart work, so the
     * handler first shows the record's own values; a later CurveView message then replaces the
     * step figure with the sum of the day's detail records.
     */
    private void ScaleRecordView(ScaleRecord scaleRecord) {
        // Stored first because the handler and CurveView read it when they run, after this method
        // has queued their work.
        currScaleRecord = scaleRecord;

        if (scaleRecord != null) {

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(scaleRecord.getTimestamp());

            // Moves to 00:00:01 of the record's day. Example: a timestamp at 14:35:20 gives
            // beginTime 00:00:01 that day and endTime 00:00:01 the next day.
            calendar1.set(Calendar.HOUR_OF_DAY, 0);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.SECOND, 1);
            beginTime = calendar1.getTime();
            calendar1.add(Calendar.HOUR_OF_DAY, 24);
            endTime = calendar1.getTime();


            // Two renderings of the same beginTime: a long form from CalendarToDate and the short
            // MyApp.default1DF pattern.
            tvDateLong.setText(CalendarToDate.ToDateTime(mContext, beginTime));
            tvDate.setText(new SimpleDateFormat(MyApp.default1DF).format(beginTime));

            // Values travel as strings under the keys calorie, step and dist, which are the keys
            // the handler reads back.
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("calorie", RecordControl.getValue(scaleRecord, "22"));
            bundle.putString("step", RecordControl.getValue(scaleRecord, "07"));
            bundle.putString("dist", RecordControl.getValue(scaleRecord, "09"));

            message.setData(bundle);
            SetValueViewHandler.sendMessage(message);


            //查询图表数据
            List<ScaleRecord> scaleRecords = ScaleRecordRepository.getScaleRecordForSignDateBetween(mContext, beginTime.getTime(), endTime.getTime(), "071", 21, false);


            // An empty local result triggers a download for the same window. RefreshData calls
            // CurveView itself once the merged data is stored, so the chart is drawn on both
            // paths.
            if (scaleRecords.size() == 0) {
                RefreshData();
            } else {
                CurveView(scaleRecords);
            }
        } else {
            // Branch for a null element: every summary field shows dashes and the bar is emptied,
            // while the chart keeps whatever it last showed.
            tvDateLong.setText("- -");
            tvStep.setText("- -");
            tvKcal.setText("- -");
            tvMileage.setText("- -");

            tvStepTargetDif.setText("- -");
            pb.setProgress(0);
        }
    }

    /**
     * Draws the chart and refreshes the summary with a step total. It runs on the UI thread,
     * called directly from ScaleRecordView or through runOnUiThread from the download thread.
     * After a download the list may be empty; then no message is posted, but the chart still
     * receives the empty list.
     */
    public void CurveView(List<ScaleRecord> scaleRecords) {
        // sum the step counts of the day's records
        int i = 0;
        // Example: records whose "071" values are "120", "300" and missing give i = 420. Any
        // present value that isn't a whole number makes Integer.valueOf throw.
        if (currScaleRecord != null && scaleRecords.size() > 0) {
            for (ScaleRecord scaleRecord1 : scaleRecords) {
                if (RecordControl.getValue(scaleRecord1, "071") != null) {
                    i += Integer.valueOf(RecordControl.getValue(scaleRecord1, "071"));
                }
            }


            MyApp.getCurrentUser(this);



            Message message = new Message();
            Bundle bundle = new Bundle();
            // Calorie and distance still come from the shown summary record; only the step value
            // is replaced by the sum.
            bundle.putString("calorie", RecordControl.getValue(currScaleRecord, "22"));
            bundle.putString("step", String.valueOf(i));
            bundle.putString("dist", RecordControl.getValue(currScaleRecord, "09"));

            message.setData(bundle);
            SetValueViewHandler.sendMessage(message);

        }

        Curve.SetInfo(scaleRecords, currScaleRecord);


    }

    /**
     * Fills the goal text and progress bar from step, which must parse as an int. A target that
     * isn't a number is logged and left at 0, and a target of 0 or less leaves both views
     * unchanged. Example: target 8000 and step "5000" give a difference of 3000, so the text shows
     * the far_from_goal string, 3000 and the step unit, and the bar shows 5000 of 8000. Step
     * "9000" gives -1000 and the goal_completed text.
     */
    public void setTargetStep(String step) {

        int targetSteps = 0;
        try {
            targetSteps = Integer.parseInt(userTarget.getTargetSteps());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (targetSteps > 0) {
            int Stepdifference = targetSteps - Integer.parseInt(step);
            if (Stepdifference > 0) {
                tvStepTargetDif.setText(getString(R.string.far_from_goal) + " " + Stepdifference + " " + getString(com.cynorel.movinglife.R.string.step));
            } else {
                tvStepTargetDif.setText(getString(R.string.goal_completed));
            }
            pb.setMax(targetSteps);
            pb.setProgress(Integer.valueOf(step));
        }

    }

    private BaseDialog dialog;


    /**
     * Downloads two kinds of data for the window beginTime..endTime and merges them into the local
     * database. GetDataDown reports through OnStatus: -1 and -2 close the dialog and show a toast,
     * and 0 starts the merge. Any other status is ignored and leaves the dialog open.
     */
    private void RefreshData() {
        LOG.e("Times", "Times1:" + System.currentTimeMillis());

        GetDataDown getDataDown = new GetDataDown(this, userService);
        // Both requests use the same day window, so ScaleRecordView must have set beginTime and
        // endTime before this call.
        getDataDown.addTmpObject(new TmpObject("071"), beginTime, endTime);
        getDataDown.addTmpObject(new TmpObject("151"), beginTime, endTime);

        dialog.show();
        // The listener is set before StartGet so it is in place for any status that call produces.
        getDataDown.setOnStatus(new GetDataDown.OnStatus() {
            @Override
            public void OnListener(int status, Map<String, ScaleRecord> recordMap) {
                switch (status) {
                    case -2:
                    case -1:
                        dialog.dismiss();
                        toast("数据获取失败");
                        break;
                    case 0:
                        // The merge and database writes run on a plain thread rather than the UI
                        // thread. The CurveView call at the end is posted back to the UI thread.
                        new Thread() {
                            @Override
                            public void run() {
                                LOG.e("Times", "Times2:" + System.currentTimeMillis());

                                // Each downloaded record is matched to the local record with the
                                // same timestamp and scale type.
                                for (Map.Entry<String, ScaleRecord> entry : recordMap.entrySet()) {
                                    ScaleRecord scaleRecord1 = entry.getValue();

                                    //获取当天本地最大值
                                    ScaleRecord localarecord = ScaleRecordRepository.getScaleRecordForSignDateTime(SportActivity.this, scaleRecord1.getTimestamp(), scaleRecord1.getScaleType());


                                    // Field by field, the larger of the local and downloaded
                                    // values wins. When the local value is larger, it is copied
                                    // into the downloaded record, which is then marked with
                                    // IsSendType.Edit. Null counts as "0"; any other value must be
                                    // a number string, or the BigDecimal constructor throws.
                                    // Example: local "5200" against downloaded "4800" keeps 5200
                                    // and marks the record; local "3000" against "4800" keeps
                                    // 4800.
                                    if (localarecord != null) {
                                        if (new BigDecimal(localarecord.getSensorValue_01() == null ? "0" : localarecord.getSensorValue_01()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_01() == null ? "0" : scaleRecord1.getSensorValue_01()).floatValue()) {
                                            scaleRecord1.setSensorValue_01(localarecord.getSensorValue_01());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }

                                        if (new BigDecimal(localarecord.getSensorValue_02() == null ? "0" : localarecord.getSensorValue_02()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_02() == null ? "0" : scaleRecord1.getSensorValue_02()).floatValue()) {
                                            scaleRecord1.setSensorValue_02(localarecord.getSensorValue_02());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                        if (new BigDecimal(localarecord.getSensorValue_03() == null ? "0" : localarecord.getSensorValue_03()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_03() == null ? "0" : scaleRecord1.getSensorValue_03()).floatValue()) {
                                            scaleRecord1.setSensorValue_03(localarecord.getSensorValue_03());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }



                                        if (new BigDecimal(localarecord.getSensorValue_04() == null ? "0" : localarecord.getSensorValue_04()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_04() == null ? "0" : scaleRecord1.getSensorValue_04()).floatValue()) {
                                            scaleRecord1.setSensorValue_04(localarecord.getSensorValue_04());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }



                                        if (new BigDecimal(localarecord.getSensorValue_05() == null ? "0" : localarecord.getSensorValue_05()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_05() == null ? "0" : scaleRecord1.getSensorValue_05()).floatValue()) {
                                            scaleRecord1.setSensorValue_05(localarecord.getSensorValue_05());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }



                                        if (new BigDecimal(localarecord.getSensorValue_06() == null ? "0" : localarecord.getSensorValue_06()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_06() == null ? "0" : scaleRecord1.getSensorValue_06()).floatValue()) {
                                            scaleRecord1.setSensorValue_06(localarecord.getSensorValue_06());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }

                                        if (new BigDecimal(localarecord.getSensorValue_07() == null ? "0" : localarecord.getSensorValue_07()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_07() == null ? "0" : scaleRecord1.getSensorValue_07()).floatValue()) {
                                            scaleRecord1.setSensorValue_07(localarecord.getSensorValue_07());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }



                                        if (new BigDecimal(localarecord.getSensorValue_08() == null ? "0" : localarecord.getSensorValue_08()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_08() == null ? "0" : scaleRecord1.getSensorValue_08()).floatValue()) {
                                            scaleRecord1.setSensorValue_08(localarecord.getSensorValue_08());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }


                                        if (new BigDecimal(localarecord.getSensorValue_09() == null ? "0" : localarecord.getSensorValue_09()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_09() == null ? "0" : scaleRecord1.getSensorValue_09()).floatValue()) {
                                            scaleRecord1.setSensorValue_09(localarecord.getSensorValue_09());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }



                                        if (new BigDecimal(localarecord.getSensorValue_10() == null ? "0" : localarecord.getSensorValue_10()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_10() == null ? "0" : scaleRecord1.getSensorValue_10()).floatValue()) {
                                            scaleRecord1.setSensorValue_10(localarecord.getSensorValue_10());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }


                                        if (new BigDecimal(localarecord.getSensorValue_11() == null ? "0" : localarecord.getSensorValue_11()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_11() == null ? "0" : scaleRecord1.getSensorValue_11()).floatValue()) {
                                            scaleRecord1.setSensorValue_11(localarecord.getSensorValue_11());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }



                                        if (new BigDecimal(localarecord.getSensorValue_12() == null ? "0" : localarecord.getSensorValue_12()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_12() == null ? "0" : scaleRecord1.getSensorValue_12()).floatValue()) {
                                            scaleRecord1.setSensorValue_12(localarecord.getSensorValue_12());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }


                                        if (new BigDecimal(localarecord.getSensorValue_13() == null ? "0" : localarecord.getSensorValue_13()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_13() == null ? "0" : scaleRecord1.getSensorValue_13()).floatValue()) {
                                            scaleRecord1.setSensorValue_13(localarecord.getSensorValue_13());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }


                                        if (new BigDecimal(localarecord.getSensorValue_14() == null ? "0" : localarecord.getSensorValue_14()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_14() == null ? "0" : scaleRecord1.getSensorValue_14()).floatValue()) {
                                            scaleRecord1.setSensorValue_14(localarecord.getSensorValue_14());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }


                                        if (new BigDecimal(localarecord.getSensorValue_15() == null ? "0" : localarecord.getSensorValue_15()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_15() == null ? "0" : scaleRecord1.getSensorValue_15()).floatValue()) {
                                            scaleRecord1.setSensorValue_15(localarecord.getSensorValue_15());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }


                                        if (new BigDecimal(localarecord.getSensorValue_16() == null ? "0" : localarecord.getSensorValue_16()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_16() == null ? "0" : scaleRecord1.getSensorValue_16()).floatValue()) {
                                            scaleRecord1.setSensorValue_16(localarecord.getSensorValue_16());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }


                                        if (new BigDecimal(localarecord.getSensorValue_17() == null ? "0" : localarecord.getSensorValue_17()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_17() == null ? "0" : scaleRecord1.getSensorValue_17()).floatValue()) {
                                            scaleRecord1.setSensorValue_17(localarecord.getSensorValue_17());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }


                                        if (new BigDecimal(localarecord.getSensorValue_18() == null ? "0" : localarecord.getSensorValue_18()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_18() == null ? "0" : scaleRecord1.getSensorValue_18()).floatValue()) {
                                            scaleRecord1.setSensorValue_18(localarecord.getSensorValue_18());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }


                                        if (new BigDecimal(localarecord.getSensorValue_19() == null ? "0" : localarecord.getSensorValue_19()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_19() == null ? "0" : scaleRecord1.getSensorValue_19()).floatValue()) {
                                            scaleRecord1.setSensorValue_19(localarecord.getSensorValue_19());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }


                                        if (new BigDecimal(localarecord.getSensorValue_20() == null ? "0" : localarecord.getSensorValue_20()).floatValue() > new BigDecimal(scaleRecord1.getSensorValue_20() == null ? "0" : scaleRecord1.getSensorValue_20()).floatValue()) {
                                            scaleRecord1.setSensorValue_20(localarecord.getSensorValue_20());
                                            scaleRecord1.setIsSend(ScaleRecord.IsSendType.Edit.Value());
                                        }
                                    }


                                    // Stored whether or not a local match existed. With a match,
                                    // each of the 20 values now holds the larger of both sides.
                                    ScaleRecordRepository.insertOrUpdate(SportActivity.this, scaleRecord1);
                                }


                                // Re-reads the day with the same filter ScaleRecordView uses, so
                                // the chart shows the stored merge result and not only the
                                // downloaded map.
                                List<ScaleRecord> scaleRecords = ScaleRecordRepository.getScaleRecordForSignDateBetween(SportActivity.this, beginTime.getTime(), endTime.getTime(), "071", 21, false);
                                // The list is captured by the lambda, and CurveView runs later on
                                // the UI thread, where it may touch views.
                                runOnUiThread(() -> CurveView(scaleRecords));

                                dialog.dismiss();
                            }
                        }.start();


                        break;
                    default:
                        break;
                }
            }
        });
        getDataDown.StartGet();
    }


    /**
     * Built without a Looper argument while the activity is being constructed, so this handler
     * runs on the main thread and may update the text views.
     */
    private Handler SetValueViewHandler = new Handler() {
        // Chooses the source of the summary. When the shown record falls on today and
        // MyApp.currSportScaleRecord exists, the message is ignored and the live values are shown.
        // On today without a live record, nothing changes. On any other day, the bundle values are
        // shown as sent.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (isNow(new Date(currScaleRecord.getTimestamp()))) {
                ScaleRecord scaleRecord = MyApp.currSportScaleRecord;
                if (scaleRecord != null) {
                    // today's values come from the live record
                    float averageSpeed = Float.valueOf(RecordControl.getValue(scaleRecord, "09"));

                    tvStep.setText(RecordControl.getValue(scaleRecord, "07"));
                    tvKcal.setText(RecordControl.getValue(scaleRecord, "22") + getString(R.string.unit_kcal));

                    // Formatted with two decimals in the English locale, so the separator is a
                    // dot: 3.456 shows as 3.46 followed by the km unit. The "09" value must parse
                    // as a float.
                    tvMileage.setText(String.format(Locale.ENGLISH, "%.2f", averageSpeed) + getString(R.string.unit_km));

                    // Today's goal progress uses the live step value, not the summed step value
                    // that a CurveView message carries.
                    setTargetStep(RecordControl.getValue(scaleRecord, "07"));
                }
            } else {

                Bundle bundle = msg.getData();
                String Strcalorie = bundle.getString("calorie");
                String currStep = bundle.getString("step");
                String disStr = bundle.getString("dist");


                // Other days show the strings unformatted, so distance appears exactly as stored.
                tvStep.setText(currStep);
                tvKcal.setText(Strcalorie + getString(R.string.unit_kcal));

                tvMileage.setText(disStr + getString(R.string.unit_km));
                setTargetStep(currStep);
            }
        }
    };


    /**
     * Summary records loaded in initData and paged by the arrow buttons. The same-named locals in
     * ScaleRecordView and RefreshData hold a single day's detail records and leave this field
     * unchanged.
     */
    private List<ScaleRecord> scaleRecords;

    /**
     * True when date falls on the current calendar day in the device's default time zone, found by
     * comparing yyyyMMdd strings. Example: a date at 23:59 on the previous day formats to a
     * different string and gives false.
     */
    public static boolean isNow(Date date) {
        //当前时间
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        //获取今天的日期
        String nowDay = dateFormat.format(now);
        //对比的时间
        String day = dateFormat.format(date);
        return day.equals(nowDay);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns the opposite of the superclass setting.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * Left moves index down and right moves it up, each only while the new index stays inside
     * scaleRecords, then shows that record. Example: with 3 records and index 2, right does
     * nothing and left shows index 1. With an empty list, index is -1 and both checks fail.
     */
    @OnClick({R.id.icon_page_left, R.id.icon_page_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_page_left:
                if (index > 0) {
                    index = index - 1;
                    ScaleRecordView(scaleRecords.get(index));
                }
                break;
            case R.id.icon_page_right:
                if (index + 1 < scaleRecords.size()) {
                    index = index + 1;
                    ScaleRecordView(scaleRecords.get(index));
                }
                break;
        }
    }
}
