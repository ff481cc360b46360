/*
 * Scans a QR code with the camera and treats the decoded text as a device id. An id with a
 * supported model prefix is reset on the server and then bound through PairingWifiScale; success
 * posts DeviceBindEvent and finishes the screen, while a failure or unsupported id restarts the
 * preview so the user can scan again. The camera follows onResume and onPause, opening either
 * immediately or in surfaceCreated depending on whether the preview surface already exists. Each
 * decode beeps, when the ringer is normal, and vibrates.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.hjq.base.BaseDialog;
import com.cynorel.movinglife.R;
import com.hjq.dialog.WaitDialog;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.utils.PairingWifiScale;
import com.drarebex.senssuncloudv2.utils.qr.CameraManager;
import com.drarebex.senssuncloudv2.utils.qr.CaptureActivityHandler;
import com.drarebex.senssuncloudv2.utils.qr.InactivityTimer;
import com.drarebex.senssuncloudv2.widget.ViewfinderView;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;
import com.util.Toast.SnackbarUtil;

import java.io.IOException;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class QrWifiScaleCaptureActivity extends MyActivity implements SurfaceHolder.Callback {

    /**
     * Vibration length in milliseconds for each successful decode.
     */
    private static final long VIBRATE_DURATION = 200L;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether the
     * camera can be opened immediately.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private String characterSet;

    private BaseDialog dialog;
    private PairingWifiScale pairingWifiScale;
    CameraManager cameraManager;
    /**
     * Created only after the camera opens and set back to null in onPause. When it is null,
     * restartPreviewAfterDelay does nothing.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;

    private SurfaceView surfaceView;
    private Vector<BarcodeFormat> decodeFormats;

    @Override
    protected int getLayoutId() {
        return com.cynorel.movinglife.R.layout.activity_qr_wifi_scale_capture;
    }

    @Override
    protected int getTitleBarId() {
        return com.cynorel.movinglife.R.id.tb_title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        dialog = new WaitDialog.Builder((AppCompatActivity) mContext)
                .setMessage("getString(R.string.refreshBar_loading...").create();
        dialog.setCancelable(true);
        pairingWifiScale = new PairingWifiScale(this, scaleService, dialogAction);
        surfaceView = (SurfaceView) findViewById(com.cynorel.movinglife.R.id.surfaceview);
        viewfinderView = (ViewfinderView) findViewById(com.cynorel.movinglife.R.id.viewfinderview);
        // Keeps the screen on while the camera is aiming at a code.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Locks the screen to portrait; the request is made only when the orientation is not
        // portrait already.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A new CameraManager is made on each resume and its driver is closed in onPause.
        cameraManager = new CameraManager(getApplication());
        viewfinderView.setCameraManager(cameraManager);

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, the camera opens now. Otherwise this activity
        // registers as the callback and opens the camera in surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Both are reset to null on each resume and passed unchanged to CaptureActivityHandler
        // when it is created.
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate ringer modes turn the beep off, while vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    /**
     * If opening the driver throws, the method returns before creating handler, so no decoding
     * starts for this resume.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            cameraManager.openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The null check keeps a single handler per resume, since onPause clears it.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // The decode handler is stopped before the camera driver is closed.
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }

    public CameraManager getCameraManager() {
        return cameraManager;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;

    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    public Handler getQrHandler() {
        return handler;
    }

    /**
     * Records activity on the inactivity timer, gives beep and vibration feedback, then forwards
     * the decoded text for pairing.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        showResult(result, barcode);
    }

    private void showResult(Result rawResult, Bitmap barcode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(new BitmapDrawable(barcode));
        // The raw decoded text is used as the device id without further parsing.
        String device_id = rawResult.getText();
        Bundle data = new Bundle();
        data.putString("device_id", device_id);
        Message msg = new Message();
        msg.setData(data);
        // The id is handed to Pairinghandler as a message rather than handled in this call.
        Pairinghandler.sendMessage(msg);
    }

    public void restartPreviewAfterDelay(long delayMS) {
        // Sends RESTART_PREVIEW to resume scanning after a failed or rejected code.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(CaptureActivityHandler.RESTART_PREVIEW, delayMS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_CANCELED and closes the scanner. Focus and camera keys are consumed so
        // they trigger nothing else.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initBeepSound() {
        // Runs at most once per player: it needs playBeep and no existing mediaPlayer.
        if (playBeep && mediaPlayer == null) {
            // The hardware volume keys then adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            try {
                AssetFileDescriptor file = getAssets().openFd("qrbeep.ogg");
                try {
                    mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                } finally {
                    // The descriptor is closed whether or not setDataSource succeeds.
                    file.close();
                }
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On a load failure mediaPlayer is left null, so playBeepSoundAndVibrate skips the
                // beep but still vibrates.
                mediaPlayer = null;
            }
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Rewinds after each beep so the next start plays it from the beginning.
            mp.seekTo(0);
        }
    };

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation opens the camera; hasSurface stays true until surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }


    /**
     * Built as a field initializer during construction, so it is bound to the main looper where
     * dialogs and snackbars are shown.
     */
    Handler Pairinghandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            final String device_id = msg.getData().getString("device_id");

            // only supported scale models are accepted
            if (device_id.length() >= 4 && "-0001-0002-0003-4717-2654-1728-01A8-8003-".contains("-" + device_id.substring(0, 4) + "-")) {
                // Example: text "0001ABCD" gives "-0001-", which is in the list, so the reset
                // request is sent. Text shorter than four characters goes to the else branch.
                userService.resetWifiScale(device_id)
                        .doOnSubscribe(dialogAction)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                            @Override
                            public void onNext(Object response) {
                                try {
                                    String strJson = JSON.toJSON(response).toString();
                                    // Turns the response back into JSON; a response that is not a
                                    // JSON object makes parseObject throw and lands in the catch.
                                    JSON.parseObject(strJson);
                                    pairingWifiScale.Pairing(device_id);
                                    pairingWifiScale.setOnBindStatus(new PairingWifiScale.OnBind() {
                                        @Override
                                        public void OnStatus(boolean bindSuccess, String errorInfo, DeviceSensor deviceSensor) {
                                            dialog.dismiss();
                                            if (bindSuccess) {
                                                DeviceBindEvent deviceBindEvent = new DeviceBindEvent();
                                                EventBus.getDefault().post(deviceBindEvent);
                                                finish();
                                            } else {
                                                toast(errorInfo);
                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                    toast(R.string.wifiConfigFail);
                                    // A delay of 0 restarts the preview at once so the user can
                                    // scan again.
                                    restartPreviewAfterDelay(0);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // After CustomSubscriber's own error handling, scanning resumes.
                                restartPreviewAfterDelay(0);
                            }
                        });
            } else {
                // For an unsupported model, a snackbar is shown on the root view and the preview
                // restarts.
                dialog.dismiss();
                View content = findViewById(R.id.content);
                ViewGroup rootView = (ViewGroup) content.getRootView();
                SnackbarUtil.showSnackbar(QrWifiScaleCaptureActivity.this, rootView, com.cynorel.movinglife.R.color.MainMenu, com.cynorel.movinglife.R.string.unsupportedDevice);
                restartPreviewAfterDelay(0);
            }
        }
    };
}
