/*
 * Decodes a Drawable source into a Resource by wrapping it as is, with no resizing; width, height
 * and options are ignored.
 */
package app.glide.drawable;

import decoding.DecodeOptions;
import decoding.SourceDecoder;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

public class DrawableResourceDecoder implements SourceDecoder {
    @Override
    public boolean handles(Object source, DecodeOptions options) {
        // A non-Drawable source throws ClassCastException here rather than returning false.
        return this.isValidDrawable((Drawable) source, options);
    }

    @Override
    public Resource decode(Object source, int width, int height, DecodeOptions options) {
        return this.decodeDrawable((Drawable) source, width, height, options);
    }


    public Resource decodeDrawable(Drawable source, int width, int height, DecodeOptions options) {
        // A null source yields null from wrap instead of a Resource.
        return DrawableResourceWrapper.wrap(source);
    }

    public boolean isValidDrawable(Drawable source, DecodeOptions options) {
        return true;
    }
}
