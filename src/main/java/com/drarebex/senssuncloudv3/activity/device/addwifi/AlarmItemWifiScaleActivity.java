/*
 * Edits one device alarm passed in as a serialized ReminderAlarms extra. It loads the hour,
 * minute, sound and weekday flags into two wheels, a label and seven checkboxes, and writes the
 * edited values back into that same object on save. Save and delete each call a remote service
 * first. Only after that call succeeds do they change the local ReminderAlarmsRepository record,
 * set RESULT_OK and finish. initViews reads the weekday string and Save writes it, so both must
 * keep the same character order. The sound is chosen in a separate activity and comes back through
 * onActivityResult.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lee.wheel.widget.WheelView;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.ReminderAlarms;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.ReminderAlarmsRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.widget.WheelViewTime;
import com.util.Bitmap.BitmapUtil;
import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class AlarmItemWifiScaleActivity extends MyActivity implements View.OnClickListener {

    @BindView(R.id.sunCheck)
    CheckBox sunCheck;
    @BindView(R.id.monCheck)
    CheckBox monCheck;
    @BindView(R.id.tueCheck)
    CheckBox tueCheck;
    @BindView(R.id.wedCheck)
    CheckBox wedCheck;
    @BindView(R.id.thuCheck)
    CheckBox thuCheck;
    @BindView(R.id.friCheck)
    CheckBox friCheck;
    @BindView(R.id.sixCheck)
    CheckBox sixCheck;
    @BindView(R.id.hour)
    WheelView hour;
    @BindView(R.id.minutes)
    WheelView minutes;
    @BindView(R.id.alarmName)
    TextView alarmName;
    @BindView(R.id.DelAlarm)
    Button DelAlarm;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * Weekday checkboxes in the order Sunday, Monday through Friday, then sixCheck. initViews
     * indexes this list by counting from the end of the week string, so this order must match the
     * character order that Save writes.
     */
    private ArrayList<CheckBox> CheckBoxs = new ArrayList<>();
    private ReminderAlarms alarm;
    /**
     * Request code for the sound picker; onActivityResult only acts on results that carry this
     * code.
     */
    private final int SelAlarmMusicStatus = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_item_wifi_scale;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }


    @Override
    protected void initView() {
        getTitleBar().setRightTitle(R.string.operation_save);
        // The caller must supply the "Alarm" extra; every later step reads and mutates this one
        // object in place.
        alarm = (ReminderAlarms) getIntent().getSerializableExtra("Alarm");
        // An alarm without an id has no record to delete, so the delete button is hidden.
        if (alarm.getAlarmId() == null) {
            DelAlarm.setVisibility(View.GONE);
        }
        // The check-mark drawable gets bounds of 30 by 21 dp, converted to pixels for the screen
        // density. setCompoundDrawables uses the drawable's own bounds, so these bounds must be
        // set explicitly.
        int w = DensityUtils.dp2px(this, 30);
        int h = DensityUtils.dp2px(this, 21);
        sunCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, w, h), null);
        monCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, w, h), null);
        tueCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, w, h), null);
        wedCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, w, h), null);
        thuCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, w, h), null);
        friCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, w, h), null);
        sixCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, w, h), null);
        CheckBoxs.add(sunCheck);
        CheckBoxs.add(monCheck);
        CheckBoxs.add(tueCheck);
        CheckBoxs.add(wedCheck);
        CheckBoxs.add(thuCheck);
        CheckBoxs.add(friCheck);
        CheckBoxs.add(sixCheck);
    }

    @Override
    protected void initData() {
        initViews();
        initListeners();
    }

    private void initViews() {
        // The wheels are filled first so that setSelection has items to pick. The hour and minute
        // strings are parsed as wheel positions, so "07" selects position 7.
        WheelViewTime.viewHourTimeNum(hour, this);
        WheelViewTime.viewMinutesTimeNum(minutes, this);
        hour.setSelection(Integer.valueOf(alarm.getHour()));
        minutes.setSelection(Integer.valueOf(alarm.getMinute()));
        String[] AlarmClockName = getResources().getStringArray(R.array.alarmClockName);
        // The sound string is an index into the alarmClockName array; for example "2" shows the
        // third name.
        alarmName.setText(AlarmClockName[Integer.valueOf(alarm.getSound())]);
        String Weeks = alarm.getWeek();
        // Week flags are read from the end: last char is Sunday, skipping the leading flag
        for (int i = 0; i < Weeks.length()-1; i++) {
            // Takes the character at length-1-i, so i=0 maps the last character to CheckBoxs[0].
            // For "00000011", Sunday and Monday are checked and the rest are cleared. The first
            // character is never read, and the string is expected to be eight characters long, as
            // Save writes it.
            String week = Weeks.substring(Weeks.length() - i - 1, Weeks.length() - i);
            if (week.equals("1")) {
                CheckBoxs.get(i).setChecked(true);
            } else {
                CheckBoxs.get(i).setChecked(false);
            }
        }
    }


    private void initListeners() {
        // While a finger is on the wheel, the scroll view is told not to intercept touches, so
        // vertical drags turn the wheel instead of scrolling the page. ACTION_UP gives scrolling
        // back. Returning false lets the wheel still handle the event itself.
        hour.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        // Same scroll handling as the hour wheel.
        minutes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        DelAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server call identifies the alarm by deviceId and serial only.
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", alarm.getDeviceId());
                map.put("serial", alarm.getSerial());
                // The local record is removed only inside onNext, after the server accepts the
                // delete. onError defers to CustomSubscriber, and the screen stays open.
                userService.wifiClockDel(map)
                        .doOnSubscribe(dialogAction)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                            @Override
                            public void onNext(Object infoDTO) {
                                try {
                                    ReminderAlarmsRepository.deleteReminderAlarms(AlarmItemWifiScaleActivity.this.mContext, alarm);
                                    // Returns the launching intent unchanged with RESULT_OK to
                                    // signal the change to the caller.
                                    Intent intent = getIntent();
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }


                        });
            }
        });
        findViewById(R.id.AlarmMusicLayout).setOnClickListener(this);
    }


    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        Save();
    }

    private void Save() {
        // Week flags: leading 0, then Saturday down to Sunday
        String week = "0";
        if (sixCheck.isChecked()) {
            week += "1";
        } else {
            week += "0";
        }
        if (friCheck.isChecked()) {
            week += "1";
        } else {
            week += "0";
        }
        if (thuCheck.isChecked()) {
            week += "1";
        } else {
            week += "0";
        }
        if (wedCheck.isChecked()) {
            week += "1";
        } else {
            week += "0";
        }
        if (tueCheck.isChecked()) {
            week += "1";
        } else {
            week += "0";
        }
        if (monCheck.isChecked()) {
            week += "1";
        } else {
            week += "0";
        }
        if (sunCheck.isChecked()) {
            week += "1";
        } else {
            week += "0";
        }
        // Example: if only monCheck and sunCheck are checked, the result is "00000011", which
        // initViews reads back into the same two boxes.
        alarm.setWeek(week);
        // The wheel position is the value: position 7 becomes "07", matching the two-digit strings
        // that initViews parses.
        alarm.setHour(String.format("%02d", hour.getSelectedItemPosition()));
        alarm.setMinute(String.format("%02d", minutes.getSelectedItemPosition()));

        // Looks up the stored record with the same deviceId and serial. If it exists and
        // ReminderAlarms.equals says it matches the edited object, nothing is sent and the screen
        // just closes.
        ReminderAlarms reminderAlarmsFrom = ReminderAlarmsRepository.getReminderAlarmsForSerial(this, alarm.getDeviceId(), alarm.getSerial());
        if (reminderAlarmsFrom == null || !reminderAlarmsFrom.equals(alarm)) {
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", alarm.getDeviceId());
            map.put("hour", alarm.getHour());
            map.put("minute", alarm.getMinute());
            map.put("sound", alarm.getSound());
            map.put("week", alarm.getWeek());
            map.put("serial", alarm.getSerial());
            // The week string is parsed as a decimal number, so it is 0 only when no day is
            // checked ("00000000"). Such an alarm is sent with status 0; in every other case the
            // stored status is sent.
            if (Integer.valueOf(alarm.getWeek()) == 0) {
                alarm.setStatus(0);
            }
            map.put("status", String.valueOf(alarm.getStatus()));
            userService.wifiClockSett(map)
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                        @Override
                        public void onNext(Object infoDTO) {
                            try {
                                // The edited alarm is saved locally only after the server accepts
                                // it. If this throws, the exception is printed and the activity
                                // stays open.
                                ReminderAlarmsRepository.insertOrUpdate(AlarmItemWifiScaleActivity.this.mContext, alarm);
                                Intent intent = getIntent();
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                    });
        } else {
            // The alarm is unchanged, so the screen closes without a network call.
            onBackPressed();
        }
    }


    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of the base class's setting.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through AlarmItemWifiScaleActivity_ViewBinding. Every view
        // named there must be present in the current layout, or binding throws.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.AlarmMusicLayout:
                Intent intent = new Intent();
                // Passes the current sound index as the "sound" extra.
                intent.putExtra("sound", alarm.getSound());
                intent.setClass(this, AlarmItemClockMusicWifiScaleActivity.class);
                startActivityForResult(intent, SelAlarmMusicStatus);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers the chosen alarmClockName index as the "sound" extra.
        if (requestCode == SelAlarmMusicStatus && resultCode == RESULT_OK) {
            // A RESULT_OK reply must include the "sound" extra as a numeric string, because the
            // next line uses it as an array index.
            alarm.setSound(data.getStringExtra("sound"));
            alarmName.setText(getResources().getStringArray(R.array.alarmClockName)[Integer.valueOf(alarm.getSound())]);
        }
    }

}
