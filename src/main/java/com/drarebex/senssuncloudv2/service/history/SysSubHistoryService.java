/*
 * Runs on the IntentService worker thread with blocking calls. For each page of the shown
 * sub-user's batches of sensor type "02", it fetches every batch's values and stores one
 * ScaleRecord per batch before asking for the next page.
 */
package com.drarebex.senssuncloudv2.service.history;

import android.app.IntentService;
import android.content.Intent;

import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.SubUserService;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.BatchIdBean;
import com.drarebex.senssuncloudv3.bean.SensorTypeBean;
import com.drarebex.senssuncloudv3.event.DataSysnCompleteEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Downloads the weighings of the user shown when it is a sub-user: page by page (50 batches) the
 * batches, then each batch's values, stored as records of that user. Posts DataSysnCompleteEvent
 * at the end.
 */
public class SysSubHistoryService extends IntentService {
    private static final int PAGE_SIZE = 50;

    public SysSubHistoryService() {
        super("SysSubHistoryService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        UserVo user = MyApp.getCurrentUser(this);
        // Nothing is fetched when nobody is signed in, when the host user is shown, or after
        // logout, and no event is posted then.
        if (user == null || MyApp.currentIsHostUser() || GlobalV3.isLogout) return;
        SubUserService service = new RetrofitManager().create(SubUserService.class);
        try {
            for (int page = 1; ; page++) {
                // Newest batches come first, one page of 50 at a time.
                List<BatchIdBean> batches = service.getSubuserIdDataPoints(user.getUserId(), "02",
                        String.valueOf(page), String.valueOf(PAGE_SIZE), "DESC").toBlocking().first();
                if (batches == null) break;
                for (BatchIdBean batch : batches) {
                    List<SensorTypeBean> values = service.getSubuserBatchIdDataPoints(batch.getBatchId()).toBlocking().first();
                    // A batch without values is not stored.
                    if (values == null || values.isEmpty()) continue;
                    ScaleRecord record = ScaleRecord.ScaleRecordForSensor("02", ScaleRecord.IsSendType.Finish.Value());
                    record.setBatchId(batch.getBatchId());
                    record.setUserId(user.getUserId());
                    for (SensorTypeBean value : values) {
                        // Each value overwrites the device id and timestamp, so the record keeps
                        // those of the last value.
                        record.setDeviceId(value.getDeviceId());
                        record.setTimestamp(value.getValueCreateTime());
                        RecordControl.setValue(record, value.getDataPointType(), value.getValue());
                    }
                    ScaleRecordRepository.insertOrUpdate(this, record);
                }
                // A page shorter than 50 is the last one; a full page leads to one more request.
                if (batches.size() < PAGE_SIZE) break;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Also reached after a failure, so listeners hear that syncing ended either way.
        GlobalV3.isRefresh = true;
        EventBus.getDefault().post(new DataSysnCompleteEvent());
    }
}
