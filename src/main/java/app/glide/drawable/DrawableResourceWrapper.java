/*
 * Concrete drawable resource that can be built only through wrap, which maps null to null; its
 * size is estimated from intrinsic dimensions and recycling does nothing.
 */
package app.glide.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

final class DrawableResourceWrapper extends BaseDrawableResource {

    private DrawableResourceWrapper(Drawable drawable) {
        super(drawable);
    }


    static Resource wrap(Drawable drawable) {
        if (drawable != null) {
            return new DrawableResourceWrapper(drawable);
        } else {
            return null;
        }
    }

    // Estimated as 4 bytes per pixel, never less than 1
    @Override
    public int getSize() {
        // A drawable with no intrinsic size reports -1 for both sides, giving 4; width -1 and
        // height 10 gives -40, so it is clamped to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public Class getResourceClass() {
        // Reports the runtime class of the drawable, such as BitmapDrawable, not plain Drawable.
        return drawable.getClass();
    }

    @Override
    public void recycle() {

    }
}
