/*
 * Downloads the host user's historical sensor data from the server into local ScaleRecord storage,
 * one sensor type at a time. onHandleIntent loads saved per-type progress or seeds six types, then
 * synSensorHistoryData pages through batch ids 50 at a time. For each batch, getBatchIdDataPoints
 * fetches its points, merges them into one ScaleRecord and saves it. Every network callback runs
 * on one single-thread executor, so pageIndex and the progress list are touched serially. Once
 * saves pause, a debounced runnable on the main looper announces completion.
 */
package com.drarebex.senssuncloudv2.service.history;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.rxandroid.DialogAction;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.drarebex.senssuncloudv2.service.BroadCast;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.BatchIdBean;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.drarebex.senssuncloudv3.bean.SensorTypeBean;
import com.drarebex.senssuncloudv3.bean.UserHistoryRecord;
import com.drarebex.senssuncloudv3.event.DataSysnCompleteEvent;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

public class SysHostHistoryService extends IntentService {

    private final static String TAG = "SysHostHistoryService";
    DialogAction dialogAction;
    List<String> sensorPoints = new ArrayList<>();
    /**
     * 1-based page of the sensor type now being synced. It is shared by all types and reset to 1
     * whenever paging moves on to the next unfinished record.
     */
    int pageIndex = 1;
    /**
     * Used both to subscribe and to observe, so requests and their onNext callbacks run one at a
     * time.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    String startTime;
    /**
     * Per-type progress; the whole list is written back to preferences each time a type finishes.
     */
    List<UserHistoryRecord> userHistoryRecords;
    /**
     * Becomes true after the completion runnable has run, which lengthens the debounce delay from
     * 50 ms to 3000 ms.
     */
    boolean refresh;
    private UserService userService;

    public SysHostHistoryService() {
        super("SysHistoryService");
    }

    /** Service 处理数据线程 */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // onHandleIntent returns once the first request is subscribed; the remaining work
        // continues on executorService.
        userService = new RetrofitManager().create(UserService.class);

        String s = (String) PreferencesUtils.readConfig(this, "member", "HOST_USE_HISTORY", "", 5);
        LOG.e(TAG, "onHandleIntent: " + s);

        userHistoryRecords = new Gson().fromJson(s, new TypeToken<ArrayList<UserHistoryRecord>>() {
        }.getType());

        // When parsing yields null, six sensor types are seeded, each with count 1 and not
        // finished.
        if (userHistoryRecords == null) {
            userHistoryRecords = new ArrayList<>();
            userHistoryRecords.add(new UserHistoryRecord("02", 1, false));
            userHistoryRecords.add(new UserHistoryRecord("07", 1, false));
            userHistoryRecords.add(new UserHistoryRecord("071", 1, false));
            userHistoryRecords.add(new UserHistoryRecord("231", 1, false));
            userHistoryRecords.add(new UserHistoryRecord("171", 1, false));
            userHistoryRecords.add(new UserHistoryRecord("44", 1, false));
        }

