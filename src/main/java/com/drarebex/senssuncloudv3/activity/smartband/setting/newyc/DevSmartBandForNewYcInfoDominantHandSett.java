/*
 * Lets the user choose which wrist the band is worn on and sends that choice to the band over
 * Bluetooth through YCProtocolUtils. The stored choice preselects a radio button, and a change
 * sends the new hand at once. The band's reply arrives over EventBus, and only a successful reply
 * writes the choice back to preferences. The activity stays subscribed from initData until
 * onDestroy, and also reports disconnects.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.util.Bitmap.BitmapUtil;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;
import app.util2.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;
import drarebex.blelib.model.BaseEvent;

public class DevSmartBandForNewYcInfoDominantHandSett extends MyActivity{
    /**
     * Assigned in initView; read both by the change listener and by getBleData to decide which
     * value to persist.
     */
    private RadioGroup DominantHandGroup;
    @Override
    protected void initData() {
        // The saved hand is checked before the listener is attached, so restoring it sends no
        // command; initView must already have assigned DominantHandGroup.
        initViews();
        initListener();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    protected void initView() {

        DominantHandGroup=findViewById(R.id.DominantHandGroup);
        // 30x21 dp converted to pixels gives the check drawable the same physical size on any
        // screen density.
        int dpWidth = DensityUtils.dp2px(this, 30);
        int dpHeight = DensityUtils.dp2px(this, 21);
        RadioButton LeftHandbtn=findViewById(R.id.LeftHand);
        LeftHandbtn.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select),0,0,dpWidth,dpHeight), null);
        RadioButton RightHandbtn=findViewById(R.id.RightHand);
        RightHandbtn.setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select),0,0,dpWidth,dpHeight), null);
    }

    private void initViews(){
        // With no stored value the default true selects the left hand; true means left and false
        // means right, matching what getBleData saves.
        boolean JeckHand= (boolean)PreferencesUtils.readConfig(this,"CZJK_smart","JeckDominantHand",true, 2);
        if (JeckHand)
            DominantHandGroup.check(R.id.LeftHand);
        else
            DominantHandGroup.check(R.id.RightHand);

    }

    private void initListener() {
        DominantHandGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int radioButtonId = group.getCheckedRadioButtonId();
                // Left sends 0 and right sends 1; an id matching neither case keeps false and
                // sends 0.
                boolean dominantHand = false;
                switch (radioButtonId) {

                    case R.id.LeftHand:
                        dominantHand = false;
                        break;

                    case R.id.RightHand:
                        dominantHand = true;
                        break;
                }

                // Sent without waiting for a reply; the preference is updated later in getBleData,
                // only if the band reports success.
                YCProtocolUtils.getInstance().setHandChange(dominantHand?1:0);

                ViewGroup contentView1 = (ViewGroup) findViewById(android.R.id.content).getRootView();
                SnackbarUtil.showSnackbarIndefinite(DevSmartBandForNewYcInfoDominantHandSett.this,contentView1,true, com.cynorel.movinglife.R.color.MainMenu, R.string.menu_setting);

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_new_yc_info_dominant_hand_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(DevSmartBandForNewYcInfoDominantHandSett.this);
    }


    /**
     * 蓝牙数据返回
     * @param bundle
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(Bundle bundle) {
        // Command holds hex byte strings, with the command in entries 0 and 1 and the status in
        // entry 4, so fewer than five entries or non-hex text throws here.
        String[] Command;
        if (bundle.getStringArray("Command") != null) {
            Command = bundle.getStringArray("Command");
            int Cmd = Integer.valueOf(Command[0], 16);

            int SubCmd = Integer.valueOf(Command[1], 16);

            // For example {"03","0F",…,…,"00"} gives Cmd 3 and SubCmd 15, which is the
            // hand-setting reply; any other reply is ignored.
            if (Cmd == 0x03 && SubCmd == 0x0F) {
                int Value = Integer.parseInt(Command[4], 16);
                // Status 0 is success, and the button checked now, not the value sent, is what
                // gets stored.
                if (Value == 0) {
                    int radioButtonId = DominantHandGroup.getCheckedRadioButtonId();

                    switch (radioButtonId) {

                        case R.id.LeftHand:
                            PreferencesUtils.saveConfig(DevSmartBandForNewYcInfoDominantHandSett.this,"CZJK_smart","JeckDominantHand",true, 2, true);
                            break;

                        case R.id.RightHand:
                            PreferencesUtils.saveConfig(DevSmartBandForNewYcInfoDominantHandSett.this,"CZJK_smart","JeckDominantHand",false, 2, true);
                            break;
                    }

                    ViewGroup contentView1 = (ViewGroup) findViewById(android.R.id.content).getRootView();
                    SnackbarUtil.showSnackbar(DevSmartBandForNewYcInfoDominantHandSett.this,contentView1, com.cynorel.movinglife.R.color.MainMenu, "左右手佩戴设置成功");

                } else {
                    // A nonzero status leaves the stored hand unchanged and shows a red message.
                    ViewGroup contentView1 = (ViewGroup) findViewById(android.R.id.content).getRootView();
                    SnackbarUtil.showSnackbar(DevSmartBandForNewYcInfoDominantHandSett.this,contentView1,com.cynorel.movinglife.R.color.cpb_red, "左右手佩戴设置失败");
                }

            }
        }

    }

    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleConnect(BaseEvent event) {
        // Only disconnects are reported; other connection events are ignored.
        if (event.getEventType()== BaseEvent.EventType.STATE_DISCONNECTED){
            ViewGroup contentView1 = (ViewGroup) findViewById(android.R.id.content).getRootView();
            SnackbarUtil.showSnackbar(DevSmartBandForNewYcInfoDominantHandSett.this,contentView1,com.cynorel.movinglife.R.color.cpb_red, "设备断开连接");
        }
    }
}
