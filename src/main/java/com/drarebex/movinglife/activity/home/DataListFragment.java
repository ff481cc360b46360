/*
 * Shows the scale records of one sensor type (weight, BMI or fat rate) inside a time window, each
 * row with its time, value and a goal-reached icon. The window comes from the chart entry passed
 * to setEntry, widened to an hour, day or month by MHistoryFragment.type, or else from setStart
 * and setEnd. getData runs at the end of initData and again on every onSupportVisible, rebuilding
 * the list from the repository. Tapping a row opens a weight report. A confirmed long press
 * deletes the record, either locally only or on the server first, and then reloads.
 */
package com.drarebex.movinglife.activity.home;

import android.app.Dialog;
import android.os.Bundle;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.dbgreendao.util.ConstantSensorType;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.movinglife.fragment.GoalFragment;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.detail.WeightReportFragment;
import com.drarebex.senssuncloudv3.activity.detail.WeightReportSupFragment;
import com.drarebex.senssuncloudv3.bean.CountWeightV2;
import com.drarebex.senssuncloudv3.bean.MetricalData;
import com.drarebex.senssuncloudv3.customview.CurveType;
import com.drarebex.senssuncloudv3.customview.chart.MyMovingEntry;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.util.LOG;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class DataListFragment extends MyLazyFragment {
    private static final String TAG = "DataListFragment";
    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tvTarget)
    TextView tvTarget;
    BaseQuickAdapter adapter1;
    /**
     * Holds the last query result; each getData call replaces it as a whole.
     */
    List<ScaleRecord> scaleRecords;
    /**
     * Window bounds in epoch milliseconds for the repository query. getData overwrites them when
     * an entry is set; otherwise they keep the setter values, or 0 if no setter was called.
     */
    long start;
    long end;
    SimpleDateFormat simpleDateFormat;
    /**
     * initData sets type and curveType only for weight (1), BMI (2) and fat rate (3), and the
     * title bar's right button hands them to GoalFragment. For other sensors they stay 0 and null.
     */
    CurveType curveType;
    int type;
    MyMovingEntry entry;
    String sensorType = ConstantSensorType.WEIGHT;

    public static DataListFragment newInstance() {
        DataListFragment fragment = new DataListFragment();
        return fragment;
    }

    /**
     * Call this before the fragment's initData runs. There, sensorType decides the title button,
     * the row formatting and the query, and getData uses entry to work out the window.
     */
    public void setEntry(MyMovingEntry entry, String type) {
        this.entry = entry;
        sensorType = type;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {
        // Sensors other than weight, BMI and fat rate have no goal screen, so the right title
        // button is hidden.
        if (!(sensorType.equals(ConstantSensorType.WEIGHT) || sensorType.equals(ConstantSensorType.BMI) || sensorType.equals(ConstantSensorType.FAT_RATE))) {
            getTitleBar().getRightView().setVisibility(View.INVISIBLE);
        } else {
            if (ConstantSensorType.WEIGHT.equals(sensorType)) {
                curveType = CurveType.WeightType;
                type = 1;
            } else if (ConstantSensorType.BMI.equals(sensorType)) {
                curveType = CurveType.BmiType;
                type = 2;
            } else {
                type = 3;
                curveType = CurveType.FatType;
            }
        }

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data; getData supplies the rows through setNewData.
        adapter1 = new BaseQuickAdapter<ScaleRecord, BaseViewHolder>(R.layout.weightdetail_rv_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, ScaleRecord item) {

                ScaleRecord scaleRecord = item;

                MetricalData metricalData = new MetricalData(MyApp.getCurrentUser(getActivity()), scaleRecord);

                long longValue = scaleRecord.getTimestamp();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm");
                String dateS = CalendarToDate.ToDateTimeAndLastWeek(getActivity(), new Date(longValue), true);

                CountWeightV2 countWeight = new CountWeightV2(metricalData.getWeightKG(), "KG", metricalData.getWeightDivision());

                String targetFat = metricalData.getFat();
                String countWeightKG = metricalData.getWeightKG();
                String strWeight;

                // Picks the weight text by GlobalV3.sysUnit. Values 1 and 2 both convert to pounds
                // with one decimal, 3 doubles the kilogram value (60 kg gives "120.0"), and
                // anything else shows kilograms as CountWeightV2 formats them.
                switch (GlobalV3.sysUnit) {
                    case 1:
                        strWeight = CountWeightV2.getLbWeight("%.1f", Float.valueOf(countWeightKG));
                        break;
                    case 2:
                        //kg->lb
                        strWeight = CountWeightV2.getLbWeight("%.1f", Float.valueOf(countWeightKG));
                        break;
                    case 3:
                        strWeight = Float.valueOf(countWeightKG) * 2 + "";
                        break;
                    default:
                        //kg
                        strWeight = countWeight.getKgWeight();
                        break;
                }


                // Read once for each bound row. The target for the selected sensor is parsed
                // below, so it must exist and be numeric or Float.valueOf throws.
                UserTarget userTarget = UserTargetRepository.getUserTargetForUserId(getContext());
                // Zero or empty fat values show "--". The sensor-specific block below sets tv_fat
                // again, so that column ends up showing the selected sensor's value.
                if (targetFat == null || targetFat.equals("") || targetFat.equals("0") || targetFat.equals("0.0")) {

                    helper.setText(R.id.tv_time, dateS).setText(R.id.tv_weight, strWeight).setText(R.id.tv_fat, "--");
                } else {

                    helper.setText(R.id.tv_time, dateS).setText(R.id.tv_weight, strWeight).setText(R.id.tv_fat, targetFat + "" + "%");

                }

                String targetWeight;
                // Weight goes through the user's unit conversion. BMI and fat are rounded to one
                // decimal, so 22.46 becomes 22.5, and fat also gets "%".
                if (ConstantSensorType.WEIGHT.equals(sensorType)) {
                    targetWeight = userTarget.getTargetWeight();
                    CountWeightV2 countWeightV2 = new CountWeightV2(RecordControl.getValue(scaleRecord, ConstantSensorType.WEIGHT), "KG", RecordControl.getValue(scaleRecord, ConstantSensorType.WEIGHT_DIVISION));
                    helper
                            .setText(R.id.tv_time, dateS)
                            .setText(R.id.tv_fat, UnitUtilsV3.getStrWeightByUnit(countWeightV2.getKgWeight()));
                } else if (ConstantSensorType.BMI.equals(sensorType)) {
                    targetWeight = userTarget.getTargetBmi();
                    helper
                            .setText(R.id.tv_time, dateS)
                            .setText(R.id.tv_fat, "" + Math.round(Float.valueOf(RecordControl.getValue(scaleRecord, sensorType)) * 10f) / 10f);
                } else {
                    targetWeight = userTarget.getTargetFat();
                    helper
                            .setText(R.id.tv_time, dateS)
                            .setText(R.id.tv_fat, "" + Math.round(Float.valueOf(RecordControl.getValue(scaleRecord, sensorType)) * 10f) / 10f + "%");
                }
                float targetWeightFloat = Float.valueOf(targetWeight);

                boolean reached = false;
                // The icon shows the goal as reached when the target is nonzero and close to the
                // recorded value. For weight that means within 2: a target of 71.5 against 70
                // falls in 68 to 72. For BMI and fat it means within 0.2, with both bounds rounded
                // to one decimal: a value of 22.46 gives 22.3 to 22.7.
                if (sensorType.equals(ConstantSensorType.WEIGHT) || sensorType.equals(ConstantSensorType.BMI) || sensorType.equals(ConstantSensorType.FAT_RATE)) {
                    float weight = Float.valueOf(RecordControl.getValue(scaleRecord, sensorType));
                    if (sensorType.equals(ConstantSensorType.WEIGHT)) {
                        if (targetWeightFloat <= weight + 2 && targetWeightFloat >= weight - 2 && targetWeightFloat != 0) {
                            reached = true;
                        } else {
                            reached = false;
                        }
                    } else {
                        if (targetWeightFloat <= Math.round((weight + 0.2) * 10) / 10f && targetWeightFloat >= Math.round((weight - 0.2) * 10) / 10f && targetWeightFloat != 0) {
                            reached = true;
                        } else {
                            reached = false;
                        }
                    }
                    if (reached) {
                        helper.setImageResource(R.id.iv_state, R.mipmap.iv_detail_reached);
                    } else {
                        helper.setImageResource(R.id.iv_state, R.mipmap.iv_detail_reach);
                    }
                } else {
                    // Other sensors have no target comparison, so the icon is hidden.
                    helper.getView(R.id.iv_state).setVisibility(View.INVISIBLE);
                }
            }
        };
        rvList.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScaleRecord record = (ScaleRecord) adapter.getItem(position);
                // Records from the SS_BLE_Super_fat_Scale2 device open WeightReportSupFragment and
                // all others open WeightReportFragment; both are given the tapped record.
                if (DeviceSensor.GetDevice(record.getDeviceId()) == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                    WeightReportSupFragment weightReportFragment = WeightReportSupFragment.newInstance();
                    weightReportFragment.setScaleRecord(record);
                    start(weightReportFragment);
                } else {
                    WeightReportFragment weightReportFragment = WeightReportFragment.newInstance();
                    weightReportFragment.setScaleRecord(record);
                    start(weightReportFragment);
                }
            }
        });
        adapter1.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, int position) {
                // Nothing is deleted until the dialog's confirm button is tapped; returning true
                // marks the long press as handled.
                new MessageDialog.Builder(getActivity())
                        .setMessage(R.string.operation_delete_verify)
                        // 确定按钮文本
                        .setConfirm(R.string.operation_confirm)
                        .setCancel(R.string.operation_cancel)
                        // 监听器
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                // The item is looked up by the long-pressed position when confirm
                                // is tapped, not when the dialog opens.
                                final ScaleRecord record = (ScaleRecord) adapter.getItem(position);
                                // In single-version mode only the local copy is removed; otherwise
                                // deleteRecord goes to the server first.
                                if (GlobalV3.isSingleVision) {
                                    ScaleRecordRepository.deleteScaleRecord(getActivity(), record);
                                    adapter.getData().clear();
                                    getData();
                                } else {
                                    deleteRecord(record, adapter, position);
                                }

                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }
        });

        getData();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        GoalFragment goalFragment = GoalFragment.newInstance();
        goalFragment.setType(type);
        goalFragment.setCurveType(curveType);
        start(goalFragment);
    }

    /**
     * Deletes the record's batch on the server, through the host user's endpoint or through the
     * sub-user endpoint with the current user's id. Only in onNext does it remove the local copy,
     * clear the adapter and reload. If the request never reaches onNext, the local record and the
     * list stay as they were.
     */
    private void deleteRecord(final ScaleRecord record, final BaseQuickAdapter adapter, int position) {
        if (MyApp.currentIsHostUser()) {
            userService.DelDataPointsUrl(record.BatchId)
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())//之后的代码会在主线程运行
                    .subscribe(new CustomSubscriber<Object>(dialogAction, getContext()) {
                        @Override
                        public void onNext(Object response) {
                            ScaleRecordRepository.deleteScaleRecord(getActivity(), record);
                            adapter.getData().clear();
                            getData();
                        }
                    });
        } else {
            subUserService.deleteSubuserDataPoints(MyApp.getCurrentUser(getActivity()).getUserId(), record.BatchId)
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())//之后的代码会在主线程运行
                    .subscribe(new CustomSubscriber<Object>(dialogAction, getContext()) {
                        @Override
                        public void onNext(Object response) {
                            ScaleRecordRepository.deleteScaleRecord(getActivity(), record);
                            adapter.getData().clear();
                            getData();
                        }
                    });
        }
    }

    /**
     * When there is an entry, recomputes the window from it and sets the title to the formatted
     * period. It then queries the records of sensorType between start and end.
     */
    void getData() {
        if (entry != null) {
            long longValue = entry.getScaleRecord().getTimestamp();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(longValue);

            // Type 1 covers the entry's hour: HourOf 14 gives 14:00:00 to 15:00:00 that day. Hour
            // 23 gives an end hour of 24, which the lenient Calendar rolls to midnight of the next
            // day.
            if (MHistoryFragment.type == 1) {
                simpleDateFormat = new SimpleDateFormat(MyApp.default6DF);
                int hour = (int) entry.HourOf();
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);

                String format = simpleDateFormat.format(calendar.getTime());
                getTitleBar().setTitle(format);
                LOG.e(TAG, "getData: " + hour);
                start = calendar.getTimeInMillis();
                calendar.set(Calendar.HOUR_OF_DAY, hour + 1);
                end = calendar.getTimeInMillis();
            } else if (MHistoryFragment.type == 2) {
                simpleDateFormat = new SimpleDateFormat(MyApp.default4DF);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                start = calendar.getTimeInMillis();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                end = calendar.getTimeInMillis();
                String format = simpleDateFormat.format(calendar.getTime());
                getTitleBar().setTitle(format);
            } else {
                // Any other type covers the entry's month, from day 1 to the month's last day via
                // getActualMaximum (28 or 29 for February, 31 for January).
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                start = calendar.getTimeInMillis();
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                end = calendar.getTimeInMillis();
                simpleDateFormat = new SimpleDateFormat(MyApp.default5DF);
                String format = simpleDateFormat.format(calendar.getTime());
                getTitleBar().setTitle(format);
            }
        }

        // The result replaces the adapter's rows. With no entry and no setter calls, start and end
        // are both 0.
        scaleRecords = ScaleRecordRepository.getScaleRecordByTime(mContext, sensorType, 1, start, end);
        adapter1.setNewData(scaleRecords);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view; initData depends on rvList being set by
        // this point.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads whenever the fragment becomes visible again, for example when returning from a
        // report or goal screen, so changes made there show in the list.
        getData();
    }
}
