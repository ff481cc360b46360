/*
 * Lists a device's stored alarms and keeps them in step with the band and with local preferences.
 * initView reads the DeviceSensor extra, registers for EventBus events, loads the list saved under
 * that device's id and wires the adapter's delete, edit and on/off callbacks. Adding or editing
 * opens the single-alarm editor for a result, and onActivityResult puts the returned alarm into
 * the list. SetAlarm then sends it over the YC protocol and saves the whole list. Replies from the
 * band arrive through getBleData, which shows a toast with the save status.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.ui.adapter.AlarmForNewYcItemAdapter;
import com.drarebex.senssuncloudv2.utils.Utils;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;
import drarebex.blelib.model.Alarm;

public class DevSmartBandForNewYcInfoAlarmSett extends MyActivity implements View.OnClickListener {


    private ArrayList<Alarm> alarms;
    private AlarmForNewYcItemAdapter alarmItemAdapter;
    private ListView AlarmList;
    /**
     * Request code for editing an existing alarm; AddAlarmStatus is the code for adding one.
     */
    public static final int AlarmStatus = 10;
    private final int AddAlarmStatus = 11;
    private DeviceSensor deviceSensor;

    @Override
    protected void initView() {
        deviceSensor = (DeviceSensor) getIntent().getSerializableExtra("DeviceSensor");
        AlarmList = (ListView) findViewById(R.id.AlarmList);
        // Guards against registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // read returns null when nothing is stored for this device, and a new empty list is used
        // instead.
        alarms = read();
        if (alarms == null)
            alarms = new ArrayList<>();
        alarmItemAdapter = new AlarmForNewYcItemAdapter(this, alarms);
        AlarmList.setAdapter(alarmItemAdapter);
        initListener();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initViews() {
        alarms = read();
        if (alarms == null)
            alarms = new ArrayList<>();
        alarmItemAdapter = new AlarmForNewYcItemAdapter(this, alarms);
        AlarmList.setAdapter(alarmItemAdapter);

    }

    private void initListener() {
        alarmItemAdapter.setOnDelBatchIdListener(new AlarmForNewYcItemAdapter.OnDelBatchIdListener() {
            @Override
            public void OnListener(final Alarm alarm) {
                new AlertDialog.Builder(DevSmartBandForNewYcInfoAlarmSett.this)
                        .setTitle(R.string.operation_delete_verify)
                        .setIcon(null)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // State 2 goes to the band for the deleted alarm. SetAlarm saves
                                // the list while it still holds the alarm, and the SaveAlarm after
                                // removal overwrites that with the shortened list.
                                alarm.setState(2);
                                SetAlarm(alarm);
                                alarms.remove(alarm);
                                alarmItemAdapter.notifyDataSetChanged();
                                SaveAlarm(alarms);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        alarmItemAdapter.setOnItemClickIdListener(new AlarmForNewYcItemAdapter.OnItemClickIdListener() {
            @Override
            public void OnListener(Alarm alarm, int id) {
                Intent intent = new Intent();
                intent.putExtra("Alarm", alarm);
                // The editor returns this same intent, so "Index" comes back with the result and
                // tells onActivityResult which entry to replace.
                intent.putExtra("Index", id);
                intent.setClass(DevSmartBandForNewYcInfoAlarmSett.this, DevSmartBandForNewYcInfoAlarmItemSett.class);
                startActivityForResult(intent, AlarmStatus);
            }
        });
        alarmItemAdapter.setOnSlipCheckListener(new AlarmForNewYcItemAdapter.OnSlipCheckListener() {
            @Override
            public void OnListener(Alarm alarm, int id, boolean Check) {
                // On maps to state 1 and off to state 0; the change is sent to the band and saved
                // at once.
                alarms.get(id).setState(Check ? 1 : 0);
                SetAlarm(alarms.get(id));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case AlarmStatus:
                if (resultCode == RESULT_OK) {
                    Alarm alarm = (Alarm) data.getSerializableExtra("Alarm");
                    // Only results carrying "Index" replace an entry; -1 means none was sent and
                    // the result is dropped.
                    int index = data.getIntExtra("Index", -1);
                    if (index != -1) {
                        alarms.remove(index);
                        alarms.add(index, alarm);
                        alarmItemAdapter.notifyDataSetChanged();
                        SetAlarm(alarm);
                    }
                }
                break;
            case AddAlarmStatus:
                if (resultCode == RESULT_OK) {
                    // New alarms come back without "Index" and are added to the end of the list.
                    Alarm alarm = (Alarm) data.getSerializableExtra("Alarm");
                    alarms.add(alarm);
                    alarmItemAdapter.notifyDataSetChanged();
                    SetAlarm(alarm);
                }
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(Bundle data) {
        // Command holds hex strings. Its fifth field (index 4) is the status: 0 shows the success
        // toast and any other value shows the failure one.
        if (data.getStringArray("Command") != null) {
            String[] Command = data.getStringArray("Command");
            if (Integer.valueOf(Command[0], 16) == 0x03) {
                if (Integer.valueOf(Command[1], 16) == 0x02) {// alarm save result
                    int status = Integer.parseInt(Command[4], 16);
                    if (status == 0)
                        ToastUtil.showToast(this, "闹钟保存成功");
                    else
                        ToastUtil.showToast(this, "闹钟保存失败");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.AddAlarm) {
            // At most eight alarms are allowed, which matches the ids 0..7 searched below.
            if (alarms == null || alarms.size() < 8) {
                Intent intent = new Intent();

                // find the lowest alarm id in 0..7 not yet in use
                int index = -1;
                // With ids 0, 1 and 3 in use, j = 2 is the first unmatched id, so index becomes 2;
                // if all eight are taken, index stays -1 and the editor does not open.
                for (int j = 0; j < 8; j++) {
                    boolean indexState = false;
                    for (Alarm a : alarms) {
                        if (a.getAlarmId() == j) {
                            indexState = true;
                            break;
                        }
                    }
                    if (!indexState) {
                        index = j;
                        break;
                    }
                }

                if (index != -1) {
                    // New alarms start at 08:00 with state 1 and an empty second field; repeat
                    // "11111110" checks all seven days in the editor.
                    Alarm alarm = new Alarm(index, "", "08:00", "11111110", 1);
                    intent.putExtra("Alarm", alarm);
                    intent.setClass(this, DevSmartBandForNewYcInfoAlarmItemSett.class);
                    startActivityForResult(intent, AddAlarmStatus);
                }
            } else
                ToastUtil.showToast(this, "闹钟已超出最大数量");
        }
    }

    private void SetAlarm(Alarm alarm) {
        // Each change goes to the band first, then the full list, not just this alarm, is written
        // to preferences.
        YCProtocolUtils.getInstance().setAlarm(alarm);
        SaveAlarm(alarms);
    }

    private void SaveAlarm(ArrayList<Alarm> scenesList) {
        // Stores the serialized list under the "alarmslist" group keyed by device id, so each
        // device keeps its own alarms.
        PreferencesUtils.saveConfig(DevSmartBandForNewYcInfoAlarmSett.this, "alarmslist", deviceSensor.getDeviceId(), Utils.SceneList2String(scenesList), 5, true);
    }

    private ArrayList read() {
        String alarmslist = (String) PreferencesUtils.readConfig(this, "alarmslist", deviceSensor.getDeviceId(), null, 5);
        if (alarmslist != null) {
            // A stored value that parses to null gives an empty list; only a missing value returns
            // null.
            return Utils.String2SceneList(alarmslist) == null ? new ArrayList<>() : Utils.String2SceneList(alarmslist);
        } else
            return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_new_yc_info_alarm_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
