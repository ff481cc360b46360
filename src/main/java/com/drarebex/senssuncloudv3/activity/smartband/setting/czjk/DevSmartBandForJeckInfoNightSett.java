/*
 * Edits the band's do-not-disturb window: a start and end time shown as "HH:mm" labels and an
 * on/off switch. When a band is connected, the current settings are requested on open. The reply
 * arrives over EventBus and fills in the labels and the switch. Flipping the switch, or pressing
 * the left title-bar button, builds a DoNotDisturb from the labels and sends it through
 * CZJKProtocolUtils; the left button then leaves the screen.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.utils.PopWindow_Option_old;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;
import drarebex.blelib.model.DoNotDisturb;

public class DevSmartBandForJeckInfoNightSett extends MyActivity implements CompoundButton.OnCheckedChangeListener {

    private PopupWindow pop = new PopupWindow();

    @BindView(R.id.beginTv)
    TextView beginTv;
    @BindView(R.id.endTv)
    TextView endTv;

    @BindView(R.id.slipNight)
    Switch slipNight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_jeck_info_night_sett;
    }

    @Override
    protected void initView() {
        // The current window is requested only while connected; otherwise no settings packet is
        // requested to fill the labels.
        initViews();
        initListener();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // The labels must hold "H:M" integer pairs, in the form getBleData writes them; anything
        // else throws here.
        int startHour = Integer.valueOf(beginTv.getText().toString().split(":")[0]);
        int startMinute = Integer.valueOf(beginTv.getText().toString().split(":")[1]);
        int endHour = Integer.valueOf(endTv.getText().toString().split(":")[0]);
        int endMinute = Integer.valueOf(endTv.getText().toString().split(":")[1]);

        if (slipNight.isChecked()) {
            CZJKProtocolUtils.getInstance().setDoNotDisturb(new DoNotDisturb(startHour, startMinute, endHour, endMinute, true));
        } else {
            CZJKProtocolUtils.getInstance().setDoNotDisturb(new DoNotDisturb(startHour, startMinute, endHour, endMinute, false));
        }
        onBackPressed();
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
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler through the matching _ViewBinding
        // class.
        ButterKnife.bind(this);
    }

    private void initViews() {
        if (CZJKProtocolUtils.getInstance().isConnDevice()) {
            CZJKProtocolUtils.getInstance().getDoNotDisturb();
        }
    }

    private void initListener() {
        slipNight.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.beginTime, R.id.endTime})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.beginTime:
                PopWindow_Option_old.showPopWindow(pop, v, this, beginTv, PopWindow_Option_old.TYPE_TIME, null);
                break;
            case R.id.endTime:
                PopWindow_Option_old.showPopWindow(pop, v, this, endTv, PopWindow_Option_old.TYPE_TIME, null);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.slipNight:
                int startHour = Integer.valueOf(beginTv.getText().toString().split(":")[0]);
                int startMinute = Integer.valueOf(beginTv.getText().toString().split(":")[1]);
                int endHour = Integer.valueOf(endTv.getText().toString().split(":")[0]);
                int endMinute = Integer.valueOf(endTv.getText().toString().split(":")[1]);

                if (isChecked) {
                    CZJKProtocolUtils.getInstance().setDoNotDisturb(new DoNotDisturb(startHour, startMinute, endHour, endMinute, true));
                } else {
                    CZJKProtocolUtils.getInstance().setDoNotDisturb(new DoNotDisturb(startHour, startMinute, endHour, endMinute, false));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(final String[] info) {
        // In this settings report, field 2 equal to 1 means enabled, and fields 3 to 6 are start
        // hour, start minute, end hour and end minute.
        if (Integer.valueOf(info[0], 16) == 2 && Integer.valueOf(info[1], 16) == 24) {
            DoNotDisturb doNotDisturb = new DoNotDisturb(Integer.valueOf(info[3], 16),
                    Integer.valueOf(info[4], 16),
                    Integer.valueOf(info[5], 16),
                    Integer.valueOf(info[6], 16),
            Integer.valueOf(info[2], 16) == 1);
            // Two-digit padding keeps the "HH:mm" form that the senders split on the colon.
            beginTv.setText(String.format(Locale.CHINA, "%02d", doNotDisturb.getStartHour()) + ":" + String.format(Locale.CHINA, "%02d", doNotDisturb.getStartMinute()));
            endTv.setText(String.format(Locale.CHINA, "%02d", doNotDisturb.getEndHour()) + ":" + String.format(Locale.CHINA, "%02d", doNotDisturb.getEndMinute()));

            // If this changes the switch, onCheckedChanged runs and sends the window just received
            // back to the band.
            if (doNotDisturb != null && doNotDisturb.isOpen()) {
                slipNight.setChecked(true);
            } else {
                slipNight.setChecked(false);
            }
        }
    }
}
