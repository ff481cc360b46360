/*
 * Lets the user send the phone's current Wi-Fi name and password to a scale with EasyLink while
 * browsing mDNS for the scale's advertisement. The first advertisement whose id passes the model
 * check stops both and posts the id to a main-thread Handler. That Handler calls resetWifiScale on
 * the server and then binds through PairingWifiScale; a successful bind posts DeviceBindEvent and
 * closes the screen. A 60-second timeout stops both and shows a failure toast if no matching
 * device appears first. The password is saved per SSID when Next is tapped and reloaded in
 * onResume.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.espressif.iot.esptouch.demo_activity.EspWifiAdminSimple;
import com.hjq.base.BaseDialog;
import com.hjq.dialog.WaitDialog;
import com.cynorel.movinglife.R;
import com.mxchip.easylink.EasyLinkAPI;
import com.mxchip.jmdns.JmdnsAPI;
import com.mxchip.jmdns.JmdnsListener;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.utils.PairingWifiScale;
import com.drarebex.senssuncloudv3.bean.Devices;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;
import com.util.EditText.XEditText;
import com.util.LocalConfig.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;

public class JmdnsPairingScaleActivity extends MyActivity {

    @BindView(R.id.wifi_password_edit)
    XEditText wifiPasswordEdit;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    /**
     * Toggled by the eye icon; false means the password field is masked with
     * PasswordTransformationMethod, true means it shows plain text.
     */
    private boolean eye_open;
    private BaseDialog dialog;
    private EspWifiAdminSimple mWifiAdmin;
    public EasyLinkAPI elapi;
    private JmdnsAPI mdnsApi;
    private PairingWifiScale pairingWifiScale;
    private Handler mTimeOutHandler;
    /**
     * mDNS service type passed to startMdnsService, the type browsed for the scale's
     * advertisement.
     */
    private String mdns_msg = "_easylink._tcp.local.";

    /**
     * Posted 60 s after distributionNetwork starts and removed when a matching device is found. If
     * it runs, it also stops EasyLink and the mDNS browse so neither keeps running after the
     * failure toast.
     */
    Runnable mTimeOutRunnable = new Runnable() {

        @Override
        public void run() {
            dialog.dismiss();
            toast(R.string.wifiConfigFail);
            elapi.stopEasyLink();
            mdnsApi.stopMdnsService();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jmdns_pairing_scale;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // scaleService, dialogAction and mContext are not declared here, so they come from
        // MyActivity.
        pairingWifiScale = new PairingWifiScale(this, scaleService, dialogAction);
        dialog = new WaitDialog.Builder((AppCompatActivity) mContext).setMessage("设备绑定中...").create();
        dialog.setCancelable(true);
        mWifiAdmin = new EspWifiAdminSimple(this);
        // A no-argument Handler uses the looper of the thread that builds it, so the timeout
        // runnable runs on that thread.
        mTimeOutHandler = new Handler();
        elapi = new EasyLinkAPI(this);
        mdnsApi = new JmdnsAPI(this);
        imgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eye_open) {
                    eye_open = false;
                    imgEye.setImageResource(R.mipmap.close_eye90hdpi);
                    wifiPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    eye_open = true;
                    wifiPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgEye.setImageResource(R.mipmap.openeye89hdpi);
                }
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null means no connected SSID. It is shown as an empty name, and that empty name is also
        // the key used for the password lookup below.
        String apSsid = mWifiAdmin.getWifiConnectedSsid();
        if (apSsid != null) {
            tvWifiName.setText(apSsid);
        } else {
            tvWifiName.setText("");
        }
        // Passwords are stored under the SSID as key, so each network keeps its own; "" is
        // returned when nothing has been saved for this SSID.
        String apPassword = (String) PreferencesUtils.readConfig(this, "WIFI_PASSWORD", tvWifiName.getText().toString().trim(), "", 5);
        wifiPasswordEdit.setText(apPassword);
        // Puts the cursor after the restored password.
        wifiPasswordEdit.setSelection(wifiPasswordEdit.length());
    }

    /**
     * Starts one pairing attempt: EasyLink broadcasts the credentials, mDNS listens for the scale
     * that joins, and the timeout bounds the whole attempt.
     */
    private void distributionNetwork() {

        // Stops any session left by an earlier tap before a new one starts with the current name
        // and password.
        elapi.stopEasyLink();
        String Ssid = tvWifiName.getText().toString().trim();
        String Psw = wifiPasswordEdit.getText().toString().trim();
        elapi.startEasyLink(this, Ssid, Psw);

        mdnsApi.startMdnsService(mdns_msg, new JmdnsListener() {

            @Override
            public void onJmdnsFind(JSONArray jA) {
                try {

                    if (jA.length() > 0) {
                        Devices devices = JSON.parseObject(jA.get(0).toString(), Devices.class);
                        String mac = devices.getAllInfo();
                        // the device id sits between "ID=" and "Seed" in the advertised info
                        int idStart = mac.indexOf("ID=");
                        int seedStart = mac.indexOf("Seed");
                        // indexOf returns -1 when a marker is missing, and "Seed" before the end
                        // of "ID=" would make substring throw. Either case returns and waits for
                        // the next advertisement.
                        if (idStart < 0 || seedStart < idStart + 3) {
                            return;
                        }
                        // Example: info "ID=01a8f3Seed..." gives idStart 0 and seedStart 9, so the
                        // substring from 3 to 9 is "01a8f3", upper-cased to "01A8F3". Its first
                        // four characters, wrapped as "-01A8-", are then looked up in the
                        // dash-separated model list.
                        mac = mac.substring(idStart + 3, seedStart).toUpperCase();
                        // only supported scale models are accepted
                        if (mac.length() >= 4 && "-0001-0002-0003-4717-2654-1728-01A8-8003-".contains("-" + mac.substring(0, 4) + "-")) {
                            // The timeout is removed first so it cannot later dismiss the dialog
                            // and show a failure while binding is in progress.
                            mTimeOutHandler.removeCallbacks(mTimeOutRunnable);
                            elapi.stopEasyLink();
                            mdnsApi.stopMdnsService();
                            Bundle data = new Bundle();
                            data.putString("device_id", mac);
                            // Passes the id to handler, so the server call and dialog work run on
                            // the handler's thread rather than inside the mDNS callback.
                            Message msg = new Message();
                            msg.setData(data);
                            handler.sendMessage(msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mTimeOutHandler.removeCallbacks(mTimeOutRunnable);
        mTimeOutHandler.postDelayed(mTimeOutRunnable, 60 * 1000);
    }

    /**
     * Built as a field initializer while the activity is constructed, so it is bound to the main
     * looper.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            final String device_id = msg.getData().getString("device_id");
            userService.resetWifiScale(device_id)
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                        @Override
                        public void onNext(Object response) {
                            try {
                                // Turns the response back into JSON; if it is not a JSON object,
                                // parseObject throws and the catch below shows the failure toast.
                                String strJson = JSON.toJSON(response).toString();
                                JSON.parseObject(strJson);
                                // The bind result comes back through the OnBind listener, which
                                // dismisses the wait dialog in both outcomes.
                                pairingWifiScale.Pairing(device_id);
                                pairingWifiScale.setOnBindStatus(new PairingWifiScale.OnBind() {
                                    @Override
                                    public void OnStatus(boolean bindSuccess, String errorInfo, DeviceSensor deviceSensor) {
                                        dialog.dismiss();
                                        if (bindSuccess) {

                                            DeviceBindEvent deviceBindEvent = new DeviceBindEvent();
                                            EventBus.getDefault().post(deviceBindEvent);

                                            // Finishing triggers onDestroy, which stops the
                                            // timeout, EasyLink and mDNS.
                                            getActivity().finish();

                                        } else {
                                            toast(errorInfo);
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                                dialog.dismiss();
                                toast(R.string.wifiConfigFail);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the pending timeout so it cannot touch the dialog after the activity is gone;
        // both broadcasts are stopped before the base class is torn down.
        mTimeOutHandler.removeCallbacks(mTimeOutRunnable);
        elapi.stopEasyLink();
        mdnsApi.stopMdnsService();
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method through
        // JmdnsPairingScaleActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // The dialog stays up until the timeout, the bind result or a failure dismisses it.
        dialog.show();
        // The password is saved before pairing starts, keyed by the SSID shown, so it is kept even
        // if pairing fails.
        PreferencesUtils.saveConfig(this, "WIFI_PASSWORD", tvWifiName.getText().toString().trim(), wifiPasswordEdit.getText().toString(), 5, true);
        distributionNetwork();
    }

}
