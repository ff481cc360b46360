/*
 * Shows the band's alarms in a list and lets the user add, edit, delete and switch each one on or
 * off. The alarm limit comes from the band's stored feature table. Adding or editing opens
 * DevSmartBandInfoAlarmItemSett for a result, with request code 11 for a new alarm and 10 for an
 * existing one. onActivityResult then appends the returned alarm or replaces the one at its index.
 * Every change ends in SetAlarms, so alarm ids always match list positions.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.BaseBleActivity;
import com.drarebex.senssuncloudv2.ui.adapter.AlarmItemAdapter;
import com.util.Toast.ToastUtil;
import com.solmeza.multi.entity.Alarm;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;

public class DevSmartBandInfoAlarmSett extends BaseBleActivity {


    @BindView(R.id.AlarmList)
    ListView AlarmList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_info_alarm_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // initViews must run first because initListener registers callbacks on alarmItemAdapter,
        // which is only created there.
        initViews();
        initListener();
    }

    /**
     * The list starts empty; the band's feature table, when stored, gives how many alarms it keeps.
     */
    private void initViews() {
        alarms = new ArrayList<>();
        FunctionInfos functionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();
        // With no stored feature table the limit is 0, so the add check in onViewClicked always
        // fails and only the limit toast is shown.
        AlarmCount = functionInfos == null ? 0 : functionInfos.getAlarmCount();
        alarmItemAdapter = new AlarmItemAdapter(this, alarms);
        // The adapter shares this same list object, so later edits to alarms only need
        // notifyDataSetChanged to show up.
        AlarmList.setAdapter(alarmItemAdapter);
    }

    private void initListener() {
        alarmItemAdapter.setOnDelBatchIdListener(new AlarmItemAdapter.OnDelBatchIdListener() {
            @Override
            public void OnListener(Alarm alarm) {
                // The dialog cannot be cancelled, so the user must pick yes or no. On yes, the
                // alarm is switched off, dropped from the list and the ids are renumbered. For
                // example, deleting id 1 from ids 0, 1, 2 leaves the last alarm with id 1.
                new AlertDialog.Builder(DevSmartBandInfoAlarmSett.this).setTitle(R.string.operation_delete_verify).setIcon(null).setCancelable(false).setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    alarm.setOff_on(false);
                    alarms.remove(alarm);
                    alarmItemAdapter.notifyDataSetChanged();
                    SetAlarms(alarms);
                }).setNegativeButton(android.R.string.no, (DialogInterface.OnClickListener) (dialog, which) -> dialog.dismiss()).
                        create().
                        show();
            }
        });
        // The row position is sent as "Index" so the edited alarm can be put back in the same slot
        // when it returns under AlarmStatus.
        alarmItemAdapter.setOnItemClickIdListener((alarm, position) -> {
            Intent intent = new Intent();
            intent.putExtra("Alarm", alarm);
            intent.putExtra("Index", position);
            intent.setClass(DevSmartBandInfoAlarmSett.this, DevSmartBandInfoAlarmItemSett.class);
            startActivityForResult(intent, AlarmStatus);
        });
        alarmItemAdapter.setOnSlipCheckListener((alarm, position, isChecked) -> {
            // The switch state is written to the list entry at that position, not to the alarm
            // object passed in.
            alarms.get(position).setOff_on(isChecked);
            SetAlarms(alarms);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case AlarmStatus:
                if (resultCode == RESULT_OK) {
                    Alarm value = (Alarm) data.getSerializableExtra("Alarm");
                    // -1 is the default when no "Index" extra came back; in that case the list is
                    // left unchanged.
                    int index = data.getIntExtra("Index", -1);

                    if (index != -1) {
                        // Removing and then inserting at the same index replaces the alarm in
                        // place and keeps the order of the others.
                        alarms.remove(index);
                        alarms.add(index, value);
                        alarmItemAdapter.notifyDataSetChanged();
                        SetAlarms(alarms);
                    }
                }
                break;

            case AddAlarmStatus:
                if (resultCode == RESULT_OK) {
                    Alarm value = (Alarm) data.getSerializableExtra("Alarm");
                    // A new alarm goes to the end, so SetAlarms gives it id size - 1.
                    alarms.add(value);
                    alarmItemAdapter.notifyDataSetChanged();
                    SetAlarms(alarms);
                }
                break;
        }
    }

    private List<Alarm> alarms;
    private AlarmItemAdapter alarmItemAdapter;
    /**
     * The most alarms the band keeps; the add button checks it before opening the editor.
     */
    private int AlarmCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Inverts whatever the base activity reports for swipe-back.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Request codes that tell onActivityResult whether a result is a new alarm (11) or an edited
     * one (10).
     */
    private final int AddAlarmStatus = 11;
    public static final int AlarmStatus = 10;


    @OnClick(R.id.AddAlarm)
    public void onViewClicked() {
        // For example, with a limit of 5 and 5 alarms listed, the editor does not open and the
        // limit toast is shown.
        if (alarms.size() < AlarmCount) {
            Intent intent = new Intent();
            Alarm alarm = new Alarm();
            // A new alarm starts with all seven weekday flags set to true.
            alarm.setWeek(new boolean[]{true, true, true, true, true, true, true});
            intent.putExtra("Alarm", alarm);
            intent.setClass(DevSmartBandInfoAlarmSett.this, DevSmartBandInfoAlarmItemSett.class);
            startActivityForResult(intent, AddAlarmStatus);
        } else {
            ToastUtil.showToast(getContext(), "闹钟已超出最大数量");
        }
    }


    // Renumbers the alarm ids to match their list positions
    private void SetAlarms(List<Alarm> list) {
        // The ids are set on the alarm objects in place. Alarms in list order a, b, c end up with
        // ids 0, 1 and 2.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setAlarmId(i);
        }
    }

    @Override
    public void onSysEvt(int event, int what, int sub_what, int status) {
        super.onSysEvt(event, what, sub_what, status);
        // The success toast appears only for the alarm-sync-complete event when sub_what is 0; any
        // other event is passed to the base class alone.
        if (what == ProtocolEvt.SYNC_EVT_ALARM_SYNC_COMPLETE.toIndex() && sub_what == 0) {
            Toast.makeText(DevSmartBandInfoAlarmSett.this, "闹钟设置成功", Toast.LENGTH_LONG).show();
        }
    }
}
