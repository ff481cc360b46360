/*
 * Edits the band's do-not-disturb window. initViews reads the DoNotDisturb record from
 * ProtocolUtils. Only when that record exists and is on does it check the switch and fill the
 * start and end labels; otherwise the labels keep their layout text. Clicks on the two time rows,
 * wired by the ButterKnife binding, open a time popup on a label. Toggling the switch parses both
 * labels into a new DoNotDisturb and sends it with setDisturbMode, and a successful reply event
 * shows a snackbar.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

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

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.BaseBleActivity;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.drarebex.senssuncloudv2.utils.PopWindow_Option_old;
import com.util.Toast.SnackbarUtil;
import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.Locale;

public class DevSmartBandInfoNightSett extends BaseBleActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.slipNight)
    Switch slipNight;

    @BindView(R.id.beginTv)
    TextView beginTv;

    @BindView(R.id.endTv)
    TextView endTv;



    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private PopupWindow pop = new PopupWindow();
    /**
     * Kept from the bind call so onDestroy can release the bindings.
     */
    private Unbinder mUnBind;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mUnBind=ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_info_night_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

        userService = new RetrofitManager().create(UserService.class);


    }

    @Override
    protected void initData() {

        initViews();
        initListener();

    }


    private void initViews() {


        DoNotDisturb disturb = ProtocolUtils.getInstance().getDoNotDisturb();

        // A record that is off is treated like a missing one, so its stored times are not shown.
        if (disturb != null && disturb.getOnOFf()) {
            slipNight.setChecked(true);
            beginTv.setText(String.format(Locale.CHINA, "%02d", disturb.getStartHour()) + ":"
                    + String.format(Locale.CHINA, "%02d", disturb.getStartMinute()));
            endTv.setText(String.format(Locale.CHINA, "%02d", disturb.getEndHour()) + ":"
                    + String.format(Locale.CHINA, "%02d", disturb.getEndMinute()));

        } else {
            slipNight.setChecked(false);
        }

    }

    private void initListener() {
        // Attached after initViews has set the switch, so opening the screen sends nothing to the
        // band.
        slipNight.setOnCheckedChangeListener(this);

    }




    /**
     * Registered by DevSmartBandInfoNightSett_ViewBinding through a debouncing listener, not by
     * code in this class.
     */
    @OnClick(value = {R.id.beginTime, R.id.endTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beginTime:
                //　左边弹框
                PopWindow_Option_old.showPopWindow(pop, v, DevSmartBandInfoNightSett.this, beginTv, PopWindow_Option_old.TYPE_TIME, null);
                break;
            case R.id.endTime:
                //　右边弹框
                PopWindow_Option_old.showPopWindow(pop, v, DevSmartBandInfoNightSett.this, endTv, PopWindow_Option_old.TYPE_TIME, null);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Both branches build a fresh record that differs only in the on/off flag. Example:
            // 23:00 to 07:00 with the switch on sends start 23:0, end 7:0 and flag true.
            case R.id.slipNight:

                // Labels must read HH:MM. If the screen opened with the record off, this parses
                // whatever text the layout gave them.
                int stHour = Integer.valueOf(beginTv.getText().toString().split(":")[0]);
                int stMinute = Integer.valueOf(beginTv.getText().toString().split(":")[1]);
                int edHour = Integer.valueOf(endTv.getText().toString().split(":")[0]);
                int edMinute = Integer.valueOf(endTv.getText().toString().split(":")[1]);
                if (isChecked) {
                    DoNotDisturb disturb = new DoNotDisturb();
                    disturb.setOnOFf(true);
                    disturb.setStartHour(stHour);
                    disturb.setStartMinute(stMinute);
                    disturb.setEndHour(edHour);
                    disturb.setEndMinute(edMinute);
                    ProtocolUtils.getInstance().setDisturbMode(disturb);
                } else {
                    DoNotDisturb disturb = new DoNotDisturb();
                    disturb.setOnOFf(false);
                    disturb.setStartHour(stHour);
                    disturb.setStartMinute(stMinute);
                    disturb.setEndHour(edHour);
                    disturb.setEndMinute(edMinute);
                    ProtocolUtils.getInstance().setDisturbMode(disturb);

                }
                break;

            default:
                break;
        }
    }




    @Override
    public void onSysEvt(int evtBase, int evtType, int error, int value) {
        super.onSysEvt(evtBase, evtType, error, value);
        // Only a successful do-not-disturb reply (error 0) shows the snackbar.
        if (evtType == ProtocolEvt.SET_CMD_DO_NOT_DISTURB.toIndex() && error == 0) {
            SnackbarUtil.showSnackbar(this, (ViewGroup) findViewById(com.cynorel.movinglife.R.id.content).getRootView(),
                    com.cynorel.movinglife.R.color.MainMenu, R.string.NoNotiSetSuc);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the base teardown; a second unbind would throw.
        mUnBind.unbind();
    }
}
