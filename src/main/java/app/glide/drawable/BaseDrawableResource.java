/*
 * Wraps a non-null Drawable as a Glide Resource that can be warmed before drawing. get() hands out
 * a new Drawable from the shared constant state when one exists, and initialize() calls
 * prepareToDraw on the backing bitmap or on a GIF's first frame.
 */
package app.glide.drawable;

import com.bumptech.glide.util.Preconditions;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class BaseDrawableResource implements Resource, Initializable {

    protected final Drawable drawable;

    public BaseDrawableResource(Drawable drawable) {
        // A null drawable fails here with an exception instead of failing later on first use.
        this.drawable = (Drawable) Preconditions.checkNotNull(drawable);
    }


    @Override
    public final Drawable get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state the wrapped instance itself is returned, so every caller shares
        // that one object.
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override
    public void initialize() {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
