/*
 * Lists scale records for the day, the Sunday-to-Saturday week or the calendar month around one
 * record, which arrives as a sticky ScaleRecordEvent. onMsg picks the range from the event's which
 * value and sets the title bar to the date or the range. It then queries the repository between
 * the two bounds and adds the result to the adapter. Each row is built in convert from a
 * MetricalData for the current user and shows the time, the weight in the unit chosen by
 * GlobalV3.sysUnit, and body fat. onMsg needs the views and the adapter to exist, and onDestroy
 * removes the sticky event.
 */
package com.drarebex.movinglife.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.senssuncloudv2.event.ScaleRecordEvent;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.CountWeightV2;
import com.drarebex.senssuncloudv3.bean.MetricalData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeightDetailActivity extends MyActivity {




    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    BaseQuickAdapter adapter;

    @SuppressLint("NonConstantResourceId")
    @BindView(com.cynorel.movinglife.R.id.tv_unit)
    TextView tvUnit;



    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ll_filed)
    LinearLayout llFiled;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }


    /**
     * Holds the last query result; each onMsg clears it and then replaces it with the repository's
     * list.
     */
    private List<ScaleRecord> showRecords = new ArrayList<>();

    protected void DelbatchDatapoints(ScaleRecord scaleRecord,final int position) {
    }




    @Override
    protected void initView() {

        // Sets the unit in the column header: 0 for kg, 1 and 2 for pounds, 3 for 斤. Any other
        // value keeps the layout's text.
        switch (GlobalV3.sysUnit){
            case 0:
                tvUnit.setText("体重（kg）");
                break;
            case 1:
            case 2:
                tvUnit.setText("体重（lb）");
                break;
            case 3:
                tvUnit.setText("体重（斤）");
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Items are typed Object and cast to ScaleRecord in convert, so only ScaleRecord items may
        // be added.
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.weightdetail_rv_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                ScaleRecord scaleRecord = (ScaleRecord) item;

                // Builds this row's derived values from the current user and the record.
                MetricalData metricalData = new MetricalData(MyApp.getCurrentUser(WeightDetailActivity.this),scaleRecord);

                long longDate = scaleRecord.getTimestamp();
                // Example: a record at 08:07 local time on 5 March shows as 03/05 08:07.
                SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");
                String dateDetail = format.format(Long.valueOf(longDate));
                CountWeightV2 countWeight = new CountWeightV2(metricalData.getWeightKG(),
                        "KG",metricalData.getWeightDivision());
                String fat = metricalData.getFat();

                String userSetWeight = metricalData.getWeightKG();
                // Weight starts as the kg string. sysUnit 1 and 2 convert it to pounds with one
                // decimal, 3 doubles it, and any other value uses CountWeightV2's kg formatting.
                // Float.valueOf throws NumberFormatException if the kg string is not a number.
                switch (GlobalV3.sysUnit){
                    case 1:
                        userSetWeight = CountWeightV2.getLbWeight("%.1f",Float.valueOf(userSetWeight));
                        break;
                    case 2:
                        userSetWeight = CountWeightV2.getLbWeight("%.1f",Float.valueOf(userSetWeight));
                        break;
                    // Example: "60.5" becomes 121.0 and then the text "121.0"; unlike the pound
                    // branches, no format pattern is applied.
                    case 3:
                        // 斤 = kg * 2
                        userSetWeight = Float.valueOf(userSetWeight)*2+"";
                        break;
                    default:
                        userSetWeight =countWeight.getKgWeight();
                        break;
                }

                // Missing or zero fat, such as "", "0" or "0.0", shows "--". Otherwise the value
                // gets a percent sign, so "18.2" becomes "18.2%".
                if (fat==null || fat.equals("") || fat.equals("0") || fat.equals("0.0")){
                    helper.setText(R.id.tv_time,dateDetail)
                            .setText(R.id.tv_weight,userSetWeight)
                            .setText(R.id.tv_fat,"--");
                }else {
                    helper.setText(R.id.tv_time,dateDetail)
                            .setText(R.id.tv_weight,userSetWeight)
                            .setText(R.id.tv_fat,fat+"%");
                }

                // The listener is set each time a row is bound, so a recycled row acts on the
                // record it currently shows.
                helper.getView(R.id.rec_history).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHistorSingeRecord(scaleRecord);
                    }
                });

            }
        };

        rvList.setAdapter(adapter);



    }

    private  void viewHistorSingeRecord(ScaleRecord scaleRecord){
        DeviceSensor.GetDevice(scaleRecord.getDeviceId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before registering, because a sticky event may be delivered during
        // register. onMsg writes to tbTitle and the adapter, which must already exist.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the sticky event is removed, a later opening of this screen starts only from a
        // newly posted record.
        EventBus.getDefault().removeStickyEvent(ScaleRecordEvent.class);

        EventBus.getDefault().unregister(this);

    }




    /**
     * sticky = true delivers, on the main thread, the most recent ScaleRecordEvent posted before
     * registration as well as later ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onMsg(ScaleRecordEvent eventScaleRecord) {

        int which = eventScaleRecord.which;
        // The event payload must be a ScaleRecord; the cast throws otherwise.
        ScaleRecord scaleRecord = (ScaleRecord) eventScaleRecord.obj;

        SimpleDateFormat format = new SimpleDateFormat(MyApp.default1DF);
        // Compares the record and now in MyApp.default1DF form, so any record from the current day
        // gets the today title. The week and month branches below overwrite this title.
        if (format.format(new Date(scaleRecord.getTimestamp())).equals(format.format(new Date()))){
            tbTitle.setTitle("今天");
        }else {
            tbTitle.setTitle(format.format(new Date(scaleRecord.getTimestamp())));
        }
        // Cleared first, so a which value other than 0, 1 or 2 adds nothing.
        showRecords.clear();

        if (which==0){//day 当天

            // The day range runs from 00:00:00 to 23:59:59 on the record's date.
            Calendar calendar0 = Calendar.getInstance();
            calendar0.setTimeInMillis(scaleRecord.getTimestamp());
            calendar0.set(Calendar.HOUR_OF_DAY, 0);
            calendar0.set(Calendar.MINUTE, 0);
            calendar0.set(Calendar.SECOND, 0);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(scaleRecord.getTimestamp());
            calendar1.set(Calendar.HOUR_OF_DAY, 23);
            calendar1.set(Calendar.MINUTE, 59);
            calendar1.set(Calendar.SECOND, 59);

            showRecords = ScaleRecordRepository.getScaleRecordForSignDateBetween(
                    this,calendar0.getTimeInMillis(),calendar1.getTimeInMillis(),
                    "02",1,true);

        }




        if(which==1){
            Calendar calendar0 = Calendar.getInstance();
            // Setting Sunday as the first day keeps the DAY_OF_WEEK sets below inside one
            // Sunday-start week whatever the locale.
            calendar0.setFirstDayOfWeek(Calendar.SUNDAY);
            calendar0.setTimeInMillis(scaleRecord.getTimestamp());

            // The range covers Sunday through Saturday of the record's week.
            calendar0.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
            calendar0.set(Calendar.HOUR_OF_DAY, 0);
            calendar0.set(Calendar.MINUTE, 0);
            calendar0.set(Calendar.SECOND, 0);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setFirstDayOfWeek(Calendar.SUNDAY);
            calendar1.setTimeInMillis(scaleRecord.getTimestamp());
            // Example: a record on Wednesday the 10th gives Sunday the 7th at 00:00:00 through
            // Saturday the 13th at 23:59:59.
            calendar1.set(Calendar.DAY_OF_WEEK,Calendar.SATURDAY);
            calendar1.set(Calendar.HOUR_OF_DAY, 23);
            calendar1.set(Calendar.MINUTE, 59);
            calendar1.set(Calendar.SECOND, 59);

            SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日");
            String weekBenginDay = format1.format(calendar0.getTime());
            String weekEndDay = format1.format(calendar1.getTime());

            // Replaces the date title with the range, for example 03月07日-03月13日.
            tbTitle.setTitle(weekBenginDay+"-"+weekEndDay);

            showRecords = ScaleRecordRepository.getScaleRecordForSignDateBetween(
                    this,calendar0.getTimeInMillis(),calendar1.getTimeInMillis(),
                    "02",1,true);
        }

        if(which==2){
            Calendar calendar0 = Calendar.getInstance();
            calendar0.setTimeInMillis(scaleRecord.getTimestamp());
            calendar0.add(Calendar.MONTH, 0);
            // The start is day 1 of the record's month at midnight.
            calendar0.set(Calendar.DATE, 1);
            calendar0.set(Calendar.HOUR_OF_DAY, 0);
            calendar0.set(Calendar.MINUTE, 0);
            calendar0.set(Calendar.SECOND, 0);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(scaleRecord.getTimestamp());
            // getActualMaximum gives the real length of the month, for example 29 for February in
            // a leap year or 30 for April, so the end is that day at 23:59:59.
            calendar1.set(Calendar.DATE, calendar1.getActualMaximum(Calendar.DATE));
            calendar1.set(Calendar.HOUR_OF_DAY, 23);
            calendar1.set(Calendar.MINUTE, 59);
            calendar1.set(Calendar.SECOND, 59);

            SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日");
            String monthBenginDay = format1.format(calendar0.getTime());
            String monthEndDay = format1.format(calendar1.getTime());

            tbTitle.setTitle(monthBenginDay+"-"+monthEndDay);

            // Every branch queries with the same code and flags and differs only in the two
            // bounds.
            showRecords = ScaleRecordRepository.getScaleRecordForSignDateBetween(
                    this,calendar0.getTimeInMillis(),calendar1.getTimeInMillis(),
                    "02",1,true);
        }


        // addData appends to the rows the adapter already holds; clearing showRecords does not
        // remove earlier rows.
        adapter.addData(showRecords);
        adapter.notifyDataSetChanged();
    }






}
