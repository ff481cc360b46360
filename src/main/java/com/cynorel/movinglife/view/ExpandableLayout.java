/*
 * Shows and hides one descendant tagged "ExpandValue" when the layout is clicked, and plays an
 * animation on an optional descendant tagged "ExpandImage". onFinishInflate finds both views by
 * tag. The first onMeasure pass, while contentHeight is still 0, sets the content's visibility
 * from the expanded flag and attaches a click listener that calls expand or collapse. Later passes
 * only re-measure the content. A child tagged "ExpandValue" must exist, because onMeasure, expand
 * and collapse use it without a null check.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynorel.movinglife.R;

public class ExpandableLayout extends LinearLayout {

    private ImageView expandImage;
    private LinearLayout contentView;
    private Context context;
    /**
     * Starts false, so the first measure pass hides the content until expand is called or the
     * layout is clicked.
     */
    private boolean expanded;

    /**
     * 0 means the content has not been measured yet. onMeasure replaces it with the content's
     * measured height on every pass, and the value is only read by that check and by the log in
     * expand.
     */
    int contentHeight= 0;
    /**
     * Only the click listener reads this flag. Calling expand or collapse directly still works
     * when it is false.
     */
    private boolean clickEnabled = true;

    public ExpandableLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // Every callback is empty, so this listener does nothing when attached.
        this.animationListener = new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        };
    }

    /**
     * This is a separate instance from the listener onMeasure attaches to the layout itself.
     * Callers can attach it to another view so that view toggles this layout too.
     */
    private ExpandableLayout.ExpandClickListener expandListener = new ExpandableLayout.ExpandClickListener();
    Animation.AnimationListener animationListener;

    private class ExpandClickListener implements OnClickListener {
        @Override
        public final void onClick(View view)
        {
            if (clickEnabled) {
                if (!ExpandableLayout.this.expanded) {
                    ExpandableLayout.this.expand();
                } else {
                    ExpandableLayout.this.collapse();
                }
            }
        }
    }

    /**
     * Does nothing if the layout is already collapsed. clearAnimation acts on this layout, not on
     * the image, so an image animation already playing is replaced by the new one rather than
     * cleared.
     */
    public void collapse() {
        this.clearAnimation();
        if (expanded) {
            expanded = false;
            if (expandImage != null) {
                expandImage.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_r_to_u));
            }
            this.contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of collapse: it only acts when collapsed, then plays the other animation and shows
     * the content.
     */
    public void expand() {
        Log.e("TAG", "expandOpen: mContentHeight:" + contentHeight );
        this.clearAnimation();
        if (!expanded) {
            expanded = true;
            if (expandImage != null) {
                expandImage.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_u_to_r));
            }
            this.contentView.setVisibility(View.VISIBLE);
        }
    }

    public void hideImage() {
        if (expandImage != null) {
            expandImage.setVisibility(View.INVISIBLE);
        }
    }

    public ExpandableLayout.ExpandClickListener getExpandListener() {
        return expandListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewWithTag also checks this view and returns null when nothing matches. A missing
        // image is tolerated, but a missing content view is not.
        contentView = findViewWithTag("ExpandValue");
        expandImage = findViewWithTag("ExpandImage");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A content height of 0 works as a first-pass marker. If the content really measures 0
        // high, every pass re-applies visibility and attaches a fresh listener.
        if (contentHeight == 0){
            contentView.setVisibility(expanded? VISIBLE : GONE);
            this.setOnClickListener(new ExpandableLayout.ExpandClickListener());
        }
        // The content is measured with this layout's own specs, so contentHeight is the height it
        // would take if shown.
        contentView.measure(widthMeasureSpec,heightMeasureSpec);
        contentHeight = contentView.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIsClick(boolean isClick) {
        clickEnabled = isClick;
    }

    /**
     * Keeps nothing it is given, so the listener passed in never receives a callback.
     */
    public void setOnAnimationListener(ExpandableLayout.OnAnimationListener onAnimationListener) {
    }

    /**
     * Like setOnAnimationListener, it ignores its argument.
     */
    public void setOnExpandListener(ExpandableLayout.OnExpandListener onExpandListener) {
    }

    public interface OnAnimationListener {
    }

    public interface OnExpandListener {
    }

    /**
     * Setting 0 makes the next onMeasure re-apply the expanded state to the content and attach a
     * new click listener.
     */
    public void setmContentHeight(int mContentHeight) {
        this.contentHeight = mContentHeight;
    }
}
