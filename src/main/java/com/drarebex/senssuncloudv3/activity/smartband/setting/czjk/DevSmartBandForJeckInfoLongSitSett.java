/*
 * Lets the user edit the band's long-sit reminder: a start and end time, an interval set by a seek
 * bar offset by 15, a repeat mask of weekdays and an on/off switch. On open, the last saved
 * settings are parsed from a preferences string into the widgets and into a LongSit. Pressing
 * save, or flipping the switch, rebuilds the repeat bit string from the check boxes. When a band
 * is connected, it then sends the LongSit through CZJKProtocolUtils and writes the same values
 * back to preferences. Packets from the band arrive over EventBus and either refresh the widgets
 * or show a result snackbar.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.utils.PopWindow_Option_old;
import com.util.Bitmap.BitmapUtil;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;
import app.util2.DensityUtils;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;
import drarebex.blelib.model.LongSit;
import drarebex.blelib.utils.HexUtil;

public class DevSmartBandForJeckInfoLongSitSett extends MyActivity implements View.OnClickListener {

    /**
     * Shared by both time rows; onClick hands it, together with the matching TextView, to
     * PopWindow_Option_old.
     */
    private PopupWindow pop = new PopupWindow();

    private SeekBar longSitNotice;
    private TextView longSitTv;
    private Switch slipLongSit;
    private TextView beginTv;
    private TextView endTv;

    private CheckBox sunCheck;
    private CheckBox monCheck;
    private CheckBox tueCheck;
    private CheckBox wedCheck;
    private CheckBox thuCheck;
    private CheckBox friCheck;
    private CheckBox sixCheck;

    /**
     * Mirrors the "isSit" preference, which is read again before each send and each
     * acknowledgement instead of using this copy.
     */
    private boolean isSit;

    /**
     * LongSitSet updates and sends this settings object. It is built from preferences in initViews
     * and replaced when the band reports its settings. While it is null, LongSitSet only shows the
     * failure snackbar.
     */
    private LongSit longSit;
    /**
     * Weekday check boxes indexed by repeat-bit position minus one, so index 0 is Monday and index
     * 6 is Sunday.
     */
    private ArrayList<CheckBox> CheckBoxs = new ArrayList<CheckBox>();
    private ArrayList<String> LongSitMsgs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_jeck_info_long_sit_sett;
    }

    @Override
    protected void initView() {
        getTitleBar().setRightTitle(R.string.operation_save);
        // The switch is restored before initListener attaches its listener, so this does not save
        // or send anything.
        isSit = (boolean)PreferencesUtils.readConfig(this, "CZJK_smart","isSit", false, 2);
        longSitNotice = (SeekBar) findViewById(R.id.longSitNotice);
        longSitTv = (TextView) findViewById(R.id.longSitTv);
        slipLongSit = (Switch) findViewById(R.id.slipLongSit);
        slipLongSit.setChecked(isSit);
        beginTv = (TextView) findViewById(R.id.beginTv);
        endTv = (TextView) findViewById(R.id.endTv);

        sunCheck = (CheckBox) findViewById(R.id.sunCheck);
        monCheck = (CheckBox) findViewById(R.id.monCheck);
        tueCheck = (CheckBox) findViewById(R.id.tueCheck);
        wedCheck = (CheckBox) findViewById(R.id.wedCheck);
        thuCheck = (CheckBox) findViewById(R.id.thuCheck);
        friCheck = (CheckBox) findViewById(R.id.friCheck);
        sixCheck = (CheckBox) findViewById(R.id.sixCheck);
        // The right-hand check drawable gets explicit bounds of 30 x 21 dp, converted to pixels,
        // because setCompoundDrawables draws with the bounds already set on the drawable.
        int size = DensityUtils.dp2px(this, 30);
        int size2 = DensityUtils.dp2px(this, 21);
        sunCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, size, size2), null);
        monCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, size, size2), null);
        tueCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, size, size2), null);
        wedCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, size, size2), null);
        thuCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, size, size2), null);
        friCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, size, size2), null);
        sixCheck.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, size, size2), null);
        // Order matches the repeat bit string: Monday at bit 1 up to Sunday at bit 7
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

        try {
            LongSitSet();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Inverts the base class's swipe-back setting.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // initViews and initListener use the views assigned in initView, so those fields must be
        // set before this point. Listeners are attached after initViews, so restoring saved values
        // does not fire the seek bar callback.
        initViews();
        initListener();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initViews() {
        // Stored as [startHour, startMinute, endHour, endMinute, interval, repeat]
        String LongSitMsg = (String)PreferencesUtils.readConfig(this,"CZJK_smart","longSitMsg","[8, 00, 18, 30, 15, 00000000]",5);
        // Example: "[8, 00, 18, 30, 15, 00000000]" splits into "8", " 00", ..., " 00000000". Each
        // item is trimmed before use because List.toString, which LongSitSet uses to save this
        // string, puts a space after every comma.
        String[] items = LongSitMsg.replace("[", "").replace("]", "").split(",");
        String repeat = items[items.length - 1].trim();
        // Bit i, counted from the right (the character at index length-1-i), sets check box i-1;
        // bit 0 is skipped and the i < 8 guard stops at seven boxes. Example: "10000010" checks
        // Monday (i=1, index 6) and Sunday (i=7, index 0).
        for (int i = 1; i < repeat.length(); i++) {
            if (i < 8) {
                if (repeat.substring(repeat.length() - i -1 , repeat.length() - i).equals("1")) {
                    CheckBoxs.get(i - 1).setChecked(true);
                } else {
                    CheckBoxs.get(i - 1).setChecked(false);
                }
            }
        }

        longSitTv.setText(MessageFormat.format(getString(R.string.reminderLongSitAfter), items[items.length - 2].trim()));
        // Progress is the interval minus 15, so the default interval 15 maps to progress 0. The
        // same offset is added back in the listener and in LongSitSet.
        longSitNotice.setProgress(Integer.parseInt(items[items.length - 2].trim()) - 15);
        beginTv.setText(items[0].trim() + ":" + items[1].trim());
        endTv.setText(items[2].trim() + ":" + items[3].trim());
        // Integer.valueOf accepts leading zeros, so "00" becomes 0; a stored string that is not
        // numeric throws here.
        longSit = new LongSit(Integer.valueOf(items[0].trim()),
                Integer.valueOf(items[1].trim()),
                Integer.valueOf(items[2].trim()),
                Integer.valueOf(items[3].trim()),
                Integer.valueOf(items[items.length - 2].trim()),
                repeat);
    }

    private void initListener() {
        longSitNotice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows progress + 15, the same value LongSitSet will send.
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
                // Saved before LongSitSet runs, because LongSitSet reads "isSit" from preferences
                // to choose between the check-box mask and all zeros.
                PreferencesUtils.saveConfig(DevSmartBandForJeckInfoLongSitSett.this, "CZJK_smart","isSit", isChecked, 2, true);
                // Turning the switch off clears every day, so the widgets match the all-zero mask
                // that is sent.
                if (!isChecked) {
                    monCheck.setChecked(false);
                    tueCheck.setChecked(false);
                    wedCheck.setChecked(false);
                    thuCheck.setChecked(false);
                    friCheck.setChecked(false);
                    sixCheck.setChecked(false);
                    sunCheck.setChecked(false);
                }
                try {
                    LongSitSet();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.beginTime).setOnClickListener(this);
        findViewById(R.id.endTime).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {

        // Both time rows open the same popup over the clicked view; the target label's "H:M" text
        // is what LongSitSet later parses.
        switch (v.getId()) {
            case R.id.beginTime:
                PopWindow_Option_old.showPopWindow(pop, v, this, beginTv, PopWindow_Option_old.TYPE_TIME, null);
                break;
            case R.id.endTime:
                PopWindow_Option_old.showPopWindow(pop, v, this, endTv, PopWindow_Option_old.TYPE_TIME, null);
                break;
        }
    }

    private void LongSitSet() throws UnsupportedEncodingException {
        // If the settings object is missing or no band is connected, the method shows a snackbar
        // and neither sends nor saves anything.
        if (longSit == null || !CZJKProtocolUtils.getInstance().isConnDevice()) {
            SnackbarUtil.showSnackbar(this, (ViewGroup) findViewById(com.cynorel.movinglife.R.id.content).getRootView(), com.cynorel.movinglife.R.color.MainMenu, "设备未连接，设置失败");
        } else {
            isSit = (boolean)PreferencesUtils.readConfig(this,"CZJK_smart","isSit", false, 2);

            // Repeat bit string, Sunday first, lowest bit always 0
            String repeat;
            // The mask is built right to left: a fixed 0 first, then Monday through Saturday are
            // each prepended, so Sunday ends up as the first character. Example: with Monday and
            // Sunday checked, the steps are "10", "010", ..., "00000010", and finally "10000010".
            if (isSit) {
                String withMon = "";
                if (monCheck.isChecked()) {
                    withMon = "1" + "0";
                } else {
                    withMon = "0" + "0";
                }
                String withTue = "";
                if (tueCheck.isChecked()) {
                    withTue = "1" + withMon;
                } else {
                    withTue = "0" + withMon;
                }
                String withWed = "";
                if (wedCheck.isChecked()) {
                    withWed = "1" + withTue;
                } else {
                    withWed = "0" + withTue;
                }
                String withThu = "";
                if (thuCheck.isChecked()) {
                    withThu = "1" + withWed;
                } else {
                    withThu = "0" + withWed;
                }
                String withFri = "";
                if (friCheck.isChecked()) {
                    withFri = "1" + withThu;
                } else {
                    withFri = "0" + withThu;
                }
                String withSat = "";
                if (sixCheck.isChecked()) {
                    withSat = "1" + withFri;
                } else {
                    withSat = "0" + withFri;
                }

                if (sunCheck.isChecked()) {
                    repeat = "1" + withSat;
                } else {
                    repeat = "0" + withSat;
                }
            } else {
                // With the switch off, the mask is all zeros and the boxes are cleared to match.
                repeat = "00000000";
                monCheck.setChecked(false);
                tueCheck.setChecked(false);
                wedCheck.setChecked(false);
                thuCheck.setChecked(false);
                friCheck.setChecked(false);
                sixCheck.setChecked(false);
                sunCheck.setChecked(false);
            }

            // Times are parsed from the labels, so beginTv and endTv must hold a colon-separated
            // pair of integers or this throws.
            longSit.setInterval(longSitNotice.getProgress() + 15);
            longSit.setStartHour(Integer.valueOf(beginTv.getText().toString().split(":")[0]));
            longSit.setStartMinute(Integer.valueOf(beginTv.getText().toString().split(":")[1]));
            longSit.setEndHour(Integer.valueOf(endTv.getText().toString().split(":")[0]));
            longSit.setEndMinute(Integer.valueOf(endTv.getText().toString().split(":")[1]));
            longSit.setRepeat(repeat);
            // Nothing waits for the band here; its acknowledgement arrives later through
            // getBleData.
            CZJKProtocolUtils.getInstance().setLongSit(longSit);

            // Saved in the same six-item order that initViews parses; List.toString gives, for
            // example, "[08, 30, 18, 30, 20, 10000010]".
            LongSitMsgs = new ArrayList<>();
            LongSitMsgs.add(beginTv.getText().toString().split(":")[0]);
            LongSitMsgs.add(beginTv.getText().toString().split(":")[1]);
            LongSitMsgs.add(endTv.getText().toString().split(":")[0]);
            LongSitMsgs.add(endTv.getText().toString().split(":")[1]);
            LongSitMsgs.add(String.valueOf(longSitNotice.getProgress() + 15));
            LongSitMsgs.add(repeat);
            PreferencesUtils.saveConfig(this, "CZJK_smart","longSitMsg", LongSitMsgs.toString(), 5, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(final String[] info) {
        // Each element of info is parsed as hex, and the first two elements select the packet. In
        // this settings report, fields 2 to 5 are start hour, start minute, end hour and end
        // minute, and field 8 is the repeat mask.
        if (Integer.valueOf(info[0], 16) == 2 && Integer.valueOf(info[1], 16) == 21) {
            // Interval is sent little-endian in bytes 6 and 7
            int interval = HexUtil.hexStringToAlgorism(info[7] + info[6]);
            // Example: "82" becomes "10000010", which the loop below turns into Monday and Sunday
            // checked.
            String repeat = hexString2binaryString(info[8]);
            longSit = new LongSit(Integer.valueOf(info[2], 16),
                    Integer.valueOf(info[3], 16),
                    Integer.valueOf(info[4], 16),
                    Integer.valueOf(info[5], 16),
                    interval,
                    repeat);
            // Uses the same bit-to-box mapping as initViews; a two-digit field gives eight
            // characters, so i runs from 1 to 7.
            for (int i = 1; i < repeat.length(); i++) {
                if (repeat.substring(repeat.length() - i -1 , repeat.length() - i).equals("1")) {
                    CheckBoxs.get(i - 1).setChecked(true);
                } else {
                    CheckBoxs.get(i - 1).setChecked(false);
                }
            }

            longSitTv.setText(MessageFormat.format(getString(R.string.reminderLongSitAfter), longSit.getInterval()));
            // If the progress changes, the seek bar listener writes the same label again.
            longSitNotice.setProgress(longSit.getInterval() - 15);
            // Padded to two digits, keeping the "HH:mm" shape that LongSitSet splits on the colon.
            beginTv.setText(String.format(Locale.CHINA, "%02d", longSit.getStartHour()) + ":" + String.format(Locale.CHINA, "%02d", longSit.getStartMinute()));
            endTv.setText(String.format(Locale.CHINA, "%02d", longSit.getEndHour()) + ":" + String.format(Locale.CHINA, "%02d", longSit.getEndMinute()));
        }

        // For the acknowledgement packet, the message depends on the saved switch state; nothing
        // is shown when the content view is not found.
        if (Integer.valueOf(info[0], 16) == 3 && Integer.valueOf(info[1], 16) == 32) {
            isSit = (boolean)PreferencesUtils.readConfig(this,"CZJK_smart","isSit", false, 2);
            if (findViewById(com.cynorel.movinglife.R.id.content) == null) {
                return;
            }

            if (isSit) {
                SnackbarUtil.showSnackbar(this, (ViewGroup) findViewById(com.cynorel.movinglife.R.id.content).getRootView(), com.cynorel.movinglife.R.color.MainMenu, "久坐设置成功");
            } else {
                SnackbarUtil.showSnackbar(this, (ViewGroup) findViewById(com.cynorel.movinglife.R.id.content).getRootView(), com.cynorel.movinglife.R.color.MainMenu, "久坐开关关闭");
            }
        }
    }

    /**
     * Converts hex text to a bit string, four bits per hex digit. A single digit is padded to
     * eight characters ("5" gives "00000101"). An even-length string maps each digit to exactly
     * four bits ("82" gives "10000010"). Null, and odd lengths above one, give an empty string.
     */
    public static String hexString2binaryString(String hexString) {
        String bString = "";
        String tmp = "0000";
        if (hexString != null) {
            if (hexString.length() == 1) {
                String bitString = Integer.toBinaryString(Integer.parseInt(hexString, 16));
                bString += tmp + bitString;
                while (bString.length() < 8) {
                    bString = "0" + bString;
                }
            } else if (hexString.length() % 2 == 0) {
                String bitString = "";
                for (int i = 0; i < hexString.length(); i++) {
                    // Prefixing "0000" and keeping the last four characters left-pads each digit's
                    // binary form; for example "2" gives "10", then "000010", then "0010".
                    bitString = String.valueOf(tmp) + Integer.toBinaryString(Integer.parseInt(hexString.substring(i, i + 1), 16));
                    bString += bitString.substring(bitString.length() - 4);
                }
            }
        }
        return bString;
    }
}
