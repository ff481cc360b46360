/*
 * A full-screen camera screen that can be triggered both by its own buttons and by events from a
 * connected band. On create it tells the band to enter camera mode if a band is connected, then
 * registers for EventBus events. On destroy it sends the exit command if the band is still
 * connected, and unregisters. Every capture path uses the same guard: the shutter button is made
 * unclickable before takePicture. It becomes clickable again in onTakePictureEnd, or at once if
 * takePicture throws. Two EventBus handlers parse hex command strings and either take a picture or
 * finish the screen.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.renvoria.cameralibrary.camera.view.CameraContainer;
import com.renvoria.cameralibrary.camera.view.CameraView;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.UserService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;

public class DevSmartBandForJeckInfoCameraSett extends MyActivity implements View.OnClickListener,
        CameraContainer.TakePictureListener {
    /**
     * 日志tag
     */
    public static final String TAG = "CameraAty";

    private CameraContainer mContainer;
    private ImageButton mCameraShutterButton;
    private ImageView mSwitchCameraView;
    private ImageView mFlashView;

    @Override
    protected void initView() {
        userService = new RetrofitManager().create(UserService.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_for_jeck_info_camera_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of the base class answer, so swipe-back here is enabled exactly
        // when the parent would disable it.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before content is set. That is why it runs ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dev_smart_band_for_jeck_info_camera_sett);

        mContainer = findViewById(com.cynorel.movinglife.R.id.container);
        mCameraShutterButton = findViewById(R.id.btn_shutter_camera);
        mSwitchCameraView = findViewById(R.id.btn_switch_camera);
        mFlashView = findViewById(R.id.btn_flash_mode);


        mCameraShutterButton.setOnClickListener(this);
        mFlashView.setOnClickListener(this);
        mSwitchCameraView.setOnClickListener(this);
        findViewById(R.id.btn_thumbnail).setOnClickListener(this);

        // With no band connected, only a toast is shown. The camera itself still works from the
        // on-screen buttons.
        if (!CZJKProtocolUtils.getInstance().isConnDevice()){
            Toast.makeText(this,"设备没有连接", Toast.LENGTH_SHORT).show();
        }else {
            CZJKProtocolUtils.getInstance().enterCamera();
        }


        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_switch_camera:
                mContainer.switchCamera();
                break;
            case R.id.btn_flash_mode:
                // Flash changes only apply to the back camera, so taps are ignored on the front
                // camera. The cycle is ON to OFF to AUTO to TORCH and back to ON, and the icon is
                // updated to match each new mode. Any other current mode is left unchanged.
                if (!mContainer.getmCameraView().ismIsFrontCamera()) {
                    if (mContainer.getFlashMode() == CameraView.FlashMode.ON) {
                        mContainer.setFlashMode(CameraView.FlashMode.OFF);
                        mFlashView.setImageResource(R.drawable.btn_flash_off);
                    } else if (mContainer.getFlashMode() == CameraView.FlashMode.OFF) {
                        mContainer.setFlashMode(CameraView.FlashMode.AUTO);
                        mFlashView.setImageResource(R.drawable.btn_flash_auto);
                    } else if (mContainer.getFlashMode() == CameraView.FlashMode.AUTO) {
                        mContainer.setFlashMode(CameraView.FlashMode.TORCH);
                        mFlashView.setImageResource(R.drawable.btn_flash_torch);
                    } else if (mContainer.getFlashMode() == CameraView.FlashMode.TORCH) {
                        mContainer.setFlashMode(CameraView.FlashMode.ON);
                        mFlashView.setImageResource(R.drawable.btn_flash_on);
                    }
                }


                break;
            case R.id.btn_shutter_camera:
                try {
                    // Blocking the shutter first stops a second tap from starting another capture
                    // while one is running. The catch restores it if takePicture fails
                    // immediately.
                    mCameraShutterButton.setClickable(false);
                    mContainer.takePicture( this);
                } catch (Exception ex) {
                    mCameraShutterButton.setClickable(true);
                }
                break;
            case R.id.btn_thumbnail:
                // 打开系统相册
                Intent intentToPickPic = new Intent(Intent.ACTION_PICK, null);
                intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivity(intentToPickPic);
                break;

            default:
                break;
        }
    }

    @Override
    public void onTakePictureEnd(Bitmap bm) {
        // End of a capture from any trigger path, so the shutter is released here.
        mCameraShutterButton.setClickable(true);
    }

    @Override
    public void onAnimtionEnd(Bitmap bm, boolean fromGallery) {

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(String [] str_values){

        // Fields are hex strings, and this handler reads index 0 as the type and index 2 as the
        // command. For example, {"07", x, "06"} parses to 7 and 6 and takes a picture, while a
        // third field of "08" closes the screen. A non-hex field throws NumberFormatException, and
        // fewer than three fields throws an index error.
        int commandType = Integer.valueOf(str_values[0], 16);
        int cmd =  Integer.valueOf(str_values[2], 16);

        if (commandType == 7&&cmd == 6){
            try {
                mCameraShutterButton.setClickable(false);
                mContainer.takePicture(this);
            } catch (Exception ex) {
                mCameraShutterButton.setClickable(true);
            }
        }
        if (commandType == 7&&cmd == 8){
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleData(Bundle bundle){

        // The Bundle form carries its fields under "Command". Type comes from value[0], subtype
        // from value[1], and the action from value[4]. For example, {"05","01",_,_,"05"} takes a
        // picture and a fifth field of "07" closes the screen.
        if (bundle.getStringArray("Command")!=null){
            String [] value = bundle.getStringArray("Command");
            int commandType = Integer.valueOf(value[0], 16);
            int cmdType =  Integer.valueOf(value[1], 16);
            if (commandType == 5&&cmdType == 1){
                switch (Integer.parseInt(value[4], 16)){
                    case 5://拍照
                        try {
                            mCameraShutterButton.setClickable(false);
                            mContainer.takePicture(this);
                        } catch (Exception ex) {
                            mCameraShutterButton.setClickable(true);
                        }

                        break;
                    case 7://退出拍照模式
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The band is told to leave camera mode only if it is still connected; otherwise it is
        // just unregistered.
        if (CZJKProtocolUtils.getInstance().isConnDevice()){
            CZJKProtocolUtils.getInstance().outCamera();
        }

        EventBus.getDefault().unregister(this);
    }
}
