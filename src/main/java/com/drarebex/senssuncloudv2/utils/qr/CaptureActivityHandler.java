/*
 * Drives the scan loop between the main thread and a private decode thread. requestFrame asks the
 * CameraManager for one preview frame, delivered as DECODE to decodeHandler. decode runs ZXing on
 * that thread and posts DECODE_SUCCEEDED or DECODE_FAILED back to this main-looper handler. A
 * failure asks for the next frame. A success hands the result to the activity and the loop stops
 * until RESTART_PREVIEW arrives. quitSynchronously ends both the loop and the thread.
 */
package com.drarebex.senssuncloudv2.utils.qr;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.drarebex.senssuncloudv3.activity.device.addwifi.QrWifiScaleCaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scan of the capture screen: preview frames go to a decode thread, a found code goes to
 * the screen (handleDecode), otherwise the next frame is taken. RESTART_PREVIEW restarts the scan.
 */
public class CaptureActivityHandler extends Handler {
    public static final int RESTART_PREVIEW = 8;
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final QrWifiScaleCaptureActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("qr-decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Cleared by quitSynchronously so that late DECODE_FAILED or RESTART_PREVIEW messages request
     * no further frames.
     */
    private boolean running = true;

    public CaptureActivityHandler(QrWifiScaleCaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format collection falls back to QR codes only.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        reader.setHints(hints);
        // The thread must be started before getLooper, and decodeHandler must exist before the
        // first requestFrame, which targets it.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
        requestFrame();
    }

    private void requestFrame() {
        if (running && activity.getCameraManager() != null) {
            activity.getCameraManager().requestPreviewFrame(decodeHandler, DECODE);
            activity.drawViewfinder();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        PlanarYUVLuminanceSource source = null;
        try {
            // The whole frame is searched, not only the framing rectangle. The width and height
            // come from the preview size reported with the frame.
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException ignored) {
            // no code in this frame
        } finally {
            // decodeWithState keeps the hints between calls; reset runs after every frame, whether
            // it succeeded or failed, so no state carries over to the next one.
            reader.reset();
        }
        if (result != null) {
            // source is non-null here because result can only be set after source was built.
            int[] pixels = source.renderThumbnail();
            Bitmap bitmap = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, bitmap}).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                Object[] found = (Object[]) message.obj;
                // No new frame is requested after a success, so the activity must send
                // RESTART_PREVIEW to scan again.
                activity.handleDecode((Result) found[0], (Bitmap) found[1]);
                break;
            case DECODE_FAILED:
            case RESTART_PREVIEW:
                requestFrame();
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        running = false;
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread. An interrupt is re-flagged on the
            // calling thread instead of being swallowed.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops any result or restart message already queued, so the activity receives nothing
        // after quitting.
        removeCallbacksAndMessages(null);
    }
}
