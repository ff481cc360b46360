/*
 * Shows a band's details screen. It binds its views with ButterKnife and hides each feature row
 * that the stored function table marks unsupported. It also fills the battery and firmware text
 * and four switches from ProtocolUtils. initView reads the cached function table first; when none
 * is stored it only requests one and leaves every row visible. Device info is requested live when
 * the link reports SUCCESS and read from the stored BasicInfos otherwise, and the switches are set
 * only while the link is available. The bindings made in onCreateView are released in
 * onDestroyView through the unbinder field.
 */
package com.drarebex.senssuncloudv3.activity.device.deviceinfo;

import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.util.LocalConfig.PreferencesUtils;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public class BandInfoFragment extends MyLazyFragment {

    /**
     * Holds the sensor passed in through setDeviceSensor; newInstance sets nothing, so it stays
     * null until that call.
     */
    DeviceSensor deviceSensor;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.imageView24)
    ImageView imageView24;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.deviceMac)
    TextView deviceMac;
    @BindView(R.id.deviceVersion)
    TextView deviceVersion;
    @BindView(R.id.devicePower)
    TextView devicePower;
    @BindView(R.id.constraintLayout6)
    LinearLayout constraintLayout6;
    @BindView(R.id.CallPhoneLayout)
    LinearLayout CallPhoneLayout;
    @BindView(R.id.LongSitLayout)
    LinearLayout LongSitLayout;
    @BindView(R.id.AlarmLayout)
    LinearLayout AlarmLayout;
    @BindView(R.id.NoticeLayout)
    LinearLayout NoticeLayout;
    @BindView(R.id.TakephotoLayout)
    LinearLayout TakephotoLayout;
    @BindView(R.id.slipLost)
    Switch slipLost;
    @BindView(R.id.SlipLostLayout)
    LinearLayout SlipLostLayout;
    @BindView(R.id.slipFindPhone)
    Switch slipFindPhone;
    @BindView(R.id.SlipFindPhoneLayout)
    LinearLayout SlipFindPhoneLayout;
    @BindView(R.id.slipMsg)
    Switch slipMsg;
    @BindView(R.id.SlipMsgLayout)
    LinearLayout SlipMsgLayout;
    @BindView(R.id.slipMusic)
    Switch slipMusic;
    @BindView(R.id.SlipMusicLayout)
    LinearLayout SlipMusicLayout;
    @BindView(R.id.HeartLayout)
    LinearLayout HeartLayout;
    @BindView(R.id.NightLayout)
    LinearLayout NightLayout;
    @BindView(R.id.ScreenLayout)
    LinearLayout ScreenLayout;
    @BindView(R.id.FirmwareVersionLayout)
    LinearLayout FirmwareVersionLayout;
    @BindView(R.id.restartDevice)
    LinearLayout restartDevice;
    @BindView(R.id.unlink)
    Button unlink;
    @BindView(R.id.nestedScrollView3)
    NestedScrollView nestedScrollView3;
    /**
     * Set from ButterKnife.bind in onCreateView and used once in onDestroyView; unbinding the same
     * handle a second time throws.
     */
    Unbinder unbinder;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_band_info;
    }

    @Override
    protected void initView() {
        /**
         * 获取支持功能的表
         **/
        com.solmeza.multi.nativedatabase.FunctionInfos function = ProtocolUtils.getInstance().getFunctionInfosByDb();
        // A null table means nothing is cached yet, so the table is only requested and no row is
        // hidden on this pass.
        if (function == null) {
            ProtocolUtils.getInstance().getFunctionInfos();
        } else {
            FuncTableVisible(function);
        }
        // Only the exact SUCCESS status counts as a live link; with any other status the cached
        // record is shown and the switch setup below is skipped.
        if (ProtocolUtils.getInstance().isAvailable() == ProtocolUtils.SUCCESS) {
            ProtocolUtils.getInstance().getDeviceInfo();
        } else if (ProtocolUtils.getInstance().getDeviceByDb() != null) {
            BasicInfos basicInfos = ProtocolUtils.getInstance().getDeviceByDb();
            if (basicInfos != null) {
                // For a stored charge of 85 and firmware 1.2 the rows read the band_battery text
                // followed by 85% and the menu_version text followed by :V1.2.
                devicePower.setText(getString(R.string.band_battery) + basicInfos.getEnerge() + "%");
                deviceVersion.setText(getString(R.string.menu_version) + ":" + "V" + basicInfos.getFirmwareVersion());
            } else {
                devicePower.setText("");
                deviceVersion.setText("");
            }
        }

        // Without a live link the switches keep the state the layout gives them, because their
        // values come from the device side.
        if (ProtocolUtils.getInstance().isAvailable() != ProtocolUtils.SUCCESS) {
            return;
        }

        // The message switch comes from the local preference SlipMessage under member and is on
        // when nothing is saved; the result is cast to boolean, so the stored value must be one.
        if ((boolean) PreferencesUtils.readConfig(getActivity(), "member", "SlipMessage", true, 2)) {
            slipMsg.setChecked(true);
        } else {
            slipMsg.setChecked(false);
        }


        // Any nonzero anti-lost mode, for example 1 or 2, turns the switch on; only mode 0 turns
        // it off.
        if (ProtocolUtils.getInstance().getAntilostInfos().getMode() == 0) {
            slipLost.setChecked(false);
        } else {
            slipLost.setChecked(true);
        }


        // The find-phone and music switches mirror the on/off flags that ProtocolUtils reports for
        // the device.
        if (ProtocolUtils.getInstance().getFindPhone().getOnOff()) {
            slipFindPhone.setChecked(true);
        } else {
            slipFindPhone.setChecked(false);
        }

        if (ProtocolUtils.getInstance().getMusicOnoff()) {
            slipMusic.setChecked(true);
        } else {
            slipMusic.setChecked(false);
        }

    }

    @Override
    protected void initData() {

    }


    public void setDeviceSensor(DeviceSensor deviceSensor) {
        this.deviceSensor = deviceSensor;

    }

    /**
     * Takes no arguments; callers hand over the sensor afterwards with setDeviceSensor.
     */
    public static BandInfoFragment newInstance() {
        BandInfoFragment fragment = new BandInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The parent builds the view, and binding runs on it before it is returned, so the
        // annotated fields point into this view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the parent tears the view down sets every bound field back to null;
        // unbinder must already have been set by onCreateView.
        unbinder.unbind();
    }

    /**
     * Hides, with GONE so the row leaves no gap, each settings row whose capability flag is false.
     * Rows are looked up by id rather than through the bound fields.
     */
    private void FuncTableVisible(com.solmeza.multi.nativedatabase.FunctionInfos functionInfos) {

        if (!functionInfos.getStepCalculation()) {

        }
        if (!functionInfos.getSleepMonitor()) {

        }
        if (!functionInfos.getSingleSport()) {

        }
        if (!functionInfos.getRealtimeData()) {

        }
        if (!functionInfos.getDeviceUpdate()) {
            findViewById(R.id.FirmwareVersionLayout).setVisibility(View.GONE);
        }

        if (!functionInfos.getHeartRate()) {
            findViewById(R.id.HeartLayout).setVisibility(View.GONE);

        }
        if (!functionInfos.getAncs()) {

        }

        // Alarms depend on a count rather than a flag: a count of 0 hides the alarm row, and any
        // other count keeps it.
        if (functionInfos.getAlarmCount() == 0) {
            findViewById(R.id.AlarmLayout).setVisibility(View.GONE);
        }
        if (!functionInfos.getAlarmWakeUp()) {

        }
        if (!functionInfos.getAlarmSleep()) {

        }
        if (!functionInfos.getAlarmSport()) {

        }
        if (!functionInfos.getAlarmMedicine()) {

        }
        if (!functionInfos.getAlarmDating()) {

        }

        if (!functionInfos.getAlarmParty()) {

        }
        if (!functionInfos.getAlarmMetting()) {

        }

        if (!functionInfos.getAlarmCustom()) {

        }
        if (!functionInfos.getBleControlTakePhoto()) {
            findViewById(R.id.TakephotoLayout).setVisibility(View.GONE);
        }
        // Hiding the music row also hides the music switch it contains, although initView still
        // sets that switch.
        if (!functionInfos.getBleControlMusic()) {
            findViewById(R.id.SlipMusicLayout).setVisibility(View.GONE);
        }
        if (!functionInfos.getCalling()) {

            findViewById(R.id.CallPhoneLayout).setVisibility(View.GONE);
        }

        if (!functionInfos.getCallingContact()) {

        }
        if (!functionInfos.getCallingNum()) {

        }
        // Only the message switch row depends on this flag; NoticeLayout itself is never hidden
        // here.
        if (!functionInfos.getNoticeMessage()) {
            findViewById(R.id.SlipMsgLayout).setVisibility(View.GONE);
        }
        if (!functionInfos.getNoticeEmail()) {

        }
        if (!functionInfos.getNoticeQQ()) {

        }
        if (!functionInfos.getNoticeWeixin()) {

        }
        if (!functionInfos.getNoticeSinaWeibo()) {

        }
        if (!functionInfos.getNoticeFacebook()) {

        }
        if (!functionInfos.getNoticeTwitter()) {
        }
        if (!functionInfos.getWhatsapp()) {

        }
        if (!functionInfos.getMessengre()) {

        }
        if (!functionInfos.getInstagram()) {

        }
        if (!functionInfos.getLinked_in()) {

        }

        if (!functionInfos.getSedentariness()) {
            findViewById(R.id.LongSitLayout).setVisibility(View.GONE);
        }

        // The anti-lost and find-phone rows hide together with their switches when the device
        // lacks those features.
        if (!functionInfos.getAntilost()) {
            findViewById(R.id.SlipLostLayout).setVisibility(View.GONE);
        }


        if (!functionInfos.getOnetouchCalling()) {

        }
        if (!functionInfos.getFindPhone()) {
            findViewById(R.id.SlipFindPhoneLayout).setVisibility(View.GONE);
        }
        if (!functionInfos.getFindDevice()) {

        }
        if (!functionInfos.getDefaultConfig()) {

        }
        if (!functionInfos.getStaticHR()) {

        }

        // Do-not-disturb and display-mode support control the night and screen rows in the same
        // way.
        if (!functionInfos.getDoNotDisturb()) {
            findViewById(R.id.NightLayout).setVisibility(View.GONE);
        }
        if (!functionInfos.getDisplayMode()) {
            findViewById(R.id.ScreenLayout).setVisibility(View.GONE);
        }
        if (!functionInfos.getTipInfoContact()) {

        }
        if (!functionInfos.getTipInfoNum()) {

        }
        if (!functionInfos.getTipInfoContent()) {

        }
    }

}
