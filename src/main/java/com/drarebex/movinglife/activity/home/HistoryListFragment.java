/*
 * Lists weight records for sensor type "02" as a paged history, newest first and grouped by week,
 * with a pinned summary row that gives each week's date span and average. updateUI finds the
 * newest record, moves the cursor currentTime to the Sunday that ends its week and clears the
 * list. sort() then loads one week per call, steps currentTime back seven days each time and skips
 * empty weeks until it finds a record or the cursor passes a fixed start date. The adapter's
 * load-more callback calls sort() for the next older week. A long press deletes a record and
 * reloads, and a tap opens the report fragment for the record's device type.
 */
package com.drarebex.movinglife.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.activity.adapter.MovingDetailAdapter;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.detail.MySimpleLoadMoreView;
import com.drarebex.senssuncloudv3.activity.detail.WeightReportFragment;
import com.drarebex.senssuncloudv3.activity.detail.WeightReportSupFragment;
import com.drarebex.senssuncloudv3.adapter.muti.WeightEntity;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class HistoryListFragment extends MyLazyFragment {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    Unbinder unbinder;
    @BindView(com.cynorel.movinglife.R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ll_filed)
    LinearLayout llFiled;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * The adapter holds this list, so sort() appends each loaded week here and then only notifies.
     * Rows keep growing until updateUI clears the adapter.
     */
    private List<WeightEntity> mData = new ArrayList<>();
    MovingDetailAdapter adapter;
    /**
     * The same sensor type goes to the adapter, to every entity and to every repository query
     * here.
     */
    String sensorType = "02";
    /**
     * Paging cursor: a time inside the next week that sort() will load. updateUI replaces the
     * starting value once a record exists.
     */
    long currentTime = System.currentTimeMillis();

    public static HistoryListFragment newInstance() {
        HistoryListFragment fragment = new HistoryListFragment();
        return fragment;
    }

    @Override
    protected void initData() {
        adapter = new MovingDetailAdapter(mData, sensorType);
        adapter.getLoadMoreModule().setLoadMoreView(new MySimpleLoadMoreView());
    }

    @Override
    protected void initView() {
        super.initView();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows of view type 1 stay pinned at the top while their section scrolls, and the drawable
        // is drawn as a divider between rows.
        rvList.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).
                setDividerId(R.drawable.mydivider)
                .enableDivider(true)
                .create());
        rvList.setAdapter(adapter);
        // Loading more appends the next older week. The same listener is set again further down.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> sort());
        adapter.setOnItemLongClickListener((adapter, view, position) -> {

            // Rows of view type 1 return false, so no dialog opens and the long press is not
            // consumed.
            if (adapter.getItemViewType(position) == 1) return false;
            new MessageDialog.Builder(getActivity())
                    .setMessage(R.string.operation_delete_verify)
                    .setConfirm(R.string.operation_confirm)
                    .setCancel(R.string.operation_cancel)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            WeightEntity weightEntity = (WeightEntity) adapter.getItem(position);
                            // In single mode only the local record is deleted. Otherwise
                            // deleteRecord removes it on the server first and deletes it locally
                            // only when that call succeeds. Either way the data is cleared and
                            // updateUI reloads from the newest week, since a delete can empty a
                            // week or change which record is newest.
                            if (GlobalV3.isSingleVision){
                                ScaleRecordRepository.deleteScaleRecord(getActivity(), (ScaleRecord) weightEntity.getRecord());
                                adapter.getData().clear();
                                updateUI();
                            }else {
                                deleteRecord(weightEntity,adapter,position);
                            }

                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }

                    })
                    .show();
            // Returning true marks the long press as handled.
            return true;
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            sort();
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Tapping a view type 1 row does nothing.
            if (adapter1.getItemViewType(position) == 1) {
                return;
            }
            WeightEntity weightEntity = (WeightEntity) adapter1.getItem(position);
            if (weightEntity == null) return;
            ScaleRecord scaleRecord = (ScaleRecord) weightEntity.getRecord();
            if (scaleRecord == null) return;
            // Records from the super fat scale 2 device open the extended report, and all others
            // open the standard one. Both are given the tapped record.
            if (DeviceSensor.GetDevice(scaleRecord.getDeviceId()) == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                WeightReportSupFragment weightReportFragmentSuper = WeightReportSupFragment.newInstance();
                weightReportFragmentSuper.setScaleRecord(scaleRecord);
                start(weightReportFragmentSuper);
            } else {
                WeightReportFragment weightReportFragment = WeightReportFragment.newInstance();
                weightReportFragment.setScaleRecord(scaleRecord);
                start(weightReportFragment);
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads each time the fragment becomes visible, so records added or deleted elsewhere
        // show up and paging restarts from the newest week.
        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // onCall aligns the cursor to the newest record and clears the list, and onNext then loads
        // the first week through sort().
        runRX(new SimpleRX() {
            @Override
            public void onCall() {
                Calendar calendar = Calendar.getInstance();
                List<ScaleRecord> test = ScaleRecordRepository.getScaleRecordLast(getActivity(), sensorType, 1, 1);
                // With no stored record, the cursor and the current list are left as they are.
                if (test.size() == 0) {
                    return;
                }
                ScaleRecord record = test.get(0);
                currentTime = record.getTimestamp();
                calendar.setTimeInMillis(currentTime);
                // With Monday as the week start, this moves to the Sunday that closes the record's
                // week. For example, a newest record on Wednesday the 10th gives Sunday the 14th.
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                currentTime = calendar.getTimeInMillis();
                adapter.clear();
            }

            @Override
            public void onNext() {
                sort();
            }
        }, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has created the view, so the @BindView fields point
        // into it. onDestroyView releases them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void deleteRecord(WeightEntity weightEntity, BaseQuickAdapter adapter, int position) {
        // Rows without a record are ignored.
        if (weightEntity == null || weightEntity.getRecord() == null) return;
        // The host user's record is removed through the user service, and a sub-user's through the
        // sub-user service with that user's id. Both calls address the record by its BatchId, and
        // dialogAction runs on subscribe.
        if (MyApp.currentIsHostUser()) {
            userService.DelDataPointsUrl(((ScaleRecord) weightEntity.getRecord()).BatchId)
                    .doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, getContext()) {
                        @Override
                        public void onNext(Object o) {
                            // The local delete, clear and reload happen only after the server call
                            // emits a result.
                            ScaleRecordRepository.deleteScaleRecord(getActivity(), weightEntity.getRecord());
                            adapter.getData().clear();
                            updateUI();
                        }

                    });


        } else {
            subUserService.deleteSubuserDataPoints(MyApp.getCurrentUser(getActivity()).getUserId(),
                    ((ScaleRecord) weightEntity.getRecord()).BatchId)
                    .doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, getContext()) {
                        @Override
                        public void onNext(Object o) {
                            ScaleRecordRepository.deleteScaleRecord(getActivity(), weightEntity.getRecord());
                            adapter.getData().clear();
                            updateUI();
                        }

                    });
        }
    }

    /**
     * Loads the week that ends at the cursor and moves the cursor to the day before that week. For
     * example, with the cursor on Sunday the 14th it queries Monday the 8th 00:00:00 to the 14th
     * 23:59:59 and leaves the cursor on Sunday the 7th at 00:00:00. The next call still ends that
     * week at 23:59:59, because the time of day is reset.
     */
    private void sort() {
        long start = 0;
        try {
            // Lower bound for the backward walk. If parsing fails it stays 0, and the walk then
            // stops only at the epoch.
            start = new SimpleDateFormat(MyApp.default1DFTIME).parse("2014-01-01 09:41:28").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date = new Date(currentTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // currentS and lastS are the text labels for the two ends of the week, used in the summary
        // row.
        String currentS = CalendarToDate.ToDateAndLastWeek(getActivity(), calendar.getTime());
        long currentLong = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        String lastS = CalendarToDate.ToDateAndLastWeek(getActivity(), calendar.getTime());
        long lastLong = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // The cursor is moved before the query, so both a found week and an empty week leave it on
        // the previous week.
        currentTime = calendar.getTimeInMillis();
        List<ScaleRecord> test = ScaleRecordRepository.getScaleRecordForSignDateBetween(getActivity(), lastLong, currentLong, sensorType, 1, true);
        if (test != null && test.size() > 0) {
            List<WeightEntity> test1 = new ArrayList<>();
            float avgWeight = 0;
            // Each record becomes a row of entity type 2, and its value is added to a running sum.
            for (int i = 0; i < test.size(); i++) {
                ScaleRecord hg = test.get(i);

                WeightEntity weightEntity = new WeightEntity(2, hg,getActivity(),sensorType);
                test1.add(weightEntity);
                avgWeight = avgWeight + weightEntity.getFloatValue();
            }
            WeightEntity avgWeightEntityItem = new WeightEntity(1);
            String span = lastS + " — " + currentS;
            // When both ends format to the same text, only one label is shown.
            if (lastS.equals(currentS))
                span = lastS;

            // Divides the sum by the count; for example, values 70.0 and 71.0 give "70.5". The
            // list is non-empty here, so the count is never zero.
            avgWeightEntityItem.setAvg("" + avgWeight / test1.size());
            avgWeightEntityItem.setDateStr(span);

            // The summary row goes first so it sits above its week's rows.
            test1.add(0, avgWeightEntityItem);
            mData.addAll(test1);
            adapter.notifyDataSetChanged();
            // Tells the load-more module this page is done, so it can ask for the next one.
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            // An empty week recurses straight to the previous week, one nested call per empty
            // week. This continues until a week has records or the cursor reaches the start bound,
            // and then loadMoreEnd reports that no more data exists.
            if (currentTime > start) {
                sort();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }


        }
    }
}
