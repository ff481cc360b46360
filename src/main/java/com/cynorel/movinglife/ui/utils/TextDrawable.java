package com.cynorel.movinglife.ui.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.annotation.ColorInt;

/**
 * Draws a filled shape, an optional border and centered text. A width, height or font size of -1
 * means it is derived from the bounds at draw time.
 */
public class TextDrawable extends ShapeDrawable {
  private final int width;
  private final int height;
  private final float radius;
  private final String text;
  private final int color;
  private final int borderWidth;
  private final Paint borderPaint;
  private final int fontSize;

  private final RectShape shape;
  private final Paint textPaint;

  private TextDrawable(Builder builder) {
    super(builder.shape);

    // shape style
    shape = builder.shape;

    // drawable properties
    height = builder.height;
    width = builder.width;
    radius = builder.radius;
    // text must not be null here.
    text = builder.toUpperCase ? builder.text.toUpperCase() : builder.text;
    color = builder.color;

    // text paint settings
    fontSize = builder.fontSize;
    textPaint = new Paint();
    textPaint.setColor(builder.textColor);
    textPaint.setAntiAlias(true);
    textPaint.setFakeBoldText(builder.bold);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setTypeface(builder.typeface);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setStrokeWidth(builder.borderWidth);
    textPaint.setDither(true);  // 防抖动
    textPaint.setFilterBitmap(true);

    borderWidth = builder.borderWidth;
    borderPaint = new Paint();
    // The border color is the fill color darkened by darken().
    borderPaint.setColor(darken(color));
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(borderWidth);

    // drawable paint color
    Paint paint = getPaint();
    paint.setColor(color);
  }

  /** Returns a new instance of the builder. */
  public static BuildStep builder() {
    return new Builder();
  }

  private void drawBorder(Canvas canvas) {
    RectF rect = new RectF(getBounds());
    // The stroke is centered on the path, so the rect is inset by half the border width to keep
    // the stroke inside the bounds. Integer division means a border of 5 insets by 2.
    rect.inset(borderWidth / 2, borderWidth / 2);

    if (shape instanceof OvalShape) {
      canvas.drawOval(rect, borderPaint);
    } else if (shape instanceof RoundRectShape) {
      // radius is used only for RoundRectShape.
      canvas.drawRoundRect(rect, radius, radius, borderPaint);
    } else {
      canvas.drawRect(rect, borderPaint);
    }
  }

  /** Returns darker version of specified <code>color</code>. */
  private int darken(int color) {
    // Each channel is scaled by 0.9 and truncated, and alpha is dropped. For example, 200 becomes
    // 180 and 255 becomes 229.
    float FACTOR = 0.9f;
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    red *= FACTOR;
    green *= FACTOR;
    blue *= FACTOR;
    return Color.rgb(red, green, blue);
  }

  @Override
  public void draw(Canvas canvas) {
    // The fill is drawn first, then the border, then the text on top.
    super.draw(canvas);
    Rect bounds = getBounds();
    if (borderWidth > 0) {
      drawBorder(canvas);
    }

    int count = canvas.save();
    // After translating, text coordinates are relative to the top-left of the bounds.
    canvas.translate(bounds.left, bounds.top);

    int width = this.width < 0 ? bounds.width() : this.width;
    int height = this.height < 0 ? bounds.height() : this.height;
    // With no font size set, the size is half the smaller side: 80x60 gives 30.
    int fontSize = this.fontSize < 0 ? (Math.min(width, height) / 2) : this.fontSize;

    // 设置文本绘制的字体大小
    textPaint.setTextSize(fontSize);
    float emojiWidth = textPaint.measureText("😁");  // 表情宽度

    String singleText = "";
    // Picks the longest prefix whose measured width equals one emoji's width. If none matches, the
    // first UTF-16 char is drawn, and empty text draws nothing.
    for (int l = text.length(); l > 0; l--) {
      singleText = text.substring(0, l);
      float width2 = textPaint.measureText(singleText);
      if (width2 == emojiWidth) {
        break;
      }
    }

    // ascent is negative, so subtracting half of (descent + ascent) lowers the baseline until the
    // glyphs are centered vertically.
    canvas.drawText(singleText, width / 2,
        height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2),
        textPaint);
    canvas.restoreToCount(count);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  /**
   * Alpha and the color filter apply to the text only, not to the fill or the border.
   */
  @Override
  public void setAlpha(int alpha) {
    textPaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    textPaint.setColorFilter(cf);
  }

