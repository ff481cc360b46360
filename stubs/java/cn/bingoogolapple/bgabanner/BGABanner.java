// Stand-in for BGABanner (cn.bingoogolapple:bga-banner), which Maven Central does not serve: pages of views in a
// ViewPager with an indicator of dots; as a guide, the skip view shows until the last page, where the enter view
// shows instead, and either one calls the delegate.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<View> mViews = new ArrayList<>();
    private View mEnterView;
    private View mSkipView;

    public BGABanner(Context context) {
        this(context, null);
    }

    /**
     * Only the parent reads attrs; the banner's own XML attributes, such as autoplay, point
     * drawables and transition effect, are ignored here, unlike the library, which applies them.
     */
    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int pad = dp(10);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                updateGuideViews(position);
            }
        });
    }

    public void setIndicatorVisibility(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setData(List<View> views) {
        mViews.clear();
        if (views != null) mViews.addAll(views);
        // A plain adapter over the given views, with no autoplay and no wrap from the last page to
        // the first, both of which the library offers.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = mViews.get(position);
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mIndicator.removeAllViews();
        for (int i = 0; i < mViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            mIndicator.addView(dot, lp);
        }
        updateIndicator(0);
        updateGuideViews(0);
    }

    /** Finds the enter and skip views beside the banner; both call the delegate. */
    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, final GuideDelegate delegate) {
        View root = getParent() instanceof View ? (View) getParent() : getRootView();
        mEnterView = enterResId == 0 ? null : root.findViewById(enterResId);
        mSkipView = skipResId == 0 ? null : root.findViewById(skipResId);
        OnClickListener click = v -> {
            if (delegate != null) delegate.onClickEnterOrSkip();
        };
        if (mEnterView != null) mEnterView.setOnClickListener(click);
        if (mSkipView != null) mSkipView.setOnClickListener(click);
        updateGuideViews(mViewPager.getCurrentItem());
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private void updateGuideViews(int position) {
        boolean last = position >= mViews.size() - 1;
        if (mEnterView != null) mEnterView.setVisibility(last ? VISIBLE : GONE);
        if (mSkipView != null) mSkipView.setVisibility(last ? GONE : VISIBLE);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
