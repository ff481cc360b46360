/*
 * Runs its requests strictly one after another: each callback starts the next request, so the
 * lists below are filled in order on the main thread. addTmpObject must be called for every sensor
 * type before StartGet. Nothing is cleared between runs, so calling StartGet twice adds to what
 * the first run collected.
 */
package com.drarebex.senssuncloudv2.service;

import android.content.Context;

import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.drarebex.senssuncloudv2.utils.TmpObject;
import com.drarebex.senssuncloudv3.bean.BatchIdBean;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.drarebex.senssuncloudv3.bean.SensorTypeBean;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads the band's data points of some sensor types over a time range from the cloud, as the
 * history services do (the batches of each type page by page, then each batch's points), and hands
 * them over as one ScaleRecord per batch, keyed by batch id. The screens merge them into the
 * database. OnStatus hears 0 with the records, or -1 when a request failed; on the main thread.
 */
public class GetDataDown {
    /**
     * A page returned with exactly this many batches means more may follow.
     */
    private static final int PAGE_SIZE = 50;

    public interface OnStatus {
        void OnListener(int status, Map<String, ScaleRecord> recordMap);
    }

    private final Context context;
    private final UserService userService;
    /**
     * Parallel to ranges: index i of each list belongs to the same sensor type.
     */
    private final List<TmpObject> tmpObjects = new ArrayList<>();
    private final List<Date[]> ranges = new ArrayList<>();
    /**
     * Keeps the batches in download order, and a repeated batch id replaces the earlier record.
     */
    private final Map<String, ScaleRecord> recordMap = new LinkedHashMap<>();
    /**
     * Parallel to batchTypes: batchTypes.get(j) is the sensor type that batch j was listed under.
     */
    private final List<BatchIdBean> batches = new ArrayList<>();
    private final List<String> batchTypes = new ArrayList<>();
    private OnStatus onStatus;
    /**
     * Set once by fail; it stops the points phase and keeps a second -1 from being reported.
     */
    private boolean failed;

    public GetDataDown(Context context, UserService userService) {
        this.context = context;
        this.userService = userService;
    }

    public void addTmpObject(TmpObject tmpObject, Date begin, Date end) {
        tmpObjects.add(tmpObject);
        ranges.add(new Date[]{begin, end});
    }

    public void setOnStatus(OnStatus onStatus) {
        this.onStatus = onStatus;
    }

    public void StartGet() {
        getPage(0);
    }

    /** The batches of the i-th sensor type, a page at a time; then the next type; then the points. */
    private void getPage(final int i) {
        // Past the last sensor type, the listing phase ends and the points phase starts with batch
        // 0.
        if (i >= tmpObjects.size()) {
            getPoints(0);
            return;
        }
        final TmpObject tmp = tmpObjects.get(i);
        Date[] range = ranges.get(i);
        // The page index comes from the TmpObject, so paging starts wherever the caller's object
        // stands, and nextPage advances it.
        userService.sensorDatapointsUrl(tmp.getSensorType(), String.valueOf(tmp.getPageIndex()), String.valueOf(PAGE_SIZE), "ASC",
                CalendarToDate.utcToDataFormat(range[0].getTime()), CalendarToDate.utcToDataFormat(range[1].getTime()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<List<BatchIdBean>>(context) {
                    @Override
                    public void onNext(List<BatchIdBean> batchIdBeans) {
                        if (batchIdBeans != null) {
                            for (BatchIdBean bean : batchIdBeans) {
                                batches.add(bean);
                                batchTypes.add(tmp.getSensorType());
                            }
                        }
                        // Example: a page of 50 batches asks again for the same type's next page.
                        // A page of 37, or a null answer, moves on to type i + 1.
                        if (batchIdBeans != null && batchIdBeans.size() == PAGE_SIZE) {
                            tmp.nextPage();
                            getPage(i);
                        } else {
                            getPage(i + 1);
                        }
                    }

                    @Override
                    public void onError(ResponseMessage e) {
                        // No further request is started here, so the listing chain stops at this
                        // point.
                        fail();
                    }
                });
    }

    /** The points of the j-th batch become one record; after the last, the records go out. */
    private void getPoints(final int j) {
        if (failed) return;
        if (j >= batches.size()) {
            if (onStatus != null) onStatus.OnListener(0, recordMap);
            return;
        }
        final BatchIdBean bean = batches.get(j);
        // Built before its request, with the sensor type the batch was listed under, and marked as
        // already sent.
        final ScaleRecord scaleRecord = ScaleRecord.ScaleRecordForSensor(batchTypes.get(j), ScaleRecord.IsSendType.Finish.Value());
        scaleRecord.setBatchId(bean.getBatchId());
        // Without a signed-in user, the record keeps no user id.
        if (MyApp.getCurrentUser(context) != null) scaleRecord.setUserId(MyApp.getCurrentUser(context).getUserId());
        userService.ViewDataPointsUrl(bean.getBatchId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<List<SensorTypeBean>>(context) {
                    @Override
                    public void onNext(List<SensorTypeBean> sensorTypeBeans) {
                        // A batch with no values gets no record, but the chain still goes on to
                        // the next batch.
                        if (sensorTypeBeans != null && !sensorTypeBeans.isEmpty()) {
                            for (SensorTypeBean sensorTypeBean : sensorTypeBeans) {
                                // Each value overwrites the device id and timestamp, so the record
                                // keeps those of the last value in the list.
                                scaleRecord.setDeviceId(sensorTypeBean.getDeviceId());
                                scaleRecord.setTimestamp(sensorTypeBean.getValueCreateTime());
                                RecordControl.setValue(scaleRecord, sensorTypeBean.getDataPointType(), sensorTypeBean.getValue());
                            }
                            recordMap.put(bean.getBatchId(), scaleRecord);
                        }
                        getPoints(j + 1);
                    }

                    @Override
                    public void onError(ResponseMessage e) {
                        fail();
                    }
                });
    }

    /**
     * Reports -1 with a null map at most once, however many requests fail.
     */
    private void fail() {
        if (failed) return;
        failed = true;
        if (onStatus != null) onStatus.OnListener(-1, null);
    }
}
