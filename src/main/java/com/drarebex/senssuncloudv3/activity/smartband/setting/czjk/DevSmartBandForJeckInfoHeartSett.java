/*
 * A screen for switching a connected band's heart-rate measurement between automatic and manual.
 * On create it registers for EventBus events, sizes the check icons, asks the band for its current
 * mode if connected, and then attaches the radio group listener. The band's reply arrives as a
 * String array event and checks the matching radio button. Checking a button fires the group's
 * change listener, so a reply also sends that same mode back to the band through setHeartRateAuto.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.util.Bitmap.BitmapUtil;
import app.util2.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;

public class DevSmartBandForJeckInfoHeartSett extends MyActivity {

    private RadioGroup heartGroup;


    @Override
    protected void initView() {
        userService = new RetrofitManager().create(UserService.class);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_jeck_info_heart_sett;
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

        ButterKnife.bind(this);
        // The guard avoids EventBus throwing on a second registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        init();
        initViews();
        initListener();
    }



    private void init() {//初始化各种值

        heartGroup = (RadioGroup) findViewById(R.id.heartGroup);
        // setCompoundDrawables uses the drawable's existing bounds rather than its intrinsic size.
        // So an explicit 30 by 21 dp box, converted to pixels, is applied to each check icon.
        int imgWidth=  DensityUtils.dp2px(this,30);
        int imgHeight=  DensityUtils.dp2px(this,21);

        RadioButton radioButton = (RadioButton) findViewById(R.id.Auto);
        radioButton.setCompoundDrawables(null, null,
                BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, imgWidth, imgHeight), null);

        RadioButton radioButton2 = (RadioButton) findViewById(R.id.Manual);
        radioButton2.setCompoundDrawables(null, null,
                BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, imgWidth, imgHeight), null);
    }

    private void initViews() {

        // The mode request is only sent when connected. The answer comes back later through
        // getBleData, not as a return value.
        if (CZJKProtocolUtils.getInstance().isConnDevice()){
            CZJKProtocolUtils.getInstance().getHeartRateMode();
        }



    }

    private void initListener() {
        heartGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When disconnected, the radio button stays checked even though nothing was sent,
                // so the screen can differ from the band's setting.
                if (!CZJKProtocolUtils.getInstance().isConnDevice()){
                    Toast.makeText(DevSmartBandForJeckInfoHeartSett.this,"设备没有连接", Toast.LENGTH_SHORT).show();
                }else {
                    // This is the same id as checkedId. If no button is checked, it matches
                    // neither case and nothing is sent.
                    int           radioButtonId = heartGroup.getCheckedRadioButtonId();
                    switch (radioButtonId) {
                        case R.id.Auto:
                            CZJKProtocolUtils.getInstance().setHeartRateAuto(true);
                            break;

                        case R.id.Manual:
                            CZJKProtocolUtils.getInstance().setHeartRateAuto(false);
                            break;
                    } // end switch
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate, so no events reach the screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(String [] str_values){
        // Fields are hex strings. For example, {"02","16","00"} parses to type 2, command 22 and
        // value 0, which selects Manual. Any nonzero third field selects Auto. Other type and
        // command pairs are ignored.
        int commandType = Integer.valueOf(str_values[0], 16);
        int cmd = Integer.valueOf(str_values[1], 16);
        if (commandType == 2 && cmd == 22){
            if (Integer.valueOf(str_values[2], 16)==0){
                heartGroup.check(R.id.Manual);
            }else {
                heartGroup.check(R.id.Auto);
            }
        }
    }

}
