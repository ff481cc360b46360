/*
 * Lets the user edit the band's long-sit reminder: the interval, the active hours, an on/off
 * switch and the weekdays it repeats on. The last saved LongSit is read from preferences as JSON
 * and spread over the seek bar, the two time labels and seven day check boxes. The title bar's
 * save action rebuilds the LongSit from those widgets and sends it through YCProtocolUtils.
 * Nothing is stored at send time: getBleData writes the switch state and the LongSit JSON only
 * when the band answers command 03 05 with a zero status byte, and the isDestroy flag makes it
 * ignore replies while the screen is paused or destroyed.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.utils.PopWindow_Option_old;
import com.util.Bitmap.BitmapUtil;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;
import com.util.Toast.ToastUtil;
import app.util2.DensityUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;
import drarebex.blelib.model.BaseEvent;
import drarebex.blelib.model.LongSit;

public class DevSmartBandForNewYcInfoLongSitSett extends MyActivity implements View.OnClickListener {

    @BindView(R.id.longSitNotice)
    SeekBar longSitNotice;
    @BindView(R.id.longSitTv)
    TextView longSitTv;
    @BindView(R.id.slipLongSit)
    Switch slipLongSit;
    @BindView(R.id.beginTv)
    TextView beginTv;
    @BindView(R.id.endTv)
    TextView endTv;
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
     * One PopupWindow instance is reused by both the begin and the end time pickers.
     */
    private PopupWindow pop = new PopupWindow();
    /**
     * Null until initViews runs, which is why LongSitSet checks it; LongSitSet overwrites its
     * fields before sending, and getBleData serializes this same object on success.
     */
    private LongSit longSit;
    /**
     * Holds the day boxes Monday first and Sunday last (indices 0 to 6); initViews maps repeat-bit
     * positions onto these indices, so the order added in initView must not change.
     */
    private ArrayList<CheckBox> CheckBoxs = new ArrayList<>();
    /**
     * True while paused or destroyed; getBleData returns early while it is set.
     */
    private boolean isDestroy = false;


    @Override
    protected void initView() {
        getTitleBar().setRightTitle(R.string.operation_save);
        isDestroy = false;
        // Converts the check icon's size from dp to pixels so it looks the same on every screen
        // density.
        int width = DensityUtils.dp2px(this, 30.0F);
        int height = DensityUtils.dp2px(this, 21.0F);
        // setCompoundDrawables uses the drawable's own bounds, so each icon is given explicit
        // bounds first and placed in the right-hand slot.
        sunCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        monCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        tueCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        wedCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        thuCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        friCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        sixCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, width, height), null);
        // Monday goes in first, so index 0 matches the first repeat bit read in initViews.
        CheckBoxs.add(monCheck);
        CheckBoxs.add(tueCheck);
        CheckBoxs.add(wedCheck);
        CheckBoxs.add(thuCheck);
        CheckBoxs.add(friCheck);
        CheckBoxs.add(sixCheck);
        CheckBoxs.add(sunCheck);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The save button in the title bar starts the send; the result comes back asynchronously
        // through getBleData.
        LongSitSet();
    }

    @Override
    protected void initData() {
        initViews();
        initListener();
        // The isRegistered check keeps a second call from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initViews() {
        // Defaults to false when nothing has been saved yet.
        boolean isCheck = (Boolean) PreferencesUtils.readConfig(this, "CZJK_smart", "JeckLongSit", false, 2);
        slipLongSit.setChecked(isCheck);
        // Null means no settings were ever confirmed by the band, so a new LongSit with its own
        // defaults is used instead.
        String setMsg = (String) PreferencesUtils.readConfig(this, "CZJK_smart", "JeckLongSitMsg", null, 5);
        if (setMsg != null) {
            longSit = JSON.parseObject(setMsg, LongSit.class);
        } else {
            longSit = new LongSit();
        }
        // Pads each part to two digits, so 8 and 5 become "08:05"; LongSitSet later splits this
        // text on ":" to read the values back.
        beginTv.setText(String.format(Locale.CHINA, "%02d", longSit.getStartHour()) + ":" + String.format(Locale.CHINA, "%02d", longSit.getStartMinute()));
        endTv.setText(String.format(Locale.CHINA, "%02d", longSit.getEndHour()) + ":" + String.format(Locale.CHINA, "%02d", longSit.getEndMinute()));
        // The seek bar stores the interval minus 15 minutes, so an interval of 60 becomes progress
        // 45; LongSitSet adds the 15 back.
        longSitNotice.setProgress(longSit.getInterval() - 15);

        longSitTv.setText(MessageFormat.format(getString(R.string.reminderLongSitAfter), longSit.getInterval()));
        // Repeat bits are read from the right, skipping the last one: Monday first, Sunday last
        String bit = longSit.getRepeat();
        // For an 8-character string "00001010", i = 1 reads the second character from the right
        // ("1", Monday) and i = 3 reads the fourth ("1", Wednesday); the other days are unchecked.
        for (int i = 1; i < bit.length(); i++) {
            // Stops at seven positions, so a longer repeat string cannot index past the seven
            // check boxes.
            if (i < 8) {
                if (bit.substring(bit.length() - i - 1, bit.length() - i).equals("1")) {
                    CheckBoxs.get(i - 1).setChecked(true);
                } else {
                    CheckBoxs.get(i - 1).setChecked(false);
                }
            }
        }
    }

    private void initListener() {
        longSitNotice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the label in step with the seek bar while it is dragged (progress 45 shows
                // 60); longSit itself is only updated on save.
                longSitTv.setText(MessageFormat.format(getString(R.string.reminderLongSitAfter), progress + 15));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        slipLongSit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching the reminder off unchecks every day; switching it on leaves the day
                // boxes as they are.
                if (!isChecked) {
                    monCheck.setChecked(false);
                    tueCheck.setChecked(false);
                    wedCheck.setChecked(false);
                    thuCheck.setChecked(false);
                    friCheck.setChecked(false);
                    sixCheck.setChecked(false);
                    sunCheck.setChecked(false);
                }
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // While paused, getBleData drops all replies, so an acknowledgement arriving then is
        // neither saved nor shown.
        isDestroy = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handling of band replies starts again once the screen is back in the foreground.
        isDestroy = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unregisters if registered, because initData may not have run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isDestroy = true;
    }


    @Override
    @OnClick({R.id.beginTime, R.id.endTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beginTime:
                // The picker is handed beginTv, and LongSitSet reads the start time back from that
                // label's text, so the text must stay in "HH:mm" form.
                PopWindow_Option_old.showPopWindow(pop, v, this, beginTv, PopWindow_Option_old.TYPE_TIME, null);
                break;
            case R.id.endTime:
                PopWindow_Option_old.showPopWindow(pop, v, this, endTv, PopWindow_Option_old.TYPE_TIME, null);
                break;
            default:
                break;
        }

    }


    private void LongSitSet() {
        // With no loaded settings or no connected band, a toast is shown and nothing is sent.
        if (longSit == null || !YCProtocolUtils.getInstance().isConnDevice()) {
            ToastUtil.showToast(this, "设备未连接，设置失败");
            return;
        }
        // Ends up as 8 characters: Sunday on the left through Monday, then one trailing 0.
        String everyDay = "";
        if (slipLongSit.isChecked()) {
            String repeat = "";
            // Monday seeds the two rightmost characters (its bit plus the trailing 0), and each
            // later day is prepended, so with Monday and Wednesday checked the string builds up to
            // "00001010".
            if (monCheck.isChecked()) {
                repeat = "1" + "0";
            } else {
                repeat = "0" + "0";
            }
            if (tueCheck.isChecked()) {
                repeat = "1" + repeat;
            } else {
                repeat = "0" + repeat;
            }
            if (wedCheck.isChecked()) {
                repeat = "1" + repeat;
            } else {
                repeat = "0" + repeat;
            }
            if (thuCheck.isChecked()) {
                repeat = "1" + repeat;
            } else {
                repeat = "0" + repeat;
            }
            if (friCheck.isChecked()) {
                repeat = "1" + repeat;
            } else {
                repeat = "0" + repeat;
            }
            if (sixCheck.isChecked()) {
                repeat = "1" + repeat;
            } else {
                repeat = "0" + repeat;
            }
            if (sunCheck.isChecked()) {
                repeat = "1" + repeat;
            } else {
                repeat = "0" + repeat;
            }
            everyDay = repeat;

        } else {
            monCheck.setChecked(false);
            tueCheck.setChecked(false);
            wedCheck.setChecked(false);
            thuCheck.setChecked(false);
            friCheck.setChecked(false);
            sixCheck.setChecked(false);
            sunCheck.setChecked(false);
            everyDay = "00000000";
        }
        // Undoes the 15-minute offset used by the seek bar.
        longSit.setInterval(longSitNotice.getProgress() + 15);
        // Parses the "HH:mm" label, so "07:30" gives 7 and 30; the text must contain a ":" with
        // numbers on both sides.
        longSit.setStartHour(Integer.valueOf((beginTv.getText().toString().split(":")[0])));
        longSit.setStartMinute(Integer.valueOf((beginTv.getText().toString().split(":")[1])));
        longSit.setEndHour(Integer.valueOf((endTv.getText().toString().split(":")[0])));
        longSit.setEndMinute(Integer.valueOf((endTv.getText().toString().split(":")[1])));
        longSit.setRepeat(everyDay);

        // longSit now holds the edited values even before the band confirms; only the stored
        // preferences wait for the reply.
        YCProtocolUtils.getInstance().setLongSit(longSit);

        // Shows an indefinite snackbar as feedback while the band's reply is still pending.
        SnackbarUtil.showSnackbarIndefinite(this, (ViewGroup) findViewById(android.R.id.content).getRootView(), true, com.cynorel.movinglife.R.color.MainMenu, R.string.menu_setting);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(Bundle data) {
        if (isDestroy) {
            return;
        }
        String[] complete = null;
        // Bundles without a "Command" string array carry other data and are ignored.
        if (data.getStringArray("Command") != null) {
            complete = data.getStringArray("Command");
            // The first two entries are hex strings, so "03" and "05" select the long-sit reply.
            int ff = Integer.valueOf(complete[0], 16);
            int cc = Integer.valueOf(complete[1], 16);
            if (ff == 0x03 && cc == 0x05) {   // 久坐提醒时段设置
                // The fifth entry is the status byte, and zero means the band accepted the
                // setting; the reply must therefore have at least five entries.
                if (Integer.parseInt(complete[4], 16) == 0) {
                    // Saves exactly what was just sent, since LongSitSet updated longSit before
                    // sending it.
                    PreferencesUtils.saveConfig(this, "CZJK_smart", "JeckLongSit", slipLongSit.isChecked(), 2, true);
                    PreferencesUtils.saveConfig(this, "CZJK_smart", "JeckLongSitMsg", JSONObject.toJSONString(longSit), 5, true);
                    SnackbarUtil.showSnackbar(this, (ViewGroup) findViewById(android.R.id.content).getRootView(), com.cynorel.movinglife.R.color.MainMenu, "久坐设置成功");
                } else {
                    SnackbarUtil.showSnackbar(this, (ViewGroup) findViewById(android.R.id.content).getRootView(), com.cynorel.movinglife.R.color.cpb_red, "久坐设置失败");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleConnect(BaseEvent event) {
        // Only a disconnection gives the user feedback; a new connection does nothing here.
        switch (event.getEventType()) {
            case STATE_CONNECTED:

                break;
            case STATE_DISCONNECTED:

                SnackbarUtil.showSnackbar(DevSmartBandForNewYcInfoLongSitSett.this, (ViewGroup) findViewById(android.R.id.content).getRootView(), com.cynorel.movinglife.R.color.cpb_red, "设备断开连接");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of the base class's setting for this screen.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the begin and end time click handlers.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_new_yc_info_long_sit_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
