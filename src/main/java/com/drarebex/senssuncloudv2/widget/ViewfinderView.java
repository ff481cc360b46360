/*
 * Paints the camera scanner overlay around the camera manager's framing rectangle: four
 * translucent dark rectangles outside it, an outline, and a line that steps down inside it. Each
 * draw schedules the next one, so the scan line keeps animating. Nothing is drawn until
 * setCameraManager has been called.
 */
package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.drarebex.senssuncloudv2.utils.qr.CameraManager;

/**
 * The scanner overlay: darkens the screen outside the framing square, outlines the square and
 * moves a scan line down through it.
 */
public class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 50L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    /**
     * The scan line's distance below the frame's top, advanced 6 px per frame.
     */
    private int scanLine;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) return;
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // The four shades cover the areas above, left of, right of and below the frame without
        // overlapping it.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#4BC1A5"));
        canvas.drawRect(frame, paint);
        // Wraps back to the top once the next step would pass the frame's height.
        scanLine = scanLine + 6 > frame.height() ? 0 : scanLine + 6;
        canvas.drawLine(frame.left, frame.top + scanLine, frame.right, frame.top + scanLine, paint);
        // Redraws only the frame area after 50 ms, about 20 frames a second.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
