/*
 * Switches the band's heart-rate measurement between automatic and manual and sends the choice
 * over Bluetooth through YCProtocolUtils. onCreate registers for EventBus, preselects the stored
 * mode and only then attaches the change listener. A change is sent only while a device is
 * connected. The stored preference is updated only when the band's reply, handled in getBleData,
 * reports success; disconnect events show a red snackbar.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.util.Bitmap.BitmapUtil;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;
import app.util2.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;
import drarebex.blelib.model.BaseEvent;

public class DevSmartBandForNewYcInfoHeartSett extends MyActivity {
   /**
    * Assigned in init; read by the listener to pick the command and by getBleData to pick the
    * value to persist.
    */
   private RadioGroup heartGroup;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Creates a UserService through RetrofitManager and assigns it to userService.
        userService = new RetrofitManager().create(UserService.class);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(DevSmartBandForNewYcInfoHeartSett.this);
        // Registered before any command can be sent, so the band's reply to a change is not
        // missed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // init must come first: it assigns heartGroup, which initListener needs, and checks the
        // saved mode while no listener is attached, so nothing is sent to the band.
        init();
        initListener();
    }
    private void init(){
        heartGroup=findViewById(R.id.heartGroup);
        int dpWidth = DensityUtils.dp2px(this, 30);
        int dpHeight = DensityUtils.dp2px(this, 21);
        RadioButton AutoMeasurebtn=findViewById(R.id.Auto);
        AutoMeasurebtn.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select),0,0,dpWidth,dpHeight), null);
        RadioButton ManuallyMeasurebtn=findViewById(R.id.Manual);
        ManuallyMeasurebtn.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select),0,0,dpWidth,dpHeight), null);

        // With no stored value the default true selects automatic measurement.
        boolean Auto= (boolean) PreferencesUtils.readConfig(this,"CZJK_smart","JeckHeartAuto",true, 2);
        if (Auto)
            heartGroup.check(R.id.Auto);
        else
            heartGroup.check(R.id.Manual);
    }
    private void initListener(){
        heartGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Without a connection no command is sent and the stored mode keeps its old value;
                // only a red message is shown.
                if (!YCProtocolUtils.getInstance().isConnDevice()) {
                    ViewGroup contentView1 = (ViewGroup) findViewById(android.R.id.content).getRootView();
                    SnackbarUtil.showSnackbar(DevSmartBandForNewYcInfoHeartSett.this, contentView1, com.cynorel.movinglife.R.color.cpb_red, "设备没有连接");
                } else {
                    int radioButtonId = heartGroup.getCheckedRadioButtonId();

                    // Auto sends true and Manual sends false; an id matching neither case sends
                    // nothing but still shows the waiting snackbar.
                    switch (radioButtonId) {

                        case R.id.Auto:
                            YCProtocolUtils.getInstance().setHeartRateAuto(true);
                            break;

                        case R.id.Manual:
                            YCProtocolUtils.getInstance().setHeartRateAuto(false);
                            break;
                    }
                    ViewGroup contentView1 = (ViewGroup) findViewById(android.R.id.content).getRootView();
                    // The indefinite snackbar is shown while the band's reply is awaited.
                    SnackbarUtil.showSnackbarIndefinite(DevSmartBandForNewYcInfoHeartSett.this,contentView1,true, com.cynorel.movinglife.R.color.MainMenu, R.string.menu_setting);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_new_yc_info_heart_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 蓝牙数据返回
     * @param bundle
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(Bundle bundle) {
        // Command holds hex byte strings, with the command in entries 0 and 1 and the status in
        // entry 4, so a shorter array or non-hex text throws.
        String[] Command;
        if (bundle.getStringArray("Command") != null) {

            Command = bundle.getStringArray("Command");
            int Cmd = Integer.valueOf(Command[0], 16);
            int SubCmd = Integer.valueOf(Command[1], 16);
            // For example {"03","06",…,…,"00"} gives Cmd 3 and SubCmd 6, the heart-mode reply; any
            // other reply is ignored here.
            if (Cmd == 0x03 && SubCmd == 0x06) {
                ViewGroup contentView1 = (ViewGroup) findViewById(android.R.id.content).getRootView();

                int Value = Integer.parseInt(Command[4], 16);
                // Status 0 means success, and the mode of the button checked now is what gets
                // stored.
                if (Value == 0) {

                    int radioButtonId = heartGroup.getCheckedRadioButtonId();

                    switch (radioButtonId) {

                        case R.id.Auto:

                            PreferencesUtils.saveConfig(DevSmartBandForNewYcInfoHeartSett.this,"CZJK_smart","JeckHeartAuto",true, 2, true);
                            break;

                        case R.id.Manual:

                            PreferencesUtils.saveConfig(DevSmartBandForNewYcInfoHeartSett.this,"CZJK_smart","JeckHeartAuto",false, 2, true);
                            break;
                    }
                    SnackbarUtil.showSnackbar(DevSmartBandForNewYcInfoHeartSett.this,contentView1, com.cynorel.movinglife.R.color.MainMenu, "心率监测模式设置成功");
                } else {
                    // A nonzero status keeps the previously stored mode.
                    SnackbarUtil.showSnackbar(DevSmartBandForNewYcInfoHeartSett.this,contentView1, com.cynorel.movinglife.R.color.cpb_red, "心率监测模式设置失败");
                }
            }}
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleConnect(BaseEvent event) {
        // Only disconnects produce a message; other connection events are ignored.
        if (event.getEventType()== BaseEvent.EventType.STATE_DISCONNECTED){
            ViewGroup contentView1 = (ViewGroup) findViewById(android.R.id.content).getRootView();
            SnackbarUtil.showSnackbar(DevSmartBandForNewYcInfoHeartSett.this,contentView1,com.cynorel.movinglife.R.color.cpb_red, "设备断开连接");
        }
    }
}
