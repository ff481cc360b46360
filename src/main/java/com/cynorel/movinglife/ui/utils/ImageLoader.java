package com.cynorel.movinglife.ui.utils;

import OoooO.o00Oo0_2;

import Ooooo0o.o0O0O0O;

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
    ((Oooo00O.OooOOO0_2) ((Oooo00O.OooOOO0_2) Oooo00O.OooO0o_2.OooOo00(context)
        .OooOO0o()
        .o0ooOO0(url)
        .OooO0o(com.bumptech.glide.load.engine.OooOOO.OooO0OO))
        .OooO0oo())
        .oo000o(imageView);
  }

  /**
   * radius is cast to int for the transform, while the target gets the float unchanged. For
   * example, 8.5 becomes 8 in the transform but stays 8.5 px on the drawable.
   */
  public static void loadRoundedImage(Context context, ImageView imageView, String imageUrl, float radius) {
    com.bumptech.glide.request.OooOO0_2 requestOptions = (com.bumptech.glide.request.OooOO0_2)
        new com.bumptech.glide.request.OooOO0_2()
            .Ooooo00(new RoundedCornersTransform(context, (int) radius));

    Oooo00O.OooO0o_2.OooOo00(context)
        .OooOO0o()
        .o0ooOO0(imageUrl)
        .OooO00o(requestOptions)
        .o00Ooo(new RoundedBitmapTarget(imageView, radius));
  }

  /**
   * 拉取Url到本地
   */
  public static void preloadImage(Context context, String url) {
    ((Oooo00O.OooOOO0_2) Oooo00O.OooO0o_2.OooOo00(context)
        .OooOOo(url)
        .OooO0o(com.bumptech.glide.load.engine.OooOOO.OooO0OO))
        .o0OOO0o();
  }

  /**
   * radius is static, so all instances share the value set by the most recently constructed
   * transform.
   */
  static class RoundedCornersTransform extends OoooO.OooOO0_2 {

    private static float radius = 0f;

    /**
     * radius is scaled by display density: 8 at density 2.0 gives 16 px.
     */
    public RoundedCornersTransform(Context context, float radius) {
      float ratio = Resources.getSystem().getDisplayMetrics().density;
      RoundedCornersTransform.radius = radius * ratio;
    }

    private static Bitmap roundBitmap(Oooo0o.OooO_2 pool, Bitmap source) {
      if (source == null) return null;

      int width = source.getWidth();
      int height = source.getHeight();

      // The pool may return null; in that case a new ARGB_8888 bitmap of the same size is created.
      Bitmap result = pool.OooO0Oo(width, height, Bitmap.Config.ARGB_8888);
      if (result == null) {
        result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
      }

      Canvas canvas = new Canvas(result);

      Paint paint = new Paint();
      // A CLAMP shader with drawRoundRect paints the source only inside the rounded rect, which
      // leaves the corners transparent.
      paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
      paint.setAntiAlias(true);

      RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
      // 四角圆角半径为 radius
      canvas.drawRoundRect(rectF, radius, radius, paint);

      return result;
    }

    @Override
    protected Bitmap OooO0OO(Oooo0o.OooO_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
      // The input first goes through o00Oo0_2.OooO0O0 with the output size, and rounding is
      // applied to that result.
      return roundBitmap(pool, o00Oo0_2.OooO0O0(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void OooO00o(MessageDigest messageDigest) {
    }
  }

  /**
   * 描述：以圆角 Bitmap 显示的目标
   */
  static final class RoundedBitmapTarget extends o0O0O0O {

    private ImageView imageView;
    private float cornerRadius;

    RoundedBitmapTarget(ImageView view, float cornerRadius) {
      super(view);
      imageView = view;
      this.cornerRadius = cornerRadius;
    }

    /**
     * Forwards with a Bitmap cast, so the resource must be a Bitmap.
     */
    @Override
    protected void OooOOo0(Object resource) {
      OooOOoo((Bitmap) resource);
    }

    @Override
    protected void OooOOoo(Bitmap resource) {
      RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(((ImageView) OooO0O0)
          .getContext().getResources(), resource);
      dr.setCornerRadius(cornerRadius);
      imageView.setImageDrawable(dr);
    }
  }
}
