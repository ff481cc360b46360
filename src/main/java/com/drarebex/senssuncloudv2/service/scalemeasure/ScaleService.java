/*
 * Listens on the EventBus for scale readings while bound and decides which screen, if any, to open
 * for each. Binding or rebinding registers the service and sets GlobalV3.isBind; unbinding
 * reverses both. A reading with a full record is kept in the public data field, and ReportActivity
 * is launched unless its raw string repeats the last launched one. A reading with no record and
 * getZuKang() equal to 0 opens MeasureActivity instead.
 */
package com.drarebex.senssuncloudv2.service.scalemeasure;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.service.WeightBean;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.SSFatBean;
import com.drarebex.senssuncloudv3.event.ScaleDataEvent;
import com.util.LOG;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScaleService extends Service {

    private final IBinder mBinder = new LocalBinder();
    private static final String TAG = "ScaleService";
    /**
     * Set to each event before any filtering, so it also reflects readings that were then ignored.
     */
    public ScaleDataEvent event ;
    public static boolean isShow = false;
    /**
     * While set, onMsg drops readings right after storing the event.
     */
    public static boolean isForbid = false;

    /**
     * Latest record, read by ReportActivity through HomeActivity.scaleService; it is updated even
     * for a repeated reading that does not relaunch the report.
     */
    public ScaleRecord data = null;

    public class LocalBinder extends Binder {
        public ScaleService getService() {
            return ScaleService.this;
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        init();
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        // Android calls onRebind only when onUnbind returned true, so this registration depends on
        // that return value.
        init();
        super.onRebind(intent);
    }

    private void init() {
        GlobalV3.isBind = true;
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        EventBus.getDefault().unregister(this);
        GlobalV3.isBind = false;
        return super.onUnbind(intent);
    }

    /**
     * Raw string of the last record handled, compared with event.obj2 to skip repeats; it is not
     * cleared on unbind, so a repeat after rebinding is still skipped.
     */
    String temp;
    /**
     * MAIN mode delivers events on the UI thread, so the field updates and activity starts below
     * run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(ScaleDataEvent scaleDataEvent) {
        event = scaleDataEvent;
        // The cast runs before the isForbid and isActive checks, so event.obj must be a WeightBean
        // for every event or this throws.
        WeightBean weightBean = (WeightBean) event.obj;
        if (isForbid || !MyApp.isActive) {
            return;
        }
        // Readings of zero or negative weight change nothing.
        if (weightBean.getWeightKG() > 0) {
            isShow = true;
            if (weightBean.getScaleRecord() != null) {
                String scaleData = (String) event.obj2;
                data = weightBean.getScaleRecord();
                LOG.e("八电极", "superScaleRecord: ScaleService");
                // Skip a record that was already shown
                if(scaleData.equals(temp)){
                    LOG.e("八电极", "superScaleRecord:return ScaleService");
                    return;
                }
                temp = scaleData;
                if (GlobalV3.isTMall) {
                    Intent intent = new Intent(getBaseContext(), ReportActivity.class);
                    // NEW_TASK is required because the activity is started from a service context
                    // rather than an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("DeviceTypeMode", 1);
                    getApplication().startActivity(intent);
                } else {
                    SSFatBean ssFatBean = weightBean.getSsFatBean();
                    // Only an empty or "00" sys value opens the report; for example, sys "01"
                    // keeps the record in data and still updates temp, so the same string will not
                    // open the report later either.
                    if ("00".equals(ssFatBean.getSys()) || TextUtils.isEmpty(ssFatBean.getSys())) {
                        Intent intent = new Intent(getBaseContext(), ReportActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // SS_BLE_Super_fat_Scale2 gives 0, selecting the Sup report fragment;
                        // every other mode gives 1.
                        intent.putExtra("DeviceTypeMode", weightBean.getDeviceTypeMode() == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2 ? 0 : 1);
                        getApplication().startActivity(intent);
                    }
                }
            }else if(weightBean.getZuKang() == 0){
                Intent intent = new Intent(getBaseContext(), MeasureActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }

        }
    }
}
