/*
 * Full-screen camera screen that the band can also trigger. onCreate puts the band into photo mode
 * with startPhoto, and onDestroy ends it with stopPhoto. A picture is taken by a shutter tap or by
 * a single-shot or burst event from the band in onSysEvt. The shutter is disabled while a capture
 * runs and enabled again in onTakePictureEnd, or in the catch block if takePicture throws. The
 * other buttons switch between cameras, cycle the flash mode or open the image picker.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renvoria.cameralibrary.camera.view.CameraContainer;
import com.renvoria.cameralibrary.camera.view.CameraView;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.BaseBleActivity;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.util.LOG;
import com.util.Toast.SnackbarUtil;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public class DevSmartBandInfoCameraSett extends BaseBleActivity implements View.OnClickListener, CameraContainer.TakePictureListener {
    public static final String TAG = "CameraAty";

    private CameraContainer mContainer;
    private ImageButton mCameraShutterButton;
    private ImageView mSwitchCameraView;
    private ImageView mFlashView;

    /**
     * Root path for saved pictures, handed to the camera container in onCreate.
     */
    private String mSaveRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_info_camera_sett;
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

    }
    @Override
    public boolean isSupportSwipeBack() {
        // Inverts whatever the base activity reports for swipe-back.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, because Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dev_smart_band_info_camera_sett);
        // These views come from the layout just set and are wired to this activity's onClick.
        mContainer = (CameraContainer) findViewById(com.cynorel.movinglife.R.id.container);
        mCameraShutterButton = (ImageButton) findViewById(R.id.btn_shutter_camera);
        mSwitchCameraView = (ImageView) findViewById(R.id.btn_switch_camera);
        mFlashView = (ImageView) findViewById(R.id.btn_flash_mode);

        mCameraShutterButton.setOnClickListener(this);

        mFlashView.setOnClickListener(this);
        mSwitchCameraView.setOnClickListener(this);
        findViewById(R.id.btn_thumbnail).setOnClickListener(this);

        mSaveRoot = "receiveValue";
        // The container gets the relative name "receiveValue" as its root path.
        mContainer.setRootPath(mSaveRoot);

        // The band's reply arrives in onSysEvt as APP_TO_BLE_PHOTO_START, which shows a snackbar
        // when sub_what is 0.
        ProtocolUtils.getInstance().startPhoto();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shutter_camera:
                try {
                    // Disabling the shutter before the capture blocks a second tap until
                    // onTakePictureEnd, or the catch below, enables it again.
                    mCameraShutterButton.setClickable(false);
                    mContainer.takePicture(DevSmartBandInfoCameraSett.this);
                } catch (Exception e) {
                    LOG.e(TAG, "takePicture failed: " + e);
                    mCameraShutterButton.setClickable(true);
                }
                break;
            case R.id.btn_thumbnail:
                // The picker is started without asking for a result, so any chosen image is not
                // read back here.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivity(intent);
                break;
            case R.id.btn_switch_camera:
                mContainer.switchCamera();
                break;
            // A flash mode outside these four leaves both the mode and the icon unchanged.
            case R.id.btn_flash_mode:
                // Cycles ON -> OFF -> AUTO -> TORCH -> ON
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
                break;
        }
    }

    @Override
    public void onTakePictureEnd(Bitmap pic) {
        // Ends the capture started by a shutter tap or a band event by making the shutter tappable
        // again.
        mCameraShutterButton.setClickable(true);
    }

    @Override
    public void onAnimtionEnd(Bitmap pic, boolean flag) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onSysEvt(int event, int what, int sub_what, int status) {
        super.onSysEvt(event, what, sub_what, status);
        // Logs every system event before checking which one it is.
        LOG.e("拍照", "拍照");

        if (what == ProtocolEvt.APP_TO_BLE_PHOTO_START.toIndex() && sub_what == 0) {
            ViewGroup root = (ViewGroup) findViewById(com.cynorel.movinglife.R.id.content).getRootView();
            SnackbarUtil.showSnackbar(this, root, com.cynorel.movinglife.R.color.MainMenu, "进入拍照模式成功");
        } else if (what == ProtocolEvt.BLE_TO_APP_PHOTO_SINGLE_SHOT.toIndex()) {
            try {
                mCameraShutterButton.setClickable(false);
                mContainer.takePicture(DevSmartBandInfoCameraSett.this);
            } catch (Exception e) {
                LOG.e(TAG, "takePicture failed: " + e);
                mCameraShutterButton.setClickable(true);
            }
        } else if (what == ProtocolEvt.BLE_TO_APP_PHOTO_BURES.toIndex()) {
            try {
                mCameraShutterButton.setClickable(false);
                mContainer.takePicture(DevSmartBandInfoCameraSett.this);
            } catch (Exception e) {
                LOG.e(TAG, "takePicture failed: " + e);
                mCameraShutterButton.setClickable(true);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and takes the band out of photo mode once the screen closes.
        ProtocolUtils.getInstance().stopPhoto();
    }
}
