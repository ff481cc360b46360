/*
 * Loads images into ImageViews with Glide in three ways: plain bitmaps with no transformation,
 * rounded-corner bitmaps, and disk-only preloads. The plain and preload paths cache the fetched
 * source data on disk (DiskCacheStrategy.DATA). The rounded path rounds the corners twice.
 * RoundedCornersTransform center-crops the bitmap to the target size and draws it with corners at
 * a density-scaled radius. RoundedBitmapTarget then wraps the result in a RoundedBitmapDrawable
 * that uses the radius unscaled.
 */
package com.cynorel.movinglife.ui.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.security.MessageDigest;

/**
 * 描述 ：图片加载工具类
 */
public abstract class ImageLoader {

  /**
   * 加载图片
   *
   * @param context   上下文对象
   * @param imageView ImageView 对象
   * @param url       图片链接
   */
  public static void loadImage(Context context, ImageView imageView, String url) {
    ((RequestBuilder) ((RequestBuilder) Glide.with(context)
        .asBitmap()
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.DATA))
        .dontTransform())
        .into(imageView);
  }

  /**
   * The radius reaches the transform truncated to int and then multiplied by density, but reaches
   * the target unchanged. For example, 8.7 on a density-2.0 screen gives a 16px corner in the
   * bitmap and an 8.7 corner radius on the drawable.
   */
  public static void loadRoundedImage(Context context, ImageView imageView, String imageUrl, float radius) {
    RequestOptions requestOptions = (RequestOptions)
        new RequestOptions()
            .transform(new RoundedCornersTransform(context, (int) radius));

    // No disk cache strategy is set here, so Glide's default applies, unlike the two other
    // loaders.
    Glide.with(context)
        .asBitmap()
        .load(imageUrl)
        .apply(requestOptions)
        .into(new RoundedBitmapTarget(imageView, radius));
  }

  /**
   * 拉取Url到本地
   */
  public static void preloadImage(Context context, String url) {
    ((RequestBuilder) Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.DATA))
        .preload();
  }

  /**
   * radius is held per instance, so each transform keeps the value it was constructed with.
   */
  static class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Holds the corner radius in pixels after the constructor has scaled it.
     */
    private float radius = 0f;

    public RoundedCornersTransform(Context context, float radius) {
      // The system display density is used, not the passed context's, so a radius of 6 at density
      // 3.0 becomes 18px.
      float ratio = Resources.getSystem().getDisplayMetrics().density;
      this.radius = radius * ratio;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
      if (source == null) return null;

      int width = source.getWidth();
      int height = source.getHeight();

      // ARGB_8888 keeps an alpha channel, so the pixels outside the rounded corners stay
      // transparent; a pooled bitmap is reused when available, and a new one is created otherwise.
      Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
      if (result == null) {
        result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
      }

      Canvas canvas = new Canvas(result);

      Paint paint = new Paint();
      // The shader maps source pixels 1:1 onto the canvas, because the rectangle drawn below
      // matches the source size exactly; CLAMP only matters at the edges.
      paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
      paint.setAntiAlias(true);

      RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
      // 四角圆角半径为 radius
      canvas.drawRoundRect(rectF, radius, radius, paint);

      return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
      // The input is first center-cropped to the output size, and rounding is applied to that
      // result.
      return roundBitmap(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
  }

  /**
   * 描述：以圆角 Bitmap 显示的目标
   */
  static final class RoundedBitmapTarget extends BitmapImageViewTarget {

    private ImageView imageView;
    private float cornerRadius;

    RoundedBitmapTarget(ImageView view, float cornerRadius) {
      super(view);
      imageView = view;
      this.cornerRadius = cornerRadius;
    }

    /**
     * Casts an untyped resource to Bitmap and hands it to setResource; a non-Bitmap throws
     * ClassCastException.
     */
    protected void setResourceAsBitmap(Object resource) {
      setResource((Bitmap) resource);
    }

    @Override
    protected void setResource(Bitmap resource) {
      // Uses the view's resources so the drawable takes the screen density into account.
      RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(((ImageView) view)
          .getContext().getResources(), resource);
      dr.setCornerRadius(cornerRadius);
      // imageView is the same view given to super, so this replaces whatever the base target would
      // have set.
      imageView.setImageDrawable(dr);
    }
  }
}
