/*
 * Hosts one inner ruler view chosen by the direction setting and draws a cursor drawable over it.
 * The constructors first read XML attributes into fields. Then initRuler builds the matching inner
 * ruler, sets the padding fields from offset, forwards any stored callback, and queues cursor
 * placement and the background. The inner ruler receives this group in its constructor; onLayout
 * insets it by the padding fields, and dispatchDraw paints the cursor after it. Most setters only
 * store a field, and refresh rebuilds the inner ruler so it is created again after such changes.
 */
package com.cynorel.movinglife.view.Ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.Ruler.InnerRulers.BottomHeadRuler;
import com.cynorel.movinglife.view.Ruler.InnerRulers.InnerRuler;
import com.cynorel.movinglife.view.Ruler.InnerRulers.LeftHeadRuler;
import com.cynorel.movinglife.view.Ruler.InnerRulers.RightHeadRuler;
import com.cynorel.movinglife.view.Ruler.InnerRulers.TapeRuler;
import com.cynorel.movinglife.view.Ruler.InnerRulers.TopHeadRuler;

import callbacks.ValueCallback;

/**
 * 标尺控件
 */
public class BooheeRuler extends ViewGroup
{
    /**
     * Selects the inner ruler and the cursor placement: 1 top-head, 2 bottom-head, 3 left-head, 4
     * right-head, 5 tape. Values 1, 2 and 5 are laid out horizontally, 3 and 4 vertically.
     */
    private int direction = 1;//标尺的方向
    //标尺最小刻度线数
    private int minScale = 464;
    //标尺最大刻度线数
    private int maxScale = 2000;
    //标尺游标的宽度
    private int cursorWidth = 8;
    //标尺游标的高度
    private int cursorHeight = 70;
    //小分割线的长度
    private int smallScaleLength = 30;
    //大分割线的长度
    private int bigScaleLength = 60;
    //小分割线的宽度
    private int smallScaleWidth = 3;
    //大分割线的宽度
    private int bigScaleWidth = 5;
    //标尺字体大小
    private int textSize = 28;
    //刻度线文字与头部边线的距离
    private int textMarginHead = 120;
    //刻度线间隔
    private int interval = 18;
    //标尺字体的颜色
    private int textColor = getResources().getColor(2131099711);
    /**
     * Kept so refresh can rebuild the inner ruler with the same context.
     */
    private Context context;
    /**
     * Drawn by dispatchDraw over the inner ruler; its bounds are set only in updateCursorBounds.
     */
    private Drawable cursorDrawable;
    //标尺刻度线颜色
    private int scaleColor = getResources().getColor(2131100653);
    /**
     * Created in initRuler and replaced on each refresh; the forwarding methods below call it
     * without a null check.
     */
    private InnerRuler innerRuler;
    /**
     * Stored so that each rebuilt inner ruler gets the same callback in initRuler.
     */
    private ValueCallback rulerCallback;
    //当前刻度线数
    private float currentScale = 0.0F;
    //刻度单位标志
    private int count = 10;
    //单位不同标志
    private int unit = 0;
    //距边框距离
    private int offset = 0;
    /**
     * These are this class's own fields, separate from the View padding; applyHorizontalOffset or
     * applyVerticalOffset fill them from offset, and only onLayout reads them.
     */
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    /**
     * When set from XML, it wins over backgroundColor in updateBackground.
     */
    private Drawable backgroundDrawable;
    //背景色
    private int backgroundColor = getResources().getColor(2131099711);
    //是否可以回弹
    private boolean canEdgeEffect = true;
    //回弹的颜色
    private int edgeColor = getResources().getColor(2131099747);
    private final String rulerTag = "ruler";
    //单位长度标志
    private int lengthUnit = 0;

    /**
     * Attributes must be loaded before initRuler, because direction decides which inner ruler
     * class is built.
     */
    public BooheeRuler(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        loadAttributes(paramContext, paramAttributeSet);
        initRuler(paramContext);
    }

    /**
     * Same order as above: attributes first, then the inner ruler.
     */
    public BooheeRuler(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        loadAttributes(paramContext, paramAttributeSet);
        initRuler(paramContext);
    }

    /**
     * Code-only constructor: it keeps the field defaults, so direction is 1, and it loads the
     * fallback cursor drawable that loadAttributes would otherwise supply.
     */
    public BooheeRuler(Context paramContext)
    {
        super(paramContext);
        this.cursorDrawable = getResources().getDrawable(2131230958);
        initRuler(paramContext);
    }

