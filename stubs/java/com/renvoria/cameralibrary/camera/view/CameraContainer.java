// Stand-in for the camera view library the band's remote-shutter screens use (package named
// com.renvoria.cameralibrary in the tree, which holds only its R; no registry serves it): the container
// around the camera preview that takes a picture, saves it as a JPEG under the pictures folder (in the
// root path given) and tells the listener.
package com.renvoria.cameralibrary.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraContainer extends FrameLayout {

    public interface TakePictureListener {
        /** The picture taken (saved already). */
        void onTakePictureEnd(Bitmap bitmap);

        /** After the picture has been shown; fromCamera is true for a picture just taken. */
        void onAnimtionEnd(Bitmap bitmap, boolean fromCamera);
    }

    private final CameraView mCameraView;
    private String mRootPath = "";

    public CameraContainer(Context context) {
        this(context, null);
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCameraView = new CameraView(context);
        addView(mCameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CameraView getmCameraView() {
        return mCameraView;
    }

    /** The folder under the pictures folder that pictures are saved in. */
    public void setRootPath(String rootPath) {
        mRootPath = rootPath;
    }

    public CameraView.FlashMode getFlashMode() {
        return mCameraView.getFlashMode();
    }

    public void setFlashMode(CameraView.FlashMode flashMode) {
        mCameraView.setFlashMode(flashMode);
    }

    public void switchCamera() {
        mCameraView.switchCamera();
    }

    public void takePicture(TakePictureListener listener) {
        mCameraView.takePicture((data, camera) -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            File dir = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), mRootPath);
            if (dir.isDirectory() || dir.mkdirs()) {
                try (FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"))) {
                    out.write(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            listener.onTakePictureEnd(bitmap);
            listener.onAnimtionEnd(bitmap, true);
        });
    }
}
