/*
 * A TextView that takes its typeface and compound drawables from the attributes it is inflated
 * with. The attribute constructors read a no-namespace "typefaceName", either as a string resource
 * or as a literal. They load fonts/<name> from assets and fall back to MainApplication.fontC. They
 * then read the MyRadioButton styleable for up to four drawables and a square icon size. The
 * overridden setCompoundDrawablesWithIntrinsicBounds uses iconSize, so the attribute loop must
 * finish before the drawables are applied. The three-argument constructor loads ".ttf", and the
 * two-argument one loads ".otf".
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cynorel.movinglife.MainApplication;
import com.cynorel.movinglife.R;

public class FontTextView extends AppCompatTextView {
    /**
     * Only setTypefaceName changes this field. The constructors do not store the name they read,
     * so getTypefaceName returns "TextFont" until that setter runs.
     */
    private String typefaceName = "TextFont";
    /**
     * 0 means drawables keep their intrinsic sizes. Any other value forces square bounds of that
     * many pixels.
     */
    private int iconSize;

    private Context context;

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Drawable left=null,right=null,bottom=null,top=null;

        // Returns 0 when the attribute is absent or is not a resource reference.
        // typefaceName="@string/font" yields that string's id, while typefaceName="MyFont" yields
        // 0 and is read as a literal below.
        int typefaceResId = attrs.getAttributeResourceValue(null, "typefaceName", 0);
        String packageTypefaceName = null;
        if (typefaceResId != 0) {
            packageTypefaceName = context.getResources().getString(typefaceResId);
        } else {
            packageTypefaceName = attrs.getAttributeValue(null, "typefaceName");
        }
        // A null or empty name falls back to the app-wide fontC. A name with no matching asset
        // file makes createFromAsset throw.
        if (packageTypefaceName != null && !"".equals(packageTypefaceName)) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + packageTypefaceName + ".ttf"));
        } else {
            setTypeface(MainApplication.fontC);
        }
        // The TypedArray is recycled once the loop ends, and it must not be used after that.
        TypedArray drawable = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);

        int num = drawable.getIndexCount();

        // getIndexCount counts only the attributes actually set on this view. Drawables that are
        // not set stay null.
        for (int i=0;i<num;i++){
            int index = drawable.getIndex(i);
            // The cases are positions within the MyRadioButton array as returned by getIndex, so
            // reordering that styleable's attributes changes which case handles which value.
            switch (index){
                case 0:
                    right = drawable.getDrawable(index);
                    break;
                case 1:
                    left = drawable.getDrawable(index);
                    break;
                case 2:
                    bottom = drawable.getDrawable(index);
                    break;
                case 3:
                    // If the attribute is absent, this case never runs and iconSize stays 0, so
                    // drawables keep their intrinsic sizes.
                    iconSize = drawable.getDimensionPixelSize(index, 50);
                    break;
                case 4:
                    top = drawable.getDrawable(index);
                    break;
                default:
                    break;
            }
        }
        drawable.recycle();
        // Runs after the loop, so the override below already sees the final iconSize.
        setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);
    }
    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        Drawable left=null,right=null,bottom=null,top=null;

        // Same steps as the three-argument constructor, except that the font file loaded has the
        // ".otf" suffix.
        int typefaceResId = attrs.getAttributeResourceValue(null, "typefaceName", 0);
        String packageTypefaceName = null;
        if (typefaceResId != 0) {
            packageTypefaceName = context.getResources().getString(typefaceResId);
        } else {
            packageTypefaceName = attrs.getAttributeValue(null, "typefaceName");
        }
        if (packageTypefaceName != null && !"".equals(packageTypefaceName)) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + packageTypefaceName + ".otf"));
        } else {
            setTypeface(MainApplication.fontC);
        }

        TypedArray drawable = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);

        int num = drawable.getIndexCount();

        for (int i=0;i<num;i++){
            int index = drawable.getIndex(i);
            switch (index){
                case 0:
                    right = drawable.getDrawable(index);
                    break;
                case 1:
                    left = drawable.getDrawable(index);
                    break;
                case 2:
                    bottom = drawable.getDrawable(index);
                    break;
                case 3:
                    iconSize = drawable.getDimensionPixelSize(index, 50);
                    break;
                case 4:
                    top = drawable.getDrawable(index);
                    break;
                default:
                    break;
            }
        }
        drawable.recycle();
        setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);
    }

    /**
     * Without attributes there are no drawables and iconSize stays 0. Only the fallback fontC
     * typeface is applied.
     */
    public FontTextView(Context context) {
        super(context);
        this.context = context;

        if (!"".equals("TextFont")) {
            setTypeface(MainApplication.fontC);
        }
    }

    public String getTypefaceName() {
        return this.typefaceName;
    }

    /**
     * Intrinsic sizes are ignored unless iconSize is 0. Otherwise every non-null drawable gets
     * bounds (0, 0, iconSize, iconSize), so iconSize 48 gives a 48x48 square.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top,
                                                         Drawable right, Drawable bottom) {
        if (iconSize == 0) {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            return;
        }

        // setCompoundDrawables draws each drawable with its existing bounds, so every non-null one
        // needs bounds set first.
        if (left != null) {
            left.setBounds(0, 0, iconSize, iconSize);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, iconSize, iconSize);
        }
        if (top != null){
            top.setBounds(0,0,iconSize,iconSize);
        }
        if (right != null){
            right.setBounds(0,0,iconSize,iconSize);
        }
        setCompoundDrawables(left, top, right, bottom);
    }
    /**
     * The field is assigned before the asset is loaded. If createFromAsset throws for a missing
     * file, getTypefaceName already returns the new name.
     */
    public void setTypefaceName(String typefaceName) {
        this.typefaceName = typefaceName;
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + this.typefaceName + ".ttf"));

        System.gc();
    }

}
