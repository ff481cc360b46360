/*
 * Presents the device types a user can add and hides each type already recorded in the local
 * sensor repository. Taps lead to the next setup step. DeviceActivity creates the fragment and
 * calls setRegister before it is shown, because initView reads that flag once to decide whether
 * the title bar's right view stays visible. The Bluetooth scale and band entries push a
 * ConfigFragment with type 1 or 2. The WiFi entry opens a bottom popup whose choices start an
 * automatic WiFi scale fragment or an activity flagged for QR entry. initView also sets the static
 * ScaleService.isForbid flag to true.
 */
package com.drarebex.senssuncloudv3.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.senssuncloudv2.service.scalemeasure.ScaleService;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.device.addwifi.AddWifiScaleFragment;
import com.drarebex.senssuncloudv3.activity.device.addwifi.AddWifiScaleInfoActivity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddDeviceFragment extends MyLazyFragment {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.iv_ble_scale)
    ImageView ivBleScale;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    @BindView(R.id.iv_band)
    ImageView ivBand;
    @BindView(R.id.tv_ble_scale_title)
    TextView tvBleScaleTitle;
    @BindView(R.id.tv_wifi_title)
    TextView tvWifiTitle;
    @BindView(R.id.tv_band_title)
    TextView tvBandTitle;
    /**
     * Set through setRegister before the views are built; false hides the title bar's right view
     * in initView.
     */
    private boolean isRegister;
    /**
     * Holds the ButterKnife binding made in onCreateView; released in onDestroyView, after which
     * every bound view field is null.
     */
    Unbinder unbinder;
    /**
     * Created in initView and reused each time wifiScaleDialog shows it.
     */
    BasePopUpWin popUpWin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutId; binding must follow so the
        // @BindView fields point at views inside that layout.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so listeners or callbacks that touch them after this point
        // would throw a NullPointerException.
        unbinder.unbind();
    }

    /**
     * Must be called before initView runs, since the flag is read only there.
     */
    public void setRegister(boolean register) {
        isRegister = register;
    }

    public static AddDeviceFragment newInstance() {
        return new AddDeviceFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (!isRegister) {
            getTitleBar().getRightView().setVisibility(View.GONE);
        }
        ScaleService.isForbid = true;
        popUpWin = new AddDeviceFragment.BasePopUpWin(getActivity());
        // Each saved sensor is mapped through its device id to a data type, and a type already
        // present hides its add entry; for example, one saved CloudScale hides the Bluetooth scale
        // image and title. Data types outside the three cases leave the entries unchanged.
        List<DeviceSensor> list = DeviceSensorRepository.getAllDeviceSensors(getActivity());
        for (DeviceSensor deviceSensor : list) {
            switch (DeviceSensor.GetDevice(deviceSensor.getDeviceId()).DataType) {
                case CloudScale:
                    ivBleScale.setVisibility(View.GONE);
                    tvBleScaleTitle.setVisibility(View.GONE);
                    break;
                case SportScale:
                    tvBandTitle.setVisibility(View.GONE);
                    ivBand.setVisibility(View.GONE);
                    break;
                case WiFiFatScale:
                    tvWifiTitle.setVisibility(View.GONE);
                    ivWifi.setVisibility(View.GONE);
                    break;
            }
        }
        // 当前如果不是主账号，则不显示手环
        if (!MyApp.currentIsHostUser()) {
            tvBandTitle.setVisibility(View.GONE);
            ivBand.setVisibility(View.GONE);
        }
        // Hides the WiFi and band entries whatever the loop and host-user check decided, so of the
        // three only the Bluetooth scale entry can remain visible.
        tvWifiTitle.setVisibility(View.GONE);
        ivWifi.setVisibility(View.GONE);
        tvBandTitle.setVisibility(View.GONE);
        ivBand.setVisibility(View.GONE);
        ivBleScale.setImageResource(R.drawable.ic_moving_scale);

        // Type 1 makes ConfigFragment continue to AddBleScaleMovingFragment once its checks pass;
        // type 2 below leads to AddBleBandFragment.
        ivBleScale.setOnClickListener(v -> {
            ConfigFragment fragment = ConfigFragment.newInstance();
            fragment.setType(1);
            start(fragment);
        });

        ivWifi.setOnClickListener(v -> {
            wifiScaleDialog();
        });

        ivBand.setOnClickListener(v -> {
            ConfigFragment fragment = ConfigFragment.newInstance();
            fragment.setType(2);
            start(fragment);
        });
        if (GlobalV3.isSingleVision){
           //单一app界面
            ivWifi.setVisibility(View.GONE);
            tvWifiTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_device_moving;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * Listeners are attached on every call, and each setOnClickListener replaces the one set by
     * the previous call on the same view.
     */
    private void wifiScaleDialog() {
        popUpWin.setPopupGravity(Gravity.BOTTOM);
        popUpWin.showPopupWindow();

        TextView autoTv = popUpWin.findViewById(R.id.add_wifiscale_tv);
        TextView manualTv = popUpWin.findViewById(R.id.add_wifiscale_tv2);
        TextView qrTv = popUpWin.findViewById(R.id.qr_wifiscale_tv);
        TextView cancelTv = popUpWin.findViewById(R.id.cancel_tv);

        autoTv.setOnClickListener(v -> {
            // Pushes the automatic WiFi pairing page, then closes the popup.
            start(AddWifiScaleFragment.newInstance());
            popUpWin.dismiss();
        });
        manualTv.setOnClickListener(v -> {
        });
        qrTv.setOnClickListener(v -> {
            popUpWin.dismiss();
            Intent intent = new Intent(mContext, AddWifiScaleInfoActivity.class);
            // The extra is the string "true", not a boolean, so the receiving activity has to read
            // it as a string extra; reading it as a boolean would return the default.
            intent.putExtra("isQr", "true");
            startActivity(intent);
        });
        cancelTv.setOnClickListener(v -> {
            popUpWin.dismiss();
        });
    }


    /**
     * The right title view, left visible only in the register flow, closes the page the same way
     * as the back key.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        getActivity().onBackPressed();
    }



    /**
     * Bottom popup for choosing how to add a WiFi scale; as a non-static inner class it keeps a
     * reference to the enclosing fragment.
     */
    public class BasePopUpWin extends BasePopupWindow {

        public BasePopUpWin(Context context) {
            super(context);
        }

        @Override
        public View onCreateContentView() {
            // The dialog_wifiscale_add layout must contain the four TextView ids looked up in
            // wifiScaleDialog.
            return createPopupById(R.layout.dialog_wifiscale_add);
        }

    }
}
