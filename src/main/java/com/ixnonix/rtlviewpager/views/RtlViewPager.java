/*
 * Makes a ViewPager run its pages right to left when the default locale is right-to-left, while
 * callers keep using the adapter's own positions. setAdapter wraps the adapter in
 * ReversingAdapter, which maps each pager position p to count-1-p. getCurrentItem and
 * setCurrentItem apply the same mapping through convert, so the two reversals cancel for callers.
 * getAdapter unwraps, and saved state keeps the caller-facing position, which passes through the
 * mapping again when it is restored.
 */
package com.ixnonix.rtlviewpager.views;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnonix.rtlviewpager.data.models.ViewPagerState;

import java.util.Locale;

/**
 * ViewPager that lays its pages out right to left in a right-to-left locale: the adapter is
 * wrapped so that page i shows item count-1-i, and positions given or read through the pager are
 * the adapter's own.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Direction is read from Locale.getDefault() on every call; it is not stored.
     */
    private boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * This is the same mapping as ReversingAdapter.reverse, applied to pager positions: with 5
     * pages, caller position 0 becomes pager position 4, and 4 becomes 0. With no adapter, or in a
     * left-to-right locale, the position passes through unchanged. The mapping is its own inverse,
     * so it serves both directions.
     */
    private int convert(int position) {
        PagerAdapter adapter = super.getAdapter();
        return adapter != null && isRtl() ? adapter.getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Only a non-null adapter in a right-to-left locale is wrapped. The following
        // setCurrentItem(0) goes through convert, so in that case the pager starts at its last
        // internal page, which shows the adapter's item 0.
        super.setAdapter(adapter != null && isRtl() ? new ReversingAdapter(adapter) : adapter);
        setCurrentItem(0);
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        // Callers get back the adapter they passed to setAdapter, never the ReversingAdapter.
        return adapter instanceof ReversingAdapter ? ((ReversingAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Override
    public int getCurrentItem() {
        // Converts the internal position back to the adapter's position: with 5 pages, internal 4
        // reads as 0.
        return convert(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(convert(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(convert(item), smoothScroll);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The adapter-facing position is stored, so restoring does not depend on how internal
        // positions were laid out.
        return new ViewPagerState(super.onSaveInstanceState(), getCurrentItem());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States this class did not write go to the superclass unchanged.
        if (!(state instanceof ViewPagerState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ViewPagerState pagerState = (ViewPagerState) state;
        super.onRestoreInstanceState(pagerState.superState);
        // The restored position is converted again, using the adapter count at restore time; with
        // no adapter set yet, it is applied as is.
        setCurrentItem(pagerState.position);
    }

    /**
     * Shows the wrapped adapter's items in reverse order.
     */
    private static class ReversingAdapter extends PagerAdapterWrapper {

        ReversingAdapter(PagerAdapter adapter) {
            super(adapter);
        }

        /**
         * Uses the count the wrapper reports: with count 3, positions 0 and 2 swap and 1 stays 1.
         */
        private int reverse(int position) {
            return getCount() - 1 - position;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Every callback that takes a position reverses it first, so the wrapped adapter only
            // ever sees its own indices.
            super.destroyItem(container, reverse(position), object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            return super.getPageWidth(reverse(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, reverse(position));
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = super.getItemPosition(object);
            // Negative results are PagerAdapter's POSITION_UNCHANGED and POSITION_NONE flags, not
            // positions, so they are returned unreversed.
            return position < 0 ? position : reverse(position);
        }
    }
}