    /**
     * Horizontal rulers are inset by offset on the left and right only; for example, offset 20 on
     * a 1080-wide view leaves the inner ruler 1040 wide.
     */
    private void applyHorizontalOffset()
    {
        this.paddingRight = this.paddingLeft = this.offset;
        this.paddingTop = 0;
        this.paddingBottom = 0;
    }

    /**
     * Vertical rulers are inset by offset at the top and bottom only.
     */
    private void applyVerticalOffset()
    {
        this.paddingBottom = this.paddingTop = this.offset;
        this.paddingLeft = 0;
        this.paddingRight = 0;
    }


    /**
     * Each styleable index is read with the current field as its default, so missing attributes
     * keep the values declared above.
     */
    private void loadAttributes(Context paramContext, AttributeSet paramAttributeSet)
    {
        TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(paramAttributeSet, R.styleable.BooheeRuler, 0, 0);
        this.minScale = localTypedArray.getInteger(10, this.minScale);
        this.maxScale = localTypedArray.getInteger(9, this.maxScale);
        this.cursorWidth = localTypedArray.getDimensionPixelSize(7, this.cursorWidth);
        this.cursorHeight = localTypedArray.getDimensionPixelSize(6, this.cursorHeight);
        this.smallScaleWidth = localTypedArray.getDimensionPixelSize(19, this.smallScaleWidth);
        this.smallScaleLength = localTypedArray.getDimensionPixelSize(18, this.smallScaleLength);
        this.bigScaleWidth = localTypedArray.getDimensionPixelSize(1, this.bigScaleWidth);
        this.bigScaleLength = localTypedArray.getDimensionPixelSize(0, this.bigScaleLength);
        this.textSize = localTypedArray.getDimensionPixelSize(12, this.textSize);
        this.textMarginHead = localTypedArray.getDimensionPixelSize(20, this.textMarginHead);
        this.interval = localTypedArray.getDimensionPixelSize(17, this.interval);
        this.textColor = localTypedArray.getColor(11, this.textColor);
        this.scaleColor = localTypedArray.getColor(16, this.scaleColor);
        // The default is the midpoint in integer arithmetic, using the min and max just read: with
        // 464 and 2000 it is 2464 / 2 = 1232.
        this.currentScale = localTypedArray.getFloat(4, (this.minScale + this.maxScale) / 2);
        this.count = localTypedArray.getInt(3, this.count);
        this.cursorDrawable = localTypedArray.getDrawable(5);

        this.unit = localTypedArray.getInt(21, this.unit);

        // Without a cursor attribute a fixed drawable resource is used, so dispatchDraw has a
        // drawable after construction.
        if (this.cursorDrawable == null)
            this.cursorDrawable = getResources().getDrawable(2131230958);

        this.offset = localTypedArray.getDimensionPixelSize(13, this.offset);


        this.direction = localTypedArray.getInt(15, this.direction);
        // The same index is tried as a drawable first, and read as a color only when no drawable
        // came back.
        this.backgroundDrawable = localTypedArray.getDrawable(14);
        if (this.backgroundDrawable == null)
        {
            this.backgroundColor = localTypedArray.getColor(14, this.backgroundColor);
        }
        this.canEdgeEffect = localTypedArray.getBoolean(2, this.canEdgeEffect);
        this.edgeColor = localTypedArray.getColor(8, this.edgeColor);
        // Returns the TypedArray to the framework; it must not be read after this.
        localTypedArray.recycle();
    }

    /**
     * Called from initRuler on each rebuild, so the new inner ruler gets the same background.
     */
    private void updateBackground()
    {
        if (this.backgroundDrawable != null)
            innerRuler.setBackground(this.backgroundDrawable);
        else
            innerRuler.setBackgroundColor(this.backgroundColor);
    }

