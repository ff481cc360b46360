/*
 * Edits one alarm passed in the starting intent under "Alarm", together with its position under
 * "Index". The hour and minute wheels are filled and set from the alarm, seven day check boxes
 * mirror the alarm's boolean week array, and each toggle writes straight into that array. The
 * title bar's save action copies the wheel positions and the array into the alarm and returns both
 * extras with RESULT_OK. Leaving any other way sets no result, so the caller gets RESULT_CANCELED.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.bar.TitleBar;
import com.lee.wheel.widget.WheelView;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.BaseBleActivity;
import com.drarebex.senssuncloudv2.widget.WheelViewTime;
import com.util.Bitmap.BitmapUtil;
import app.util2.DensityUtils;
import com.solmeza.multi.entity.Alarm;

import java.util.ArrayList;

public class DevSmartBandInfoAlarmItemSett extends BaseBleActivity implements CompoundButton.OnCheckedChangeListener {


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
    @BindView(R.id.sunCheck)
    CheckBox sunCheck;
    @BindView(R.id.nestedScrollView4)
    NestedScrollView nestedScrollView4;
    @BindView(R.id.hour)
    WheelView hour;
    @BindView(R.id.minutes)
    WheelView minutes;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.repeat)
    TextView repeat;
    @BindView(R.id.all_select)
    CheckBox allSelect;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.weightGroup)
    LinearLayout weightGroup;
    private Alarm alarm;
    /**
     * Week flags run from index 0 for Monday to index 6 for Sunday. This matches both the order of
     * CheckBoxs and the cases in onCheckedChanged, and all three must stay in step.
     */
    private boolean[] weeks;
    private ArrayList<CheckBox> CheckBoxs = new ArrayList<>();
    /**
     * Position received under "Index", or -1 when none was passed. It is sent back unchanged on
     * save.
     */
    private int Index;

    /**
     * Wheel positions are saved as the hour and minute values, so position 7 on the hour wheel
     * saves hour 7. That holds only while the wheels list values that start at 0 and go up in
     * steps of one.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        alarm.setAlarmHour(hour.getSelectedItemPosition());
        alarm.setAlarmMinute(minutes.getSelectedItemPosition());
        alarm.setWeek(weeks);
        // The result reuses the intent that started this activity, so its other extras go back
        // with it, and "Alarm" and "Index" are overwritten with the edited values.
        Intent intent = getIntent();
        intent.putExtra("Alarm", alarm);
        intent.putExtra("Index", Index);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    protected void initView() {
        // This right title is the save action that onRightClick handles.
        getTitleBar().setRightTitle(R.string.operation_save);

        // setCompoundDrawables draws a drawable at the bounds it already has. Each drawable is
        // therefore sized first by BitmapUtil.SetBound, using these 30dp and 21dp values converted
        // to pixels.
        int padding = DensityUtils.dp2px(this, 30);
        int padding0 = DensityUtils.dp2px(this, 21);

        sunCheck.setCompoundDrawables(null, null,
                BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, padding0), null);
        monCheck.setCompoundDrawables(null, null,
                BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, padding0), null);
        tueCheck.setCompoundDrawables(null, null,
                BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, padding0), null);
        wedCheck.setCompoundDrawables(null, null,
                BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, padding0), null);
        thuCheck.setCompoundDrawables(null, null,
                BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, padding0), null);
        friCheck.setCompoundDrawables(null, null,
                BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, padding0), null);
        sixCheck.setCompoundDrawables(null, null,
                BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, padding0), null);
        // Added from Monday to Sunday, so list index i is the same day as weeks[i]. The drawable
        // calls above start with Sunday, but only this order matters.
        CheckBoxs.add(monCheck);
        CheckBoxs.add(tueCheck);
        CheckBoxs.add(wedCheck);
        CheckBoxs.add(thuCheck);
        CheckBoxs.add(friCheck);
        CheckBoxs.add(sixCheck);
        CheckBoxs.add(sunCheck);
    }

    @Override
    protected void initData() {
        initViews();
    }

    /**
     * Needs initView to have filled CheckBoxs first, or the get(i) calls below fail.
     */
    private void initViews() {
        Intent intent = getIntent();
        alarm = (Alarm) intent.getSerializableExtra("Alarm");
        Index = intent.getIntExtra("Index", -1);

        WheelViewTime.viewHourTimeNum(hour, this);
        WheelViewTime.viewMinutesTimeNum(minutes, this);

        // The stored hour and minute are used directly as wheel positions, the reverse of the
        // mapping in onRightClick.
        hour.setSelection(alarm.getAlarmHour());
        minutes.setSelection(alarm.getAlarmMinute());

        weeks = alarm.getWeek();
        // Assumes the week array has at least seven entries. Boxes are only set to checked here,
        // never unchecked. The listener is attached after the state is set, so loading does not go
        // through onCheckedChanged. For example, [false,true,false,false,true,false,false] checks
        // only Tuesday and Friday.
        for (int i = 0; i < 7; i++) {
            if (weeks[i]) {
                CheckBoxs.get(i).setChecked(true);
            }
            CheckBoxs.get(i).setOnCheckedChangeListener(this);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ids are mapped to array slots by hand rather than by list index. A box with any other id
        // changes nothing.
        switch (compoundButton.getId()) {
            case R.id.monCheck:
                weeks[0] = isChecked;
                break;
            case R.id.tueCheck:
                weeks[1] = isChecked;
                break;
            case R.id.wedCheck:
                weeks[2] = isChecked;
                break;
            case R.id.thuCheck:
                weeks[3] = isChecked;
                break;
            case R.id.friCheck:
                weeks[4] = isChecked;
                break;
            case R.id.sixCheck:
                weeks[5] = isChecked;
                break;
            case R.id.sunCheck:
                weeks[6] = isChecked;
                break;
            default:

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_info_alarm_item_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
