/*
 * Displays a Glide-loaded bitmap in an ImageView clipped to a circle: when the load finishes,
 * setResource wraps the bitmap in a RoundedBitmapDrawable built from the view's resources and
 * marks it circular.
 */
package com.cynorel.movinglife.view;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class CircleImageTarget extends BitmapImageViewTarget {

    private ImageView imageView;

    public CircleImageTarget(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    /**
     * Casts any object to Bitmap before delegating, so a non-Bitmap argument throws
     * ClassCastException.
     */
    protected void setResourceObject(Object resource) {
        setResource((Bitmap) resource);
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(((ImageView) view).getContext().getResources(), bitmap);
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