    /**
     * The bounds depend on the view size, which is not known at construction, so they are computed
     * just before the next draw; initRuler and onSizeChanged both queue this.
     */
    private void updateCursorBounds()
    {
        ViewTreeObserver localViewTreeObserver = getViewTreeObserver();
        localViewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                // Removing itself makes the listener run once per registration.
                BooheeRuler.this.getViewTreeObserver().removeOnPreDrawListener(this);
                switch (BooheeRuler.this.direction)
                {
                    case 1:
                    case 5:
                        // Centered horizontally at the top edge: width 1080, cursorWidth 8 and
                        // cursorHeight 70 give bounds (536, 0, 544, 70).
                        BooheeRuler.this.cursorDrawable.setBounds((BooheeRuler.this.getWidth() - BooheeRuler.this.cursorWidth) / 2, 0, (BooheeRuler.this.getWidth() + BooheeRuler.this.cursorWidth) / 2, BooheeRuler.this.cursorHeight);
                        break;
                    case 2:
                        // Centered horizontally against the bottom edge.
                        BooheeRuler.this.cursorDrawable.setBounds((BooheeRuler.this.getWidth() - BooheeRuler.this.cursorWidth) / 2, BooheeRuler.this.getHeight() - BooheeRuler.this.cursorHeight, (BooheeRuler.this.getWidth() + BooheeRuler.this.cursorWidth) / 2, BooheeRuler.this.getHeight());
                        break;
                    case 3:
                        // Centered vertically against the left edge.
                        BooheeRuler.this.cursorDrawable.setBounds(0, (BooheeRuler.this.getHeight() - BooheeRuler.this.cursorHeight) / 2, BooheeRuler.this.cursorWidth, (BooheeRuler.this.getHeight() + BooheeRuler.this.cursorHeight) / 2);
                        break;
                    case 4:
                        // Centered vertically against the right edge.
                        BooheeRuler.this.cursorDrawable.setBounds(BooheeRuler.this.getWidth() - BooheeRuler.this.cursorWidth, (BooheeRuler.this.getHeight() - BooheeRuler.this.cursorHeight) / 2, BooheeRuler.this.getWidth(), (BooheeRuler.this.getHeight() + BooheeRuler.this.cursorHeight) / 2);
                        break;
                    default:
                        break;
                }
                // Returning false asks the framework to cancel this draw pass.
                return false;
            }
        });
    }

    public boolean isCanEdgeEffect()
    {
        return this.canEdgeEffect;
    }

    /**
     * Rebuilds the inner ruler from the current fields; removeAllViews drops the previous one
     * first, so only one child remains.
     */
    public void initRuler(Context paramContext)
    {
        removeAllViews();
        this.context = paramContext;
        switch (this.direction)
        {
            case 1:
                this.innerRuler = new TopHeadRuler(paramContext, this);
                applyHorizontalOffset();
                break;
            case 2:
                this.innerRuler = new BottomHeadRuler(paramContext, this);
                applyHorizontalOffset();
                break;
            case 3:
                this.innerRuler = new LeftHeadRuler(paramContext, this);
                applyVerticalOffset();
                break;
            case 4:
                this.innerRuler = new RightHeadRuler(paramContext, this);
                applyVerticalOffset();
                break;
            case 5:
                this.innerRuler = new TapeRuler(paramContext, this);
                applyHorizontalOffset();
                break;
            default:
                break;
        }
        // The inner ruler fills this group. Its real rectangle comes from onLayout.
        ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.innerRuler.setLayoutParams(localLayoutParams);
        // A callback set before this rebuild is passed on here; the first build from a constructor
        // has none yet.
        if (this.rulerCallback != null)
            this.innerRuler.setRulerCallback(this.rulerCallback);
        addView(this.innerRuler);
        // A ViewGroup skips its own drawing by default; clearing that flag keeps the drawing path
        // open for the cursor.
        setWillNotDraw(false);
        updateCursorBounds();
        updateBackground();
    }

    /**
     * Delegates to the inner ruler, so initRuler must have run.
     */
    public boolean isEdgeReached()
    {
        return this.innerRuler.isEdgeReached();
    }

    /**
     * Setters that only store a field reach the ruler through this rebuild; postInvalidate then
     * requests a redraw.
     */
    public void refresh()
    {
        initRuler(this.context);
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas paramCanvas)
    {
        // Children are drawn first and the cursor after, so the cursor sits on top of the inner
        // ruler.
        super.dispatchDraw(paramCanvas);
        this.cursorDrawable.draw(paramCanvas);
    }

    public int getBigScaleLength()
    {
        return this.bigScaleLength;
    }

    public int getBigScaleWidth()
    {
        return this.bigScaleWidth;
    }

    public int getCount()
    {
        return this.count;
    }

    /**
     * The inner ruler holds the live value; the field is returned only before an inner ruler
     * exists.
     */
    public float getCurrentScale()
    {
        if (innerRuler != null)
            return innerRuler.getCurrentScale();
        return currentScale;
    }

    public int getCursorHeight()
    {
        return this.cursorHeight;
    }

    public int getCursorWidth()
    {
        return this.cursorWidth;
    }

    public int getEdgeColor()
    {
        return this.edgeColor;
    }

    public int getInterval()
    {
        return this.interval;
    }

    public int getLengthUnit()
    {
        return this.lengthUnit;
    }

    public int getMaxScale()
    {
        return this.maxScale;
    }

    public int getMinScale()
    {
        return this.minScale;
    }

    public int getScaleColor()
    {
        return this.scaleColor;
    }

    public int getSmallScaleLength()
    {
        return this.smallScaleLength;
    }

    public int getSmallScaleWidth()
    {
        return this.smallScaleWidth;
    }

    public int getTextColor()
    {
        return this.textColor;
    }

    public int getTextMarginHead()
    {
        return this.textMarginHead;
    }

    public int getTextSize()
    {
        return this.textSize;
    }

    public int getUnit()
    {
        return this.unit;
    }

    @Override
    protected void onDraw(Canvas paramCanvas)
    {
        super.onDraw(paramCanvas);
    }

    @Override
    protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        // The arguments are parent coordinates, so right minus left gives this view's own width.
        // For example, width 1080, height 300 and a horizontal offset of 20 give layout(20, 0,
        // 1060, 300).
        this.innerRuler.layout(this.paddingLeft, this.paddingTop, paramInt3 - paramInt1 - this.paddingRight, paramInt4 - paramInt2 - this.paddingBottom);
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2)
    {
        super.onMeasure(paramInt1, paramInt2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves the cursor, so its bounds are recomputed before the next draw.
        updateCursorBounds();
    }

    public void setBigScaleLength(int value)
    {
        this.bigScaleLength = value;
    }

    public void setBigScaleWidth(int value)
    {
        this.bigScaleWidth = value;
    }

    public void setCallback(ValueCallback paramValueCallback)
    {
        // The callback goes to the current inner ruler and is kept for rebuilt ones.
        this.rulerCallback = paramValueCallback;
        this.innerRuler.setRulerCallback(paramValueCallback);
    }

    public void setCanEdgeEffect(boolean paramBoolean)
    {
        // Unlike most setters, this one updates the inner ruler at once.
        this.canEdgeEffect = paramBoolean;
        this.innerRuler.updateEdgeEffect();
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setCurrentScale(float scale)
    {
        // Stored for the field fallback in getCurrentScale and passed to the inner ruler.
        this.currentScale = scale;
        this.innerRuler.setCurrentScale(scale);
    }

    public void setCursorDrawable(Drawable paramDrawable)
    {
        // The new drawable gets bounds only at the next updateCursorBounds, which runs from
        // initRuler or onSizeChanged.
        this.cursorDrawable = paramDrawable;
    }

    public void setCursorHeight(int cursorHeight)
    {
        this.cursorHeight = cursorHeight;
    }

    public void setCursorWidth(int paramInt)
    {
        this.cursorWidth = paramInt;
    }

    public void setInterval(int interval)
    {
        this.interval = interval;
    }

    /**
     * Not read from XML; only this setter changes it.
     */
    public void setLengthUnit(int paramInt)
    {
        this.lengthUnit = paramInt;
    }

    public void setMaxScale(int maxScale)
    {
        this.maxScale = maxScale;
    }

    public void setMinScale(int minScale)
    {
        this.minScale = minScale;
    }

    public void setScroll(boolean scroll)
    {
        // Forwarded only; the flag is not stored here, so initRuler does not reapply it to a
        // rebuilt inner ruler.
        this.innerRuler.setScroll(scroll);
    }

    public void setSmallScaleLength(int value)
    {
        this.smallScaleLength = value;
    }

    public void setSmallScaleWidth(int value)
    {
        this.smallScaleWidth = value;
    }

    /**
     * Sets the same text-to-head distance that loadAttributes reads from XML.
     */
    public void setTextMarginTop(int paramInt)
    {
        this.textMarginHead = paramInt;
    }

    public void setTextSize(int textSize)
    {
        this.textSize = textSize;
    }

    public void setUnit(int paramInt)
    {
        this.unit = paramInt;
    }

    /**
     * Takes a drawable resource id; its bounds follow the same rule as setCursorDrawable.
     */
    public void setmCursorDrawable(int resource)
    {
        this.cursorDrawable = getResources().getDrawable(resource);
    }
}
