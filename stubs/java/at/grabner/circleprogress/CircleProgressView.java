// Stand-in for Circle-Progress-View (at.grabner.circleprogress, jakob-grabner/Circle-Progress-View), which
// Maven Central does not serve: a ring showing value/max as an arc (one colour or a sweep gradient) with the
// percentage in the middle.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBounds = new RectF();
    private int[] mBarColors = {0xFF0099CC};
    private float mValue;
    private float mMaxValue = 100f;
    private float mBarWidth;
    private boolean mShowText = true;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(mBarWidth);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(mBarWidth);
        mRimPaint.setColor(0x22000000);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
    }

    public void setValue(float value) {
        mValue = Math.max(0f, Math.min(mMaxValue, value));
        invalidate();
    }

    public float getCurrentValue() {
        return mValue;
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    /** One colour, or several spread round the ring. */
    public void setBarColor(int... barColors) {
        mBarColors = barColors == null || barColors.length == 0 ? new int[]{0xFF0099CC} : barColors;
        updateShader();
        invalidate();
    }

    public void setRimColor(int rimColor) {
        mRimPaint.setColor(rimColor);
        invalidate();
    }

    public void setBarWidth(int barWidth) {
        mBarWidth = barWidth;
        mBarPaint.setStrokeWidth(barWidth);
        mRimPaint.setStrokeWidth(barWidth);
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /**
     * With no spinning mode here, this flag shows or hides the percentage at all times; in the
     * library it matters only while spinning.
     */
    public void setShowTextWhileSpinning(boolean show) {
        mShowText = show;
    }

    private void updateShader() {
        if (mBarColors.length > 1 && getWidth() > 0) {
            mBarPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, mBarColors, null));
        } else {
            mBarPaint.setShader(null);
            mBarPaint.setColor(mBarColors[0]);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w, h) - mBarWidth;
        mCircleBounds.set((w - size) / 2f, (h - size) / 2f, (w + size) / 2f, (h + size) / 2f);
        updateShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mCircleBounds, 0, 360, false, mRimPaint);
        float sweep = mMaxValue <= 0 ? 0 : 360f * mValue / mMaxValue;
        canvas.drawArc(mCircleBounds, -90, sweep, false, mBarPaint);
        if (mShowText) {
            float y = mCircleBounds.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(Math.round(mMaxValue <= 0 ? 0 : mValue * 100f / mMaxValue) + "%", mCircleBounds.centerX(), y, mTextPaint);
        }
    }
}
