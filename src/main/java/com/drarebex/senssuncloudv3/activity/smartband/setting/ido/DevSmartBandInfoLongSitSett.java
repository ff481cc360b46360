/*
 * Edits the band's long-sit reminder. initData copies the LongSit record from ProtocolUtils into
 * the switch, the interval slider, the start and end time labels and seven weekday boxes.
 * Listeners are attached only after that, so filling the screen fires none of them. Weekday boxes
 * write into the shared weeks array, the slider saves its interval to preferences, and the time
 * rows open a popup on the labels. Only toggling the switch sends anything: it parses the labels
 * back into numbers and passes them, the slider interval, the switch state and weeks to
 * setLongsit. A successful set event then shows a snackbar.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.BaseBleActivity;
import com.drarebex.senssuncloudv2.utils.PopWindow_Option_old;
import com.util.Bitmap.BitmapUtil;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;
import app.util2.DensityUtils;
import com.solmeza.multi.entity.LongSit;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DevSmartBandInfoLongSitSett extends BaseBleActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    @BindView(R.id.slipLongSit)
    Switch slipLongSit;

    @BindView(R.id.CallPhoneLayout)
    LinearLayout CallPhoneLayout;

    @BindView(R.id.longSitTv)
    TextView longSitTv;

    @BindView(R.id.longSitNotice)
    SeekBar longSitNotice;

    @BindView(R.id.beginTv)
    TextView beginTv;

    @BindView(R.id.beginTime)
    RelativeLayout beginTime;

    @BindView(R.id.endTv)
    TextView endTv;

    @BindView(R.id.endTime)
    RelativeLayout endTime;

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

    @BindView(R.id.weightGroup)
    LinearLayout weightGroup;


    /**
     * Weekday boxes in the order monCheck to friCheck, then sixCheck, then sunCheck, so list index
     * i matches weeks[i]. initView fills this list and initViews reads it, so initView has to run
     * first.
     */
    private ArrayList<CheckBox> CheckBoxs = new ArrayList<CheckBox>();
    //有效勾选周
    private boolean[] weeks;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Assigns the @BindView fields through DevSmartBandInfoLongSitSett_ViewBinding, which
        // looks each id up in the window's decor view and throws if one is missing.
        ButterKnife.bind(this);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_info_long_sit_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

        int padding = DensityUtils.dp2px(this, 30);
        int boundPadding = DensityUtils.dp2px(this, 21);
        // setCompoundDrawables draws with the drawable's existing bounds, which is why
        // BitmapUtil.SetBound is applied first, using the two dp2px sizes.
        sunCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, boundPadding), null);
        monCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, boundPadding), null);
        tueCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, boundPadding), null);
        wedCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, boundPadding), null);
        thuCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, boundPadding), null);
        friCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, boundPadding), null);
        sixCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, padding, boundPadding), null);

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

        // initViews must come before initListener, so the initial switch state and slider progress
        // neither send a command nor save a preference.
        initViews();
        initListener();

    }

    private void initViews() {

        LongSit sit = ProtocolUtils.getInstance().getLongSit();
        LOG.d("tag", sit.toString());
        if (sit.isOnOff()) {
            slipLongSit.setChecked(true);
        } else {
            slipLongSit.setChecked(false);
        }


        // The label and the slider use an offset of 15: an interval of 45 shows 45 and sets
        // progress 30, and onProgressChanged adds the 15 back.
        longSitTv.setText(MessageFormat.format(getString(R.string.reminderLongSitAfter), sit.getInterval()));
        longSitNotice.setProgress(sit.getInterval() - 15);

        // Times render as zero-padded HH:MM, e.g. 9 and 5 become 09:05. onCheckedChanged splits
        // this text on ':', so the labels must keep this shape.
        beginTv.setText(String.format(Locale.CHINA, "%02d", sit.getStartHour()) + ":"
                + String.format(Locale.CHINA, "%02d", sit.getStartMinute()));
        endTv.setText(String.format(Locale.CHINA, "%02d", sit.getEndHour()) + ":"
                + String.format(Locale.CHINA, "%02d", sit.getEndMinute()));


        // This copies the array reference, not the array, so ticking a weekday box also changes
        // sit.weeks in the LongSit record.
        weeks = sit.weeks;


        // A false day leaves its box as the layout made it. Each listener is attached after its
        // box is set, so the initial setChecked does not reach onCheckedChanged. weeks needs at
        // least seven entries.
        for (int i = 0; i < 7; i++) {
            if (weeks[i]) {
                CheckBoxs.get(i).setChecked(true);
            }
            CheckBoxs.get(i).setOnCheckedChangeListener(this);
        }
    }

    private void initListener() {
        slipLongSit.setOnCheckedChangeListener(this);
        // The label is refreshed on every progress change, whether from the user or from code.
        longSitNotice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                longSitTv.setText(MessageFormat.format(getString(R.string.reminderLongSitAfter), progress + 15));
                // Every slider move saves progress + 15. The switch sends the slider's current
                // value to the band.
                PreferencesUtils.saveConfig(DevSmartBandInfoLongSitSett.this, "member", "LongSit", progress + 15, 1, true);
            }
        });
        findViewById(R.id.beginTime).setOnClickListener(this);
        findViewById(R.id.endTime).setOnClickListener(this);

    }


    /**
     * Only the label text changes here; nothing in this class sends the new time until the switch
     * is next toggled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beginTime:
                //　左边弹框
                PopWindow_Option_old.showPopWindow(pop, v, DevSmartBandInfoLongSitSett.this, beginTv, PopWindow_Option_old.TYPE_TIME, null);

                break;

            case R.id.endTime:
                //　右边弹框
                PopWindow_Option_old.showPopWindow(pop, v, DevSmartBandInfoLongSitSett.this, endTv, PopWindow_Option_old.TYPE_TIME, null);



                break;

            default:
                break;
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of the base class's answer.
        return !super.isSupportSwipeBack();
    }

    private PopupWindow pop = new PopupWindow();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Both branches send the same values and differ only in the on/off flag, which is also
            // written onto the LongSit from getLongSit first. Example: labels 22:05 and 07:30 with
            // progress 30 send 22, 5, 7, 30 and interval 45.
            case R.id.slipLongSit: {
                // The interval is taken from the slider, the same value shown in longSitTv.
                int interval = longSitNotice.getProgress() + 15;
                // Integer.valueOf accepts leading zeros, so "09" gives 9; text without a ':'
                // throws here.
                int stHour = Integer.valueOf(beginTv.getText().toString().split(":")[0]);
                int stMinute = Integer.valueOf(beginTv.getText().toString().split(":")[1]);
                int edHour = Integer.valueOf(endTv.getText().toString().split(":")[0]);
                int edMinute = Integer.valueOf(endTv.getText().toString().split(":")[1]);
                if (isChecked) {
                    ProtocolUtils.getInstance().getLongSit().setOnOff(true);
                    ProtocolUtils.getInstance().setLongsit(stHour, stMinute, edHour, edMinute, interval, true, weeks);

                } else {
                    ProtocolUtils.getInstance().getLongSit().setOnOff(false);
                    ProtocolUtils.getInstance().setLongsit(stHour, stMinute, edHour, edMinute, interval, false, weeks);
                }
                break;
            }
            // Weekday boxes only update weeks; the band gets the new days on the next switch
            // toggle.
            case R.id.sunCheck: {
                weeks[6] = isChecked;
                break;
            }
            case R.id.monCheck: {
                weeks[0] = isChecked;
                break;
            }
            case R.id.tueCheck: {
                weeks[1] = isChecked;
                break;
            }
            case R.id.wedCheck: {
                weeks[2] = isChecked;
                break;
            }
            case R.id.thuCheck: {
                weeks[3] = isChecked;
                break;
            }
            case R.id.friCheck: {
                weeks[4] = isChecked;
                break;
            }
            case R.id.sixCheck: {
                weeks[5] = isChecked;
                break;
            }
        }
    }

    //设置长坐提醒
    private void LongSitSet() {
        // The interval comes from the value the slider saved under member/LongSit, or 0 if nothing
        // was saved, rather than from the slider itself. The on/off flag comes from the switch's
        // current state.
        int interval = (Integer) PreferencesUtils.readConfig(this, "member", "LongSit", 0, 1);
        int stHour = Integer.valueOf(beginTv.getText().toString().split(":")[0]);
        int stMinute = Integer.valueOf(beginTv.getText().toString().split(":")[1]);
        int edHour = Integer.valueOf(endTv.getText().toString().split(":")[0]);
        int edMinute = Integer.valueOf(endTv.getText().toString().split(":")[1]);
        if (slipLongSit.isChecked()) {
            ProtocolUtils.getInstance().getLongSit().setOnOff(true);
            ProtocolUtils.getInstance().setLongsit(stHour, stMinute, edHour, edMinute, interval, true, weeks);

        } else {
            ProtocolUtils.getInstance().getLongSit().setOnOff(false);
            ProtocolUtils.getInstance().setLongsit(stHour, stMinute, edHour, edMinute, interval, false, weeks);

        }
    }


    @Override
    public void onSysEvt(int evtBase, int evtType, int error, int value) {
        super.onSysEvt(evtBase, evtType, error, value);
        // Only a successful long-sit set reply (error 0) shows the snackbar; every event still
        // reaches the base handler first.
        if (evtType == ProtocolEvt.SET_CMD_LONG_SIT.toIndex() && error == 0) {
            SnackbarUtil.showSnackbar(this, (ViewGroup) findViewById(com.cynorel.movinglife.R.id.content).getRootView(),
                    com.cynorel.movinglife.R.color.MainMenu, "久坐设置成功");


        }
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
