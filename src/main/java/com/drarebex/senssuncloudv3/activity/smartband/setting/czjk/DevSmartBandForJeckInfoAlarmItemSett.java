/*
 * Edits one Alarm passed in under the "Alarm" intent extra and hands it back to the caller.
 * initView reads the alarm, binds the views and builds the ordered day checkbox list. initViews
 * then loads the hour and minute wheels and the day checkboxes from the alarm's "H:M" time and its
 * repeat bit string, so it depends on both being ready. The right title button writes the wheels
 * and checkboxes back into the same alarm and returns it with RESULT_OK on the incoming intent.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lee.wheel.widget.WheelView;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.widget.WheelViewTime;
import com.util.Bitmap.BitmapUtil;
import app.util2.DensityUtils;

import java.util.ArrayList;

import drarebex.blelib.model.Alarm;

public class DevSmartBandForJeckInfoAlarmItemSett extends MyActivity {


    /**
     * The alarm being edited; it is changed in place and sent back as the result.
     */
    private Alarm alarm;
    @BindView(R.id.hour)
    WheelView hour;
    @BindView(R.id.minutes)
    WheelView minutes;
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
    /**
     * Day checkboxes ordered Monday through the sixCheck box, with Sunday last. initViews maps
     * repeat bits onto this list by index, so the order must match the layout that onRightClick
     * writes.
     */
    private ArrayList<CheckBox> CheckBoxs = new ArrayList<>();
    private Unbinder mUnBind;

    @Override
    protected void initView() {
        getTitleBar().setRightTitle(R.string.operation_save);
        alarm=(Alarm) getIntent().getSerializableExtra("Alarm");
        mUnBind = ButterKnife.bind(this);
        // setCompoundDrawables draws with the drawable's own bounds, so each tick icon is given
        // explicit 30×21 dp bounds converted to pixels.
        int width = DensityUtils.dp2px(this, 30);
        int height = DensityUtils.dp2px(this, 21);
        sunCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        monCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        tueCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        wedCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        thuCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        friCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        sixCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);

        CheckBoxs.add(monCheck);
        CheckBoxs.add(tueCheck);
        CheckBoxs.add(wedCheck);
        CheckBoxs.add(thuCheck);
        CheckBoxs.add(friCheck);
        CheckBoxs.add(sixCheck);
        CheckBoxs.add(sunCheck);

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Wheel positions are used directly as the hour and minute numbers, without zero padding;
        // for example, 8 and 5 give "8:5".
        String s=hour.getSelectedItemPosition()+":"+minutes.getSelectedItemPosition();
        alarm.setTime(s);
        // Monday is written first, then a fixed trailing "0", and each later day is prepended. The
        // result is 8 characters: sunCheck, sixCheck, Fri, Thu, Wed, Tue, Mon, 0. For example,
        // Monday and Friday checked gives "00100010".
        String repeat="";
        if(monCheck.isChecked()){
            repeat="1";
        }else {
            repeat="0";
        }
        repeat+="0";
        if(tueCheck.isChecked()){
            repeat="1"+repeat;
        }else {
            repeat="0"+repeat;
        }
        if(wedCheck.isChecked()){
            repeat="1"+repeat;
        }else {
            repeat="0"+repeat;
        }
        if(thuCheck.isChecked()){
            repeat="1"+repeat;
        }else {
            repeat="0"+repeat;
        }
        if(friCheck.isChecked()){
            repeat="1"+repeat;
        }else {
            repeat="0"+repeat;
        }
        if(sixCheck.isChecked()){
            repeat="1"+repeat;
        }else {
            repeat="0"+repeat;
        }
        if(sunCheck.isChecked()){
            repeat="1"+repeat;
        }else {
            repeat="0"+repeat;
        }
        alarm.setRepeat(repeat);
        // The incoming intent is reused so any extras the caller put on it, such as "Index", go
        // back unchanged with the edited alarm.
        Intent intent = getIntent();
        intent.putExtra("Alarm",alarm);
        setResult(RESULT_OK, intent);
        // The result is set before leaving, so the caller's onActivityResult receives RESULT_OK
        // and this intent.
        onBackPressed();
    }

    @Override
    protected void initData() {
        initViews();
    }

    private void initViews() {
        WheelViewTime.viewHourTimeNum(hour,this);
        WheelViewTime.viewMinutesTimeNum(minutes,this);
        // Integer.valueOf accepts padded parts, so "08:00" selects positions 8 and 0.
        hour.setSelection(Integer.valueOf(alarm.getTime().split(":")[0]));
        minutes.setSelection(Integer.valueOf(alarm.getTime().split(":")[1]));
        String repeat=alarm.getRepeat();
        // Reads the string from its second-to-last character backwards and skips the last one.
        // With 8 characters, i=1 reads index 6 for Monday and i=7 reads index 0 for Sunday, which
        // mirrors the layout onRightClick builds. A shorter string sets only the leading boxes of
        // the list.
        for (int i = 1;i<repeat.length();i++) {
            if (repeat.substring(repeat.length()-i-1,repeat.length()-i).equals("1")) {
                CheckBoxs.get(i-1).setChecked(true);
            }else {
                CheckBoxs.get(i-1).setChecked(false);
            }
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
        return R.layout.activity_dev_smart_band_for_jeck_info_alarm_item_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
