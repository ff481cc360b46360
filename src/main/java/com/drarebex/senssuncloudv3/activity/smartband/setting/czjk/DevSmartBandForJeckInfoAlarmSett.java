/*
 * Manages up to eight alarms for one device. The list is loaded from preferences keyed by the
 * device id and shown through AlarmForJeckItemAdapter. Deleting, toggling, editing or adding an
 * alarm each sends that alarm to the band through CZJKProtocolUtils.setAlarm at once. The whole
 * list is written back to preferences only when a matching String[] EventBus event arrives.
 * Editing and adding go through DevSmartBandForJeckInfoAlarmItemSett, and onActivityResult merges
 * the alarm it returns.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.ui.adapter.AlarmForJeckItemAdapter;
import com.drarebex.senssuncloudv2.utils.Utils;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;
import com.util.Toast.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;
import drarebex.blelib.model.Alarm;

public class DevSmartBandForJeckInfoAlarmSett extends MyActivity implements View.OnClickListener {


    private ListView AlarmList;
    private ArrayList<Alarm> alarms;
    private AlarmForJeckItemAdapter alarmItemAdapter;
    private DeviceSensor deviceSensor;
    /**
     * Request code used when opening the editor for a new alarm, so the result is appended to the
     * list rather than replacing an entry.
     */
    private final int AddAlarmStatus = 11;
    /**
     * Request code used when editing an existing alarm; its result replaces the entry at the
     * returned "Index".
     */
    public static final int AlarmStatus = 10;

    @Override
    protected void initView() {
        // The device id on this sensor is the preference key used by read and SaveAlarm.
        deviceSensor = (DeviceSensor) getIntent().getSerializableExtra("DeviceSensor");
        AlarmList = (ListView) findViewById(R.id.AlarmList);
        // The guard stops a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        initViews();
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
        // read returns null when nothing is stored yet; an empty list is put in its place so the
        // adapter always has a list.
        alarms = read();
        if (alarms == null) {
            alarms = new ArrayList<>();
        }
        alarmItemAdapter = new AlarmForJeckItemAdapter(DevSmartBandForJeckInfoAlarmSett.this, alarms);
        AlarmList.setAdapter(alarmItemAdapter);

    }

    private void initListener() {
        alarmItemAdapter.setOnDelBatchIdListener(new AlarmForJeckItemAdapter.OnDelBatchIdListener() {
            @Override
            public void OnListener(final Alarm alarm) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DevSmartBandForJeckInfoAlarmSett.this);
                builder.setTitle(R.string.operation_delete_verify)
                        .setIcon(null)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // State 2 marks the alarm for deletion and is sent to the band
                                // before the alarm leaves the list. Preferences change only on the
                                // next matching event.
                                alarm.setState(2);
                                 SetAlarm(alarm);
                                alarms.remove(alarm);
                                alarmItemAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
        alarmItemAdapter.setOnItemClickIdListener(new AlarmForJeckItemAdapter.OnItemClickIdListener() {
            @Override
            public void OnListener(Alarm alarm, int position) {
                Intent intent = new Intent();
                intent.putExtra("Alarm", alarm);
                // The position goes along and comes back in the result, so onActivityResult can
                // replace the same slot.
                intent.putExtra("Index", position);
                intent.setClass(DevSmartBandForJeckInfoAlarmSett.this, DevSmartBandForJeckInfoAlarmItemSett.class);
                startActivityForResult(intent, AlarmStatus);
            }
        });
        alarmItemAdapter.setOnSlipCheckListener(new AlarmForJeckItemAdapter.OnSlipCheckListener() {
            @Override
            public void OnListener(Alarm alarm, int position, boolean position1) {
                // The change is applied to the list entry at position rather than the passed alarm
                // object; for example, a switch turned on at row 2 sets alarms[2] to state 1 and
                // sends it.
                alarms.get(position).setState(position1 ? 1 : 0);
                SetAlarm(alarms.get(position));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //从设置界面返回
            case AlarmStatus:
                // Any other result, such as leaving the editor without saving, leaves the list and
                // the band unchanged.
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (resultCode == RESULT_OK) {
                    Alarm alarm = (Alarm) data.getSerializableExtra("Alarm");
                    int Index = (int) data.getIntExtra("Index", -1);
                    if (Index != -1) {
                        // Removing and re-inserting at the same index replaces the edited alarm in
                        // place and keeps the list order.
                        alarms.remove(Index);
                        alarms.add(Index, alarm);
                        alarmItemAdapter.notifyDataSetChanged();
                        SetAlarm(alarm);
                    }
                }
                break;
            case AddAlarmStatus:
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (resultCode == RESULT_OK) {
                    Alarm alarm = (Alarm) data.getSerializableExtra("Alarm");
                    alarms.add(alarm);
                    alarmItemAdapter.notifyDataSetChanged();
                    SetAlarm(alarm);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(String[] value) {
        // Both fields are parsed as hex, so the event must carry at least two hex strings. When
        // they are 3 and 2, the current list is saved, including every edit sent since the last
        // save, and a confirmation snackbar is shown.
        if (Integer.valueOf(value[0], 16) == 3) {
            if (Integer.valueOf(value[1], 16) == 2) {

                SaveAlarm(alarms);
                SnackbarUtil.showSnackbar(DevSmartBandForJeckInfoAlarmSett.this,
                        (ViewGroup) (findViewById(com.cynorel.movinglife.R.id.content).getRootView()),
                        com.cynorel.movinglife.R.color.MainMenu,
                        "闹钟保存成功");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.AddAlarm:
                // At most eight alarms are allowed, matching the eight ids 0 to 7.
                if (alarms == null || alarms.size() < 8) {
                    // pick the lowest alarm id (0-7) not already in use
                    int AlarmId = -1;
                    // For example, with ids 0, 1 and 3 in use, i=0 and i=1 are taken, i=2 is free,
                    // so AlarmId becomes 2.
                    for (int i = 0; i < 8; i++) {
                        boolean hasId = false;
                        for (Alarm item : alarms) {
                            if (item.getAlarmId() == i) {
                                hasId = true;
                                break;
                            }
                        }
                        if (!hasId) {
                            AlarmId = i;
                            break;
                        }
                    }
                    // AlarmId stays -1 only when all eight ids are already in use, and then no
                    // editor is opened.
                    if (AlarmId != -1) {
                        Intent intent = new Intent();
                        // A new alarm starts at 08:00 with state 1 and repeat "11111110". In the
                        // editor's bit layout that string checks all seven days.
                        intent.putExtra("Alarm", new Alarm(AlarmId, "", "08:00", "11111110", 1));
                        intent.setClass(DevSmartBandForJeckInfoAlarmSett.this, DevSmartBandForJeckInfoAlarmItemSett.class);
                        startActivityForResult(intent, AddAlarmStatus);
                    }
                } else {
                    ToastUtil.showToast(DevSmartBandForJeckInfoAlarmSett.this, "闹钟已超出最大数量");
                }
                break;
        }
    }

    private void SetAlarm(Alarm alarm) {
        // Sends this one alarm to the band; it does not touch the stored list.
        CZJKProtocolUtils.getInstance().setAlarm(alarm);
    }

    private void SaveAlarm(ArrayList<Alarm> alarms1) {
        // The list is stored as a single string in the "alarmslist" config under the device id.
        PreferencesUtils.saveConfig(this, "alarmslist", deviceSensor.getDeviceId(), Utils.SceneList2String(alarms1), 5, true);
    }

    /**
     * Returns null when nothing is stored, an empty list when the stored string does not parse,
     * and the parsed list otherwise. The parse runs twice in the last case.
     */
    private ArrayList read() {
        String ArrayTest = (String) PreferencesUtils.readConfig(this, "alarmslist", deviceSensor.getDeviceId(), null, 5);
        if (ArrayTest == null) {
            return null;
        }
        if (Utils.String2SceneList(ArrayTest) == null) {
            return new ArrayList();
        } else {
            return Utils.String2SceneList(ArrayTest);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_jeck_info_alarm_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