        // Paging always starts from the first record; later records are reached only through the
        // completion branch in onNext.
        synSensorHistoryData(userHistoryRecords.get(0));
    }


    /**
     * 1.查询所有类型的pageIndex = 1
     * 2.是否有下一页. -->true 则查询下一页
     * 2.1 查询batchIdBeans 所有批次数据
     * 2.2 查询batchIdBeans 中每一次批次数据
     * -- 1 将ScaleRecord 保存入库
     *
     * @param userHistoryRecord
     */
    private void synSensorHistoryData(final UserHistoryRecord userHistoryRecord) {
        // Without a current or host user the service stops before any request, so paging ends and
        // the saved progress is left as it was.
        if (MyApp.getCurrentUser(this) == null || MyApp.getHostUser(this) == null) {
            SysHostHistoryService.this.stopSelf();
            return;
        }
        // 退出登录结束service
        if(GlobalV3.isLogout){
            SysHostHistoryService.this.stopSelf();
            return;
        }
        // Asks for page pageIndex of up to 50 entries for this type, newest first, from a fixed
        // start time to now formatted in UTC.
        userService.sensorDatapointsUrl(userHistoryRecord.getSensorType(), pageIndex + "", String.valueOf(50), "DESC",
                "2014-01-01 09:41:28",
                CalendarToDate.utcToDataFormat(new Date().getTime()))
                .subscribeOn(Schedulers.from(executorService))
                .observeOn(Schedulers.from(executorService))
                .subscribe(new CustomSubscriber<List<BatchIdBean>>(this) {
                    @Override
                    public void onNext(List<BatchIdBean> batchIdBeans) {

                        // Each batch issues its own request; these are queued on the same executor
                        // and run after this callback returns.
                        if (batchIdBeans != null && batchIdBeans.size() > 0) {
                            for (BatchIdBean bean : batchIdBeans) {
                                getBatchIdDataPoints(bean, userHistoryRecord.getSensorType());
                            }
                        }

                        LOG.e(TAG, "synSensorHistoryData:" + "getPageIndex: " + pageIndex + "     type:" + userHistoryRecord.getSensorType() + "      list:" + (batchIdBeans == null ? 0 : batchIdBeans.size())
                                + " " + new Gson().toJson(userHistoryRecord));

                        userHistoryRecord.add();
                        pageIndex++;

                        // A short page ends this type. For example, 120 entries arrive as 50, 50
                        // and 20, and the page of 20 finishes it. With exactly 100 entries, a
                        // third page of fewer than 50 finishes it.
                        if (batchIdBeans == null || batchIdBeans.size() != 50) {
                            userHistoryRecord.setFinish(true);
                            PreferencesUtils.saveConfig(SysHostHistoryService.this, "member", "HOST_USE_HISTORY",
                                    new Gson().toJson(userHistoryRecords), 5, true);

                            // Continues with the first unfinished record after resetting
                            // pageIndex; when none remains, the chain stops.
                            for (UserHistoryRecord record : userHistoryRecords) {
                                if (!record.isFinish()) {
                                    pageIndex = 1;
                                    synSensorHistoryData(record);
                                    return;
                                }
                            }
                            return;
                        }
                        synSensorHistoryData(userHistoryRecord);
                    }

                    @Override
                    public void onError(ResponseMessage e) {
                        // No further request follows an error, so the paging chain stops at the
                        // failed page.
                        super.onError(e);
                    }
                });
    }

    /**
     * 循环获取每一次批次的数据
     *
     * @param bean         批次实体类
     * @param dataPointCode 该批次数据的类型
     */
    private void getBatchIdDataPoints(BatchIdBean bean, final String dataPointCode) {
        if (MyApp.getCurrentUser(this) == null || MyApp.getHostUser(this) == null) {
            SysHostHistoryService.this.stopSelf();
            return;
        }
        // 退出登录结束service
        if(GlobalV3.isLogout){
            SysHostHistoryService.this.stopSelf();
            return;
        }

        // One ScaleRecord per batch, tagged with the batch id, the host user's id and the Finish
        // send state.
        final ScaleRecord scaleRecord = ScaleRecord.ScaleRecordForSensor(dataPointCode, ScaleRecord.IsSendType.Finish.Value());
        scaleRecord.setBatchId(bean.getBatchId());
        //更新user
        scaleRecord.setUserId(MyApp.getHostUser(SysHostHistoryService.this).getUserId());

        userService.ViewDataPointsUrl(bean.getBatchId())
                .subscribeOn(Schedulers.from(executorService))
                .observeOn(Schedulers.from(executorService))
                .subscribe(new CustomSubscriber<List<SensorTypeBean>>(this) {
                    @Override
                    public void onNext(List<SensorTypeBean> sensorTypeBeans) {
                        LOG.e(TAG, "onNext: " + Thread.currentThread().getName() + " id: " + Thread.currentThread().getId());
                        if (sensorTypeBeans != null && sensorTypeBeans.size() > 0) {

                            // All points of the batch go into the same record according to their
                            // data point type. Device id and timestamp are overwritten on each
                            // pass, so the last point's values remain.
                            for (SensorTypeBean sensorTypeBean : sensorTypeBeans) {
                                scaleRecord.setDeviceId(sensorTypeBean.getDeviceId());
                                scaleRecord.setTimestamp(sensorTypeBean.getValueCreateTime());
                                RecordControl.setValue(scaleRecord, sensorTypeBean.getDataPointType(), sensorTypeBean.getValue()); //将每一次批次的数据保存到 scaleRecord
                            }

                            ScaleRecordRepository.insertOrUpdate(SysHostHistoryService.this, scaleRecord); //判断是否存在当前 scaleRecord
                        }
                        // Debounce: every finished batch cancels and reposts the completion
                        // runnable. It therefore fires only after no batch has finished for the
                        // delay, which is 50 ms before the first firing and 3000 ms once refresh
                        // is true.
                        if (mHandler == null || refresh) {
                            mHandler.removeCallbacks(runnable);
                            mHandler.postDelayed(runnable, 3000);
                        } else {
                            mHandler.removeCallbacks(runnable);
                            mHandler.postDelayed(runnable, 50);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
    }


    /**
     * Bound to the main looper, so the runnable runs on the UI thread although it is scheduled
     * from executorService.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reports completion three ways: a broadcast carrying "1", a DataSysnCompleteEvent on
     * EventBus, and GlobalV3.isRefresh. It can run more than once per sync if batches pause longer
     * than the delay.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LOG.i(TAG, "run: SysHistoryService:ACTION_HEALTH_DOWNLOAD_SYNC_COMPLET");
            BroadCast.Update(SysHostHistoryService.this, "com.supra_elektronik.BodyMonitor.ACTION_HEALTH_DOWNLOAD_SYNC_COMPLET", "1");
            EventBus.getDefault().post(new DataSysnCompleteEvent());
            GlobalV3.isRefresh = true;
            refresh = true;
        }
    };

}
