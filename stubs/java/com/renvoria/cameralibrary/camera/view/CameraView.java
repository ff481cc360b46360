// Stand-in for the camera view library the band's remote-shutter screens use (package named
// com.renvoria.cameralibrary in the tree, which holds only its R; no registry serves it): a preview of
// the platform camera (android.hardware.Camera) on a SurfaceView, front or back, with a flash mode.
package com.renvoria.cameralibrary.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    public enum FlashMode {
        ON(Camera.Parameters.FLASH_MODE_ON),
        OFF(Camera.Parameters.FLASH_MODE_OFF),
        AUTO(Camera.Parameters.FLASH_MODE_AUTO),
        TORCH(Camera.Parameters.FLASH_MODE_TORCH);

        final String parameter;

        FlashMode(String parameter) {
            this.parameter = parameter;
        }
    }

    private Camera mCamera;
    private boolean mIsFrontCamera;
    private FlashMode mFlashMode = FlashMode.OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public boolean ismIsFrontCamera() {
        return mIsFrontCamera;
    }

    public FlashMode getFlashMode() {
        return mFlashMode;
    }

    public void setFlashMode(FlashMode flashMode) {
        mFlashMode = flashMode;
        if (mCamera == null) return;
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null && supported.contains(flashMode.parameter)) {
            parameters.setFlashMode(flashMode.parameter);
            mCamera.setParameters(parameters);
        }
    }

    /** Turns the preview to the other camera. */
    public void switchCamera() {
        mIsFrontCamera = !mIsFrontCamera;
        if (mCamera != null) {
            release();
            open();
        }
    }

    /** Takes a still picture and hands over its JPEG bytes; the preview then resumes. */
    public void takePicture(Camera.PictureCallback callback) {
        if (mCamera == null) return;
        mCamera.takePicture(null, null, (data, camera) -> {
            camera.startPreview();
            callback.onPictureTaken(data, camera);
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        open();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void open() {
        int wanted = mIsFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing != wanted) continue;
            try {
                mCamera = Camera.open(i);
                mCamera.setPreviewDisplay(getHolder());
                setFlashMode(mFlashMode);
                mCamera.startPreview();
            } catch (Exception e) {
                release();
            }
            return;
        }
    }

    private void release() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