  /**
   * Returns -1 when no width was set, which Drawable treats as no intrinsic size.
   */
  @Override
  public int getIntrinsicWidth() {
    return width;
  }

  @Override
  public int getIntrinsicHeight() {
    return height;
  }

  /**
   * A sequential builder step which exposes methods to configure
   * various properties and returns a build step.
   */
  public interface ConfigStep {
    /**
     * Specify the height of the drawable which overrides the
     * intrinsic height.
     *
     * @param width the height in pixels.
     * @return an interface for configuring additional properties or
     * creating the drawable
     */
    ConfigStep withHeight(int width);

    /**
     * Specify the width of the drawable which overrides the intrinsic
     * width.
     *
     * @param height the width in pixels.
     * @return an interface for configuring additional properties or
     * creating the drawable
     */
    ConfigStep withBorderColor(int height);

    /**
     * Specify the color of the text.
     *
     * @param width the text color.
     * @return an interface for configuring additional properties or
     * creating the drawable
     */
    ConfigStep withTextColor(int width);

    /**
     * Specify the text size of the drawable.
     *
     * @param fontSize the font size in pixels.
     * @return an interface for configuring additional properties or
     * creating the drawable
     */
    ConfigStep withFontSize(int fontSize);

    /**
     * Returns an interface for building a drawable with
     * the specified text and color.
     */
    BuildStep toBuildStep();
  }

  /** A sequential builder step which exposes build methods. */
  public interface BuildStep {
    /**
     * Returns an oval TextDrawable with the specified
     * {@code text} and color {@code color} configuration.
     *
     * @param text  the text to display in the drawable.
     * @param color the background color of the drawable.
     */
    TextDrawable buildWithText(String text, @ColorInt int color);

    /**
     * 返回用于配置属性的构建步骤
     */
    ConfigStep configure();
  }

  /** A mutable builder for constructing instances of {@link TextDrawable}. */
  public static class Builder implements ConfigStep, BuildStep, BuildMarker {
    public int textColor;
    public float radius;
    private String text;
    private int color;
    private int borderWidth;
    private int width;
    private int height;
    private Typeface typeface;
    private RectShape shape;
    private int fontSize;
    private boolean bold;
    private boolean toUpperCase;

    /**
     * Defaults are a gray rectangle with white light sans-serif text, no border, and sizes taken
     * from the bounds.
     */
    private Builder() {
      text = "";
      color = Color.GRAY;
      textColor = Color.WHITE;
      borderWidth = 0;
      width = -1;
      height = -1;
      shape = new RectShape();
      typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
      fontSize = -1;
      bold = false;
      toUpperCase = false;
    }

    @Override
    public ConfigStep withHeight(int height) {
      this.height = height;
      return this;
    }

    @Override
    public ConfigStep withBorderColor(int color) {
      this.width = color;
      return this;
    }

    @Override
    public ConfigStep withTextColor(int color) {
      this.textColor = color;
      return this;
    }

    @Override
    public ConfigStep withFontSize(int size) {
      fontSize = size;
      return this;
    }

    @Override
    public BuildStep toBuildStep() {
      return this;
    }

    @Override
    public ConfigStep configure() {
      return this;
    }

    @Override
    public TextDrawable buildWithText(String text, @ColorInt int color) {
      // Always switches to an oval shape, replacing any earlier shape.
      useOvalShape();
      return build(text, color);
    }

    public TextDrawable build(String text, @ColorInt int color) {
      this.color = color;
      this.text = text;
      return new TextDrawable(this);
    }

    /**
     * Returns BuildMarker, which exposes no methods, so a chain cannot continue from it.
     */
    public BuildMarker useOvalShape() {
      this.shape = new OvalShape();
      return this;
    }
  }

  /** This interface is implemented by all sequential builders */
  public interface BuildMarker {
  }
}
