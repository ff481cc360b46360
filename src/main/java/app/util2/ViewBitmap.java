package app.util2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Utility class for converting Android {@link View} components into {@link Bitmap} images.
 *
 * <p>This class provides two rendering strategies:
 * <ul>
 *   <li><b>Measurement-based rendering</b> ({@link #renderViewToBitmap}) – measures the view
 *       with a fixed width and a maximum height before drawing, useful when the view has not
 *       yet been laid out by the system.</li>
 *   <li><b>Direct capture</b> ({@link #captureView}) – draws the view at its current size
 *       onto a white canvas.</li>
 * </ul>
 *
 * <p>All methods are static; this class is non-instantiable by design.
 */
public abstract class ViewBitmap {

    /**
     * Measures a view to the specified dimensions and renders it to a bitmap.
     *
     * <p>The view is laid out, measured with {@link View.MeasureSpec#EXACTLY} width and
     * {@link View.MeasureSpec#AT_MOST} height, and then laid out again at its measured size
     * before being drawn.
     *
     * @param view   the view to render
     * @param width  desired width in pixels; the view is forced to this width via EXACTLY mode
     * @param height maximum height in pixels; the view is measured with AT_MOST mode
     * @param mActivity host activity (unused)
     * @return a mutable bitmap containing the rendered view content
     */
    public static Bitmap renderViewToBitmap(View view, int width, int height, Activity mActivity) {
        // The first layout gives the view bounds before measuring. The second applies the measured
        // size, so the capture can be shorter than height.
        view.layout(0, 0, width, height);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));

        view.layout(
                0, 0,
                view.getMeasuredWidth(),
                view.getMeasuredHeight());

        // captureView reads getWidth/getHeight, which now hold the measured size. A zero width or
        // height makes Bitmap.createBitmap throw IllegalArgumentException.
        return captureDrawingCache(view);
    }

    /**
     * Draws the given view into a new bitmap.
     *
     * <p>The bitmap uses the view's current width and height and is filled with a
     * white background color before the view is drawn.
     *
     * @param view the view to capture
     * @return a mutable bitmap snapshot of the view
     */
    public static Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();

        // ARGB_8888 takes 4 bytes per pixel, e.g. 1080×1920 is about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The opaque white fill makes transparent areas of the view come out white.
        canvas.drawColor(0xffffffff);

        view.layout(0, 0, width, height);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Captures a view with its drawing cache enabled at high quality on a white background.
     *
     * <p>Enables the drawing cache, renders the view to a bitmap via
     * {@link #captureView(View)}, then destroys the drawing cache.
     *
     * @param view the view to capture
     * @return a bitmap containing the full drawn content of the view
     */
    private static Bitmap captureDrawingCache(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap r = captureView(view);
        // The returned bitmap comes from captureView, not from the cache, so destroying the cache
        // leaves it intact.
        view.destroyDrawingCache();
        return r;
    }
}
