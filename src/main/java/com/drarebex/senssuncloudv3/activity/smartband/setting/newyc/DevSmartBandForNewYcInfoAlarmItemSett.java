/*
 * Edits one alarm passed in under the "Alarm" extra, with two wheels for hour and minute and seven
 * check boxes for the repeat days. initView reads the alarm, sizes each box's check drawable and
 * fills the Monday-to-Sunday list. initData then loads the wheels and boxes from the alarm's time
 * and repeat string. The title bar's save button writes the choices back into the alarm and
 * returns it as RESULT_OK in the same intent that started the screen.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lee.wheel.widget.WheelView;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.widget.WheelViewTime;
import com.util.Bitmap.BitmapUtil;
import app.util2.DensityUtils;

import java.util.ArrayList;

import drarebex.blelib.model.Alarm;

public class DevSmartBandForNewYcInfoAlarmItemSett extends MyActivity {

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
    private Alarm alarm;
    /**
     * Check boxes in Monday-first order with Sunday last; initViews maps repeat characters onto
     * this order by index, so the add order in initView must match the string layout built in
     * onRightClick.
     */
    private ArrayList<CheckBox> CheckBoxs = new ArrayList<>();

    @Override
    protected void initView() {
        getTitleBar().setRightTitle(R.string.operation_save);
        alarm = (Alarm) getIntent().getSerializableExtra("Alarm");
        // Each day's check drawable is bounded to 30 by 21 dp, converted to pixels, and placed
        // right of its text; setCompoundDrawables draws using these bounds.
        int paddingWidth = DensityUtils.dp2px(this, 30.0F);
        int paddingHeight = DensityUtils.dp2px(this, 21.0F);

        Drawable sunCheckDrawable = getResources().getDrawable(R.drawable.unit_check_select);
        sunCheckDrawable = BitmapUtil.SetBound(sunCheckDrawable, 0, 0, paddingWidth, paddingHeight);
        sunCheck.setCompoundDrawables(null, null, sunCheckDrawable, null);

        Drawable monCheckDrawable = getResources().getDrawable(R.drawable.unit_check_select);
        monCheckDrawable = BitmapUtil.SetBound(monCheckDrawable, 0, 0, paddingWidth, paddingHeight);
        monCheck.setCompoundDrawables(null, null, monCheckDrawable, null);

        Drawable tueCheckDrawable = getResources().getDrawable(R.drawable.unit_check_select);
        tueCheckDrawable = BitmapUtil.SetBound(tueCheckDrawable, 0, 0, paddingWidth, paddingHeight);
        tueCheck.setCompoundDrawables(null, null, tueCheckDrawable, null);

        Drawable wedCheckDrawable = getResources().getDrawable(R.drawable.unit_check_select);
        wedCheckDrawable = BitmapUtil.SetBound(wedCheckDrawable, 0, 0, paddingWidth, paddingHeight);
        wedCheck.setCompoundDrawables(null, null, wedCheckDrawable, null);

        Drawable thuCheckDrawable = getResources().getDrawable(R.drawable.unit_check_select);
        thuCheckDrawable = BitmapUtil.SetBound(thuCheckDrawable, 0, 0, paddingWidth, paddingHeight);
        thuCheck.setCompoundDrawables(null, null, thuCheckDrawable, null);

        Drawable friCheckDrawable = getResources().getDrawable(R.drawable.unit_check_select);
        friCheckDrawable = BitmapUtil.SetBound(friCheckDrawable, 0, 0, paddingWidth, paddingHeight);
        friCheck.setCompoundDrawables(null, null, friCheckDrawable, null);

        Drawable sixCheckDrawable = getResources().getDrawable(R.drawable.unit_check_select);
        sixCheckDrawable = BitmapUtil.SetBound(sixCheckDrawable, 0, 0, paddingWidth, paddingHeight);
        sixCheck.setCompoundDrawables(null, null, sixCheckDrawable, null);

        CheckBoxs.add(monCheck);
        CheckBoxs.add(tueCheck);
        CheckBoxs.add(wedCheck);
        CheckBoxs.add(thuCheck);
        CheckBoxs.add(friCheck);
        CheckBoxs.add(sixCheck);
        CheckBoxs.add(sunCheck);
    }

    private void initViews() {
        WheelViewTime.viewHourTimeNum(hour, this);
        WheelViewTime.viewMinutesTimeNum(minutes, this);
        // The time must be "H:M" with numeric parts, and each part is used directly as a wheel
        // position, so "08:00" selects hour position 8 and minute position 0.
        hour.setSelection(Integer.valueOf(alarm.getTime().split(":")[0]));
        minutes.setSelection(Integer.valueOf(alarm.getTime().split(":")[1]));

        // Reads the repeat string right to left and skips its last character: for "11111110"
        // (length 8), i = 1 takes index 6 for Monday and i = 7 takes index 0 for Sunday. A string
        // shorter than 8 characters sets only the first length - 1 boxes and leaves the rest
        // unchanged.
        String repeat = alarm.getRepeat();
        for (int i = 1; i < repeat.length(); i++) {
            String substring = repeat.substring(repeat.length() - i - 1, repeat.length() - i);
            if (substring.equals("1"))
                CheckBoxs.get(i - 1).setChecked(true);
            else
                CheckBoxs.get(i - 1).setChecked(false);
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Positions are written without zero padding, so positions 8 and 5 give "8:5"; initViews
        // parses that and "08:05" back to the same positions.
        alarm.setTime(hour.getSelectedItemPosition() + ":" + minutes.getSelectedItemPosition());
        // Starts from Monday plus a trailing "0" and prepends each later day, giving Sunday,
        // Saturday, ..., Monday, "0" from left to right; Monday and Sunday checked yield
        // "10000010".
        String repeat = "", monTag, tuesTag, widTag, thursTag, friTag, satTag, sunTag;
        if (monCheck.isChecked())
            monTag = "1";
        else
            monTag = "0";
        repeat = monTag + "0";
        if (tueCheck.isChecked())
            tuesTag = "1";
        else
            tuesTag = "0";
        repeat = tuesTag + repeat;

        if (wedCheck.isChecked())
            widTag = "1";
        else
            widTag = "0";
        repeat = widTag + repeat;

        if (thuCheck.isChecked())
            thursTag = "1";
        else
            thursTag = "0";
        repeat = thursTag + repeat;

        if (friCheck.isChecked())
            friTag = "1";
        else
            friTag = "0";
        repeat = friTag + repeat;

        if (sixCheck.isChecked())
            satTag = "1";
        else
            satTag = "0";
        repeat = satTag + repeat;

        if (sunCheck.isChecked())
            sunTag = "1";
        else
            sunTag = "0";
        repeat = sunTag + repeat;

        alarm.setRepeat(repeat);
        // Reusing the launching intent returns the caller's own extras, such as the list screen's
        // "Index", alongside the updated alarm.
        Intent intent = getIntent();
        intent.putExtra("Alarm", alarm);
        setResult(RESULT_OK, intent);

        // The result is set before onBackPressed closes the screen.
        onBackPressed();
    }

    @Override
    protected void initData() {
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Inverts whatever the base class reports for swipe-back support.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_new_yc_info_alarm_item_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
