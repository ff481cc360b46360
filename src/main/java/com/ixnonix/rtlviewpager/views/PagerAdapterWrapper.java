/*
 * Abstract PagerAdapter that holds one inner adapter and delegates each overridden call to it
 * unchanged, returning its results as is. Subclasses can override selected methods; any they leave
 * alone reach the wrapped adapter directly. Because observer registration and notification are
 * both delegated, observers of this wrapper are attached to the inner adapter, so change
 * notifications raised on either object reach the same listeners.
 */
package com.ixnonix.rtlviewpager.views;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter that forwards every call to a wrapped adapter.
 */
abstract class PagerAdapterWrapper extends PagerAdapter {

    /**
     * Set once in the constructor and never replaced; every delegating method dereferences it, so
     * a null passed to the constructor fails on the first delegated call.
     */
    private final PagerAdapter wrappedAdapter;

    protected PagerAdapterWrapper(PagerAdapter wrapAdapter) {
        this.wrappedAdapter = wrapAdapter;
    }

    /**
     * Returns the same instance given to the constructor, so changes made through it affect what
     * this wrapper reports.
     */
    public PagerAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        wrappedAdapter.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        wrappedAdapter.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return wrappedAdapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return wrappedAdapter.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return wrappedAdapter.getPageWidth(position);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return wrappedAdapter.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    /**
     * Notifies the observers registered on the wrapped adapter, which are the ones added through
     * registerDataSetObserver below.
     */
    @Override
    public void notifyDataSetChanged() {
        wrappedAdapter.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        // The observer is stored by the wrapped adapter, so unregistering must also go through
        // this wrapper or the wrapped adapter to find it.
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        wrappedAdapter.restoreState(state, loader);
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return wrappedAdapter.saveState();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        wrappedAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        wrappedAdapter.startUpdate(container);
    }

    @Override
    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }
}
