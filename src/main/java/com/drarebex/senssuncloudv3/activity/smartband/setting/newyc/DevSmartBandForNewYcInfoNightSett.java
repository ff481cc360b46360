/*
 * Edits the band's do-not-disturb window: an on/off switch plus start and end times. initView
 * reads the saved DoNotDisturb JSON from preferences, or creates a new object, fills the two
 * labels and the switch, and registers for EventBus. The title bar's confirm action copies the
 * labels and switch state into that object and sends it with YCProtocolUtils. The object is
 * written back to preferences only when getBleData sees a 03 08 reply with a zero status byte, so
 * a failed or missing reply leaves the stored settings unchanged.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.utils.PopWindow_Option_old;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;
import drarebex.blelib.model.BaseEvent;
import drarebex.blelib.model.DoNotDisturb;

public class DevSmartBandForNewYcInfoNightSett extends MyActivity {

    @BindView(R.id.slipNight)
    Switch slipNight;
    @BindView(R.id.beginTv)
    TextView beginTv;
    @BindView(R.id.endTv)
    TextView endTv;

    /**
     * Shared by both time pickers.
     */
    private PopupWindow pop = new PopupWindow();
    private Unbinder mUnBind;
    /**
     * Loaded in initViews, changed in setNight, and serialized by getBleData once the band
     * confirms.
     */
    private DoNotDisturb doNotDisturb;


    @Override
    protected void initView() {
        // All setup for this screen happens here; initData is left empty.
        getTitleBar().setRightTitle(com.cynorel.movinglife.R.string.confirm);

        initViews();
        initListener();
        // Registration is guarded so that running initView again does not register the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The switch state decides the open flag that is sent.
        setNight(slipNight.isChecked());
    }

    private void initViews() {
        // 获取保存的消息免打扰设置
        String setMsg = (String) PreferencesUtils.readConfig(this, "CZJK_smart", "JeckNotDisturb", null, 5);
        // Null means nothing was ever confirmed by the band, so the new object's defaults are
        // shown instead.
        if (setMsg != null) {
            doNotDisturb = JSON.parseObject(setMsg, DoNotDisturb.class);
        } else {
            doNotDisturb = new DoNotDisturb();
        }
        // Pads hours and minutes to two digits ("09:00"), the form that setNight splits on ":".
        beginTv.setText(String.format("%02d", doNotDisturb.getStartHour()) + ":" + String.format("%02d", doNotDisturb.getStartMinute()));
        endTv.setText(String.format("%02d", doNotDisturb.getEndHour()) + ":" + String.format("%02d", doNotDisturb.getEndMinute()));
        // Unlike the long-sit screen, the switch comes from the saved object itself rather than
        // from a separate preference key.
        slipNight.setChecked(doNotDisturb.isOpen());
    }

    private void initListener() {
        slipNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    private void setNight(boolean isChecked) {
        // Each label must read "HH:mm"; "22:30" gives 22 and 30.
        int startHour = Integer.valueOf((beginTv.getText().toString().split(":")[0]));
        int startMinute = Integer.valueOf((beginTv.getText().toString().split(":")[1]));

        int endHour = Integer.valueOf((endTv.getText().toString().split(":")[0]));
        int endMinute = Integer.valueOf((endTv.getText().toString().split(":")[1]));

        doNotDisturb.setStartHour(startHour);
        doNotDisturb.setStartMinute(startMinute);
        doNotDisturb.setEndHour(endHour);
        doNotDisturb.setEndMinute(endMinute);
        // The only difference between the branches is the open flag: the time window is always
        // sent, even when the mode is off.
        if (isChecked) {
            doNotDisturb.setOpen(true);
            YCProtocolUtils.getInstance().setDoNotDisturb(doNotDisturb);
        } else {
            doNotDisturb.setOpen(false);
            YCProtocolUtils.getInstance().setDoNotDisturb(doNotDisturb);
        }
        // Shows an indefinite snackbar while the band's reply is pending; the result is reported
        // by getBleData.
        SnackbarUtil.showSnackbarIndefinite(this, (ViewGroup) findViewById(android.R.id.content).getRootView(), true, com.cynorel.movinglife.R.color.MainMenu, R.string.menu_setting);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops replies and connection events from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the begin and end time click handlers.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_new_yc_info_night_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @OnClick({R.id.beginTime, R.id.endTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beginTime:
                // setNight later reads the chosen time back from beginTv, so the picker has to
                // leave it in "HH:mm" form.
                PopWindow_Option_old.showPopWindow(pop, v, this, beginTv, PopWindow_Option_old.TYPE_TIME, null);
                break;
            case R.id.endTime:
                PopWindow_Option_old.showPopWindow(pop, v, this, endTv, PopWindow_Option_old.TYPE_TIME, null);
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(Bundle data) {
        String[] complete = null;
        // Events without a "Command" string array are ignored.
        if (data.getStringArray("Command") != null) {
            complete = data.getStringArray("Command");
            int ff = Integer.valueOf(complete[0], 16);
            int cc = Integer.valueOf(complete[1], 16);
            // The first two hex entries "03" and "08" select the do-not-disturb reply.
            if (ff == 0x03 && cc == 0x08) { // 免打扰
                // The fifth entry is the status byte, and zero means success, so the reply must
                // have at least five entries.
                if (Integer.parseInt(complete[4], 16) == 0) {
                    // Stores the object as it was when sent; on failure the in-memory copy still
                    // holds the edits, but preferences keep the old values.
                    PreferencesUtils.saveConfig(this, "CZJK_smart", "JeckNotDisturb", JSONObject.toJSONString(doNotDisturb), 5, true);
                    SnackbarUtil.showSnackbar(this, (ViewGroup) findViewById(android.R.id.content).getRootView(), com.cynorel.movinglife.R.color.MainMenu, R.string.NoNotiSetSuc);
                } else {
                    SnackbarUtil.showSnackbar(this, (ViewGroup) findViewById(android.R.id.content).getRootView(), com.cynorel.movinglife.R.color.cpb_red, R.string.NoNotiSetFail);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleConnect(BaseEvent event) {
        switch (event.getEventType()) {
            case STATE_CONNECTED:

                break;
            case STATE_DISCONNECTED:
                // A dropped connection is shown in red; a new connection does nothing here.
                SnackbarUtil.showSnackbar(DevSmartBandForNewYcInfoNightSett.this, (ViewGroup) findViewById(android.R.id.content).getRootView(), com.cynorel.movinglife.R.color.cpb_red, "设备断开连接");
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
}
