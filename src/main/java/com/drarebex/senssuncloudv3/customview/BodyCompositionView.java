/*
 * Draws a three-column legend for body-parameter ranges, putting a filled colored circle and a
 * black label in each third of the padded width. The color fields hold resource ids that are
 * resolved on each draw. Sizes are converted from dp once per instance. The three- and
 * four-argument constructors let a styled attribute replace the rect width, which moves where each
 * label starts.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cynorel.movinglife.R;
import app.util2.DensityUtils;

public class BodyCompositionView extends View {

    /**
     * These are color resource ids, not color values, and ContextCompat.getColor turns them into
     * colors inside onDraw.
     */
    int lessColor = R.color.range_color1;
    int normalColor = R.color.range_color2;
    int overColor = R.color.range_color3;

    Paint paint;

    int mWidth;
    int mHeight;
    int mAvgWidth;

    /**
     * Field initializers run after super() returns, so getContext() already works here, and a
     * constructor can overwrite mRectWidth later.
     */
    int mRectWidth = DensityUtils.dp2px(getContext(), 10);
    int mPadding = DensityUtils.dp2px(getContext(), 5);
    int textSize = DensityUtils.dp2px(getContext(), 14);
    Rect lessRect;
    Rect normalRect;
    Rect overRect;

    public BodyCompositionView(Context context) {
        super(context);
        init();
    }

    /**
     * This constructor reads no styled attributes, so mRectWidth stays at the 10dp default.
     */
    public BodyCompositionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BodyCompositionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                com.cynorel.movinglife.R.styleable.BodyCompositionView, defStyleAttr, 0);
        // Index 0 of the BodyCompositionView styleable sets the rect width, and the 10dp
        // initializer value is the fallback when the attribute is absent.
        mRectWidth = (int) a.getDimension(0, mRectWidth);
        a.recycle();
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BodyCompositionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs,
                com.cynorel.movinglife.R.styleable.BodyCompositionView, defStyleAttr, defStyleRes);
        mRectWidth = (int) a.getDimension(0, mRectWidth);
        a.recycle();
        init();
    }

    void init() {
        paint = new Paint();

        paint.setStyle(Paint.Style.FILL);

        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // mWidth and mHeight hold the size inside the padding, and each column is a third of
        // mWidth; for example, a 300px width with no padding gives mAvgWidth = 100.
        mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        mHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mAvgWidth = mWidth / 3;

        // Moves the origin to the vertical middle and a quarter column to the left. With mAvgWidth
        // = 100 the circle centers at 50, 150 and 250 end up at x = 25, 125 and 225 on screen.
        canvas.translate(-mAvgWidth / 4, mHeight / 2);

        paint.setColor(ContextCompat.getColor(getContext(), lessColor));

        if (lessRect == null) {
            lessRect = new Rect(mAvgWidth / 2, 0, mAvgWidth / 2 + mRectWidth, mRectWidth);
        }

        // The circle has a 10dp radius and a center 5dp below the shifted origin, so it reaches
        // from 5dp above the middle line to 15dp below it.
        canvas.drawCircle(mAvgWidth / 2, DensityUtils.dp2px(getContext(), 5), DensityUtils.dp2px(getContext(),
                10), paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        // The label starts one rect width plus padding to the right of the circle center, and its
        // baseline sits at y = mRectWidth.
        canvas.drawText(getContext().getString(com.cynorel.movinglife.R.string.bodyParameterRange1), mAvgWidth / 2 + mRectWidth +
                mPadding, mRectWidth, paint);

        paint.setColor(ContextCompat.getColor(getContext(), normalColor));
        if (normalRect == null) {
            normalRect = new Rect(mAvgWidth / 2 + mAvgWidth, 0, mAvgWidth + (mAvgWidth / 2) + mRectWidth,
                    mRectWidth);
        }
        canvas.drawCircle(mAvgWidth / 2 + mAvgWidth, DensityUtils.dp2px(getContext(), 5), DensityUtils.dp2px(
                getContext(), 10), paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        canvas.drawText(getContext().getString(com.cynorel.movinglife.R.string.bodyParameterRange0), (mAvgWidth + mAvgWidth / 2) +
                mRectWidth + mPadding, mRectWidth, paint);


        paint.setColor(ContextCompat.getColor(getContext(), overColor));
        if (overRect == null) {
            overRect = new Rect((mAvgWidth / 2) + mAvgWidth * 2, 0, (mAvgWidth * 2) + mAvgWidth / 2 + mRectWidth,
                    mRectWidth);
        }
        canvas.drawCircle(mAvgWidth / 2 + mAvgWidth * 2, DensityUtils.dp2px(getContext(), 5), DensityUtils.dp2px(getContext(), 10), paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        canvas.drawText(getContext().getString(com.cynorel.movinglife.R.string.bodyParameterRange3), mAvgWidth * 2 + mAvgWidth / 2 +
                mRectWidth + mPadding, mRectWidth, paint);

    }
}
