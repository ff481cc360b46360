// Stand-in for FlycoTabLayout (com.flyco.tablayout, H07000223/FlycoTabLayout, in the maker's variant whose SlidingTabLayout takes tab entities with their own views), which Maven Central does not serve:
// a scrolling row of tabs with an underline indicator that follows a ViewPager or a tap.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private float mTabWidth;
    private float mIndicatorHeight;
    private int mTextSelectColor = Color.WHITE;
    private int mTextUnselectColor = 0xAAFFFFFF;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The library reads its own XML attributes here; this stub hands attrs only to the superclass,
     * so the library's tab attributes in layout files have no effect.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(Color.parseColor("#ffffff"));
        mIndicatorHeight = dp(2);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentTab = position;
                updateTabSelection();
            }
        });
        // The library throws IllegalStateException when the pager or its adapter is null, but this
        // stub simply builds no titles when the adapter is missing.
        if (mTabEntities.isEmpty() && vp.getAdapter() != null) {
            int count = vp.getAdapter().getCount();
            mTitles = new String[count];
            for (int i = 0; i < count; i++) {
                CharSequence title = vp.getAdapter().getPageTitle(i);
                mTitles[i] = title == null ? "" : title.toString();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Titles are taken as given, whereas the library throws when they are empty or their count
     * differs from the adapter's page count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        mTitles = titles;
        setViewPager(vp);
    }

    public void setTabData(List<? extends CustomTabEntity> tabEntities) {
        mTabEntities = new ArrayList<>(tabEntities);
        notifyDataSetChanged();
    }

    public ArrayList<CustomTabEntity> getTabData() {
        return mTabEntities;
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        int count = mTabEntities.isEmpty() ? (mTitles == null ? 0 : mTitles.length) : mTabEntities.size();
        for (int i = 0; i < count; i++) {
            View tab = null;
            String title;
            if (!mTabEntities.isEmpty()) {
                CustomTabEntity entity = mTabEntities.get(i);
                tab = entity.getTabView();
                title = entity.getTabTitle();
            } else {
                title = mTitles[i];
            }
            if (tab == null) {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(title);
                int pad = (int) dp(10);
                text.setPadding(pad, 0, pad, 0);
                tab = text;
            }
            if (tab.getParent() instanceof ViewGroup) ((ViewGroup) tab.getParent()).removeView(tab);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // With the default width of 0, the tabs share the row by equal weight, whereas the
            // library lets each tab wrap its content with padding unless equal spacing is turned
            // on.
            LinearLayout.LayoutParams lp = mTabWidth > 0
                    ? new LinearLayout.LayoutParams((int) mTabWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            mTabsContainer.addView(tab, lp);
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            tab.setSelected(i == mCurrentTab);
            if (tab instanceof TextView) ((TextView) tab).setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current != null) smoothScrollTo(Math.max(0, current.getLeft() - (getWidth() - current.getWidth()) / 2), 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null || mIndicatorHeight <= 0) return;
        canvas.drawRect(current.getLeft(), getHeight() - mIndicatorHeight, current.getRight(), getHeight(), mIndicatorPaint);
    }

    /** Selects the tab and tells the listener, also when it is already selected (the callers reload the tab's page so). */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null && mViewPager.getCurrentItem() != currentTab) mViewPager.setCurrentItem(currentTab);
        updateTabSelection();
        if (mListener != null) mListener.onTabSelect(currentTab);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        mCurrentTab = currentTab;
        if (mViewPager != null) mViewPager.setCurrentItem(currentTab, smoothScroll);
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    /** Width of each tab in pixels; 0 spreads the tabs evenly. */
    public void setTabWidth(float tabWidth) {
        // The library treats this width as dp and converts it, but this stub uses the value as
        // pixels.
        mTabWidth = tabWidth;
        notifyDataSetChanged();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setIndicatorHeight(float indicatorHeightDp) {
        mIndicatorHeight = dp(indicatorHeightDp);
        invalidate();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabSelection();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
