// Stand-in for the AndroidProject template's image module (com.hjq.image.ImageLoader, never published): loads a
// URL or file path into an ImageView through Glide (served), optionally cropped to a circle, with a placeholder.
package com.hjq.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadCircleImage(ImageView view, String url) {
        circle(Glide.with(view).load(url), 0).into(view);
    }

    public static void loadCircleImage(ImageView view, String url, int placeholder) {
        circle(Glide.with(view).load(url), placeholder).into(view);
    }

    public static void loadCircleImage(Context context, ImageView view, int placeholder, String url) {
        circle(Glide.with(context).load(url), placeholder).into(view);
    }

    private static RequestBuilder<Drawable> circle(RequestBuilder<Drawable> request, int placeholder) {
        RequestOptions options = RequestOptions.circleCropTransform();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        return request.apply(options);
    }
}
