/*
 * Shows and edits the alarms of one device, which comes in the intent, keeping at most three
 * alarms with serials "00" to "02". initView asks the server for the device's alarm list and
 * copies it into the local alarm table. initViews then rebuilds the list from that table, filtered
 * by device id. Adding or tapping an alarm opens AlarmItemWifiScaleActivity, and a RESULT_OK from
 * it reloads the list. Deleting or switching an alarm goes to the server first and changes the
 * local table only when the reply parses.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.ReminderAlarms;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.ReminderAlarmsRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.ui.adapter.AlarmForWifiScaleItemAdapter;
import com.util.Toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AlarmSetWifiScaleActivity extends MyActivity {


    @BindView(R.id.AlarmList)
    ListView AlarmList;
    @BindView(R.id.AddAlarm)
    TextView AddAlarm;

    /**
     * Holds this device's alarms as last read by initViews; each refresh replaces it with a new
     * list and hands that list to the adapter.
     */
    List<ReminderAlarms> alarms = new ArrayList<>();
    private DeviceSensor deviceSensor;
    /**
     * Request code shared by the add and edit launches; onActivityResult reloads only for this
     * code.
     */
    private final int AddAlarmStatus = 11;
    private AlarmForWifiScaleItemAdapter alarmItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_set_wifi_scale;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The "DeviceSensor" extra is required: its device id is read below and in every handler
        // without a null check.
        deviceSensor = (DeviceSensor) getIntent().getSerializableExtra("DeviceSensor");
        Map<String, String> maps = new HashMap<>();
        maps.put("deviceId", deviceSensor.getDeviceId());
        // The reply is handled on the main thread, so the callbacks can touch the views directly;
        // a failed request still shows the local rows through onError.
        userService.wifiClockList(maps)
                .doOnSubscribe(dialogAction)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object o) {

                        try {
                            // The reply object is serialised back to JSON text and parsed again as
                            // a list of ReminderAlarms.
                            List<ReminderAlarms> remList = JSON.parseArray(JSON.toJSON(o).toString(), ReminderAlarms.class);
                            // Local rows for this device are cleared before the server list is
                            // inserted, so the local table mirrors the server.
                            ReminderAlarmsRepository.deleteReminderForDevice(mContext, deviceSensor.getDeviceId());
                            for (ReminderAlarms rem : remList) {
                                ReminderAlarmsRepository.insertOrUpdate(mContext, rem);
                            }
                            initViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure shows the alarms stored locally.
                            initViews();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        initViews();
                    }
                });

        // initViews uses this adapter, so it must be set before the server callbacks run.
        this.alarmItemAdapter = new AlarmForWifiScaleItemAdapter(this, alarms);
        initListener();
    }

    /**
     * Rebuilds the shown list from the local table, keeping only rows whose device id equals this
     * device's id, and sets the adapter on the ListView again.
     */
    private void initViews() {
        // Reads the stored alarms of this device only.
        List<ReminderAlarms> allAlarms = ReminderAlarmsRepository.getAllReminderAlarms(this);
        alarms = new ArrayList<>();
        for (ReminderAlarms rem : allAlarms) {
            if (deviceSensor.getDeviceId().equals(rem.getDeviceId())) {
                alarms.add(rem);
            }
        }
        // The add button hides once three or more alarms are stored, which matches the three
        // serials the add handler can hand out: with 2 alarms it stays visible, with 3 it hides.
        // INVISIBLE keeps its space in the layout.
        if (alarms.size() >= 3) {
            AddAlarm.setVisibility(View.INVISIBLE);
        } else {
            AddAlarm.setVisibility(View.VISIBLE);
        }
        alarmItemAdapter.setmAppList(alarms);
        AlarmList.setAdapter(alarmItemAdapter);
    }

    private void initListener() {
        AddAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the lowest serial from "00", "01", "02" that has no stored row. For
                // example, if "00" and "02" exist, the new alarm gets "01".
                for (int i = 0; i < 3; i++) {
                    ReminderAlarms rem = ReminderAlarmsRepository.getReminderAlarmsForSerial(AlarmSetWifiScaleActivity.this, deviceSensor.getDeviceId(), String.format("%02d", i));
                    if (rem == null) {
                        // A new alarm starts at 08:00, with sound "1", week "01111111" and status
                        // 1, and carries the free serial. The editor screen decides whether it is
                        // saved.
                        ReminderAlarms Alarm = new ReminderAlarms(deviceSensor.getDeviceId(), "08", "00", "1", "01111111", String.format(Locale.CHINA, "%02d", i), 1);
                        Intent intent = new Intent();
                        intent.putExtra("Alarm", Alarm);
                        intent.setClass(AlarmSetWifiScaleActivity.this, AlarmItemWifiScaleActivity.class);
                        startActivityForResult(intent, AddAlarmStatus);
                        return;
                    }
                }

                // Reached only when all three serials are taken.
                ToastUtil.showToast(AlarmSetWifiScaleActivity.this, "闹钟已超出最大数量");
            }
        });

        // Tapping a row opens the editor on that alarm with the same request code as adding, so a
        // RESULT_OK from either path refreshes the list.
        AlarmList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ReminderAlarms Alarm = (ReminderAlarms) alarmItemAdapter.getItem(i);
                Intent intent = new Intent();
                intent.putExtra("Alarm", Alarm);
                intent.setClass(AlarmSetWifiScaleActivity.this, AlarmItemWifiScaleActivity.class);
                AlarmSetWifiScaleActivity.this.startActivityForResult(intent, AddAlarmStatus);
            }
        });


        AlarmList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog can't be dismissed by touching outside it, so only the confirm or
                // cancel button closes it.
                new AlertDialog.Builder(AlarmSetWifiScaleActivity.this)
                        .setTitle("")
                        .setIcon(null)
                        .setCancelable(false)
                        .setMessage(R.string.operation_delete_verify)
                        .setPositiveButton(R.string.operation_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The alarm is looked up by the captured position when confirm is
                                // pressed, so it is whatever the adapter holds at that index at
                                // that moment.
                                final ReminderAlarms Alarm = (ReminderAlarms) alarmItemAdapter.getItem(position);
                                Map<String, String> maps = new HashMap<>();
                                maps.put("deviceId", Alarm.getDeviceId());
                                maps.put("serial", Alarm.getSerial());
                                userService.wifiClockDel(maps)
                                        .doOnSubscribe(dialogAction)
                                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                                            @Override
                                            public void onNext(Object o) {
                                                try {
                                                    // The reply must parse as a JSON object; if it
                                                    // doesn't, the exception skips the local delete and
                                                    // the catch runs initView.
                                                    JSON.parseObject(JSON.toJSON(o).toString());
                                                    ReminderAlarmsRepository.deleteReminderAlarms(mContext, Alarm);
                                                    initViews();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    // initView sends the list request to the server
                                                    // again and builds a new adapter and listeners, so
                                                    // the screen shows the server's state.
                                                    initView();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                initView();
                                            }
                                        });
                            }
                        }).setNegativeButton(R.string.operation_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create().show();
                // Returning true consumes the long press, so the item click handler does not also
                // open the editor.
                return true;
            }
        });
        alarmItemAdapter.setOnSlipCheckListener(new AlarmForWifiScaleItemAdapter.OnSlipCheckListener() {
            @Override
            public void OnListener(final ReminderAlarms Alarms, int position, boolean IsChecked) {
                // Acts only when the switch state differs from the stored status (1 on, 0 off).
                // The status is written into the alarm object before the request is sent.
                if (Alarms.getStatus() != (IsChecked ? 1 : 0)) {
                    Alarms.setStatus(IsChecked ? 1 : 0);
                    // Integer.valueOf reads the week string as a decimal number, so only an
                    // all-zero pattern such as "00000000" gives 0. Switching such an alarm on
                    // resets it to "01111111".
                    if (Integer.valueOf(Alarms.getWeek()) == 0 && IsChecked) {
                        Alarms.setWeek("01111111");
                    }
                    ToastUtil.showToast(AlarmSetWifiScaleActivity.this, "isCheck:" + IsChecked);
                    Map<String, String> maps = new HashMap<>();
                    maps.put("deviceId", Alarms.getDeviceId());
                    maps.put("hour", Alarms.getHour());
                    maps.put("minute", Alarms.getMinute());
                    maps.put("sound", Alarms.getSound());
                    maps.put("week", Alarms.getWeek());
                    maps.put("serial", Alarms.getSerial());
                    // The status comes from the switch; the other fields are sent as stored.
                    maps.put("status", IsChecked ? "1" : "0");
                    userService.wifiClockSett(maps)
                            .doOnSubscribe(dialogAction)
                            .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                                @Override
                                public void onNext(Object o) {
                                    try {
                                        JSON.parseObject(JSON.toJSON(o).toString());
                                        // The changed alarm is stored only after the reply parses
                                        // as a JSON object.
                                        ReminderAlarmsRepository.insertOrUpdate(mContext, Alarms);
                                        initViews();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        initView();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    initView();
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed editor results leave the list as it is.
        if (requestCode == AddAlarmStatus && resultCode == RESULT_OK) {
            initViews();
        }
    }


    @Override
    public boolean isSupportSwipeBack() {
        // Inverts whatever the base activity reports for swipe-back support.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
